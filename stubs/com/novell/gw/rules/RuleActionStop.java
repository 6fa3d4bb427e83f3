// Stand-in for the outside mail engine: rule action: stop rule processing.
package com.novell.gw.rules;

import com.novell.gw.engine.EngineException;
import com.novell.gw.message.Message;

public class RuleActionStop extends RuleAction {
	public RuleActionStop(Rule rule) {
		super(rule);
	}

	public boolean isEditable() {
		return false;
	}

	public String toString() {
		return "Stop rule processing";
	}

	boolean run(Message m) throws EngineException {
		return false;
	}
}
