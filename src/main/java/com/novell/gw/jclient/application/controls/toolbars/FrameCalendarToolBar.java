/*
 * Builds the calendar frame toolbar from the components its actions supply, in groups split by
 * separators. The groups are: address book and properties; the two print actions; new appointment,
 * task and note; reply, forward and resend; accept, decline and delegate; and complete.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ApplicationFrameActionList;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

/**
 * Calendar Folder Toolbar has action Buttons.
 */

public class FrameCalendarToolBar extends ApplicationFrameToolBar {
	private static Logger logger = Logger
			.getLogger(FrameCalendarToolBar.class);

	
	public FrameCalendarToolBar(ApplicationFrameActionList appActionList) {
		super(appActionList);
		build();
	}

	
	/**
	 * Every named action must be present in the list, since its component is fetched with no null
	 * check. Only some components get setRequestFocusEnabled(true), and the rest are added as
	 * their actions supply them.
	 */
	private void build() {
		JComponent b = null;
		b = appActionList.getAction("View Address Book").getToolBarComponent();
		b.setRequestFocusEnabled(true);
		this.add(b);
		b = appActionList.getAction("AbstractGWItem Properties")
				.getToolBarComponent();
		b.setRequestFocusEnabled(true);
		this.add(b);
		// Separators go between groups, and adjustSeparators in ApplicationFrameToolBar hides any
		// separator that no button follows.
		addSeparator();
		b = appActionList.getAction("Print Calendar without confirmation")
				.getToolBarComponent();
		b.setRequestFocusEnabled(true);
		this.add(b);
		b = appActionList.getAction("Print without confirmation")
				.getToolBarComponent();
		b.setRequestFocusEnabled(true);
		this.add(b);
		addSeparator();
		this.add(appActionList.getAction("New Appointment")
				.getToolBarComponent());
		this.add(appActionList.getAction("New Task").getToolBarComponent());
		this.add(appActionList.getAction("New Reminder Note")
				.getToolBarComponent());
		addSeparator();
		this.add(appActionList.getAction("Reply").getToolBarComponent());
		this.add(appActionList.getAction("Forward").getToolBarComponent());
		b = appActionList.getAction("Resend").getToolBarComponent();
		b.setRequestFocusEnabled(true);
		this.add(b);
		addSeparator();
		this.add(appActionList.getAction("Accept").getToolBarComponent());
		this.add(appActionList.getAction("Decline").getToolBarComponent());
		b = appActionList.getAction("Delegate").getToolBarComponent();
		b.setRequestFocusEnabled(true);
		this.add(b);
		addSeparator();
		b = appActionList.getAction("Complete").getToolBarComponent();
		b.setRequestFocusEnabled(true);
		this.add(b);
	}

	

}
