/*
 * Builds the menu bar for an address book window: File, Edit, View and Help menus, each made of
 * actions looked up by name in the action list passed to the constructor. The constructor stores
 * that list before calling build, because every builder reads it. Some items keep their action's
 * own text, and others are relabeled with resource strings before they are added. On macOS the
 * close item keeps its action's text and icon, and the Help menu gets no About entry.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.syreren.resources.GWIcons;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.mnemonic.MnemonicMenu;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class FrameAddressBookMenuBar extends GWMenuBar {

  private static Logger logger = Logger
      .getLogger(FrameAddressBookMenuBar.class);

  /**
   * Source of every item in these menus; it is set once by the constructor before build runs.
   */
  private ActionList actionList;

  public FrameAddressBookMenuBar(ActionList actionList) {
    this.actionList = actionList;
    build();
  }

  /**
   * Menus are added left to right in this order, so reordering these calls reorders the bar.
   */
  private void build() {
    add(buildFileMenu());
    add(buildEditMenu());
    add(buildViewMenu());
    add(buildMenuHelp());
  }

  private JMenu buildFileMenu() {
    JMenu file = new MnemonicMenu(StringResources.MENU_FILE);
    file.add(actionList.getAction("Create Directory").getMenuItem());
    file.add(actionList.getAction("Delete Directories").getMenuItem());
    file.add(actionList.getAction("rename address book").getMenuItem());
    file.addSeparator();
    // The item variable is reused, and each item is relabeled with UIUtils.setText before it is
    // added, so the menu shows the send wording rather than the action's own text.
    JMenuItem item = actionList.getAction("New Mail").getMenuItem();
    UIUtils.setText(item, StringResources.ACTION_SEND_MAIL);
    file.add(item);
    item = actionList.getAction("New Appointment").getMenuItem();
    UIUtils.setText(item, StringResources.ACTION_SEND_APPOINTMENT);
    file.add(item);
    // These items are made by OS.createMenuItem from the action, rather than taken from the
    // action's getMenuItem.
    item = OS.createMenuItem(actionList.getAction("New Task"));
    UIUtils.setText(item, StringResources.ACTION_SEND_TASK);
    file.add(item);
    item = OS.createMenuItem(actionList.getAction("New Reminder Note"));
    UIUtils.setText(item, StringResources.ACTION_SEND_NOTE);
    file.add(item);
    file.addSeparator();
    item = OS.createMenuItem(actionList.getAction("Print Address Book"));
    UIUtils.setText(item, StringResources.ACTION_PRINT_D);
    file.add(item);
    file.addSeparator();
    file.add(actionList.getAction("NCC search Order").getMenuItem());
    file.addSeparator();
    item = actionList.getAction("Close Frame").getMenuItem();
    // Off macOS the close item reads as Exit and gets an empty icon so its text lines up with
    // items that have icons.
    if (!OS.isMacOS()) {
      UIUtils.setText(item, StringResources.ACTION_EXIT);
      item.setIcon(GWIcons.EMPTY_ICON);
    }
    file.add(item);
    return file;
  }

  private JMenu buildEditMenu() {
    JMenuItem item;
    JMenu edit = new MnemonicMenu(StringResources.MENU_EDIT);
    edit.add(actionList.getAction("Add Directory Entry").getMenuItem());
    // The details action is labeled Edit here, in both text and tooltip, while buildViewMenu
    // fetches the same named action again and sets its text to the details label.
    item = actionList.getAction("Directory Entry Details").getMenuItem();
    UIUtils.setText(item, StringResources.ACTION_EDIT);
    item.setToolTipText(StringResources.ACTION_EDIT);
    edit.add(item);
    edit.add(actionList.getAction("Copy Directory Entry").getMenuItem());
    edit.add(actionList.getAction("Remove Directory Entry").getMenuItem());
    edit.addSeparator();
    edit.add(actionList.getAction("Cut").getMenuItem());
    edit.add(actionList.getAction("Copy").getMenuItem());
    edit.add(actionList.getAction("Paste").getMenuItem());
    item = actionList.getAction("Select All").getMenuItem();
    // Passes 2 to UIUtils.setMnemonic for this item only; the other Edit items keep whatever
    // mnemonic their action supplies.
    UIUtils.setMnemonic(item, 2);
    edit.add(item);
    return edit;
  }

  private JMenu buildViewMenu() {
    JMenuItem item;
    JMenu view = new MnemonicMenu(StringResources.MENU_VIEW);
    item = actionList.getAction("Directory Entry Details").getMenuItem();
    UIUtils.setText(item, StringResources.ACTION_DETAILS);
    view.add(item);
    view.addSeparator();
    item = actionList.getAction("Refresh Directory").getMenuItem();
    UIUtils.setText(item, StringResources.ACTION_REFRESH);
    view.add(item);
    return view;
  }

  private JMenu buildMenuHelp() {
    JMenu help = new MnemonicMenu(StringResources.MENU_HELP);
    help.add(actionList.getAction("Help Topics").getMenuItem());
    help.add(actionList.getAction("User Guide").getMenuItem());
    help.addSeparator();
    help.add(actionList.getAction("Home Page").getMenuItem());
    // About and its separator are added only off macOS, so on macOS the Help menu ends with the
    // home page entry.
    if (!OS.isMacOS()) {
      help.addSeparator();
      help.add(actionList.getAction("About").getMenuItem());
    }
    return help;
  }
}
