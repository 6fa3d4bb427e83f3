/*
 * Builds the right-click menu for an address book table from actions looked up by fixed names in
 * the supplied ActionList. The top holds two directory-entry actions and a separator. Below come a
 * "New" submenu of four creation actions and an action submenu of four send actions, and last
 * comes removal. Menu items are taken from the actions, and those placed inside submenus get
 * shorter labels.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.syreren.resources.GWIcons;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.ab.Contact;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class AddressBookTablePopupMenu extends AbstractActionsPopupMenu
{
	public AddressBookTablePopupMenu( ActionList actionList, Contact obj )
	{
		super(actionList);
		// build runs after super has stored actionList, because build reads that field.
		build();
	}

	/*
	 * Create and show the menu items contained in this popup menu.
	 */
	private void build()
	{
		
		// Every action name here is dereferenced without a null check, so each one must be
		// registered in the ActionList or construction throws NullPointerException.
		this.add( this.actionList.getAction("Directory Entry Details").getMenuItem());
		this.add( this.actionList.getAction("Copy Directory Entry").getMenuItem());
		this.addSeparator();
		
		JMenu newMenu = new JMenu(StringResources.NEW);
		newMenu.setComponentOrientation(UIUtils.getComponentOrientation());

		if (!OS.isMacOS()){
			newMenu.setIcon(GWIcons.EMPTY_ICON);
		}

		this.add(newMenu);
		
		JMenuItem item = this.actionList.getAction("New Contact").getMenuItem();
		// The item's text is replaced by a shorter label that reads correctly under the New
		// submenu.
		item.setText(StringResources.CONTACT);
		newMenu.add(item);

		item = this.actionList.getAction("New Organization").getMenuItem();
		item.setText(StringResources.ORGANIZATION);
		newMenu.add(item);

		item = this.actionList.getAction("New Resource").getMenuItem();
		item.setText(StringResources.RESOURCE);
		newMenu.add(item);

		item = this.actionList.getAction("New Group").getMenuItem();
		item.setText(StringResources.GROUP);
		newMenu.add(item);
		
		JMenu actionMenu = new JMenu(StringResources.ACTION);
		actionMenu.setComponentOrientation(UIUtils.getComponentOrientation());
		if (!OS.isMacOS()){
			actionMenu.setIcon(GWIcons.EMPTY_ICON);
		}

		this.add(actionMenu);

		JMenuItem sendAction = this.actionList.getAction("New Mail").getMenuItem();
		// Inside the action submenu, each creation action's label is overridden with its send
		// wording.
		sendAction.setText(StringResources.SEND_MAIL);
		actionMenu.add(sendAction);

		sendAction = this.actionList.getAction("New Appointment").getMenuItem();
		sendAction.setText(StringResources.SEND_APPOINTMENT);
		actionMenu.add(sendAction);

		sendAction = this.actionList.getAction("New Task").getMenuItem();
		sendAction.setText(StringResources.SEND_TASK);
		actionMenu.add(sendAction);

		sendAction = this.actionList.getAction("New Reminder Note").getMenuItem();
		sendAction.setText(StringResources.SEND_NOTE);
		actionMenu.add(sendAction);

		// Removal is appended to the top level after both submenus, with no separator before it.
		this.add( this.actionList.getAction("Remove Directory Entry").getMenuItem());
	}
}
