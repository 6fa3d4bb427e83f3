package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.resources.GWIcons;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.event.ActionEvent;

/**
 * This class is an AppAction and it knows how to perform GW local database backup.
 * It checks the engine to decide if it needs to be enabled or disabled.
 */
public class ActionBackupMailBox extends AppAction {

  public ActionBackupMailBox(ActionList list) {
    super(list, new AppActionModel("backup mailbox", StringResources.BACKUP_MAILBOX));
    putValue(SMALL_ICON, GWIcons.EMPTY_ICON);
    // The initial state comes from whether the data store is caching. After that only the 800
    // event sets it, from the store mode together with the same caching check.
    GWCommandManager commandManager = GWCommandManager.getInstance(getUserGuid());
    boolean isCachingDataStore = commandManager.isCachingDataStore();
    setEnabled(isCachingDataStore);
  }

  protected void performAction(ActionEvent e) {
    GWCommandManager commandManager = GWCommandManager.getInstance(getUserGuid());
    // The backup runs through the command manager of this action's user.
    commandManager.performBackupOnDB(true, false);
  }

  protected void registerListeners() {
    AppEventManager eventManager = AppEventManager.getInstance();
    Level frameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());
    eventManager.addListener (frameLevel, 800, new STORE_MODE_CHANGED_Listener());
  }
  
  /**
   * Enables the action whenever the store mode is normal and the store is caching.
   */
  private class STORE_MODE_CHANGED_Listener extends AppEventListener {
	public void handle(AppEvent e) {
  	  StorageMode storeMode = (StorageMode) e.getData();
      setEnabled(storeMode.isNormal() && GWCommandManager.getInstance(getUserGuid()).isCachingDataStore());
	}
  }
}
