// Stand-in for the outside mail engine: rule action: mark read.
package com.novell.gw.rules;

import com.novell.gw.engine.EngineException;
import com.novell.gw.message.Message;

public class RuleActionMarkRead extends RuleAction {
	public RuleActionMarkRead(Rule rule) {
		super(rule);
	}

	public boolean isEditable() {
		return false;
	}

	public String toString() {
		return "Mark as read";
	}

	boolean run(Message m) throws EngineException {
		m.setRead(true);
		m.changed();
		return true;
	}
}
