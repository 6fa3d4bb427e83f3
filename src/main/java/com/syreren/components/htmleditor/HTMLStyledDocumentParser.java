/*
 * Parses HTML like DocumentParser but drops the CSS text inside style elements, so it never
 * reaches the document as text.
 */
package com.syreren.components.htmleditor;

import javax.swing.text.html.parser.DTD;
import javax.swing.text.html.parser.DocumentParser;
import javax.swing.text.html.parser.Element;
import javax.swing.text.html.parser.TagElement;

public class HTMLStyledDocumentParser extends DocumentParser {
	private boolean skeepStyle = false;
	
	public HTMLStyledDocumentParser(DTD dtd){
		super(dtd);
	}
	
	protected TagElement makeTag(Element elem, boolean isSynthesized) {
		String name = elem.getName();
		if(name.equals("style")){
			skeepStyle = true;
		}
	    return super.makeTag(elem, isSynthesized);
	}
	
	/**
	 * Only the first text chunk after a style start tag is dropped, and the flag is cleared then
	 * or by the style end tag.
	 */
	protected void handleText(char text[]) {
		if(skeepStyle){
			skeepStyle= false;
			return;
		}
		super.handleText(text);
	}
	
	protected void handleEndTag(TagElement tag) {
		if(tag.getElement().getName().equals("style")){
			skeepStyle = false;
		}
		super.handleEndTag(tag);
	}
}
