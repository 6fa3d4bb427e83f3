/*
 * Chooses cleanup actions and day counts in a cleanup pane and stores them with collectValues. It
 * then reads the mailbox's data store settings and checks the stored numbers. Finally it builds a
 * second pane and checks that it shows the stored choice. Buttons are found by label and index,
 * spinners by order, both in a depth-first walk, so the indices follow layout order.
 */
package com.novell.gw.jclient.application.frames.options.compose.general;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JSpinner;

import org.junit.Test;

import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.application.frames.options.compose.ChangesListener;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

/** The cleanup pane writes the chosen cleanup into the mailbox settings and shows it again. */
public class CleanupOptionPaneTest extends PostOfficeTestCase {

	/**
	 * When text is given, a matching component is cast to AbstractButton before its label is
	 * compared. Spinners are therefore collected with text null, which skips both the cast and the
	 * comparison.
	 */
	private static void collect(Container c, Class type, String text, List found) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k) && (text == null || text.equals(((AbstractButton) k).getText())))
				found.add(k);
			if (k instanceof Container)
				collect((Container) k, type, text, found);
		}
	}

	private static List<AbstractButton> buttons(Container c, String text) {
		List<AbstractButton> found = new ArrayList<AbstractButton>();
		collect(c, AbstractButton.class, text, found);
		return found;
	}

	private static List<JSpinner> spinners(Container c) {
		List<JSpinner> found = new ArrayList<JSpinner>();
		collect(c, JSpinner.class, null, found);
		return found;
	}

	@Test
	public void cleanupChosenInThePaneIsStoredAndShownAgain() throws Exception {
		GWCommandManager manager = login("alice");
		final String guid = EngineCommandManager.getUserGuid();
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				CleanupOptionPane pane = new CleanupOptionPane(new ChangesListener(), null, guid);
				pane.fireOptionsChanged();
				// From the assertions below, archive-after index 0 and spinner 0 set mail and
				// phone, while delete-after indices 1 and 2 with spinners 1 and 2 set calendar
				// items and trash.
				buttons(pane, StringResources.AUTO_ARCHIVE_AFTER_C).get(0).setSelected(true);
				buttons(pane, StringResources.AUTO_DELETE_AFTER_C).get(1).setSelected(true);
				buttons(pane, StringResources.AUTO_DELETE_AFTER_C).get(2).setSelected(true);
				spinners(pane).get(0).setValue(new Integer(60));
				spinners(pane).get(1).setValue(new Integer(45));
				spinners(pane).get(2).setValue(new Integer(3));
				pane.collectValues();
			}
		});
		DataStoreSettings.CleanupOptions c = manager.getDataStoreSettings().getCleanupOption();
		// Archive is stored as 2 and delete as 1. The day counts 60, 45 and 3 come from spinners
		// 0, 1 and 2.
		assertEquals(2, c.getMailAndPhone());
		assertEquals(60, c.getMailAndPhoneDays());
		assertEquals(1, c.getCalItem());
		assertEquals(45, c.getCalItemDays());
		assertEquals(1, c.getTrash());
		assertEquals(3, c.getTrashDays());
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				// A new pane reads the stored settings, so a value kept only in the first pane
				// would not show here.
				CleanupOptionPane pane = new CleanupOptionPane(new ChangesListener(), null, guid);
				pane.fireOptionsChanged();
				assertTrue(buttons(pane, StringResources.AUTO_ARCHIVE_AFTER_C).get(0).isSelected());
				assertTrue(buttons(pane, StringResources.AUTO_DELETE_AFTER_C).get(2).isSelected());
				assertEquals(new Integer(45), spinners(pane).get(1).getValue());
			}
		});
	}
}
