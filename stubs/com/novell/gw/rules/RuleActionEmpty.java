// Stand-in for the outside mail engine: rule action: empty (purge) the item.
package com.novell.gw.rules;

import com.novell.gw.engine.EngineException;
import com.novell.gw.message.Message;

public class RuleActionEmpty extends RuleAction {
	public RuleActionEmpty(Rule rule) {
		super(rule);
	}

	public boolean isEditable() {
		return false;
	}

	public String toString() {
		return "Empty item";
	}

	boolean run(Message m) throws EngineException {
		if (m.getParentFolder() != null)
			m.getParentFolder().remove(m);
		return true;
	}
}
