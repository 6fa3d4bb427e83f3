/*
 * Builds the quick-view header menu with the header menu's entries plus colon alignment and hiding
 * of system attachments, and uses heavyweight popups while the external HTML viewer is in use.
 */
package com.novell.gw.jclient.application.controls.header;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderFontSize;

import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;

public class QuickViewPopupMenu extends JPopupMenu {

	private static Logger logger = Logger.getLogger(QuickViewPopupMenu.class);

	private ActionList actionList;

	public QuickViewPopupMenu(ActionList actionList) {
		// use a heavyweight popup while the external HTML viewer is in use
		if(GWClient.USE_EXTERNAL_HTML_VIEWER()) {
			setLightWeightPopupEnabled(false);
		}
		this.actionList = actionList;
		this.build();
	}

	protected void build() {
		this.add(this.actionList.getAction("change header color").getMenuItem());

		this.add(this.actionList.getAction("change header text color").getMenuItem());

		this.add(((ActionChangeHeaderFontSize) this.actionList.getAction("change header font size")).getSubMenu());

		this.addSeparator();

		this.add(this.actionList.getAction("reseet header to default").getMenuItem());

		// After the five entries above (indices 0 to 4, with reset at 4), inserting at 4 puts
		// Align Colons before reset; the separator inserted at 5 then sits between them, so reset
		// moves to 6.
		this.insert(this.actionList.getAction("Align Colons").getMenuItem(), 4);

		this.insert(new JPopupMenu.Separator(), 5);

		this.addSeparator();
		
		this.add(this.actionList.getAction("Hide System Attachments").getMenuItem());
	}

	
}
