/*
 * Drives compose windows of a client started once for alice. Each window is opened through the
 * main window's New Mail action, filled in through To, Subject and the body, and then sent,
 * cancelled or used to open the address selector. The tests check the main window's item list, the
 * folders and the stored options. Actions that show a message box or dialog are posted with
 * invokeLater, and that window is then polled for, so this thread can answer it. The last test
 * checks HTML text read into the HTML editor kit, without any window.
 */
package com.novell.gw.jclient.application.frames.compose;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.io.StringReader;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTMLDocument;

import org.junit.BeforeClass;
import org.junit.Test;

import com.syreren.Application;
import com.syreren.cache.IDObjectsCollection;
import com.syreren.components.htmleditor.HTMLConstants;
import com.syreren.components.htmleditor.HTMLStyledEditorKit;
import com.novell.gw.engine.ItemList;
import com.novell.gw.message.Message;
import com.novell.gw.jclient.application.ClientTestCase;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.controls.FoldersDialog;
import com.novell.gw.jclient.application.controls.popedit.ComboEdit;
import com.novell.gw.jclient.application.controls.addressbook.AbstractAddressSelectorDialog;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTable;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTableModel;
import com.novell.gw.jclient.application.frames.options.compose.send.ComposeSendOptionPanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.sendoptions.Notification;
import com.novell.gw.jclient.bl.om.options.GeneralOptions;

/**
 * The compose window as File > New > Mail opens it: typed into, then sent or closed.
 */
public class ComposeTest extends ClientTestCase {

	/**
	 * Main window shared by all tests. Its item list is the one that listed reads.
	 */
	private static GWMainAppFrame main;

	@BeforeClass
	public static void start() throws Exception {
		main = startClient("alice");
	}

	/**
	 * Focuses the field and waits until it owns focus. It then inserts the text at the caret, one
	 * character per replaceSelection call.
	 */
	private static void type(JTextField field, String text) throws Exception {
		onEdt(() -> {
			field.requestFocus();
			return null;
		});
		assertTrue(waitFor(() -> field.isFocusOwner()));
		onEdt(() -> {
			for (char c : text.toCharArray())
				field.replaceSelection(String.valueOf(c));
			return null;
		});
	}

	/** The item of the main window's list (the mailbox) with the subject, or null. */
	private static AbstractItem listed(String subject) {
		// Reads the model behind the first ItemListTable in the main window. The cast requires an
		// ItemListTableModel.
		ItemListTableModel model = (ItemListTableModel) find(main.getContentPane(), ItemListTable.class).getModel();
		for (int i = 0; i < model.getRowCount(); i++)
			if (subject.equals(model.getItemAt(i).getSubject()))
				return (AbstractItem) model.getItemAt(i);
		return null;
	}

	/** Opens a compose window as File > New > Mail does and types into its fields. */
	private static FrameComposeMail compose(String to, String subject, String body) throws Exception {
		onEdt(() -> {
			// Runs the New Mail action with a null event.
			main.getAppActionList().getAction("New Mail").actionPerformed(null);
			return null;
		});
		// The newest FrameComposeMail is taken as the window just opened.
		FrameComposeMail frame = lastFrame(FrameComposeMail.class);
		assertTrue(waitFor(() -> frame.isShowing()));
		type(labelled(frame.getContentPane(), StringResources.TO_C), to);
		type(labelled(frame.getContentPane(), StringResources.SUBJECT_C), subject);
		// requestFocusInWindow returns a boolean, which becomes the value of this onEdt call.
		// Focus is then awaited before the body is inserted.
		onEdt(() -> frame.getItemEditHTMLTextPane().requestFocusInWindow());
		assertTrue(waitFor(() -> frame.getItemEditHTMLTextPane().isFocusOwner()));
		onEdt(() -> {
			frame.getItemEditHTMLTextPane().replaceSelection(body);
			return null;
		});
		return frame;
	}

	/** Sends with the window's Send action and closes the message box that it shows. */
	private static String sendAndDismiss(FrameComposeMail frame) throws Exception {
		// Send is posted with invokeLater, so this thread stays free to poll for the message box
		// that Send raises.
		SwingUtilities.invokeLater(() -> frame.getAppActionList().getAction("Send").actionPerformed(null));
		assertTrue("message box", waitFor(() -> messageBox() != null));
		// Reads the JOptionPane's message text and disposes the box in one event task. The text is
		// returned so the caller can compare it with a StringResources value.
		return onEdt(() -> {
			String text = String.valueOf(find(messageBox().getContentPane(), JOptionPane.class).getMessage());
			messageBox().dispose();
			return text;
		});
	}

