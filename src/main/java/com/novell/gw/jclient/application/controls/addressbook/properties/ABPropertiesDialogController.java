/*
 * A controller that only passes its view and next controller to MVCController.
 */
package com.novell.gw.jclient.application.controls.addressbook.properties;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

public class ABPropertiesDialogController extends MVCController
{
    public ABPropertiesDialogController(MVCView view, MVCController next) {
        super(view, next);
    }
}
