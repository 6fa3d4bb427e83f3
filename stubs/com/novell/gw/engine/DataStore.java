// Stand-in for the outside mail engine: one mailbox (a user's, an archive or a backup), saved as one file.
package com.novell.gw.engine;

import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.ab.Addressable;
import com.novell.gw.account.Account;
import com.novell.gw.account.AccountSettings;
import com.novell.gw.account.GroupWiseAccount;
import com.novell.gw.folder.Folder;
import com.novell.gw.folder.FolderSharedList;
import com.novell.gw.folder.JunkMailFolder;
import com.novell.gw.rules.RuleList;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.*;

public class DataStore implements Serializable {
	static final int USER = 0, ARCHIVE = 1, BACKUP = 2;
	private final String userId;
	private String fullName;
	private int kind = USER;
	private int mode = 1;
	private String password;
	private final Folder root;
	private final DataStoreSettings settings = new DataStoreSettings(this);
	private final AccountSettings accountSettings;
	private final GroupWiseAccount account;
	private final List<DisplaySettings> displaySettings = new ArrayList<DisplaySettings>();
	private final ProxyAccessList proxyAccess = new ProxyAccessList(this);
	private final ProxyHistoryList proxyHistory = new ProxyHistoryList(this);
	private final JunkMail junkMail = new JunkMail();
	private MachineSettings.TextOption textOption;
	private RuleList ruleList;
	private AddressBookManager addressBookManager;
	private transient File file;
	private transient List<DataStoreListener> listeners;
	private transient List<WeakReference<ItemList>> lists;
	private transient DataStore archive;
	private transient boolean remote;

	DataStore(String userId, String fullName) {
		this.userId = userId;
		this.fullName = fullName;
		account = new GroupWiseAccount(this, fullName, PostOffice.get().getEmail(userId));
		accountSettings = new AccountSettings(this, fullName);
		root = Folder.create(this, fullName, Folder.ROOT);
		int[] types = { Folder.MAILBOX, Folder.CALENDAR, Folder.CONTACTS, Folder.CHECKLIST, Folder.DOCUMENTS,
				Folder.WORK_IN_PROGRESS, Folder.CABINET, Folder.SENT_ITEMS, -1, Folder.TRASH };
		String[] names = { "Mailbox", "Calendar", "Contacts", "Checklist", "Documents", "Work In Progress", "Cabinet",
				"Sent Items", "Junk Mail", "Trash" };
		for (int i = 0; i < types.length; i++)
			root.attach(types[i] < 0 ? new JunkMailFolder(this, names[i]) : Folder.create(this, names[i], types[i]), -1);
		displaySettings.add(DisplaySettings.standard(this, false));
		displaySettings.add(DisplaySettings.standard(this, true));
	}

	// ---- identity
	public String getUserId() { return userId; }
	public String getUserFullName() { return fullName; }
	public Addressable getUserFields() { return getAddressBookManager().getSystemAddressBook().findUser(userId); }
	public String getUserFileId() { return userId; }
	public String getHost() { return PostOffice.get().getName(); }
	public String getTcpIpAddress() { return account.getIpAddress(); }
	public String getTcpIpPort() { return String.valueOf(account.getIpPort()); }

	public boolean checkAccess(int access, int itemType, int itemSecurity) {
		if (kind != USER || isLoggedUser())
			return true;
		return proxyAccess.rightsOf(Engine.getInstance().getUserId()).allows(access, itemType);
	}

	/** Whether the logged in user sees the message: in another user's mailbox only with read rights for its type, private ones only with that right. */
	boolean canRead(Item item) {
		if (kind != USER || isLoggedUser() || !(item instanceof com.novell.gw.message.Message))
			return true;
		ProxyAccessEntry e = proxyAccess.rightsOf(Engine.getInstance().getUserId());
		return e.allows(0, item.getItemTypeBit()) && (!item.isPrivate() || e.misc.hasReadPrivate());
	}

	boolean isLoggedUser() { return userId.equalsIgnoreCase(Engine.getInstance().getUserId()); }
	boolean checkPassword(String pwd) { return password == null || password.length() == 0 || password.equals(pwd); }
	boolean hasPassword() { return password != null && password.length() > 0; }

