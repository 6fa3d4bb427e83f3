/*
 * Fills the inherited File, View, Actions, Tools and Edit menus for a window composing an item,
 * using actions looked up by name. The constructor calls super, stores the item type, and then
 * builds. The type must be set before build because buildActions compares it, and a null type
 * would throw there. View is cleared and rebuilt, while the other menus only get entries appended.
 * Subclasses run their own builders after this constructor returns, so their entries land after
 * these.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ApplicationFrameActionList;
import com.syreren.resources.GWIcons;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.mnemonic.MnemonicMenu;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class FrameComposeMenuBar extends ApplicationFrameMenuBar {

  private static Logger logger = Logger.getLogger(FrameComposeMenuBar.class);

  private String itemType;

  public FrameComposeMenuBar(ApplicationFrameActionList actionList,
      String itemTypeP) {
    super(actionList);
    this.itemType = itemTypeP;
    build();
  }

  /**
   * Each builder touches only its own menu, so this call order changes nothing inside any single
   * menu.
   */
  private void build() {
    buildFile();
    buildView();
    buildActions();
    buildTools();
    buildEdit();

  }

  private void buildEdit() {

    menuEdit.addSeparator();

    menuEdit.add(appActionList.getAction("find text").getMenuItem());
    menuEdit.add(appActionList.getAction("find next").getMenuItem());
    menuEdit.add(appActionList.getAction("find previous").getMenuItem());

    // The font action sits inside its own submenu; off macOS the submenu gets an empty icon so it
    // lines up with items that have icons.
    JMenu fontMenu = new MnemonicMenu(StringResources.FONT);
    if (!OS.isMacOS()) {
      fontMenu.setIcon(GWIcons.EMPTY_ICON);
    }
    fontMenu.add(appActionList.getAction("font").getMenuItem());
    // This separator is added before the submenu is attached, so it falls between the find items
    // and the Font submenu.
    menuEdit.addSeparator();
    menuEdit.add(fontMenu);

  }

  private void buildFile() {
    menuFile.addSeparator();
    menuFile.add(appActionList.getAction("Save Draft").getMenuItem());
    menuFile.add(appActionList.getAction("Attach File").getMenuItem());
    menuFile.addSeparator();

    menuFile.add(appActionList.getAction("Print Composed Item").getMenuItem());

    menuFile.addSeparator();

    menuFile.add(appActionList.getAction("Cancel Frame").getMenuItem());

  }

  private void buildView() {
    // Whatever the superclass put in View is discarded, so the menu holds only the toolbar and
    // text-format items.
    menuView.removeAll();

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
    item = appActionList.getAction("Send").getMenuItem();
    menuActions.add(item);

    item = appActionList.getAction("View Addresses").getMenuItem();
    menuActions.add(item);

    // Only the exact, case-sensitive strings Appointment, Task and Note get the date items; a type
    // of Mail, for example, gets just Send and View Addresses.
    if (itemType.equals("Appointment") || itemType.equals("Task")
        || itemType.equals("Note")) {
      // Other actions
      menuActions.addSeparator();
      item = appActionList.getAction("Set Date").getMenuItem();
      menuActions.add(item);
      item = appActionList.getAction("Recuring Date").getMenuItem();
      menuActions.add(item);
    }

  }

  private void buildTools() {
    JMenuItem item = appActionList.getAction("Spell Checker").getMenuItem();
    menuTools.add(item);
  }
}
