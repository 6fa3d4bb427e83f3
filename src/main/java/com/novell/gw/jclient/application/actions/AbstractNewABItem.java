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
import com.novell.gw.jclient.application.controls.addressbook.dialogs.ContactDetailsDialog;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

/**
 * Creates a new address book entry of contactType (0 user, 1 group, 2 resource, 3 organization)
 * in the selected address book, or in the contacts folder's book. Enabled while that book is
 * writable.
 */
public abstract class AbstractNewABItem extends AppAction
{
	protected int contactType;

	public AbstractNewABItem(ActionList actionList, AppActionModel model)
	{
		super(actionList, model);
	}

	protected void performAction(ActionEvent e)
	{
		AbstractAddressBook addressBook = (AbstractAddressBook) getMVCModel();
		ContactDetailsDialog dialog = ContactDetailsDialog.createContactDetailsDialog(
				SwingUtilities.getWindowAncestor(getActionList().getOwnerComponent()),
				addressBook, contactType);
		dialog.showMe();
	}

	protected void registerListeners()
	{
		Level frameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());
		// address book selected
		AppEventManager.getInstance().addListener(frameLevel, Commands.DIRECTORY_SELECTED, new DIRECTORY_SELECTED_Listener());
		// folder opened
		AppEventManager.getInstance().addListener(frameLevel, Commands.OPEN_FOLDER, new OPEN_FOLDER_Listener());
	}

	private void setAddressBook(AbstractAddressBook addressBook)
	{
		super.setMVCModel(addressBook);
		setEnabled(addressBook != null && !addressBook.isReadOnly());
	}

	private class DIRECTORY_SELECTED_Listener extends AppEventListener
	{
		public void handle(AppEvent e)
		{
			setAddressBook((AbstractAddressBook) e.getData());
		}
	}

	private class OPEN_FOLDER_Listener extends AppEventListener
	{
		public void handle(AppEvent e)
		{
			// Only the contacts folder has a book to add to; other folders disable the action.
			setAddressBook(e.getData() instanceof ContactsFolder
					? EngineCommandManager.getContactsFolderAddressBook() : null);
		}
	}
}
