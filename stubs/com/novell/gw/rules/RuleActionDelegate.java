// Stand-in for the outside mail engine: rule action: delegate a calendar item.
package com.novell.gw.rules;

import com.novell.gw.message.Note;
import com.novell.gw.engine.EngineException;
import com.novell.gw.message.Message;

public class RuleActionDelegate extends RuleAction {
	public RuleActionDelegate(Rule rule) {
		super(rule);
	}

	public String toString() {
		return "Delegate to " + names();
	}

	boolean run(Message m) throws EngineException {
		if (m instanceof Note && ((Note) m).canDelegate()) {
			Note d = ((Note) m).delegate();
			send(d, comment + "\n\n" + d.getValue(2, null));
		}
		return true;
	}
}