	/** The first return-notification combo (When opened) of the window's Send Options tab. */
	private static JComboBox whenOpened(Container c) {
		// Depth-first search for the first combo whose item 0 is a Notification. For an empty
		// combo getItemAt(0) returns null, which fails instanceof, so the combo is skipped.
		for (Component child : c.getComponents()) {
			if (child instanceof JComboBox && ((JComboBox) child).getItemAt(0) instanceof Notification)
				return (JComboBox) child;
			if (child instanceof Container && whenOpened((Container) child) != null)
				return whenOpened((Container) child);
		}
		return null;
	}

	@Test
	public void sendAMailToOneselfWithAReceiptThatStaysWithThisMail() throws Exception {
		FrameComposeMail frame = compose("alice", "Status", "All done");
		onEdt(() -> {
			// Sets this window's When opened choice to MAIL_RECEIPT and sends in the same event
			// task. No message box is expected.
			whenOpened(find(frame.getContentPane(), ComposeSendOptionPanel.class)).setSelectedItem(Notification.MAIL_RECEIPT);
			frame.getAppActionList().getAction("Send").actionPerformed(null);
			return null;
		});
		assertTrue("frame closed", waitFor(() -> !Application.getAllFrames().contains(frame)));
		assertTrue("mail in the mailbox", waitFor(() -> listed("Status") != null));
		assertTrue(listed("Status").getMessage().getMessage().contains("All done"));
		// The stored When opened default must still be NONE, because the receipt chosen above
		// applies to this mail alone.
		assertEquals(Notification.NONE, OptionManager.getInstance().getSendOptions(EngineCommandManager.getUserGuid())
				.getItemSendOptions().getRNMailOpened());
	}

	@Test
	public void withoutToNothingIsSent() throws Exception {
		FrameComposeMail frame = compose("", "Draft idea", "later");
		assertEquals(StringResources.YOU_MUST_FILL_IN_THE_TO_C, sendAndDismiss(frame));
		assertTrue(onEdt(() -> frame.isShowing()));
		// Waits half a second, giving a wrongly sent mail time to show up, before checking that
		// nothing was listed.
		Thread.sleep(500);
		assertNull(onEdt(() -> listed("Draft idea")));
		onEdt(() -> {
			Application.disposeFrame(frame);
			return null;
		});
	}

	@Test
	public void anUnknownRecipientKeepsTheWindowOpen() throws Exception {
		// "nobody" is not a deliverable address, so Send reports undeliverable addresses and the
		// To text must stay exactly as typed.
		FrameComposeMail frame = compose("alice;nobody", "Lost", "where to");
		assertEquals(StringResources.SOME_ADDRESSES_ARE_UNDELIVERABLE, sendAndDismiss(frame));
		assertTrue(onEdt(() -> frame.isShowing()));
		assertEquals("alice;nobody", onEdt(() -> ClientTestCase.<JTextField>labelled(frame.getContentPane(), StringResources.TO_C).getText()));
		assertTrue(Application.getAllFrames().contains(frame));
		onEdt(() -> {
			Application.disposeFrame(frame);
			return null;
		});
	}

	private static FoldersDialog foldersDialog() {
		return showing(FoldersDialog.class);
	}

	@Test
	public void closingAnEditedMailSavesItAsADraft() throws Exception {
		FrameComposeMail frame = compose("alice", "Plan", "first steps");
		// Cancel Frame on an edited mail asks whether to save. It is posted with invokeLater, so
		// the question can be answered from this thread.
		SwingUtilities.invokeLater(() -> frame.getAppActionList().getAction("Cancel Frame").actionPerformed(null));
		assertTrue("save question", waitFor(() -> messageBox() != null));
		onEdt(() -> {
			// Setting the pane's value to YES_OPTION answers the question as a Yes click would.
			// That closes a dialog built by JOptionPane.
			find(messageBox().getContentPane(), JOptionPane.class).setValue(Integer.valueOf(JOptionPane.YES_OPTION));
			return null;
		});
		assertTrue("folder choice", waitFor(() -> foldersDialog() != null));
		// The folder dialog preselects Work In Progress, and OK then saves the draft there.
		assertEquals("Work In Progress", onEdt(() -> foldersDialog().getSelectedFolder().getName()));
		onEdt(() -> {
			foldersDialog().btnOK.doClick();
			return null;
		});
		assertTrue("frame closed", waitFor(() -> !Application.getAllFrames().contains(frame)));
		AbstractFolder wip = null;
		// Scans the root's direct children for Work In Progress. If that folder is missing, wip
		// stays null and getItemList below throws.
		IDObjectsCollection folders = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getRootFolder().getChildFolders();
		for (int i = 0; i < folders.size(); i++)
			if ("Work In Progress".equals(((AbstractFolder) folders.getIDObjectAt(i)).getName()))
				wip = (AbstractFolder) folders.getIDObjectAt(i);
		ItemList items = wip.getItemList();
		assertEquals(1, items.getSize());
		assertEquals("Plan", ((Message) items.getItemAt(0)).getSubject());
	}

