/*
 * Event telling calendar state listeners whether a view was activated, with its view type; it has
 * no setters.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

public class CalendarStateEvent {

	private boolean activated;
	
	private int viewType;
	
	public CalendarStateEvent(boolean activated, int viewType) {
		this.activated = activated;
		this.viewType = viewType;
	}
	
	public boolean isActivated() {
		return activated;
	}
	
	public int getViewType() {
		return viewType;
	}
}
