package com.novell.gw.jclient.application.actions.filter;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.controls.standardgwitemtable.filter.PostedItemsFilter;
import com.novell.gw.jclient.application.resources.StringResources;

/**
 * Action which display the posted items.
 */
public class ActionPostedItemsFilter extends ActionSwitchFilter {
	/**
	 * Constructs ActionPostedItemsFilter
	 * 
	 * @param actionList The action list
	 */
	public ActionPostedItemsFilter(ActionList actionList) {
		super(actionList, new AppActionModel("posted items filter",StringResources.FILTER_FOR_POSTED_ITEMS)); //$NON-NLS-1$
		// This instance is what the switch listener compares by reference, so it must remain the
		// same object.
		setMVCModel(new PostedItemsFilter());
	}	
}
