// Stand-in for the outside mail engine: the busy times found for one recipient.
package com.novell.gw.message;

import com.novell.gw.ab.Recipient;

import java.util.List;

public class BusySearchRecipientResult {
	private final Recipient recipient;
	private final List<BusySearchTimeBlock> blocks;

	/** blocks null: the recipient has no calendar in the post office. */
	BusySearchRecipientResult(Recipient recipient, List<BusySearchTimeBlock> blocks) {
		this.recipient = recipient;
		this.blocks = blocks;
	}

	public Recipient getRecipient() { return recipient; }
	/** 0 searched, 1 failed. */
	public int getRecipientStatus() { return blocks == null ? 1 : 0; }
	public int getRecipientTimeBlockSize() { return blocks == null ? 0 : blocks.size(); }
	public BusySearchTimeBlock getRecipientTimeBlock(int i) { return blocks.get(i); }
}
