// Stand-in for the outside mail engine: rule action: mark unread.
package com.novell.gw.rules;

import com.novell.gw.engine.EngineException;
import com.novell.gw.message.Message;

public class RuleActionMarkUnread extends RuleAction {
	public RuleActionMarkUnread(Rule rule) {
		super(rule);
	}

	public boolean isEditable() {
		return false;
	}

	public String toString() {
		return "Mark as unread";
	}

	boolean run(Message m) throws EngineException {
		m.setRead(false);
		m.changed();
		return true;
	}
}
