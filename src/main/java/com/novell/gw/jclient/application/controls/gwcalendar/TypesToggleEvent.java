/*
 * Event naming which type toggle changed. The ID is a plain int and is not checked against
 * TypesToggle's constants.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

public class TypesToggleEvent
{
    private int toggleID;

    public TypesToggleEvent(int toggleID)
    {
        this.toggleID = toggleID;
    }

    public int getToggleID()
    {
        return toggleID;
    }
}
