package com.novell.gw.jclient.application.dialogs.timedifference;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;

/**
 * Hours: up to 12 with AM/PM, up to 23 otherwise.
 */
class HourDocument extends TimeDocument {

    protected int getMaxValue() {
        return GWCalendarUtils.isAMPM() ? 12 : 23;
    }
}
