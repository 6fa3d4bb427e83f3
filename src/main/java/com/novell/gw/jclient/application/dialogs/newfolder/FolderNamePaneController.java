/*
 * Subscribes the name pane to the folder-type-changed command and passes each event's data to the
 * pane, which then rebuilds its placeholder folder.
 */
package com.novell.gw.jclient.application.dialogs.newfolder;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

class FolderNamePaneController
    extends MVCController
{
    public FolderNamePaneController(MVCView view, MVCController parentController)
    {
        super(view, parentController);
    }

    protected void initListeners()
    {
        // Listens at the Level of the frame this controller belongs to, so type changes raised in
        // that frame reach the pane.
        Level level = LevelManager.getInstance().getFrameLevel(getLevel());
        // folder type changed in the create folder dialog
        new AppEventListenerDescriptor(level, Commands.CREATE_FOLDER_TYPE_CHANGED, new CREATE_FOLDER_TYPE_CHANGED_listener());
    }

   private class CREATE_FOLDER_TYPE_CHANGED_listener extends AppEventListener
   {
       public void handle(AppEvent e)
       {
           // The view is the FolderNamePane given to the constructor, and the data is passed
           // through unchanged.
           getMVCView().setMVCModel(e.getData());
       }
   }

}
