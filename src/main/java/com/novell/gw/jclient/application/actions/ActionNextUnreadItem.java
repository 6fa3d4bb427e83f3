/*
 * Moves to the next unread item. The model is the current ItemDescription, and getItemForAction
 * asks this user's GWCommandManager for the unread item after it. The base class selects that
 * item, and enables the action only while one is found.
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

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Selects the next unread item after the one in the model.
 */
public class ActionNextUnreadItem extends AbstractUnreadItemNavigationAction {

	public ActionNextUnreadItem(ApplicationFrameActionList owner_actionList) {
		super(owner_actionList,
			new AppActionModel("Select Next Unread Item",
				StringResources.NEXT_UNREAD_ITEM,
				ImageResources.ACT_NEXT_UNREAD));
		// Meta+Alt+Down, apart from the Meta+Down of the next-item action.
		appActionModel.setAccelerator(
				KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,
						OS.getMetaKey() | InputEvent.ALT_MASK));
	}

	protected AbstractItem getItemForAction() {
		ItemDescription itemDesc = (ItemDescription) getMVCModel();
		// With no current item there is no start point, so the action stays disabled.
		if (itemDesc == null) {
			return null;
		}
		// The lookup goes to the command manager of this action's user.
		return GWCommandManager.getInstance(getUserGuid()).getNextUnreadItem(itemDesc.getItem());
	}
}
