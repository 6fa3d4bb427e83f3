/*
 * Controller paired with AddressBookForm. It adds nothing to MVCController and only passes the
 * view and parent controller to the superclass constructor.
 */
package com.novell.gw.jclient.application.printing.basicforms;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

public class AddressBookFormController extends MVCController {
    private static Logger logger = Logger.getLogger(AddressBookFormController.class);

    public AddressBookFormController(MVCView aView, MVCController aParentController) {
        super(aView, aParentController);
    }

}
