// Stand-in for the outside mail engine: rule action: delete, or decline a calendar item.
package com.novell.gw.rules;

import com.novell.gw.message.Note;
import com.novell.gw.engine.EngineException;
import com.novell.gw.message.Message;

public class RuleActionDelete extends RuleAction {
	public RuleActionDelete(Rule rule) {
		super(rule);
	}

	public String toString() {
		return "Delete/Decline";
	}

	boolean run(Message m) throws EngineException {
		if (m instanceof Note && ((Note) m).canDecline())
			((Note) m).decline(comment, 0);
		else
			m.getDataStore().deleteItem(m);
		return true;
	}
}
