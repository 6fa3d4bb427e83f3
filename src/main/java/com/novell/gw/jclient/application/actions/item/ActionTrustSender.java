/*
 * Junk-mail action whose model is labelled "Trust sender"; when triggered it calls the inherited
 * performAction(int) with the value 1 and then marks itself as performed.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * Junk mail action that trusts the sender of the selected item.
 */
public class ActionTrustSender extends AbstractJunkAction {

    public ActionTrustSender(ActionList actionList) {
        super(actionList, new AppActionModel("Trust sender",
                com.novell.gw.jclient.application.resources.StringResources.TRUST_SENDER_D));
    }

    protected void performAction(ActionEvent e) {
        super.performAction(1);

        wasPerformed = true;
    }
}
