// Stand-in for the outside mail engine: the recipients of a message.
package com.novell.gw.ab;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DistributionList implements Serializable {
	private final List<Recipient> recipients = new ArrayList<Recipient>();

	public void addRecipient(Recipient r) {
		recipients.add(r);
	}

	public Recipient getRecipient(int index) {
		return recipients.get(index);
	}

	public int getSize() {
		return recipients.size();
	}
}
