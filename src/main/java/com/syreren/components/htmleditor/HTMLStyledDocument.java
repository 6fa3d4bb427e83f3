/*
 * Builds Swing HTML documents in which text runs get a default font when the markup names none,
 * and implied paragraphs inside the body become explicit p elements. The empty root is html, body,
 * p and one content run, with right-to-left direction under Hebrew or Arabic locales. Both
 * getReader overloads take the base URL from the stream description before handing out an
 * HTMLStyledReader.
 */
package com.syreren.components.htmleditor;

import java.net.URL;
import java.util.Locale;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

import org.apache.log4j.Logger;

public class HTMLStyledDocument extends HTMLDocument {
    private static Logger logger = Logger.getLogger(HTMLStyledDocument.class);

    /**
     * Passed to HTMLConstants when the default font name is picked.
     */
    private boolean editMode = false;

	public HTMLStyledDocument(StyleSheet styles, boolean editMode) {
		super(styles);
        this.editMode = editMode;
	}

	/**
	 * Setting the base first lets relative links and images resolve against the URL the stream
	 * came from, and without a URL description the base is left unchanged.
	 */
	public HTMLEditorKit.ParserCallback getReader(
			int pos,    int popDepth,    int pushDepth, HTML.Tag insertTag) {
		Object desc = getProperty(Document.StreamDescriptionProperty);
		if (desc instanceof URL)
			setBase((URL)desc);
		return new HTMLStyledReader(this, pos, popDepth, pushDepth, insertTag);
	}
	
	public HTMLEditorKit.ParserCallback getReader(int pos) {
		Object desc = getProperty(Document.StreamDescriptionProperty);
		if (desc instanceof URL)
			setBase((URL)desc);
		return new HTMLStyledReader(this, pos);
	}
	
	public Style getLogicalStyle(int pos) {
		return super.getLogicalStyle(pos);
	}
	
	/**
	 * Only content runs that lack both a Swing and a CSS font family are changed, and the family
	 * is written into the given set itself, so that set must be mutable.
	 */
	private void setDefaultFont(AttributeSet attributes) {
		if (attributes.getAttribute(StyleConstants.FontFamily) == null
			&& attributes.getAttribute(CSS.Attribute.FONT_FAMILY) == null
			&& attributes.getAttribute(StyleConstants.NameAttribute).equals(HTML.Tag.CONTENT)) {
			String fontName = HTMLConstants.getDefaultFontName(1, editMode);
			StyleConstants.setFontFamily((MutableAttributeSet)attributes, fontName);
		}
	}
	
	/**
	 * The default font is applied before the superclass builds the element, so the new leaf
	 * carries it.
	 */
	protected Element createLeafElement(Element parent, AttributeSet a, int p0, int p1){
		setDefaultFont(a);
		Element elem = super.createLeafElement(parent, a, p0, p1);
		return elem;
	}
	
	protected AbstractDocument.AbstractElement createDefaultRoot() {
		// The lock is held while the element tree is wired together and is released before the
		// root is returned.
		writeLock();
		SimpleAttributeSet tmp = new SimpleAttributeSet();
		tmp.addAttribute(StyleConstants.NameAttribute,HTML.Tag.HTML);
		
		String currentLang = Locale.getDefault().getLanguage();
		if (currentLang.equals("iw") || currentLang.equals("ar")) {
			tmp.addAttribute("dir", "rtl");
		}

		// copyAttributes snapshots tmp for each block before removeAttributes empties it for the
		// next tag, and the content run takes tmp itself because it is the last user.
		HTMLDocument.BlockElement html =
			new HTMLDocument.BlockElement(null, tmp.copyAttributes());
		tmp.removeAttributes(tmp);
		tmp.addAttribute(StyleConstants.NameAttribute,  HTML.Tag.BODY);
		HTMLDocument.BlockElement body =
			new HTMLDocument.BlockElement(html, tmp.copyAttributes());
		tmp.removeAttributes(tmp);
		tmp.addAttribute(StyleConstants.NameAttribute, HTML.Tag.P);
		HTMLDocument.BlockElement paragraph =
			new HTMLDocument.BlockElement(body, tmp.copyAttributes());
		tmp.removeAttributes(tmp);
		tmp.addAttribute(StyleConstants.NameAttribute, HTML.Tag.CONTENT);
		// The run spans offsets 0 to 1, covering the single implied character an empty document
		// holds.
		HTMLDocument.RunElement content =
			new HTMLDocument.RunElement(paragraph, tmp, 0, 1);
		Element[] children =
			new Element[1];
		children[0] = content;
		paragraph.replace(0, 0, children);
		children[0] = paragraph;
		body.replace(0, 0, children);
		children[0] = body;
		html.replace(0, 0, children);
		writeUnlock();
		return html;
	}
	
	/**
	 * Set on the first BODY branch and never cleared, so it stays true for the rest of this
	 * document's building.
	 */
	private boolean inBody;
	
	protected Element createBranchElement(Element parent, AttributeSet a) {
		if (a.getAttribute(StyleConstants.NameAttribute).equals(HTML.Tag.BODY)) {
			inBody = true;
		}

		// From then on each IMPLIED branch is renamed to P in place, before the superclass creates
		// it.
		if (a.getAttribute(StyleConstants.NameAttribute).equals(HTML.Tag.IMPLIED) && inBody) {
			((MutableAttributeSet)a).addAttribute(StyleConstants.NameAttribute, HTML.Tag.P);
		}
		Element elem = super.createBranchElement(parent, a);
		setDefaultFont(a);
		return elem;
	}
	
	/**
	 * HTMLReader is an inner class of HTMLDocument, so its constructors are reached through
	 * document.super, with the owning document as the enclosing instance.
	 */
	public static class HTMLStyledReader extends HTMLReader {
		private final HTMLStyledDocument owner;
		
		public HTMLStyledReader(
			HTMLStyledDocument document, int pos) {
			document.super(pos);
			this.owner = document;
		}

		public HTMLStyledReader(
			HTMLStyledDocument document, int pos,
			int popDepth, int pushDepth, HTML.Tag insertTag) {
			document.super(pos, popDepth, pushDepth, insertTag);
			this.owner = document;
		}		
	}

}
