/*
 * Displays an item's body as an HTML page, plain text, styled text or an image, using a CardLayout
 * that holds a message viewer card and an image viewer card. The constructor chooses an in-process
 * HTMLTextViewer or an external viewer from GWClient.USE_EXTERNAL_HTML_VIEWER(). It then wires
 * hyperlink listeners and RtfLinkController. RtfLinkController finds links stored as a "hyperlink"
 * character attribute under the mouse and either reports them as SHOW_HYPERLINK commands or opens
 * them. Each setup method sets the message viewer's mode (1 for HTML pages, 2 for text) before
 * loading content, then switches to the matching card.
 */
package com.novell.gw.jclient.application.controls.itemview.contentviewer;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.components.htmleditor.HTMLExternalTextViewer;
import com.syreren.components.htmleditor.HTMLTextPane;
import com.syreren.components.htmleditor.HTMLTextViewer;
import com.syreren.components.htmleditor.HTMLViewer;
import com.syreren.components.htmleditor.hyperlink.HTMLUtils;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.itemview.imageviewer.ImageViewer;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.exceptions.GWException;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;

public class ContentViewer
	extends JComponent
{
	private static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(ContentViewer.class);

	/**
	 * Its concrete class is fixed by the constructor's branch; the rest of the class uses only the
	 * HTMLViewer interface.
	 */
	private HTMLViewer messageViewer;
	private ImageViewer imageViewer;

	/**
	 * Card names used both when adding the viewers and in showPanel, so the two must stay equal.
	 */
	private static final String MESSAGE_VIEWER = "MESSAGE_VIEWER";
	private static final String IMAGE_VIEWER = "IMAGE_VIEWER";
	private CardLayout cardLayout = new CardLayout();

	public ContentViewer(MVCController controller)
	{
		super();
		setLayout(cardLayout);
		setDoubleBuffered(true);
		setOpaque(true);

		// One instance serves as both mouse listener and mouse-motion listener on the text
		// component.
		RtfLinkController rtfLinkController = new RtfLinkController(this, controller);

		if(!GWClient.USE_EXTERNAL_HTML_VIEWER())
		{
			messageViewer = new HTMLTextViewer();
			((HTMLTextViewer)messageViewer).addHyperlinkListener(new HTMLViewerHyperlinkListener(controller));
			((HTMLTextViewer)messageViewer).addHyperlinkListener(new HTMLViewerStatusbarHyperlinkListener(controller));
			// Added alongside the HyperlinkListeners so that links held as "hyperlink" attributes
			// in styled text also react to hover and click.
			messageViewer.getTextComponent().addMouseListener(rtfLinkController);
			messageViewer.getTextComponent().addMouseMotionListener(rtfLinkController);
		}
		else
		{
			// The external viewer receives the controller directly, and its RTF mouse listeners
			// are the same RtfLinkController instance in both roles.
			messageViewer = new HTMLExternalTextViewer(controller);
			messageViewer.setMode(2);
			((HTMLExternalTextViewer)messageViewer).addRTFViewerMouseListeners(rtfLinkController, rtfLinkController);
		}

		messageViewer.setDragEnabled(true);
		// CardLayout's preferred size is the largest of its cards, so this 1x20 value leaves the
		// panel's preferred size to the image viewer and the container.
		messageViewer.setPreferredSize(new Dimension(1, 20));
		messageViewer.setBorder(BorderFactory.createEmptyBorder());
		add(messageViewer, MESSAGE_VIEWER);

		imageViewer = new ImageViewer();
		imageViewer.setBorder(BorderFactory.createEmptyBorder());
		add(imageViewer, IMAGE_VIEWER);

		// The panel starts on the message card.
		showPanel(MESSAGE_VIEWER);		
	}
	
	/**
	 * Switches cards only when the target card is not already visible. A name that matches neither
	 * card is ignored.
	 */
	private void showPanel(String displayArea)
	{
		if(displayArea.equals(MESSAGE_VIEWER))
		{
			if( !messageViewer.isVisible() )
			{
				cardLayout.show(this, MESSAGE_VIEWER);
			}
		}
		else if(displayArea.equals(IMAGE_VIEWER))
		{
			if( !imageViewer.isVisible() )
			{
				cardLayout.show(this, IMAGE_VIEWER);
			}
		}
	}

	public void clear()
	{
		// Both viewers are cleared whichever card is showing, so switching cards later never shows
		// stale content.
		messageViewer.clear();
		imageViewer.clear();
	}

	public void setupImage(String fileName)
	{
		// The image is loaded before its card is shown.
		imageViewer.setImage(fileName);
		showPanel(IMAGE_VIEWER);
	}
	
	public void setupHTMLPage(String fileName)
	{
		// The message is built up front so that the missing-file branch can log it and show it.
		// The file name is appended after the text "Message body file :".
		String errorInfo = new StringBuffer().append("\n Client can not load message body: \n\n Message body file : \n").append(fileName).toString();
		final GWException currentException = new GWException(errorInfo);
		// A null or empty name takes the else branch and shows the HTML-only warning instead of
		// loading a file.
		if( !(fileName == null || fileName.equals("")) )
		{
			try
			{
				final File file = new File(fileName);
				// A missing path or a directory is reported through ErrorDialog. The viewer then
				// keeps its previous content but is still switched to.
				if(file.exists() && !file.isDirectory())
				{					
					messageViewer.setMode(1);
					// Mode 1 is set before the page is loaded from the file's URL.
					messageViewer.setPage(file.toURL());
				}
				else
				{
					logger.error(currentException, currentException);
					ErrorDialog.processGWException(currentException);
				}	
			}
			catch (Exception e)
			{
				// Any other failure while loading is only logged and printed, and no dialog
				// appears.
				logger.error(e);
				e.printStackTrace();
			}
		}
		else
		{
			// no body file: show the HTML-only warning instead
			final String rfcHtmlText = "<html><body>" + "<b>" + HTMLUtils.normalizeTextToHTML(StringResources.HTML_ONLY_WARNING, false) + "</b>" + "</body></html>";
			messageViewer.setMode(1);
			messageViewer.setStyledText(rfcHtmlText);
		}
		// Reached on every path, including after errors.
		showPanel(MESSAGE_VIEWER);
	}

	/**
	 * Passes the raw string through ControlsUtils.getPage. setupMessage shows a string exactly as
	 * given.
	 */
	public void setupText(String subString)
	{
		setupMessage(ControlsUtils.getPage(subString));
	}

	public void setupMessage(String subString)
	{
		messageViewer.setMode(2);
		messageViewer.setPlainText(subString);
		// The caret returns to the start of the new text instead of staying where it was in the
		// previous message.
		messageViewer.setCaretPosition(0);
		showPanel(MESSAGE_VIEWER);
	}	

	/**
	 * Same pairing as setupText: setupRTF pages the input first, while setupRTFMessage shows it
	 * unchanged.
	 */
	public void setupRTF(String subString)
	{
		setupRTFMessage(ControlsUtils.getPage(subString));
	}
	public void setupRTFMessage(String subString)
	{
		messageViewer.setMode(2);
		messageViewer.setStyledText(subString);
		messageViewer.setCaretPosition(0);
		showPanel(MESSAGE_VIEWER);
	}

	public void zoom(boolean zoomIn)
	{
		messageViewer.zoom(zoomIn);
	}

	public void resetZoom()
	{
		messageViewer.resetZoom();
	}

	/**
	 * Reports the message viewer's mode even while the image card is showing.
	 */
	public int getViewMode()
	{
		return messageViewer.getMode();
	}

	public JComponent getTextComponent()
	{
		// Returns the viewer wrapper, not the inner text pane that the mouse listeners are
		// attached to.
		return messageViewer;
	}

	/**
	 * Handles links in styled text: hovering updates the cursor and status, and clicking opens the
	 * link through HTMLViewerHyperlinkListener.
	 */
	private static class RtfLinkController
			extends MouseAdapter
			implements MouseMotionListener
	{
		private MVCController controller;
		private final ContentViewer viewer;

		public RtfLinkController(ContentViewer contentViewer, MVCController controller)
		{
			this.viewer = contentViewer;
			this.controller = controller;
		}

		public void mouseMoved(MouseEvent e)
		{
			JTextPane source = (JTextPane)e.getSource();
			// Continues when the pane's mode is 3, or when it is a non-editable HTMLTextPane in
			// mode 2. For example, mode 1 returns, a read-only pane in mode 2 continues, and any
			// pane in mode 3 continues.
			if((source.isEditable() || !(source instanceof HTMLTextPane) || (((HTMLTextPane)source).getMode() != 2)) && ((HTMLTextPane)source).getMode() != 3)
			{
				return;
			}
			// viewToModel gives -1 when the point maps to no text position, and that case is
			// skipped.
			int pos = source.viewToModel(new Point(e.getX(), e.getY()));
			if(pos >= 0)
			{
				Document doc = source.getDocument();
				if(doc instanceof DefaultStyledDocument)
				{
					AttributeSet attributes = ((DefaultStyledDocument)doc).getCharacterElement(pos).getAttributes();
					String url = (String)attributes.getAttribute("hyperlink");
					// Over a link, it shows the hand cursor and sends command SHOW_HYPERLINK with the URL.
					// Elsewhere it restores the default cursor and sends SHOW_HYPERLINK with an empty string.
					if(url != null)
					{
						source.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
						Command command = new Command(Commands.SHOW_HYPERLINK, url);
						controller.processCommand(command);
					}
					else
					{
						source.setCursor(Cursor.getDefaultCursor());
						Command command = new Command(Commands.SHOW_HYPERLINK, "");
						controller.processCommand(command);
					}
				}
			}

		}

		/**
		 * Required by MouseMotionListener; drags are ignored.
		 */
		public void mouseDragged(MouseEvent e)
		{
		}

		public void mouseClicked(MouseEvent e)
		{
			// Popup triggers and single right-clicks are skipped, so opening a context menu over a
			// link does not follow the link.
			if(e.isPopupTrigger() || (e.getClickCount() == 1 && SwingUtilities.isRightMouseButton(e)))
			{
				return;
			}
			JTextPane source = (JTextPane)e.getSource();
			if((source.isEditable() || !(source instanceof HTMLTextPane) || (((HTMLTextPane)source).getMode() != 2)) && ((HTMLTextPane)source).getMode() != 3)
			{
				return;
			}
			int pos = source.viewToModel(new Point(e.getX(), e.getY()));
			if(pos >= 0)
			{
				Document doc = source.getDocument();
				if(doc instanceof DefaultStyledDocument)
				{
					AttributeSet attributes = ((DefaultStyledDocument)doc).getCharacterElement(pos).getAttributes();
					String url = (String)attributes.getAttribute("hyperlink");
					if(url != null)
					{
						// A fresh listener is made for each click, which routes the URL through
						// the same processURL used for HyperlinkEvent activations.
						HTMLViewerHyperlinkListener listener = new HTMLViewerHyperlinkListener(controller);
						listener.processURL(url);
					}
				}
			}
		}

	}

	/**
	 * Sends command SHOW_HYPERLINK with the link's URL on ENTERED, or an empty string if the URL is null. On
	 * EXITED it sends SHOW_HYPERLINK with an empty string.
	 */
	private class HTMLViewerStatusbarHyperlinkListener
			implements HyperlinkListener
	{
		private MVCController controller;

		public HTMLViewerStatusbarHyperlinkListener(MVCController controller)
		{
			this.controller = controller;
		}

		/**
		 * ACTIVATED events match neither branch here; following the link is left to the
		 * HTMLViewerHyperlinkListener registered next to this one.
		 */
		public void hyperlinkUpdate(HyperlinkEvent e)
		{
			URL url = null;

			if(e.getEventType().toString().equals(HyperlinkEvent.EventType.ENTERED.toString()))
			{
				url = e.getURL();
				String statusText = "";
				if(url != null) statusText = url.toString();
				Command command = new Command(Commands.SHOW_HYPERLINK, statusText);
				controller.processCommand(command);
			}
			else if(e.getEventType().toString().equals(HyperlinkEvent.EventType.EXITED.toString()))
			{
				Command command = new Command(Commands.SHOW_HYPERLINK, "");
				controller.processCommand(command);
			}
		}
	}
}
