/*
 * Links the recipients list view to application events through the MVC framework. The view it is
 * built with, a RecipientsList that passes itself in, is returned cast by getList. A move event
 * hands its data unchanged to the list's setMVCModel. A remove event casts its data to a List and
 * passes it to removeRecipients. Both handlers act on the view object, so all list changes go
 * through the two view methods.
 */
package com.novell.gw.jclient.application.controls.addressbook.list;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import java.util.List;

import org.apache.log4j.Logger;

class RecipientsListController extends MVCController
{
  private static Logger logger = Logger.getLogger( RecipientsListController.class );

  public RecipientsListController( MVCView mvcView,
                                   MVCController parentController )
  {
    // RecipientsList passes itself as the view and its own parent controller as the parent.
    super( mvcView, parentController );
  }


  /**
   * Both listeners are registered at the frame level of this controller's level. Event MOVE_ENTRY_TO_RECIPIENTS_LIST adds or
   * reorders recipients, and REMOVE_ENTRY_FROM_RECIPIENTS_LIST removes them.
   */
  protected void initListeners()
  {
    // Both listeners use the same frame level, looked up once from this controller's level.
    Level level = LevelManager.getInstance().getFrameLevel( getLevel() );
    MOVE_ENTRY_TO_RECIPIENTS_LIST_Listener moveEntryToRecipientsListListener =
            new MOVE_ENTRY_TO_RECIPIENTS_LIST_Listener();
           addListenerDescriptor( new AppEventListenerDescriptor( level ,
            Commands.MOVE_ENTRY_TO_RECIPIENTS_LIST,
            moveEntryToRecipientsListListener ) );

    REMOVE_ENTRY_FROM_RECIPIENTS_LIST_Listener removeEntryFromRecipientsListListener =
            new REMOVE_ENTRY_FROM_RECIPIENTS_LIST_Listener();
    addListenerDescriptor( new AppEventListenerDescriptor( level ,
                                                           Commands.REMOVE_ENTRY_FROM_RECIPIENTS_LIST,
                                                           removeEntryFromRecipientsListListener ) );
  }

  private RecipientsList getList()
  {
    // The cast holds while the view stays the RecipientsList that created this controller.
    return ( RecipientsList ) getMVCView();
  }

  private class MOVE_ENTRY_TO_RECIPIENTS_LIST_Listener extends AppEventListener
  {
    public void handle( AppEvent event )
    {
      RecipientsList list = getList();
      // Data that is not a List is ignored by setMVCModel, so this handler never fails on the
      // cast.
      list.setMVCModel( event.getData() );
    }
  }

  private class REMOVE_ENTRY_FROM_RECIPIENTS_LIST_Listener extends AppEventListener
  {
    public void handle( AppEvent event )
    {
      RecipientsList list = getList();
      // Data that is not a List throws ClassCastException here; null fails inside removeRecipients
      // when it calls size.
      list.removeRecipients( ( List ) event.getData() );
    }
  }
}
