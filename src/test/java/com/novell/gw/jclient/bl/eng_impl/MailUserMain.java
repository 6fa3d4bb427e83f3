package com.novell.gw.jclient.bl.eng_impl;

import java.awt.EventQueue;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;

import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.message.Message;
import com.syreren.cache.IDObjectsCollection;

/**
 * Another user of the post office, in a JVM of its own: args home, post office, user id, optionally
 * "reply SUBJECT" (opens that mailbox item and replies to its sender) or "wait SUBJECT" (stays logged
 * in, prints READY and after a line on its input waits up to 10 s for that item). Logs in (making the
 * mailbox if new) and prints "ITEM subject|read|from|attachment names" for each item of the mailbox folder.
 */
public class MailUserMain {

	public static void main(String[] args) throws Exception {
		System.setProperty("user.home", args[0]);
		StringResources.init(Locale.US);
		EngineCommandManager.loginUser(EngineCommandManager.parseCommandLine(new String[] { "/@u-" + args[2], "/ph-" + args[1] }));
		GWCommandManager manager = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
		IDObjectsCollection folders = manager.getRootFolder().getChildFolders();
		for (int i = 0; i < folders.size(); i++) {
			AbstractFolder f = (AbstractFolder) folders.getIDObjectAt(i);
			if (!f.getName().equals("Mailbox"))
				continue;
			ItemList list = f.getItemList();
			if (args.length > 4 && args[3].equals("wait")) {
				System.out.println("READY");
				new BufferedReader(new InputStreamReader(System.in)).readLine();
				for (int n = 0; n < 50 && !has(list, args[4]); n++) {
					Thread.sleep(200);
					EventQueue.invokeAndWait(new Runnable() { public void run() {} });
				}
			}
			for (int j = 0; j < list.getSize(); j++) {
				AbstractItem item = manager.getGWItem((Message) list.getItemAt(j));
				if (args.length > 4 && args[3].equals("reply") && item.getSubject().equals(args[4])) {
					item.markOpen();
					AbstractItem reply = GWEngineUtils.composeReplyItem(item, 1, false);
					reply.setMessage("Answer");
					manager.sendItem(reply, null);
				}
				StringBuilder names = new StringBuilder();
				IDObjectsCollection atts = item.getAttachments();
				for (int k = 0; atts != null && k < atts.size(); k++)
					names.append(k > 0 ? "," : "").append(((GWAttachment) atts.getIDObjectAt(k)).getName());
				System.out.println("ITEM " + item.getSubject() + "|" + item.isStatusRead() + "|"
						+ item.getSender().getDisplayText() + "|" + names);
			}
		}
		EngineCommandManager.logoutUser();
		System.exit(0);
	}

	static boolean has(ItemList list, String subject) {
		for (int j = 0; j < list.getSize(); j++)
			if (subject.equals(((Message) list.getItemAt(j)).getSubject()))
				return true;
		return false;
	}
}
