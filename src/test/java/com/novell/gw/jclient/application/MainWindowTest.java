/*
 * Drives the real client's main window end to end as alice on a fresh post office. The class setup
 * logs in once and caches the frame, its folders tree and its item list table, which every test
 * then shares. Tests send or post items through the command manager, switch folders with
 * selectFolder, and check Swing state through onEdt and waitFor, because items arrive
 * asynchronously and components are read on the event dispatch thread. Items from earlier tests
 * stay in the same mailbox, so each test looks for its own item by a subject that no other test
 * uses.
 */
package com.novell.gw.jclient.application;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.text.StyledDocument;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.BeforeClass;
import org.junit.Test;

import com.syreren.AppAction;
import com.syreren.Application;
import com.syreren.components.htmleditor.HTMLTextComponent;
import com.syreren.components.htmleditor.HTMLTextPane;
import com.novell.gw.jclient.application.frames.compose.FrameComposeMail;
import com.novell.gw.jclient.application.frames.compose.FrameComposePostedItem;
import com.novell.gw.jclient.application.frames.options.OptionsFrame;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.frames.open.FrameOpen;
import com.novell.gw.engine.SendCallback;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendar;
import com.novell.gw.jclient.application.controls.gwcalendar.ActiveItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.calendarpanel.CalendarToolBar;
import com.novell.gw.jclient.application.controls.gwcalendar.weekly.weeklyview.DayHeaderPanel;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.application.controls.folderstree.MainGWFoldersTree;
import com.novell.gw.jclient.application.controls.itemview.QuickViewer;
import com.novell.gw.jclient.application.controls.standardgwitemtable.CheckListTableModel;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTable;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTableModel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.StatusWindowFrame;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.jclient.bl.om.items.TaskItem;
import com.novell.gw.jclient.bl.om.directory.AddressBookJobsTest;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.eng_impl.SSLSetup;
import com.novell.gw.ab.Contact;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;

public class MainWindowTest extends ClientTestCase {

	/**
	 * Set once before any test runs and shared by all of them, so the tests can run in any order
	 * against the same window.
	 */
	private static GWMainAppFrame frame;
	private static MainGWFoldersTree tree;
	private static ItemListTable table;

	@BeforeClass
	public static void start() throws Exception {
		frame = startClient("alice");
		tree = find(frame.getContentPane(), MainGWFoldersTree.class);
		table = find(frame.getContentPane(), ItemListTable.class);
		// The frame's folder may not be set yet when startClient returns, so this polls until one
		// is set and only then checks that it is the Mailbox.
		assertTrue(waitFor(() -> frame.getFolder() != null));
		assertEquals("the mailbox opens at the start", "Mailbox", frame.getFolder().getName());
		assertEquals("Mailbox", tree.getSelectedFolder().getName());
	}

