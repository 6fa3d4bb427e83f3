// Stand-in for the outside mail engine.
package com.novell.gw.engine;

public class DeleteRetractInfo {
	public int retractMode;
	public String comment;

	public DeleteRetractInfo(int retractMode, String comment) {
		this.retractMode = retractMode;
		this.comment = comment;
	}
}
