/*
 * Checks that opening a user contact in its details dialog and saving without any edits leaves
 * every field as it was. The contact is created in a fresh personal book with many fields filled,
 * the dialog is built and saved on the event thread, and each field is read back from the same
 * contact object afterwards.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import static org.junit.Assert.*;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.novell.gw.ab.UserContact;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;
import com.syreren.cache.IDObjectsCollection;

public class ContactDetailsDialogTest extends PostOfficeTestCase {

	@Test
	public void openingAnEntryAndPressingOkKeepsWhatItHolds() throws Exception {
		login("alice");
		EngineCommandManager.createAddressBook("Work");
		IDObjectsCollection books = EngineCommandManager.getDirectories();
		// The book just created is the last in the directory list.
		final UserContact carol = (UserContact) GWEngineUtils.createContact((PersonalAddressBook) books.getIDObjectAt(books.size() - 1), 0);
		carol.setFirstName("Carol");
		carol.setLastName("Baker");
		carol.setDisplayName("Carol Baker");
		carol.setEmailAddress("carol@example.com");
		carol.setOfficePhone("111");
		carol.setMobilePhone("222");
		// The default phone is set to the mobile number rather than the office number, so the
		// later check shows the dialog keeps which number is the default.
		carol.setDefaultPhone("222");
		carol.setTitle("Chief");
		carol.setDepartment("Sales");
		carol.setOfficeCity("Springfield");
		carol.setHomeStreetAddress("1 Elm St");
		carol.setComments("met in May");
		carol.save(0);
		// A one-element array lets the runnable hand back save()'s result to the test thread.
		final boolean[] saved = new boolean[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// A null owner is enough here, since the dialog is saved without ever being shown.
				UserContactDetailsDialog dialog = new UserContactDetailsDialog((JFrame) null, carol);
				saved[0] = dialog.save();
				dialog.dispose();
			}
		});
		assertTrue(saved[0]);
		assertEquals("Carol Baker", carol.getDisplayName());
		assertEquals("Carol", carol.getFirstName());
		assertEquals("Baker", carol.getLastName());
		assertEquals("carol@example.com", carol.getEmailAddress());
		assertEquals("222", carol.getDefaultPhone());
		assertEquals("111", carol.getOfficePhone());
		assertEquals("Chief", carol.getTitle());
		assertEquals("Sales", carol.getDepartment());
		assertEquals("Springfield", carol.getOfficeCity());
		assertEquals("1 Elm St", carol.getHomeStreetAddress());
		assertEquals("met in May", carol.getComments());
	}
}
