/*
 * Lets the user pick a font in a modal dialog and applies it to the current model, an HTMLTextPane
 * or a GWMozillaBrowserCanvas. performAction seeds the dialog through getOldFont and routes the
 * choice to setHTMLTextPaneFont or setBrowserFont. For HTML, setElementFont and getElementFont
 * walk the element tree depth-first with one element filter, one rewriting character fonts and the
 * other reading the first one. Both rely on the shared inBody flag, which each BODY element
 * toggles, so it is reset to false before every walk.
 */
package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.components.htmleditor.GWMozillaBrowserCanvas;
import com.syreren.components.htmleditor.HTMLTextPane;
import com.syreren.resources.ImageResources;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.dialogs.fontchooser.FontChooserDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.apache.log4j.Logger;

/**
 * <p>ActionFont: An Action for setting font to the html editor pane.</p>
 */
public class ActionFont extends EditAction 
{
	private static Logger logger = Logger.getLogger(ActionFont.class);

	/**
	 * Fallback when neither a previous choice nor the text pane yields a font.
	 */
	private final static Font DEFAULT_FONT = new Font("Arial", Font.PLAIN, 12);
	private final static String[] HTML_FONT_SIZES = {"8", "10", "12", "14", "18", "24", "36"};
	
	private FontChooserDialog fontDialog;
	/**
	 * Flipped at each BODY element during a tree walk; P elements are handled only while it is
	 * true.
	 */
	private boolean inBody;
	/**
	 * Font chosen most recently for the current model; setMVCModel clears it when a new model is
	 * accepted.
	 */
	private Font lastSelectedFont = null;
	
