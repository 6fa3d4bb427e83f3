package com.novell.gw.jclient.application.frames.addressbook;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.actions.AbstractAddressBookAction;
import com.novell.gw.jclient.application.actions.ActionCopyDirectoryEntry;
import com.novell.gw.jclient.application.actions.ActionCreateContact;
import com.novell.gw.jclient.application.actions.ActionCreateDirectory;
import com.novell.gw.jclient.application.actions.ActionDeleteContact;
import com.novell.gw.jclient.application.actions.ActionDeleteDirectories;
import com.novell.gw.jclient.application.actions.ActionDeleteDirectory;
import com.novell.gw.jclient.application.actions.ActionPrintAddressBook;
import com.novell.gw.jclient.application.actions.ActionRefreshDirectory;
import com.novell.gw.jclient.application.actions.ActionRenameAddressBook;
import com.novell.gw.jclient.application.actions.ActionSaveDirectoryAs;
import com.novell.gw.jclient.application.actions.ActionSaveGroup;
import com.novell.gw.jclient.application.actions.ActionShareAddressBook;
import com.novell.gw.jclient.application.actions.ActionViewContactDetails;
import com.novell.gw.jclient.application.frames.addressbook.actions.ActionNCCSearchOrder;

import org.apache.log4j.Logger;

/**
 * Action list for the address book frame. It adds the address book actions and reacts to directory
 * selection by swapping the view's model.
 */
public class FrameAddressBookActionList extends ApplicationFrameActionList {

   private static Logger logger = Logger.getLogger(FrameAddressBookActionList.class);
   /**
   * Creates a new FrameAddressBookActionList based on information from the given
   * <CODE>MVCView</CODE> and <CODE>MVCController</CODE>.
   *
   * @param mv the <CODE>MVCView</CODE>
   * @param mc the <CODE>MVCController</CODE>
   */
   public FrameAddressBookActionList(MVCView mv, MVCController mc) {
      super(mv, mc);
      // createActions looks up "New Appointment", "New Mail", "New Task" and "New Reminder Note"
      // by name, so it runs only after super(mv, mc). Each of those must be an
      // AbstractAddressBookAction, or the cast throws ClassCastException.
      createActions();
   }
   
   /**
   * Construct all actions for this list and mark the inherited send actions
   * as sent from the address book.
   */
   private void createActions() {
      addAction(new ActionViewContactDetails(this));
      addAction(new ActionCopyDirectoryEntry(this));
      addAction(new ActionSaveGroup(this));
      addAction(new ActionCreateDirectory(this));
      addAction(new ActionDeleteDirectories(this));
      addAction(new ActionRenameAddressBook(this));
      addAction(new ActionDeleteDirectory(this));
      addAction(new ActionCreateContact(this));
      addAction(new ActionDeleteContact(this));
      addAction(new ActionRefreshDirectory(this));
      addAction(new ActionSaveDirectoryAs(this));
      addAction(new ActionShareAddressBook(this));
      addAction(new ActionNCCSearchOrder(this));
      addAction(new ActionPrintAddressBook(this));
      
      ((AbstractAddressBookAction) getAction("New Appointment")).setSendingFromAddressBook(true);
      ((AbstractAddressBookAction) getAction("New Mail")).setSendingFromAddressBook(true);
      ((AbstractAddressBookAction) getAction("New Task")).setSendingFromAddressBook(true);
      ((AbstractAddressBookAction) getAction("New Reminder Note")).setSendingFromAddressBook(true);
      
   } //createActions
   
   /**
   * Registers the listener for directory selection events (id DIRECTORY_SELECTED).
   */
   protected void initListeners() {
      // OrganizationFilterAction listens for the same DIRECTORY_SELECTED id to update its enabled state. The listener is registered at this list's own level.
      DIRECTORY_SELECTED_Listener DIRECTORY_SELECTED_LISTENER = new DIRECTORY_SELECTED_Listener();
      addListenerDescriptor(new AppEventListenerDescriptor(getLevel(), 
                                                           Commands.DIRECTORY_SELECTED, 
                                                           DIRECTORY_SELECTED_LISTENER));
   } //initListeners
   
   /**
   * Sets the selected directory as the view's model.
   */
   private class DIRECTORY_SELECTED_Listener extends AppEventListener {
   
      public void handle(AppEvent event) {
         // Whatever the event carries becomes the view's model, with no type check, so the sender
         // of event DIRECTORY_SELECTED decides what the view shows.
         FrameAddressBookActionList.this.getMVCView().setMVCModel(event.getData());
      } //handle
   
   } // end innerclass DIRECTORY_SELECTED_Listener
}
