package com.novell.gw.jclient.bl.om.folders;

import java.io.File;
import java.util.Locale;

import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.GWSharedFolderNotification;
import com.novell.gw.jclient.bl.om.items.TableItem;
import com.syreren.cache.IDObjectsCollection;

/**
 * Another user of the post office, in a JVM of its own: args home, post office, user id[, "accept"].
 * Logs in (making the mailbox if new); with "accept" accepts the shared-folder notifications of the
 * mailbox under the root and prints "FOLDER class name" and "ITEM subject" for what each shows.
 */
public class FolderUserMain extends PostOfficeTestCase {

	public static void main(String[] args) throws Exception {
		System.setProperty("user.home", args[0]);
		postOffice = new File(args[1]);
		StringResources.init(Locale.US);
		GWCommandManager manager = login(args[2]);
		AbstractFolder root = manager.getRootFolder();
		IDObjectsCollection folders = root.getChildFolders();
		for (int i = 0; args.length > 3 && i < folders.size(); i++) {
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
		System.exit(0);
	}
}
