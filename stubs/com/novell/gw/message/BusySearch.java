// Stand-in for the outside mail engine: looks up when the recipients are busy, from their calendars.
package com.novell.gw.message;

import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.Recipient;
import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.PostOffice;

import java.util.*;

public class BusySearch implements Runnable {
	private final DistributionList recipients;
	private final long from, to;
	private final Vector<BusySearchRecipientResult> results = new Vector<BusySearchRecipientResult>();
	private final List<BusySearchListener> listeners = new ArrayList<BusySearchListener>();
	private Thread thread;
	private volatile boolean cancelled, done;
	private int failed;

	/** Searches days days from start; the appointment times are those the user proposes. */
	public BusySearch(DataStore ds, Date appointmentStart, Date appointmentEnd, DistributionList recipients, Date start, int days)
			throws EngineException {
		this.recipients = recipients;
		from = start.getTime();
		to = from + days * 24L * 60 * 60 * 1000;
	}

	/** The first listener starts the search; one added after it ended hears at once that it is complete. */
	public synchronized void addBusySearchListener(BusySearchListener l) {
		listeners.add(l);
		if (thread == null) {
			thread = new Thread(this, "busy search");
			thread.setDaemon(true);
			thread.start();
		} else if (done)
			l.busySearchResultsComplete(event());
	}

	public synchronized void removeBusySearchListener(BusySearchListener l) {
		listeners.remove(l);
	}

	public void cancelBusySearch() {
		cancelled = true;
	}

	public Enumeration recipientEnumeration() throws EngineException {
		return new Vector<BusySearchRecipientResult>(results).elements();
	}

	private synchronized BusySearchEvent event() {
		return new BusySearchEvent(results.size(), failed, recipients.getSize());
	}

	public void run() {
		for (int i = 0; i < recipients.getSize() && !cancelled; i++) {
			Recipient r = recipients.getRecipient(i);
			List<BusySearchTimeBlock> blocks = r.isUnresolved() ? null : search(Message.userIdOf(r.getAddressable()));
			synchronized (this) {
				if (blocks == null)
					failed++;
				results.add(new BusySearchRecipientResult(r, blocks));
			}
			fire(false);
		}
		synchronized (this) {
			done = true;
		}
		fire(true);
	}

	private void fire(boolean complete) {
		BusySearchEvent e = event();
		List<BusySearchListener> ls;
		synchronized (this) {
			ls = new ArrayList<BusySearchListener>(listeners);
		}
		for (BusySearchListener l : ls)
			if (complete)
				l.busySearchResultsComplete(e);
			else
				l.moreBusySearchResultsAvailable(e);
	}

	/** The appointments in the user's calendar that fall in the searched days and do not show as free. */
	private List<BusySearchTimeBlock> search(String userId) {
		DataStore ds = userId == null ? null : PostOffice.get().open(userId);
		if (ds == null)
			return null;
		List<BusySearchTimeBlock> l = new ArrayList<BusySearchTimeBlock>();
		for (Message m : Message.messages(ds)) {
			if (!(m instanceof Appointment))
				continue;
			Appointment a = (Appointment) m;
			if (a.showAs == 160 || a.boxType == Message.DRAFT || a.getEndDate().getTime() <= from || a.start.getTime() >= to)
				continue;
			int reason = a.showAs == 251 ? 3 : a.showAs == 190 || a.received() && !a.accepted ? 1 : 2;
			l.add(new BusySearchTimeBlock(a, reason));
		}
		return l;
	}
}
