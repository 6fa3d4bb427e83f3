package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.components.ArrayIcon;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * This class is extended by a few others to provide word wrapped multi-line
 * text. It has the ability to display an icon left to the text.
 */
public abstract class MultilineLabel extends OrientablePanel
{
    /** define a static logger variable so that it references the Logger
     * instance named "MultilineLabel".
     */
    private static Logger logger =
	    Logger.getLogger(MultilineLabel.class);
    
    /**
     * Height for the current substrings; stays 0 until updateSubstrings has run for a width other
     * than the cached one.
     */
    volatile private int labelHeight = 0;
    protected Insets insets = new Insets(2, 2, 2, 2);
    
    /** stores the gap between the icon and the text */
    protected int iconTextGap = 3;
    
    /** stores the gap between the icons if two icons are used */
    protected int iconIconGap = 2;
    
    /** stores the icon Offset */
    protected int iconXOffset = 2;
    protected int iconYOffset = 4;
    
    protected String text = "";

    private ImageIcon statusIcon = null;
    
    private List substrings = new ArrayList();

    /**
     * Starts at 0, so a first call with width 0 rebuilds nothing: substrings stay empty and the
     * height stays 0 until a non-zero width arrives.
     */
    private int oldWidth = 0;
    
    /** When true, the text is broken into multiple lines; otherwise
     * the text is presented on one line.
     */
    protected boolean isMultiLine = true;
    
    /**
     * Orientation is read once per instance; later orientation changes are not picked up.
     */
    protected boolean isLTR = UIUtils.getComponentOrientation()
	    .isLeftToRight();
    
    /**
     * Create a new multi-line label with an empty text
     */
    public MultilineLabel()
    {
        this("");
    }
    
    /**
     * Create a new multi-line label with 'text' as the label's text
     * 
     * @param text the text to show in the label
     */
    public MultilineLabel(String text)
    {
        this.setText(text);
    }
    
    
    /**
     * Set the text that the label should contain.  If 'text' is <code>null</code>,
     * the label is set to display no text.
     * 
     * @param text the text to show in the label
     */
    public void setText(String text)
    {
	this.text = text == null ? "" : text;
	this.substrings.clear();
	this.labelHeight = 0;
	this.oldWidth = 0;
    }

    /**
     * Set the icon (at the left) of the label.
     * 
     * @param icon the icon to show in the label on the left start side
     */
    public void setStatusIcon(ImageIcon icon)
    {
	this.statusIcon = icon;
    }

    
    /**
     * Set the status icon for the label. A single icon is used as is,
     * several icons are combined into one. If the list is empty the 
     * method doesn't do anything.
     * 
     * @param icons the icons to show
     */
    public void setStatusIcon(ArrayList icons)
    {
	// An empty list leaves the current status icon unchanged.
	if (icons.size() == 1)
	{
	    this.setStatusIcon((ImageIcon)icons.get(0));
	}
	else if (icons.size() > 1)
	{
	    this.setStatusIcon(new ArrayIcon((Icon[])icons.toArray(
		    new Icon[icons.size()]),
		    1,
		    0));
	}
    }
    
    
    /**
     * Return the icon (at the left) of the label.
     * 
     * @return the icon shown in the label on the left start side
     */
    public ImageIcon getStatusIcon()
    {
	return this.statusIcon;
    }
    
    /**
     * Return the widt of the status icon.
     * 
     * @return int the status icon width
     */
    protected int getStatusIconWidth()
    {
	return this.statusIcon == null ? 0 : 
	    this.statusIcon.getIconWidth();
    }
    
    
    /**
     * Always returns a Dimension width a height big enough to display the
     * complete label text (including the icon if any).
     * 
     * @return the preferred dimension
     */
    public Dimension getPreferredSize()
    {   
        // Single-line size below: width = left inset + icon + gap + text + right inset, e.g. 2 +
        // 16 + 3 + 50 + 2 = 73; height = 2 + font height + 2.
        if (this.isMultiLine)
        {
            // Multi-line width is the current width, so before layout (width 0) the preferred
            // height is 0.
            return new Dimension(this.getWidth(), 
        	    this.getPreferredHeight(this.getWidth()));
        }
        
        // get the font metrics in order to compute the height/width
        FontMetrics fontMetrics = this.getFontMetrics(this.getFont());
        
        // compute the string width
        int stringWidth = SwingUtilities.computeStringWidth(fontMetrics,
        	this.text);
        
        // compute the height
        int height = this.insets.top + fontMetrics.getHeight() 
        	+ this.insets.bottom;

        // compute the width
        int width = this.insets.left + this.getStatusIconWidth()
        	+ this.iconTextGap + stringWidth + this.insets.right;
        
        
        // return the dimensions
        return new Dimension(width, height);
    }
    
    
    /**
     * Returns the preffered height of the object.
     * 
     * @return int the height of the object
     */
    public int getPreferredHeight(int width)
    {
	// Wrapping is redone only when the width differs from the cached one.
	this.updateSubstrings(width);
	return this.labelHeight;
    }
    
    
    /**
     * Creates and buffers the substrings if the width of the component has 
     * changed.
     * 
     * @param width Width which decides substring's boundaries
     */
    private void updateSubstrings(int width)
    {
	// The cache is keyed on width alone.
	if (this.oldWidth != width)
	{
	    // In multi-line mode the cleared list is then replaced by the result of the wrap; in
	    // single-line mode it is reused.
	    this.substrings.clear();
            
            FontMetrics fontMetrics = this.getFontMetrics(this.getFont());
            
            if (this.isMultiLine)
            {
        	// Horizontal insets are subtracted twice, plus the icon: width 200, insets 2/2, icon
        	// 16 gives 200 - 8 - 16 = 176.
        	this.substrings = UIUtils.breakStringIntoSubstrings(
            		this.text, fontMetrics, width - 
            		(this.insets.left + this.insets.right) * 2 - 
            		this.getStatusIconWidth());
            }
            else
            {
        	// will receive the text on one line
        	this.substrings.add(this.text);
            }
            // E.g. 3 lines with a 15 px font: 2 + 15 * 3 + 2 = 49.
            this.labelHeight = this.insets.top + fontMetrics.getHeight()
            	* this.substrings.size() + this.insets.bottom;

            
            // The width is stored only after substrings and height are rebuilt.
            this.oldWidth = width;
	}
    }
    


    
    /** 
     * This 'paint' method cannot be overidded by subclases because we have to ensure,
     * that the 'paintSelection' method is called before the text is painted.
     * So subclasses should override the 'paintSelection' method to paint the selection.
     * 
     * @see #paintSelection
     */
    final public void paint(Graphics g)
    {
        // enable Graphics2D anti-aliasing
        g = UIUtils.enableAntialiasing(g);
        
        // Order matters: selection first, then icons and text on top, so the selection fill never
        // covers them.
        super.paint(g);
        this.paintSelection(g);
        this.paintIcons(g);
        this.paintMultilineText(g);
    }


