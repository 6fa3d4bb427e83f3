/*
 * Sends a mail as alice, saves the stored copy to an .eml file and reopens it through the client's
 * open-eml action. It checks that the open window carries the subject the mail was sent with. The
 * .eml file sits beside the post office, not inside it. The open action runs on the event thread
 * before the window is looked up. The window is disposed at the end so it does not stay open for
 * later tests.
 */
package com.novell.gw.jclient.application.actions;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.application.ClientTestCase;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.frames.open.FrameOpen;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.jclient.bl.store.GWItemSerializer;
import com.syreren.Application;

public class OpenEmlItemTest extends ClientTestCase {

	@Test
	public void anEmlFileOpensTheItemItWasSavedFrom() throws Exception {
		startClient("alice");
		GWCommandManager manager = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
		MailItem mail = (MailItem) manager.composeNewItem(MailItem.class);
		mail.setSubject("Exported");
		mail.setMessage("Saved as eml");
		mail.setRecipients(new ArrayList(Arrays.asList(new Recipient(new Address("bob@example.com", "Bob"), 1))));
		manager.sendItem(mail, null);
		// The file goes in the post office's parent directory, so it is not part of the post
		// office's own data.
		File eml = new File(postOffice().getParentFile(), "exported.eml");
		// The mail is looked up again by its GID, so what gets saved is the stored item, not the
		// compose object built above.
		GWItemSerializer.saveAs(eml.getPath(), "eml", manager.find(mail.getGID()), false, false);
		onEdt(() -> {
			((GWClient) GWClient.getApplication()).actionOpenEml(eml);
			return null;
		});
		// Taken after the action has returned on the event thread, so the newest FrameOpen is the
		// one the .eml produced.
		FrameOpen window = lastFrame(FrameOpen.class);
		assertNotNull(window);
		assertEquals("Exported", window.getGwItem().getSubject());
		onEdt(() -> {
			Application.disposeFrame(window);
			return null;
		});
	}
}
