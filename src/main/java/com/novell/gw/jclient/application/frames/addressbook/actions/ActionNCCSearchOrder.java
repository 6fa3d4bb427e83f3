/*
 * Menu action that opens the name completion search order dialog, owned by the frame that owns the
 * action list. It supplies a menu item but no toolbar control.
 */
package com.novell.gw.jclient.application.frames.addressbook.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.resources.GWIcons;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.NCSearchOrderDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;

public class ActionNCCSearchOrder extends AppAction {

		public ActionNCCSearchOrder (ActionList actionList) {
			super(actionList
					, new AppActionModel("NCC search Order", StringResources.NAME_COMPLETION_SEARCH_ORDER + "...")
			);
		}
		
		public JMenuItem getMenuItem() {
			JMenuItem menuItem = OS.createMenuItem(this);
			// When not on macOS the item is given GWIcons.EMPTY_ICON; on macOS the created item is
			// returned unchanged.
			if (!OS.isMacOS()) {
				menuItem.setIcon(GWIcons.EMPTY_ICON);
			}
			return menuItem;
		}


		protected void performAction(ActionEvent e) {
			// The cast needs the action list's owner component to be a JFrame; any other owner
			// throws ClassCastException.
			JDialog toDialog = new NCSearchOrderDialog((JFrame)getActionList().getOwnerComponent());
			toDialog.pack();
			toDialog.show();
		}

		public JComponent getToolBarComponent() {
			// Returning null gives this action no toolbar control.
			return null;
		}
}
