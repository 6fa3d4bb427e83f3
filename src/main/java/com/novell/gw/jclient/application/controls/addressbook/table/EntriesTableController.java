/*
 * Controls an entries table by swapping or reloading its model in response to application events.
 * initListeners registers one listener per command. DIRECTORY_SELECTED is registered at the action
 * list's level and the rest at the frame level. Folder changes are tracked in lastSelectedFolder,
 * which decides whether the table is cleared, whether a cached item list is removed and whether
 * the new folder is loaded. Whether the view is a ContactsTable decides whether tree reloads or
 * directory selections apply to it.
 */
package com.novell.gw.jclient.application.controls.addressbook.table;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.ContactsTable;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.standardgwitemtable.filter.EmptyFilter;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;
import com.novell.gw.jclient.bl.om.folders.ItemListsCache;

import org.apache.log4j.Logger;

/**
 * The MVCController of the address selector dialog that controls the entries table (table of
 * directory entries or table of contacts).
 */
class EntriesTableController extends MVCController {
	private static Logger logger = Logger.getLogger(EntriesTableController.class);
	/**
	 * Folder from the previous FOLDER_SELECTED event; it is null until the first such event and is
	 * compared with each new folder to detect a switch between contacts and directories.
	 */
	private AbstractFolder lastSelectedFolder;

	public EntriesTableController(MVCView view, MVCController parentMVCController) {
		super(view, parentMVCController);
	}

	protected void initListeners() {
		// Frame level derived from this controller's level; all listeners except
		// DIRECTORY_SELECTED are registered at it.
		Level affectedLevel = LevelManager.getInstance().getFrameLevel(getLevel());

		// ---------- listeners listening to actions

		// DIRECTORY_SELECTED
		AppEventListener evtListener1 = new DIRECTORY_SELECTED_Listener();
		// Only this listener uses the action list's own level.
		addListenerDescriptor(
				new AppEventListenerDescriptor(getActionList().getLevel(), Commands.DIRECTORY_SELECTED, evtListener1));

		// REFRESH_DIRECTORY
		AppEventListener evtListener2 = new REFRESH_DIRECTORY_Listener();
		addListenerDescriptor(
				new AppEventListenerDescriptor(affectedLevel, Commands.REFRESH_DIRECTORY, evtListener2));

		// REMOVE_ENTRY_FROM_RECIPIENTS_LIST
		AppEventListener evtListener3 = new REMOVE_ENTRY_FROM_RECIPIENTS_LIST_Listener();
		addListenerDescriptor(
				new AppEventListenerDescriptor(affectedLevel, Commands.REMOVE_ENTRY_FROM_RECIPIENTS_LIST, evtListener3));

		// ---------- other listeners

		// FOLDER_SELECTED
		AppEventListener evtListener4 = new FOLDER_SELECTED_Listener();
		addListenerDescriptor(new AppEventListenerDescriptor(affectedLevel, Commands.FOLDER_SELECTED, evtListener4));

		// CONTACTS_FOLDER_DIRECTORY_CHANGED
		AppEventListener evtListener5 = new CONTACTS_FOLDER_DIRECTORY_CHANGED_Listener();
		addListenerDescriptor(
				new AppEventListenerDescriptor(affectedLevel, Commands.CONTACTS_FOLDER_DIRECTORY_CHANGED, evtListener5));

		// MOVE_ENTRY_TO_RECIPIENTS_LIST
		AppEventListener evtListener6 = new MOVE_ENTRY_TO_RECIPIENTS_LIST_Listener();
		addListenerDescriptor(
				new AppEventListenerDescriptor(affectedLevel, Commands.MOVE_ENTRY_TO_RECIPIENTS_LIST, evtListener6));

		// RELOAD_FOLDER_TREE
		AppEventListener evtListener7 = new RELOAD_TREE_Listener();
		addListenerDescriptor(
				new AppEventListenerDescriptor(affectedLevel, Commands.RELOAD_TREE, evtListener7));
	}

	private String getUserID() {
		return ControlsUtils.getUserGuid(this);
	}

	/**
	 * Assumes the view given to the constructor is an AbstractAddressBookTable; any other view
	 * makes this cast throw ClassCastException.
	 */
	private AbstractAddressBookTable getTable() {
		return (AbstractAddressBookTable) getMVCView();
	}

	private class MOVE_ENTRY_TO_RECIPIENTS_LIST_Listener extends AppEventListener {
		public void handle(AppEvent event) {
			// The event data becomes the table's model as it is.
			getTable().setMVCModel(event.getData());
		}
	}

	private class CONTACTS_FOLDER_DIRECTORY_CHANGED_Listener extends AppEventListener {
		public void handle(AppEvent event) {
			AbstractFolder folder = (AbstractFolder) event.getData();
			// Removes this user's cached item list for the previously selected folder before the
			// reload. lastSelectedFolder must already be set by an earlier FOLDER_SELECTED event,
			// or this call throws NullPointerException. It is not updated here.
			ItemListsCache.remove(lastSelectedFolder.getID(), getUserID()); // clean cache

			getTable().handle_FOLDER_SELECTED(folder);
		}
	}

	private class FOLDER_SELECTED_Listener extends AppEventListener {
		public void handle(AppEvent event) {
			AbstractFolder folder = (AbstractFolder) event.getData();

			// equals is called on the new folder, so a null lastSelectedFolder on the first event
			// counts as a change; the new folder itself must not be null.
			if (!folder.equals(lastSelectedFolder)) {
				// Going from contacts to a directory, or the other way, clears the table with an
				// EmptyFilter and loads the new folder; going from one directory folder to another
				// only updates lastSelectedFolder.
				if (lastSelectedFolder instanceof ContactsFolder || folder instanceof ContactsFolder) {
					// clear the table when changing between directories and contacts
					// otherwise, leave it as it is
					processCommand(new Command(Commands.FILTER_CHANGED, new EmptyFilter()));
					// Only a contacts folder that is being left has its cached item list removed
					// for this user.
					if (lastSelectedFolder instanceof ContactsFolder) {
						ItemListsCache.remove(lastSelectedFolder.getID(), getUserID());
					}
					getTable().handle_FOLDER_SELECTED(folder);
				}
				// Set after the handling, so the checks above compare against the previous folder.
				lastSelectedFolder = folder;
			}
		}
	}

	private class REMOVE_ENTRY_FROM_RECIPIENTS_LIST_Listener extends AppEventListener {
		public void handle(AppEvent event) {
			getTable().handle_REMOVE_ENTRY_FROM_RECIPIENTS_LIST(event);
		}
	}

	private class REFRESH_DIRECTORY_Listener extends AppEventListener {
		public void handle(AppEvent event) {
			getTable().refreshDirectory((AbstractAddressBook) event.getData());
		}
	}

	private class RELOAD_TREE_Listener extends AppEventListener {
		public void handle(AppEvent event) {
			// Only a ContactsTable is reset, to the contacts folder obtained from
			// EngineCommandManager; other tables ignore tree reloads.
			if (getTable() instanceof ContactsTable) {
				getTable().setMVCModel((EngineCommandManager.getContactsFolder()));
			}
		}
	}

	private class DIRECTORY_SELECTED_Listener extends AppEventListener {
		public void handle(AppEvent event) {
			// The reverse of RELOAD_TREE: a ContactsTable ignores directory selections, so its
			// contacts model is not replaced.
			if (!(getTable() instanceof ContactsTable)) {
				getTable().setMVCModel(event.getData());
			}
		}
	}
}
