/*
 * Base for this package's edit-menu actions. Each action starts disabled and follows selection
 * events. Once its listener is registered on the controller's level, every CE_ITEM_SELECTED event
 * enables or disables the action and stores the event data as its MVC model, which subclasses read
 * in performAction to build their commands.
 */
package com.novell.gw.jclient.application.controls.popedit.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

abstract class AbstractCEAction extends AppAction {
    private static Logger logger = Logger.getLogger(AbstractCEAction.class);

    AbstractCEAction(ActionList actionList, AppActionModel actionModel) {
        super(actionList, actionModel);
        // The action stays disabled until a selection event arrives with non-null data.
        setEnabled(false);
    }

    protected void performAction(ActionEvent e) {
    }

    protected void registerListeners() {
        Level level = getController().getLevel();
        AppEventListener appEventListener = new CE_ITEM_SELECTED_Listener();
        AppEventManager appEvMgr = AppEventManager.getInstance();
        appEvMgr.addListener(level, Commands.CE_ITEM_SELECTED, appEventListener);
    }

    private class CE_ITEM_SELECTED_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            Object obj = event.getData();
            // Null data means nothing is selected. The action is disabled, and the model below is
            // set to null as well.
            if (obj == null) AbstractCEAction.this.setEnabled(false);
            else AbstractCEAction.this.setEnabled(true);
            AbstractCEAction.super.setMVCModel(obj);
        }
    }
}
