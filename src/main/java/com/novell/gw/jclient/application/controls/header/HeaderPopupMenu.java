/*
 * Builds the header's context menu from shared actions looked up by id: background color, text
 * color, a font-size submenu, a separator and a reset entry.
 */
package com.novell.gw.jclient.application.controls.header;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderFontSize;

import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;

public class HeaderPopupMenu extends JPopupMenu {

	private static Logger logger = Logger.getLogger(HeaderPopupMenu.class);

	private static HeaderPopupMenu instance;

	private ActionList actionList;

	public HeaderPopupMenu(ActionList actionList) {
		this.actionList = actionList;
		this.build();
	}

	protected void build() {
		this.add(this.actionList.getAction("change header color").getMenuItem());

		this.add(this.actionList.getAction("change header text color").getMenuItem());

		// The font-size action must be an ActionChangeHeaderFontSize for this cast; getSubMenu
		// builds a fresh submenu on each call.
		this.add(((ActionChangeHeaderFontSize) this.actionList.getAction("change header font size")).getSubMenu());

		this.addSeparator();

		this.add(this.actionList.getAction("reseet header to default").getMenuItem());
	}

	
}
