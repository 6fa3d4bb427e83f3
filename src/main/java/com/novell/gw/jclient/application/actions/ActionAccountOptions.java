package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.frames.options.AccountOptionsFrame;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * Opens the account options frame. The enabled state follows two events on the global level: STORE_MODE_CHANGED
 * sets it from the store mode, and PROXY_DATA_STORE_INSTALLED always disables it.
 */
public class ActionAccountOptions extends AppAction {

  private static Logger logger = Logger.getLogger(ActionAccountOptions.class);

  public ActionAccountOptions() {
    super(null, new AppActionModel("Account Options", StringResources.ACCOUNT_OPTIONS, ImageResources.ICON_ACT_ACCOUNT_OPTIONS));
  }

  @Override
  protected void performAction(ActionEvent e) {
    AccountOptionsFrame accountOptionsFrame = AccountOptionsFrame.getInstance();
    // Saved frame state is applied before show, so the frame appears with it already in place.
    UIUtils.restoreFrameState(accountOptionsFrame);
    accountOptionsFrame.show();
  }

  /**
   * Register the proper listeners
   */
  protected void registerListeners() {
    AppEventManager eventManager = AppEventManager.getInstance();
    Level globalLevel = LevelManager.getInstance().getGlobalLevel();
    eventManager.addListener(globalLevel, Commands.STORE_MODE_CHANGED, new STORE_MODE_CHANGED_Listener());
    eventManager.addListener(globalLevel, Commands.PROXY_DATA_STORE_INSTALLED, new PROXY_DATA_STORE_INSTALLED_Listener());
  }

  private class STORE_MODE_CHANGED_Listener extends AppEventListener {
    public void handle(AppEvent e) {
      // The event data must be a StorageMode; any other payload fails this cast.
      StorageMode status = (StorageMode) e.getData();
      setEnabled (status.isNormal ());
    }
  }
  
  private class PROXY_DATA_STORE_INSTALLED_Listener extends AppEventListener {
    public void handle(AppEvent e) {
      // The event data is ignored; any PROXY_DATA_STORE_INSTALLED event turns the action off until a STORE_MODE_CHANGED event enables
      // it again.
      setEnabled(false);
    }
  }

}
