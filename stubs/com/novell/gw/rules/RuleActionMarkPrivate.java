// Stand-in for the outside mail engine: rule action: mark private.
package com.novell.gw.rules;

import com.novell.gw.engine.EngineException;
import com.novell.gw.message.Message;

public class RuleActionMarkPrivate extends RuleAction {
	public RuleActionMarkPrivate(Rule rule) {
		super(rule);
	}

	public boolean isEditable() {
		return false;
	}

	public String toString() {
		return "Mark as private";
	}

	boolean run(Message m) throws EngineException {
		m.setPrivate(true);
		m.changed();
		return true;
	}
}
