package com.novell.gw.jclient.bl.eng_impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.ab.Contact;
import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.ProxyAccessList;
import com.novell.gw.folder.Folder;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.message.Message;

/**
 * Another user of the post office, in a JVM of its own: args home, post office, user id, then
 * "grant USER" (proxy access, read only), "grantmailwrite USER" (and write for mail), "mail SUBJECT" (a mail to the user himself),
 * "private SUBJECT" (marks that mail private) and/or
 * "password PASSWORD" (logs in with it and prints whether the mailbox has a password).
 */
public class StoreUserMain {

	public static void main(String[] args) throws Exception {
		System.setProperty("user.home", args[0]);
		StringResources.init(Locale.US);
		int pw = Arrays.asList(args).indexOf("password");
		EngineCommandManager.loginUser(EngineCommandManager.parseCommandLine(new String[] { "/@u-" + args[2],
				"/ph-" + args[1], pw > 0 ? "/pw-" + args[pw + 1] : "" }));
		GWCommandManager manager = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
		for (int i = 3; i + 1 < args.length; i += 2) {
			if (args[i].startsWith("grant")) {
				ProxyAccessList access = manager.getProxyAccessList();
				access.add((Contact) manager.getCurrentDataStore().getAddressBookManager().getSystemAddressBook().findUser(args[i + 1]));
				access.get(access.size() - 1).mail.setWriteAccess(args[i].equals("grantmailwrite"));
				access.commit();
			} else if (args[i].equals("mail")) {
				MailItem mail = (MailItem) manager.composeNewItem(MailItem.class);
				mail.setSubject(args[i + 1]);
				mail.setMessage("text");
				mail.setRecipients(new ArrayList(Arrays.asList(new Recipient(new Address(args[2], args[2]), 1))));
				manager.sendItem(mail, null);
			} else if (args[i].equals("private")) {
				ItemList list = new ItemList(manager.getCurrentDataStore().getSystemFolder(Folder.MAILBOX));
				for (int j = 0; j < list.getSize(); j++)
					if (args[i + 1].equals(manager.getGWItem((Message) list.getItemAt(j)).getSubject()))
						list.markItemPrivate(list.getItemAt(j));
			}
		}
		if (pw > 0)
			System.out.println("password set " + manager.getDataStoreSettings().isPasswordSet());
		EngineCommandManager.logoutUser();
		System.exit(0);
	}
}
