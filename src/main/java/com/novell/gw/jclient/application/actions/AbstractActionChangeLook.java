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
import com.syreren.mvc.Command;

import java.awt.event.ActionEvent;

/**
 * Asks for a switch to lookType. TYPE_NEW and TYPE_CLASSIC are the values defined for it.
 */
public abstract class AbstractActionChangeLook extends AppAction {
    public static final int TYPE_NEW = 0;
    public static final int TYPE_CLASSIC = 1;
    protected int lookType;

    public AbstractActionChangeLook(ActionList actionList, AppActionModel model) {
        super(actionList, model);
    }

    protected void performAction(ActionEvent e) {
        // Command ACTION_CHANGE_LOOK_PERFORMED carries the requested look; this action listens for events with the same
        // id.
        actionList.processCommand(new Command(Commands.ACTION_CHANGE_LOOK_PERFORMED,
                new Integer(lookType)));
    }

    protected void registerListeners() {
        Level frameLevel = LevelManager.getInstance().getFrameLevel(
                getActionList().getLevel());
        // Listen for new Change Look events on this frame
        ChangeLookListener l = new ChangeLookListener();
        AppEventManager.getInstance().addListener(frameLevel,
                Commands.ACTION_CHANGE_LOOK_PERFORMED, l);
    }

    private class ChangeLookListener extends AppEventListener {
        public void handle(AppEvent e) {
            // Event data must be an Integer, or the cast throws ClassCastException.
            int type = ((Integer) e.getData()).intValue();

            // enable only when the announced look differs from this action's look
            if (type != lookType) {
                // This listener only ever enables the action; it never disables it.
                setEnabled(true);
            }
        }
    }
}
