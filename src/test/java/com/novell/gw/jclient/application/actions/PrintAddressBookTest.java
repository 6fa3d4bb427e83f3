/*
 * Drives the Address Book's print command through the real Swing client. Each test starts alice's
 * client, creates a personal book and selects it in the Address Book tree. It then triggers Print
 * Address Book and waits for the print manager window. Two tests press its default button and read
 * the PostScript file that appears beside the post office; in that output each string is
 * hex-encoded. The other test reads the saved column count from the content tab. Each test
 * finishes by closing the message box and disposing the frames, so the next test starts with none
 * open.
 */
package com.novell.gw.jclient.application.actions;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.novell.gw.ab.Contact;
import com.novell.gw.ab.UserContact;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.frames.addressbook.FrameAddressBook;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.printing.PrintManager;
import com.novell.gw.jclient.application.printing.printingaddressbook.AddressBookChecksPanel;
import com.novell.gw.jclient.application.printing.printingaddressbook.printforms.AddressPhone;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;
import com.novell.gw.jclient.bl.om.options.PrintingOptions;
import com.syreren.Application;
import com.syreren.cache.IDObjectsCollection;

public class PrintAddressBookTest extends PostOfficeTestCase {

	private static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/**
	 * Depth-first search that returns the first component of that type, the root included, or null
	 * if none matches.
	 */
	private static Component find(Component c, Class type) {
		if (type.isInstance(c))
			return c;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				if (find(child, type) != null)
					return find(child, type);
		return null;
	}

	/** The first showing window of that class, waiting up to 20 s; a JOptionPane's dialog for JOptionPane. */
	private static Window showing(Class type) throws Exception {
		// 200 polls of 100 ms give the 20 s limit; each pass checks every window again, so a
		// window that shows up late is still found.
		for (int t = 0; t < 200; t++) {
			for (Window w : Window.getWindows())
				if (w.isShowing() && (type.isInstance(w) || w instanceof JDialog
						&& type.isInstance(((JDialog) w).getContentPane().getComponent(0))))
					return w;
			Thread.sleep(100);
		}
		// fail throws, so the return below is never reached; it is there only so the method
		// compiles.
		fail("no " + type.getSimpleName() + " shown");
		return null;
	}

	/** Starts alice's client and creates a personal book of that name. */
	private static PersonalAddressBook startWithBook(String name) throws Exception {
		final String[] args = { "/@u-alice", "/ph-" + postOffice.getPath() };
		onEdt(new Runnable() {
			public void run() {
				new GWClient(args);
			}
		});
		// The book is appended to the directory list, so the test takes the last entry as the book
		// it just created.
		EngineCommandManager.createAddressBook(name);
		IDObjectsCollection books = EngineCommandManager.getDirectories();
		return (PersonalAddressBook) books.getIDObjectAt(books.size() - 1);
	}

