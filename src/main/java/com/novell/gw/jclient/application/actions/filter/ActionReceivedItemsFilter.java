/*
 * Switch action that sends FILTER_CHANGED carrying its ReceivedItemsFilter through
 * ActionSwitchFilter. Its radio menu item is selected only when a change carries that same
 * instance.
 */
package com.novell.gw.jclient.application.actions.filter;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.controls.standardgwitemtable.filter.ReceivedItemsFilter;
import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

/**
 * Action which display the received items.
 */
public class ActionReceivedItemsFilter extends ActionSwitchFilter {

	private static Logger logger = Logger.getLogger(ActionReceivedItemsFilter.class);	

	/**
	 * Constructs ActionReceivedItemsFilter
	 * 
	 * @param actionList The action list
	 */
	public ActionReceivedItemsFilter(ActionList actionList) {
		super(actionList, new AppActionModel("received items filter",StringResources.FILTER_FOR_RECEIVED_ITEMS)); //$NON-NLS-1$
		// Built once per action: the listener compares event data by identity, so this exact
		// object must be the one sent.
		setMVCModel(new ReceivedItemsFilter());
	}
}
