/*
 * Toggles whether system attachments are hidden. The choice is stored in the environment options
 * and then broadcast as an ACTION_HIDE_SYSTEM_ATTACHMENTS GlobalCommand. One menu item and any
 * number of toolbar buttons share a SameButtonGroup seeded from the stored option, so they all
 * show the same checked state.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.components.customizedbutton.SameButtonGroup;
import com.syreren.components.customizedbutton.ToolBarToggleButton;
import com.syreren.components.multyactionlabel.CombinedCheckedIcon;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.EnvironmentOptions;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

/**
 * Hide System Attachments
 */
public class ActionHideSystemAttachments extends AppAction
{
    private static Logger logger = Logger.getLogger(ActionHideSystemAttachments.class);
    /**
     * Created once in the constructor; getMenuItem returns this same instance on every call.
     */
    private JMenuItem menuItem;
    private SameButtonGroup group;

    public ActionHideSystemAttachments(ActionList actionList)
    {
        super(actionList, new AppActionModel("Hide System Attachments",
                StringResources.HIDE_SYSTEM_ATTACHMENTS, 2));

        boolean selected = OptionManager.getInstance().getEnvironmentOptions().isHideSystemAttachments();
        menuItem = OS.createMenuItem(this);
        group = new SameButtonGroup(selected);
        group.add(menuItem);
    }

    public JMenuItem getMenuItem()
    {
        return menuItem;
    }

    /**
     * Unlike the menu item, a new toggle button is built on every call and added to the group.
     */
    public JComponent getToolBarComponent()
    {
        ToolBarToggleButton attachButton = new ToolBarToggleButton(this);
        attachButton.setIcon(new CombinedCheckedIcon());
        attachButton.setText(null);
        attachButton.setToolTipText(getToolTipText());
        group.add(attachButton);
        return attachButton;
    }

    protected void performAction(ActionEvent ae)
    {
        EnvironmentOptions so = OptionManager.getInstance().getEnvironmentOptions();
        // Inverts the stored flag, e.g. hidden true becomes false. That value is written back,
        // shown in the group and only then announced.
        boolean selected = !so.isHideSystemAttachments();
        so.setHideSystemAttachments(selected);
        OptionManager.getInstance().setEnvironmentOptions(so);
        group.setSelected(selected);
        // The option is saved before the command is sent, so anything handling the command can
        // read the new value.
        getActionList().processCommand(new GlobalCommand(Commands.ACTION_HIDE_SYSTEM_ATTACHMENTS));
    }
}
