package com.novell.gw.jclient.application;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.engine.DataStoreListener;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Listener used to update the folder panel viewer when the folders change
 */
public class FoldersChangeListener implements DataStoreListener {
    /**
     * Null until setUserGuid is called; the folder cache is cleared for whatever value is set at
     * that time.
     */
    private String userGuid;
    private static Logger logger = Logger.getLogger(FoldersChangeListener.class);

    /**
     * Implements Datastore listener
     */
    public void foldersChanged() {
        // Datastore callbacks may arrive on any thread, but Swing work must run on the event
        // dispatch thread; on that thread the refresh runs at once.
        if (SwingUtilities.isEventDispatchThread()) {
            doRefreshFolders();
        } else {
            // Queued, so the refresh happens after the caller returns.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    doRefreshFolders();
                }
            });
        }
    }

    /**
     * Implements Datastore listener
     */
    public void settingsChanged(final int flagsChanged) {
        if (SwingUtilities.isEventDispatchThread()) {
            doRefreshFolderSettings(flagsChanged);
        } else {
            // flagsChanged is final so the Runnable can capture it.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    doRefreshFolderSettings(flagsChanged);
                }
            });
        }
    }

    /**
     * @param userGuid the userGuid to set
     */
    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    /**
     * Does the refreshing of the folder tree. This method is executed on the swing EventDispatch thread.
     */
    private void doRefreshFolders() {
        // clear the entire folder cache and let the loading mechanism do its thing.
        FoldersCache.clear(this.userGuid);

        // Sent after the cache is cleared so the reload finds no stale folders.
        GWClient.getApplication().processCommand(
                new GlobalCommand(Commands.REFRESH_TREE));
    }

    /**
     * Does the refreshing of the folders settings. This method is executed on the swing EventDispatch thread.
     *
     * @param flagsChanged passed on with the settings command
     */
    private void doRefreshFolderSettings(int flagsChanged) {
        GWClient.getApplication().processCommand(
                new GlobalCommand(Commands.FOLDER_SETTINGS_CHANGED, new Integer(flagsChanged)));
    }
}
