/*
 * Copies the selected directory entries into an address book the user picks in a
 * DirectoryListDialog. Frame-level events keep the MVC model current and turn the action on only
 * when a List of entries is selected. Selecting an address book instead stores the book and
 * disables the action.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.novell.gw.jclient.application.controls.addressbook.ABUtils;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.DirectoryListDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import java.awt.event.ActionEvent;
import java.util.List;

import org.apache.log4j.Logger;

public class ActionCopyDirectoryEntry extends AppAction {
  private static Logger logger = Logger.getLogger(ActionCopyDirectoryEntry.class);
  public ActionCopyDirectoryEntry(ActionList actionList) {
    super(actionList, new AppActionModel(
        "Copy Directory Entry", StringResources.ACTION_COPY_TO));
  }

  protected void performAction(ActionEvent e) {
    // The dialog is opened on the frame that owns this action's controller.
    DirectoryListDialog sfd = new DirectoryListDialog((ApplicationFrame) getController().getActionList().getMVCView());
    sfd.showMe();
    // Copying happens only when the dialog finished successfully; the cast to List holds because
    // ABSelectedListener enables the action only for List data.
    if(sfd.isActionCompleteSuccessfully()) {
      AbstractAddressBook destAddressBook = sfd.getSelectedAddressBook();
      ABUtils.copyContacts(destAddressBook, (List) getMVCModel(), getActionList().getOwnerComponent());
    }
  }

  /**
   * One ABSelectedListener serves both the address-book-select and directory-selected commands, so
   * the data type of each event decides the action's state.
   */
  protected void registerListeners() {
    Level frameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());
    ABSelectedListener abSelecteListener = new ABSelectedListener();
    // address book selected
    AppEventManager.getInstance().addListener(frameLevel, Commands.ADDRESS_BOOK_SELECT_DIRECTORY_ITEMS, abSelecteListener);
    // address book entries selected
    AppEventManager.getInstance().addListener(frameLevel, Commands.DIRECTORY_SELECTED, abSelecteListener);
    NoItemSelectedListener noItemSelectedListener = new NoItemSelectedListener();
    // no address book entry selected
    AppEventManager.getInstance().addListener(frameLevel, Commands.ADDRESS_BOOK_NO_ITEM_SELECTED, noItemSelectedListener);
  }

  /**
   * Disables the action but leaves the previous model in place.
   */
  private class NoItemSelectedListener extends AppEventListener {
    public void handle(AppEvent e) {
      ActionCopyDirectoryEntry.this.setEnabled(false);
    }
  }
  
  private class ABSelectedListener extends AppEventListener {

    public void handle(AppEvent e) {
      // An AbstractAddressBook disables the action, and a List enables it; both are stored as the
      // model, and any other data type throws IllegalArgumentException.
      Object ob = e.getData();
      if(ob instanceof AbstractAddressBook) {
        ActionCopyDirectoryEntry.this.setEnabled(false);
        ActionCopyDirectoryEntry.super.setMVCModel(ob);
      }
      else if(ob instanceof List) {
        ActionCopyDirectoryEntry.this.setEnabled(true);
        ActionCopyDirectoryEntry.super.setMVCModel(ob);
      }
      else
        throw new IllegalArgumentException();
    }
  }
}
