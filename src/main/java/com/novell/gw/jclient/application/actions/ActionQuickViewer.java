/*
 * Implements the Quick Viewer toggle action. The constructor binds Q plus the platform meta key,
 * reads the stored QUICKVIEWER_VISIBLE option to set the starting state of one selection group,
 * and adds a single menu item to that group. Each toolbar button built later joins the same group.
 * performAction sends command ACTION_QUICKVIEWER_PERFORMED and then sets the group from the option
 * again. An OPEN_FOLDER listener disables the action for calendar and contacts folders and enables
 * it for every other folder.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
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
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionQuickViewer extends AbstractMainFrameAction {

    private static Logger logger = Logger.getLogger(ActionQuickViewer.class);

    /**
     * Shared by the menu item and every toolbar button, so one setSelected call on it sets the
     * state shown by all of them.
     */
    private SameButtonGroup group;
    /**
     * Built once in the constructor, so getMenuItem hands back the same item on every call.
     */
    private JMenuItem menuItem;

    public ActionQuickViewer(ApplicationFrameActionList frameActionList) {
        super(frameActionList, new AppActionModel(
                "QuickViewer", StringResources.ACTION_QUICKVIEWER, ImageResources.ICON_QUICKVIEWER, 2));

        // The modifier is whatever OS.getMetaKey returns for the running platform, not a fixed
        // Ctrl or Command mask.
        appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, OS.getMetaKey()));

        // The option is read with false as the fallback, so with nothing stored the group starts
        // unselected.
        boolean quickViewerVisible = ApplicationOptions.getInstance().getBoolean("QUICKVIEWER_VISIBLE", false);

        menuItem = OS.createMenuItem(this);

        // The group must exist before the menu item is added to it on the next line.
        group = new SameButtonGroup(quickViewerVisible);
        group.add(menuItem);
    }

    protected void performAction(ActionEvent actionEvent) {

        getController().processCommand(new Command(Commands.ACTION_QUICKVIEWER_PERFORMED));

        // The option is read again after command ACTION_QUICKVIEWER_PERFORMED runs, so the group shows the stored option
        // rather than simply flipping its own state.
        boolean quickViewerVisible = ApplicationOptions.getInstance().getBoolean("QUICKVIEWER_VISIBLE", false);

        group.setSelected(quickViewerVisible);

    }

    public JMenuItem getMenuItem() {
        return menuItem;
    }

    public JComponent getToolBarComponent() {
        // Each call builds a new button; clearing its text leaves only the icon and the tooltip,
        // and joining the group keeps it in step with the menu item.
        ToolBarToggleButton button = new ToolBarToggleButton(this);
        button.setText(null);
        button.setToolTipText(getToolTipText());
        group.add(button);
        return button;
    }

    protected void registerListeners() {
        // The listener is registered at the frame level resolved from this action list's level.
        Level appFrameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());

        OPEN_FOLDER_Listener open_FOLDER_Listener = new OPEN_FOLDER_Listener();
        AppEventManager.getInstance().addListener(appFrameLevel, Commands.OPEN_FOLDER, open_FOLDER_Listener);

    }

    private class OPEN_FOLDER_Listener extends AppEventListener {

        public void handle(AppEvent appEvent) {
            // The cast throws if the event data is not an AbstractFolder; null data fails both
            // instanceof tests and so enables the action.
            AbstractFolder folder = (AbstractFolder) appEvent.getData();

            if (folder instanceof CalendarFolder || folder instanceof ContactsFolder) {
                setEnabled(false);
            } else {
                setEnabled(true);
            }
        }
    }
}
