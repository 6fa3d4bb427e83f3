/*
 * A DateFormatter over the given DateFormat whose getActions returns null, so it supplies no
 * editing actions to the text component.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import java.text.DateFormat;

import javax.swing.Action;
import javax.swing.text.DateFormatter;

public class CalendarDateFormatter extends DateFormatter {
    public CalendarDateFormatter(DateFormat format) {
        super(format);
    }

    protected Action[] getActions() {
        return null;
    }
}
