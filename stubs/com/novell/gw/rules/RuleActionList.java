// Stand-in for the outside mail engine: the actions of a rule, in order.
package com.novell.gw.rules;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RuleActionList implements Serializable {
	final List<RuleAction> actions = new ArrayList<RuleAction>();

	public int getSize() {
		return actions.size();
	}

	public RuleAction getActionAt(int i) {
		return actions.get(i);
	}

	public void addAction(RuleAction a, int index) {
		actions.add(index < 0 || index > actions.size() ? actions.size() : index, a);
	}

	public boolean deleteAction(int i) {
		if (i < 0 || i >= actions.size())
			return false;
		actions.remove(i);
		return true;
	}
}
