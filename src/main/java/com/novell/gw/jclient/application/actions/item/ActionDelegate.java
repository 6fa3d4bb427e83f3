/*
 * Asks the engine utilities for a delegated copy of the selected calendar item and opens it in a
 * new compose frame for the current user. The new window is then announced with a global command.
 * The action is enabled only for calendar items that report they can be delegated. A command
 * failure while building the copy or the frame is logged and shown over the owner component.
 */
package com.novell.gw.jclient.application.actions.item;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.FramesFactory;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * Opens a compose frame with the delegated copy of the selected calendar item, to be sent to the
 * delegate.
 */
public class ActionDelegate extends AbstractGWItemAction {
    private static Logger logger = Logger.getLogger(ActionDelegate.class);

    public ActionDelegate(ActionList actionList) {
        super(actionList, new AppActionModel("Delegate", StringResources.ACTION_DELEGATE, ImageResources.ACT_DELEGATE));
    }

    protected void performAction(ActionEvent e) {
        try {
            // The cast relies on checkEnableOnSelect, which enables the action only for
            // AbstractCalendarItem instances.
            AbstractItem item = GWEngineUtils.composeDelegateItem((AbstractCalendarItem) getGWItem());
            ApplicationFrame frame = FramesFactory.getComposeFrame(item, GWClient.getApplication(), true, getUserGuid());
            frame.showMe();
            // The command is sent after the frame is shown, through the new frame's own
            // controller, as a GlobalCommand that carries the frame.
            frame.getController().processCommand(new GlobalCommand(Commands.NEW_WINDOW_CREATED, frame));
        } catch (GWCommandException ex) {
            logger.error(ex, ex);
            ErrorDialog.processGWException(ex, getActionList().getOwnerComponent());
        }
    }

    protected boolean checkEnableOnSelect() {
        // instanceof is false for null, so no selection disables the action.
        AbstractItem item = getGWItem();
        return (item instanceof AbstractCalendarItem) && item.canDelegate();
    }
}
