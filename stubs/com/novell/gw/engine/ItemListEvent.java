// Stand-in for the outside mail engine.
package com.novell.gw.engine;

import java.util.EventObject;

public class ItemListEvent extends EventObject {
	public static final int CHANGED = 0;
	private final int type;
	private final long timeStart, timeEnd;

	public ItemListEvent(Object source, int type, long timeStart, long timeEnd) {
		super(source);
		this.type = type;
		this.timeStart = timeStart;
		this.timeEnd = timeEnd;
	}

	public int getType() { return type; }
	public long getTimeStart() { return timeStart; }
	public long getTimeEnd() { return timeEnd; }
}
