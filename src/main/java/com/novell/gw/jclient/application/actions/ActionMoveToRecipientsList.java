/*
 * Sends the address book entries selected in a dialog to the recipients list as Recipient objects.
 * Frame-level events feed the selection in. Selecting directory items sets the MVC model and
 * enables the action. Choosing a directory, clearing the selection or removing a recipient drops
 * the model and disables it. sendRecipients stamps a copy type on every Recipient, then sends
 * MOVE_ENTRY_TO_RECIPIENTS_LIST to the controller. Subclasses call it with their own fixed type.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.DlgActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.Command;
import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Transfers objects from address book directory to recipients list.
 */
public class ActionMoveToRecipientsList extends AppAction
{
    private static Logger logger = Logger.getLogger(ActionMoveToRecipientsList.class);
    /**
     * Copy type used by performAction; it stays 1 until an Integer is passed to setMVCModel.
     */
    private int copyType = 1;


    public ActionMoveToRecipientsList(DlgActionList actionList)
    {
        super(actionList, new AppActionModel("Move To Recipients List", StringResources.MOVE));
    }

    /**
     * Lets subclasses supply their own name and label while keeping this class's listeners and
     * recipient building.
     */
    public ActionMoveToRecipientsList(ActionList actionList, AppActionModel appActionModel)
    {
        super(actionList, appActionModel);
    }

    /**
     * Sends addrsses to recipients model list or list of selected addresses.
     * @param copyType - Type of recipients to notify(this value is used in creating of recipient objects)
     */
    protected void sendRecipients(int copyType)
    {
        // The model must be a List of Addressable entries, as set by the selection listener; an
        // empty list yields a command with an empty recipient list.
        List recipients = (List) getMVCModel();

        List reclist = new ArrayList(recipients.size());
        for (int i = 0; i < recipients.size(); i++)
            reclist.add(new Recipient((Addressable) recipients.get(i), copyType));

        Command command = new Command(Commands.MOVE_ENTRY_TO_RECIPIENTS_LIST, reclist);
        getController().processCommand(command);
    }


    protected void performAction(ActionEvent ae)
    {
        sendRecipients(copyType);
    }

    protected void registerListeners()
    {
        Level frameLevel= LevelManager.getInstance().getFrameLevel(getActionList().getLevel());
        AppEventListener listener = new ADDRESS_BOOK_SELECT_DIRECTORY_ITEMS_Listener();
        AppEventManager.getInstance().addListener(frameLevel, Commands.ADDRESS_BOOK_SELECT_DIRECTORY_ITEMS, listener);
        // One listener instance serves all three clearing events below.
        ActionMoveToRecipientsList.DIRECTORY_SELECTED_Listener l2 = new ActionMoveToRecipientsList.DIRECTORY_SELECTED_Listener(); 
        AppEventManager.getInstance().addListener(frameLevel, Commands.DIRECTORY_SELECTED, l2);
        AppEventManager.getInstance().addListener(frameLevel, Commands.ADDRESS_BOOK_NO_ITEM_SELECTED, l2);
        AppEventManager.getInstance().addListener(frameLevel, Commands.REMOVE_ENTRY_FROM_RECIPIENTS_LIST, l2);
    }

    private class ADDRESS_BOOK_SELECT_DIRECTORY_ITEMS_Listener extends AppEventListener
    {
        public void handle(AppEvent appEvent)
        {
            // The event data becomes the list that sendRecipients reads.
            setMVCModel(appEvent.getData());
            setEnabled(true);
        }
    }

    private class DIRECTORY_SELECTED_Listener extends AppEventListener
    {
        public void handle(AppEvent appEvent)
        {
            setMVCModel(null);
            setEnabled(false);
        }
    }

    /**
     * Null is not an Integer, so the clearing listener's setMVCModel(null) reaches the superclass
     * and empties the model.
     */
    public void setMVCModel(Object model)
    {
        // an Integer selects the recipient copy type instead of replacing the model
        if (model instanceof Integer)
            copyType = ((Integer)model).intValue();
        else
            super.setMVCModel(model);
    }


}
