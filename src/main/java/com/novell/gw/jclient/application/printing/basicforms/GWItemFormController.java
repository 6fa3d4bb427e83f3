/*
 * Controller paired with GWItemForm. It adds no behaviour beyond passing the view and parent
 * controller to MVCController.
 */
package com.novell.gw.jclient.application.printing.basicforms;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

public class GWItemFormController extends MVCController {

    // Attributes
    private static Logger logger = Logger.getLogger(GWItemFormController.class);

    public GWItemFormController(MVCView aView, MVCController aParentController) {
        super(aView, aParentController);
    }

}
