/*
 * Defines the per-user command interface that the client calls for mail, folder, calendar, proxy,
 * archive, junk mail and backup operations, implemented by concrete subclasses. Managers are
 * looked up by user guid in a static registry, and a second static table counts how many frames
 * currently refer to each user's manager. addFrameRef and removeFrameRef must be paired: when a
 * count drops to zero for any user other than the current one, both the count and the manager
 * leave the registry, so later lookups for that guid return null. A few static helpers resolve a
 * manager by guid and forward to it.
 */
package com.novell.gw.jclient.bl.om;

import com.syreren.cache.IDObjectsCollection;
import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.UnresolvedAddressException;
import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.Filter;
import com.novell.gw.engine.Item;
import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.JunkMailListManager;
import com.novell.gw.engine.JunkMailSettings;
import com.novell.gw.engine.ProxyAccessList;
import com.novell.gw.engine.ProxyHistoryEntry;
import com.novell.gw.engine.SendCallback;
import com.novell.gw.folder.Folder;
import com.novell.gw.folder.FolderSharedList;
import com.novell.gw.jclient.application.actions.item.SaveCallBack;
import com.novell.gw.jclient.application.controls.busysearch.GWBusySearch;
import com.novell.gw.jclient.application.controls.busysearch.RecipientDescriptionsList;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.SharedAddressBookNotificationItem;
import com.novell.gw.jclient.bl.om.items.TableItem;
import com.novell.gw.jclient.bl.om.items.TimeInterval;
import com.novell.gw.jclient.bl.om.options.ItemSendOptions;
import com.novell.gw.jclient.bl.om.options.Signature;
import com.novell.gw.message.Message;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleList;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

import org.apache.log4j.Logger;

public abstract class GWCommandManager {

    private static Logger logger = Logger.getLogger(GWCommandManager.class);

	/**
	 * Protected, so managers exist only as subclasses; nothing in this class adds them to the
	 * registry.
	 */
	protected GWCommandManager() {}

	protected static GWUserInfo userInfo;
    /**
     * User guid to GWCommandManager; a Hashtable, so each single get, put or remove is
     * synchronized on the map.
     */
    protected static Map instances = new Hashtable();
    /**
     * User guid to an Integer count of frames that currently refer to that user's manager.
     */
    protected static Map refs = new Hashtable();

    /**
     * Returns null when no manager is registered for the guid, including after removeFrameRef has
     * released it.
     */
    public static final GWCommandManager getInstance(String guid) {
        return (GWCommandManager)instances.get(guid);
    }

    public abstract GWUserInfo getCurrentUserInfo();

    /**
     * The first call for a guid stores 1 and each later call adds one, so two calls leave the
     * count at 2.
     */
    public static void addFrameRef(String guid){
        Integer refer = (Integer)refs.get(guid);
        int ref;
        if (refer == null) {
            ref = 1;
        } else {
            ref = refer.intValue();
            ref++;
        }
        refs.put(guid, new Integer(ref));
        logger.debug("add userID == "+guid+"   refCount === "+ref);
    }

    /**
     * The guid must already have a count, otherwise unboxing the missing Integer throws
     * NullPointerException. Example: a count of 2 becomes 1 and is stored; a count of 1 for
     * another user becomes 0 and removes both the count and the manager; for the current user 0 is
     * stored and the manager stays registered.
     */
    public static void removeFrameRef(String guid){
        int ref = ((Integer)refs.get(guid)).intValue();
        ref--;
        // the current user's manager is never released
        if (ref == 0 && !guid.equals(EngineCommandManager.getUserInfo().getGuid())) {
            refs.remove(guid);
            instances.remove(guid);
        } else {
            refs.put(guid, new Integer(ref));
        }
        logger.debug("remove userID == "+guid+"   refCount === "+ref);
    }

    /**
     * returns root folder
     */
    public abstract AbstractFolder getRootFolder() throws GWCommandException;

    public abstract CalendarFolder getCalendarFolder() throws GWCommandException;

    /**
     * Static convenience that looks up the guid's manager; a GWCommandException is shown through
     * ErrorDialog.processGWException and null is returned, and a guid without a registered manager
     * makes the call throw NullPointerException.
     */
    public static CalendarFolder getCalendarFolder(String guid) {
        CalendarFolder folder = null;
        try {
            folder = getInstance(guid).getCalendarFolder();
        } catch (GWCommandException e) {
            ErrorDialog.processGWException(e);
        }
        return folder;
    }

    public abstract IDObjectsCollection search(TimeInterval interval, int folderType) throws GWCommandException;

    /**
     * Static and independent of any manager instance: a null folder yields 0 without touching the
     * engine, otherwise the native folder is asked for the given year and month with a null first
     * argument.
     */
    public static int getMonthBusyDays(int year, int month, AbstractFolder folder) throws GWCommandException {
        int days = 0;
        if (folder != null)
            days = folder.getNativeFolder().getMonthBusyDays(null, year, month);
        return days;
    }

    public abstract AbstractItem composeNewItem(Class itemType) throws GWCommandException;

    /**
     * Unresolved recipients surface as UnresolvedAddressException, separate from
     * GWCommandException, so callers can handle addressing failures on their own; modifyItem,
     * saveDraft and modifyDraft declare it too.
     */
    public abstract void sendItem(AbstractItem item, SendCallback callBack) throws GWCommandException, UnresolvedAddressException;

