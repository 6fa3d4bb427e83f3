/*
 * Implements the Rules action on top of the shared item-action base. Whether it is enabled comes
 * from checkEnableOnSelect, which asks the current user's GWCommandManager about archive mode,
 * backup-database mode and data-store access. Overridden handlers record the opened folder and the
 * event data from MULTIPLE_ITEMS_SELECTED. performAction turns that recorded data into native
 * items and opens a RulesDialog with the folder. An extra listener checks enablement again when
 * the store mode changes or a proxy data store is installed.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.cache.IDObjectsCollection;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.novell.gw.engine.Item;
import com.novell.gw.jclient.application.actions.item.AbstractGWItemAction;
import com.novell.gw.jclient.application.dialogs.rules.RulesDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class implements <i>Rules...</i> action.
 *
 */
public class ActionRules extends AbstractGWItemAction {

    private static Logger logger = Logger.getLogger(ActionRules.class);

    /**
     * Set by handle_OPEN_FOLDER and null until an OPEN_FOLDER event arrives; it is passed to the
     * dialog unchanged.
     */
    private AbstractFolder folder;

    public ActionRules(ApplicationFrameActionList actionList) {
        super(actionList, new AppActionModel("Rules", StringResources.ACTION_RULES, ImageResources.ACT_RULES));
    }

    /**
     * All three conditions must hold. For example, archive true gives false whatever the access
     * check returns. All three calls run every time, because none of them is inside the return
     * expression.
     */
    protected boolean checkEnableOnSelect() {
        GWCommandManager commandManager = GWCommandManager.getInstance(getUserGuid());

        boolean archive = commandManager.isArchive();

        boolean backupDB = commandManager.isBackupDB();

        boolean hasAccess = commandManager.getCurrentDataStore().checkAccess(8, 0, 0);

        return (!archive && !backupDB && hasAccess);
    }

    protected void performAction(ActionEvent actionEvent) {
        // The action list's view is cast to ApplicationFrame to own the dialog; the folder and
        // item array are read at the moment the action is run.
        RulesDialog dlg = new RulesDialog((ApplicationFrame) getActionList().getMVCView(), folder, getSelectedItems());
        dlg.showMe();
    }

    /**
     * Maps the model to native items. An ItemDescription gives one element, and an
     * IDObjectsCollection of three entries gives three. Any other model, including null, gives an
     * empty array.
     */
    private Item[] getSelectedItems() {
        List nativeItems = new ArrayList();

        if (getMVCModel() instanceof ItemDescription) {
            AbstractItem abstractItem = ((ItemDescription) getMVCModel()).getItem();
            nativeItems.add(abstractItem.getNativeItem());
        } else if (getMVCModel() instanceof IDObjectsCollection) {
            IDObjectsCollection collection = (IDObjectsCollection) getMVCModel();

            for (int i = 0; i < collection.size(); i++) {
                // Each collection entry is cast to AbstractItem, so any other type there throws
                // ClassCastException.
                AbstractItem item = (AbstractItem) collection.getIDObjectAt(i);
                nativeItems.add(item.getNativeItem());
            }
        }
        // The zero-length typed array makes toArray return an Item[], so the cast succeeds.
        return (Item[]) nativeItems.toArray(new Item[0]);
    }

    protected void handle_MULTIPLE_ITEMS_SELECTED(AppEvent appEvent) {
        // The base class handling runs first, then the model is replaced with the event data that
        // getSelectedItems reads.
        super.handle_MULTIPLE_ITEMS_SELECTED(appEvent);
        setMVCModel(appEvent.getData());
    }

    protected void handle_OPEN_FOLDER(AppEvent appEvent) {
        super.handle_OPEN_FOLDER(appEvent);
        // The cast throws if the OPEN_FOLDER data is not an AbstractFolder; null is stored as is.
        folder = (AbstractFolder) appEvent.getData();
    }

    protected void registerListeners() {
        // Calling super first keeps whatever listeners the base class registers before adding the
        // store-mode listener.
        super.registerListeners();

        Level appFrameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());

        EnableListener listener = new EnableListener();

        // Events STORE_MODE_CHANGED and PROXY_DATA_STORE_INSTALLED share one listener that checks the enable conditions again.
        AppEventManager.getInstance().addListener(appFrameLevel, Commands.STORE_MODE_CHANGED, listener);
        AppEventManager.getInstance().addListener(appFrameLevel, Commands.PROXY_DATA_STORE_INSTALLED, listener);
    }

    private class EnableListener extends AppEventListener {

        public void handle(AppEvent appEvent) {
            // Runs the same three checks used on selection, so a mode change or a proxy data store
            // can enable or disable the action without a new selection.
            setEnabled(checkEnableOnSelect());
        }
    }
}
