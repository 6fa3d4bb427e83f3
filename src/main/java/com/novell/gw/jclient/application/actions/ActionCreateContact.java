/*
 * Adds a new entry to the selected address book in two steps: a dialog to choose the contact type,
 * then a details dialog for that type. The action starts disabled, and frame-level events enable
 * it for a writable selected book. They disable it for a read-only book or once a proxy data store
 * is installed.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.ContactDetailsDialog;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.SelectContactTypeDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class ActionCreateContact extends AppAction {
  private static Logger logger = Logger.getLogger(ActionCreateContact.class);

  public ActionCreateContact(ApplicationFrameActionList actionList) {
    super(actionList, new AppActionModel(
        "Add Directory Entry", StringResources.ACTION_ADD_D, ImageResources.ICON_ADDRESS_BOOK_NEW_ENTRY));
    // Stays disabled until DIRECTORY_SELECTED_Listener has supplied an address book as the model.
    setEnabled(false);
  }

  protected void performAction(ActionEvent e) {
    // The type dialog is disposed whether or not the user confirmed; the details dialog opens only
    // on a successful choice.
    SelectContactTypeDialog selectContactTypeDialog = new SelectContactTypeDialog((ApplicationFrame) getActionList().getMVCView());
    selectContactTypeDialog.showMe();
    if(selectContactTypeDialog.isActionCompleteSuccessfully()) {
      int contactType = selectContactTypeDialog.getContactType();
      // The model is the book last stored by DIRECTORY_SELECTED_Listener.
      AbstractAddressBook addressBook = (AbstractAddressBook) getMVCModel();

      // The details dialog is parented to the window that contains the action list's owner
      // component.
      ContactDetailsDialog contactDetailsDialog = ContactDetailsDialog.createContactDetailsDialog(
          SwingUtilities.getWindowAncestor(getActionList().getOwnerComponent()),
          addressBook, contactType);

      contactDetailsDialog.showMe();
    }
    selectContactTypeDialog.dispose();
  }

  private boolean checkCanCreate()
  {
    GWCommandManager gwcm = GWCommandManager.getInstance(getUserGuid());
    return (!gwcm.isProxyDataStore());
  }

  protected void registerListeners() {
    Level frameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());
    DIRECTORY_SELECTED_Listener directorySelectedListener = new DIRECTORY_SELECTED_Listener();
    // address book selected
    AppEventManager.getInstance().addListener(frameLevel, Commands.DIRECTORY_SELECTED, directorySelectedListener);
    STORE_MODE_CHANGED_Listener storeModeChangedListener = new STORE_MODE_CHANGED_Listener();
    // store mode changed
    AppEventManager.getInstance().addListener(frameLevel, Commands.STORE_MODE_CHANGED, storeModeChangedListener);
    PROXY_DATA_STORE_INSTALLED_Listener proxyDataStoreInstalledListener = new PROXY_DATA_STORE_INSTALLED_Listener();
    // proxy data store installed
    AppEventManager.getInstance().addListener(frameLevel, Commands.PROXY_DATA_STORE_INSTALLED, proxyDataStoreInstalledListener);
  }

  /**
   * Disables creation whatever the read-only state of the current book.
   */
  private class PROXY_DATA_STORE_INSTALLED_Listener extends AppEventListener {
    public void handle(AppEvent e) {
      ActionCreateContact.this.setEnabled(false);
    }
  }

  private class STORE_MODE_CHANGED_Listener extends AppEventListener {
    public void handle(AppEvent e) {
      // Re-reads the read-only state of the current model, so an address book must already have
      // been selected, or this call fails on a null model.
      AbstractAddressBook ab = (AbstractAddressBook) ActionCreateContact.this.getMVCModel();
      if (ab.isReadOnly()){
        ActionCreateContact.this.setEnabled(false);
      }
      else
        ActionCreateContact.this.setEnabled(true);
    }
  }
  
  private class DIRECTORY_SELECTED_Listener extends AppEventListener {
    public void handle(AppEvent e) {
      // The event data must be an AbstractAddressBook, or the cast throws; it becomes the target
      // of later creations.
      AbstractAddressBook ab = (AbstractAddressBook) e.getData();
      ActionCreateContact.super.setMVCModel(ab);
      if (ab.isReadOnly()){
          ActionCreateContact.this.setEnabled(false);
      }
      else{
          ActionCreateContact.this.setEnabled(true);
      }
    }
  }
}
