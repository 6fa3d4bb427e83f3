/*
 * Opens a DLSelectorDialog from a compose window, filled with that window's current recipient
 * list, and gives the toolbar its own button label. The compose frame is both the source of the
 * recipients and the dialog's owner.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.controls.addressbook.DLSelectorDialog;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;

import org.apache.log4j.Logger;

public class ActionViewAdressSelector extends AppAction {
    private static Logger logger = Logger.getLogger(ActionViewAdressSelector.class);

    public ActionViewAdressSelector(ApplicationFrameActionList actionList) {
        super(actionList, new AppActionModel("View Addresses", StringResources.ACTION_ADDRESS, ImageResources.ICON_ACT_ADDRESSES));
    }

    protected void performAction(ActionEvent e) {
        // The action list's MVC view must be a FrameCompose, or this cast throws
        // ClassCastException; that ties the action to compose windows.
        List recipientList = ((FrameCompose) getActionList().getMVCView()).getRecipientList();
        // The same view is cast to JFrame to own the dialog, and the dialog also receives this
        // action's controller.
        DLSelectorDialog dialogAddress = new DLSelectorDialog((JFrame) getActionList().getMVCView(), recipientList, getController());
        dialogAddress.showMe();
    }

    public JComponent getToolBarComponent() {
        // The toolbar button shows the ADDRESS string instead of the model's ACTION_ADDRESS text.
        AbstractButton button = createActionButton();
        button.setText(StringResources.ADDRESS);
        return button;
    }

}
