/*
 * Tests the mail jobs of one logged-in user against the test post office: sending, replying,
 * forwarding, drafts, marks, attachments, deletion and export. The user's own folders are read in
 * this JVM through find, which looks items up by subject. Other users' mailboxes are checked by
 * starting a child JVM that logs in as that user and prints one line per item. Items are never
 * removed, so each test uses subjects no other test uses, and a child run sees every item
 * delivered to that user so far.
 */
package com.novell.gw.jclient.bl.eng_impl;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.Recipient;
import com.novell.gw.ab.UnresolvedAddressException;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.jclient.bl.store.GWItemSerializer;
import com.novell.gw.jclient.bl.store.mail.MailSerializer;
import com.novell.gw.message.Message;

/** The mail jobs of alice; bob and carol are other users of the post office, run in JVMs of their own. */
public class MailJobsTest extends PostOfficeTestCase {

	/**
	 * Shared by every test and helper; set once in logIn.
	 */
	static GWCommandManager manager;

	@BeforeClass
	public static void logIn() throws Exception {
		// Both other users log in once from a child JVM before the main login, so their mailboxes
		// exist before any test sends to them.
		mailboxOf("bob");
		mailboxOf("carol");
		manager = login("alice");
	}

	/** Logs the user in from a child JVM and gives the lines "subject|read|from|attachments" of the mailbox. */
	static List<String> mailboxOf(String user, String... command) throws Exception {
		List<String> items = new ArrayList<String>();
		for (String line : runJava(MailUserMain.class, join(command, System.getProperty("user.home"), postOffice().getPath(), user)))
			if (line.startsWith("ITEM "))
				items.add(line.substring(5));
		return items;
	}

	/**
	 * Each target is a user id used for both address values. A "cc:" prefix is stripped and gives
	 * recipient type 2, and any other id gets type 1; for example "cc:x" becomes address x with
	 * type 2.
	 */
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

