/*
 * Adapts the native mail engine to the client's command-manager interface. It logs a user in and
 * keeps one manager per data store (the user's own, a proxy mailbox, an archive or a backup),
 * registered by guid. It also turns native folders, messages and address books into the client's
 * wrapper objects. Static fields hold state shared by every manager: the engine, its callback
 * listener and the logged-in user's data store. Each instance works against its own
 * currentDataStore and user info, and folders and items go through guid-keyed caches, so each
 * native object gets one wrapper per store. loginUser must run first, since nearly every method
 * dereferences the store it sets, and outgoing items all pass through prepareItemToSending before
 * the engine call that sends, posts, modifies or saves them.
 */
package com.novell.gw.jclient.bl.eng_impl;

import com.syreren.cache.IDObjectsCollection;
import com.syreren.utils.Assertions;
import com.syreren.utils.Utils;
import com.novell.gw.ab.AddressBook;
import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.Contact;
import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.PersonalAddressBook;
import com.novell.gw.ab.Recipient;
import com.novell.gw.ab.UnresolvedAddressException;
import com.novell.gw.account.Account;
import com.novell.gw.account.AccountSettings;
import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.engine.Engine;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.EngineLocale;
import com.novell.gw.engine.EngineUtils;
import com.novell.gw.engine.Filter;
import com.novell.gw.engine.Item;
import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.engine.JunkMailListManager;
import com.novell.gw.engine.JunkMailSettings;
import com.novell.gw.engine.LoginParameters;
import com.novell.gw.engine.ProxyAccessList;
import com.novell.gw.engine.ProxyHistoryEntry;
import com.novell.gw.engine.ProxyHistoryList;
import com.novell.gw.engine.SendCallback;
import com.novell.gw.folder.Folder;
import com.novell.gw.folder.FolderSharedList;
import com.novell.gw.jclient.application.FoldersChangeListener;
import com.novell.gw.jclient.application.actions.item.SaveCallBack;
import com.novell.gw.jclient.application.controls.busysearch.GWBusySearch;
import com.novell.gw.jclient.application.controls.busysearch.RecipientDescriptionsList;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;
import com.novell.gw.jclient.bl.impl.cache.ItemsCache;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.GWUserInfo;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.FrequentContactsAddressBook;
import com.novell.gw.jclient.bl.om.directory.GroupWiseAddressBook;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;
import com.novell.gw.jclient.bl.om.folders.ItemListsCache;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.DocumentItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.GWItemAttachment;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.jclient.bl.om.items.MessageBody;
import com.novell.gw.jclient.bl.om.items.PhoneItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.SharedAddressBookNotificationItem;
import com.novell.gw.jclient.bl.om.items.TableItem;
import com.novell.gw.jclient.bl.om.items.TaskItem;
import com.novell.gw.jclient.bl.om.items.TimeInterval;
import com.novell.gw.jclient.bl.om.items.UnknownTableItem;
import com.novell.gw.jclient.bl.om.items.sendoptions.MimeEncoding;
import com.novell.gw.jclient.bl.om.items.sendoptions.Notification;
import com.novell.gw.jclient.bl.om.items.sendoptions.Priority;
import com.novell.gw.jclient.bl.om.items.sendoptions.Security;
import com.novell.gw.jclient.bl.om.options.ItemSendOptions;
import com.novell.gw.jclient.bl.om.options.LoginOptions;
import com.novell.gw.jclient.bl.om.options.Signature;
import com.novell.gw.message.Appointment;
import com.novell.gw.message.BusySearch;
import com.novell.gw.message.DocumentReference;
import com.novell.gw.message.Mail;
import com.novell.gw.message.Message;
import com.novell.gw.message.MessageAttachment;
import com.novell.gw.message.Note;
import com.novell.gw.message.PhoneMessage;
import com.novell.gw.message.SharedAddressBookNotification;
import com.novell.gw.message.Task;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleList;

import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

public class EngineCommandManager extends GWCommandManager {
	private static Logger logger = Logger.getLogger(EngineCommandManager.class);
	/**
	 * Engine singleton shared by every manager; the mode switches, version queries, proxy lookups
	 * and relogin all go through it.
	 */
	private static Engine engine = Engine.getInstance();
	/**
	 * Listener created in loginUser and handed to the engine; the mode-switch methods record the
	 * target mode on it before asking the engine to switch.
	 */
	private static EngineCallBackListener callback;
	/**
	 * Store returned by the login, shared by all managers; static helpers such as the address-book
	 * and account accessors always read this store, whichever store a manager is currently on.
	 */
	private static DataStore userDataStore;
	/**
	 * Store this instance operates on; instance methods use it, so a proxy, archive or backup
	 * manager acts on that mailbox rather than on the user's own.
	 */
	private DataStore currentDataStore;

	/**
	 * Registered on currentDataStore the first time getRootFolder builds the folder tree, and
	 * tagged with this manager's guid.
	 */
	private FoldersChangeListener foldersChangeListener = new FoldersChangeListener();

	/**
	 * <code>true</code> if current data store is for proxy mode <code>false</code> otherwise
	 */
	private boolean isProxyDataStore;
	
	/**
	 * User info of the current data store
	 */
	private GWUserInfo currentUserInfo;
	
	/**
	 * Fixed guid for a backup store, used in place of an account guid so createUserInfo,
	 * switchDataStore and openBackupDB all register and find the backup manager under the same
	 * key.
	 */
	private static final String BACKUP_DATA_STORE  = "BACKUP_DATA_STORE";

	/**
	 * Fixed guid for an archive store, shared by createUserInfo and switchDataStore in the same
	 * way as the backup key.
	 */
	private static final String ARCHIVE_DATA_STORE = "ARCHIVE_DATA_STORE";

	/**
	 * Creates the command manager for the given data store, or for the
	 * logged user's data store if <code>null</code>
	 * 
	 * @param ds
	 */
	
	private EngineCommandManager(DataStore ds) {
		// A null argument falls back to the logged-in user's store, so userDataStore must already
		// be set by loginUser or relogin.
		if (ds == null) {
			currentDataStore = userDataStore;	
		} else {
			currentDataStore = ds;
		}
		
		// A store counts as a proxy only when it is neither an archive nor a backup and is not the
		// user's own store; for example an archive store leaves the flag false even though it
		// differs from userDataStore.
		if (!currentDataStore.isArchiveDB() && !currentDataStore.isBackupDB() && ( !currentDataStore.equals(userDataStore))) {
			isProxyDataStore = true;
		}
		
		// User info is built from the chosen store, so its guid is the key under which
		// switchDataStore and loginUser register this manager.
		this.currentUserInfo = createUserInfo(currentDataStore);
		
	}
	
	public EngineCommandManager() {
		
		this(userDataStore);
	}
	
	public static ContactsFolder getContactsFolder() {
		// Looks up the cached wrapper under the logged user's guid; unlike getCalendarFolder it
		// does not build the folder tree first if the cache lacks the folder.
		return (ContactsFolder) FoldersCache.getFolder(ContactsFolder.class, userInfo.getGuid());
	}

	public static Locale getLocale() {
		return EngineLocale.getCurrent().getLocale();
	}

	public static LoginParameters parseCommandLine(String[] args) {
		return Engine.parseCommandLine(args);
	}

	public static GWUserInfo loginUser(LoginParameters loginParameters) throws GWCommandException {
		logger.debug("loginUser entered");

		// The new listener is installed on the engine before login is attempted, replacing any
		// earlier one.
		callback = new EngineCallBackListener();
		engine.setCallback(callback);
		try {
			// A null store means the login produced no session; the method then returns null and
			// leaves userInfo and the registered managers unchanged.
			userDataStore = engine.login(loginParameters, 0);
			if (userDataStore == null)
				return null;

			userInfo = createUserInfo(userDataStore);
			// The user's own manager is registered under the account guid so later lookups by guid
			// reach it.
			instances.put(userInfo.getGuid(), new EngineCommandManager(userDataStore));

			// Must follow createUserInfo, because saveLoginOptions reads user name, server and
			// port from userInfo.
			saveLoginOptions();

		} catch (EngineException ex) {
			throw new GWCommandException("Engine error.", "Internal error. " + ex.getMessage(), ex);
		}
		logger.debug("loginUser exited");
		return userInfo;
	}

