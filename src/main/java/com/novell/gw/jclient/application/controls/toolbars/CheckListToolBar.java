package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;

import org.apache.log4j.Logger;

public class CheckListToolBar extends ApplicationFrameToolBar {
	private static Logger logger = Logger
			.getLogger(CheckListToolBar.checkListToolBarClass == null ? (CheckListToolBar.checkListToolBarClass = CheckListToolBar
					.loadClass("com.novell.gw.jclient.application.controls.toolbars.CheckListToolBar"))
					: CheckListToolBar.checkListToolBarClass);
	static Class checkListToolBarClass;

	
	public CheckListToolBar(ActionList appActionList) {
		super(appActionList);
		// Buttons appear in the order added here: top, bottom, up, down, then a trailing
		// separator.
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

	
	
    // Resolves the class used to initialize the message logger.
    static Class loadClass( String className ) {
        try { return Class.forName( className ); } catch ( ClassNotFoundException exc ) { throw new NoClassDefFoundError( exc.getMessage() ); }
    }

}
