// Stand-in for the outside mail engine: what the engine asks when senders are added to a junk mail list.
package com.novell.gw.engine;

public class JunkMailAddParams {
	public int listType;
	public String[] addresses;
	public boolean[] selected;

	public JunkMailAddParams(int listType, String[] addresses) {
		this.listType = listType;
		this.addresses = addresses;
		this.selected = new boolean[addresses.length];
		java.util.Arrays.fill(selected, true);
	}
}
