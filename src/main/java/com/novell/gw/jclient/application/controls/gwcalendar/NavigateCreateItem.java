package com.novell.gw.jclient.application.controls.gwcalendar;

/**
 * Interface to handle navigation between ShortEntityBoxes and quick creation
 * of items.
 */
public interface NavigateCreateItem {

    /**
     * Sets the focus to the Short Entity Box from above of the current one.
     * 
     */
    public void navigateUP();
    
    /**
     * Sets the focus to the Short Entity Box from the bellow of the current one.
     * 
     *
     */
    public void navigateDOWN();
    
    
    /**
     * Sets the focus on the left Short Entity Box.
     *
     */
    public void navigateLEFT();
    
    
    /**
     * Sets the focus to the right Short Entity Box.
     *
     */
    public void navigateRIGHT();
    
    
    /**
     * Instantly opens an editor for the quick creation of an item.
     * 
     * @param type the typed character
     */
    public void quickCreateItem(char type);
    
}
