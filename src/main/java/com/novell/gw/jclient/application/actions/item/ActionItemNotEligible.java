/*
 * Information-only action that is always enabled and, when performed, shows a single dialog. The
 * message depends on the flag set through setMultipleItems: one text for several items and another
 * for one. The flag stays false until a caller sets it.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class ActionItemNotEligible extends AbstractGWItemAction {

    private boolean isMultipleItems;

    public ActionItemNotEligible(ActionList actionList) {
        super(actionList, new AppActionModel("Item is not eligible for junk mail handling", StringResources.THIS_ITEM_IS_NOT_ELIGIBLE_D));
    }

    protected boolean checkEnableOnSelect() {
        return true;
    }

    public void setMultipleItems(boolean multipleItems) {
        isMultipleItems = multipleItems;
    }

    protected void performAction(ActionEvent e) {
        // With the flag still false, the single-item internal-mail message is shown.
        String message = isMultipleItems ? StringResources.ONLY_INTERNET_MAIL_SENT : StringResources.THIS_EMAIL_IS_INTERNAL_MAIL;
        JOptionPane.showMessageDialog(actionList.getOwnerComponent(), message,
                StringResources.NOT_ELIGIBLE_FOR_JUNK_MAIL_HANDLING, JOptionPane.INFORMATION_MESSAGE);
    }


}
