/*
 * Switch action that sends FILTER_CHANGED carrying its SentItemsFilter through ActionSwitchFilter.
 * Its radio menu item is selected only when a change carries that same instance.
 */
package com.novell.gw.jclient.application.actions.filter;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.controls.standardgwitemtable.filter.SentItemsFilter;
import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

/**
 * Action which display the sent items.
 */
public class ActionSentItemsFilter extends ActionSwitchFilter {

	private static Logger logger = Logger.getLogger(ActionSentItemsFilter.class);	

	/**
	 * Constructs ActionSentItemsFilter
	 * 
	 * @param actionList The action list
	 */
	public ActionSentItemsFilter(ActionList actionList) {
		super(actionList, new AppActionModel("sent items filter",StringResources.FILTER_FOR_SENT_ITEMS)); //$NON-NLS-1$
		// Built once per action, since the listener matches event data by identity with this
		// object.
		setMVCModel(new SentItemsFilter());
	}
}
