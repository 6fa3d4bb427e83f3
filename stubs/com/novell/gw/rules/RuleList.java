// Stand-in for the outside mail engine: a user's rules, kept with the mailbox, and running them.
package com.novell.gw.rules;

import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.Item;
import com.novell.gw.folder.Folder;
import com.novell.gw.message.Message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RuleList implements Serializable {
	/** Set while rules run, so that items the rules send don't set off rules in turn. */
	private static final ThreadLocal<Boolean> RUNNING = new ThreadLocal<Boolean>();
	private final DataStore ds;
	private final List<Rule> rules = new ArrayList<Rule>();

	public RuleList(DataStore ds) {
		this.ds = ds;
	}

	public int getSize() { return rules.size(); }
	public Rule getRuleAt(int i) { return rules.get(i); }

	/** Adds the rule at index (-1: at the end) and returns where it went. */
	public int addRule(Rule r, int index) {
		if (index < 0 || index > rules.size())
			index = rules.size();
		rules.add(index, r);
		return index;
	}

	public void saveRule(int index) {
		ds.save();
	}

	/** A copy of the rule, put after it. */
	public Rule copyRule(int i) {
		Rule c = rules.get(i).copy();
		rules.add(i + 1, c);
		ds.save();
		return c;
	}

	public boolean deleteRule(int i) {
		if (i < 0 || i >= rules.size())
			return false;
		rules.remove(i);
		ds.save();
		return true;
	}

	/** The rule at from goes to index to. */
	public void moveRule(int from, int to) {
		if (from < 0 || from >= rules.size() || to < 0 || to >= rules.size())
			return;
		rules.add(to, rules.remove(from));
		ds.save();
	}

	/** The rule goes before the rule now at index before (the end when before is the size). */
	public void moveRule(Rule r, int before) {
		int from = rules.indexOf(r);
		if (from < 0 || before < 0 || before > rules.size())
			return;
		rules.remove(from);
		rules.add(before > from ? before - 1 : before, r);
		ds.save();
	}

	public void toggleRuleStatus(int i) {
		Rule r = rules.get(i);
		r.enabled = !r.enabled;
		ds.save();
	}

	/** Runs the rule on the given items, whatever its event and state. */
	public void executeRule(int i, Item[] items) {
		run(Arrays.asList(rules.get(i)), Arrays.asList(items));
	}

	public void executeRule(int i, Folder f) {
		run(Arrays.asList(rules.get(i)), new ArrayList<Item>(f.getItems()));
	}

	/**
	 * Runs the enabled rules of an event: 1 startup, 2 exit, 3 close folder, 4 open folder, 5 new item,
	 * 10 filed item. With no item, on every item of the folder (the mailbox when there is none).
	 */
	public void run(int event, Folder folder, Message item) {
		List<Rule> l = new ArrayList<Rule>();
		for (Rule r : rules)
			if (r.enabled && r.event == event)
				l.add(r);
		if (item != null)
			run(l, Arrays.<Item>asList(item));
		else if (!l.isEmpty())
			run(l, new ArrayList<Item>((folder != null ? folder : ds.getSystemFolder(Folder.MAILBOX)).getItems()));
	}

	private void run(List<Rule> l, List<Item> items) {
		if (RUNNING.get() != null)
			return;
		RUNNING.set(Boolean.TRUE);
		try {
			for (Item i : items)
				if (i instanceof Message)
					for (Rule r : l)
						if (!r.apply((Message) i))
							break;
		} finally {
			RUNNING.remove();
		}
	}
}
