/*
 * Menu action that undeletes either the single selected item or a multi-item selection through
 * GWEngineUtils, and warns the user when nothing is selected. checkEnableOnSelect uses the same
 * single/multiple split to decide whether the action is enabled, asking either the item or the
 * item list whether undelete is allowed.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ActionUnDeleteItem extends AbstractMultipleItemsAction {

    private static Logger logger = Logger.getLogger(ActionUnDeleteItem.class);

    public ActionUnDeleteItem(final ApplicationFrameActionList actionList) {
        super(actionList, new AppActionModel("Undelete Item",
                StringResources.UNDELETE, ImageResources.ACT_UNDELETE));
    }

    protected void performAction(ActionEvent e) {
        // The single-item model is tested first, so it takes precedence over the multiple-items
        // check.
        if (isSingleItemModel()) {
            GWEngineUtils.undeleteItem(itemList, getGWItem());
        } else if (isMultipleItemsModel()) {
             GWEngineUtils.undeleteItems(getMultipleItems(), itemList);
        } else {
            JOptionPane.showMessageDialog(getActionList()
                    .getOwnerComponent(), com.novell.gw.jclient.application.resources.StringResources
                    .NO_ITEM_IS_SELECTED,
                    StringResources.GROUPWISE_CLIENT,
                    JOptionPane.WARNING_MESSAGE);
        }

        // Set on every branch, including the warning path where nothing was undeleted.
        wasPerformed = true;
    }

    protected boolean checkEnableOnSelect() {
        if (isSingleItemModel()) {
            return getGWItem().canUnDelete();
        } else if (isMultipleItemsModel()) {
            // The item list checks messages, so the selected GW items are converted to messages
            // before asking.
            return itemList.canUndeleteItems(GWEngineUtils
                    .getMessagesFromGWItems(getMultipleItems()));
        }
        return false;
    }
}
