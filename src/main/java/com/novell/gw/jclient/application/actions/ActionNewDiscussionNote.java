/*
 * Posted-mail variant labelled as a discussion note. It reuses all posted-mail behaviour and only
 * replaces the access check against the current user's data store.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import org.apache.log4j.Logger;

public class ActionNewDiscussionNote extends ActionNewPostedMail
{
      private static Logger logger = Logger.getLogger( ActionNewDiscussionNote.class) ;
      /**
       * @param actionList
       */
      public ActionNewDiscussionNote(ActionList actionList )
      {
          super(actionList, new AppActionModel("New Discussion Note", StringResources.DISCUSSION_NOTE));
      }
  
      /**
       * Passes 1, 1, 0 to the data store check, whereas the new-appointment action passes 1, 8, 0.
       */
      protected boolean checkAccess()
      {
          return GWCommandManager.getInstance(getUserGuid()).getCurrentDataStore().checkAccess(1, 1, 0);
      }
}
