/*
 * Registered for frame-level folder selections, the action keeps the selected folder as its model
 * and is enabled only while that folder reports its calendar view as enabled. The folder is not
 * used when the action fires. Only the command carrying today's time is sent.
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
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/**
 * Moves the calendar view to today by sending command SELECTED_DATE_CHANGED with today's time to the controller.
 */
public class ActionGoToToday extends AppAction {
private static Logger logger = Logger.getLogger(ActionGoToToday.class);

    public ActionGoToToday(ActionList actionList) {
        super(actionList,
                new AppActionModel("Go Today",
                        StringResources.GO_TO_TODAY));

        // The shortcut is G combined with the platform's meta key from OS.getMetaKey. It is fixed,
        // and not read from the options as the delete key is.
        appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, OS.getMetaKey()));
    }

    protected void performAction(ActionEvent e) {
        // The command's data is the result of getToday().getTime(), taken at the moment the action
        // fires.
        Command cmd = new Command(Commands.SELECTED_DATE_CHANGED,
                GWCalendarUtils.getToday().getTime());

        getController().processCommand(cmd);
    }

    protected void registerListeners() {
        Level frameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());

        // Folder selected event
        AppEventListener listener = new FOLDER_SELECTED_Listener();
        AppEventManager.getInstance().addListener(frameLevel, Commands.FOLDER_SELECTED, listener);
    }

    class FOLDER_SELECTED_Listener extends AppEventListener {

        public void handle(AppEvent evt) {
            // Requires the event data to be a non-null AbstractFolder, because
            // isCalendarViewEnabled is called on it directly.
            AbstractFolder folder = (AbstractFolder) evt.getData();
            setMVCModel(folder);

            ActionGoToToday.this.setEnabled(folder.isCalendarViewEnabled());
        }
    }
}