	private static GWUserInfo createUserInfo(DataStore user) {
		GWUserInfo ui = new GWUserInfo(user.getUserId());
		ui.setName(user.getUserId());
		ui.setUserFields(user.getUserFields());
		// The guid becomes the cache and registration key: archive and backup stores get the fixed
		// constants, any other store gets the account's own guid.
		if (user.isArchiveDB())
			ui.setGuid(ARCHIVE_DATA_STORE);
		else if (user.isBackupDB())
			ui.setGuid(BACKUP_DATA_STORE);
		else
			ui.setGuid(user.getUserFields().getGuid());
		
		// The password is always stored blank in the user info.
		ui.setPassword("");

		ui.setFileId(user.getUserFileId());
		ui.setPostOffice(user.getHost());

		try {
			// If the port conversion throws NumberFormatException, the fixed fallback value 1677
			// is stored instead.
			ui.setPort(new Integer(user.getTcpIpPort()));
		} catch (NumberFormatException fe) {
			ui.setPort(1677);
		}

		ui.setServerIP(user.getTcpIpAddress());

		ui.setCachingPath(engine.getPathToCache());
		ui.setFromText(user.getUserFullName());
		
		return ui;
	}

	private static void saveLoginOptions() {
		// Copies user name, server address, port and current mode into the stored login options,
		// and also records the cache path, so userInfo must already be populated.
		LoginOptions lo = OptionManager.getInstance().getLoginOptions();

		lo.setUserName(userInfo.getName());
		lo.setServerName(userInfo.getServerIP());
		lo.setServerPort(userInfo.getPort());
		lo.setMode(getCurrentMode());

		OptionManager.getInstance().setCashingPath(userInfo.getCachingPath());

		OptionManager.getInstance().setLoginOptions(lo);
	}

	public boolean switchToCaching() {
		logger.debug("switchToCaching entered");
		boolean rez = false;
		// Switches only if the engine allows it; the value 6 is the one getCurrentMode returns for
		// a caching store. The callback learns the target mode before the switch starts, and the
		// proxy flag is cleared on success.
		if (engine.canSwitchMode(6)) {
			callback.setCurrentSwitchingMode(6);
			engine.switchMode(6);
			rez = true;
			this.isProxyDataStore = false;
		}
		logger.debug("switchToCaching exited");
		return rez;
	}

	public boolean switchToOnline() {
		logger.debug("switchToOnline entered");
		boolean rez = false;
		// Same sequence as switchToCaching with the value 1, which getCurrentMode returns for an
		// online store; nothing changes and false is returned when the engine refuses.
		if (engine.canSwitchMode(1)) {
			callback.setCurrentSwitchingMode(1);
			engine.switchMode(1);
			rez = true;
			this.isProxyDataStore = false;
		}
		logger.debug("switchToOnline exited");
		return rez;
	}
	
	public static int getCurrentMode() {
		// Reads the logged-in user's store, not this manager's current one; the checks run in
		// order caching, online, remote, and any other state is logged and reported as -1.
		if (userDataStore.isCaching()) {
			return 6;
		} else if (userDataStore.isOnline()) {
			return 1;
		} else if (userDataStore.isRemote()) {
			return 3;
		} else {
			logger.error("unsopported client mode");
			return -1;
		}
	}
	
	public static String getProductVersionName() {
		return engine.getProductVersionName();
	}

	public Addressable getUserFields() {
		return currentDataStore.getUserFields();
	}
	
	public GWUserInfo getCurrentUserInfo() {
		return currentUserInfo;
	}
	
	public static GWUserInfo getUserInfo() {
		return userInfo;
	}

	public static String getUserGuid() {
		return userInfo.getGuid();
	}

	public static boolean logoutUser() throws GWCommandException {
		try {
			// Any Throwable from shutdown, not only engine errors, is logged and rewrapped as a
			// GWCommandException.
			shutdown();
		} catch (Throwable ex) {
			logger.error(ex, ex);
			throw new GWCommandException("Engine error.", "Internal error. " + ex, ex);
		}
		return true;
	}

	private static void shutdown() {
		// The manager is unregistered by guid before the store is disposed, and then both static
		// references are dropped.
		instances.remove(userInfo.getGuid());
		userDataStore.dispose();

		userDataStore = null;
		engine = null;
	}
	
	public AbstractFolder getRootFolder() throws GWCommandException {
		try {
			// The tree is built once per guid; later calls return the cached root without touching
			// the store.
			if (FoldersCache.containsRootFolder(currentUserInfo.getGuid())) {
				return FoldersCache.getRootFolder(currentUserInfo.getGuid());
			}
			
			// Removing first keeps this manager's listener registered at most once on this store.
			currentDataStore.removeDataStoreListener(foldersChangeListener);
			currentDataStore.addDataStoreListener(foldersChangeListener);
			foldersChangeListener.setUserGuid(currentUserInfo.getGuid());
			
			// Builds wrappers for the whole tree, putting every non-deleted folder in
			// FoldersCache, and takes the first top-level folder as the root.
			IDObjectsCollection rootFolders = buildFolders(currentDataStore.getRootFolders());
			AbstractFolder rootFolder = (AbstractFolder) rootFolders.getIDObjectAt(0);

			FoldersCache.putRootFolder(rootFolder, currentUserInfo.getGuid());

			return rootFolder;
		} catch (Throwable ex) {
			// Any failure while building is logged and rethrown as a GWCommandException, so
			// callers never see a raw engine exception here.
			logger.error(ex, ex);
			throw new GWCommandException("Engine error.", "Internal error. " + ex, ex);
		}
	}

	/*
	 * Returns IDObjectCollection filled by AbstractFolders
	 */
	private IDObjectsCollection buildFolders(Folder[] folders) {
		// Only top-level folders end up in the returned collection; the recursive call's result is
		// discarded, and nested folders are reached later through FoldersCache. A deleted folder
		// is skipped together with its whole subtree.
		IDObjectsCollection idColl =  new IDObjectsCollection();
		for (int i=0;i<folders.length;i++) {
			Folder nativeFolder = folders[i];
			if (!nativeFolder.isDeleted()) {
				AbstractFolder gwFolder = getGWFolder(nativeFolder);
				// subfolders are only registered in the folders cache
				buildFolders(nativeFolder.getSubFolders());
				idColl.addIDObject(gwFolder);
			}
		}
		
		return idColl;
	}	
	
	private AbstractFolder createGWFolder(Folder nativeFolder) { 
		// The wrapper class is chosen from the native folder by GWEngineUtils and instantiated
		// reflectively, so every class it returns needs an accessible no-argument constructor.
		Assertions.assertNotNull(nativeFolder, "Can't be null");
		
		AbstractFolder f = null;
		
		String id = String.valueOf(nativeFolder.getId());
		String name = nativeFolder.getName();
		Class klass = GWEngineUtils.getFolderClass(nativeFolder);
		try {
			f = (AbstractFolder) klass.newInstance();
			f.setID(id);
			f.setName(name);
	
			f.setNativeFolder(nativeFolder);
			f.setUserGuid(currentUserInfo.getGuid());
		} catch (Exception e) {
			// If instantiation or setup throws, the error is only logged and the method returns
			// whatever f holds at that point, which is null when instantiation itself failed.
			logger.error(e, e);
		}
		
		return f;
	}
	
	/*
	 * Returns the calendar folder, building the folder tree if needed
	 */
	public CalendarFolder getCalendarFolder() throws GWCommandException {
	  // Building the root tree fills FoldersCache as a side effect, which is how the calendar
	  // folder gets there; the cast assumes the cache returns a CalendarFolder for that class key.
	  if (!FoldersCache.containsFolder(CalendarFolder.class, currentUserInfo.getGuid())) {
			getRootFolder();
	  }
	  return (CalendarFolder) FoldersCache.getFolder(CalendarFolder.class, currentUserInfo.getGuid());
	}	
	
