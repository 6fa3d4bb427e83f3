/*
 * Builds the context menu for a folder in the folder tree. The constructor stores the folder and
 * the action list and runs build(), which sends a FOLDER_LIGHT_SELECTED command for the folder
 * before any action is fetched. Junk mail folders get Empty Junk Folder and Junk Mail Handling in
 * place of Delete and Share, and trash folders also get an Empty Trash item. When the menu hides,
 * setVisible clears the tree's popup folder if that is still this folder.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.controls.folderstree.MainGWFoldersTree;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.JunkMailFolder;
import com.novell.gw.jclient.bl.om.folders.TrashFolder;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class FolderPopupMenu extends AbstractActionsPopupMenu {
    private static Logger logger = org.apache.log4j.Logger.getLogger(FolderPopupMenu.class);

    private AbstractFolder folder;
    /**
     * This class's own ApplicationFrameActionList field; build() uses it both for the command and
     * for every lookup.
     */
    private ApplicationFrameActionList actionList;

    public FolderPopupMenu(AbstractFolder folder, ApplicationFrameActionList actionList) {
        this.folder = folder;
        this.actionList = actionList;
        build();
    }

    public void setVisible(boolean b) {
        super.setVisible(b);
        // Runs only when the menu is hidden and only when its invoker is a MainGWFoldersTree.
        if (!b && (getInvoker() instanceof MainGWFoldersTree)) {
            MainGWFoldersTree invoker = (MainGWFoldersTree) getInvoker();
            // The marker is cleared only if it still equals this folder, so a different folder set
            // in the meantime stays in place.
            if (folder.equals(invoker.getPopupFolder())) {
                invoker.setPopupFolder(null);
                invoker.repaint();
            }
        }
    }

    private void build() {

        JMenuItem jmiNewFolder = null;
        JMenuItem jmiDeleteFolder = null;
        JMenuItem jmiFolderProperties = null;
        // makes this folder the current source before the actions are fetched
        actionList.processCommand(new Command(Commands.FOLDER_LIGHT_SELECTED, folder));
        jmiNewFolder = actionList.getAction("New Folder (light)").getMenuItem();
        add(jmiNewFolder);
        // Junk mail folders get Empty Junk Folder, Rename and, after a separator, Junk Mail
        // Handling, with no Delete or Share item.
        if (folder instanceof JunkMailFolder) {
            JMenuItem jmiEmptyFolder = actionList.getAction("Empty Junk Folder").getMenuItem();
            add(jmiEmptyFolder);
            JMenuItem jmiRenameFolder = actionList.getAction("Rename Folder (lihgt)").getMenuItem();
            add(jmiRenameFolder);
            addSeparator();
            JMenuItem jmiJunkMailHandling = actionList.getAction("Junk Mail Handling").getMenuItem();
            add(jmiJunkMailHandling);
        } else {
            jmiDeleteFolder = actionList.getAction("Delete Folder (light)").getMenuItem();
            add(jmiDeleteFolder);
            JMenuItem jmiRenameFolder = actionList.getAction("Rename Folder (lihgt)").getMenuItem();
            add(jmiRenameFolder);
            // For a TrashFolder, Empty Trash Folder goes between Rename and Share.
            if (folder instanceof TrashFolder) {
                JMenuItem jmiEmptyFolder = actionList.getAction("Empty Trash Folder (light)").getMenuItem();
                add(jmiEmptyFolder);
            }

            JMenuItem jmiShareFolder = actionList.getAction("Share Folder (light)").getMenuItem();
            add(jmiShareFolder);
        }
        // From here on, both branches end with Sort Subfolders and Folder Properties, each after a
        // separator.
        addSeparator();

        JMenuItem jmiSortSubfolders = actionList.getAction("Sort Subfolders").getMenuItem();
        add(jmiSortSubfolders);
        addSeparator();
        jmiFolderProperties = actionList.getAction("Folder Properties (light)").getMenuItem();
        add(jmiFolderProperties);
    }

    /**
     * Static factory that only calls the constructor.
     */
    public static FolderPopupMenu createFolderPopupMenu(AbstractFolder folder, ApplicationFrameActionList actionList) {
        return new FolderPopupMenu(folder, actionList);
    }
}
