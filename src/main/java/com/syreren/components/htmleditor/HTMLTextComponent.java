package com.syreren.components.htmleditor;

import com.novell.gw.jclient.application.actions.edit.text.TextZoomer;
import com.novell.gw.jclient.application.controls.textcomponent.EditableTextComponent;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.event.HyperlinkListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

/**
 * Wraps an HTMLTextPane in an EditableTextComponent and forwards the viewer calls to that pane.
 */
public abstract class HTMLTextComponent extends HTMLViewer
{
	private static Logger logger = Logger.getLogger(HTMLTextComponent.class);

	public HTMLTextComponent(DirtyStateManager dirtyStateManager)
	{
		// Assigned before buildUI so that overriding versions can already use it. Subclass fields
		// are not yet initialised at that point.
		this.dirtyStateManager = dirtyStateManager;
		buildUI();
	}

	/**
	 * Override method to provide modified behavior or different UI in subclasses
	 */
	protected void buildUI()
	{
		setLayout(new BorderLayout());
		// Small preferred and minimum sizes leave the real size to the enclosing layout.
		setPreferredSize(new Dimension(1, 20));
		setMinimumSize(new Dimension(1, 20));

		// Every other method uses htmlTextPane without a null check, so an override must set it.
		htmlTextPane = new ViewHTMLTextPane();
		htmlTextPane.setPreferredSize(new Dimension(1, 20));
		htmlTextPane.setMinimumSize(new Dimension(1, 20));
		add(new EditableTextComponent(htmlTextPane, null), BorderLayout.CENTER);
	}

	public String getStyledText()
	{
		String text = "";
		try
		{
			Document htmlDoc = htmlTextPane.getDocument();
			// make sure the document has a title before it is written
			if (htmlDoc.getProperty(Document.TitleProperty) == null)
			{
				htmlDoc.putProperty(Document.TitleProperty, "Default Title");
			}
			text = htmlTextPane.getStyledText();
		}
		catch (Exception e)
		{
			// Any failure is logged and an empty string is returned.
			logger.error(e, e);
		}

		return text;
	}

	public void setStyledText(String html)
	{
		htmlTextPane.setStyledText(html);
	}

	public void clear()
	{
		htmlTextPane.setStyledText("");
	}

	public String getPlainText()
	{
		return htmlTextPane.getPlainText();
	}

	public void setPlainText(String text)
	{
		htmlTextPane.setPlainText(text);
		// Links are added after plain text is set, but not after setStyledText.
		htmlTextPane.insertLinks();
	}

	public void setPage(URL url)
	{
		try
		{
			htmlTextPane.setPage(url);
			htmlTextPane.insertLinks();
		}
		catch (IOException ioe)
		{
			// If loading fails, the error is logged and no links are inserted.
			logger.error(ioe);
		}
	}

	public int getMode()
	{
		return htmlTextPane.getMode();
	}

	public void setMode(int mode)
	{
		htmlTextPane.setMode(mode);
	}

	public void zoom(boolean zoomIn)
	{
		TextZoomer.zoom(htmlTextPane, zoomIn);
	}

	/**
	 * Zoom is not reset here.
	 */
	public void resetZoom()
	{
	}

	/**
	 * setDragEnabled on HTMLTextPane
	 * 
	 * @param state boolean.
	 */
	public void setDragEnabled(boolean state)
	{
		htmlTextPane.setDragEnabled(state);
	}

	/**
	 * addHyperlinkListener on HTMLTextPane
	 * 
	 * @param listener HyperlinkListener.
	 */
	public void addHyperlinkListener(HyperlinkListener listener)
	{
		htmlTextPane.addHyperlinkListener(listener);
	}

	/**
	 * setEnable on HTMLTextPane
	 * 
	 * @param flag boolean.
	 */
	public void setEnabled(boolean flag)
	{
		htmlTextPane.setEnabled(flag);
	}

	/**
	 * addKeyListener on HTMLTextPane
	 * 
	 * @param l keyListener.
	 */
	synchronized public void addKeyListener(KeyListener l)
	{
		htmlTextPane.addKeyListener(l);
	}

	/**
	 * method on JTextPane
	 * 
	 * @param i int.
	 */
	public void setCaretPosition(int i)
	{
		htmlTextPane.setCaretPosition(i);
	}

	/**
	 * method on JTextPane
	 * 
	 * @param flag boolean.
	 */
	public void setEditable(boolean flag)
	{
		htmlTextPane.setEditable(flag);
	}

	/**
	 * method on JTextPane
	 * 
	 * @return Document.
	 */
	public Document getDocument()
	{
		return htmlTextPane.getDocument();
	}

	/**
	 * method on HTMLTextPane
	 * 
	 * @return int.
	 */
	public int getCaretPosition()
	{
		return htmlTextPane.getCaretPosition();
	}

	/**
	 * method on JTextPane
	 * 
	 * @return JTextComponent.
	 */
	public JTextComponent getTextComponent()
	{
		return htmlTextPane;
	}

	/**
	 * method on HTMLTextPane
	 * 
	 * @return boolean.
	 */
	public boolean isEnabled()
	{
		return htmlTextPane.isEnabled();
	}

	/**
	 * method on HTMLTextPane
	 */
	public void grabFocus()
	{
		htmlTextPane.grabFocus();
	}

	//------------------------------------------------------------------------
	//	DATA MEMBERS
	//------------------------------------------------------------------------
	protected HTMLTextPane htmlTextPane;
	protected DirtyStateManager dirtyStateManager;
}