    public IDObjectsCollection search(TimeInterval interval, int itemType)
            throws GWCommandException {

        // Start time is taken only to log how long the query took.
        long start = System.currentTimeMillis();

        IDObjectsCollection coll = new IDObjectsCollection();


        Date startDate = interval.getStartDateAsDate();
        Date endDate = interval.getEndDateAsDate();

        ItemListFilter flt = new ItemListFilter();
        flt.setItemType(itemType);
        // Item type 8 gets a date range over the whole interval; every other type gets a
        // start-date condition (34), and every type except 4 also gets an end-date condition (53).
        // For type 4, only the start side is filtered.
        if (itemType == 8) {
        	 flt.setDateRange(itemType, startDate, endDate);
        } else {
        	 flt.setDateValue(34, startDate, true);
        	 if (itemType != 4) {
        		flt.setDateValue(53, endDate, false);
        	 }
        }

        CalendarFolder f = getCalendarFolder();
        logger.debug("::search() : get folder content...");
        // Runs the filtered query on the native calendar folder, then converts the hits;
        // getCalendarItems drops anything that does not wrap to a calendar item.
        ItemList il = f.getNativeFolder().getContents(flt);
        logger.debug("::search() : items found:[" + il.getSize() + "]");

        coll.addCollection(getCalendarItems(il));

        long end = System.currentTimeMillis();

        logger.debug("search ["
                + GWCalendarUtils.getDateTimeFormat().format(startDate) + " - "
                + GWCalendarUtils.getDateTimeFormat().format(endDate)
                + "] time [" + (end - start) + "] and finded [" + coll.size()
                + "]");

        return coll;
    }
	
	private IDObjectsCollection getCalendarItems(ItemList il) 
			throws GWCommandException {
		// Non-message entries and messages whose wrapper is not an AbstractCalendarItem are
		// skipped; kept items have processing cleared, even when they came from the cache.
		IDObjectsCollection coll = new IDObjectsCollection();
		for (int i=0;i<il.getSize();i++) {
			Item item = il.getItemAt(i);
			if ((item instanceof Message)) {
				AbstractItem gwItem= getGWItem((Message)item);
													
				// process only calendar items
				if (gwItem instanceof AbstractCalendarItem) {
					gwItem.setProcessing(false);
					coll.addIDObject(gwItem);
				} 
			}
		}
		return coll;
	}
	
	public static IDObjectsCollection getDirectories() {
		
		// The system address book is always first, followed by the personal books in the manager's
		// iteration order; new wrappers are created on every call.
		IDObjectsCollection collection= new IDObjectsCollection();
		
		collection.addIDObject(AddressBookItemsFactory.createAddressBook(userDataStore.getAddressBookManager().getSystemAddressBook()));					

		for (Iterator it=userDataStore.getAddressBookManager().getPersonalAddressBooksIterator();it.hasNext();) {
			AddressBook adb = (AddressBook)it.next();
			collection.addIDObject(AddressBookItemsFactory.createAddressBook(adb));					
		}
	
		return collection;
	}
	
    public static GroupWiseAddressBook getGroupWiseAdressBook() {
    	// Builds every directory wrapper and returns the first one that is a GroupWiseAddressBook,
    	// or null if none is.
    	IDObjectsCollection c = getDirectories();
    	for (int i=0;i<c.size();i++) {
    		AbstractAddressBook ab = (AbstractAddressBook) c.getIDObjectAt(i);
    		if (ab instanceof GroupWiseAddressBook) {
    			return (GroupWiseAddressBook) ab;
    		}
    	}
    	return null;
    }
	
	public static FrequentContactsAddressBook getFrequentContactsAddressBook() {
		// Returns null when the address book manager has no frequent-contacts book; otherwise the
		// factory's result is cast, so it must produce a FrequentContactsAddressBook for that
		// book.
		PersonalAddressBook frequentContacts =
			userDataStore.getAddressBookManager().getFrequentContactsBook();
		if (frequentContacts != null) {
			return (FrequentContactsAddressBook)AddressBookItemsFactory
							.createAddressBook(frequentContacts);
						
		}
		return null;
	}
	
	public void directorySaveAs(AbstractAddressBook ab,
			 				   String abName, String filePath) throws GWCommandException {
		throw new GWCommandException("directorySaveAs is not supported yet");
	}
	
	public static void createAddressBook(String name) throws EngineException {
		userDataStore.getAddressBookManager().createAddressBook(name);
	}
	
	public static void deleteDirectory(com.novell.gw.jclient.bl.om.directory.PersonalAddressBook ab) throws EngineException {
		userDataStore.getAddressBookManager().
					deleteAddressBook((PersonalAddressBook)ab.getNativeAddressBook());
	}
	
	public AbstractFolder createFolder(String folderName, String description, AbstractFolder parent, int type) {
		// The new native folder goes through getGWFolder, so its wrapper is cached under this
		// manager's guid like those built from the tree.
		return getGWFolder(currentDataStore.createFolder(folderName, description, parent.getNativeFolder(), type));
	}

	public AbstractFolder createSharedFolder(String folderName, String description, AbstractFolder parent, int type, FolderSharedList sharedList) {
		String path = null;
		
		return getGWFolder(currentDataStore.createSharedFolder(folderName, description, parent.getNativeFolder(), type, sharedList));
	}
	
	public void sendItem(AbstractItem item, SendCallback callBack)
			throws GWCommandException, UnresolvedAddressException {
		logger.debug("sendItem entered");
		try {
			// Body, recipients and type-specific fields are copied onto the native message first;
			// it is then sent through this store's account with the caller's callback.
			Message message = prepareItemToSending(item);
			message.send(currentDataStore.getGroupWiseAccount(), callBack);
		} catch (UnresolvedAddressException ex) {
			throw ex;
		} catch (EngineException ex) {
			logger.error(ex, ex);
			throw new GWCommandException("Engine error.",
					"Internal error. " + ex, ex);
		}
		logger.debug("sendItem exited");
	}
	
	   public GWBusySearch composeBusySearch(
	            RecipientDescriptionsList recipientDescriptionsList,
	            Date startDate, int daysCount, 
	            TimeInterval appointmentTime) throws GWCommandException {
	        logger.debug("composeBusySearch entered");

	        try {
	            DistributionList recipientList = recipientDescriptionsList
	                    .getDistributionList();

	            // The busy search is built with a one-hour window from startDate (1000 * 60 * 60 =
	            // 3,600,000 ms) plus the requested number of days.
	            BusySearch busySearch = new BusySearch(currentDataStore,
	                    startDate,
	                    new Date(startDate.getTime() + 1000 * 60 * 60),
	                    recipientList, startDate, daysCount);
	            // When no recipient is resolved, no GWBusySearch is returned; an empty list also
	            // counts as all unresolved, so it yields null too.
	            if (isAllRecipientsAreUnresolved(recipientList)) {
	                return null;
	            }

	            GWBusySearch gwBusySearch = new GWBusySearch(busySearch);

	            gwBusySearch
	                    .setRecipientDescriptionsList(recipientDescriptionsList);
	            gwBusySearch.setAppointmentTime(appointmentTime);
	            gwBusySearch.setStartDate(startDate);
	            gwBusySearch.setDaysCount(daysCount);
	            return gwBusySearch;
	        } catch (EngineException ex) {
	            logger.error(ex, ex);
	            throw new GWCommandException("Engine error.",
	                    "Internal error. " + ex, ex);
	        }
	    }
	
	private static boolean isAllRecipientsAreUnresolved(DistributionList list) {
		
		// Stops at the first resolved recipient; returns true only after every entry has been
		// checked, including for a list with no entries.
		for (int i = 0;i<list.getSize();i++) {
			
			Recipient rec = list.getRecipient(i);
			if (!rec.isUnresolved())
				return false;
		}
		return true;
	}
	
	public void acceptSharedAddressBook(
		SharedAddressBookNotificationItem sharedABNotificationItem)
		throws GWCommandException {																	
		
		try {
		
			// The cast requires the item's native object to be a SharedAddressBookNotification;
			// acceptance is applied through this store's address book manager.
			SharedAddressBookNotification sab = 
				(SharedAddressBookNotification) sharedABNotificationItem.getNativeItem();
			sab.accept(currentDataStore.getAddressBookManager());
		} catch(EngineException ex) { 
			logger.error(ex, ex);
			throw new GWCommandException("Engine error.",
				"Internal error. " + ex, ex);
		}
	}
	
