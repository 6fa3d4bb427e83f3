/*
 * Keeps a toggle for HTML versus plain-text composing in step with the user's text options and
 * with the item shown in a compose frame. The menu item and toolbar button join one
 * SameButtonGroup, and that group is itself added to the action list's HTML/plain-text group. All
 * selection changes go through the group. Activating the toggle sends ACTION_HTML_TEXT_PERFORMED
 * to the controller. A frame-level GWITEM_SELECTED listener resets the selection when a new item
 * description arrives.
 */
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

import org.apache.log4j.Logger;

/**
 * This action creates button which can switch between HTML and Plain text.
 */
public class ActionHTMLText extends AppAction
{    
    private static Logger logger = Logger.getLogger(ActionHTMLText.class);
    /**
     * Shared by every button this action hands out; setSelected writes here rather than to the
     * action itself.
     */
    private SameButtonGroup group = new SameButtonGroup(false);
    
     public ActionHTMLText(ApplicationFrameActionList actionList)
    {
        super(actionList, new AppActionModel("HTML Text", StringResources.HTML, ImageResources.ACT_HTML, 
                2));
        
        // Ties this toggle to the other members of the action list's HTML/plain-text group.
        actionList.getHTMLPlainTextGroup().add(group);
        
        // sets state for ComposeFrame
        MachineSettings.TextOption to = OptionManager.getInstance().getTextOption();
        // Starts selected only when HTML is the default compose format and HTML is not disallowed,
        // so a disallowed setting wins over the default.
        setSelected(to.isDefaultComposeHTML() && !to.isHTMLDisallowed());
        // Goes through the override below, so with HTML disallowed the action still ends up
        // disabled.
        setEnabled(true);
    }
    
    protected void performAction(ActionEvent ae)
    {
        // The command goes out only while the group does not report itself selected.
        if (!group.isGroupSelected())
        {
            Command command = new Command(Commands.ACTION_HTML_TEXT_PERFORMED);
            getController().processCommand(command);
        }
    }
    
    protected void registerListeners()
    {
        Level frameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());
        AppEventListener listener = new GWITEM_SELECTED_Listener();
        AppEventManager.getInstance().addListener(frameLevel, Commands.GWITEM_SELECTED, listener);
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
    
    public void setEnabled(boolean enabled)
    {
        // Both conditions must hold: a request to enable is overridden whenever the text options
        // disallow HTML.
        super.setEnabled(!OptionManager.getInstance().getTextOption().isHTMLDisallowed() && 
                enabled);
    }
    
    public void setSelected(boolean selected)
    {
        group.setSelected(selected);
    }
    

/**
 * When new item is selected - change state for ComposeFrame
 */
private class GWITEM_SELECTED_Listener extends AppEventListener
{
    public void handle(AppEvent appEvent)
    {
        if (appEvent.getData() instanceof ItemDescription)
        {
            // Only compose frames for posted items react; in other frames the event leaves the
            // toggle as it is.
            if (getActionList().getOwnerComponent() instanceof FrameComposePostedItem)
            {
                setSelected(HTMLUtils.isDefaultComposeHTML());
            }
        }
    }
}

}
