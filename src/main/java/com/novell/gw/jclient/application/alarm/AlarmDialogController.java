/*
 * Controller for the alarm dialog. It adds nothing to MVCController: it passes its view and parent
 * controller to the superclass and marks itself as a DialogController.
 */
package com.novell.gw.jclient.application.alarm;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.dialogs.DialogController;

import org.apache.log4j.Logger;

/**
 * Alarm dialog controller
 */
public class AlarmDialogController extends MVCController implements DialogController
{
    private static Logger logger = Logger.getLogger(AlarmDialogController.class);
        
    public AlarmDialogController(MVCView view, MVCController parent) 
    {        
        super(view, parent);
    }
}
