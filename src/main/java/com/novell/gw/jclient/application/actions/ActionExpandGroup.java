/*
 * Expands a selected group contact into its members and sends them to the controller as
 * recipients. The action is enabled only when an address-book item selection holds exactly one
 * GroupContact, which then becomes the model. A directory change, a no-selection event or a
 * remove-entry event clears the model and disables the action. performAction builds one Recipient
 * per member, using that member's distribution type, and wraps the list in a
 * MOVE_ENTRY_TO_RECIPIENTS_LIST command.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.Command;
import com.novell.gw.ab.Contact;
import com.novell.gw.ab.GroupContact;
import com.novell.gw.ab.Recipient;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ActionExpandGroup extends AppAction {
private static Logger logger = Logger.getLogger(ActionExpandGroup.class);

	public ActionExpandGroup(ActionList actionList) {
		super(actionList, new AppActionModel("Expand Group", StringResources.EXPAND_GROUP));
	}

	//=================================================================
	// [HANDLING]
	//=================================================================
	protected void registerListeners() {
		Level frameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());

		// Contact selected event
		AppEventListener listener = new ADDRESS_BOOK_SELECT_DIRECTORY_ITEMS_Listener();
		AppEventManager.getInstance().addListener(frameLevel, Commands.ADDRESS_BOOK_SELECT_DIRECTORY_ITEMS, listener);

		// - 'Directory selected' event
		listener = new DIRECTORY_SELECTED_Listener();
		AppEventManager.getInstance().addListener(frameLevel, Commands.DIRECTORY_SELECTED, listener);

		// - 'No items selected' and 'focus lost' events
		AppEventManager.getInstance().addListener(frameLevel, Commands.ADDRESS_BOOK_NO_ITEM_SELECTED, listener);
		AppEventManager.getInstance().addListener(frameLevel, Commands.REMOVE_ENTRY_FROM_RECIPIENTS_LIST, listener);
	}

	/**
	 * An Integer passed here leaves the current model unchanged; every other value, including
	 * null, replaces it.
	 */
	public void setMVCModel(Object mvcModel) {
		if (mvcModel instanceof Integer) {
			// Integer models are ignored
			int i = 0;
		}
		else {
			super.setMVCModel(mvcModel);
		}
	}

	protected void performAction(ActionEvent e) {
		try {
			// Relies on the model being a GroupContact, which the item-selection listener stores
			// before enabling the action.
			GroupContact thisGroupContact = (GroupContact) getMVCModel();
			List groupRecipients = new ArrayList();

			ItemList members = thisGroupContact.getMembers();
			// Example: a group with three members yields a three-element recipient list, in member
			// order.
			for (int i = 0; i < members.getSize(); i++) {
				Contact member = (Contact) members.getItemAt(i);
				Recipient recipient = new Recipient(member, member.getDistributionType());
				groupRecipients.add(recipient);
			}

			Command cmd = new Command(Commands.MOVE_ENTRY_TO_RECIPIENTS_LIST, groupRecipients);
			getController().processCommand(cmd);
		} catch (EngineException ee) {
// When reading members fails, no command is sent. The error is logged once at error level and
// again with its stack trace at debug level.
ActionExpandGroup.logger.error(ee);
logger.debug(ee,ee);
		}
	}


	//=================================================================
	// [INNERS]
	//=================================================================

	private class ADDRESS_BOOK_SELECT_DIRECTORY_ITEMS_Listener extends AppEventListener {

		public void handle(AppEvent evt) {
			// The data is taken as a List. A multi-selection, or a single entry that is not a
			// group, disables the action but keeps the previous model.
			List selectedItems = (List) evt.getData();
			if (selectedItems.size() == 1 && selectedItems.get(0)instanceof GroupContact) {
				ActionExpandGroup.this.setMVCModel(selectedItems.get(0));
				ActionExpandGroup.this.setEnabled(true);
			}
			else {
				ActionExpandGroup.this.setEnabled(false);
			}
		}
	}


	private class DIRECTORY_SELECTED_Listener extends AppEventListener {

		public void handle(AppEvent evt) {

			ActionExpandGroup.this.setMVCModel(null);
			ActionExpandGroup.this.setEnabled(false);
		}
	}
}