	/** Selects that book in the Address Book and asks to print it; the print manager shown. */
	private static Window printBook(final String name) throws Exception {
		onEdt(new Runnable() {
			public void run() {
				Application.getGWMainAppFrame().getAppActionList().performAction("View Address Book");
				JTree tree = (JTree) find(Application.getAddressBookFrame(), JTree.class);
				// Every row whose label equals the name is selected in turn, so when names repeat
				// the last matching row ends up selected.
				for (int row = 0; row < tree.getRowCount(); row++)
					if (tree.getPathForRow(row).getLastPathComponent().toString().equals(name))
						tree.setSelectionRow(row);
			}
		});
		// invokeLater returns at once, so the test thread can poll for the print manager while the
		// action is still running on the event thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Application.getAddressBookFrame().getAppActionList().performAction("Print Address Book");
			}
		});
		return showing(PrintManager.class);
	}

	@Test
	public void theSelectedBookPrintsToTheFilePrinter() throws Exception {
		final File home = postOffice().getParentFile();
		Contact carol = GWEngineUtils.createContact(startWithBook("Work"), 0);
		carol.setDisplayName("Carol");
		carol.save(0);
		final Window printManager = printBook("Work");
		final FrameAddressBook frame = Application.getAddressBookFrame();
		// The click is queued rather than waited for, because it leads to the completion message
		// box that showing then waits for.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				((PrintManager) printManager).getRootPane().getDefaultButton().doClick();
			}
		});
		// The message box appears only after printing ends, so the .ps file exists once this
		// returns.
		final JDialog done = (JDialog) showing(JOptionPane.class);
		// Only files named print-*.ps in the post office's parent directory count; exactly one is
		// expected.
		File[] printed = home.listFiles((dir, name) -> name.startsWith("print-") && name.endsWith(".ps"));
		assertEquals(1, printed.length);
		// PostScript text strings are hex: "Carol" is <4361726f6c>
		assertTrue(new String(Files.readAllBytes(printed[0].toPath()), "ISO-8859-1").contains("<4361726f6c>"));
		onEdt(new Runnable() {
			public void run() {
				((JOptionPane) done.getContentPane().getComponent(0)).setValue(JOptionPane.OK_OPTION);
				frame.dispose();
				Application.getGWMainAppFrame().dispose();
			}
		});
	}

	@Test
	public void theContentTabHasTheSavedNumberOfColumns() throws Exception {
		startWithBook("Labels");
		PrintingOptions options = OptionManager.getInstance().getPrintingOptions();
		// Saved as 2 rows by 5 columns; the print manager opened next must read back the 5.
		options.setRowsNumber(2);
		options.setColsNumber(5);
		OptionManager.getInstance().setPrintingOptions(options);
		final Window printManager = printBook("Labels");
		final FrameAddressBook frame = Application.getAddressBookFrame();
		// The panel is read off the event thread, after showing has found the print manager on
		// screen.
		AddressBookChecksPanel panel = (AddressBookChecksPanel) find(printManager, AddressBookChecksPanel.class);
		int columns = panel.getColsNumber();
		onEdt(new Runnable() {
			public void run() {
				printManager.dispose();
				frame.dispose();
				Application.getGWMainAppFrame().dispose();
			}
		});
		assertEquals(5, columns);
	}

	@Test
	public void theNameAndPhoneFormPrintsTheOfficePhoneItsHeaderNames() throws Exception {
		final File home = postOffice().getParentFile();
		UserContact dave = (UserContact) GWEngineUtils.createContact(startWithBook("Phones"), 0);
		dave.setDisplayName("Dave");
		dave.setOfficePhone("555-0101");
		dave.setDefaultPhone("555-0199");
		dave.save(0);
		final Window printManager = printBook("Phones");
		final FrameAddressBook frame = Application.getAddressBookFrame();
		// Files already present are listed first, so only the .ps file this print creates is
		// counted below.
		final List<File> before = Arrays.asList(home.listFiles());
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// the second form of the list: name and phone
				List<Component> todo = new ArrayList<Component>(Arrays.asList(printManager.getComponents()));
				// Breadth-first walk over every component; the first list whose second entry is an
				// AddressPhone form gets index 1 selected.
				while (!todo.isEmpty()) {
					Component c = todo.remove(0);
					if (c instanceof JList && ((JList) c).getModel().getSize() > 1
							&& ((JList) c).getModel().getElementAt(1) instanceof AddressPhone)
						((JList) c).setSelectedIndex(1);
					else if (c instanceof Container)
						todo.addAll(Arrays.asList(((Container) c).getComponents()));
				}
				((PrintManager) printManager).getRootPane().getDefaultButton().doClick();
			}
		});
		final JDialog done = (JDialog) showing(JOptionPane.class);
		File[] printed = home.listFiles((dir, name) -> name.startsWith("print-") && name.endsWith(".ps")
				&& !before.contains(new File(dir, name)));
		assertEquals(1, printed.length);
		String ps = new String(Files.readAllBytes(printed[0].toPath()), "ISO-8859-1");
		// Deleted after reading, so a later search for print-*.ps files does not find it.
		printed[0].delete();
		onEdt(new Runnable() {
			public void run() {
				((JOptionPane) done.getContentPane().getComponent(0)).setValue(JOptionPane.OK_OPTION);
				frame.dispose();
				Application.getGWMainAppFrame().dispose();
			}
		});
		// "555-0101" is <3535352d30313031>, "555-0199" <3535352d30313939>
		assertTrue("the office phone", ps.contains("<3535352d30313031>"));
		assertFalse("not the default phone", ps.contains("<3535352d30313939>"));
	}
}
