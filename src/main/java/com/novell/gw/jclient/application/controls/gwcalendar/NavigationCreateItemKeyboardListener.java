/*
 * Turns key presses into calls on a NavigateCreateItem: the four arrow keys move the focus between
 * boxes, and a letter or digit typed without Alt asks the navigator to create an item with that
 * character. Any other key goes to the empty KeyAdapter handler.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import org.apache.log4j.Logger;

/**
 * Used to handle navigation through the Short Entity Boxes.
 */
public class NavigationCreateItemKeyboardListener extends KeyAdapter
{
    /** define a static logger variable so that it references the Logger
     * instance named "NavigationCreateItemKeyboardListener".
     */
    private static Logger logger =
	    Logger.getLogger(NavigationCreateItemKeyboardListener.class);
    
    /**
     * Must not be null, since every arrow, letter or digit key calls it directly.
     */
    private NavigateCreateItem navigator;
    
    public NavigationCreateItemKeyboardListener(NavigateCreateItem navigator)
    {
	this.navigator = navigator;
    }
    
    public void keyPressed(KeyEvent event)
    {
	switch (event.getKeyCode()) 
	{		
	    case KeyEvent.VK_UP : this.navigator.navigateUP(); break;
	    case KeyEvent.VK_DOWN : this.navigator.navigateDOWN(); break;
	    case KeyEvent.VK_LEFT : this.navigator.navigateLEFT(); break;
	    case KeyEvent.VK_RIGHT : this.navigator.navigateRIGHT(); break;
	    // For example, typing 'a' calls quickCreateItem('a'), while Alt+A or a punctuation key
	    // falls through to super and is ignored.
	    default : if ((Character.isLetterOrDigit(event.getKeyChar())) 
		    && !event.isAltDown())
	    {
		this.navigator.quickCreateItem(event.getKeyChar());
	    }
	    else
	    {
		super.keyPressed(event);
	    }
	}
    }
}
