/*
 * Builds the search frame's menu bar on top of the menus the superclass provides, filling them
 * with menu items taken by key from the frame's action list. The constructor runs build() once,
 * which rebuilds the Actions menu first, then appends to File and then to Edit. Each method only
 * appends, so items land after whatever the inherited menus already hold. This class never changes
 * the menus after construction.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ApplicationFrameActionList;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

/**
 * This class represents the menu bar of the search frame.
 * 
 */
public class FrameSearchMenuBar extends ApplicationFrameMenuBar {

	/**
	 * the logger
	 */
	private static Logger logger = Logger
			.getLogger(FrameSearchMenuBar.class);

	public FrameSearchMenuBar(ApplicationFrameActionList appActionList) {
		super(appActionList);
		// build() reads the inherited menus and appActionList, so it has to run after
		// super(appActionList) has finished.
		build();
	}

	private void build() {
		buildActions();
		buildFile();
		buildEdit();
	}

	private void buildActions() {
		// The same superclass helper, with the same false argument, fills the main frame's Actions
		// menu for a single item.
		rebuildItemActionsMenu(menuActions, appActionList, false);
	}

	private void buildFile() {
		// The separator keeps the entries added below apart from anything the File menu already
		// holds.
		menuFile.addSeparator();

		// Save
		JMenuItem menuItem = appActionList.getAction("Save AbstractGWItem").getMenuItem();
		menuFile.add(menuItem);

		// Open Item
		menuItem = appActionList.getAction("Open Item").getMenuItem();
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

		// Exit
		miExit = appActionList.getAction("Close Frame").getMenuItem();
		menuFile.add(miExit);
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
	}
}