    /**
     * Paints the icons left to the text.
     * 
     * @param g the graphics object
     */
    protected void paintIcons(Graphics g)
    {
        if (this.statusIcon != null)
        {
            // compute x start point
        	int iconX;
            if (this.isLTR)
            {
                iconX = this.iconXOffset;
            }
            else
            {
                // In RTL the icon is flush with the right edge; iconXOffset applies only in LTR.
                iconX = this.getWidth() - this.statusIcon.getIconWidth(); 
            }
            
            // render icon
            this.statusIcon.paintIcon(this, g, iconX, this.iconYOffset);
        }
    }

    
    /**
     * Computes the x value for the Graphics2D class so that
     * the icon is painted right. In LTR mode the given x value is
     * returned unchanged; in RTL mode it is mirrored so that the icon
     * is placed at the same distance from the right border.
     * 
     * @param x the x value in LTR coordinates.
     * @param iconWidth the width of the icon which is about 
     * to be painted.
     * @return the x value to be used for Graphic2D.
     */
    protected int getIconX(int x, int iconWidth)
    {
	if (this.isLTR)
	{
	    x = x;
	}
	else
	{
	    // Mirrors from the right: width 200, icon 16, x 2 gives 200 - 16 - 2 = 182.
	    x = this.getWidth() - iconWidth - x;
	}
	return x;
    }
    
    /**
     * Returns the x value where the text should start.
     * 
     * @return int the text start x value
     */
    protected int getTextStartX()
    {
	// E.g. inset 2 + icon 16 + gap 3 = 21.
	return this.insets.left + this.getStatusIconWidth() 
		+ this.iconTextGap;
    }

    /**
     * Draw text, break into lines according to the component's width.
     */
    private void paintMultilineText(Graphics g)
    {
	// update the substrings according to component width
	this.updateSubstrings(this.getWidth());
	
	// set the correct color for the text
        g.setColor(this.getForeground());
        
        int stringWidth;
        int startPosX;
        
        // The baseline of line i is font height * (i + 1) - 2, e.g. 13, 28, 43 for a 15 px font;
        // the top inset is not added.
        for (int i = 0; i < this.substrings.size(); i++)
        {
            // get the substring
            String substring = (String)this.substrings.get(i);
            
            // compute the start point's x coordinate
            if (this.isLTR)
            {
                // In LTR every line starts at the same x; in RTL each line is right aligned by its
                // own width.
                startPosX = this.getTextStartX();
            }
            else
            {
        	// compute the string width
        	stringWidth = SwingUtilities.computeStringWidth(this
        		.getFontMetrics(this.getFont()), substring);
        	
        	// the text is aligned to the right
        	startPosX = this.getWidth() - this.getTextStartX() - stringWidth;
            }
            
            // draw the string (in multiple lines)
            g.drawString(substring, startPosX, 
        	    g.getFontMetrics().getHeight() * (i + 1) - 2);
        }
    }
    
    /**
     * This method will paint the selection/border for the the text. 
     * Subclasses should override this, because e.g. getHeight()
     * can only be called from paint-methods. The paintSelection should
     * be called before the text is painted, so that the text is
     * displayed correctly in RTL mode.
     * 
     * @param g the graphics object for painting 
     */
    abstract protected void paintSelection(Graphics g);
    
    /**
     * Returns the x value that should be used to paint the 
     * selection border and background.
     * 
     * If the direction is LTR, the given value is returned.
     * If the direction is RTL, the returned value is the width
     * of the component minus the given value.
     * 
     * @param borderX the x value in LTR coordinates
     * @return x value for painting the border/background.
     */
    protected int getSelectionX(int borderX)
    {
	if (this.isLTR)
	{
	    return borderX;
	}
	// Unlike getIconX no width is subtracted: width 200, borderX 14 gives 186.
	return this.getWidth() - borderX;
    }
}
