package com.novell.gw.jclient.application.actions.filter;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;
import com.syreren.filter.FiltersFactory;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.standardgwitemtable.filter.FilterDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.filter.Filter;

import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

/**
 * Action which Creates items filter.
 */
public class ActionCreateItemsFilter extends AppAction {
	/**
	 * Constructs ActionCreateItemsFilter
	 * 
	 * @param actionList The action list
	 */
	public ActionCreateItemsFilter(ActionList actionList) {
		super(actionList, new AppActionModel("create items filter",StringResources.FILTER_D)); //$NON-NLS-1$
		setEnabled(true); // set the action enabled
	}

	/**
	 * Performs the action
	 * 
	 * @param ae The ActionEvent
	 */
	protected void performAction(ActionEvent ae) {
		// The filter comes from the factory for this action list rather than being built here.
		Filter filter = FiltersFactory.getInstance().getFilter(getActionList());	
		FilterDialog filterDialog = new FilterDialog((ApplicationFrame)getActionList().getMVCView(),  filter);
		// Centred before it is shown, so it appears in place.
		UIUtils.centerWindowOnScreen(filterDialog);
		filterDialog.show();	
	}
	
	/**
	 * Returns the menu item.
	 * 
	 * @return JMenuItem The menu items.
	 */
	public JMenuItem getMenuItem() {
		// Each call builds a new menu item.
		JMenuItem menuItem = OS.createMenuItem(this);

		// set font
		Font defaultFont = menuItem.getFont();
		// Bold is derived from the item's default font, so family and size stay the same.
		Font boldFont = Utils.deriveFont(defaultFont, Font.BOLD);
		menuItem.setFont(boldFont);
		
		return menuItem;
	}
}
