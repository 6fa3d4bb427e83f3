package com.novell.gw.jclient.application.actions;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.novell.gw.ab.Contact;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.frames.addressbook.FrameAddressBook;
import com.novell.gw.jclient.application.printing.PrintManager;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;
import com.syreren.Application;
import com.syreren.cache.IDObjectsCollection;

public class PrintAddressBookTest extends PostOfficeTestCase {

	private static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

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
		for (int t = 0; t < 200; t++) {
			for (Window w : Window.getWindows())
				if (w.isShowing() && (type.isInstance(w) || w instanceof JDialog
						&& type.isInstance(((JDialog) w).getContentPane().getComponent(0))))
					return w;
			Thread.sleep(100);
		}
		fail("no " + type.getSimpleName() + " shown");
		return null;
	}

	@Test
	public void theSelectedBookPrintsToTheFilePrinter() throws Exception {
		final File home = postOffice().getParentFile();
		final String[] args = { "/@u-alice", "/ph-" + postOffice.getPath() };
		onEdt(new Runnable() {
			public void run() {
				new GWClient(args);
			}
		});
		EngineCommandManager.createAddressBook("Work");
		IDObjectsCollection books = EngineCommandManager.getDirectories();
		Contact carol = GWEngineUtils.createContact((PersonalAddressBook) books.getIDObjectAt(books.size() - 1), 0);
		carol.setDisplayName("Carol");
		carol.save(0);
		onEdt(new Runnable() {
			public void run() {
				Application.getGWMainAppFrame().getAppActionList().performAction("View Address Book");
				JTree tree = (JTree) find(Application.getAddressBookFrame(), JTree.class);
				for (int row = 0; row < tree.getRowCount(); row++)
					if (tree.getPathForRow(row).getLastPathComponent().toString().equals("Work"))
						tree.setSelectionRow(row);
			}
		});
		final FrameAddressBook frame = Application.getAddressBookFrame();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				frame.getAppActionList().performAction("Print Address Book");
			}
		});
		final Window printManager = showing(PrintManager.class);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				((PrintManager) printManager).getRootPane().getDefaultButton().doClick();
			}
		});
		final JDialog done = (JDialog) showing(JOptionPane.class);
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
}
