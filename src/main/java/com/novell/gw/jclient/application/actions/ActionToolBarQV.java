/*
 * A variant of the item context toolbar toggle that reuses ActionSwitchQVToolbar's option and
 * command logic, but names itself "TOOLBAR QV" and shows the ITEM_CONTEXT caption.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.resources.StringResources;

public class ActionToolBarQV extends ActionSwitchQVToolbar
{
	public ActionToolBarQV(ActionList actionList)
	{
		super(actionList);
		appActionModel.setName("TOOLBAR QV");
		appActionModel.setCaption(StringResources.ITEM_CONTEXT);
		putValue("Name", StringResources.ITEM_CONTEXT);
		// This replaces the menu item built by the superclass with one created after the rename.
		// Its check state again comes from the stored option.
		menuItem = OS.createMenuItem(this);
		menuItem.setSelected(ApplicationOptions.getInstance().getBoolean
			("ITEM_CONTEXT_TOOLBAR_VISIBLE", true));
	}
}
