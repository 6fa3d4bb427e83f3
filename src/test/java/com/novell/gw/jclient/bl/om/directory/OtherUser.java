package com.novell.gw.jclient.bl.om.directory;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import com.novell.gw.ab.AddressBookAccessRights;
import com.novell.gw.ab.AddressBookSharedEntry;
import com.novell.gw.ab.AddressBookSharedList;
import com.novell.gw.ab.UserContact;
import com.novell.gw.engine.Item;
import com.novell.gw.engine.ItemList;
import com.novell.gw.folder.Folder;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.SharedAddressBookNotificationItem;
import com.novell.gw.message.Message;
import com.syreren.cache.IDObjectsCollection;

/**
 * A second user of the same post office, in a JVM of its own (the engine holds one login per
 * process). args: post office folder, user id, action: "login"; "share" user: share two new books
 * read only with that user; "accept": accept the shared address books in the mailbox and print each
 * personal book as "BOOK name|readOnly|entry,entry".
 */
public class OtherUser {

	public static void main(String[] args) throws Exception {
		StringResources.init(Locale.US);
		GWCommandManager manager = GWCommandManager.getInstance(EngineCommandManager.loginUser(
				EngineCommandManager.parseCommandLine(new String[] { "/@u-" + args[1], "/ph-" + args[0] })).getGuid());
		if ("accept".equals(args[2])) {
			for (Item i : new ArrayList<Item>(manager.getCurrentDataStore().getSystemFolder(Folder.MAILBOX).getItems()))
				if (manager.getGWItem((Message) i) instanceof SharedAddressBookNotificationItem)
					manager.acceptSharedAddressBook((SharedAddressBookNotificationItem) manager.getGWItem((Message) i));
			IDObjectsCollection books = EngineCommandManager.getDirectories();
			for (int b = 0; b < books.size(); b++) {
				AbstractAddressBook book = (AbstractAddressBook) books.getIDObjectAt(b);
				if (!(book instanceof PersonalAddressBook))
					continue;
				StringBuilder line = new StringBuilder("BOOK " + book.getName() + "|" + book.isReadOnly() + "|");
				ItemList entries = book.getGwItemList();
				for (int e = 0; e < entries.getSize(); e++)
					line.append(e > 0 ? "," : "").append(entries.getItemAt(e));
				System.out.println(line);
			}
		}
		if ("share".equals(args[2]))
			for (String name : new String[] { "Shared 1", "Shared 2" }) {
				EngineCommandManager.createAddressBook(name);
				IDObjectsCollection books = EngineCommandManager.getDirectories();
				AddressBookSharedList list = new AddressBookSharedList();
				list.add(new AddressBookSharedEntry((UserContact) EngineCommandManager.getAddressBookManager()
						.getSystemAddressBook().findUser(args[3]), new AddressBookAccessRights(false)));
				GWEngineUtils.shareAddressBook((PersonalAddressBook) books.getIDObjectAt(books.size() - 1), list);
			}
		System.out.flush();
		System.exit(0);
	}

	/** Runs OtherUser for user in a child JVM; returns what it printed, failing when it fails. */
	public static String run(File postOffice, String user, String... action) throws Exception {
		StringBuilder out = new StringBuilder();
		for (String line : PostOfficeTestCase.runJava(OtherUser.class, PostOfficeTestCase.join(action, postOffice.getPath(), user)))
			out.append(line).append('\n');
		return out.toString();
	}
}
