/*
 * Opens the filter dialog with a CustomFilter prefilled from the item description held as the MVC
 * model, if there is one. The selected column decides which single field is copied from the item.
 * With no model, or a column that matches none of the cases, the dialog starts with an empty
 * filter.
 */
package com.novell.gw.jclient.application.actions.filter;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;
import com.novell.gw.jclient.application.controls.standardgwitemtable.filter.CustomFilter;
import com.novell.gw.jclient.application.controls.standardgwitemtable.filter.FilterDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * Action which Creates items filter from the current selected item.
 */
public class ActionContextItemFilter extends AppAction {

	private static Logger logger = Logger.getLogger(ActionCreateItemsFilter.class);	
		
	/**
	 * Constructs ActionContextItemFilter
	 * 
	 * @param actionList The action list
	 */
	public ActionContextItemFilter(ActionList actionList) {
		super(actionList, new AppActionModel("context item filter",
				StringResources.FILTER_D,
				ImageResources.ICON_UNACTIVE_FILTER)); //$NON-NLS-1$
		setEnabled(true); // set the action enabled
	}

	/**
	 * Performs the action
	 * 
	 * @param ae The ActionEvent
	 */
	protected void performAction(ActionEvent ae) {
		ItemDescription desc = null;
		CustomFilter filter = new CustomFilter();
		
		FilterDialog filterDialog = null;
		
		// The MVC model is taken to be an ItemDescription; a model of any other type makes the
		// cast fail.
		if(getMVCModel() != null){
			desc = (ItemDescription)getMVCModel();
			AbstractItem item = desc.getItem();
			String selectedColumn = desc.getSelectedColumn();
			
			// A null column skips prefilling, so the filter stays empty.
			if(selectedColumn != null){
				if(selectedColumn.equals(StringResources.FROM)){
					// From is matched on the sender's display text, not on the sender object.
					filter.setFrom(item.getSender().getDisplayText());
				}
				else if(selectedColumn.equals(StringResources.SUBJECT)){
					filter.setSubject(item.getSubject());
				}
				else if(selectedColumn.equals(StringResources.TO)){
					filter.setToCC(item.getTo());
				}
				else if(selectedColumn.equals(StringResources.NAME)){
					// The Name column stands for the other party: the recipients for a sent item,
					// otherwise the sender.
					if(item.isSentItem())
						filter.setToCC(item.getTo());
					else
						filter.setFrom(item.getSender().getDisplayText());
				}
				
			}
					
			filterDialog = new FilterDialog((ApplicationFrame)getActionList().getMVCView(),filter);
		}
		else{
			filterDialog = new FilterDialog((ApplicationFrame)getActionList().getMVCView(),  filter);
		}
		
		filterDialog.setVisible(true);		
	}	
}
