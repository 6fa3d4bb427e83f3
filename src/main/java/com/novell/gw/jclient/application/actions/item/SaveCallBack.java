package com.novell.gw.jclient.application.actions.item;

import com.novell.gw.engine.Engine;
import com.novell.gw.engine.SendCallback;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.exceptions.GWException;

import javax.swing.SwingUtilities;

/**
 * Callback of a draft save: a failure is reported in an error dialog, success needs nothing.
 */
public class SaveCallBack implements SendCallback {

    public void sendFailed(final int errorCode) {
        // The engine may call from any thread; the dialog is made on the Swing event thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ErrorDialog.processGWException(new GWException(StringResources.SAVE_ERROR_C + ' '
                        + Engine.getInstance().getResourceString(errorCode)));
            }
        });
    }

    public void sendSucceeded() {
    }
}