	public void rejectSharedAddressBook(
		SharedAddressBookNotificationItem sharedABNotificationItem) 
		throws GWCommandException {
		
		try {
		
		SharedAddressBookNotification sab = 
			(SharedAddressBookNotification) sharedABNotificationItem.getNativeItem();
		// Mirrors acceptSharedAddressBook, rejecting through the same address book manager.
		sab.reject(currentDataStore.getAddressBookManager());
		
		} catch(EngineException ex) { 
			logger.error(ex, ex);
			throw new GWCommandException("Engine error.",
				"Internal error. " + ex, ex);
		}
	}
	public boolean changePassword(String oldPass, String newPass) throws GWCommandException {
		logger.debug("changePassword entered");
		try {
		  // An engine failure is logged and reported as false rather than thrown, so callers must
		  // check the result.
		  currentDataStore.getSettings().setPassword(oldPass, newPass);
		  logger.debug("changePassword exited");
		  return true;
		} catch (EngineException e) {
		  logger.error(e, e);
		  logger.debug("changePassword exited");
		  return false;
		}
	}
	
	public boolean modifySignature(Signature signature) throws GWCommandException 	{
		try {
			int status = 0;
			
			// Status encoding: signature off gives 0, on with prompt gives 201, and on without
			// prompt gives 1; getSignature reads 201 back as promptOnAdd.
			if (signature.isUsedSignature()) {
				if (signature.isPromptOnAdd()) {
					status = 201;
				} else {
					status = 1;
				}
			}
    		return currentDataStore.getSettings().setSignature(new Boolean(signature.isUsedSignature()),
    		    														   status,
    		    														   signature.getSignatureText(),
    		    														   signature.isUsedCard(),
    		    														   signature.getCardFileName(),
    		    														   currentDataStore.getGroupWiseAccount());
		} catch (Exception ex) {
			logger.error(ex, ex);
			throw new GWCommandException(ex);
		}
	}
    public Signature getSignature() throws GWCommandException {
    	Signature res = null;
    	// Returns null when the store has no signature options; status values other than 0, 1 and
    	// 201 leave promptOnAdd false.
    	DataStoreSettings.SignatureOptions so = currentDataStore.getSettings().getSignature(currentDataStore.getGroupWiseAccount());
		if (so!=null) {
			boolean useSignature = so.isSignatureOn();
			boolean promptOnAdd = false;
			switch (so.getSignatureStatus()) {
				case 0:
					promptOnAdd = false;
					break;
				case 1:
					promptOnAdd = false;
					break;
				case 201:
					promptOnAdd = true;
					break;
			}

			res =  new Signature(so.getSignatureText() , 
								 useSignature,
								 promptOnAdd,
								 so.getVCardFileName(),
								 so.isVCardOn());
		}
		return res;
	}
    
    public RuleList getRuleList() {
    	return currentDataStore.getRuleList();
    }
    
	public ItemSendOptions getItemSendOptions()	throws GWCommandException 
	{
		Notification notMailOpen = null;
		Notification notMailDeleted = null;
		Notification notAppointmentAccepted = null;
		Notification notAppointmentDeclined = null;
		Notification notAppointmentOpened = null;
		Notification notNoteAccepted = null;
		Notification notNoteDeclined = null;
		Notification notNoteOpened = null;
		Notification notTaskAccepted = null;
		Notification notTaskDeclined = null;
		Notification notTaskOpened = null;
		Notification notTaskCompleted = null;
		ItemSendOptions itemSendOptions = new ItemSendOptions();

		DataStoreSettings settings = currentDataStore.getSettings();
		// Without store settings the freshly built defaults are returned; each option group below
		// is applied only when the store supplies it.
		if ( settings == null) {
			return itemSendOptions; // return the empty option.
		}
        DataStoreSettings.SendOptionPriority priorityOpt = settings.getSendOptionPriority();
        DataStoreSettings.SendOptionSecurity securityOpt = settings.getSendOptionSecurityClassification();
        DataStoreSettings.SendOptionReplyRequested replyRequestedOpt = settings.getSendOptionReplyRequested();
        DataStoreSettings.SendOptionMimeEncoding encodingOpt = settings.getSendOptionMimeEncoding();
        
        if ( priorityOpt!= null ) {
            itemSendOptions.setPriorityLocked( priorityOpt.getPriorityLocked() );
            itemSendOptions.setPriority( Priority.getPriority( priorityOpt.getPriority() ));
        }
        if ( securityOpt!= null ) {
            itemSendOptions.setSecurityLocked( securityOpt.getSecurityLocked() );
            itemSendOptions.setSecurity (Security.getSecurity (securityOpt.getSecurityLevel() ));
        }
        if (replyRequestedOpt != null) {
        	itemSendOptions.setReplyRequestLocked(replyRequestedOpt.isReplyRequestedLocked());
        	itemSendOptions.setReplyRequestDay(replyRequestedOpt.getReplyWithinDays());
        	itemSendOptions.setReplyRequested(replyRequestedOpt.isReplyRequested());
        	itemSendOptions.setReplyWhenConvenient(replyRequestedOpt.isReplyWhenConvenient());
        }
        if ( encodingOpt != null) {
        	itemSendOptions.setMimeEncodingType(MimeEncoding.getEncoding(encodingOpt.getMimeEncoding ()));
        	itemSendOptions.setMimeLocked(encodingOpt.isMimeEncodingLocked());
        }
		// Each readNotification call pairs an item type with an event code; these are the same
		// pairs modifyItemSendOptions writes, and a null result leaves that option at its default.
		notMailOpen = readNotification(1, 16384);
		if (notMailOpen != null) {
			itemSendOptions.setRNMailOpened(notMailOpen);
		}
		
		notMailDeleted = readNotification(1, 32);
		if (notMailDeleted != null) {
			itemSendOptions.setRNMailDeleted(notMailDeleted);
		}
		
		notAppointmentAccepted = readNotification(8, 1);
		if (notAppointmentAccepted != null) {
			itemSendOptions.setRNAppAccepted(notAppointmentAccepted);
		} 
		notAppointmentDeclined = 
				readNotification(8, 32);
		if (notAppointmentDeclined != null) {
			itemSendOptions.setRNAppDeclined(notAppointmentDeclined);
		}
		
		notAppointmentOpened = readNotification(8, 16384);
		if (notAppointmentOpened != null) {											
			itemSendOptions.setRNAppOpened(notAppointmentOpened);
		} 
		
		notTaskAccepted = readNotification(4, 1);
		if (notTaskAccepted != null) {
			itemSendOptions.setRNTaskAccepted(notTaskAccepted);
		}
		
		notTaskCompleted = readNotification(4, 8);
		if (notTaskCompleted != null) {
			itemSendOptions.setRNTaskCompleted(notTaskCompleted);
		}
		
		notTaskDeclined = readNotification(4, 32);
		if (notTaskDeclined != null) {
			itemSendOptions.setRNTaskDeclined(notTaskDeclined);
		}
		
		notTaskOpened = readNotification(4, 16384);
		if (notTaskOpened != null) {
			itemSendOptions.setRNTaskOpened(notTaskOpened);
		}

		notNoteAccepted = readNotification(2, 1);
		if (notNoteAccepted != null) {
			itemSendOptions.setRNNoteAccepted(notNoteAccepted);
		}

		notNoteDeclined = readNotification(2, 32);
		if (notNoteDeclined != null) {
			itemSendOptions.setRNNoteDeclined(notNoteDeclined);
		}
		
		
		notNoteOpened = readNotification(2, 16384);
		if (notNoteOpened != null) {
			itemSendOptions.setRNNoteOpened(notNoteOpened);							
		}
		return itemSendOptions;
	}

