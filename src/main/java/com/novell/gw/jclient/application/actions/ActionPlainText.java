package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.SameButtonGroup;
import com.syreren.components.customizedbutton.ToolBarToggleButton;
import com.syreren.components.htmleditor.hyperlink.HTMLUtils;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.novell.gw.engine.MachineSettings;
import com.novell.gw.jclient.application.frames.compose.FrameComposePostedItem;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * The plain text half of the HTML / plain text switch; ActionHTMLText is the other half, both in
 * the action list's HTML/plain-text radio group.
 */
public class ActionPlainText extends AppAction
{
    private SameButtonGroup group = new SameButtonGroup(false);

    public ActionPlainText(ApplicationFrameActionList actionList)
    {
        super(actionList, new AppActionModel("Plain Text", StringResources.PLAIN_TEXT, ImageResources.ACT_PLAINTEXT,
                2));
        actionList.getHTMLPlainTextGroup().add(group);

        // sets state for ComposeFrame: selected unless HTML is the allowed compose default
        MachineSettings.TextOption to = OptionManager.getInstance().getTextOption();
        setSelected(!(to.isDefaultComposeHTML() && !to.isHTMLDisallowed()));
    }

    protected void performAction(ActionEvent ae)
    {
        // Nothing is sent when plain text is already the selected mode.
        if (!group.isGroupSelected())
        {
            getController().processCommand(new Command(Commands.ACTION_PLAIN_TEXT_PERFORMED));
        }
    }

    protected void registerListeners()
    {
        Level frameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());
        AppEventManager.getInstance().addListener(frameLevel, Commands.GWITEM_SELECTED, new GWITEM_SELECTED_Listener());
    }

    public JMenuItem getMenuItem()
    {
        JMenuItem menuItem = OS.createMenuItem(this);
        group.add(menuItem);
        return menuItem;
    }

    public JComponent getToolBarComponent()
    {
        ToolBarToggleButton button = new ToolBarToggleButton(this);
        button.setText(null);
        button.setToolTipText(getToolTipText());
        group.add(button);
        return button;
    }

    public void setSelected(boolean selected)
    {
        group.setSelected(selected);
    }

    /**
     * When a new item is selected in a posted-item compose frame, plain text follows the compose
     * default again.
     */
    private class GWITEM_SELECTED_Listener extends AppEventListener
    {
        public void handle(AppEvent appEvent)
        {
            if (appEvent.getData() instanceof ItemDescription
                    && getActionList().getOwnerComponent() instanceof FrameComposePostedItem)
            {
                setSelected(!HTMLUtils.isDefaultComposeHTML());
            }
        }
    }
}
