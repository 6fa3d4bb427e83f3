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
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;

/**
 * Base for actions on the query folder selected in the folder panel. Subclasses read folder and
 * isQueryRunning.
 */
public abstract class ActionQueryFolder extends AppAction {

    /**
     * The folder selected in the folder panel
     */
    protected QueryFolder folder;
    
    /**
     * Turns to true if the query execution is under way.
     */
    protected boolean isQueryRunning;

    /**
     * Creates action.
     */
    public ActionQueryFolder( ActionList actionList, AppActionModel model ) {
        super( actionList, model );
    }

    /**
     * Listens to selection of a folder in the folder panel
     */
    private class OPEN_FOLDER_Listener extends AppEventListener {
        public void handle( AppEvent event ) {
            AbstractFolder selectedFolder = (AbstractFolder) event.getData();
            // Selecting a folder of another type leaves the previous query folder in place. The
            // field holds the last selected query folder, or null before any.
            if ( selectedFolder instanceof QueryFolder ) {
                folder = (QueryFolder) selectedFolder;
            }
        }
    }

    /**
     * Registers related event listeners
     */
    protected void registerListeners() {

        Level level = LevelManager.getInstance().getFrameLevel( getActionList().getLevel() );

        AppEventListener listener = new OPEN_FOLDER_Listener();
        // The listener is added on the frame level of this action list.
        AppEventManager.getInstance().addListener( level, Commands.OPEN_FOLDER, listener );
    }
}
