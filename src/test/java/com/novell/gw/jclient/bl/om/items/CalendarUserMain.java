package com.novell.gw.jclient.bl.om.items;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.GWCommandManager;

/**
 * Another user of the post office, run in a JVM of its own (the engine holds one login per process):
 * args home, post office folder, user id, then one job: "post subject start end showAs|to-user",
 * "task subject start due to-user", "accept subject comment", "decline subject comment",
 * "delegate subject user", "complete subject", "wait subject" or none; or "serve" to take jobs from stdin,
 * one a line with "|" between the words. After each job prints each calendar item as
 * "CAL subject|start|accepted|delegated" (a task adds "|assigned date") and "END". The jobs on an item wait
 * up to 10 s for it to arrive.
 */
public class CalendarUserMain extends PostOfficeTestCase {

	/** A user logged in from a child JVM for as long as the test needs, taking jobs one by one. */
	public static class Session {
		private final Process process;
		private final PrintWriter out;
		private final BufferedReader in;

		Session(Process process) {
			this.process = process;
			out = new PrintWriter(process.getOutputStream(), true);
			in = new BufferedReader(new InputStreamReader(process.getInputStream()));
		}

		/** Runs the job, e.g. "wait", subject; gives the CAL lines. */
		public List<String> run(String... job) throws Exception {
			out.println(String.join("|", job));
			return read();
		}

		List<String> read() throws Exception {
			List<String> lines = new ArrayList<String>();
			for (String line; !"END".equals(line = in.readLine());)
				if (line == null)
					throw new IllegalStateException("session ended");
				else if (line.startsWith("CAL "))
					lines.add(line.substring(4));
			return lines;
		}

		public void close() throws Exception {
			out.println("quit");
			process.waitFor();
		}
	}

	private static Process start(String user, String... job) throws Exception {
		return startJava(CalendarUserMain.class, join(job, System.getProperty("user.home"), postOffice().getPath(), user));
	}

	/** Logs the user in from a child JVM that stays logged in until closed. */
	public static Session serve(String user) throws Exception {
		Session s = new Session(start(user, "serve"));
		s.read();
		return s;
	}

	/** Runs the user's job in a child JVM on the post office of the calling test; gives the CAL lines. */
	public static List<String> as(String user, String... job) throws Exception {
		Session s = new Session(start(user, job));
		List<String> lines = s.read();
		if (s.process.waitFor() != 0)
			throw new IllegalStateException(user + " " + Arrays.toString(job) + " failed");
		return lines;
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("user.home", args[0]);
		postOffice = new File(args[1]);
		StringResources.init(Locale.US);
		GWCommandManager manager = login(args[2]);
		if (args.length > 3 && args[3].equals("serve")) {
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			for (String line = ""; line != null && !line.equals("quit"); line = in.readLine())
				job(manager, line.length() == 0 ? new String[0] : line.split("\\|"));
		} else
			job(manager, Arrays.copyOfRange(args, 3, args.length));
		System.exit(0);
	}

	private static void job(GWCommandManager manager, String[] job) throws Exception {
		String name = job.length > 0 ? job[0] : "";
		if (name.equals("post")) {
			AppointmentItem a = (AppointmentItem) manager.composeNewItem(AppointmentItem.class, manager.getCalendarFolder());
			a.setSubject(job[1]);
			a.setStartDates(new Date[] { new Date(Long.parseLong(job[2])) });
			a.setEndDate(new Date(Long.parseLong(job[3])));
			if (job[4].matches("\\d+")) {
				a.setShowAsLevel(Integer.parseInt(job[4]), false);
				manager.postItem(a, null);
			} else {
				a.setRecipients(ControlsUtils.convertToRecipientsList(job[4], 1));
				manager.sendItem(a, null);
			}
		} else if (name.equals("task")) {
			TaskItem t = (TaskItem) manager.composeNewItem(TaskItem.class);
			t.setSubject(job[1]);
			t.setStartDates(new Date[] { new Date(Long.parseLong(job[2])) });
			t.setEndDate(new Date(Long.parseLong(job[3])));
			t.setRecipients(ControlsUtils.convertToRecipientsList(job[4], 1));
			manager.sendItem(t, null);
		} else if (name.length() > 0) {
			AbstractCalendarItem item = find(manager, job[1]);
			for (int i = 0; item == null && i < 50; i++) {
				Thread.sleep(200);
				item = find(manager, job[1]);
			}
			if (name.equals("accept"))
				item.accept(job[2]);
			else if (name.equals("decline"))
				item.decline(job[2]);
			else if (name.equals("complete"))
				item.markComplete(true);
			else if (name.equals("delegate")) {
				AbstractItem d = GWEngineUtils.composeDelegateItem(item);
				d.setRecipients(ControlsUtils.convertToRecipientsList(job[2], 1));
				manager.sendItem(d, null);
			}
		}
		ItemList calendar = manager.getCalendarFolder().getItemList();
		for (int i = 0; i < calendar.getSize(); i++) {
			AbstractCalendarItem c = (AbstractCalendarItem) manager.getTableItem(calendar.getItemAt(i));
			System.out.println("CAL " + c.getSubject() + "|" + c.getStartDate().getTime() + "|" + c.isAccepted() + "|" + c.isDelegated()
					+ (c instanceof TaskItem ? "|" + ((TaskItem) c).getDateTaskAssigned() : ""));
		}
		System.out.println("END");
	}

	private static AbstractCalendarItem find(GWCommandManager manager, String subject) throws Exception {
		ItemList calendar = manager.getCalendarFolder().getItemList();
		for (int i = 0; i < calendar.getSize(); i++) {
			AbstractCalendarItem c = (AbstractCalendarItem) manager.getTableItem(calendar.getItemAt(i));
			if (c.getSubject().equals(subject))
				return c;
		}
		return null;
	}
}
