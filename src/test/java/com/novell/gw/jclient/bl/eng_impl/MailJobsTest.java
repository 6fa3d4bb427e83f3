package com.novell.gw.jclient.bl.eng_impl;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.Recipient;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.TrashFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.message.Message;
import com.syreren.cache.IDObjectsCollection;

/** The mail jobs of alice; bob and carol are other users of the post office, run in JVMs of their own. */
public class MailJobsTest extends PostOfficeTestCase {

	static GWCommandManager manager;

	@BeforeClass
	public static void logIn() throws Exception {
		mailboxOf("bob");
		mailboxOf("carol");
		manager = login("alice");
		System.out.println("DBGPO " + postOffice());
	}

	/** Logs the user in from a child JVM and gives the lines "subject|read|from|attachments" of the mailbox. */
	static List<String> mailboxOf(String user) throws Exception {
		ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"--add-exports", "java.base/sun.security.action=ALL-UNNAMED", "-cp", System.getProperty("java.class.path"),
				OtherUserMain.class.getName(), System.getProperty("user.home"), postOffice().getPath(), user);
		pb.redirectError(ProcessBuilder.Redirect.appendTo(new File("/tmp/mail-child.log")));
		Process p = pb.start();
		List<String> items = new ArrayList<String>();
		BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
		for (String line; (line = r.readLine()) != null;)
			if (line.startsWith("ITEM "))
				items.add(line.substring(5));
		assertEquals(0, p.waitFor());
		return items;
	}

	static MailItem compose(String subject, String body, String... to) throws Exception {
		MailItem mail = (MailItem) manager.composeNewItem(MailItem.class);
		mail.setSubject(subject);
		mail.setMessage(body);
		List<Recipient> recipients = new ArrayList<Recipient>();
		for (String u : to)
			recipients.add(new Recipient(new Address(u.replace("cc:", ""), u.replace("cc:", "")), u.startsWith("cc:") ? 2 : 1));
		mail.setRecipients(recipients);
		return mail;
	}

	static AbstractFolder folder(String name) throws Exception {
		IDObjectsCollection folders = manager.getRootFolder().getChildFolders();
		for (int i = 0; i < folders.size(); i++)
			if (((AbstractFolder) folders.getIDObjectAt(i)).getName().equals(name))
				return (AbstractFolder) folders.getIDObjectAt(i);
		throw new AssertionError("no folder " + name);
	}

	/** The item with the subject in the folder, or null. */
	static AbstractItem find(String folderName, String subject) throws Exception {
		ItemList list = folder(folderName).getItemList();
		for (int i = 0; i < list.getSize(); i++) {
			AbstractItem item = manager.getGWItem((Message) list.getItemAt(i));
			if (item.getSubject().equals(subject))
				return item;
		}
		return null;
	}

	static List<String> names(List recipients) {
		List<String> l = new ArrayList<String>();
		for (Object r : recipients)
			l.add(((Recipient) r).getAddressable().getDisplayName());
		return l;
	}

	@Test
	public void sendToSelfFilesSentCopyAndUnreadMailboxCopy() throws Exception {
		manager.sendItem(compose("Lunch", "At noon?", "alice"), null);
		assertTrue(find("Sent Items", "Lunch").isSent());
		AbstractItem got = find("Mailbox", "Lunch");
		assertFalse(got.isStatusRead());
		assertEquals("alice", got.getSender().getDisplayText());
		assertEquals("At noon?", got.getMessage().getMessage().trim());
	}

	@Test
	public void sendToAnotherUserArrivesInTheirMailbox() throws Exception {
		manager.sendItem(compose("Hello Bob", "Hi", "bob"), null);
		assertNotNull(find("Sent Items", "Hello Bob"));
		assertNull(find("Mailbox", "Hello Bob"));
		com.novell.gw.engine.PostOffice po = com.novell.gw.engine.PostOffice.get();
		System.out.println("DBG2 " + java.util.Arrays.asList(po.getUserIds()) + " " + po.open("bob").getSystemFolder(7).getItems() + " " + find("Sent Items", "Hello Bob").getNativeItem().getSentItemStatus()+ " " + names(find("Sent Items", "Hello Bob").getRecipientsList()));
		List<String> bob = mailboxOf("bob");
		assertTrue(bob.toString(), bob.contains("Hello Bob|false|alice|"));
	}

	@Test
	public void replyGoesToTheSenderAndMarksTheOriginal() throws Exception {
		manager.sendItem(compose("Question", "Why?", "alice"), null);
		AbstractItem got = find("Mailbox", "Question");
		AbstractItem reply = GWEngineUtils.composeReplyItem(got, 1, true);
		assertEquals("RE: Question", reply.getSubject());
		assertEquals(names(reply.getRecipientsList()), java.util.Arrays.asList("alice"));
		assertTrue(reply.getMessage().getMessage().contains("Why?"));
		manager.sendItem(reply, null);
		assertNotNull(find("Mailbox", "RE: Question"));
		assertTrue(find("Mailbox", "Question").isReplied());
	}

	@Test
	public void replyAllKeepsToAndCcRecipients() throws Exception {
		manager.sendItem(compose("Plan", "", "alice", "bob", "cc:carol"), null);
		AbstractItem reply = GWEngineUtils.composeReplyItem(find("Mailbox", "Plan"), 7, false);
		assertEquals(java.util.Arrays.asList("alice", "bob"), names(reply.getToRecipients()));
		assertEquals(java.util.Arrays.asList("carol"), names(reply.getCcRecipients()));
		AbstractItem toSender = GWEngineUtils.composeReplyItem(find("Mailbox", "Plan"), 1, false);
		assertEquals(java.util.Arrays.asList("alice"), names(toSender.getRecipientsList()));
	}

	@Test
	public void forwardAsAttachmentCarriesTheOriginal() throws Exception {
		manager.sendItem(compose("Report", "Numbers", "alice"), null);
		AbstractItem got = find("Mailbox", "Report");
		AbstractItem fwd = GWEngineUtils.composeForwardItem(got, true);
		fwd.setRecipients(compose("", "", "bob").getRecipientsList());
		Message n = got.getNativeItem();
		System.out.println("DBG " + System.identityHashCode(n.getDataStore()) + " " + System.identityHashCode(manager.getCurrentDataStore()) + " " + System.identityHashCode(com.novell.gw.engine.PostOffice.get().open("alice")) + " " + System.identityHashCode(n) + " " + System.identityHashCode(manager.getCurrentDataStore().findItem("" + n.getId())) + " " + System.identityHashCode(folder("Mailbox").getItemList().getItemAt(folder("Mailbox").getItemList().indexOf(n))) + " " + n.getParentFolder() + " " + folder("Mailbox").getNativeFolder() + (n.getParentFolder() == folder("Mailbox").getNativeFolder()));
		manager.sendItem(fwd, null);
		System.out.println("DBG " + got.getNativeItem().getId() + " " + got.getNativeItem().isForwarded() + " " + find("Mailbox", "Report").getNativeItem().getId()+ " " + find("Sent Items", "Fwd: Report"));
		assertTrue(find("Mailbox", "Report").isForwarded());
		assertTrue(mailboxOf("bob").contains("Fwd: Report|false|alice|Report"));
	}

	@Test
	public void forwardAsTextQuotesTheOriginal() throws Exception {
		manager.sendItem(compose("Minutes", "We met", "alice"), null);
		AbstractItem fwd = GWEngineUtils.composeForwardItem(find("Mailbox", "Minutes"), false);
		assertEquals("Fwd: Minutes", fwd.getSubject());
		assertTrue(fwd.getMessage().getMessage().contains("We met"));
		assertEquals(0, fwd.getAttachments().size());
	}

	@Test
	public void saveDraftFilesInWorkInProgress() throws Exception {
		MailItem draft = compose("Unfinished", "Dear", "bob");
		manager.saveDraft(draft, null, null);
		AbstractItem saved = find("Work In Progress", "Unfinished");
		assertTrue(saved.isDraft());
		assertEquals("Dear", saved.getMessage().getMessage().trim());
	}

	@Test
	public void markReadUnreadAndPrivate() throws Exception {
		manager.sendItem(compose("Marks", "", "alice"), null);
		AbstractItem got = find("Mailbox", "Marks");
		ItemList list = manager.getItemListForItem(got);
		GWEngineUtils.markRead(list, got);
		assertTrue(find("Mailbox", "Marks").isStatusRead());
		GWEngineUtils.markReadLater(list, got);
		assertFalse(find("Mailbox", "Marks").isStatusRead());
		GWEngineUtils.markItemPrivate(list, got);
		assertTrue(find("Mailbox", "Marks").isPrivate());
	}

	@Test
	public void deleteUndeleteAndEmptyTrash() throws Exception {
		manager.sendItem(compose("Old", "", "alice"), null);
		AbstractItem got = find("Mailbox", "Old");
		GWEngineUtils.deleteItem(manager.getItemListForItem(got), got);
		assertNull(find("Mailbox", "Old"));
		AbstractItem trashed = find("Trash", "Old");
		assertTrue(trashed.isDeleted());
		GWEngineUtils.undeleteItem(folder("Trash").getItemList(), trashed);
		assertNull(find("Trash", "Old"));
		got = find("Mailbox", "Old");
		assertFalse(got.isDeleted());
		GWEngineUtils.deleteItem(manager.getItemListForItem(got), got);
		((TrashFolder) folder("Trash")).empty();
		assertNull(find("Trash", "Old"));
		assertNull(find("Mailbox", "Old"));
	}

	@Test
	public void retractTakesTheDeliveredCopyBack() throws Exception {
		manager.sendItem(compose("Oops", "", "bob"), null);
		AbstractItem sent = find("Sent Items", "Oops");
		GWEngineUtils.deleteSentItem(manager.getItemListForItem(sent), sent, 2);
		assertNotNull(find("Sent Items", "Oops"));
		List<String> bob = mailboxOf("bob");
		for (String line : bob)
			assertFalse(line, line.startsWith("Oops|"));
	}

	@Test
	public void resendRetractsTheOriginal() throws Exception {
		manager.sendItem(compose("Tpyo", "", "bob"), null);
		AbstractItem again = GWEngineUtils.composeResendItem(find("Sent Items", "Tpyo"));
		again.setSubject("Typo");
		manager.sendItem(again, null);
		List<String> bob = mailboxOf("bob");
		assertTrue(bob.toString(), bob.contains("Typo|false|alice|"));
		assertFalse(bob.toString(), bob.contains("Tpyo|false|alice|"));
	}

	@Test
	public void attachedFileArrivesAndCanBeSaved() throws Exception {
		File file = new File(postOffice().getParentFile(), "notes.txt");
		Files.write(file.toPath(), "attached text".getBytes("UTF-8"));
		MailItem mail = compose("With file", "", "alice", "bob");
		assertTrue(mail.addAttachment(file.getPath()));
		manager.sendItem(mail, null);
		assertTrue(mailboxOf("bob").contains("With file|false|alice|notes.txt"));
		GWAttachment att = (GWAttachment) find("Mailbox", "With file").getAttachments().getIDObjectAt(0);
		File saved = new File(postOffice().getParentFile(), "saved.txt");
		GWEngineUtils.saveAttachment(att, saved.getPath());
		assertEquals("attached text", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
	}
}
