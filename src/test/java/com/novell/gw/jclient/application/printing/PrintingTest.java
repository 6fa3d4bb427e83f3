package com.novell.gw.jclient.application.printing;

import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.engine.SendCallback;
import com.novell.gw.jclient.application.ClientTestCase;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTable;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MailItem;

/**
 * Prints from the main window on a machine without a printer: the file printer writes PostScript
 * into the home folder.
 */
public class PrintingTest extends ClientTestCase {

	private static GWMainAppFrame main;
	private static File home;

	@BeforeClass
	public static void start() throws Exception {
		main = startClient("alice");
		home = new File(System.getProperty("user.home"));
	}

	private static PrintManager printDialog() {
		for (Window w : Window.getWindows())
			if (w instanceof PrintManager && w.isShowing())
				return (PrintManager) w;
		return null;
	}

	private static File[] printed() {
		return home.listFiles((d, name) -> name.startsWith("print-") && name.endsWith(".ps"));
	}

	/** Runs the main window's action, prints with the dialog it opens and returns the file written. */
	private static File print(String action) throws Exception {
		assertEquals(0, printed().length);
		SwingUtilities.invokeLater(() -> main.getAppActionList().getAction(action).actionPerformed(null));
		assertTrue("print dialog", waitFor(() -> printDialog() != null));
		JButton print = onEdt(() -> printDialog().getRootPane().getDefaultButton());
		assertTrue("a form is chosen", onEdt(() -> print.isEnabled()));
		SwingUtilities.invokeLater(() -> print.doClick());
		assertTrue("printing finished", waitFor(() -> messageBox() != null));
		onEdt(() -> {
			messageBox().dispose();
			return null;
		});
		assertTrue("print dialog closed", waitFor(() -> printDialog() == null));
		File[] files = printed();
		assertEquals(1, files.length);
		files[0].deleteOnExit();
		assertTrue(new String(Files.readAllBytes(files[0].toPath()), "ISO-8859-1").startsWith("%!PS"));
		files[0].delete();
		return files[0];
	}

	@Test
	public void printTheCalendar() throws Exception {
		print("Print Calendar");
	}

	@Test
	public void printAnItem() throws Exception {
		GWCommandManager manager = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
		AbstractItem item = manager.composeNewItem(MailItem.class);
		item.setRecipients(ControlsUtils.convertToRecipientsList("alice", 1));
		item.setSubject("Agenda");
		item.setMessage("First point");
		manager.sendItem(item, new SendCallback() {
			public void sendFailed(int errorCode) {
			}

			public void sendSucceeded() {
			}
		});
		ItemListTable table = find(main.getContentPane(), ItemListTable.class);
		assertTrue(waitFor(() -> table.getRowCount() > 0));
		onEdt(() -> {
			table.changeSelection(0, 0, false, false);
			return null;
		});
		assertTrue(waitFor(() -> main.getAppActionList().getAction("Print").isEnabled()));
		print("Print");
	}
}
