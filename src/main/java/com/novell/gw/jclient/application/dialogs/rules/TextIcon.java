package com.novell.gw.jclient.application.dialogs.rules;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;

/**
 * Fixed 16x16 icon that draws a short text instead of an image.
 */
public class TextIcon implements Icon
{
	private String text;
	
	public final static int WIDTH = 16;
	public final static int HEIGHT = 16;
	
	/**
	 * Creates an icon that paints the given text.
	 * @param text the text to paint
	 */
	public TextIcon(String text)
	{
		this.text = text;
	}
	
	/**
	 * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics, int, int)
	 */
	@Override
	public void paintIcon(Component c, Graphics graphics, int x, int y) 
	{
		Graphics2D g2d = (Graphics2D)graphics;
        
        //font metrics
        FontMetrics  fm = g2d.getFontMetrics();
        // The baseline is (HEIGHT + text height) / 2 below the icon's top. For example, a 12-pixel-high string gives
        // (16 + 12) / 2 = 14.
        Rectangle2D bounds = fm.getStringBounds(text, g2d);

        // position for text
        y = y + (HEIGHT+(int)bounds.getHeight())/2;
        
		g2d.drawString(this.text, x, y);
	}
	
	public int getIconWidth() 
	{
		return WIDTH;
	}
	
	public int getIconHeight() 
	{
		return HEIGHT;
	}
	
	public String getText()
	{
		return text;
	}
}
