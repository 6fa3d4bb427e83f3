// Stand-in for the outside mail engine: a rule: when it runs, which items it acts on and what it does.
package com.novell.gw.rules;

import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.Filter;
import com.novell.gw.engine.Item;
import com.novell.gw.folder.Folder;
import com.novell.gw.message.Appointment;
import com.novell.gw.message.Message;

import java.io.Serializable;

public class Rule implements Serializable {
	private static final String[] TYPES = { "mail", "reminder notes", "tasks", "appointments", "phone messages" };
	final DataStore ds;
	String name = "";
	boolean enabled = true;
	/** 1 startup, 2 exit, 3 close folder, 4 open folder, 5 new item, 9 user activated, 10 filed item. */
	int event = 5;
	int itemTypeMask, boxTypeMask = 1, conflict;
	Folder folder;
	Filter filter;
	RuleActionList actions = new RuleActionList();

	public Rule(DataStore ds) {
		this.ds = ds;
	}

	public String getName() { return name; }
	public void setName(String s) { name = s == null ? "" : s.trim(); }
	public boolean isEnabled() { return enabled; }
	public int getEventExecutionType() { return event; }
	public void setEventExecutionType(int e) { event = e; }
	/** 1 mail, 2 note, 4 task, 8 appointment, 0x10 phone message; 0 all. */
	public int getItemTypeMask() { return itemTypeMask; }
	public void setItemTypeMask(int m) { itemTypeMask = m; }
	/** 1 received, 2 sent, 4 posted, 8 draft. */
	public int getBoxTypeMask() { return boxTypeMask; }
	public void setBoxTypeMask(int m) { boxTypeMask = m; }
	/** Appointments: 0 conflicts do not matter, 1 only conflicting ones, 2 only free ones. */
	public int getConflict() { return conflict; }
	public void setConflict(int c) { conflict = c; }
	public Folder getFolder() { return folder; }
	public void setFolder(Folder f) { folder = f; }
	public String getFolderName() { return folder == null ? "" : folder.getFullPath(); }
	public RuleActionList getActionList() { return actions; }
	public void setActionList(RuleActionList l) { actions = l; }
	public void setFilter(Filter f) { filter = f; }

	public Filter getFilter() {
		if (filter == null)
			filter = new Filter(ds, true);
		return filter;
	}

	public String getFilterDescription(int typeMask) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < TYPES.length; i++)
			if ((typeMask & 1 << i) != 0)
				b.append(b.length() > 0 ? ", " : "").append(TYPES[i]);
		String d = getFilter().getDescription();
		return "Act on " + (typeMask == 0 || typeMask == 0x1F ? "all items" : b) + (d == null || d.length() == 0 ? "" : " where " + d);
	}

	/** Keeps the rule with the mailbox; a rule needs a name. */
	public boolean save() {
		if (name.length() == 0)
			return false;
		ds.save();
		return true;
	}

	Rule copy() {
		Rule r = new Rule(ds);
		r.name = name;
		r.enabled = enabled;
		r.event = event;
		r.itemTypeMask = itemTypeMask;
		r.boxTypeMask = boxTypeMask;
		r.conflict = conflict;
		r.folder = folder;
		r.filter = filter;
		for (RuleAction a : actions.actions)
			r.actions.actions.add(a.copy());
		return r;
	}

	boolean matches(Message m) {
		if (itemTypeMask != 0 && (m.getItemTypeBit() & itemTypeMask) == 0)
			return false;
		if ((event == 3 || event == 4 || event == 10) ? folder != null && m.getParentFolder() != folder
				: boxTypeMask != 0 && (m.getBoxType() & boxTypeMask) == 0)
			return false;
		if (conflict != 0 && m instanceof Appointment && conflicts((Appointment) m) != (conflict == 1))
			return false;
		return filter == null || filter.accept(m);
	}

	/** Another appointment in the mailbox that is not free overlaps this one. */
	private boolean conflicts(Appointment a) {
		for (Folder f : ds.getAllFolders())
			for (Item i : f.getItems())
				if (i != a && i instanceof Appointment && !i.isDeleted()) {
					Appointment b = (Appointment) i;
					if (b.getShowAsLevel() != 160 && b.getStartDate().before(a.getEndDate()) && a.getStartDate().before(b.getEndDate()))
						return true;
				}
		return false;
	}

	/** Runs the actions on a matching item; false when an action stops the rule processing. */
	boolean apply(Message m) {
		if (!matches(m))
			return true;
		for (RuleAction a : actions.actions)
			try {
				if (!a.run(m))
					return false;
			} catch (EngineException e) {
				// an action that can't be done on this item is skipped
			}
		return true;
	}
}
