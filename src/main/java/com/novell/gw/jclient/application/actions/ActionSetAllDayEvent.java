/*
 * Toggle action for marking an event as all-day. The menu item and toolbar checkbox join one
 * SameButtonGroup so they share one checked state. setSelected updates both the action and that
 * group. performAction posts ACTION_SET_ALL_DATE_EVENT_PERFORMED carrying the current selection as
 * a Boolean.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.components.customizedbutton.SameButtonGroup;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class ActionSetAllDayEvent extends AppAction {
    private static Logger logger = Logger.getLogger(ActionSetAllDayEvent.class);

    /**
     * Collects each menu item and checkbox created for this action so their checked states stay in
     * step.
     */
    private SameButtonGroup group = new SameButtonGroup(false);

    public ActionSetAllDayEvent(ActionList actionList) {
        super(actionList, new AppActionModel("All Day Event", StringResources.ACTION_ALL_DAY_EVENT, 2));
        // Field initializers run before this constructor body, so group already exists when
        // setSelected reaches it.
        setSelected(false);
    }

    protected void performAction(ActionEvent event) {
        // Example: after the user checks the box, isSelected() is true and the command carries
        // Boolean.TRUE.
        getController().processCommand(new Command(Commands.ACTION_SET_ALL_DATE_EVENT_PERFORMED, new Boolean(isSelected())));
    }

    public JMenuItem getMenuItem() {
        JMenuItem item = super.getMenuItem();
        // Each call adds another item to the group, and all of them follow setSelected.
        group.add(item);
        return item;
    }

    public JComponent getToolBarComponent() {
        JCheckBox button = new OrientableCheckBox(this);
        button.setToolTipText(getToolTipText());
        group.add(button);
        return button;
    }

    public void setSelected(boolean isSelected) {
        super.setSelected(isSelected);
        group.setSelected(isSelected);
    }
}
