package com.novell.gw.jclient.application.controls.busysearch;

import com.novell.gw.ab.Recipient;

/**
 * A busy search recipient with what the search knows of it: its state at the chosen time (0
 * available, 1 tentative, 2 busy, 3 out of office, 4 outside the work schedule), whether it is
 * taken into account (selected) and whether its schedule could not be read (failed).
 */
public class RecipientDescription {

	private Recipient recipient;

	private int state;

	private boolean selected = true;

	private boolean failed;

	public RecipientDescription() {
	}

	public RecipientDescription(Recipient recipient) {
		this.recipient = recipient;
	}

	public RecipientDescription(Recipient recipient, boolean failed) {
		this.recipient = recipient;
		this.failed = failed;
	}

	public RecipientDescription(Recipient recipient, int state, boolean selected) {
		this.recipient = recipient;
		this.state = state;
		this.selected = selected;
	}

	public Recipient getRecipient() {
		return recipient;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isFailed() {
		return failed;
	}

	/**
	 * Recipients are the same when BusySearchFrame gives them the same ID.
	 */
	public boolean isSameRecipient(RecipientDescription description) {
		return BusySearchFrame.getRecipientID(recipient).equals(
				BusySearchFrame.getRecipientID(description.getRecipient()));
	}
}