	@Test
	public void showsTheFoldersTheMailboxAndReadableMenus() throws Exception {
		// Takes each node's user object as text, breadth first, so folders at any depth count; the
		// listed names must all be there, and other nodes are allowed.
		List names = new ArrayList();
		Enumeration nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).breadthFirstEnumeration();
		while (nodes.hasMoreElements())
			names.add(String.valueOf(((DefaultMutableTreeNode) nodes.nextElement()).getUserObject()));
		for (String name : new String[] { "Mailbox", "Calendar", "Contacts", "Checklist", "Documents",
				"Work In Progress", "Cabinet", "Sent Items", "Junk Mail", "Trash" })
			assertTrue(name + " in " + names, names.contains(name));
		// Gathers the texts of all menus, menu items, buttons, labels and tooltips and fails on
		// any that contains the undefined-resource marker, so a missing string resource anywhere
		// visible fails the test. A null text becomes "null" through String.valueOf and passes.
		JMenuBar bar = frame.getJMenuBar();
		assertTrue(bar.getMenuCount() > 5);
		List texts = new ArrayList();
		for (int i = 0; i < bar.getMenuCount(); i++)
			collectMenu(bar.getMenu(i), texts);
		collect(frame.getContentPane(), texts);
		for (Object text : texts)
			assertFalse(String.valueOf(text), String.valueOf(text).contains(StringResources.getUNDEFINED_RESOURCE()));
	}

	/**
	 * Recurses into submenus and fails on any submenu with a null or empty text. getItem gives
	 * null for separators, which are skipped.
	 */
	private static void collectMenu(JMenu menu, List texts) {
		texts.add(menu.getText());
		assertFalse("menu item without text under " + texts, menu.getText() == null || menu.getText().isEmpty());
		for (int i = 0; i < menu.getItemCount(); i++)
			if (menu.getItem(i) instanceof JMenu)
				collectMenu((JMenu) menu.getItem(i), texts);
			else if (menu.getItem(i) != null)
				texts.add(menu.getItem(i).getText());
	}

	/**
	 * Goes through every component below the container; components without a text or tooltip add
	 * null, which the caller ignores.
	 */
	private static void collect(Container c, List texts) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton)
				texts.add(((AbstractButton) child).getText());
			if (child instanceof JLabel)
				texts.add(((JLabel) child).getText());
			if (child instanceof JComponent)
				texts.add(((JComponent) child).getToolTipText());
			if (child instanceof Container)
				collect((Container) child, texts);
		}
	}

	/**
	 * Composes a mail addressed to alice herself and sends it. Delivery happens later, so callers
	 * poll the list with waitFor; a failed send calls fail from inside the callback.
	 */
	private static void sendToSelf(String subject, String body) throws Exception {
		GWCommandManager manager = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
		AbstractItem item = manager.composeNewItem(MailItem.class);
		item.setRecipients(ControlsUtils.convertToRecipientsList("alice", 1));
		item.setSubject(subject);
		item.setMessage(body);
		manager.sendItem(item, new SendCallback() {
			public void sendFailed(int errorCode) {
				fail("send failed " + errorCode);
			}

			public void sendSucceeded() {
			}
		});
	}

	/** Sends a mail to alice, waits for it in the Mailbox and selects it with the quick viewer shown. */
	private HTMLTextComponent selectInQuickViewer(String subject, String body) throws Exception {
		// The Mailbox is selected first so that the table lists the folder where the mail arrives.
		selectFolder(frame, "Mailbox");
		sendToSelf(subject, body);
		assertTrue("new mail in the list", waitFor(() -> rowOf(table, subject) >= 0));

		// The quick viewer is switched only when none is found in the content pane, so a viewer
		// left shown by an earlier test stays shown.
		onEdt(() -> {
			if (find(frame.getContentPane(), QuickViewer.class) == null)
				frame.switchQuickViewerVisibility();
			return null;
		});
		QuickViewer viewer = find(frame.getContentPane(), QuickViewer.class);
		// Selecting the row is what loads the mail into the viewer; callers poll the returned text
		// component until the body appears.
		onEdt(() -> {
			table.changeSelection(rowOf(table, subject), 0, false, false);
			return null;
		});
		return (HTMLTextComponent) viewer.getTextComponent();
	}

	@Test
	public void aNewMailShowsInTheListAndInTheQuickViewer() throws Exception {
		HTMLTextComponent viewer = selectInQuickViewer("Lunch", "Noon at the usual place");
		assertTrue("mail in the quick viewer", waitFor(() -> String.valueOf(viewer.getPlainText()).contains("Noon at the usual place")));
	}

	@Test
	public void aLinkThatAlsoStandsInsideAnEarlierLinkIsMarkedWhereItStands() throws Exception {
		// The body has a full URL followed by its host name alone, and the host name also occurs
		// inside the URL. indexOf finds the host inside the URL, whose link attribute must be the
		// whole URL; lastIndexOf finds the standalone host, which must link to itself.
		HTMLTextComponent viewer = selectInQuickViewer("Site", "See http://www.example.com/docs or www.example.com");
		// Waiting for the text after the second link means the whole body has been shown before
		// the document is read.
		assertTrue(waitFor(() -> String.valueOf(viewer.getPlainText()).contains("or www.example.com")));
		StyledDocument doc = (StyledDocument) viewer.getTextComponent().getDocument();
		// The document is read on the event dispatch thread, and offsets in this text are then
		// used with getCharacterElement.
		String shown = onEdt(() -> doc.getText(0, doc.getLength()));
		assertEquals("http://www.example.com/docs", onEdt(() -> doc.getCharacterElement(shown.indexOf("www.example.com"))
				.getAttributes().getAttribute(HTMLTextPane.LINK_ATTR)));
		assertEquals("www.example.com", onEdt(() -> doc.getCharacterElement(shown.lastIndexOf("www.example.com"))
				.getAttributes().getAttribute(HTMLTextPane.LINK_ATTR)));
	}

	@Test
	public void openingAMailShowsItInAWindowOfItsOwn() throws Exception {
		selectFolder(frame, "Mailbox");
		sendToSelf("Report", "Figures attached");
		assertTrue(waitFor(() -> rowOf(table, "Report") >= 0));
		onEdt(() -> {
			table.changeSelection(rowOf(table, "Report"), 0, false, false);
			return null;
		});
		// The Open Item action is found by its name, and its model follows the table selection.
		// The test waits until the model is the description of the Report mail, so the action runs
		// only once it points at that item.
		AppAction open = frame.getAppActionList().getAction("Open Item");
		assertTrue(waitFor(() -> open.isEnabled() && open.getMVCModel() instanceof ItemDescription
				&& "Report".equals(((ItemDescription) open.getMVCModel()).getItem().getSubject())));
		onEdt(() -> {
			open.actionPerformed(null);
			return null;
		});
		// lastFrame scans from the newest frame, so this is the window that the action has just
		// opened.
		FrameOpen window = lastFrame(FrameOpen.class);
		assertNotNull(window);
		assertTrue(waitFor(() -> String.valueOf(find(window.getContentPane(), HTMLTextComponent.class).getPlainText()).contains("Figures attached")));
		onEdt(() -> {
			Application.disposeFrame(window);
			return null;
		});
	}

	@Test
	public void selectingAFolderShowsItsItems() throws Exception {
		// Sent before the folder switch; the test then waits for the sent copy to appear in Sent
		// Items.
		sendToSelf("Minutes", "of the meeting");
		selectFolder(frame, "Sent Items");
		assertTrue("sent item in the list", waitFor(() -> rowOf(table, "Minutes") >= 0));
		assertTrue(onEdt(() -> table.isShowing()));
	}

	@Test
	public void theCalendarAndTheContactsHaveTheirOwnViews() throws Exception {
		// Both folders replace the item table with their own view, so each check requires that
		// view to be showing and the table not.
		selectFolder(frame, "Calendar");
		assertTrue(onEdt(() -> find(frame.getContentPane(), GWCalendar.class).isShowing() && !table.isShowing()));
		selectFolder(frame, "Contacts");
		assertTrue(onEdt(() -> find(frame.getContentPane(), ContactsTable.class).isShowing() && !table.isShowing()));
	}

	/** An appointment that starts after the last quarter hour of the day begins still shows in the calendar. */
	@Test
	public void anAppointmentStartingAtTenToMidnightShowsInTheCalendar() throws Exception {
		// Start is today at 23:50 and the end 30 * 60000 ms later, which is 1,800,000 ms or 30
		// minutes, so the appointment runs past midnight to 00:20.
		GWCommandManager manager = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
		GregorianCalendar start = GWCalendarUtils.getToday();
		start.set(Calendar.HOUR_OF_DAY, 23);
		start.set(Calendar.MINUTE, 50);
		AbstractCalendarItem item = (AbstractCalendarItem) manager.composeNewItem(AppointmentItem.class, manager.getCalendarFolder());
		item.setStartDates(new Date[] { start.getTime() });
		item.setEndDate(new Date(start.getTimeInMillis() + 30 * 60000));
		item.setSubject("Night shift");
		manager.postItem(item, null);
		selectFolder(frame, "Calendar");
		// The calendar must hold an item label for the appointment; labelOf searches the whole
		// content pane for it.
		assertTrue("the appointment's label", waitFor(() -> labelOf(frame.getContentPane(), "Night shift") != null));
	}

	/** Narrowed below the width of a long title, the week view's day header shows the dates without the day names. */
	@Test
	public void theNarrowWeekViewHeadsItsDaysWithTheDatesAlone() throws Exception {
		selectFolder(frame, "Calendar");
		// btnWeekly is a private field of the toolbar, so reflection reads the button in order to
		// click it.
		Field weekly = CalendarToolBar.class.getDeclaredField("btnWeekly");
		weekly.setAccessible(true);
		DayHeaderPanel header = onEdt(() -> {
			((AbstractButton) weekly.get(find(frame.getContentPane(), CalendarToolBar.class))).doClick();
			return find(frame.getContentPane(), DayHeaderPanel.class);
		});
		assertTrue(waitFor(() -> header.isShowing()));
		onEdt(() -> {
			// 7 * 30 gives 210 pixels, 30 for each of the seven days. The first day label must
			// then hold a text whose first word is not one of the medium day names.
			header.setSize(7 * 30, header.getHeight());
			return null;
		});
		assertTrue(waitFor(() -> {
			String text = ((JLabel) header.getComponent(0)).getText();
			return !text.trim().isEmpty() && !Arrays.asList(GWCalendarUtils.dayMediumNames).contains(text.split(" ")[0]);
		}));
	}

	/**
	 * Searches depth first for the item label whose item has the subject, or gives null.
	 */
	private static ActiveItemLabel labelOf(Container c, String subject) {
		for (Component child : c.getComponents()) {
			if (child instanceof ActiveItemLabel && subject.equals(((ActiveItemLabel) child).getItem().getSubject()))
				return (ActiveItemLabel) child;
			ActiveItemLabel found = child instanceof Container ? labelOf((Container) child, subject) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	public void aContactOfTheContactsFolderIsListedAndDeletedThere() throws Exception {
		// Creates a contact in the address book behind the Contacts folder and saves it, so it
		// appears without going through the client's windows.
		Contact zoe = GWEngineUtils.createContact((PersonalAddressBook) EngineCommandManager.getContactsFolderAddressBook(), 0);
		zoe.setDisplayName("Zoe");
		zoe.save(0);
		selectFolder(frame, "Contacts");
		ContactsTable contacts = find(frame.getContentPane(), ContactsTable.class);
		// Gives the row whose first column shows Zoe, or -1; waitFor runs it on the event dispatch
		// thread.
		Callable<Integer> zoeRow = () -> {
			for (int i = 0; i < contacts.getRowCount(); i++)
				if ("Zoe".equals(String.valueOf(contacts.getValueAt(i, 0))))
					return i;
			return -1;
		};
		assertTrue("the book's entry in the list", waitFor(() -> zoeRow.call() >= 0));
		onEdt(() -> {
			contacts.changeSelection(zoeRow.call(), 0, false, false);
			return null;
		});
		// The Remove Directory Entry action must become enabled once the contact's row is
		// selected.
		AppAction delete = frame.getAppActionList().getAction("Remove Directory Entry");
		assertTrue("Delete is enabled for the selected contact", waitFor(() -> delete.isEnabled()));
		AddressBookJobsTest.answerYes();
		// Posted with invokeLater rather than onEdt, because invokeAndWait would block this thread
		// until the action returns, including any prompt it shows. waitFor then polls until the
		// row is gone.
		SwingUtilities.invokeLater(() -> delete.actionPerformed(null));
		assertTrue("the deleted contact leaves the list", waitFor(() -> zoeRow.call() < 0));
	}

	@Test
	public void theChecklistShowsItsItemsWithTheCompletedBox() throws Exception {
		checklistTask("Tidy up");
		// Only the checklist model is expected here, as its rows carry the completed box.
		assertTrue(table.getModel() instanceof CheckListTableModel);
		onEdt(() -> {
			clickTheBox("Tidy up", 0);
			return null;
		});
		assertTrue(waitFor(() -> completed("Tidy up")));
	}

	/** The images column dragged away from the left edge of the checklist: its box still completes the task. */
	@Test
	public void theCompletedBoxWorksWithTheImagesColumnMoved() throws Exception {
		checklistTask("Water plants");
		onEdt(() -> {
			// Moves the images column from view index 0 to 1, clicks the box where that column now
			// stands, then moves it back so later tests see the usual order.
			table.getColumnModel().moveColumn(0, 1);
			clickTheBox("Water plants", 1);
			table.getColumnModel().moveColumn(1, 0);
			return null;
		});
		assertTrue(waitFor(() -> completed("Water plants")));
	}

	/** Posts a task with that subject, shows it in the checklist and opens the Checklist folder. */
	private static void checklistTask(String subject) throws Exception {
		GWCommandManager manager = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
		AbstractItem task = manager.composeNewItem(TaskItem.class, manager.getCalendarFolder());
		task.setSubject(subject);
		manager.postItem(task, null);
		task.showInChecklist(true);
		selectFolder(frame, "Checklist");
		assertTrue(waitFor(() -> rowOf(table, subject) >= 0));
	}

	/** Presses, releases and clicks the completed box at the left of that row's cell in the given view column. */
	private static void clickTheBox(String subject, int column) {
		// Uses the cell's bounds in the given view column and a point 8 pixels in from its left
		// edge, halfway down. For a cell at x 0, y 32 and height 16, that point is (8, 40). The
		// events are dispatched straight to the table, so this must run on the event dispatch
		// thread.
		Rectangle box = table.getCellRect(rowOf(table, subject), column, false);
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
			table.dispatchEvent(new MouseEvent(table, id, 0, InputEvent.BUTTON1_DOWN_MASK, box.x + 8, box.y + box.height / 2, 1, false, MouseEvent.BUTTON1));
	}

	private static boolean completed(String subject) {
		// Reads the completed status from the model's item in the subject's row.
		return ((AbstractItem) ((ItemListTableModel) table.getModel()).getItemAt(rowOf(table, subject))).isStatusCompleted();
	}

	private static List windowMenuTitles() {
		// The Window menu is picked by its component name; if several menus match, the last one
		// wins.
		JMenu menu = null;
		for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++)
			if ("Menu Window".equals(frame.getJMenuBar().getMenu(i).getName()))
				menu = frame.getJMenuBar().getMenu(i);
		List titles = new ArrayList();
		for (int i = 0; i < menu.getMenuComponentCount(); i++)
			titles.add(menu.getItem(i) == null ? "-" : menu.getItem(i).getText());
		return titles;
	}

	@Test
	public void theWindowMenuListsTheOpenWindows() throws Exception {
		List before = onEdt(() -> windowMenuTitles());
		onEdt(() -> {
			frame.getAppActionList().getAction("New Mail").actionPerformed(null);
			return null;
		});
		FrameComposeMail compose = lastFrame(FrameComposeMail.class);
		List open = onEdt(() -> windowMenuTitles());
		// Opening a compose window adds a separator and the window's title at the end of the menu;
		// after it is disposed, the menu must match its earlier state again.
		assertEquals(before.size() + 2, open.size());
		assertEquals("-", open.get(before.size()));
		assertEquals(compose.getTitle(), open.get(before.size() + 1));
		onEdt(() -> {
			Application.disposeFrame(compose);
			return null;
		});
		assertEquals(before, onEdt(() -> windowMenuTitles()));
	}

	@Test
	public void aDiscussionNoteOpensAndResizesItsComposeWindow() throws Exception {
		onEdt(() -> {
			frame.getAppActionList().getAction("New Discussion Note").actionPerformed(null);
			return null;
		});
		FrameComposePostedItem posted = lastFrame(FrameComposePostedItem.class);
		assertNotNull(posted);
		onEdt(() -> {
			// Every resize listener of the compose window is called directly with a resize event,
			// so the test passes only if none of them throws.
			for (ComponentListener l : posted.getComponentListeners())
				l.componentResized(new ComponentEvent(posted, ComponentEvent.COMPONENT_RESIZED));
			Application.disposeFrame(posted);
			return null;
		});
	}

	@Test
	public void theStatusWindowOpensAsWideAsItWasLeftLastTime() throws Exception {
		ApplicationOptions options = ApplicationOptions.getInstance();
		// The stored bounds are put into the options before the status window is shown; it must
		// then open with exactly 40, 30, 420 and 260.
		options.put("SYNCFRAME.WIN_X", Integer.valueOf(40));
		options.put("SYNCFRAME.WIN_Y", Integer.valueOf(30));
		options.put("SYNCFRAME.WIN_WIDTH", Integer.valueOf(420));
		options.put("SYNCFRAME.WIN_HEIGHT", Integer.valueOf(260));
		AppAction show = frame.getAppActionList().getAction("Show Status Window");
		StatusWindowFrame status = EngineCommandManager.getCallBackListener().getSyncFrame();
		onEdt(() -> {
			show.actionPerformed(null);
			return null;
		});
		assertTrue(waitFor(() -> status.isShowing()));
		assertEquals(new Rectangle(40, 30, 420, 260), onEdt(() -> status.getBounds()));
		onEdt(() -> {
			show.actionPerformed(null);
			return null;
		});
	}

	@Test
	public void theOptionsWindowOpens() throws Exception {
		// Posted with invokeLater so that this thread does not wait on the action; the window is
		// found afterwards by polling.
		SwingUtilities.invokeLater(() -> frame.getAppActionList().getAction("Options").actionPerformed(null));
		assertTrue(waitFor(() -> showing(OptionsFrame.class) != null));
		onEdt(() -> {
			showing(OptionsFrame.class).dispose();
			return null;
		});
	}

	@Test
	public void aServerWithASelfSignedCertificateIsRefused() throws Exception {
		File keys = new File(postOffice().getParentFile(), "server.p12");
		// keytool makes an RSA key pair with a self-signed certificate for localhost in a keystore
		// next to the post office, and must exit with 0.
		assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "server",
				"-keyalg", "RSA", "-dname", "CN=localhost", "-keystore", keys.getPath(), "-storepass", "secret").inheritIO().start().waitFor());
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(KeyStore.getInstance(keys, "secret".toCharArray()), "secret".toCharArray());
		SSLContext serverContext = SSLContext.getInstance("TLS");
		serverContext.init(kmf.getKeyManagers(), null, null);
		// Port 0 lets the system pick a free port. The accepting thread does the server side of
		// the handshake and ignores its failure, since the client is expected to abort it.
		try (SSLServerSocket server = (SSLServerSocket) serverContext.getServerSocketFactory().createServerSocket(0)) {
			new Thread(() -> {
				try (SSLSocket s = (SSLSocket) server.accept()) {
					s.startHandshake();
				} catch (Exception e) {
				}
			}).start();
			// After overrideTrustManager, the default HTTPS socket factory must refuse the
			// self-signed certificate. The 10 second read timeout makes sure the handshake cannot
			// hang the test.
			SSLSetup.overrideTrustManager();
			try (SSLSocket client = (SSLSocket) HttpsURLConnection.getDefaultSSLSocketFactory().createSocket("localhost", server.getLocalPort())) {
				client.setSoTimeout(10000);
				assertThrows(SSLHandshakeException.class, client::startHandshake);
			}
		}
	}
}
