/*
 * Adds appointment entries to the compose menu bar. The superclass constructor first fills the
 * menus using the type string, then this class's build appends an all-day item and a Show
 * Appointment As submenu to Actions. The file, edit, view and tools builders here have empty
 * bodies, so only buildActions changes anything.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ApplicationFrameActionList;
import com.syreren.resources.GWIcons;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.mnemonic.MnemonicMenu;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class FrameComposeAppointmentMenuBar extends FrameComposeMenuBar {

  private static Logger logger = Logger
      .getLogger(FrameComposeAppointmentMenuBar.class);

  public FrameComposeAppointmentMenuBar(ApplicationFrameActionList actionList,
      String type) {
    super(actionList, type);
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

  }

  private void buildEdit() {

  }

  private void buildView() {

  }

  private void buildActions() {
    JMenuItem item;

    // The separator divides these entries from the Send, View Addresses and date entries that the
    // superclass constructor has already added.
    menuActions.addSeparator();

    // "All Day Event" is merged
    item = appActionList.getAction("All Day Event").getMenuItem();
    menuActions.add(item);

    // Show appointment as
    JMenu showAsMenu = new MnemonicMenu(StringResources.MENU_SHOW_APPOINTMENT_AS);

    // Add an empty icon so all menu items will be aligned on the left
    if (!OS.isMacOS()) {
      // The empty icon is skipped on macOS, matching how the other bars treat icons there.
      showAsMenu.setIcon(GWIcons.EMPTY_ICON);
    }

    // The four show-as items share one ButtonGroup, so selecting one deselects the others; Busy is
    // preselected as the starting choice.
    ButtonGroup showAsGroup = new ButtonGroup();

    item = appActionList.getAction("Show Appointment As Busy").getMenuItem();
    item.setSelected(true);
    showAsGroup.add(item);
    showAsMenu.add(item);

    item = appActionList.getAction("Show Appointment As Free").getMenuItem();
    showAsGroup.add(item);
    showAsMenu.add(item);

    item = appActionList.getAction("Show Appointment As Out Of Office")
        .getMenuItem();
    showAsGroup.add(item);
    showAsMenu.add(item);

    item = appActionList.getAction("Show Appointment As Tentative")
        .getMenuItem();
    showAsGroup.add(item);
    showAsMenu.add(item);

    // "Show Appointment As" is merged
    menuActions.add(showAsMenu);
  }

  private void buildTools() {

  }
}
