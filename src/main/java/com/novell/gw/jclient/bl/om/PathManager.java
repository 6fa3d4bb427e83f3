/*
 * Locates and maintains the per-user options directories under the user's home directory through
 * one lazily created shared instance. Asking for the user options path moves any content from the
 * old location into the new one on every call and creates the directory if it is missing; the temp
 * path is a Client directory below it. The user name comes from the engine's current user info.
 * deleteUserTempDir removes the whole Client tree, and freeInstance makes the next getInstance
 * build a new object.
 */
package com.novell.gw.jclient.bl.om;

import com.syreren.utils.Utils;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.io.File;

import org.apache.log4j.Logger;

public class PathManager {
    private static Logger logger = Logger.getLogger(PathManager.class);

    /**
     * Old options location; a user directory found here is migrated into OPTIONSPATH by
     * getUserOptionsPath.
     */
    public static final String OLDOPTIONSPATH =
        Utils.USER_HOME + File.separator + ".Groupwise" + File.separator;
    private static final String OPTIONSPATH =
        Utils.USER_HOME + File.separator + ".novell" + File.separator + "groupwise" + File.separator;

    private static PathManager instance;

    /**
     * Synchronized, so concurrent first calls create a single instance; after freeInstance the
     * next call creates a new one.
     */
    public static synchronized PathManager getInstance() {
        if (instance == null)
            instance = new PathManager();
        return instance;
    }

    public static synchronized void freeInstance() {
        instance = null;
    }

    public String getBaseOptionsPath() {
        return OPTIONSPATH;
    }

    /**
     * Runs the migration on every call and returns the directory with a trailing separator,
     * creating it and any missing parents if needed.
     */
    public String getUserOptionsPath() {
        String userOptionsPath = getBaseOptionsPath() + getUserName();
        File dir = new File(userOptionsPath);

        // migrate the user directory from the old options location
        File oldPath = new File(OLDOPTIONSPATH + getUserName());
        if (oldPath.exists()) {
            // If the new directory does not exist yet, the whole old directory is renamed into
            // place in one step.
            if (!dir.exists()) {
                boolean result = oldPath.renameTo(dir);
                logger.debug("Renamed old user dir: "+result);
            } else {
                File[] oldFiles = oldPath.listFiles();
                for (int i = 0; i < oldFiles.length; i++) {
                    File oldFile = oldFiles[i];
                    File newFile = new File(dir, oldFile.getName());
                    // A file already present in the new directory wins; the old file with that
                    // name is skipped and then discarded with the old directory below.
                    if (newFile.exists()) continue;
                    boolean result = oldFile.renameTo(newFile);
                    logger.debug("Moved file ("+oldFile.getName()+") from old user dir to new user dir: "+result);
                }
                // File.delete only removes an empty directory, so what remains in the old
                // directory is cleared first.
                Utils.clearDir(oldPath);
                boolean result = oldPath.delete();
                logger.debug("Deleted old user dir: "+result);
            }
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return userOptionsPath + File.separator;
    }

    public String getTempFolderPath() {
        String path = getUserOptionsPath() + File.separator + "Client";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path + File.separator;
    }

    /**
     * Without user info the fixed name .unknown_user is used, so paths can still be built.
     */
    private String getUserName() {
        GWUserInfo userInfo = EngineCommandManager.getUserInfo();
        if (userInfo == null) {
            return ".unknown_user";
        }
        return userInfo.getName();
    }

    /**
     * Resolving the path also creates the Client directory if missing; the tree is then removed,
     * including the Client directory itself.
     */
    public void deleteUserTempDir() {
        String path = getTempFolderPath();
        if (path != null) {
            deleteDirTree(new File(path));
        }
    }

    /**
     * Depth-first removal: children are deleted before their parent because File.delete fails on a
     * non-empty directory. A null listing, as for a path that is not a directory, returns without
     * deleting anything, and failed deletes are ignored.
     */
    private void deleteDirTree(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                deleteDirTree(files[i]);
            } else {
                files[i].delete();
            }
        }
        dir.delete();
    }
}
