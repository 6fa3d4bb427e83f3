// Stand-in for the outside mail engine: rule action: accept a calendar item.
package com.novell.gw.rules;

import com.novell.gw.message.Note;
import com.novell.gw.engine.EngineException;
import com.novell.gw.message.Message;

public class RuleActionAccept extends RuleAction {
	public RuleActionAccept(Rule rule) {
		super(rule);
	}

	public String toString() {
		return "Accept";
	}

	boolean run(Message m) throws EngineException {
		if (m instanceof Note && ((Note) m).canAccept())
			((Note) m).accept(comment, 0);
		return true;
	}
}
