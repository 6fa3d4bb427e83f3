// Stand-in for the outside mail engine: rule action: move to a folder.
package com.novell.gw.rules;

import com.novell.gw.folder.Folder;
import com.novell.gw.engine.EngineException;
import com.novell.gw.message.Message;

public class RuleActionMove extends RuleAction {
	public RuleActionMove(Rule rule, Folder folder) {
		super(rule);
		this.folder = folder;
	}

	public String toString() {
		return "Move to folder " + (folder == null ? "" : folder.getName());
	}

	boolean run(Message m) throws EngineException {
		if (folder != null)
			folder.add(m);
		return true;
	}
}