	/**
	 * ActionFont constructor
	 *
	 * @param actionList
	 */
	public ActionFont(ActionList actionList)
	{
		super(actionList, new AppActionModel("font", StringResources.FONT_C, ImageResources.ACT_FONT));
		KeyStroke ks;
		// macOS uses F9 with the platform meta key; other systems use bare F9.
		if (OS.isMacOS())
		    ks = KeyStroke.getKeyStroke(KeyEvent.VK_F9, OS.getMetaKey());
		else
		    ks = KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0);
		appActionModel.setAccelerator(ks);
	}

	private void setHTMLTextPaneFont(final Font font) 
	{
		HTMLTextPane textPane  = (HTMLTextPane) getMVCModel();

		// modes: 1 = HTML, 2 and 3 = RTF / plain text
		if (textPane.getMode() == 1) 
		{
			// Swap in an empty document while the fonts are changed
			HTMLDocument htmlDocument = (HTMLDocument) textPane.getDocument();
			textPane.setDocument(new HTMLDocument());
			Element element = htmlDocument.getDefaultRootElement();
			// Starts outside any body so the first BODY element reached switches P handling on.
			inBody = false;
			setElementFont(htmlDocument, element, font, 0);
			
			// Restore the document
			textPane.setDocument(htmlDocument);
		} 
		else if (textPane.getMode() == 2 || textPane.getMode() == 3) 
		{
			textPane.setRTFTextFont( font );
		}
	}
	
	private void setBrowserFont(final Font font)
	{
		((GWMozillaBrowserCanvas)getMVCModel()).setBrowserFont(font);
	}
	
	/**
	 * lastOffset is passed by value, so an update here limits only this element's descendants, not
	 * its siblings. Example: a P spanning 10 to 25 is rewritten and passes 25 down, so its CONTENT
	 * children ending at 18 and 25 are skipped.
	 */
	private void setElementFont(HTMLDocument doc, Element elem, Font font, int lastOffset) 
	{
		AttributeSet attribs = elem.getAttributes();
		HTML.Tag tag = (HTML.Tag) attribs.getAttribute(StyleConstants.NameAttribute);
		// DIV, CONTENT and IMPLIED qualify anywhere; only P depends on inBody, because && binds
		// tighter than ||.
		if (tag == HTML.Tag.BODY)
		{
			inBody = !inBody;
		}
		else if ((inBody && tag == HTML.Tag.P) || tag == HTML.Tag.DIV || tag == HTML.Tag.CONTENT || tag == HTML.Tag.IMPLIED) 
		{
			boolean ignoreThisElem = false;
			int elemStartOffset = elem.getStartOffset();
			int elemEndOffset = elem.getEndOffset();
			
			// skip elements whose length equals the length of their name
			ignoreThisElem = (elem.getName().length() == elemEndOffset - elemStartOffset);
			if (!ignoreThisElem && elemEndOffset > lastOffset) 
			{
				lastOffset = elemEndOffset;
				// Steps one character run at a time: charPos jumps to the end of the run just
				// found.
				for (int charPos = elemStartOffset; charPos < elemEndOffset; ) 
				{
					// The run containing charPos may begin before the element, and the whole run
					// from its own start is rewritten.
					Element charElem = doc.getCharacterElement(charPos);
					int startOffset = charElem.getStartOffset();
					charPos = charElem.getEndOffset();
					int charElemLength = charPos - startOffset;
					MutableAttributeSet charAttribs = new SimpleAttributeSet(charElem.getAttributes());

					// Font settings held as CSS attributes or a FONT tag are dropped so only the
					// StyleConstants values added below remain.
					charAttribs.removeAttribute(CSS.Attribute.FONT_SIZE);
					charAttribs.removeAttribute(CSS.Attribute.FONT_STYLE);
					charAttribs.removeAttribute(CSS.Attribute.FONT_FAMILY);
					charAttribs.removeAttribute(CSS.Attribute.FONT_WEIGHT);
					charAttribs.removeAttribute(HTML.Tag.FONT);
					charAttribs.addAttribute(StyleConstants.FontFamily, font.getFamily());
					charAttribs.addAttribute(StyleConstants.FontSize, new Integer(font.getSize()));
					charAttribs.addAttribute(StyleConstants.Italic, font.isItalic());
					charAttribs.addAttribute(StyleConstants.Bold, font.isBold());
					// Passing true replaces the run's attributes with this set rather than merging
					// into them.
					doc.setCharacterAttributes(startOffset, charElemLength, charAttribs, true);
				}
			}
		}
		// Children are visited whether or not this element was rewritten.
		for (int i = 0; i < elem.getElementCount(); i++)
		{
			setElementFont(doc, elem.getElement(i), font, lastOffset);
		}
	}
	
	public void setMVCModel(Object mvcModel)
	{
		super.setMVCModel(mvcModel);
		// EditAction's setMVCModel also enables JTextComponent and JTable models; this narrows
		// enabling to HTMLTextPane and browser canvases.
		if (!(getMVCModel() instanceof HTMLTextPane) && !(mvcModel instanceof GWMozillaBrowserCanvas))
			setEnabled(false);
		else
		{
			lastSelectedFont = null;
			setEnabled(true);
		}
	}

	/**
	 * HTML documents use the tree walk; otherwise the character before the caret is read (caret 5
	 * reads offset 4), or the pane's own font when the caret is at 0.
	 */
	private Font getFont() 
	{
		HTMLTextPane textPane = (HTMLTextPane) getMVCModel();
		Font font = null;
		inBody = false;
		Document document = textPane.getDocument();
		if (document instanceof HTMLDocument) 
		{
			HTMLDocument htmlDocument = (HTMLDocument) document;
			font = getElementFont(htmlDocument, htmlDocument.getDefaultRootElement(), 0);
		} 
		else 
		{
			StyledDocument styledDocument = textPane.getStyledDocument();
			int startPos = textPane.getCaretPosition();
			if (startPos > 0) 
			{
				Element charElem = styledDocument.getCharacterElement(startPos - 1);
				AttributeSet attribs = charElem.getAttributes();
				font = styledDocument.getFont(attribs);
			} 
			else 
			{
				font = textPane.getFont();
			}
		}
		return font;
		
	}

	/**
	 * Same filter as setElementFont, but returns the font of the first character of the first
	 * qualifying element in depth-first order, or null when none qualifies.
	 */
	private Font getElementFont(HTMLDocument doc, Element elem, int lastOffset) 
	{
		AttributeSet attribs = elem.getAttributes();
		HTML.Tag tag = (HTML.Tag) attribs.getAttribute(StyleConstants.NameAttribute);
		Font font = null;
		if (tag == HTML.Tag.BODY)
		{
			inBody = !inBody;
		}
		else if ((inBody && tag == HTML.Tag.P) || tag == HTML.Tag.DIV || tag == HTML.Tag.CONTENT || tag == HTML.Tag.IMPLIED) 
		{
			boolean ignoreThisElem = false;
			int elemStartOffset = elem.getStartOffset();
			int elemEndOffset = elem.getEndOffset();
			
			// skip elements whose length equals the length of their name
			ignoreThisElem = (elem.getName().length() == elemEndOffset - elemStartOffset);
			if (!ignoreThisElem && elemEndOffset > lastOffset) 
			{
				lastOffset = elemEndOffset;
				Element charElem = doc.getCharacterElement(elemStartOffset);
				AttributeSet charAttribs = charElem.getAttributes();
				font = doc.getFont(charAttribs);
				return font;
			}
		}
		for (int i = 0; i < elem.getElementCount(); i++) 
		{
			font = getElementFont(doc, elem.getElement(i), lastOffset);
			if (font != null)
			{
				return font;
			}
		}
		return null;
	}
	
	protected void performAction(ActionEvent e)
	{
		if (!isValid()) 
		{
			return;
		} 
		
		Component owner = (Component) getMVCModel();
		Window w = SwingUtilities.getWindowAncestor(owner);
		fontDialog = new FontChooserDialog((JFrame)w);
		// Modal, so setVisible below blocks until the dialog closes and getChoosenFont is read
		// afterwards.
		fontDialog.setModal(true);
		Component c;

		if( getMVCModel() instanceof GWMozillaBrowserCanvas )
		{
			c = owner;
		}
		else 
		{
			// Text components position the dialog relative to their enclosing JScrollPane.
			c=SwingUtilities.getAncestorOfClass( JScrollPane.class, owner);
		}
		fontDialog.setLocationRelativeTo(c);
		fontDialog.setFont(getOldFont(), HTML_FONT_SIZES);
		fontDialog.pack();
		fontDialog.setVisible( true );
		Font fontSelected = fontDialog.getChoosenFont();
		
		// A null choice leaves the component and lastSelectedFont as they were.
		if (fontSelected == null)
		{
			return;
		}
		lastSelectedFont = fontSelected;
		if(getMVCModel() instanceof HTMLTextPane) 
		{
			setHTMLTextPaneFont(fontSelected);
		}
		else if (getMVCModel() instanceof GWMozillaBrowserCanvas) 
		{
			setBrowserFont(fontSelected);
		}
	}

	/**
	 * Order: the last chosen font, then for a text pane the font read from the document, then
	 * DEFAULT_FONT; a browser canvas with no earlier choice starts at Arial 12.
	 */
	private Font getOldFont() 
	{
		Font font = null;
		if (lastSelectedFont != null) 
		{
			// If a font has already been selected for this editor window, 
			// reuse it irrespective of the rendering model
			font = lastSelectedFont;
		} 
		else if (getMVCModel() instanceof HTMLTextPane ) 
		{
			font = getFont();
		}
		if (font == null) 
		{
			font = DEFAULT_FONT;
		}
		return font;
	}
}
