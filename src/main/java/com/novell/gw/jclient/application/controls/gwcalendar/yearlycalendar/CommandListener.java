/*
 * Callback through which a month calendar hands a command to its owner.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.yearlycalendar;

import com.syreren.mvc.Command;

public interface CommandListener
{
    void perform(Command command);
}
