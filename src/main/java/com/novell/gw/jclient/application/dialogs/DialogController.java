package com.novell.gw.jclient.application.dialogs;

/**
 * Marks a controller or action list that belongs to a dialog.
 */
public interface DialogController {
}