	@Test
	public void theAddressSelectorOfAComposeWindowClosesWithoutError() throws Exception {
		onEdt(() -> {
			main.getAppActionList().getAction("New Mail").actionPerformed(null);
			return null;
		});
		FrameComposeMail frame = lastFrame(FrameComposeMail.class);
		Throwable[] error = new Throwable[1];
		// The default handler is replaced by one that records any exception left uncaught on the
		// EDT. The finally block restores the old handler whatever happens.
		Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> error[0] = e);
		try {
			SwingUtilities.invokeLater(() -> frame.getAppActionList().getAction("View Addresses").actionPerformed(null));
			assertTrue(waitFor(() -> showing(AbstractAddressSelectorDialog.class) != null));
			onEdt(() -> {
				showing(AbstractAddressSelectorDialog.class).dispose();
				return null;
			});
			// An empty event task. It returns only after the events queued by the dispose have
			// run, so any error they raise is recorded before the old handler comes back.
			onEdt(() -> null);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(old);
		}
		// The assertion message is the error's text, or "null" when no error was recorded.
		assertNull(String.valueOf(error[0]), error[0]);
		onEdt(() -> {
			Application.disposeFrame(frame);
			return null;
		});
	}

	@Test
	public void theAddressSelectorOpensTheFirstBookWhenTheLastUsedOneIsGone() throws Exception {
		GeneralOptions options = OptionManager.getInstance().getGeneralOptions();
		// Stores an ID as the last used book of the address selector. The test expects no
		// directory to have this ID.
		options.setSelectedAddressSelectorBookID("987654");
		OptionManager.getInstance().setGeneralOptions(options);
		onEdt(() -> {
			main.getAppActionList().getAction("New Mail").actionPerformed(null);
			return null;
		});
		FrameComposeMail frame = lastFrame(FrameComposeMail.class);
		SwingUtilities.invokeLater(() -> frame.getAppActionList().getAction("View Addresses").actionPerformed(null));
		assertTrue(waitFor(() -> showing(AbstractAddressSelectorDialog.class) != null));
		// ID of the first directory, which the selector must store as its book once it falls back
		// to it.
		String first = EngineCommandManager.getDirectories().getIDObjectAt(0).getID();
		// The result is kept rather than asserted at once, so the windows are disposed before the
		// assertion can fail.
		boolean shown = waitFor(() -> first.equals(OptionManager.getInstance().getGeneralOptions().getSelectedAddressSelectorBookID()));
		onEdt(() -> {
			showing(AbstractAddressSelectorDialog.class).dispose();
			Application.disposeFrame(frame);
			return null;
		});
		assertTrue(shown);
	}

	@Test
	public void htmlTextWithoutAFontGetsTheDefaultFontInTheEditor() throws Exception {
		HTMLStyledEditorKit kit = new HTMLStyledEditorKit(true);
		HTMLDocument doc = (HTMLDocument) kit.createDefaultDocument();
		// Only "Kept" has a font face. "Hello" follows it in the same paragraph without one.
		kit.read(new StringReader("<html><body><p><font face=\"Serif\">Kept</font> Hello</p></body></html>"), doc, 0);
		String text = doc.getText(0, doc.getLength());
		Element run = doc.getCharacterElement(text.indexOf("Hello"));
		// The run without a face gets HTMLConstants' default font for (1, true), while the
		// explicit Serif face is kept.
		assertEquals(HTMLConstants.getDefaultFontName(1, true), run.getAttributes().getAttribute(StyleConstants.FontFamily));
		assertEquals("Serif", doc.getCharacterElement(text.indexOf("Kept")).getAttributes().getAttribute(StyleConstants.FontFamily));
	}
}
