/*
 * Controller for the sharing pane. On listener setup it registers, at the frame level of its own
 * level, a handler for SHARED_LIST_TABLE_SELECT_ITEM events. The handler hands each event's data
 * to the view.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

public class SharingPropertyPaneController extends MVCController 
{ 
    static private Logger logger = Logger.getLogger(SharingPropertyPaneController.class);
    
    public SharingPropertyPaneController(MVCView view, MVCController parentController)
    { 
        super(view, parentController);
    } 

    protected void initListeners()
    {
        Level thisLevel =  LevelManager.getInstance().getFrameLevel(getLevel());
        
        AppEventListener listener = new SHARED_LIST_TABLE_SELECT_ITEM_listener();
        AppEventListenerDescriptor descriptor = new AppEventListenerDescriptor(thisLevel, 
        			Commands.SHARED_LIST_TABLE_SELECT_ITEM, listener);
        addListenerDescriptor(descriptor);
    }	
 
    private class SHARED_LIST_TABLE_SELECT_ITEM_listener extends AppEventListener
    {
        public void handle(AppEvent e)
        {
            // The view is the SharingPropertyPane, whose setMVCModel loads the selected entry's
            // rights and ignores any other data type.
            getMVCView().setMVCModel(e.getData());
        }
    }
}
