package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.components.htmleditor.HTMLTextPane;

import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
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
 * TextZoomer increases or decreased the font size in a 
 * simple or styled document
 *
 */
public class TextZoomer {
	static private Logger logger = Logger.getLogger(TextZoomer.class);
	/**
	 * Shared across calls and flipped each time a BODY element is visited, so zoom resets it
	 * before every walk; only P elements inside the body are resized.
	 */
	private static boolean inBody = false;

	private static final int MAX_FONT_SIZE = 36;
	private static final int MIN_FONT_SIZE = 8;
	private static final int RTF_ZOOM_STEP = 2;
	
	/**
	 * Changes the font size: increases if zoomIn is true,
	 * decreases otherwise
	 * 
	 * @param textPane The text pane to change font size to it.
	 * @param zoomIn If true - zoom in, else - zoom out
	 */
	public static void zoom(HTMLTextPane textPane, boolean zoomIn) {
		// mode 1 holds an HTML document
		if (textPane.getMode() == 1) {
			HTMLDocument htmlDoc = (HTMLDocument) textPane.getDocument();
			
			// The pane holds an empty placeholder while the real document is edited; setting the
			// real one back at the end shows all the new sizes at once.
			textPane.setDocument(new HTMLDocument());
			Element bodyElement = htmlDoc.getDefaultRootElement();
			inBody = false;
			// The walk starts at the root with offset 0, so the first eligible element is always
			// resized.
			zoomElement(htmlDoc, bodyElement, zoomIn, 0);
			textPane.setDocument(htmlDoc);
		} else if (textPane.getMode() == 2 || textPane.getMode() == 3) {
			// modes 2 and 3 hold a styled document
			StyledDocument styledDoc = textPane.getStyledDocument();
			
			textPane.setDocument(new DefaultStyledDocument());
			Element element = styledDoc.getDefaultRootElement();
			zoomRTFElement(styledDoc, element, zoomIn);
			textPane.setDocument(styledDoc);
		}
	}

	/**
	 * Changes an HTML element font size: increases if zoomIn is true,
	 * decreases otherwise. Recursively calls itself.
	 * 
	 * @param htmlDoc The HTML document
	 * @param element The HTML element
	 * @param zoomIn If zoomIn - zoom in, else - zoom out
	 * @param from The minimum offset of tag to be changed its font size.
	 */
	private static void zoomElement(HTMLDocument htmlDoc, Element element, boolean zoomIn, int from) {
		HTML.Tag tag = 
				(HTML.Tag) element.getAttributes().getAttribute(StyleConstants.NameAttribute);
		boolean isBreak = false;
		if (tag == HTML.Tag.BODY)
			inBody = !inBody;
		else if ((inBody && tag == HTML.Tag.P) || tag == HTML.Tag.DIV
				|| tag == HTML.Tag.CONTENT || tag == HTML.Tag.IMPLIED) {
			int startOffset = element.getStartOffset();
			int endOffset = element.getEndOffset();
			// An element whose offset span equals the length of its name is treated as a break and
			// left unchanged.
			isBreak = (element.getName().length() == (endOffset - startOffset)); 
			if (!isBreak && endOffset > from) {
				// Children get this raised offset and end no later than their parent, so they skip
				// their own resize and each run changes once.
				from = endOffset;
				int currentOffset = startOffset;

				int start = 0;
				int end = 0;
				Element charElement = null;
				while (currentOffset < endOffset) {
					charElement = htmlDoc.getCharacterElement(currentOffset);
					start = charElement.getStartOffset();
					end = charElement.getEndOffset();
					int length = end - start;
					currentOffset = end;
					MutableAttributeSet 
						attributes = new SimpleAttributeSet(charElement.getAttributes());
					int fontSize = StyleConstants.getFontSize(charElement.getAttributes());
					int newFontSize = getCssSize(fontSize, zoomIn);
					// A result outside 8..36 leaves that run unchanged, so runs can stop at
					// different steps; 30 zoomed in gives 42 and stays 30.
					if ((newFontSize <= MAX_FONT_SIZE) && (newFontSize >= MIN_FONT_SIZE)) {
						// The CSS size and FONT tag are removed so the new size is the only one on
						// the run once the attributes are replaced.
						attributes.removeAttribute(CSS.Attribute.FONT_SIZE);
						attributes.removeAttribute(HTML.Tag.FONT);
						attributes.addAttribute(StyleConstants.FontSize, new Integer(newFontSize));
						htmlDoc.setCharacterAttributes(start, length, attributes, true);
					}
				}
			}
		}
		
		for (int i = 0; i < element.getElementCount(); i++) {
			zoomElement(htmlDoc, element.getElement(i), zoomIn, from);
		}
	}
	
	/**
	 * Returns new CSS font size according to the given font size
	 * 
	 * @param fontSize Current font size
	 * @param zoomIn If zoomIn is true - zoom in, else - zoom out
	 * @return The new font size
	 */
	private static int getCssSize(int fontSize, boolean zoomIn) {
		int diff = 0;
		// The step grows with size: 10 becomes 12, 16 becomes 20, 20 becomes 28. Steps are not
		// symmetric: 16 out gives 12, but 12 in gives 14.
		if (fontSize <= 14) diff = 2;
		else if (fontSize <= 18) diff = 4;
		else if (fontSize <= 24) diff = 8;
		else diff = 12;

		if (zoomIn)
			fontSize += diff;
		else
			fontSize -= diff;
		return fontSize;
	}
	
	/**
	 * Changes an RTF element font size: increases if zoomIn is true,
	 * decreases otherwise. 
	 * 
	 * @param document The RTF document
	 * @param element The RTF element
	 * @param zoomIn If zoomIn - zoom in, else - zoom out
	 */
	private static void zoomRTFElement(StyledDocument document, Element element, boolean zoomIn) {
		
		// Make sure we don't reach minimum or maximum font size
		for (int position = 0; position < document.getLength(); position++) {
			AttributeSet attributeSet = 
				document.getCharacterElement(position).getAttributes();
			int fontSize = StyleConstants.getFontSize(attributeSet);
			// One character near a limit cancels the whole zoom, so the text is either all stepped
			// by 2 or left as is; zooming out with one 9 pt character does nothing.
			if ((fontSize - RTF_ZOOM_STEP < MIN_FONT_SIZE) && !zoomIn) return;
			if ((fontSize + RTF_ZOOM_STEP > MAX_FONT_SIZE) && zoomIn) return;
		}
		

		
		for(int position = 0; position < document.getLength(); position++) {
			AttributeSet attributeSet = 
				document.getCharacterElement(position).getAttributes();
			int oldFontSize = StyleConstants.getFontSize(attributeSet);
			int newFontSize = (zoomIn) ?
				oldFontSize + RTF_ZOOM_STEP :
				oldFontSize - RTF_ZOOM_STEP;
				
			SimpleAttributeSet newAttributeSet = new SimpleAttributeSet();
			StyleConstants.setFontSize(newAttributeSet, newFontSize);
			// Not replacing merges only the font size into each character's attributes, keeping
			// the other styling.
			document.setCharacterAttributes(position, 1, newAttributeSet, false);
		}
	}
}
