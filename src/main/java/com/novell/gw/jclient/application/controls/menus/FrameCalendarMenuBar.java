/*
 * Extends the inherited application menu bar for a calendar window. The constructor lets the
 * superclass set up the menus first, then appends print and close items to File, puts the toolbar
 * and go-today items at the top of View, and refills Actions through the shared static helper.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ApplicationFrameActionList;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class FrameCalendarMenuBar extends ApplicationFrameMenuBar {

  private static Logger logger = Logger.getLogger(FrameCalendarMenuBar.class);

  public FrameCalendarMenuBar(ApplicationFrameActionList actions) {
    super(actions);
    buildFile();
    buildView();
    buildActions();
  }

  private void buildFile() {
    JMenuItem item;
    menuFile.addSeparator();

    item = appActionList.getAction("Print").getMenuItem();
    menuFile.add(item);

    item = appActionList.getAction("Print Calendar").getMenuItem();
    menuFile.add(item);

    menuFile.addSeparator();

    item = appActionList.getAction("Close Frame").getMenuItem();
    menuFile.add(item);
  }

  private void buildView() {
    JMenuItem item;

    // "Main Toolbar" is merged
    item = appActionList.getAction("Main Toolbar").getMenuItem();
    // Items go in at fixed positions 0 and 1, with a separator at 2, so they lead the View menu
    // above whatever it already held.
    menuView.insert(item, 0);

    // "Go Today" is merged
    item = appActionList.getAction("Go Today").getMenuItem();
    menuView.insert(item, 1);

    menuView.insertSeparator(2);
  }

  private void buildActions() {
    ApplicationFrameMenuBar.rebuildItemActionsMenu(menuActions, appActionList,
        false);
  }
}
