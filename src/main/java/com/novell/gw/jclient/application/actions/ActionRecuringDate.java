/*
 * Implements a recurring-date toggle action whose state lives in a selection group. That group
 * starts unselected and is nested in the frame action list's set-date-recurring group. Each call
 * to getMenuItem or getToolBarComponent builds a new component and adds it to the group.
 * performAction sends command ACTION_RECURING_DATE_PERFORMED. Event RECURRING_DATE_CHANGED sets
 * the selection from its Boolean data, and event ALL_DAY_EVENT_SELECTED disables the action while
 * all-day is chosen.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.SameButtonGroup;
import com.syreren.components.customizedbutton.ToolBarToggleButton;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class ActionRecuringDate extends AppAction {

    private static Logger logger = Logger.getLogger(ActionRecuringDate.class);

    /**
     * Initialized at its declaration, so it already exists when the constructor body adds it to
     * the frame list's group.
     */
    private SameButtonGroup group = new SameButtonGroup(false);

    public ActionRecuringDate(ApplicationFrameActionList frameActionList) {
        super(frameActionList, new AppActionModel("Recuring Date", StringResources.ACTION_RECURING_DATE, 2));
        // Nests this action's group inside the group that the frame action list provides for
        // set-date-recurring.
        frameActionList.getSetDateRecurringGroup().add(group);

        // Goes through this class's setSelected, so it sets the group to unselected.
        setSelected(false);
    }

    protected void performAction(ActionEvent actionEvent) {
        getController().processCommand(new Command(Commands.ACTION_RECURING_DATE_PERFORMED));
    }

    public JMenuItem getMenuItem() {
        // Unlike the quick-viewer action, a new menu item is made on every call, and each one
        // joins the group.
        JMenuItem menuItem = OS.createMenuItem(this);
        group.add(menuItem);

        return menuItem;
    }

    public JComponent getToolBarComponent() {
        ToolBarToggleButton button = new ToolBarToggleButton(this);
        button.setText(null);
        button.setToolTipText(getToolTipText());
        group.add(button);
        return button;
    }

    /**
     * Selection is kept in the group, so this sets it there and not on a single component.
     */
    public void setSelected(boolean selected) {
        group.setSelected(selected);
    }

    protected void registerListeners() {
        Level appFrameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());

        AUTO_DATE_SELECTED_LISTENER auto_date_selected_LISTENER = new AUTO_DATE_SELECTED_LISTENER();
        AppEventManager.getInstance().addListener(appFrameLevel, Commands.RECURRING_DATE_CHANGED, auto_date_selected_LISTENER);

        ALL_DAY_EVENT_SELECTED_LISTENER event_SELECTED_LISTENER = new ALL_DAY_EVENT_SELECTED_LISTENER();
        AppEventManager.getInstance().addListener(appFrameLevel, Commands.ALL_DAY_EVENT_SELECTED, event_SELECTED_LISTENER);
    }

    private class AUTO_DATE_SELECTED_LISTENER extends AppEventListener {

        public void handle(AppEvent appEvent) {
            // Event RECURRING_DATE_CHANGED data must be a non-null Boolean; null would throw on unboxing.
            Boolean b = (Boolean) appEvent.getData();
            setSelected(b.booleanValue());
        }
    }

    private class ALL_DAY_EVENT_SELECTED_LISTENER extends AppEventListener {

        public void handle(AppEvent appEvent) {
            // Data must be a non-null Boolean. For example, Boolean.TRUE gives selected true, and
            // the next line disables the action.
            boolean selected = ((Boolean) appEvent.getData()).booleanValue();

            setEnabled(!selected);
        }
    }
}
