/*
 * Checks that alarm sets saved through AlarmManager start their program when the alarm time comes.
 * Each test posts calendar appointments and writes a small shell script that creates a marker
 * file. It attaches the script to an alarm about 1.5 s ahead, then polls for the marker. The
 * second test saves options straight through OptionManager and builds a fresh AlarmManager, so the
 * alarms are scheduled from what is read back, and an alarm already past must not run.
 */
package com.novell.gw.jclient.bl.impl.saver;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.application.alarm.AlarmSet;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.options.AlarmOptions;

/** The alarm of a calendar item starts its program at the alarm's time. */
public class AlarmManagerTest extends PostOfficeTestCase {

	private static GWCommandManager manager;

	@BeforeClass
	public static void logIn() throws Exception {
		manager = login("alice");
	}

	private static AppointmentItem post(String subject, Date start) throws Exception {
		AppointmentItem a = (AppointmentItem) manager.composeNewItem(AppointmentItem.class, manager.getCalendarFolder());
		a.setSubject(subject);
		a.setStartDates(new Date[] { start });
		// Each appointment lasts one hour: 3600000 ms.
		a.setEndDate(new Date(start.getTime() + 3600000));
		manager.postItem(a, null);
		return a;
	}

	/** A program that makes the marker file. */
	private static String program(File marker) throws Exception {
		// The script sits beside the post office directory, named after its marker, and is made
		// executable so the alarm can start it directly.
		File f = new File(postOffice.getParentFile(), marker.getName() + ".sh");
		Files.write(f.toPath(), ("#!/bin/sh\ntouch '" + marker.getPath() + "'\n").getBytes());
		f.setExecutable(true);
		return f.getPath();
	}

	private static boolean appears(File f) throws Exception {
		// Polls up to 50 times at 100 ms, so a marker gets about 5 s to appear after a 1.5 s
		// alarm.
		for (int i = 0; i < 50 && !f.exists(); i++)
			Thread.sleep(100);
		return f.exists();
	}

	@Test
	public void anAlarmStartsItsProgramAtItsTime() throws Exception {
		AppointmentItem a = post("Meeting", new Date(System.currentTimeMillis() + 600000));
		File marker = new File(postOffice.getParentFile(), "meeting-alarm");
		AlarmOptions options = (AlarmOptions) AlarmManager.getInstance().get();
		options.putAlarmSet(a.getID(), new AlarmSet(new Date(System.currentTimeMillis() + 1500), a.getDate(), program(marker)));
		AlarmManager.getInstance().save(options);
		assertNotNull(AlarmSet.getAlarmSetForItem(a));
		// Checked right after saving, well before the 1.5 s alarm time, so a marker seen later
		// comes from the alarm.
		assertFalse(marker.exists());
		assertTrue(appears(marker));
	}

	@Test
	public void alarmsSavedEarlierAreScheduledWhenReadAgain() throws Exception {
		AppointmentItem later = post("Later", new Date(System.currentTimeMillis() + 600000));
		AppointmentItem past = post("Past", new Date(System.currentTimeMillis() - 600000));
		File laterMarker = new File(postOffice.getParentFile(), "later-alarm");
		File pastMarker = new File(postOffice.getParentFile(), "past-alarm");
		AlarmOptions options = new AlarmOptions();
		options.putAlarmSet(later.getID(), new AlarmSet(new Date(System.currentTimeMillis() + 1500), program(laterMarker)));
		options.putAlarmSet(past.getID(), new AlarmSet(new Date(System.currentTimeMillis() - 1000), program(pastMarker)));
		OptionManager.getInstance().writeOptions(options);

		new AlarmManager().get();
		assertTrue(appears(laterMarker));
		assertFalse(pastMarker.exists());
	}
}
