/*
 * Popup for an address book in a directory tree. It offers Delete Directory, Refresh Directory and
 * rename address book, then a separator and Share address book.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class DirectoriesTreePopupMenu extends AbstractActionsPopupMenu {
	private static Logger logger = Logger.getLogger(DirectoriesTreePopupMenu.class);
	private AbstractAddressBook directory;

	public DirectoriesTreePopupMenu(ActionList af, AbstractAddressBook directory) {
		super(af);
		this.directory = directory;
		build();
	}

	private void build() {
		JMenuItem jmiDeleteDirectory = actionList.getAction("Delete Directory").getMenuItem();
		add(jmiDeleteDirectory);
		JMenuItem jmiRefreshDirectory = actionList.getAction("Refresh Directory").getMenuItem();
		add(jmiRefreshDirectory);

		JMenuItem jmiRename = actionList.getAction("rename address book").getMenuItem();
		add(jmiRename);

		// This is the only separator; it sets sharing apart from the three edit actions.
		addSeparator();
		
		JMenuItem jmiShareAdressBook = actionList.getAction("Share address book").getMenuItem();
		add(jmiShareAdressBook);
	}
}
