/*
 * Font whose equals also requires the other object to be a CustomFont, so it never matches a plain
 * Font.
 */
package com.syreren.components.htmleditor;

import java.awt.Font;

public class CustomFont extends Font
{

	public CustomFont(
		String name,
		int style,
		int size)
	{
		super(name, style, size);
	}

	public boolean equals(Object obj)
	{
		return super.equals(obj) && obj instanceof CustomFont;
	}

}
