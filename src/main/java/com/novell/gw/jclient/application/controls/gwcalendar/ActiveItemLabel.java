/*
 * An item label that reacts to the mouse: a press selects the item if it is not already selected,
 * a double click runs the "Open Item" action, and a popup trigger shows the item popup menu.
 * Selection travels as a GWITEM_SELECTED command through an ActiveItemLabelController, built in
 * the constructor with the given action controller as its parent. That controller's action list
 * supplies both the Open Item action and the popup menu entries.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.novell.gw.jclient.application.commands.Attributes;
import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.menus.GWItemPopupMenu;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.apache.log4j.Logger;

/**
 * ActiveItemLabel is an item label capable of responding to user actions such as
 * double click (Open Item action) and showing popup menu.
 */
public class ActiveItemLabel extends StaticItemLabel implements MVCView {
  static private Logger logger = Logger.getLogger(ActiveItemLabel.class.getName());

  private ActiveItemLabelController controller;

  public ActiveItemLabel(boolean isItemSelected,
                         AbstractItem item,
                         Color selectedColor,
                         MVCController actionController,
                         boolean isMultiLine) {
    super(isItemSelected, item, selectedColor, isMultiLine);
    this.controller = new  ActiveItemLabelController(this, actionController);
    addMouseListener(new GWItemLabelMouseListener(this));
  }

  public void setController(MVCController controller) {
    // The cast means any controller passed here must be an ActiveItemLabelController, or a
    // ClassCastException is thrown.
    this.controller = (ActiveItemLabelController) controller;
  }

  public MVCController getController() {
    return controller;
  }

  /**
   * The model cannot be replaced; getMVCModel always returns the label's own item.
   */
  public void setMVCModel(Object model) {
  }

  public Object getMVCModel() {
    return this.getItem();
  }

  /**
   * Sends command GWITEM_SELECTED with the item and the FOCUSED flag, the same code the label controller
   * listens to as item selected.
   */
  public void select() {
    Command cmd = new Command(Commands.GWITEM_SELECTED, new ItemDescription(getItem()));
    cmd.setAttribute(Attributes.FOCUSED, Boolean.TRUE);
    getController().processCommand(cmd);
  }

  private static class GWItemLabelMouseListener extends MouseAdapter {
    private final ActiveItemLabel itemLabel;

    private GWItemLabelMouseListener(ActiveItemLabel itemLabel) {
      this.itemLabel = itemLabel;
    }

    public void mousePressed(MouseEvent e) {
      ActiveItemLabel itemLabel = this.itemLabel;
      // A label that is already selected sends no command, so repeated presses on it do not
      // re-broadcast the selection; the popup check still runs on every press.
      if(!itemLabel.isSelected())
        itemLabel.select();

      doPopup(e);
    }

    public void mouseClicked(MouseEvent e) {
      ActiveItemLabel itemLabel = this.itemLabel;
      // OS.isDoubleClick decides what counts as a double click, and any other click is ignored.
      if(!OS.isDoubleClick(e)) {
        return;
      }

      itemLabel.getController().getActionList().performAction("Open Item");
    }

    public void mouseReleased(MouseEvent e) {
      // Popup triggers are checked on both press and release because Swing platforms differ on
      // which of the two events reports isPopupTrigger.
      doPopup(e);
    }

    private void doPopup(MouseEvent e) {
      if(!e.isPopupTrigger()) {
        return;
      }

      ActiveItemLabel itemLabel = this.itemLabel;
      // A new menu is built for each trigger and shown at the mouse position, relative to the
      // component that received the event.
      GWItemPopupMenu.createGWItemPopupMenu(
          null, itemLabel.getItem(), itemLabel.getController().getActionList())
          .show(e.getComponent(), e.getX(), e.getY());
    }
  }
}
