/*
 * Fills the inherited menus for a window that posts an item, shaping them by two constructor
 * values: whether an existing item is being modified, and the item's type string. Both values are
 * stored before build runs, because the file and actions builders read them. File offers a
 * save-item action when modifying and a save-draft action otherwise. Actions adds navigation and
 * delete entries only when modifying, a complete entry only for tasks, and date entries for
 * appointments, tasks and notes. View is cleared and rebuilt, while the other menus are appended
 * to.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ApplicationFrameActionList;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class FrameComposePostedMenuBar extends ApplicationFrameMenuBar {

  private static Logger logger = Logger
      .getLogger(FrameComposePostedMenuBar.class);

  /**
   * The false initializer is overwritten by the constructor before build reads the field.
   */
  private boolean modify = false;

  private String itemType;

  public FrameComposePostedMenuBar(ApplicationFrameActionList actionList,
      boolean modifyP, String itemTypeP) {
    super(actionList);
    this.modify = modifyP;
    this.itemType = itemTypeP;
    build();
  }

  private void build() {
    buildFile();
    buildEdit();
    buildView();
    buildActions();
    buildTools();
  }

  private void buildFile() {
    JMenuItem item;
    menuFile.addSeparator();
    // Exactly one of the two save actions fills the same slot after the separator.
    if (modify) {
      item = appActionList.getAction("Save AbstractGWItem").getMenuItem();
    }
    else {
      item = appActionList.getAction("Save Draft").getMenuItem();
    }
    menuFile.add(item);
    item = appActionList.getAction("Attach File").getMenuItem();
    menuFile.add(item);

    menuFile.addSeparator();
    item = appActionList.getAction("Print Composed Item").getMenuItem();
    menuFile.add(item);

    menuFile.addSeparator();
    item = appActionList.getAction("Cancel Frame").getMenuItem();
    menuFile.add(item);
  }

  private void buildEdit() {
    JMenuItem item;
    menuEdit.addSeparator();

    item = appActionList.getAction("find text").getMenuItem();
    menuEdit.add(item);
    item = appActionList.getAction("find next").getMenuItem();
    menuEdit.add(item);
    item = appActionList.getAction("find previous").getMenuItem();
    menuEdit.add(item);
  }

  private void buildView() {
    // The superclass's View entries are dropped, leaving only the toolbar and text-format entries.
    menuView.removeAll();

    // AbstractGWItem "Main Toolbar" menu item is merged
    JMenuItem item = appActionList.getAction("Main Toolbar").getMenuItem();
    menuView.add(item);
    menuView.addSeparator();

    item = appActionList.getAction("Plain Text").getMenuItem();
    menuView.add(item);
    item = appActionList.getAction("HTML Text").getMenuItem();
    menuView.add(item);
  }

  private void buildActions() {
    JMenuItem item;

    // Is this a new item or we are modifying an existing one?
    if (modify) {
      item = appActionList.getAction("Open Next").getMenuItem();
      menuActions.add(item);

      item = appActionList.getAction("Open Previous").getMenuItem();
      menuActions.add(item);

      menuActions.addSeparator();
    }

    // Task? complete
    if (itemType.equals("Task")) {
      item = appActionList.getAction("Complete").getMenuItem();
      menuActions.add(item);

      menuActions.addSeparator();
    }

    // Add post
    item = appActionList.getAction("Post").getMenuItem();
    menuActions.add(item);

    // Type strings are compared case-sensitively. With modify true and type Task, Actions reads:
    // Open Next, Open Previous, separator, Complete, separator, Post, separator, Set Date,
    // Recuring Date, separator, delete.
    if (itemType.equals("Appointment") || itemType.equals("Task")
        || itemType.equals("Note")) {
      // Other actions
      menuActions.addSeparator();
      item = appActionList.getAction("Set Date").getMenuItem();
      menuActions.add(item);
      item = appActionList.getAction("Recuring Date").getMenuItem();
      menuActions.add(item);
    }

    // Add delete if it is an existing item
    if (modify) {
      menuActions.addSeparator();
      // Delete is offered only when modifying, set off by a separator from the post and date
      // entries above it.
      item = appActionList.getAction("deleteOpenItem").getMenuItem();
      menuActions.add(item);
    }

  }

  private void buildTools() {
    JMenuItem item = appActionList.getAction("Spell Checker").getMenuItem();
    menuTools.add(item);
  }
}
