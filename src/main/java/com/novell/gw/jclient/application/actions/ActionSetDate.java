/*
 * Toggle action for choosing a fixed date. Its SameButtonGroup holds the menu item and toolbar
 * toggle button, and is itself added to the action list's set-date/recurring group. Frame-level
 * events keep it consistent: a recurring-date change sets its selection opposite to the event's
 * flag, and selecting an all-day event disables it. performAction only posts
 * ACTION_SET_DATE_PERFORMED to the controller.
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

public class ActionSetDate extends AppAction {
    private static Logger logger = Logger.getLogger(ActionSetDate.class);

    private SameButtonGroup group = new SameButtonGroup(false);

    public ActionSetDate(ApplicationFrameActionList actionList) {
        super(actionList, new AppActionModel("Set Date", StringResources.ACTION_SET_DATE, 2));

        // The group joins the action list's shared set-date/recurring group, and the constructor
        // then selects it, so set-date starts out chosen.
        actionList.getSetDateRecurringGroup().add(group);
        setSelected(true);
    }

    protected void performAction(ActionEvent event) {
        getController().processCommand(new Command(Commands.ACTION_SET_DATE_PERFORMED));
    }

    public JMenuItem getMenuItem() {

        // The menu item comes from OS.createMenuItem rather than from the superclass.
        JMenuItem item = OS.createMenuItem(this);

        group.add(item);

        return item;
    }

    public JComponent getToolBarComponent() {
        ToolBarToggleButton button = new ToolBarToggleButton(this);
        // The text is cleared so the toolbar button shows no label; the description appears only
        // as the tooltip.
        button.setText(null);
        button.setToolTipText(getToolTipText());
        group.add(button);
        return button;
    }

    protected void registerListeners() {
        AppEventManager evMgr = AppEventManager.getInstance();
        Level frame = LevelManager.getInstance().getFrameLevel(this.getActionList().getLevel());

        AppEventListener autodateListener = new AUTO_DATE_SELECTED_LISTENER();
        evMgr.addListener(frame, Commands.RECURRING_DATE_CHANGED, autodateListener);

        AppEventListener allDayEventListener = new ALL_DAY_EVENT_SELECTED_LISTENER();
        evMgr.addListener(frame, Commands.ALL_DAY_EVENT_SELECTED, allDayEventListener);
    }

    private class AUTO_DATE_SELECTED_LISTENER extends AppEventListener {
        public void handle(AppEvent event) {
            boolean selected = ((Boolean) event.getData()).booleanValue();
            // Example: event data Boolean.TRUE deselects set-date, while Boolean.FALSE selects it.
            setSelected(!selected);
        }
    }

    private class ALL_DAY_EVENT_SELECTED_LISTENER extends AppEventListener {
        public void handle(AppEvent event) {
            boolean selected = ((Boolean) event.getData()).booleanValue();
            // A true flag disables the action and a false flag re-enables it.
            setEnabled(!selected);
        }
    }

    public void setSelected(boolean isSelected) {
        // The selection lives only in group, because unlike ActionSetAllDayEvent this method does
        // not call super.setSelected.
        group.setSelected(isSelected);
    }

}
