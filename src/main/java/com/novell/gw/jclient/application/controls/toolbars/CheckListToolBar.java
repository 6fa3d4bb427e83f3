/*
 * Builds a toolbar of four buttons that move the selected item to the top, the bottom, up or down,
 * followed by one separator.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;

import org.apache.log4j.Logger;

public class CheckListToolBar extends ApplicationFrameToolBar {
	private static Logger logger = Logger
			.getLogger(CheckListToolBar.class);

	
	public CheckListToolBar(ActionList appActionList) {
		super(appActionList);
		build();
	}

	private void build()
	{
		addAppAction ("move item top");
		addAppAction ("move item bottom");
		addAppAction ("move item up");
		addAppAction ("move item down");
		addSeparator ();
	}

	
}
