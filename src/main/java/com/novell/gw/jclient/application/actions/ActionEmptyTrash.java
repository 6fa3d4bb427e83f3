/*
 * Empties the trash folder after a yes/no confirmation. A frame-level folder-selection listener
 * stores the selected folder as the model and enables the action only when that folder is a
 * TrashFolder. performAction asks for confirmation first. It then calls empty() on the model, or
 * shows a warning when no folder is stored.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.TrashFolder;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ActionEmptyTrash extends AppAction {
private static Logger logger = Logger.getLogger(ActionEmptyTrash.class);

    public ActionEmptyTrash(ApplicationFrameActionList actionList) {
        super(actionList,
                new AppActionModel("Empty Trash",
                        StringResources.EMPTY_TRASH,
                        ImageResources.ACT_EMPTYTRASH));
    }

    protected void performAction(ActionEvent e) {

        // The confirmation comes before the null check, so with no stored folder the user confirms
        // first and only then sees the warning.
        if (JOptionPane.showConfirmDialog(getActionList().getOwnerComponent(),
                StringResources.ARE_YOU_SURE_YOU_WANT_TO_EMPTY_TRASH,
                StringResources.NOVELL_GROUPWISE,
                JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
            return;

        // The cast assumes a TrashFolder; the listener enables the action only for that type.
        if (getMVCModel() != null)
            ((TrashFolder) getMVCModel()).empty();
        else
            JOptionPane.showMessageDialog(getActionList().getOwnerComponent(),
                    StringResources.FOLDER_IS_NOT_SELECTED,
                    StringResources.GROUPWISE_CLIENT,
                    JOptionPane.WARNING_MESSAGE);
    }

    protected void registerListeners() {
        Level frameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());

        AppEventListener listener = new FOLDER_SELECTED_Listener();
        AppEventManager.getInstance().addListener(frameLevel, Commands.FOLDER_SELECTED, listener);
    }

    /**
     * Package access, rather than private, lets ActionEmptyTrashLight create this listener for its
     * own event.
     */
    class FOLDER_SELECTED_Listener extends AppEventListener {

        public void handle(AppEvent evt) {
            // Null data gives a null model and, since instanceof is false for null, a disabled
            // action.
            AbstractFolder folder = (AbstractFolder) evt.getData();
            setMVCModel(folder);
            ActionEmptyTrash.this.setEnabled(folder instanceof TrashFolder);
        }
    }
}
