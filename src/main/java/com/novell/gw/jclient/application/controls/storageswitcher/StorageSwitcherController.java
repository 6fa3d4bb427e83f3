/*
 * Connects the storage switcher to application events. initListeners registers four listeners at
 * the frame level of this controller's level. Each listener forwards its event to a
 * StorageSwitcher method: a store-mode change goes to switchStoreMode, the online and caching
 * switch commands go to updateMode, and an installed proxy store goes to setProxyMode.
 */
package com.novell.gw.jclient.application.controls.storageswitcher;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.actions.StorageMode;

import org.apache.log4j.Logger;

public class StorageSwitcherController extends MVCController {
    private static Logger logger = Logger.getLogger(StorageSwitcherController.class);


    public StorageSwitcherController(MVCView view, MVCController parent) {
        super(view, parent);
    }

    protected void initListeners() {
        Level frameLevel = LevelManager.getInstance().getFrameLevel(getLevel());

        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.STORE_MODE_CHANGED, new STORE_MODE_CHANGED_listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.ACTION_SWITCH_ONLINE_PERFORMED, new ACTION_SWITCH_ONLINE_PERFORMED_listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.ACTION_SWITCH_CACHING_PERFORMED, new ACTION_SWITCH_CACHING_PERFORMED_listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.PROXY_DATA_STORE_INSTALLED, new PROXY_DATA_STORE_INSTALLED_listener()));
    }

    private StorageSwitcher getStorageSwitcher() {
        // Assumes the view passed to the constructor is a StorageSwitcher. Any other view makes
        // this cast throw ClassCastException.
        return (StorageSwitcher) getMVCView();
    }

    private class STORE_MODE_CHANGED_listener extends AppEventListener {
        public void handle(AppEvent event) {
            // The event data must be a StorageMode, otherwise the cast throws.
            getStorageSwitcher().switchStoreMode((StorageMode) event.getData());
        }
    }

    private class ACTION_SWITCH_ONLINE_PERFORMED_listener extends AppEventListener {
        public void handle(AppEvent event) {

            // The event data is ignored. updateMode reads the engine's current mode directly, so
            // the same call serves both the online and the caching switch.
            getStorageSwitcher().updateMode();
        }
    }

    private class ACTION_SWITCH_CACHING_PERFORMED_listener extends AppEventListener {
        public void handle(AppEvent event) {

            getStorageSwitcher().updateMode();
        }
    }

    private class PROXY_DATA_STORE_INSTALLED_listener extends AppEventListener {
        public void handle(AppEvent event) {
            // The display name carried by the event is not used. Only the proxy label and check
            // state change.
            getStorageSwitcher().setProxyMode();
        }
    }
}
