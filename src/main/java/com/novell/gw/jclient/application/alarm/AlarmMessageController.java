/*
 * Controller for the alarm message dialog. It only hands its view and parent controller to
 * MVCController and marks itself as a DialogController, adding no behavior of its own.
 */
package com.novell.gw.jclient.application.alarm;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.dialogs.DialogController;

import org.apache.log4j.Logger;

/**
 * Alarm message dialog controller
 */
public class AlarmMessageController extends MVCController implements DialogController
{
    private static Logger logger = Logger.getLogger(AlarmMessageController.class);
        
    public AlarmMessageController(MVCView view, MVCController parent) 
    {        
        super(view, parent);
    }
}
