package com.syreren;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

/**
 * Action list of a dialog's view.
 */
public class DlgActionList extends ActionList {

    public DlgActionList(MVCView view, MVCController controller) {
        super(view, controller);
    }
}