	public void modifyItemSendOptions(ItemSendOptions itemSendOptions) throws GWCommandException {
		
		// Every priority, security, encoding and return-notification getter is dereferenced below,
		// so all of them must be non-null.
		Assertions.assertNotNull(itemSendOptions,"Can't modify items send options to null");

		DataStoreSettings settings = currentDataStore.getSettings();

		settings.setSendOptionPriority(itemSendOptions.getPriority().getValue());
		settings.setSendOptionSecurityClassification(itemSendOptions.getSecurity().getValue(), itemSendOptions.getSecurity().toString());
		settings.setSendOptionReplyRequested(itemSendOptions.isReplyRequested(), itemSendOptions.isReplyWhenConvenient(), itemSendOptions.getReplyRequestDay());
		settings.setSendOptionMimeEncoding(itemSendOptions.getMimeEncoding().getValue());
		// The three arrays are parallel: position k of both flag arrays belongs to the event code
		// at position k. For example, 16384 takes the mail-opened flags and 32 the mail-deleted
		// flags, so reordering one array without the others mismatches the settings.
		settings.setSendOptionReturnNotification (1, new int [] { 16384, 32 },
				new boolean [] { itemSendOptions.getRNMailOpened().isMailNotify(), itemSendOptions.getRNMailDeleted().isMailNotify() },
				new boolean [] { itemSendOptions.getRNMailOpened().isNotify(), itemSendOptions.getRNMailDeleted().isNotify() });

		settings.setSendOptionReturnNotification (8, new int [] { 16384, 1, 32 },
				new boolean [] { itemSendOptions.getRNAppOpened().isMailNotify(), itemSendOptions.getRNAppAccepted().isMailNotify(), itemSendOptions.getRNAppDeclined().isMailNotify() },
				new boolean [] { itemSendOptions.getRNAppOpened().isNotify(), itemSendOptions.getRNAppAccepted().isNotify(), itemSendOptions.getRNAppDeclined().isNotify() });

		settings.setSendOptionReturnNotification (2, new int [] { 16384, 1, 32 },
				new boolean [] { itemSendOptions.getRNNoteOpened().isMailNotify(), itemSendOptions.getRNNoteAccepted().isMailNotify(), itemSendOptions.getRNNoteDeclined().isMailNotify() },
				new boolean [] { itemSendOptions.getRNNoteOpened().isNotify(), itemSendOptions.getRNNoteAccepted().isNotify(), itemSendOptions.getRNNoteDeclined().isNotify() });

		// Tasks carry a fourth pair: event code 8 is matched with the task-completed flags, which
		// getItemSendOptions reads back with readNotification(4, 8).
		settings.setSendOptionReturnNotification (4, new int [] { 16384, 1, 32, 8 },
				new boolean [] { itemSendOptions.getRNTaskOpened().isMailNotify(), itemSendOptions.getRNTaskAccepted().isMailNotify(), itemSendOptions.getRNTaskDeclined().isMailNotify(), itemSendOptions.getRNTaskCompleted().isMailNotify() },
				new boolean [] { itemSendOptions.getRNTaskOpened().isNotify(), itemSendOptions.getRNTaskAccepted().isNotify(), itemSendOptions.getRNTaskDeclined().isNotify(), itemSendOptions.getRNTaskCompleted().isNotify() });
	}
	
	public AbstractItem getEnclosedItem(GWAttachment gwAttachment) throws GWCommandException {
		AbstractItem item = null; 
		// Item attachments carry their message directly. Other attachments are unwrapped only when
		// the native object is a MessageAttachment; for any other attachment null is returned.
		if (gwAttachment instanceof GWItemAttachment) {
			item = getGWItem(((GWItemAttachment)gwAttachment).getMessageAttachment());
		} else {
			Object a = gwAttachment.getNativeAttachment();
			if (a instanceof MessageAttachment) {
				Message msg = ((MessageAttachment)a).getMessage();
				item = getGWItem(msg);
			}
		}
		// The wrapped item takes its display type from the attachment it was opened from.
		if (item != null) {
			item.setDisplayType(gwAttachment.getNativeAttachment().getDisplayType());
		}
		return item;
	}

    public TableItem getTableItem(Item item) throws GWCommandException {
    	// Messages and folders become cached wrappers; any other engine item is wrapped in a new
    	// UnknownTableItem each time.
    	if (item instanceof Message) {
			return getGWItem((Message)item);
    	} else if (item instanceof Folder) {
        	return getGWFolder((Folder)item);
        } else {
        	return new UnknownTableItem(item);
        }
    }

    public AbstractFolder getGWFolder(Folder nativeFolder) {
		String id = String.valueOf(nativeFolder.getId());
    	
		// Folder wrappers are keyed by the native folder id under this manager's guid, so the same
		// folder in another store gets its own wrapper.
		if (FoldersCache.containsFolder(id, currentUserInfo.getGuid())) {
			return FoldersCache.getFolder(id, currentUserInfo.getGuid());
		}    
		
		AbstractFolder folder = createGWFolder(nativeFolder);
		
        FoldersCache.addFolder(folder, currentUserInfo.getGuid());
        		
        return folder;
    }

	public AbstractItem getGWItem(Message nativeObject) throws GWCommandException {
		
		String id = String.valueOf(nativeObject.getId());
	   	
		// A cached wrapper is reused but cleared and rebound to the fresh native message, so
		// callers get one wrapper per id with current data.
		if (ItemsCache.containsItem(id, currentUserInfo.getGuid())) {
			AbstractItem item = ItemsCache.getItem(id, currentUserInfo.getGuid());
			
			item.clear();
			item.setNativeItem(nativeObject);
			// check if item is dirty;
			// if not - set status processing false
			// because we use cached item that
			// can have status processing=true
			if (!ItemListsCache.
					containsDirty(getItemListForItem(item), currentUserInfo.getGuid())) {
				item.setProcessing(false); 
			}
			return item;
		}
		
		// A new message is converted by GWItemFactory and cached, so the next lookup of this id
		// takes the reuse path above.
		AbstractItem item = GWItemFactory.gwObjectToItem(nativeObject);
        ItemsCache.putItem(item, currentUserInfo.getGuid());
	    
        return item;
	}
	
	public AbstractItem find(String GID) throws GWCommandException  {
		// A found non-message is logged and null is returned; a null lookup also yields null.
		Item obj = currentDataStore.findItem(GID);
		AbstractItem ai = null;
		if (obj instanceof Message) {
			ai = getGWItem((Message)obj);
		} else if (obj != null) {
			logger.warn("Invalid object found using GID: [" + GID + "]. Object: [" + obj + "]");
		}
		return ai;
	}

	/*
	 * Sets the location of the archive files for the current user
	 */
    public boolean setArchiveLocation(String archivePath) {
        return currentDataStore.getSettings().setArchivePath(archivePath);
    }
    
	/*
	 * Returns the location of the archive files 
	 */    
    public String getArchiveLocation() {
    	// Returns null when the store has no settings, so callers such as switchToArchiveMode then
    	// test a null path.
    	if (currentDataStore.getSettings() == null) {
    		return null;
    	}
    	
        return currentDataStore.getSettings().getArchivePath();
    }

    private static void clearStatics() {
        // Clears the options held by OptionManager; switchDataStore calls it on every store
        // switch.
        OptionManager.getInstance().clearOptions();
    }

	/*
	 * Switches to the proxy user's data store and returns its guid
	 */	
	public String performProxy(ProxyHistoryEntry proxyEntry) throws EngineException {
		
		String guid = null;

		// Switching is skipped when the proxy target is already this manager's store; otherwise
		// the engine opens the proxy store and switchDataStore registers it. This manager's own
		// store is left unchanged either way.
		if (!currentUserInfo.getGuid().equals(proxyEntry.getGuid())) {
			guid = switchDataStore(engine.getProxyDataStore(proxyEntry));
		} else {
			guid = currentUserInfo.getGuid();
		}
		
		return guid;
	}
	
	private String switchDataStore(DataStore newDataStore) {
		
		clearStatics();
		
		String guid = null;
		// Guid derivation mirrors createUserInfo so the key matches the one the new manager
		// computes for itself.
		if (newDataStore.isArchiveDB())
			guid = ARCHIVE_DATA_STORE;
		else if (newDataStore.isBackupDB())
			guid = BACKUP_DATA_STORE;
		else
			guid = newDataStore.getUserFields().getGuid();

		// The frame reference moves from this manager's guid to the target guid before any new
		// manager is created.
		GWCommandManager.removeFrameRef(currentUserInfo.getGuid());
		GWCommandManager.addFrameRef(guid);

		// An existing manager for the guid is reused, keeping its caches and state; a new one is
		// built only the first time a store is visited.
		if (instances.get(guid) == null) {
			instances.put(guid, new EngineCommandManager(newDataStore));
		} 
		
		return guid;
	}
	
	public String switchToUserMode() {
		return switchDataStore(userDataStore);
	}
	
