package com.novell.gw.jclient.bl.om.folders;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.Recipient;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.GWSharedFolderNotification;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.jclient.bl.om.items.TableItem;
import com.syreren.cache.IDObjectsCollection;

/**
 * Another user of the post office, in a JVM of its own: args home, post office, user id[, "accept" |
 * "send" to subject]. Logs in (making the mailbox if new); "send" mails the subject to the user to;
 * "accept" accepts the shared-folder notifications of the mailbox under the root. Then prints
 * "FOLDER class name" and "ITEM subject" for what each accepted folder shows.
 */
public class FolderUserMain extends PostOfficeTestCase {

	/** Runs this main as the user in a child JVM on the post office of the calling test and gives the lines it prints. */
	public static List<String> run(String... args) throws Exception {
		return runJava(FolderUserMain.class, join(args, System.getProperty("user.home"), postOffice().getPath()));
	}

	public static void main(String[] args) {
		try {
			act(args);
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
		System.exit(0);
	}

	private static void act(String[] args) throws Exception {
		System.setProperty("user.home", args[0]);
		postOffice = new File(args[1]);
		StringResources.init(Locale.US);
		GWCommandManager manager = login(args[2]);
		AbstractFolder root = manager.getRootFolder();
		if (args.length > 5 && args[3].equals("send")) {
			MailItem mail = (MailItem) manager.composeNewItem(MailItem.class);
			mail.setSubject(args[5]);
			mail.setRecipients(new ArrayList<Recipient>(Arrays.asList(new Recipient(new Address(args[4], args[4]), 1))));
			manager.sendItem(mail, null);
		}
		IDObjectsCollection folders = root.getChildFolders();
		for (int i = 0; args.length == 4 && i < folders.size(); i++) {
			if (!((AbstractFolder) folders.getIDObjectAt(i)).getName().equals("Mailbox"))
				continue;
			ItemList list = ((AbstractFolder) folders.getIDObjectAt(i)).getItemList();
			for (int j = 0; j < list.getSize(); j++) {
				TableItem item = manager.getTableItem(list.getItemAt(j));
				if (item instanceof GWSharedFolderNotification)
					((GWSharedFolderNotification) item).accept("Shared " + j, root, 0, "");
			}
		}
		folders = root.getChildFolders();
		for (int i = 0; i < folders.size(); i++) {
			AbstractFolder f = (AbstractFolder) folders.getIDObjectAt(i);
			if (!f.getName().startsWith("Shared "))
				continue;
			System.out.println("FOLDER " + f.getClass().getSimpleName() + " " + f.getName());
			for (int j = 0; j < f.getItemList().getSize(); j++)
				System.out.println("ITEM " + f.getItemList().getItemAt(j).getValue(116, null));
		}
	}
}
