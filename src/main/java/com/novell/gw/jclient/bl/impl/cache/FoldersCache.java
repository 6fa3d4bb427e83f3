/*
 * Caches folder objects per user in static tables shared by the whole process: each user guid maps
 * to its own table of folders keyed by folder ID, and a separate table maps each guid to that
 * user's root folder. Every folder lookup, add, remove and count goes through getItemList, which
 * creates an empty table the first time a guid is seen. Most methods are synchronized static
 * methods and so share the class lock. Clearing one user drops both that user's folder table and
 * their root folder.
 */
package com.novell.gw.jclient.bl.impl.cache;

import com.syreren.utils.Assertions;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.UniversalFolder;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**Class FoldersCache caches folders per user.
*/

public class FoldersCache {

    private static Logger logger = Logger.getLogger(FoldersCache.class);

    private static volatile Hashtable cache = new Hashtable();
    private static volatile AbstractFolder root;

    /**
     * User guid to a Hashtable of folder ID to AbstractFolder; entries are created on demand by
     * getItemList.
     */
    private static volatile Map itemListsByCache = new Hashtable();
    /**
     * User guid to root folder, kept apart from the folder tables, so looking up a root never
     * creates a folder table.
     */
    private static volatile Hashtable rootFolders = new Hashtable();

    /**
     * The key is a folder ID; for a guid not seen before the answer is false, and an empty table
     * is left registered.
     */
    synchronized static public boolean containsFolder(String key, String userGuid) {
        return getItemList(userGuid).containsKey(key);
    }

    synchronized static public boolean containsFolder(Class folderClass, String userGuid) {
        return getFolder(folderClass, userGuid) != null;
    }

    synchronized static public void clear() {
        itemListsByCache.clear();
        rootFolders.clear();
    }

    /**
     * Empties the user's table before unmapping it and also drops the user's root folder.
     */
    synchronized static public void clear(String userGuid) {
        getItemList(userGuid).clear();
        itemListsByCache.remove(userGuid);
        rootFolders.remove(userGuid);
    }

    /**
     * Lazily creates the table, so even read-only calls such as getCount or containsFolder
     * register an empty table for an unknown guid.
     */
    synchronized private static Hashtable getItemList(String userGuid) {
        Hashtable itemList = (Hashtable) itemListsByCache.get(userGuid);
        if(itemList == null) {
            itemList = new Hashtable();
            itemListsByCache.put(userGuid, itemList);
        }
        return itemList;
    }

    /**
     * Linear scan over the user's folders, so cost grows with the number of cached folders;
     * returns null when nothing matches.
     */
    synchronized static public AbstractFolder getFolder(Class folderClass, String userGuid) {
        Collection itemList = getItemList(userGuid).values();
        Iterator folderIt = itemList.iterator();
        while(folderIt.hasNext()) {
            AbstractFolder folder = (AbstractFolder) folderIt.next();
            // Matches when the cached folder's class is folderClass or a subclass of it; with
            // several matches, the first in Hashtable iteration order wins, which is unspecified.
            if (folderClass.isAssignableFrom(folder.getClass()))
                return folder;
        }
        return null;
    }

    synchronized static public AbstractFolder getFolder(String ID, String userGuid) {
        return (AbstractFolder) getItemList(userGuid).get(ID);
    }

    /**
     * IDs are unique per user: a second folder with the same ID is not stored, the first one stays
     * cached, and the clash is reported through Assertions.assertIllegalState.
     */
    synchronized static public void addFolder(AbstractFolder folder, String currentUserGuid) {
         String ID = folder.getID();
         if(getItemList(currentUserGuid).containsKey(ID))
           {
                Assertions.assertIllegalState("Cache already contains folder with ID ["+ID +"], dupplicated Folder name = [" + folder.getName()+"]");
           }
         else
           {
                getItemList(currentUserGuid).put(ID, folder);
           }
    }

    /**
     * Removes by ID, so whatever folder is cached under this folder's ID is dropped even if it is
     * a different object.
     */
    synchronized static public void removeFolder(AbstractFolder folder, String userGuid) {
        getItemList(userGuid).remove(folder.getID());
    }

    public static boolean containsRootFolder(String userGuid){
        return rootFolders.get(userGuid)!=null;
    }

    public static AbstractFolder getRootFolder(String userGuid){
        return (AbstractFolder)(rootFolders.get(userGuid));
    }

    /**
     * Returns the first cached folder whose class is UniversalFolder or a subclass, or null if
     * there is none.
     */
    public static UniversalFolder getMailboxFolder(String userGuid) {
    	return (UniversalFolder) getFolder(UniversalFolder.class, userGuid);
    }

    public static void putRootFolder(AbstractFolder root, String userGuid){
        rootFolders.put(userGuid, root);
    }

    /**
     * For an unknown guid this registers an empty table and returns 0.
     */
    public static int getCount(String userGuid) {
    	return getItemList(userGuid).size();
    }

}
