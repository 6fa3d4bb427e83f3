package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;
import com.novell.gw.jclient.bl.impl.cache.ItemsCache;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.ItemListsCache;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionRefresh extends AppAction {

    private static Logger logger = Logger.getLogger(ActionRefresh.class);

    public ActionRefresh(ApplicationFrameActionList actionFrameActionList) {
        super(actionFrameActionList, new AppActionModel("Refresh", StringResources.ACTION_REFRESH, ImageResources.ACT_REFRESH));
        appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
    }

    protected void performAction(ActionEvent e) {
        // The model is the last folder from event FOLDER_SELECTED; before any folder is selected it is null,
        // and null takes the else branch.
        AbstractFolder folder = (AbstractFolder) getMVCModel();

        // Query folders rerun their query through the named action instead of clearing caches.
        if (folder instanceof QueryFolder) {
            // call special handle for the query folder
            getActionList().performAction("start query folder");
        } else {
            // Only the current user's item, folder and item-list caches are cleared, keyed by
            // GUID, and this happens before commands RELOAD_TREE and CALENDAR_ITEMS_REFRESH, so those commands run against
            // emptied caches.
            String guid = ControlsUtils.getUserGuid(getActionList());
            ItemsCache.clear(guid);
            FoldersCache.clear(guid);
            ItemListsCache.clear(guid);
            getController().processCommand(new GlobalCommand(Commands.RELOAD_TREE));
            getController().processCommand(new GlobalCommand(Commands.CALENDAR_ITEMS_REFRESH));
        }
    }

    protected void registerListeners() {
        Level appFrameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());

        FOLDER_SELECTED_Listener folder_SELECTED_Listener = new FOLDER_SELECTED_Listener();
        AppEventManager.getInstance().addListener(appFrameLevel, Commands.FOLDER_SELECTED, folder_SELECTED_Listener);
    }

    class FOLDER_SELECTED_Listener extends AppEventListener {

        public void handle(AppEvent appEvent) {
            AbstractFolder folder = (AbstractFolder) appEvent.getData();
            // This only records the folder; the enabled state is never changed here.
            setMVCModel(folder);
        }
    }
}
