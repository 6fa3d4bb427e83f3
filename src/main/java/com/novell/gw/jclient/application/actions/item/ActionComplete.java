/*
 * Toggles the selected task between completed and not completed, depending on the item's current
 * status. Each menu item, toolbar button and task view check box made here joins one
 * SameButtonGroup. So every control shows the same state, refreshed on each selection and after
 * each toggle.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.components.customizedbutton.SameButtonGroup;
import com.syreren.components.customizedbutton.ToolBarToggleButton;
import com.syreren.utils.OS;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

/**
 * Marks the selected task completed, or not completed again. The menu item, toolbar buttons and
 * the check box of the task view share one selection state, the item's.
 */
public class ActionComplete extends AbstractGWItemAction {
    private static Logger logger = Logger.getLogger(ActionComplete.class);

    /**
     * Every control returned by getMenuItem, getToolBarComponent and getCheckBox is added to this
     * group. Setting the group therefore updates all of them at once.
     */
    private SameButtonGroup group = new SameButtonGroup(false);

    public ActionComplete(ActionList actionList) {
        super(actionList, new AppActionModel("Complete", StringResources.ACTION_MARK_COMPLETED,
                ImageResources.ACT_TASKCOMPLETE, 2));
    }

    protected void performAction(ActionEvent e) {
        AbstractItem item = getGWItem();
        // The new state is the opposite of the current one. For example, a completed task leads to
        // markComplete(false).
        boolean complete = !item.isStatusCompleted();
        try {
            item.markComplete(complete);
        } catch (EngineException ex) {
            logger.error(ex, ex);
            ErrorDialog.processEngineException(ex, getActionList().getOwnerComponent());
            // On failure the item keeps its old status. The flag is flipped back, so the controls
            // show the state the item still has.
            complete = !complete;
        }
        group.setSelected(complete);
    }

    /**
     * Also shows the selected item's state on every control.
     */
    protected boolean checkEnableOnSelect() {
        AbstractItem item = getGWItem();
        // The check state is refreshed even when the action ends up disabled. With no item
        // selected, every control is cleared.
        group.setSelected(item != null && item.isStatusCompleted());
        // No selection disables the action, as does an item whose canComplete is false.
        return item != null && item.canComplete();
    }

    public JMenuItem getMenuItem() {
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
     * @return a new check box for this action, for the task view
     */
    public AbstractButton getCheckBox() {
        // Each call makes a new check box, which joins the shared group.
        AbstractButton checkBox = new JMnemonicCheckBox(this);
        group.add(checkBox);
        return checkBox;
    }
}
