package com.novell.gw.jclient.bl.impl.saver;

import com.novell.gw.jclient.application.alarm.AlarmSet;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.options.AlarmOptions;
import com.novell.gw.jclient.bl.om.options.Options;

import java.awt.Toolkit;
import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * Keeps the alarm options in the alarm options file and fires every alarm still ahead at its
 * time: it beeps when the alarm plays sound and starts the alarm's program when one is set.
 * The alarms are scheduled anew when the user logs in, on the first read and on every save.
 */
public class AlarmManager {
	private static Logger logger = Logger.getLogger(AlarmManager.class);

	private static AlarmManager instance;

	private AlarmOptions options;
	private Timer timer;

	public static synchronized AlarmManager getInstance() {
		if (instance == null) {
			instance = new AlarmManager();
		}
		return instance;
	}

	/**
	 * The options are read from the file once and then kept.
	 */
	public synchronized Options get() throws GWCommandException {
		if (options == null) {
			options = (AlarmOptions) OptionManager.getInstance().readOptions(Options.ALARM_OPTIONS);
			schedule();
		}
		return options;
	}

	/**
	 * Reads the stored alarms of the user who has just logged in and schedules them.
	 */
	public synchronized void start() {
		options = null;
		try {
			get();
		} catch (GWCommandException e) {
			logger.error(e, e);
		}
	}

	public synchronized void save(Options alarmOptions) throws GWCommandException {
		options = (AlarmOptions) alarmOptions;
		schedule();
		OptionManager.getInstance().writeOptions(options);
	}

	private void schedule() {
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer("Alarms", true);
		Date now = new Date();
		for (Iterator it = options.getAlarmIDs().iterator(); it.hasNext();) {
			final AlarmSet alarm = options.getAlarmSet((String) it.next());
			if (alarm.getAlarmDate() != null && alarm.getAlarmDate().after(now)) {
				timer.schedule(new TimerTask() {
					public void run() {
						fire(alarm);
					}
				}, alarm.getAlarmDate());
			}
		}
	}

	private static void fire(AlarmSet alarm) {
		logger.debug("alarm fired: " + alarm.getAlarmDate());
		if (alarm.isPlaySound()) {
			Toolkit.getDefaultToolkit().beep();
		}
		String prog = alarm.getLaunchProg();
		if (prog != null && prog.trim().length() > 0) {
			try {
				new ProcessBuilder(prog).start();
			} catch (IOException e) {
				logger.error(e, e);
			}
		}
	}
}