	void setPassword(String pwd) {
		password = pwd;
		save();
	}

	public void setOnlineMailboxPassword(String oldPassword, String newPassword) {
		if (checkPassword(oldPassword))
			setPassword(newPassword);
	}

	// ---- kinds and modes
	public boolean isArchiveDB() { return kind == ARCHIVE; }
	public boolean isBackupDB() { return kind == BACKUP; }
	public boolean isOnline() { return kind == USER && mode == 1; }
	public boolean isCaching() { return kind == USER && mode == 6; }
	public boolean isRemote() { return kind == USER && mode == 3; }

	void setMode(int mode) {
		this.mode = mode;
		save();
	}

	int getMode() { return mode; }

	public void sync() {
		EngineCallback cb = Engine.getInstance().getCallback();
		if (cb != null)
			cb.syncStarted();
		pickUpDrops();
		save();
		Account.setLastConnected(System.currentTimeMillis());
		if (cb != null)
			cb.syncFinished(0, "");
	}

	// ---- folders and items
	public Folder[] getRootFolders() { return new Folder[] { root }; }

	public Folder getSystemFolder(int type) {
		for (Folder f : root.getSubFolders())
			if (f.getType() == type && !(f instanceof JunkMailFolder))
				return f;
		return type == Folder.ROOT ? root : null;
	}

	public JunkMailFolder getJunkMailFolder() {
		for (Folder f : root.getSubFolders())
			if (f instanceof JunkMailFolder)
				return (JunkMailFolder) f;
		return null;
	}

	public List<Folder> getAllFolders() {
		List<Folder> all = new ArrayList<Folder>();
		root.collect(all);
		return all;
	}

	public Folder createFolder(String name, String description, Folder parent, int position) {
		Folder f = Folder.create(this, name, Folder.NORMAL);
		f.setDescription(description);
		parent.attach(f, position);
		fireFoldersChanged();
		return f;
	}

