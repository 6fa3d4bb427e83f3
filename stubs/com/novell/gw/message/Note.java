// Stand-in for the outside mail engine: a reminder note; base of appointments and tasks.
package com.novell.gw.message;

import com.novell.gw.ab.DistributionList;
import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.EngineException;
import com.novell.gw.folder.Folder;

import java.util.Date;
import java.util.List;

public class Note extends Message {
	Date start = new Date();
	Date[] autoDates;
	boolean accepted, delegated;
	int notifyAccepted, notifyDeclined;

	public Note(DataStore ds) {
		super(ds);
	}

	public Note(DataStore ds, Folder parent) {
		super(ds, parent);
	}

	String typeName() {
		return "Note";
	}

	int defaultFolderType() {
		return Folder.CALENDAR;
	}

	public int getItemTypeBit() {
		return 2;
	}

	public Date getDate() { return start; }
	public Date getStartDate() { return start; }
	public Date[] getAutoDate() { return autoDates; }
	public boolean isAutodate() { return autoDates != null && autoDates.length > 1; }
	public boolean isAccepted() { return accepted; }
	public boolean isDelegated() { return delegated; }
	public int getNotifyWhenAccepted() { return notifyAccepted; }
	public void setNotifyWhenAccepted(int n) { notifyAccepted = n; }
	public int getNotifyWhenDeclined() { return notifyDeclined; }
	public void setNotifyWhenDeclined(int n) { notifyDeclined = n; }
	public boolean canAccept() { return received() && !accepted; }
	public boolean canDecline() { return received(); }
	public boolean canDelegate() { return received(); }

	/** The first date starts this item; more dates make it repeat, one item per date when sent or posted. */
	public void setAutoDate(Date[] dates, long duration) {
		start = dates[0];
		autoDates = dates.length > 1 ? dates.clone() : null;
	}

	List<Message> instances() {
		List<Message> l = super.instances();
		for (int i = 1; isAutodate() && i < autoDates.length; i++) {
			Note n = (Note) copyTo(getDataStore());
			n.start = autoDates[i];
			l.add(n);
		}
		return l;
	}

	public boolean accept(int scope) {
		return accept(null, scope);
	}

	public boolean accept(String comment, int scope) {
		if (!received())
			return false;
		accepted = true;
		notifySender("Accepted", comment, notifyAccepted);
		changed();
		return true;
	}

	public boolean decline(int scope) {
		return decline(null, scope);
	}

	public boolean decline(String comment, int scope) {
		return declined(comment, true);
	}

	/** Tells the sender and, when asked, deletes the item from the mailbox. */
	boolean declined(String comment, boolean delete) {
		if (!received())
			return false;
		Message s = origin();
		if (s != null) {
			s.sentStatus = 1;
			s.changed();
		}
		notifySender("Declined", comment, notifyDeclined);
		accepted = false;
		if (delete)
			getDataStore().deleteItem(this);
		else
			changed();
		return true;
	}

	/** A copy to send on to someone else; this item is marked delegated when the copy is sent. */
	public Note delegate() throws EngineException {
		Note d = (Note) newComposed();
		d.recipients = new DistributionList();
		d.suggested = body;
		d.staticText = "Delegated by " + getDataStore().getUserFullName() + "\n";
		d.source = getId();
		d.sourceKind = 3;
		return d;
	}
}
