// Stand-in for the outside mail engine: rule action: forward the item.
package com.novell.gw.rules;

import com.novell.gw.engine.EngineException;
import com.novell.gw.message.Message;

public class RuleActionForward extends RuleAction {
	public RuleActionForward(Rule rule) {
		super(rule);
	}

	public String toString() {
		return "Forward to " + names();
	}

	boolean run(Message m) throws EngineException {
		send(m.createForward(), message);
		return true;
	}
}
