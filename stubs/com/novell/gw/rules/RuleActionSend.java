// Stand-in for the outside mail engine: rule action: send a new mail.
package com.novell.gw.rules;

import com.novell.gw.ab.DistributionList;
import com.novell.gw.message.Mail;
import com.novell.gw.engine.EngineException;
import com.novell.gw.message.Message;

public class RuleActionSend extends RuleAction {
	public RuleActionSend(Rule rule, DistributionList dl) {
		super(rule);
		setDistributionList(dl);
	}

	public String toString() {
		return "Send mail to " + names();
	}

	boolean run(Message m) throws EngineException {
		send(new Mail(m.getDataStore()), message);
		return true;
	}
}