	public String switchToArchiveMode() throws GWCommandException  {
		String archivePath = getArchiveLocation();
		
		// The configured archive path must exist before the archive store is opened; a null or
		// missing path aborts with a GWCommandException.
		if (!Utils.fileExists(archivePath)) {
			throw new GWCommandException("Archive folder : [" + archivePath + "] can does not exists");
		}
		
		DataStore archDataStore = currentDataStore.openArchiveDB(true);
		String guid = null;
		
		// Only a store that reports itself as an archive is accepted; a null or non-archive result
		// raises an error instead of switching.
		if (archDataStore != null && archDataStore.isArchiveDB()) {
			guid = switchDataStore(archDataStore);
		} else {
			throw new GWCommandException("Engine failed to switch into Archive mode");
		}
		// Clears the flag on this manager, not on the archive manager registered by
		// switchDataStore.
		this.isProxyDataStore = false;
		return guid;
	}
	
	public void switchOnlineDataStore() {
		// Resets this instance to the logged-in user's store and user info without creating or
		// re-registering a manager.
		currentDataStore = userDataStore;
		this.currentUserInfo = userInfo;
		this.isProxyDataStore = false;
	}

	public boolean isArchive() {
		if (currentDataStore == null) {
			return false;
	    }
		
		return currentDataStore.isArchiveDB();
	}
	
	public boolean isOnlineDataStore() {
		if (currentDataStore == null) {
			return false;
	    }
		
		return currentDataStore.isOnline();
	}
	
	public boolean isCachingDataStore() {
		if (currentDataStore == null) {
			return false;
	    }
		
		return currentDataStore.isCaching();
	}
	
	/**
	 * Archives the given items; outside archive mode the archive path is checked first
	 */
	public void archiveItems(IDObjectsCollection items) throws GWCommandException {
		// Outside archive mode the archive path is checked first, and if the check fails the
		// method returns without archiving anything.
		if (!isArchive()) {
			if (!Utils.checkArchivePath(currentUserInfo.getGuid())) {
				return;
			}
		}
		
        for (int i = 0; i < items.size(); i++) {
        	AbstractItem item = (AbstractItem) items.getIDObjectAt(i);
        	
        	try {
        		// Items that cannot be archived are skipped; the first engine failure stops the
        		// loop, leaving earlier items archived and later ones untouched.
        		if (item.canArchive()) {
        			Message obj = item.getNativeItem();
        			obj.archive();
        		}
            } catch (EngineException e) {
                logger.error(e, e);
                throw new GWCommandException("Engine error.", "Can't archive message. " + e, e);
            }
        }
	}

	public static String getNativeVersion() {
		return engine.getVersionStringNative();
	}

	public static String getXplatVersion() {
		return engine.getVersionStringJava();
	}

	public static boolean canSwitchCaching() {
		return engine.canSwitchMode(6);
	}
	
	public static boolean canSwitchOnline() {
		return engine.canSwitchMode(1);
	}

	public void syncDataStore() {
		logger.debug("syncDataStore entered");
		// The mode check reads the user's store, but the sync runs on this manager's current
		// store.
		if (getCurrentMode() == 6) {
			currentDataStore.sync();
		}
		logger.debug("syncDataStore exited");
	}
	
	public void postItem(AbstractItem item, SendCallback callBack)
			throws GWCommandException {
		logger.debug("postItem entered");
		Message message = prepareItemToSending(item);
		// Posting clears the distribution list that prepareItemToSending just rebuilt, so the
		// message is posted with no recipients.
		message.setDistributionList(null);
		
		try {
	
			message.post(currentDataStore.getGroupWiseAccount(), callBack);
		} catch (EngineException ex) {
			logger.error(ex, ex);
			throw new GWCommandException("Engine error.",
					"Internal error. " + ex, ex);
		}
		logger.debug("postItem exited");
	}		
	
	private Message prepareItemToSending(AbstractItem item) {
		MessageBody body = item.getMessage();
		
		Message nativeMessage = item.getNativeItem();
		String bodyText = body.getMessage();
		// An empty body string leaves the native message's existing body unchanged; a null body
		// text is passed on to setBodyText.
		if (!"".equals(bodyText)) {
			nativeMessage.setBodyText(bodyText);
		}
		
		// Marks the item as processing and its folder's item list as dirty; getGWItem relies on
		// that dirty mark before it resets processing on a cached wrapper.
		item.setProcessing(true);
		ItemListsCache.addDirty(getItemListForItem(item), currentUserInfo.getGuid());
		
		// The item's body is replaced with a new MessageBody built from the item's id once its
		// text has been copied to the native message.
		item.setMessage(new MessageBody(item.getID()));
		
		// Set changed distribution list
		setDistributionList(item, nativeMessage);
		
		// Type-specific fields are copied by the native message's class; the wrapper is cast to
		// the matching item class, so both must agree. Phone messages need no extra step.
		if (nativeMessage instanceof Appointment) {
			AppointmentItem appItem = (AppointmentItem)item;
			prepareAppointment((Appointment)nativeMessage, appItem);
		} else if (nativeMessage instanceof Task) {
			prepareTask((TaskItem)item, (Task)nativeMessage);
		} else if (nativeMessage instanceof Note) {
			prepareNote((ReminderNote)item, (Note)nativeMessage);
		} else if (nativeMessage instanceof PhoneMessage) {
		}

		return nativeMessage;
	}
	
	private static void prepareNote(ReminderNote item, Note note) {
		// Notes take their dates from the item's start dates with a zero duration.
		note.setAutoDate(item.getStartDates(), 0L);
	}
	
	private static void prepareTask(TaskItem item, Task task) {
		logger.debug(":: prepareTask entered");
		
		String priority = item.getTaskPriority();
		// A leading letter is offered as the task category and stripped only if the task accepts
		// it; the rest is parsed as the priority. For example, "A3" sets category A and priority
		// 3, "12" sets priority 12, and a rejected "x7" fails to parse and is only logged.
		if (priority.length() > 0) {			
			char taskCategory = priority.charAt(0);
			
			if (Character.isLetter(taskCategory)) {
				if (task.setTaskCategory(taskCategory)) {
					priority = priority.substring(1);
				}
			}
			
			if (priority.length() > 0) {
				try {
					int p = Integer.parseInt(priority);
					task.setTaskPriority(p);
				} catch (NumberFormatException e) {
					logger.error(e, e);
				}
			}
		}
		logger.debug(":: task start date: [" + item.getStartDate() + "]");
		logger.debug(":: task end date: [" + item.getEndDate() + "]");
		
		// Start dates use a zero duration as for notes, and the due date comes from the item's end
		// date.
		task.setAutoDate(item.getStartDates(), 0L);
		task.setDueDate(item.getEndDate());
		logger.debug(":: native task date: [" + task.getDate() + "]");
		logger.debug(":: native task due to date: [" + task.getDueDate() + "]");
		logger.debug(":: prepareTask exited");
	}
	
	private static void prepareAppointment(Appointment app, AppointmentItem item) {
		logger.debug(":: prepareAppointment entered");
		app.setPlace(item.getLocation());
		
		// The start-date array must have at least one element, since element 0 is read for
		// logging; the duration is converted with EngineUtils.timeToFlaimTime before it is passed
		// to the engine.
		Date[] d = item.getStartDates();
		logger.debug(":: appointment start dates: [" + d + ']');
		logger.debug(":: appointment start date0: [" + d[0] + "]");
		
		app.setAutoDate(d, EngineUtils.timeToFlaimTime(item.getDuration()));
		logger.debug(":: native appointment date: [" + app.getDate() + ']');
		logger.debug(":: prepareAppointment exited");
	}

	private static void setDistributionList(AbstractItem item, Message message) {
		// Builds a new list from the item's recipients, each of which must be a Recipient,
		// replacing whatever list the native message held.
		DistributionList dl = new DistributionList();
		List list = item.getRecipientsList();
		for (int i=0;i<list.size(); i++) {
			dl.addRecipient((Recipient)list.get(i));
		}
		message.setDistributionList(dl);
	}

	public void modifyItem(AbstractItem item, SendCallback callBack)
			throws UnresolvedAddressException {
		logger.debug("modifyItem entered");

		Message message = prepareItemToSending(item);
		// As in postItem, the rebuilt list is cleared before modify; engine errors are logged, not
		// rethrown, so only unresolved addresses reach the caller.
		message.setDistributionList(null);
		try {
			
			message.modify(callBack);
		} catch (UnresolvedAddressException e) {
			throw e;
		} catch (EngineException ex) {
			logger.error(ex, ex);
		}
		logger.debug("modifyItem exited");
	}
	