	/** With no one on the share list nothing is made: error 53331, undeclared as the engine's own calls throw it. */
	public Folder createSharedFolder(String name, String description, Folder parent, int position, FolderSharedList sharedList) {
		if (sharedList == null || sharedList.getSize() == 0)
			undeclared(new EngineException(53331, "The share list is empty"));
		Folder f = createFolder(name, description, parent, position);
		f.setSharedList(sharedList);
		return f;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Exception> void undeclared(Exception e) throws T {
		throw (T) e;
	}

	public Folder createSharedFolderReference(String name, String description, Folder parent, String ownerUserId,
			long ownerFolderId, int rights) {
		Folder f = Folder.createReference(this, name, ownerUserId, (int) ownerFolderId);
		f.setDescription(description);
		(parent == null ? root : parent).attach(f, -1);
		fireFoldersChanged();
		return f;
	}

	/** Moves an item to Trash, remembering where it was; an item already in Trash is purged. */
	public void deleteItem(Item item) {
		Folder from = item.getParentFolder();
		if (from == null)
			return;
		Folder trash = getSystemFolder(Folder.TRASH);
		if (from == trash) {
			from.remove(item);
			return;
		}
		item.deletedFrom = from;
		trash.add(item);
	}

	/** Where mail from sender is delivered: the mailbox, the junk mail folder, or null when blocked. */
	public Folder getDeliveryFolder(String senderEmail) {
		int list = junkMail.lists.listOf(senderEmail);
		if (list != 0 && remote) {
			// the hit is counted by the process that has the mailbox open
			File d = PostOffice.get().dropDir(userId);
			d.mkdirs();
			PostOffice.write(senderEmail, new File(d, PostOffice.get().nextId() + ".hit"));
		} else if (list != 0)
			save();
		if (list == 1 || !junkMail.isJunkMailMasterEnabled())
			return getSystemFolder(Folder.MAILBOX);
		if (list == 2 && junkMail.settings.isBlockListEnabled())
			return null;
		if (list == 3 && junkMail.settings.isJunkListEnabled())
			return getJunkMailFolder();
		return getSystemFolder(Folder.MAILBOX);
	}

	public Item findItem(String id) {
		int n;
		try {
			n = Integer.parseInt(id.trim());
		} catch (NumberFormatException e) {
			return null;
		}
		for (Folder f : getAllFolders()) {
			if (f.getId() == n)
				return f;
			for (Item i : f.getItems())
				if (i.getId() == n)
					return i;
		}
		return null;
	}

	public Folder findFolder(Folder folder, DataStore in) { return findFolder(folder, in, false); }

	/** The folder of the same path in the store; missing folders are made when create is set, else its nearest parent. */
	Folder findFolder(Folder folder, DataStore in, boolean create) {
		if (folder.getDataStore() == in)
			return folder;
		Folder f = in.root;
		List<Folder> path = new ArrayList<Folder>();
		for (Folder p = folder; p != null && p.getParent() != null; p = p.getParent())
			path.add(0, p);
		for (Folder p : path) {
			Folder next = null;
			for (Folder c : f.getSubFolders())
				if (c.getType() == p.getType() && (p.getType() != Folder.NORMAL || c.getName().equals(p.getName())))
					next = next == null ? c : next;
			if (next == null && !create)
				return f;
			f = next != null ? next : in.createFolder(p.getName(), p.getDescription(), f, -1);
		}
		return f;
	}

	/** A query folder of the items whose From, To or CC, Subject and Message contain the given texts (empty: any). */
	public Folder find(String from, String toCc, String subject, String message, String extra) {
		Folder q = Folder.create(this, "Find Results", Folder.QUERY);
		ItemListFilter f = new ItemListFilter();
		f.setFromText(from);
		f.setToCc(toCc);
		f.setSubject(subject);
		f.setMessage(message);
		q.setQuery(f);
		return q;
	}

	// ---- settings and stored parts
	public DataStoreSettings getSettings() { return settings; }
	public AccountSettings getAccountSettings() { return accountSettings; }
	public Account[] getAccounts() { return new Account[] { account }; }
	public GroupWiseAccount getGroupWiseAccount() { return account; }

	public synchronized RuleList getRuleList() {
		if (ruleList == null)
			ruleList = new RuleList(this);
		return ruleList;
	}

	public synchronized AddressBookManager getAddressBookManager() {
		if (addressBookManager == null)
			addressBookManager = new AddressBookManager(this);
		return addressBookManager;
	}

	synchronized MachineSettings.TextOption getTextOption() {
		if (textOption == null)
			textOption = new MachineSettings.TextOption();
		return textOption;
	}

	public ProxyAccessList getProxyAccessList() { return proxyAccess; }
	public ProxyHistoryList getProxyHistoryList() { return proxyHistory; }
	public JunkMail getJunkMail() { return junkMail; }

	public Enumeration getDisplaySettingsEnumeration(int viewType) {
		List<DisplaySettings> l = new ArrayList<DisplaySettings>();
		for (DisplaySettings d : displaySettings)
			if (d.isContacts() == (viewType == 1))
				l.add(d);
		return Collections.enumeration(l);
	}

	void addDisplaySettings(DisplaySettings d) {
		displaySettings.add(d);
		save();
	}

	void removeDisplaySettings(DisplaySettings d) {
		displaySettings.remove(d);
		for (Folder f : getAllFolders())
			f.unlink(d);
		save();
	}

	public DisplaySettings getDefaultDisplaySettings(boolean contacts) {
		Enumeration e = getDisplaySettingsEnumeration(contacts ? 1 : 0);
		if (e.hasMoreElements())
			return (DisplaySettings) e.nextElement();
		DisplaySettings d = DisplaySettings.standard(this, contacts);
		addDisplaySettings(d);
		return d;
	}

	public DisplayColumnInfo[] getDisplayColumnFields(boolean contacts) { return DisplaySettings.allColumns(contacts); }

	/** Applies the cleanup settings: old items are deleted, archived, or purged from Trash. */
	void cleanup() {
		DataStoreSettings.CleanupOptions c = settings.getCleanupOption();
		long now = System.currentTimeMillis();
		for (Folder f : getAllFolders())
			for (Item i : new ArrayList<Item>(f.getItems())) {
				Object d = i.getValue(34, f);
				boolean trash = f.getType() == Folder.TRASH, cal = (i.getItemTypeBit() & 14) != 0;
				int opt = trash ? c.trash : cal ? c.cal : c.mail, days = trash ? c.trashDays : cal ? c.calDays : c.mailDays;
				if (f instanceof JunkMailFolder && junkMail.settings.isFolderAutoRemoveEnabled()) {
					opt = 1;
					days = junkMail.settings.getFolderRetention();
				}
				if (!(d instanceof Date) || opt <= 0 || (now - ((Date) d).getTime()) / 86400000L < days || i instanceof Folder)
					continue;
				try {
					if (opt == 2)
						archiveItem(i);
					else
						deleteItem(i);
				} catch (EngineException e) {
					return;
				}
			}
	}

	// ---- archive and backup
	public DataStore openArchiveDB(boolean create) {
		if (kind == ARCHIVE)
			return this;
		if (archive != null)
			return archive;
		String path = settings.getArchivePath();
		if (path == null || path.length() == 0)
			return null;
		File f = new File(path, userId + ".arc");
		if (f.exists())
			archive = (DataStore) PostOffice.read(f);
		else if (create)
			archive = new DataStore(userId, fullName);
		else
			return null;
		archive.kind = ARCHIVE;
		archive.file = f;
		archive.save();
		return archive;
	}

	/** Moves an item into the archive store (from the archive: back into the mailbox), into the folder of the same path. */
	public void archiveItem(Item item) throws EngineException {
		DataStore arc = kind == ARCHIVE ? PostOffice.get().open(userId) : openArchiveDB(true);
		if (arc == null)
			throw new EngineException("No archive path is set");
		Folder from = item.getParentFolder();
		Item copy = item.copyTo(arc);
		findFolder(from == null ? getSystemFolder(Folder.MAILBOX) : from, arc, true).add(copy);
		if (from != null)
			from.remove(item);
	}

	private File backupFile(String dir) { return new File(dir, userId + ".bak"); }

	public boolean performBackupOnDB(boolean forceIt, boolean withEdit) {
		MachineSettings machine = new MachineSettings();
		if (!forceIt && !(machine.isBackupEnabled() && settings.isBackupDue()))
			return false;
		String dir = settings.getBackupLocation();
		EngineCallback cb = Engine.getInstance().getCallback();
		if ((withEdit && machine.isBackupPromptEnabled() || dir == null || dir.length() == 0) && cb != null) {
			BackupToInfo info = cb.getBackupToPath(dir);
			if (info == null)
				return false;
			dir = info.sBbackupToPath;
			settings.setBackupLocation(dir);
			machine.setBackupPromptEnabled(!info.bDoNotPrompt);
		}
		if (dir == null || dir.length() == 0)
			return false;
		if (cb != null)
			cb.updateBackupProgress("Backing up " + userId, 0, false);
		try {
			new File(dir).mkdirs();
			PostOffice.write(this, backupFile(dir));
		} catch (RuntimeException e) {
			if (cb != null) {
				cb.updateBackupProgress("", 100, true);
				cb.reportBackupError("Backup failed", String.valueOf(e.getCause()), dir);
			}
			return false;
		}
		settings.lastBackup = System.currentTimeMillis();
		save();
		if (cb != null)
			cb.updateBackupProgress("", 100, true);
		return true;
	}

	public DataStore openBackupDB() {
		String dir = settings.getBackupLocation();
		EngineCallback cb = Engine.getInstance().getCallback();
		String pwd = null;
		if (cb != null) {
			RestoreFromInfo info = cb.getRestoreFromPath(dir);
			if (info == null)
				return null;
			dir = info.sRestoreFromPath;
			pwd = info.sPassword;
		}
		if (dir == null)
			return null;
		File f = new File(dir);
		if (f.isDirectory())
			f = backupFile(dir);
		if (!f.exists())
			return null;
		DataStore b = (DataStore) PostOffice.read(f);
		if (!isOnline() && !b.checkPassword(pwd))
			return null;
		b.kind = BACKUP;
		b.file = null;
		return b;
	}

	// ---- listeners, events, saving
	public synchronized void addDataStoreListener(DataStoreListener l) { listeners().add(l); }
	public synchronized void removeDataStoreListener(DataStoreListener l) { listeners().remove(l); }

	private List<DataStoreListener> listeners() {
		if (listeners == null)
			listeners = new ArrayList<DataStoreListener>();
		return listeners;
	}

	synchronized void register(ItemList list) {
		if (lists == null)
			lists = new ArrayList<WeakReference<ItemList>>();
		lists.add(new WeakReference<ItemList>(list));
	}

	public void fireFoldersChanged() {
		save();
		for (DataStoreListener l : new ArrayList<DataStoreListener>(listeners()))
			l.foldersChanged();
	}

	public void fireSettingsChanged(int flags) {
		save();
		for (DataStoreListener l : new ArrayList<DataStoreListener>(listeners()))
			l.settingsChanged(flags);
	}

	/** An item was added, changed, moved or removed: saves, refreshes the live lists and tells the folders. */
	public void fireItemEvent(Item item, int type) {
		if (remote && !(item instanceof Folder)) {
			File d = PostOffice.get().dropDir(userId);
			d.mkdirs();
			boolean filed = item.getParentFolder() != null;
			new File(d, item.getId() + (filed ? ".purge" : ".item")).delete();
			PostOffice.write(filed ? Item.freeze(item) : new byte[0], new File(d, item.getId() + (filed ? ".item" : ".purge")));
		}
		save();
		List<ItemList> live = new ArrayList<ItemList>();
		synchronized (this) {
			if (lists != null)
				for (Iterator<WeakReference<ItemList>> it = lists.iterator(); it.hasNext();) {
					ItemList l = it.next().get();
					if (l == null)
						it.remove();
					else
						live.add(l);
				}
		}
		for (ItemList l : live)
			l.refresh(item);
		for (Folder f : getAllFolders())
			f.fireDisplayCount();
	}

	/** Loaded while another process has the mailbox open: changes are not written, filed items are dropped. */
	void setRemote() { remote = true; }

	/** Files the items that other processes dropped for this mailbox. */
	void pickUpDrops() {
		File[] drops = PostOffice.get().dropDir(userId).listFiles();
		if (drops == null)
			return;
		for (File f : drops) {
			if (f.getName().contains(".hit")) {
				junkMail.lists.listOf((String) PostOffice.read(f));
				f.delete();
				save();
				continue;
			}
			byte[] data = (byte[]) PostOffice.read(f);
			Item old = findItem(f.getName().replaceFirst("\\..*", ""));
			if (old != null && old.getParentFolder() != null)
				old.getParentFolder().remove(old);
			if (data.length == 0) {
				f.delete();
				continue;
			}
			Item i = Item.thaw(data, this, false);
			Folder to = i.getParentFolder();
			i.setParentFolder(null);
			(to != null ? to : getSystemFolder(Folder.MAILBOX)).add(i);
			f.delete();
		}
	}

	public synchronized void save() {
		if (kind == BACKUP)
			return;
		if (remote)
			return;
		if (file == null && kind == USER)
			file = PostOffice.get().file(userId);
		if (file != null)
			PostOffice.write(this, file);
	}

	void setFile(File f) { file = f; }

	public void dispose() {
		save();
		Engine.getInstance().loggedOut(this);
		if (kind == USER)
			PostOffice.get().close(this);
	}

	/** Junk mail handling of the mailbox. */
	public class JunkMail implements Serializable {
		private JunkMailSettings settings = new JunkMailSettings();
		private final JunkMailListManager lists = new JunkMailListManager(DataStore.this);

		public boolean isJunkMailMasterEnabled() {
			return settings.isJunkListEnabled() || settings.isBlockListEnabled() || settings.isJunkPABEnabled();
		}

		public JunkMailSettings getSettings() { return settings.copy(); }

		public void setSettings(JunkMailSettings s) throws EngineException {
			settings = s.copy();
			save();
		}

		public JunkMailListManager getListManager() { return lists; }
	}
}
