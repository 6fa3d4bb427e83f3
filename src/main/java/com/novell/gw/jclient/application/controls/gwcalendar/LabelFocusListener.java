package com.novell.gw.jclient.application.controls.gwcalendar;

import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JLabel;

import org.apache.log4j.Logger;

/**
 * This class changes the JLabel colors on focus gained and focus lost
 */
public class LabelFocusListener implements FocusListener
{
    /** define a static logger variable so that it references the Logger
     * instance named "LabelFocusListener".
     */
    private static Logger logger =
	    Logger.getLogger(LabelFocusListener.class);
    
    private JLabel lbl;
    private Color backgroungColor = ColorConstants.HEADER_BORDER_COLOR;
    
    /**
     * Creates a new instance of LabelFocusListener
     */
    public LabelFocusListener(JLabel label)
    {
	super();
	this.lbl = label;
	// A JLabel paints its background only when opaque; without this the focus background color
	// would never show.
	this.lbl.setOpaque(true);
	// The background at construction time is what focusLost restores, replacing the constant
	// default; later background changes are not tracked.
	this.backgroungColor = label.getBackground();
    }
    
    /**
     * Invoked when a component gains the keyboard focus.
     */
    public void focusGained(FocusEvent e)
    {
	this.lbl.setBackground(ColorConstants.CURRENT_DAY_COLOR);
	this.lbl.setForeground(ColorConstants.HEADER_FOCUSED_FG_COLOR);
    }
    
    /**
     * Invoked when a component looses the keyboard focus.
     */
    public void focusLost(FocusEvent e)
    {
	this.lbl.setBackground(this.backgroungColor);
	this.lbl.setForeground(ColorConstants.HEADER_FG_COLOR);
    }
    
}
