/*
 * readOptions scans every key for the alarm-date prefix and takes the rest of the key as the item
 * ID. It then gathers that alarm's other fields from the keys that carry the same ID.
 * createProperties writes the same layout back from an AlarmOptions. readDate and putDate convert
 * between a Date and its millisecond value, and both skip absent dates.
 */
package com.novell.gw.jclient.bl.om.options.properties;

import com.novell.gw.jclient.application.alarm.AlarmSet;
import com.novell.gw.jclient.bl.om.options.AlarmOptions;
import com.novell.gw.jclient.bl.om.options.Options;

import java.util.Date;
import java.util.Iterator;
import java.util.Properties;

/**
 * Each alarm is kept under keys made of a field prefix and the item ID; dates are stored as
 * milliseconds. An alarm whose date fails to parse is logged and left out.
 */
public class AlarmOptionsProperties extends OptionsProperties {

	private static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(AlarmOptionsProperties.class);

	private static final String ALARM_DATE = "alarm.date.";
	private static final String APPOINTMENT_DATE = "alarm.appointment_date.";
	private static final String AVAILABLE_DATE = "alarm.available_date.";
	private static final String LAUNCH_PROG = "alarm.launch_prog.";
	private static final String PLAY_SOUND = "alarm.play_sound.";

	public Options readOptions(Properties properties) {
		AlarmOptions options = new AlarmOptions();
		for (Iterator it = properties.keySet().iterator(); it.hasNext();) {
			String key = (String) it.next();
			// Only alarm-date keys start a record, so an ID that has no alarm date is never read,
			// even if its other keys exist.
			if (!key.startsWith(ALARM_DATE)) {
				continue;
			}
			// Example: the key "alarm.date.A1" gives the ID "A1", so the appointment date is then
			// read from "alarm.appointment_date.A1".
			String id = key.substring(ALARM_DATE.length());
			try {
				// A missing launch program becomes an empty string, while a missing appointment
				// date becomes null.
				AlarmSet alarm = new AlarmSet(readDate(properties, key),
						readDate(properties, APPOINTMENT_DATE + id),
						properties.getProperty(LAUNCH_PROG + id, ""));
				alarm.setAvailableDate(readDate(properties, AVAILABLE_DATE + id));
				// Play sound is set only when a value is stored, so an absent key leaves the
				// AlarmSet's own default.
				String sound = properties.getProperty(PLAY_SOUND + id);
				if (sound != null) {
					alarm.setPlaySound(readBoolean(sound));
				}
				options.putAlarmSet(id, alarm);
			} catch (Exception ex) {
				logger.error(ex);
			}
		}
		return options;
	}

	public Properties createProperties(Options options) {
		// Any other kind of Options is rejected, because these keys describe only alarms.
		if (!(options instanceof AlarmOptions)) throw new IllegalArgumentException();
		AlarmOptions o = (AlarmOptions) options;

		ExtendedProperties props = new ExtendedProperties();
		for (Iterator it = o.getAlarmIDs().iterator(); it.hasNext();) {
			String id = (String) it.next();
			AlarmSet alarm = o.getAlarmSet(id);
			putDate(props, ALARM_DATE + id, alarm.getAlarmDate());
			putDate(props, APPOINTMENT_DATE + id, alarm.getAppointmentDate());
			putDate(props, AVAILABLE_DATE + id, alarm.getAvailableDate());
			props.put(LAUNCH_PROG + id, alarm.getLaunchProg());
			props.put(PLAY_SOUND + id, alarm.isPlaySound());
		}
		return props;
	}

	/**
	 * An absent key gives null.
	 */
	private static Date readDate(Properties properties, String key) {
		String value = properties.getProperty(key);
		return value == null ? null : new Date(Long.parseLong(value));
	}

	/**
	 * A null date writes no key, and readDate turns that absence back into null.
	 */
	private static void putDate(ExtendedProperties props, String key, Date date) {
		if (date != null) {
			props.put(key, date.getTime());
		}
	}
}
