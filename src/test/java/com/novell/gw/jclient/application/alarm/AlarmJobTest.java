/*
 * Drives the running client end to end to check that an alarm set through the dialog runs its
 * program on time. An appointment for alice is stored about 80 seconds ahead, the Calendar folder
 * is opened and the appointment's label is selected. The Set Alarm action's dialog is then filled
 * with a lead time in whole minutes and the path of a shell script whose only effect is to create
 * a marker file. The test polls for that file and checks that it did not appear before the
 * computed alarm time. The helpers find the showing dialog and collect its fields and buttons in
 * component-tree order.
 */
package com.novell.gw.jclient.application.alarm;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.novell.gw.jclient.application.ClientTestCase;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.actions.item.AbstractGWItemAction;
import com.novell.gw.jclient.application.controls.gwcalendar.ActiveItemLabel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.CalendarUserMain;

/** Alice sets an alarm on an appointment of her calendar; the alarm's program runs at its time. */
public class AlarmJobTest extends ClientTestCase {

	@Test
	public void anAlarmSetThroughTheDialogGoesOffAtItsTime() throws Exception {
		// a zone off UTC: the dialog once stored the alarm the zone offset early
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
		// 80 seconds leaves at least one whole minute of lead once the client has started; the
		// appointment itself lasts one hour (3600000 ms).
		long start = System.currentTimeMillis() + 80000;
		CalendarUserMain.as("alice", "post", "Standup", "" + start, "" + (start + 3600000), "210");
		// Both files sit next to the post office directory, and the script only touches the
		// marker, so the marker existing is the sign that the alarm ran.
		File marker = new File(postOffice().getParentFile(), "standup-alarm");
		File program = new File(postOffice().getParentFile(), "alarm.sh");
		Files.write(program.toPath(), ("#!/bin/sh\ntouch '" + marker.getPath() + "'\n").getBytes());
		program.setExecutable(true);

		GWMainAppFrame main = startClient("alice");
		selectFolder(main, "Calendar");
		// The calendar view fills in asynchronously, so the test waits until the appointment shows
		// up as a label.
		assertTrue(waitFor(() -> find(main.getContentPane(), ActiveItemLabel.class) != null));
		onEdt(() -> {
			find(main.getContentPane(), ActiveItemLabel.class).select();
			return null;
		});
		AbstractGWItemAction action = (AbstractGWItemAction) main.getAppActionList().getAction("Set Alarm");
		assertTrue("Set Alarm enabled", waitFor(() -> action.isEnabled()));
		// invokeLater queues the action on the event thread without holding the test thread, which
		// then polls until the dialog is showing.
		SwingUtilities.invokeLater(() -> action.actionPerformed(null));
		assertTrue("dialog shown", waitFor(() -> dialog() != null));

		// whole minutes before the appointment, so that the alarm is a few seconds ahead
		long minutes = (start - System.currentTimeMillis() - 3000) / 60000;
		onEdt(() -> {
			// The fields are taken by position in tree order: the first is emptied, the second
			// gets the minutes and the third the script path; then the button labelled
			// StringResources.SET is clicked.
			List<Component> fields = all(dialog().getContentPane(), JTextField.class);
			((JTextField) fields.get(0)).setText("");
			((JTextField) fields.get(1)).setText("" + minutes);
			((JTextField) fields.get(2)).setText(program.getPath());
			for (Component b : all(dialog().getContentPane(), JButton.class))
				if (StringResources.SET.equals(((JButton) b).getText()))
					((JButton) b).doClick();
			return null;
		});
		// Example: if 6 s passed after start was taken, (74000 - 3000) / 60000 = 1, so the alarm
		// is one minute before the appointment, about 14 s from now; with under 63 s left, minutes
		// is 0 and the alarm falls at the start itself.
		long alarm = start - minutes * 60000;
		// Checked right after Set is clicked, so a marker already present here would mean the
		// program ran too early.
		assertFalse(marker.exists());
		// Polls every 100 ms and gives up 5 s after the alarm time.
		while (!marker.exists() && System.currentTimeMillis() < alarm + 5000)
			Thread.sleep(100);
		assertTrue("the program ran", marker.exists());
		// The clock is read only after the marker was seen.
		assertTrue("not before the alarm's time", System.currentTimeMillis() >= alarm);
	}

	/**
	 * Null until an AlarmDialog is showing; the waitFor above relies on that.
	 */
	private static AlarmDialog dialog() {
		return showing(AlarmDialog.class);
	}

	/**
	 * Depth-first: a matching child is added before the matches nested inside it, so the order of
	 * the result follows the containers' own component order.
	 */
	private static List<Component> all(Container c, Class<?> type) {
		List<Component> found = new ArrayList<Component>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(child);
			if (child instanceof Container)
				found.addAll(all((Container) child, type));
		}
		return found;
	}
}