	/**
	 * Fails with the folder's name instead of letting a null folder break a later call.
	 */
	static AbstractFolder folder(String name) throws Exception {
		AbstractFolder folder = child(manager.getRootFolder(), name);
		if (folder == null)
			throw new AssertionError("no folder " + name);
		return folder;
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

	/**
	 * Display names in list order, for comparing with a list of user ids.
	 */
	static List<String> names(List recipients) {
		List<String> l = new ArrayList<String>();
		for (Object r : recipients)
			l.add(((Recipient) r).getAddressable().getDisplayName());
		return l;
	}

	@Test
	public void sendToSelfFilesSentCopyAndUnreadMailboxCopy() throws Exception {
		// Sending to oneself must file a sent copy in Sent Items and an unread copy in Mailbox.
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
		// The sender's own Mailbox stays without the item, and the recipient's copy is checked
		// from a child JVM.
		assertNull(find("Mailbox", "Hello Bob"));
		List<String> bob = mailboxOf("bob");
		assertTrue(bob.toString(), bob.contains("Hello Bob|false|alice|"));
	}

	@Test
	public void replyGoesToTheSenderAndMarksTheOriginal() throws Exception {
		manager.sendItem(compose("Question", "Why?", "alice"), null);
		AbstractItem got = find("Mailbox", "Question");
		// Mode 1 with true is expected to address only the original sender, prefix the subject
		// with "RE: " and quote the body.
		AbstractItem reply = GWEngineUtils.composeReplyItem(got, 1, true);
		assertEquals("RE: Question", reply.getSubject());
		assertEquals(names(reply.getRecipientsList()), Arrays.asList("alice"));
		assertTrue(reply.getMessage().getMessage().contains("Why?"));
		manager.sendItem(reply, null);
		assertNotNull(find("Mailbox", "RE: Question"));
		// Sending the reply flags the original, which is checked on a fresh lookup.
		assertTrue(find("Mailbox", "Question").isReplied());
	}

	@Test
	public void replyAllKeepsToAndCcRecipients() throws Exception {
		manager.sendItem(compose("Plan", "", "alice", "bob", "cc:carol"), null);
		AbstractItem reply = GWEngineUtils.composeReplyItem(find("Mailbox", "Plan"), 7, false);
		// Replying to the same item with mode 7 keeps both To recipients and the Cc recipient,
		// while mode 1 keeps the sender alone.
		assertEquals(Arrays.asList("alice", "bob"), names(reply.getToRecipients()));
		assertEquals(Arrays.asList("carol"), names(reply.getCcRecipients()));
		AbstractItem toSender = GWEngineUtils.composeReplyItem(find("Mailbox", "Plan"), 1, false);
		assertEquals(Arrays.asList("alice"), names(toSender.getRecipientsList()));
	}

	@Test
	public void forwardAsAttachmentCarriesTheOriginal() throws Exception {
		manager.sendItem(compose("Report", "Numbers", "alice"), null);
		AbstractItem got = find("Mailbox", "Report");
		AbstractItem fwd = GWEngineUtils.composeForwardItem(got, true);
		// A throwaway mail is composed only to build the recipient list for the forward.
		fwd.setRecipients(compose("", "", "bob").getRecipientsList());
		manager.sendItem(fwd, null);
		assertTrue(find("Mailbox", "Report").isForwarded());
		// The attachments field of the recipient's line holds the forwarded item's subject.
		assertTrue(mailboxOf("bob").contains("Fwd: Report|false|alice|Report"));
	}

	@Test
	public void forwardAsTextQuotesTheOriginal() throws Exception {
		manager.sendItem(compose("Minutes", "We met", "alice"), null);
		AbstractItem fwd = GWEngineUtils.composeForwardItem(find("Mailbox", "Minutes"), false);
		assertEquals("Fwd: Minutes", fwd.getSubject());
		assertTrue(fwd.getMessage().getMessage().contains("We met"));
		// With false, the original goes into the body and no attachment is made.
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
		// Each mark is checked on a fresh lookup: markRead sets read, markReadLater clears it
		// again and markItemPrivate sets private.
		GWEngineUtils.markRead(list, got);
		assertTrue(find("Mailbox", "Marks").isStatusRead());
		GWEngineUtils.markReadLater(list, got);
		assertFalse(find("Mailbox", "Marks").isStatusRead());
		GWEngineUtils.markItemPrivate(list, got);
		assertTrue(find("Mailbox", "Marks").isPrivate());
	}

	@Test
	public void resendRetractsTheOriginal() throws Exception {
		manager.sendItem(compose("Tpyo", "", "bob"), null);
		// The resend is built from the Sent Items copy and its subject is corrected before
		// sending; the recipient is expected to keep the new item and no longer list the old one.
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
		// addAttachment reports success by returning true.
		assertTrue(mail.addAttachment(file.getPath()));
		manager.sendItem(mail, null);
		assertTrue(mailboxOf("bob").contains("With file|false|alice|notes.txt"));
		GWAttachment att = (GWAttachment) find("Mailbox", "With file").getAttachments().getIDObjectAt(0);
		File saved = new File(postOffice().getParentFile(), "saved.txt");
		// Saves the attachment of the sender's own delivered copy, and the saved bytes must match
		// what was written.
		GWEngineUtils.saveAttachment(att, saved.getPath());
		assertEquals("attached text", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
	}

	@Test
	public void unresolvedRecipientIsRefused() throws Exception {
		try {
			// The unknown id must make sendItem throw before any copy is filed in Sent Items.
			manager.sendItem(compose("Nowhere", "", "nobody"), null);
			fail("sent to an unresolved address");
		} catch (UnresolvedAddressException expected) {
		}
		assertNull(find("Sent Items", "Nowhere"));
	}

	@Test
	public void blindCopyIsDeliveredButNotShown() throws Exception {
		MailItem mail = compose("Secret", "", "alice");
		List r = mail.getRecipientsList();
		// A type 4 recipient is appended to the list read back from the mail, and the list is set
		// again; the test expects it among the sent copy's blind-copy recipients only, while it
		// still receives the item.
		r.add(new Recipient(new Address("carol", "carol"), 4));
		mail.setRecipients(r);
		manager.sendItem(mail, null);
		assertEquals(Arrays.asList("carol"), names(find("Sent Items", "Secret").getBcRecipients()));
		assertEquals(0, find("Mailbox", "Secret").getBcRecipients().size());
		assertTrue(mailboxOf("carol").contains("Secret|false|alice|"));
	}

	@Test
	public void openingTheDeliveredCopyShowsOnTheSentCopy() throws Exception {
		manager.sendItem(compose("Seen", "", "alice"), null);
		assertFalse(find("Sent Items", "Seen").isSentItemRead());
		// Opening the delivered copy must both mark it read and turn on the read flag of the
		// matching sent copy.
		find("Mailbox", "Seen").markOpen();
		assertTrue(find("Mailbox", "Seen").isStatusRead());
		assertTrue(find("Sent Items", "Seen").isSentItemRead());
	}

	@Test
	public void savingADraftAgainUpdatesIt() throws Exception {
		manager.saveDraft(compose("First words", "", "bob"), null, null);
		AbstractItem draft = find("Work In Progress", "First words");
		draft.setSubject("Better words");
		// Saving again with the path of the draft's current folder is expected to replace it, so
		// the old subject must be gone.
		manager.saveDraft(draft, draft.getViewFolder(manager.getCurrentUserInfo().getGuid()).getNativeFolder().getFullPath(), null);
		assertNull(find("Work In Progress", "First words"));
		assertTrue(find("Work In Progress", "Better words").isDraft());
	}

	@Test
	public void removedAttachmentIsNotSent() throws Exception {
		File one = new File(postOffice().getParentFile(), "one.txt"), two = new File(postOffice().getParentFile(), "two.txt");
		Files.write(one.toPath(), "1".getBytes("UTF-8"));
		Files.write(two.toPath(), "2".getBytes("UTF-8"));
		MailItem mail = compose("Two files", "", "bob");
		mail.addAttachment(one.getPath());
		mail.addAttachment(two.getPath());
		// Index 0 holds one.txt, which was added first; after it is removed, only two.txt must
		// reach the recipient.
		assertTrue(mail.deleteAttachment((GWAttachment) mail.getAttachments().getIDObjectAt(0)));
		manager.sendItem(mail, null);
		assertTrue(mailboxOf("bob").contains("Two files|false|alice|two.txt"));
	}

	@Test
	public void sendingADraftTakesItOutOfWorkInProgress() throws Exception {
		manager.saveDraft(compose("Later", "Body", "bob"), null, null);
		// Sending the found draft must move it out of Work In Progress into Sent Items and deliver
		// it.
		manager.sendItem(find("Work In Progress", "Later"), null);
		assertNull(find("Work In Progress", "Later"));
		assertTrue(find("Sent Items", "Later").isSent());
		assertTrue(mailboxOf("bob").contains("Later|false|alice|"));
	}

	@Test
	public void undeleteReturnsToTheFolderItCameFrom() throws Exception {
		manager.saveDraft(compose("Sketch", "", "bob"), null, null);
		AbstractItem draft = find("Work In Progress", "Sketch");
		GWEngineUtils.deleteItem(manager.getItemListForItem(draft), draft);
		// Undelete acts on the copy found in Trash, and the item must return to Work In Progress
		// rather than Mailbox.
		GWEngineUtils.undeleteItem(folder("Trash").getItemList(), find("Trash", "Sketch"));
		assertNotNull(find("Work In Progress", "Sketch"));
		assertNull(find("Mailbox", "Sketch"));
	}

	@Test
	public void forwardedItemOpensFromItsAttachment() throws Exception {
		manager.sendItem(compose("Agenda", "Item one", "alice"), null);
		AbstractItem fwd = GWEngineUtils.composeForwardItem(find("Mailbox", "Agenda"), true);
		GWAttachment att = (GWAttachment) fwd.getAttachments().getIDObjectAt(0);
		assertTrue(att.isMessageAttachment());
		// For a forward as attachment, getEnclosedItem opens the carried item with its subject and
		// body; a file attachment gives null instead.
		AbstractItem enclosed = manager.getEnclosedItem(att);
		assertEquals("Agenda", enclosed.getSubject());
		assertEquals("Item one", enclosed.getMessage().getMessage().trim());
	}

	@Test
	public void fileAttachmentHasNoEnclosedItem() throws Exception {
		File file = new File(postOffice().getParentFile(), "memo.txt");
		Files.write(file.toPath(), "memo".getBytes("UTF-8"));
		MailItem mail = compose("Memo file", "", "alice");
		mail.addAttachment(file.getPath());
		manager.sendItem(mail, null);
		GWAttachment att = (GWAttachment) find("Mailbox", "Memo file").getAttachments().getIDObjectAt(0);
		assertFalse(att.isMessageAttachment());
		assertNull(manager.getEnclosedItem(att));
	}

	@Test
	public void savingAnAttachmentOverAFileNeedsReplace() throws Exception {
		File file = new File(postOffice().getParentFile(), "plan.txt");
		Files.write(file.toPath(), "new".getBytes("UTF-8"));
		MailItem mail = compose("Plan file", "", "alice");
		mail.addAttachment(file.getPath());
		manager.sendItem(mail, null);
		GWAttachment att = (GWAttachment) find("Mailbox", "Plan file").getAttachments().getIDObjectAt(0);
		File there = new File(postOffice().getParentFile(), "there.txt");
		Files.write(there.toPath(), "old".getBytes("UTF-8"));
		try {
			// With false, an existing target makes saveAttachment throw and leaves the file as it
			// was; with true the file is replaced.
			GWEngineUtils.saveAttachment(att, there.getPath(), false);
			fail("replaced without asking");
		} catch (GWCommandException expected) {
		}
		assertEquals("old", new String(Files.readAllBytes(there.toPath()), "UTF-8"));
		GWEngineUtils.saveAttachment(att, there.getPath(), true);
		assertEquals("new", new String(Files.readAllBytes(there.toPath()), "UTF-8"));
	}

	@Test
	public void emlFileNamesItsItem() throws Exception {
		manager.sendItem(compose("Exported", "Text", "alice"), null);
		AbstractItem item = find("Mailbox", "Exported");
		File eml = new File(postOffice().getParentFile(), "exported.eml");
		GWItemSerializer.saveAs(eml.getPath(), "eml", item, false, false);
		// The saved file is parsed with JavaMail, and its item-id header must lead manager.find
		// back to an item equal to the exported one.
		MimeMessage m = new MimeMessage(Session.getDefaultInstance(new Properties(), null), new FileInputStream(eml));
		assertEquals("Exported", m.getSubject());
		assertEquals(item, manager.find(m.getHeader(MailSerializer.GW_ITEM_ID)[0]));
	}

	@Test
	public void emlFileCarriesTheAttachedFiles() throws Exception {
		File file = new File(postOffice().getParentFile(), "table.csv");
		Files.write(file.toPath(), "a;b".getBytes("UTF-8"));
		MailItem mail = compose("Exported file", "Text", "alice");
		mail.addAttachment(file.getPath());
		manager.sendItem(mail, null);
		// A fresh temporary folder holds the export, because with true the attached file is also
		// written beside the .eml file, where the last check reads it.
		File eml = new File(Files.createTempDirectory(postOffice().getParentFile().toPath(), "eml").toFile(), "file.eml");
		GWItemSerializer.saveAs(eml.getPath(), "eml", find("Mailbox", "Exported file"), true, false);
		MimeMultipart parts = (MimeMultipart) new MimeMessage(Session.getDefaultInstance(new Properties(), null), new FileInputStream(eml)).getContent();
		// One part holds the body and the second holds the file.
		assertEquals(2, parts.getCount());
		assertEquals("table.csv", parts.getBodyPart(1).getFileName());
		assertEquals("a;b", new String(Files.readAllBytes(new File(eml.getParentFile(), "table.csv").toPath()), "UTF-8"));
	}

	@Test
	public void postedItemAndItsReplyStayInTheFolder() throws Exception {
		// Composing in Cabinet and posting files the item there as personal, with no Sent Items
		// copy.
		AbstractItem post = manager.composeNewItem(MailItem.class, folder("Cabinet"));
		post.setSubject("Note to self");
		post.setMessage("kept");
		manager.postItem(post, null);
		AbstractItem filed = find("Cabinet", "Note to self");
		assertTrue(filed.isPersonal());
		assertNull(find("Sent Items", "Note to self"));
		// The reply made with mode 16 is posted too and is expected to stay in Cabinet and mark
		// the original replied.
		AbstractItem reply = GWEngineUtils.composeReplyItem(filed, 16, false);
		manager.postItem(reply, null);
		assertTrue(find("Cabinet", "RE: Note to self").isPersonal());
		assertTrue(find("Cabinet", "Note to self").isReplied());
	}

	@Test
	public void replyFromAnotherUserArrivesWhileLoggedIn() throws Exception {
		manager.sendItem(compose("Ask Bob", "", "bob"), null);
		// The "reply" command makes the child read the item and answer it, and its printed line
		// already shows the item as read.
		assertTrue(mailboxOf("bob", "reply", "Ask Bob").contains("Ask Bob|true|alice|"));
		AbstractItem reply = null;
		// Polls up to 50 times, 200 ms apart, for about 10 seconds. The empty invokeAndWait
		// returns only after the AWT event queue has handled every event posted before it, so
		// events already queued are processed before each lookup.
		for (int i = 0; i < 50 && reply == null; i++) {
			Thread.sleep(200);
			java.awt.EventQueue.invokeAndWait(new Runnable() { public void run() {} });
			reply = find("Mailbox", "RE: Ask Bob");
		}
		assertEquals("bob", reply.getSender().getDisplayText());
		assertEquals("Answer", reply.getMessage().getMessage().trim());
		// The other user's reading also shows on the sent copy.
		assertTrue(find("Sent Items", "Ask Bob").isSentItemRead());
		// Sending again afterwards must not reset the read state of the earlier item in the other
		// mailbox.
		manager.sendItem(compose("After", "", "bob"), null);
		List<String> bob = mailboxOf("bob");
		assertTrue(bob.toString(), bob.contains("Ask Bob|true|alice|"));
	}

	@Test
	public void mailToAUserLoggedInElsewhereArrivesThere() throws Exception {
		// "wait" and "Live" are the child's extra command words; the child prints READY once it is
		// ready for the send.
		Process bob = startJava(MailUserMain.class, System.getProperty("user.home"), postOffice().getPath(), "bob", "wait", "Live");
		BufferedReader out = new BufferedReader(new InputStreamReader(bob.getInputStream()));
		// A null line means the child ended before READY, which fails the test instead of looping.
		for (String line; !"READY".equals(line = out.readLine());)
			assertNotNull(line);
		// Sent only after READY, so the mail arrives while the other user is logged in.
		manager.sendItem(compose("Live", "", "bob"), null);
		// The newline lets the child go on; the rest of its output is read to the end of the
		// stream before its exit code is checked.
		bob.getOutputStream().write('\n');
		bob.getOutputStream().flush();
		List<String> items = new ArrayList<String>();
		for (String line; (line = out.readLine()) != null;)
			if (line.startsWith("ITEM "))
				items.add(line.substring(5));
		assertEquals(0, bob.waitFor());
		assertTrue(items.toString(), items.contains("Live|false|alice|"));
		// A later fresh login must still find the item.
		assertTrue(mailboxOf("bob").contains("Live|false|alice|"));
	}
}
