// Stand-in for the outside mail engine: rule action: link into a folder.
package com.novell.gw.rules;

import com.novell.gw.folder.Folder;
import com.novell.gw.engine.EngineException;
import com.novell.gw.message.Message;

public class RuleActionLink extends RuleAction {
	public RuleActionLink(Rule rule, Folder folder) {
		super(rule);
		this.folder = folder;
	}

	public String toString() {
		return "Link to folder " + (folder == null ? "" : folder.getName());
	}

	boolean run(Message m) throws EngineException {
		if (folder != null)
			folder.link(m);
		return true;
	}
}
