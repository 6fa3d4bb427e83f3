/*
 * Builds the main frame's menu bar, then reshapes it as the selection changes. The constructor
 * fills the Actions, File, Edit and View menus in that order and then sets the bar's orientation.
 * setState switches between three layouts: folder (0), multiple items (2) and single item (any
 * other value). Each switch replaces the Actions menu contents and the entry at position 5 of both
 * Edit and File. The last state is cached, so repeated calls with the same value do nothing. The
 * position-5 swaps depend on the order and count of items placed before that position. The
 * add(GWMenu) override makes menu popups heavyweight when an external HTML viewer is configured.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ApplicationFrameActionList;
import com.syreren.resources.GWIcons;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.ActionSwitchMainToolBar;
import com.novell.gw.jclient.application.controls.mnemonic.MnemonicMenu;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

/**
 * This class represents the menu bar of the main application frame.
 * 
 */
public class GWApplicationFrameMenuBar extends ApplicationFrameMenuBar {

	/**
	 * the logger
	 */
	private static Logger logger = Logger
			.getLogger(GWApplicationFrameMenuBar.class);

	// 0 = folder, 1 = single item, 2 = multiple items
	private int currentState = 1;

	public GWApplicationFrameMenuBar(ApplicationFrameActionList appActionList) {
		super(appActionList);
		build();
		// setComponentOrientation affects only the bar itself. Child menus such as GWMenu set
		// their own orientation in their constructors.
		setComponentOrientation(UIUtils.getComponentOrientation());
	}

	private void build() {
		buildActions();
		buildFile();
		buildEdit();
		buildTools();
		buildView();
	}

	private void buildEdit() {
		menuEdit.addSeparator();

		// Delete Item
		JMenuItem menuItem = appActionList.getAction("Delete Item").getMenuItem();
		menuEdit.add(menuItem);

		// Delete and empty Item
		menuItem = appActionList.getAction("Delete and Empty Item").getMenuItem();
		menuEdit.add(menuItem);

		// Retract
		menuItem = appActionList.getAction("Retract").getMenuItem();
		menuEdit.add(menuItem);

		// Retract and delete
		menuItem = appActionList.getAction("Retract and Delete").getMenuItem();
		menuEdit.add(menuItem);

		// Delete Sent Item
		menuItem = appActionList.getAction("Delete Sent Item").getMenuItem();
		menuEdit.add(menuItem);

		// Empty Item
		menuItem = appActionList.getAction("Empty Item").getMenuItem();
		menuEdit.add(menuItem);

		// Undelete Item
		menuItem = appActionList.getAction("Undelete Item").getMenuItem();
		menuEdit.add(menuItem);

		// Empty trash
		menuItem = appActionList.getAction("Empty Trash").getMenuItem();
		menuEdit.add(menuItem);

		menuEdit.addSeparator();

		// Edit folders
		menuItem = appActionList.getAction("Edit Folders").getMenuItem();
		menuEdit.add(menuItem);

		menuEdit.addSeparator();

		menuEdit.add(appActionList.getAction("find text").getMenuItem());
		menuEdit.add(appActionList.getAction("find next").getMenuItem());
		menuEdit.add(appActionList.getAction("find previous").getMenuItem());
	}