	public static AbstractAddressBook getContactsFolderAddressBook() {
		ContactsFolder cf = getContactsFolder();
		// The cast requires the cached contacts folder's native folder to be the engine's
		// ContactsFolder; null is returned when it has no personal address book.
		com.novell.gw.folder.ContactsFolder nativeCF = (com.novell.gw.folder.ContactsFolder) cf.getNativeFolder();

		PersonalAddressBook pab = nativeCF.getAddressBook(userDataStore.getAddressBookManager());
		if (pab != null) {
		 	return AddressBookItemsFactory.createAddressBook(pab);
		}
		return null;
	}

	public static AbstractAddressBook getContactAddressBook(Contact contact) {
		AddressBook ab = userDataStore.getAddressBookManager().getAddressBook(contact.getBookId());
		return AddressBookItemsFactory.createAddressBook(ab);
	}

    /**
     * Returns the address book with the given numeric id
     */
    public static AbstractAddressBook getAddressBook(String abId) {
        // The id must be a decimal integer string; anything else makes Integer.parseInt throw
        // NumberFormatException.
        AddressBook ab = userDataStore.getAddressBookManager().getAddressBook(Integer.parseInt(abId));
        return AddressBookItemsFactory.createAddressBook(ab);
    }
    
    /**
     * This method returns IDObjectCollection of all address books except
     * read only address books
     * @return
     */
	public static IDObjectsCollection getEditableAddressBooks() {
		IDObjectsCollection ableColl = new IDObjectsCollection();
		
		IDObjectsCollection c = getDirectories();
		// Removing the entry at i shifts later entries down, so i-- makes the loop check the same
		// index again. For example, with read-only books at positions 1 and 2, removing position 1
		// moves the second one to 1, where it is checked next.
		for (int i=0;i<c.size();i++) {
			AbstractAddressBook ab = (AbstractAddressBook) c.getIDObjectAt(i);
			if (ab.isReadOnly()) {
				c.removeIDObject(c.getIDObjectAt(i--));
			}
		}
		return c;
	}

	public void setCachingPath(String path) {
		engine.setPathToCache(path);
	}

	public static AddressBookManager getAddressBookManager() {
		return userDataStore.getAddressBookManager();
	}
	
	public static EngineCallBackListener getCallBackListener() {
		return callback;
	}

    public AbstractItem getNextItem(AbstractItem item) {
        Message nativeItem = item.getNativeItem();

        ItemList items = getItemListForItem(item);

        // Position is relative to the item list of the folder the message is viewed in; getItemAt
        // wraps the neighbor one place later.
        int index = items.indexOf(nativeItem);

        return getItemAt(items, index + 1);
    }
    
	public AbstractItem getPrevItem(AbstractItem item) {
        Message nativeItem = item.getNativeItem();

        ItemList items = getItemListForItem(item);

        int index = items.indexOf(nativeItem);

        return getItemAt(items, index - 1);
	}

    private AbstractItem getItemAt(ItemList items, int index) {
        // Returns null when the entry wraps to something other than an AbstractItem, such as a
        // folder, or when conversion fails.
        Item i = items.getItemAt(index);
        try {
            TableItem ti = getTableItem(i);
            if (ti instanceof AbstractItem)
            	return (AbstractItem) ti;
        } catch (GWCommandException e) {
            logger.error(e, e);
        }
        return null;
    }

	public boolean hasNextItem(AbstractItem item) {
        Message nativeItem = item.getNativeItem();

        ItemList items = getItemListForItem(item);

        int index = items.indexOf(nativeItem);

        return hasItemAt(items, index + 1);
	}
	
	private static boolean hasItemAt(ItemList items, int index) {
		
		// The index must fall within the list and the entry there must be a message; for a list of
		// size 3, index 3 or -1 gives false.
		if (index < items.getSize() && index >= 0) {
			return (items.getItemAt(index) instanceof Message);
		}
		
		return false;
	}

	
	public boolean hasPrevItem(AbstractItem item) {
        Message nativeItem = item.getNativeItem();

        ItemList items = getItemListForItem(item);

        int index = items.indexOf(nativeItem);

        return hasItemAt(items, index - 1);
	}

	public ItemList getItemListForItem(AbstractItem item) {
		Message nativeItem = item.getNativeItem();
		// The list is the one held by the wrapper of the message's view folder, so navigation
		// follows whatever that folder currently holds.
		Folder f = nativeItem.getViewFolder();
		AbstractFolder gwFolder = getGWFolder(f);
		return gwFolder.getItemList();
	}

	
	public static AccountSettings getAccountSettings() {
		return userDataStore.getAccountSettings();
	}

	public static Account[] getAccounts() {
		return userDataStore.getAccounts();		
	}
	
	private Notification readNotification(int itemType, int eventType) {
        DataStoreSettings.SendOptionNotification nativeNotification = null;
        DataStoreSettings settings = currentDataStore.getSettings();
        if (settings!=null) {
        	nativeNotification = settings.getSendOptionReturnNotification(itemType, eventType);
        }	
        // Missing settings leave the native notification null, and the conversion of that null is
        // left to Notification.getNotification.
        return Notification.getNotification(nativeNotification);
    }

	public ProxyAccessList getProxyAccessList() {
		return currentDataStore.getProxyAccessList();
	}

	public static ProxyHistoryList getProxyHistoryList() {
		return userDataStore.getProxyHistoryList();
	}

	public static void cancelSync() {
		engine.cancelSync();
	}
	
	public static void relogin() throws EngineException {
		// Replaces the shared store and user info, then registers a new manager under the guid, as
		// loginUser does.
		userDataStore = engine.relogin();
		userInfo = createUserInfo(userDataStore);
		
		instances.put(userInfo.getGuid(), new EngineCommandManager(userDataStore));
	}

	public static void setOnlinePassword(String oldPassword, String newPassword) {
		logger.debug("changeOnlinePassword entered");
		
		userDataStore.setOnlineMailboxPassword(oldPassword, newPassword);
		
		// After the online password changes, the stored password in the user info is blanked
		// again.
		userInfo.setPassword("");
		
		logger.debug("changeOnlinePassword exited");
	}

    public AbstractItem composeNewItem(Class itemClass) throws GWCommandException {
    	return composeNewItem(itemClass, null);
	}

    public AbstractItem composeNewItem(Class itemClass, 
    					   AbstractFolder parent) throws 
    					   					GWCommandException {
		Message compose = null;
		AbstractItem item = null;
        // Classes are matched exactly with equals, so a subclass of a supported item class is
        // rejected. A null parent uses the store's default location, and documents ignore the
        // parent.
        if (AppointmentItem.class.equals(itemClass)) {
        	Appointment app = null;
        	if (parent == null) {
            	app = new Appointment(currentDataStore);            	
        	} else {
        		app = new Appointment(currentDataStore,parent.getNativeFolder());
        	}
            item = new AppointmentItem(app);
		} else if (ReminderNote.class.equals(itemClass)) {
			Note note = null;
        	if (parent == null) {
        		note = new Note(currentDataStore);        		
        	} else {
        		note = new Note(currentDataStore,parent.getNativeFolder());
        	}
            item = new ReminderNote(note);
		} else if (TaskItem.class.equals(itemClass)) {
			Task task = null;
        	if (parent == null) {
        		task = new Task(currentDataStore);
        	} else {
        		task = new Task(currentDataStore,parent.getNativeFolder());
        	}        	
			item = new TaskItem(task);
		} else if (DocumentItem.class.equals(itemClass)) {
			DocumentReference docRef = new DocumentReference(currentDataStore);
			item = new DocumentItem(docRef);
		} else if (MailItem.class.equals(itemClass)) {
			Mail mail = null;
        	if (parent == null) {
        		mail = new Mail(currentDataStore);
        	} else {
        		mail = new Mail(currentDataStore,parent.getNativeFolder());
        	}
			item = new MailItem(mail);
		} else if (PhoneItem.class.equals(itemClass)) {
        	PhoneMessage phone = null;
        	if (parent == null) {
        		phone = new PhoneMessage(currentDataStore);
        	} else {
        		phone = new PhoneMessage(currentDataStore,parent.getNativeFolder());
        	}
			item = new PhoneItem(phone);
		} else {
			throw new GWCommandException("Operation for given object type [" 
					+ itemClass.getName() + "]" + "is not supported");
		}
		return item;
	}

