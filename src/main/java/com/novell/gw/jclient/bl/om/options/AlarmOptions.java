package com.novell.gw.jclient.bl.om.options;

import com.novell.gw.jclient.application.alarm.AlarmSet;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The alarms set on calendar items, keyed by item ID.
 */
public class AlarmOptions extends Options {

	private Map alarms = new HashMap();

	public String getID() {
		return ALARM_OPTIONS;
	}

	/**
	 * Null when the item has no alarm.
	 */
	public AlarmSet getAlarmSet(String id) {
		return (AlarmSet) alarms.get(id);
	}

	public void putAlarmSet(String id, AlarmSet alarmSet) {
		alarms.put(id, alarmSet);
	}

	public Set getAlarmIDs() {
		return alarms.keySet();
	}
}
