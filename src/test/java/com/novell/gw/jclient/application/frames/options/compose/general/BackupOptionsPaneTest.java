/*
 * Sets automatic backup through a backup pane on the event dispatch thread, then asks the command
 * manager for a backup twice. The first call must report a backup and write alice.bak into a
 * folder under the post office. The second call, made at once, must decline because the interval
 * has not passed. Controls are found by type and position in a depth-first walk, so the indices
 * follow the pane's layout order.
 */
package com.novell.gw.jclient.application.frames.options.compose.general;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.Test;

import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.application.frames.options.compose.ChangesListener;
import com.novell.gw.jclient.bl.om.GWCommandManager;

/** Automatic backup as set in the backup pane: made when due, without asking, and not again before the interval. */
public class BackupOptionsPaneTest extends PostOfficeTestCase {

	/**
	 * JFormattedTextField extends JTextField, and a JSpinner's default editor holds one, so
	 * leaving it out keeps spinner editors off the list of text fields. That way index 0 of
	 * JTextField is the backup path field.
	 */
	private static void collect(Container c, Class type, List found) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k) && !(k instanceof JFormattedTextField))
				found.add(k);
			if (k instanceof Container)
				collect((Container) k, type, found);
		}
	}

	/**
	 * The index counts matches in depth-first order; an index past the last match makes found.get
	 * throw.
	 */
	private static Component find(Container c, Class type, int index) {
		List found = new ArrayList();
		collect(c, type, found);
		return (Component) found.get(index);
	}

	@Test
	public void backupIsMadeWhenDueOnly() throws Exception {
		GWCommandManager manager = login("alice");
		final File dir = new File(postOffice(), "auto-backup");
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				BackupOptionsPane pane = new BackupOptionsPane(new ChangesListener(), null);
				pane.fireOptionsChanged();
				((JCheckBox) find(pane, JCheckBox.class, 0)).setSelected(true);
				((JCheckBox) find(pane, JCheckBox.class, 1)).setSelected(true);
				((JSpinner) find(pane, JSpinner.class, 0)).setValue(new Integer(3));
				((JTextField) find(pane, JTextField.class, 0)).setText(dir.getPath());
				// The pane's controls are read here; the backup calls below see the chosen options
				// only after this.
				pane.collectValues();
			}
		});
		// true means a backup was made now, which the file check below confirms.
		assertTrue(manager.performBackupOnDB(false, true));
		assertTrue(new File(dir, "alice.bak").isFile());
		assertFalse("not due again", manager.performBackupOnDB(false, true));
		// Every open window is disposed so nothing the pane opened stays for later tests.
		for (Window w : Window.getWindows())
			w.dispose();
	}
}
