package com.novell.gw.jclient.bl.om.options;

/**
 * Font of the user interface; a null name or size keeps the look and feel's own.
 */
public class InterfaceFontOptions extends Options {

	private String fontName;
	private Integer fontSize;

	public String getID() {
		return INTERFACE_FONT_OPTIONS;
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public Integer getFontSize() {
		return fontSize;
	}

	public void setFontSize(Integer fontSize) {
		this.fontSize = fontSize;
	}
}
