/*
 * Abstract base for actions that open a new posted item in a compose frame. registerListeners
 * attaches three listeners at the frame level of the action list: a storage mode change enables
 * the action only in normal mode, a folder selection stores the event data as the MVC model that
 * subclasses read, and the installation of a proxy data store re-evaluates enablement through the
 * subclass's checkAccess. doOpenItem builds a FrameComposePostedItem for the item, shows it, then
 * sends NEW_WINDOW_CREATED to its controller.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.frames.compose.FrameComposePostedItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import org.apache.log4j.Logger;

/**
 * This action creates and open a new (unsent) New Posted  item
 */
public abstract class ActionNewPostedItem extends AppAction
{
	private static Logger logger = Logger.getLogger(ActionNewPostedMail.class);
	
	public ActionNewPostedItem( ActionList actionList, AppActionModel actionMode )
	{
        super( actionList, actionMode );
	}

	 /**
	  * Here the access test is consulted only when a PROXY_DATA_STORE_INSTALLED event arrives.
	  */
	 protected abstract boolean checkAccess();

    /**
     * The frame is shown before command NEW_WINDOW_CREATED is dispatched to its controller.
     */
    protected void doOpenItem(AbstractItem item)
    {
        FrameComposePostedItem dlg = new FrameComposePostedItem(item,GWClient.getApplication(),false,null, false, getUserGuid());
        dlg.showMe();
        GlobalCommand command = new GlobalCommand(Commands.NEW_WINDOW_CREATED,dlg);
        dlg.getController().processCommand( command );
    }

    protected void registerListeners()
    {

        Level frameLevel=LevelManager.getInstance().getFrameLevel(this.getActionList().getLevel());

        STORE_MODE_CHANGED_Listener storeModeChangedListener =new STORE_MODE_CHANGED_Listener();
        AppEventManager.getInstance().addListener(frameLevel,Commands.STORE_MODE_CHANGED,storeModeChangedListener);

        FOLDER_SELECTED_Listener folderSelectedListener =new FOLDER_SELECTED_Listener();
        AppEventManager.getInstance().addListener(frameLevel,Commands.FOLDER_SELECTED,folderSelectedListener);

        PROXY_DATA_STORE_INSTALLED_Listener proxyDataStoreInstalledListener =new PROXY_DATA_STORE_INSTALLED_Listener();
        AppEventManager.getInstance().addListener(frameLevel,Commands.PROXY_DATA_STORE_INSTALLED,proxyDataStoreInstalledListener);
    }
	

    private class STORE_MODE_CHANGED_Listener extends AppEventListener
    {
        public void handle(AppEvent e)
        {
            // The event data must be a StorageMode for this cast to succeed.
            StorageMode storageMode =(StorageMode)e.getData();
            setEnabled(storageMode.isNormal());
        }
    }

    private class FOLDER_SELECTED_Listener extends AppEventListener
    {
        public void handle(AppEvent e)
        {
            // The raw event data is stored unchecked; subclasses cast it to AbstractFolder when
            // composing items.
            setMVCModel(e.getData());
        }
    }

    private class PROXY_DATA_STORE_INSTALLED_Listener extends AppEventListener
    {
        public void handle(AppEvent e)
        {
            // The qualified this makes clear that the enclosing action's enabled state is updated.
            ActionNewPostedItem.this.setEnabled(checkAccess());
        }
    }
}
