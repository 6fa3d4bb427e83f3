/*
 * Callback that TypesToggle calls when a type toggle changes.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

public interface TypesToggleChangeListener
{

    void changed(TypesToggleEvent event);
}
