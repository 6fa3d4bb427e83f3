/*
 * Opens the item after the one currently shown. performAction asks the user's command manager for
 * the item that follows the model's item, refreshes the view frame, and moves the selection to it.
 * checkEnabled keeps the action disabled when there is no parent main frame controller, and
 * otherwise enables it only when hasNextItem is true.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionNextItem extends AbstractNavigationAction {

	private static Logger logger = Logger.getLogger(ActionNextItem.class);

	public ActionNextItem(ApplicationFrameActionList parentList) {

		super(parentList, new AppActionModel("Open Next", StringResources.NEXT_ITEM, ImageResources.ACT_NEXT));
		// The accelerator is Down with the platform meta key.
		this.appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, OS.getMetaKey()));

	}

	protected void performAction(ActionEvent e) {

		// The MVC model must be an ItemDescription wrapping the item currently shown.
		AbstractItem item = ((ItemDescription) this.getMVCModel()).getItem();
		AbstractItem nextItem = GWCommandManager.getInstance(getUserGuid()).getNextItem(item);
		// Both the old item and a description of the next item are passed, so the frame can switch
		// from one to the other.
		this.updateViewFrame(item, new ItemDescription(nextItem));
		this.updateSelection(nextItem);

	}

	public void checkEnabled() {

		// Without a parent main frame controller, the model item is never read.
		if (this.getParentMainFrameController() == null) {
			this.setEnabled(false);
		}

		else {

			AbstractItem item = ((ItemDescription) this.getMVCModel()).getItem();
			this.setEnabled(GWCommandManager.getInstance(getUserGuid()).hasNextItem(item));
		}
	}


}
