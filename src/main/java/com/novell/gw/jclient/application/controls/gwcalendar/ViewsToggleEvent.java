package com.novell.gw.jclient.application.controls.gwcalendar;

/**
 * Tells the ViewsToggleChangeListeners which view the calendar switched to.
 */
public class ViewsToggleEvent
{
    private int newValue;

    public ViewsToggleEvent(int newValue)
    {
        this.newValue = newValue;
    }

    /**
     * The new view: 0 daily, 1 weekly, 2 monthly, 3 yearly.
     */
    public int getNewValue()
    {
        return newValue;
    }
}
