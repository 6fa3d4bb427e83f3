/*
 * Controller for a calendar print form. It adds no behaviour and only hands the view and parent
 * controller to MVCController.
 */
package com.novell.gw.jclient.application.printing.basicforms;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

public class CalendarFormController extends MVCController {
    private static Logger logger = Logger.getLogger(CalendarFormController.class);

    public CalendarFormController(MVCView aView, MVCController aParentController) {
        super(aView, aParentController);
    }

}