	private void buildView() {
		JMenu menu = new MnemonicMenu(StringResources.TOOLBAR);
		// The blank icon is set on every platform except Mac, and the same check is repeated for
		// each submenu built here.
		if (!OS.isMacOS()) {
			menu.setIcon(GWIcons.EMPTY_ICON);
		}
		// The cast throws ClassCastException unless the "Main Toolbar" action is an
		// ActionSwitchMainToolBar. The toolbar name and display name are set on that shared action
		// object, so they apply wherever the same action is used.
		ActionSwitchMainToolBar actionMain = ((ActionSwitchMainToolBar) appActionList
				.getAction("Main Toolbar"));
		actionMain.setToolBarName("MAIN_TOOLBAR_VISIBLE");
		actionMain.putValue(javax.swing.Action.NAME, StringResources.MAIN);
		JMenuItem menuItemTB = actionMain.getMenuItem();
		menu.add(menuItemTB);
		menuItemTB = appActionList.getAction("TOOLBAR QV").getMenuItem();
		menu.add(menuItemTB);
		menuItemTB = appActionList.getAction("Folder Context Toolbar").getMenuItem();
		menu.add(menuItemTB);

		JMenu menu2 = new MnemonicMenu(StringResources.MENU_QUICKVIEW);
		if (!OS.isMacOS()) {
			menu2.setIcon(GWIcons.EMPTY_ICON);
		}
		menuItemTB = appActionList.getAction("QuickView Toolbar").getMenuItem();
		menu2.add(menuItemTB);
		menuItemTB = appActionList.getAction("Attachment Window").getMenuItem();
		menu2.add(menuItemTB);
		menuItemTB = appActionList.getAction("Long Folder List").getMenuItem();
		menu2.add(menuItemTB);

		// The inserts use explicit positions 0 to 9 ahead of the View menu's existing entries, and
		// each position assumes the earlier inserts happened. The resulting order is: Toolbar
		// submenu, QuickViewer, separator, QuickView submenu, separator, previous unread, next
		// unread, separator, Go Today, separator.
		menuView.insert(menu, 0);

		JMenuItem menuItem = appActionList.getAction("QuickViewer").getMenuItem();
		menuView.insert(menuItem, 1);
		menuView.insertSeparator(2);
		menuView.insert(menu2, 3);
		menuView.insertSeparator(4);

		menuItem = appActionList.getAction("Select Prev Unread Item").getMenuItem();
		menuView.insert(menuItem, 5);

		menuItem = appActionList.getAction("Select Next Unread Item").getMenuItem();
		menuView.insert(menuItem, 6);
		menuView.insertSeparator(7);

		menuItem = appActionList.getAction("Go Today").getMenuItem();
		menuView.insert(menuItem, 8);
		menuView.insertSeparator(9);
	}

	private void buildActions() {
		rebuildItemActionsMenu(menuActions, appActionList, false);
	}

	private void buildFile() {
		rebuildFileNewWithFolder(subMenuNew, appActionList);

		// Open archive
		JMenuItem menuItem = appActionList.getAction("Open Archive").getMenuItem();
		menuFile.add(menuItem);

		// Open backup
		menuItem = appActionList.getAction("open backup").getMenuItem();
		menuFile.add(menuItem);

		// Save
		menuItem = appActionList.getAction("Save AbstractGWItem").getMenuItem();
		menuFile.add(menuItem);

		// Proxy
		menuItem = appActionList.getAction("Proxy").getMenuItem();
		menuFile.add(menuItem);

		// Properties
		menuItem = appActionList.getAction("AbstractGWItem Properties").getMenuItem();
		menuFile.add(menuItem);

		menuFile.addSeparator();

		// Print
		menuItem = appActionList.getAction("Print").getMenuItem();
		menuFile.add(menuItem);

		// Print calendar
		menuItem = appActionList.getAction("Print Calendar").getMenuItem();
		menuFile.add(menuItem);

		menuFile.addSeparator();

		JMenu subMenuMode = new MnemonicMenu(StringResources.MENU_MODE);
		if (!OS.isMacOS()) {
			subMenuMode.setIcon(GWIcons.EMPTY_ICON);
		}
		// Putting Online and Caching in one ButtonGroup means selecting one mode deselects the
		// other.
		ButtonGroup buttonGroup = new ButtonGroup();

		menuItem = appActionList.getAction("Online").getMenuItem();
		buttonGroup.add(menuItem);
		subMenuMode.add(menuItem);

		menuItem = appActionList.getAction("Caching").getMenuItem();
		buttonGroup.add(menuItem);
		subMenuMode.add(menuItem);
		menuFile.add(subMenuMode);
		menuFile.addSeparator();

		// Exit
		if (OS.isMacOS()) {
			miExit = appActionList.getAction("Close Frame").getMenuItem();
		} else {
			// if it's not Mac, use the exit-action
			miExit = GWClient.getGwClientActionList().getAction("Exit").getMenuItem();
		}

		// Whichever item was chosen above is kept in miExit and always goes last in the File menu.
		menuFile.add(miExit);
	}

