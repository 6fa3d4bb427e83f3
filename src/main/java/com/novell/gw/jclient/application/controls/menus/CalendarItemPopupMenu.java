package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;

/**
 * Item popup that adds accept, decline, complete, delegate and alarm actions into the menu
 * GWItemPopupMenu builds.
 */
public class CalendarItemPopupMenu extends GWItemPopupMenu {
	private static Logger logger = Logger.getLogger(CalendarItemPopupMenu.class);
	public CalendarItemPopupMenu(String guid, ActionList af) {
		this(guid, null, null, af);
	}

	public CalendarItemPopupMenu(String guid, AbstractItem item, String folderGuid, ActionList af) {
		super(guid, item, folderGuid, af);
		build();
	}

	/**
	 * Each insert shifts later components down by one. Indices 7 to 12 therefore fill consecutive
	 * slots, 17 is counted after those six insertions and 18 after Delegate. Reordering these calls
	 * moves the items.
	 */
	private void build() {
		insert(actionList.getAction("Accept").getMenuItem(), 7);
		insert(actionList.getAction("Accept With Options").getMenuItem(), 8);
		insert(actionList.getAction("Decline").getMenuItem(), 9);
		insert(actionList.getAction("Decline With Options").getMenuItem(), 10);
		JMenuItem jmiComplete = actionList.getAction("Complete").getMenuItem();
		insert(jmiComplete, 11);
		insert(new JPopupMenu.Separator(), 12);
		JMenuItem jmiDelegate = actionList.getAction("Delegate").getMenuItem();
		insert(jmiDelegate, 17);
		insert(actionList.getAction("Set Alarm").getMenuItem(), 18);
	}
}
