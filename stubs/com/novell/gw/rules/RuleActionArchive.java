// Stand-in for the outside mail engine: rule action: archive.
package com.novell.gw.rules;

import com.novell.gw.engine.EngineException;
import com.novell.gw.message.Message;

public class RuleActionArchive extends RuleAction {
	public RuleActionArchive(Rule rule) {
		super(rule);
	}

	public boolean isEditable() {
		return false;
	}

	public String toString() {
		return "Archive";
	}

	boolean run(Message m) throws EngineException {
		if (m.canArchive())
			m.archive();
		return true;
	}
}
