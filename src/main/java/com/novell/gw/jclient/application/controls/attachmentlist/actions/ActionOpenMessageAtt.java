/*
 * Opens a GroupWise item attached to a message, using the shared Open text and icon. The action
 * looks up the list's "Open Item" action and passes it an ItemDescription built from the current
 * MVC model. Nothing happens when no model is set.
 */
package com.novell.gw.jclient.application.controls.attachmentlist.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.actions.item.ActionOpenItem;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

import java.awt.event.ActionEvent;

public class ActionOpenMessageAtt extends AppAction
{
	public ActionOpenMessageAtt(ActionList actionList)
	{
		super(
			actionList, 
			new AppActionModel(
				"open gwitem attachment",
				StringResources.OPEN, // text
				ImageResources.ACT_OPEN_ITEM // icon
			)
		);
	}
	
	protected void performAction(ActionEvent event)
	{
		// The cast requires the action list to register an ActionOpenItem under this key. Any
		// other type throws ClassCastException.
		ActionOpenItem action = (ActionOpenItem) getActionList().getAction("Open Item");
		if(getMVCModel() != null)
		{
			AbstractItem msg = (AbstractItem) getMVCModel();
			action.doOpenItem(new ItemDescription(msg));
		}
	}
}
