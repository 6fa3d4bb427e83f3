/*
 * Keeps an attachment action enabled only while its frame has an attachment selected or focused.
 * registerListeners subscribes one SelectFocusListener at the frame level to both events. The
 * listener's handler either stores the event's attachment as the action's mvcModel and enables the
 * action, or clears the model and disables it.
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
import com.novell.gw.jclient.bl.om.items.GWAttachment;

import org.apache.log4j.Logger;

public abstract class AbstractAttachmentAction extends AppAction {
    private static Logger logger = Logger.getLogger(AbstractAttachmentAction.class);

    public AbstractAttachmentAction(ActionList actionList, AppActionModel model) {
        super(actionList, model);
    }

    protected void registerListeners() {
        // Listeners register on the frame level found from the action list's level, so events of
        // this frame reach them.
        Level frameLevel = LevelManager.getInstance().getFrameLevel(
                getActionList().getLevel());
        // Listen selection dependent events on this folder view
        SelectFocusListener l = new SelectFocusListener();
        // One listener serves both event ATTACHMENT_SELECTED and event ATTACHMENT_FOCUSED.
        AppEventManager.getInstance().addListener(frameLevel,
                Commands.ATTACHMENT_SELECTED, l);
        AppEventManager.getInstance().addListener(frameLevel,
                Commands.ATTACHMENT_FOCUSED, l);
    }

    /**
     * Listens for Selection Changes *
     */
    private class SelectFocusListener extends AppEventListener {
        public void handle(AppEvent e) {
            Object data = e.getData();

            // enabled only when an attachment is selected
            if ((data != null) && data instanceof GWAttachment) {
                // The model and the enabled state change together here, so enabling comes with an
                // attachment model.
                mvcModel = data;
                setEnabled(true);
            } else {
                // Any other payload, null included, clears the model and disables the action, for
                // example a focus event that carries no attachment.
                mvcModel = null;
                setEnabled(false);
            }
        }
    }
}
