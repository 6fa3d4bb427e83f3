/*
 * Forwards the selected item by opening a compose window. GWEngineUtils.composeForwardItem builds
 * the forward item, and the isAsAttachment hook, overridden by subclasses, chooses between inline
 * and attachment forms. The compose frame is shown first, and a NEW_WINDOW_CREATED command is then
 * sent to its controller. A GWCommandException is logged and reported through ErrorDialog, and no
 * window opens. The toolbar shows a popup pane combining both forward actions.
 */
package com.novell.gw.jclient.application.actions.item;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.listpopuppane.ListPopupPane;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.compose.FrameComposeMail;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.DocumentItem;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

public class ActionForward extends AbstractGWItemAction {
    private static Logger logger = Logger.getLogger(ActionForward.class);

    public ActionForward(ApplicationFrameActionList actionList) {
        super(actionList, new AppActionModel("Forward", StringResources.FORWARD, ImageResources.ACT_FORWARD));
    }


    protected ActionForward(ActionList actionList, AppActionModel model) {
        super(actionList, model);
    }

    /**
     * Hook that decides both the form composeForwardItem builds and whether documents pass the
     * enable check. It is false here.
     */
    protected boolean isAsAttachment() {
        return false;
    }

    protected void performAction(ActionEvent e) {
        try {
            AbstractItem item = GWEngineUtils.composeForwardItem(getGWItem(), isAsAttachment());
            // The compose frame is opened for the current user's guid, with the forward item
            // prepared above.
            FrameComposeMail dlg = new FrameComposeMail(item, GWClient.getApplication(), true, getUserGuid());
            dlg.showMe();
            // Command NEW_WINDOW_CREATED is sent to the frame's controller only after showMe.
            GlobalCommand showInfoCommand = new GlobalCommand(Commands.NEW_WINDOW_CREATED, dlg);
            dlg.getController().processCommand(showInfoCommand);
        } catch (GWCommandException ex) {
            logger.error(ex, ex);
            ErrorDialog.processGWException(ex, getActionList().getOwnerComponent());
        }
    }

    /**
     * Documents can be forwarded only as attachments.
     */
    protected boolean checkEnableOnSelect() {
        // A null selection or an item that refuses forwarding disables the action. In attachment
        // mode every other item passes, while the inline mode also excludes DocumentItem.
        final AbstractItem item = getGWItem();
        if (item == null || !item.canForward()) return false;
        if (isAsAttachment()) {
            return true;
        }
        return !(item instanceof DocumentItem);
    }

    protected void registerListeners() {
        super.registerListeners();
    }

    public void setEnabled(boolean b) {
        super.setEnabled(b);
    }

    public JComponent getToolBarComponent() {
        // "Forward as Attachment" is listed first, then a separator, then this action. The name
        // must match the model name used by ActionForwardAsAttachment.
        JComponent listPopupPane = new ListPopupPane(this);
        ((ListPopupPane) listPopupPane).addAction(getActionList().getAction("Forward as Attachment"));
        ((ListPopupPane) listPopupPane).addSeparator();
        ((ListPopupPane) listPopupPane).addAction(this);

        return listPopupPane;
    }
}
