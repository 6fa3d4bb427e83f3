// Stand-in for the outside mail engine: rule action: reply to the item.
package com.novell.gw.rules;

import com.novell.gw.engine.EngineException;
import com.novell.gw.message.Message;

public class RuleActionReply extends RuleAction {
	public RuleActionReply(Rule rule) {
		super(rule);
	}

	public String toString() {
		return "Reply";
	}

	boolean run(Message m) throws EngineException {
		Message r = m.createReply(replyMask, false);
		send(r, message + (includeMessage ? "\n\n>>> " + m.getFromText() + " >>>\n" + m.getValue(2, null) : ""));
		return true;
	}
}
