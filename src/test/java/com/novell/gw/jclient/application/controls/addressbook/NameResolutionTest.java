/*
 * Checks how the typed text of a recipient search field resolves to an address book entry. type()
 * builds a SearchTextField on the event thread, commits its text and collects the single search
 * result. The cases cover a prefix of a post office user, a last-comma-first display name, books
 * added to the name completion search order, and a name that resolves to nothing until the mail is
 * sent. Bob logs in once for the whole class so that he exists in the post office directory; alice
 * is the logged-in user.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.ab.AddressBook;
import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.Contact;
import com.novell.gw.ab.Recipient;
import com.novell.gw.ab.UnresolvedAddressException;
import com.novell.gw.ab.UserContact;
import com.novell.gw.engine.SendCallback;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.directory.OtherUser;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.syreren.cache.IDObjectsCollection;

public class NameResolutionTest extends PostOfficeTestCase {

	/**
	 * Alice's command manager, shared by the tests after login.
	 */
	private static GWCommandManager manager;

	@BeforeClass
	public static void aliceAndBob() throws Exception {
		OtherUser.run(postOffice(), "bob", "login");
		manager = login("alice");
	}

	/** Types text into a search field and commits it as the compose view does; returns what it resolved to. */
	private static Addressable type(final String text) throws Exception {
		// Filled from the listener, which runs inside the same invokeAndWait, so the list is
		// complete when the assertions read it.
		final List<Addressable> found = new ArrayList<Addressable>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				SearchTextField field = new SearchTextField();
				field.setListener(new SearchResultListener() {
					public void searchFinished(SearchEvent e) {
						found.add(e.getFoundContact());
					}
				});
				field.setTextToParse(text);
				// Committing the text is what fires searchFinished; exactly one result is expected
				// for each call.
				field.addToRecipiensList();
			}
		});
		assertEquals(1, found.size());
		return found.get(0);
	}

	@Test
	public void aTypedNameResolvesToThePostOfficeUser() throws Exception {
		// A two-letter prefix is enough to reach bob.
		Addressable bob = type("bo");
		assertTrue(bob instanceof UserContact);
		assertEquals("bob", bob.getUserName());
	}

	@Test
	public void aNameTypedLastCommaFirstIsOneEntry() throws Exception {
		// Carol is stored in the frequent contacts book with a comma in her display name, so the
		// typed text must not be split at the comma into two names.
		UserContact carol = (UserContact) GWEngineUtils.createContact(EngineCommandManager.getFrequentContactsAddressBook(), 0);
		carol.setDisplayName("Baker, Carol");
		carol.setLastName("Baker");
		carol.setEmailAddress("carol@example.com");
		carol.save(0);
		assertEquals("carol@example.com", type("Baker, Carol").getEmailAddress());
	}

	/** The books of the name completion search order are searched, others not (NCSearchOrderDialog's OK sets it). */
	@Test
	public void aNameResolvesFromTheBooksOfTheSearchOrder() throws Exception {
		EngineCommandManager.createAddressBook("Work");
		IDObjectsCollection books = EngineCommandManager.getDirectories();
		PersonalAddressBook work = (PersonalAddressBook) books.getIDObjectAt(books.size() - 1);
		Contact dora = GWEngineUtils.createContact(work, 0);
		dora.setDisplayName("Dora");
		dora.setEmailAddress("dora@example.com");
		dora.save(0);
		// Before Work is in the search order, the text resolves to something that is not a
		// Contact, so Dora is not found.
		assertFalse(type("Dor") instanceof Contact);
		// Copies the current order and appends Work's native book, leaving the existing books
		// first.
		List<AddressBook> order = new ArrayList<AddressBook>(Arrays.asList(EngineCommandManager.getNCCSearchOrder()));
		order.add(work.getNativeAddressBook());
		EngineCommandManager.setNCCSearchOrder(order.toArray(new AddressBook[0]));
		assertEquals("dora@example.com", type("Dor").getEmailAddress());
	}

	@Test(expected = UnresolvedAddressException.class)
	public void anUnknownNameIsUnresolvedWhenSent() throws Exception {
		AbstractItem mail = manager.composeNewItem(MailItem.class);
		mail.setSubject("hello");
		// type() still returns an entry for an unknown name; only sending it raises the expected
		// exception.
		mail.setRecipients(Arrays.asList(new Recipient(type("nobody"), 1)));
		// The callbacks stay empty because the test passes only when sendItem throws.
		manager.sendItem(mail, new SendCallback() {
			public void sendFailed(int errorCode) {
			}

			public void sendSucceeded() {
			}
		});
	}
}
