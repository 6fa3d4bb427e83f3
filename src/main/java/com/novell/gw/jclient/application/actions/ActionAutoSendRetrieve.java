/*
 * Toggles interval synchronisation in the account settings and mirrors its state in the selected
 * flag of the action's own menu item. The constructor reads the current setting through
 * EngineCommandManager to seed the item. performAction then flips the setting and the item
 * together. Events with id 800 on the frame level enable the action when the store mode is normal
 * and disable it otherwise.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.utils.OS;
import com.novell.gw.account.AccountSettings;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class ActionAutoSendRetrieve extends AppAction {
  private static Logger logger = Logger.getLogger(ActionAutoSendRetrieve.class);

  private JMenuItem menuItem;

  public ActionAutoSendRetrieve(ApplicationFrameActionList list) {
    super(list, new AppActionModel("Auto Send/Retrieve", StringResources.AUTO_SEND_RETRIEVE, 2));
    this.menuItem = OS.createMenuItem(this);
    AccountSettings settings = EngineCommandManager.getAccountSettings();
    menuItem.setSelected(settings.isIntervalSyncEnabled());
    showWithText();
  }

  @Override
  protected void performAction(ActionEvent e) {
    AccountSettings settings = EngineCommandManager.getAccountSettings();
    // The new value comes from the stored setting, not from the menu item. For example, if the
    // setting is true, a click writes false and deselects the item.
    boolean newValue = !settings.isIntervalSyncEnabled();
    settings.setIntervalSyncEnabled(newValue);
    menuItem.setSelected(newValue);
  }

  /**
   * Get the menu item for this action.
   * 
   * @return The new JMenuItem
   */
  public JMenuItem getMenuItem() {
    return menuItem;
  }


  /**
   * Get notified when store mode is changed (online/offline).
   */
  protected void registerListeners()  {
    AppEventManager eventManager = AppEventManager.getInstance();
    Level frameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());
    eventManager.addListener (frameLevel, 800, new STORE_MODE_CHANGED_Listener());
  }

  private class STORE_MODE_CHANGED_Listener extends AppEventListener {
    public void handle(AppEvent e) {
      // The event data must be a StorageMode; any other type fails the cast.
      StorageMode storeMode = (StorageMode) e.getData();
      setEnabled (storeMode.isNormal());
    }
  }
}