	/*
	 * Creates new query folder
	 */	
    public QueryFolder find(String searchingText, String name, String operation, String searchIn) {
    	// The query folder wrapper is created directly, bypassing FoldersCache; the cast requires
    	// GWEngineUtils to map the result to QueryFolder.
    	Folder folder = currentDataStore.find(searchingText, name, operation, searchIn, "");
    	return (QueryFolder) createGWFolder(folder);
    }
	
    public static boolean canExit() {
        return engine.canDispose();
    }

	public AbstractItem getNextUnreadItem(AbstractItem item) {
        Message nativeItem = item.getNativeItem();
        Item inner;

        ItemList items = getItemListForItem(item);

        int index = items.indexOf(nativeItem);

        // Scans forward from the entry after the current item and skips non-messages; returns null
        // if no later message is unread.
        for (int i = index + 1; i < items.getSize(); i++) {
        	inner= items.getItemAt(i);
        	if (inner instanceof Message) {
        		if (!GWItemFactory.isMessageReaded((Message) inner)) {
        			return getItemAt(items, i);
        		}
        	}
        }

        return null;
	}

	public AbstractItem getPrevUnreadItem(AbstractItem item) {
        Message nativeItem = item.getNativeItem();
        Item inner;

        ItemList items = getItemListForItem(item);

        int index = items.indexOf(nativeItem);

        // Scans backward from the entry before the current item for the nearest unread message.
        for (int i = index - 1; i >= 0; i--) {
        	inner = items.getItemAt(i);
        	if (inner instanceof Message) {
        		if (!GWItemFactory.isMessageReaded((Message) inner)) {
        			return getItemAt(items, i);
        		}
        	}
        }
          
        return null;
	}

	public TableItem getFirstItem(AbstractFolder folder) {
        // The quick-viewer option is passed to the list when it picks the first unread index.
        boolean hp = ApplicationOptions.getInstance().getBoolean(
                "QUICKVIEWER_VISIBLE", false);
        boolean isSelectFirstUnreadItem = folder.isSelectFirstUnreadItemState();

        ItemList items = folder.getItemList();
        int index = -1;

        if (isSelectFirstUnreadItem) {
        	index = items.getFirstUnreadItemIndex(hp);
        }

        int itemCnt = items.getSize();
        // An out-of-range unread index, such as -1 when none was found or 7 in a five-entry list,
        // falls back to 0.
        if (index < 0 || index >= itemCnt) {
            index = 0;
        }
            
        try {
        	Item ii = null;
        	// Advances to the first message. If none is found, ii keeps the last entry scanned,
        	// which getTableItem wraps as a folder or unknown item; null comes only from an empty
        	// list.
        	for (;index >= 0 && index < itemCnt; index++) {
        		ii = items.getItemAt(index);
        		if (ii instanceof Message) {
        			break;
        		}
        	}
            if (ii != null) {
            	return getTableItem(ii);
            } else {
            	return null;
            }
        } catch (Exception e) {
            logger.error(e, e);
        }
        return null;
	}

    public AbstractItem getLastUnreadItem(AbstractFolder folder) {
    	ItemList items = folder.getItemList();
        Item i;

        // Walks from the end of the list and returns the last unread message, or null if every
        // message is read.
        for (int j = items.getSize() - 1; j >= 0; j--) {
        	i = items.getItemAt(j);
        	if (i instanceof Message) {
        		if (!GWItemFactory.isMessageReaded((Message) i)) {
        			return getItemAt(items, j);
        		}
        	}
        }
        
        return null;
    }

	public static void setNCCSearchOrder(AddressBook[] addressBooks) {	
	  userDataStore.getAddressBookManager().setSearchOrder(addressBooks);
	}
	
	public static AddressBook[] getNCCSearchOrder() {	 
	   return userDataStore.getAddressBookManager().getSearchOrder();
	}

	public boolean isProxyDataStore() {
		return this.isProxyDataStore;
	}

	public void saveDraft(AbstractItem item, String messageInfo, SendCallback sc)
			throws UnresolvedAddressException {
		Message message = prepareItemToSending(item);
		
		message.saveDraft(messageInfo, sc);
		item.setSaved(true);
	}

	public void modifyDraft(AbstractItem item, SaveCallBack saveCallBack)
				throws EngineException, UnresolvedAddressException {

		// Unlike modifyItem, the rebuilt distribution list is kept, so modifying a draft also
		// updates its recipients.
		Message message = prepareItemToSending(item);
		
		try {
			message.modify(saveCallBack);
		} catch (UnresolvedAddressException e) {
			throw e;
		}
	}
	
	public String getProxyUserName() {
		String proxyUserName = currentDataStore.getUserFullName();
		// Falls back to the user id when the full name is null or empty.
		if (proxyUserName == null || "".equals(proxyUserName)) {
			proxyUserName = currentDataStore.getUserId();
		}
		return proxyUserName;
	}

	public DataStore getCurrentDataStore() {
		return currentDataStore;
	}

	public boolean isJunkMailMasterEnabled() {
		return currentDataStore.getJunkMail().isJunkMailMasterEnabled();
	}             
	
	public JunkMailSettings getJunkMailSettings() {
		return currentDataStore.getJunkMail().getSettings();
	}

	public JunkMailListManager getJunkMailListManager() throws EngineException {
		return currentDataStore.getJunkMail().getListManager();
	}

	public void setJunkMailSettings(JunkMailSettings s) throws GWCommandException {
		try {
			currentDataStore.getJunkMail().setSettings(s);
		} catch (EngineException ex) {
			logger.error(ex, ex);
			throw new GWCommandException("Engine error.", "Internal error. " + ex, ex);
		}
	}
	
	public Rule createRule() {
		return new Rule(currentDataStore);
	}
	
	/**
	 * Converts <code>engineStringKey</code> to the localizable string
	 * 
	 * @param engineStringKey
	 * @return localizable string
	 */
	public static String getResourceString(int engineStringKey) {
		return engine.getResourceString(engineStringKey);
	}

	public boolean performBackupOnDB(boolean forceIt, boolean withEdit) {
		return currentDataStore.performBackupOnDB(forceIt, withEdit);
	}
	
	public String openBackupDB() throws GWCommandException {
		String res = null;
		
		// An existing backup manager's store is reused rather than reopened; otherwise a new
		// backup store is opened, and a null result is an error.
		EngineCommandManager ecm = (EngineCommandManager)instances.get(BACKUP_DATA_STORE);
		if (ecm == null) {
			DataStore backup = currentDataStore.openBackupDB();
			if (backup != null) {
				res = switchDataStore(backup);
			} else {
				throw new GWCommandException("Engine failed to switch into backup mode");
			}
			
		} else {
			res = switchDataStore(ecm.currentDataStore);
		}
		return res;
	}

	public boolean isBackupDB() {
		return currentDataStore.isBackupDB();
	}

	public DataStoreSettings getDataStoreSettings() {
		return currentDataStore.getSettings();
	}
	
    public Enumeration getDisplaySettingsEnumeration(int viewType) {
    	// A proxy manager reads display settings from the user's own store rather than from the
    	// proxied mailbox.
    	if (isProxyDataStore) {
    		return userDataStore.getDisplaySettingsEnumeration(viewType);
    	} else {
    		return currentDataStore.getDisplaySettingsEnumeration(viewType);
    	}
    }
   
    public Filter createRuleFilter() {
    	return new Filter(currentDataStore, true);
    }

    public AbstractFolder findFolderInCurrentDataStore (AbstractFolder folder) {
    	
    	DataStore currDS = getCurrentDataStore();
    	Folder  currMailFolder = folder.getNativeFolder();
    	// The user's store locates the folder matching the given one inside the current store, and
    	// that folder is then wrapped and cached for this manager.
    	Folder  mailFolder = userDataStore.findFolder(currMailFolder, currDS);
        
    	return getGWFolder(mailFolder);
    }
}
