// Stand-in for the outside mail engine: progress of a busy search.
package com.novell.gw.message;

public class BusySearchEvent {
	private final int completed, failed, total;

	BusySearchEvent(int completed, int failed, int total) {
		this.completed = completed;
		this.failed = failed;
		this.total = total;
	}

	/** 0 while recipients are still being searched, 1 when done. */
	public int getStatus() { return completed < total ? 0 : 1; }
	public int getStillWorking() { return total - completed; }
	public int getCompleted() { return completed; }
	public int getFailed() { return failed; }
}
