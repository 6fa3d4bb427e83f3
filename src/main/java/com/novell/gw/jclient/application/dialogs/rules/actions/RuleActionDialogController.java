/*
 * Controller for a rule action dialog, chained to the owner's controller; it adds nothing to
 * MVCController.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

class RuleActionDialogController extends MVCController
{
    public RuleActionDialogController(MVCView model, MVCController parent)
    {
        super(model, parent);
    }
}