	private void buildTools() {
	}

	private void rebuildFolderActionsMenu(GWMenu menu, ApplicationFrameActionList appActionList) {
		// Clearing first prevents entries from the item or multiple-items layouts from piling up
		// when the state switches back and forth.
		menu.removeAll();
		menu.add(appActionList.getAction("New Folder").getMenuItem());
		menu.add(appActionList.getAction("Rename Folder").getMenuItem());
		menu.add(appActionList.getAction("Folder Sharing").getMenuItem());
	}

	private void rebuildMultipleItemsActionsMenu(GWMenu menu, ApplicationFrameActionList appActionList) {
		menu.removeAll();

		JMenuItem menuItem = appActionList.getAction("Restore").getMenuItem();
		menu.add(menuItem);

		menuItem = appActionList.getAction("Move to Archive").getMenuItem();
		menu.add(menuItem);

		menuItem = appActionList.getAction("Read Later").getMenuItem();
		menu.add(menuItem);

		menuItem = appActionList.getAction("Mark Read").getMenuItem();
		menu.add(menuItem);

		menuItem = appActionList.getAction("Mark Private").getMenuItem();
		menu.add(menuItem);

		menu.addSeparator();

		menuItem = appActionList.getAction("Show in checklist").getMenuItem();
		menu.add(menuItem);
	}

	/**
	 * Sets the menubar to the given state; some elements are changed
	 * (f.ex. Delete Item / Delete folder)
	 * 
	 * @param state
	 */
	public void setState(int state) {
		// currentState starts at 1, and build already produced the single-item layout, so
		// setState(1) right after construction does nothing. Values other than 0 and 2 take the
		// item layout but are stored as given. For example, setState(5) from state 1 rebuilds the
		// item layout and stores 5, and a later setState(1) rebuilds it again.
		if (currentState != state) {
			switch (state) {
				case 0: {
					setFolderState();
					break;
				}
				case 2: {
					setMultipleItemsState();
					break;
				}
				default: {
					setItemState();
					break;
				}
			}

			// The state is recorded only after the menus have been changed, and only when it
			// differed.
			currentState = state;
		}

	}

	private void setFolderState() {
		rebuildFolderActionsMenu(menuActions, appActionList);
		// Removing before inserting keeps the menu length unchanged. Later swaps therefore still
		// find the folder or item entry at position 5.
		menuEdit.remove(5);
		menuEdit.insert(appActionList.getAction("Delete Folder").getMenuItem(), 5);
		menuFile.remove(5);
		menuFile.insert(appActionList.getAction("Folder Properties").getMenuItem(), 5);
	}

	private void setItemState() {
		// buildActions repeats the construction-time call, bringing back the single-item Actions
		// menu after the folder or multiple-items layout.
		buildActions();
		menuEdit.remove(5);
		menuEdit.insert(appActionList.getAction("Delete Item").getMenuItem(), 5);
		menuFile.remove(5);
		menuFile.insert(appActionList.getAction("AbstractGWItem Properties").getMenuItem(), 5);
	}

	private void setMultipleItemsState() {
		// Only the Actions menu differs from the single-item layout. Position 5 of Edit and File
		// gets the same item entries as in setItemState.
		rebuildMultipleItemsActionsMenu(menuActions, appActionList);
		menuEdit.remove(5);
		menuEdit.insert(appActionList.getAction("Delete Item").getMenuItem(), 5);
		menuFile.remove(5);
		menuFile.insert(appActionList.getAction("AbstractGWItem Properties").getMenuItem(), 5);
	}

	public GWMenu add(GWMenu menu) {
		// the lightweight popup is disabled when an external html viewer is used
		if (GWClient.USE_EXTERNAL_HTML_VIEWER()) {
			menu.getPopupMenu().setLightWeightPopupEnabled(false);
		}
		
		// The check applies only to menus added through this GWMenu overload. Other add methods of
		// the bar skip it.
		return super.add(menu);
	}
}