    public abstract GWBusySearch composeBusySearch(RecipientDescriptionsList recipients,
                                                   Date startDate,
                                                   int searchFor,
                                                   TimeInterval timeInterval)
                                                   throws GWCommandException;

    /**
     * Wall-clock time in milliseconds since the epoch; the method is not final, so a subclass can
     * supply a different notion of today.
     */
    public long getToday() {
       return System.currentTimeMillis();
    }

    /**
     * Declares EngineException rather than GWCommandException, as createSharedFolder, performProxy
     * and modifyDraft do, so engine failures reach the caller unwrapped.
     */
    public abstract AbstractFolder createFolder(String folderName,
                                                String displayName,
                                                AbstractFolder parentFolder,
                                                int folderType) throws EngineException;

    public abstract AbstractItem getEnclosedItem(GWAttachment attachmentAbstractItem) throws GWCommandException;

    public abstract void directorySaveAs(AbstractAddressBook addressBook,String path, String fileType) throws GWCommandException;

    public abstract void acceptSharedAddressBook(SharedAddressBookNotificationItem An_item) throws GWCommandException;

    public abstract void rejectSharedAddressBook(SharedAddressBookNotificationItem An_item) throws GWCommandException;

    public abstract boolean changePassword(String oldPassword, String newPassword) throws GWCommandException;

    public abstract boolean modifySignature(Signature signature) throws GWCommandException;

    public abstract Signature getSignature() throws GWCommandException;

    public abstract RuleList getRuleList();

    public abstract ItemSendOptions getItemSendOptions() throws GWCommandException;

    public abstract void modifyItemSendOptions(ItemSendOptions item) throws GWCommandException;

    public abstract AbstractItem getGWItem(Message message) throws GWCommandException;

    public abstract TableItem getTableItem(Item item) throws GWCommandException;

    public abstract AbstractFolder getGWFolder(Folder gwFolder);

    public abstract boolean switchToCaching();

    public abstract boolean switchToOnline();

    public abstract boolean setArchiveLocation(String archiveLocation);

    public abstract String getArchiveLocation();

    public abstract String performProxy(ProxyHistoryEntry toHistoryEntry) throws EngineException;

    public abstract String switchToUserMode();

    public abstract String switchToArchiveMode() throws GWCommandException;

    public abstract boolean isArchive();

    public abstract boolean isOnlineDataStore();

    public abstract boolean isCachingDataStore();

    public abstract void archiveItems(IDObjectsCollection items) throws GWCommandException;

    public abstract AbstractFolder createSharedFolder(String name, String displayName, AbstractFolder parentAbstractFolder, int folderType, FolderSharedList folderSharedList) throws EngineException;

    public abstract Addressable getUserFields();

    public abstract void syncDataStore();

    public abstract void postItem(AbstractItem createdPost, SendCallback callBack) throws GWCommandException;

    public abstract void modifyItem(AbstractItem item, SendCallback modifiedMessage) throws GWCommandException, UnresolvedAddressException;

    public abstract void setCachingPath(String path);

    public abstract AbstractItem getNextItem(AbstractItem abItem);

    public abstract AbstractItem getPrevItem(AbstractItem abItem);

    public abstract boolean hasNextItem(AbstractItem abItem);

    public abstract boolean hasPrevItem(AbstractItem abItem);

    public abstract ItemList getItemListForItem(AbstractItem abItem);

    public abstract ProxyAccessList getProxyAccessList();

    /**
     * Overload of composeNewItem that also names the folder the new item is composed for.
     */
    public abstract AbstractItem composeNewItem(Class itemType, AbstractFolder folder) throws GWCommandException;

    /**
     * Folder-level find returns a QueryFolder and declares no checked exception, unlike the
     * single-item find below, which takes only an ID and throws GWCommandException.
     */
    public abstract QueryFolder find(String ID, String ParentID, String text, String folderName);

    public abstract AbstractItem find(String ID) throws GWCommandException;

    public abstract AbstractItem getNextUnreadItem(AbstractItem abItem);

    public abstract AbstractItem getPrevUnreadItem(AbstractItem abItem);

    public abstract AbstractItem getLastUnreadItem(AbstractFolder folder);

    public abstract boolean isProxyDataStore();

    public abstract void switchOnlineDataStore();

    public abstract void saveDraft(AbstractItem abItem, String folderName, SendCallback callBack) throws GWCommandException, UnresolvedAddressException;

    /**
     * Takes a SaveCallBack rather than the SendCallback used by saveDraft.
     */
    public abstract void modifyDraft(AbstractItem abItem, SaveCallBack callBack) throws EngineException, UnresolvedAddressException;

    public abstract String getProxyUserName();

    public abstract DataStore getCurrentDataStore();

    public abstract boolean isJunkMailMasterEnabled();

    public abstract JunkMailSettings getJunkMailSettings();

    public abstract void setJunkMailSettings(JunkMailSettings ims) throws GWCommandException;

    public abstract JunkMailListManager getJunkMailListManager() throws EngineException;

    public abstract Rule createRule();

    public abstract TableItem getFirstItem(AbstractFolder folder);

    public abstract boolean performBackupOnDB(boolean compressFile, boolean compressAttachments);

    public abstract String openBackupDB() throws GWCommandException;

    public abstract boolean isBackupDB();

    public abstract DataStoreSettings getDataStoreSettings();

    public abstract Enumeration getDisplaySettingsEnumeration(int displaySettingType);

    public abstract Filter createRuleFilter();

    public abstract AbstractFolder findFolderInCurrentDataStore(AbstractFolder folder);
}
