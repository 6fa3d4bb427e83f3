/*
 * Caps the two-digit minute field at 59, so TimeDocument refuses values from 60 to 99.
 */
package com.novell.gw.jclient.application.dialogs.timedifference;

/**
 * Minutes: up to 59.
 */
class MinuteDocument extends TimeDocument {

    protected int getMaxValue() {
        return 59;
    }
}
