package com.novell.gw.jclient.application.actions.filter;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.Command;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButtonMenuItem;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

/**
 * Action which Turn on and off the filter according to the given MVC Model.
 */
public abstract class ActionSwitchFilter extends AppAction {
	/**
	 * Created only by getMenuItem and then reused, so the listener updates the item that is shown.
	 */
	protected JMenuItem menuItem; // the menu item
			
	/**
	 * Constructs ActionSwitchFilter
	 * 
	 * @param actionList The action list
	 */
	public ActionSwitchFilter(ActionList actionList, AppActionModel model) {
		super(actionList, model);
		setEnabled(true); // set the action enabled
	}

	/**
	 * Performs the action
	 * 
	 * @param e The ActionEvent
	 */
	protected void performAction(ActionEvent e) {
		Command command = new Command(Commands.FILTER_CHANGED, getMVCModel());
		// The model object itself is sent as the event data; the listener matches on this
		// identity.
		getController().processCommand(command);
	}
	
	/**
	 * Returns the menu item.
	 * @return JMenuItem The menu items.
	 */
	public JMenuItem getMenuItem() {
		if(menuItem==null){
			menuItem = new OrientableRadioButtonMenuItem(this);
			menuItem.setComponentOrientation(UIUtils.getComponentOrientation());
		}
		
		return menuItem;
	}
	
	/**
	 * Registers the Listeners 
	 * 
	 */
	protected void registerListeners(){
		Level frameLevel = LevelManager.getInstance().getFrameLevel(this.getActionList().getLevel());
		FILTER_CHANGED_Listener filterChangedListener = new FILTER_CHANGED_Listener();
		// Listens at the frame level for id FILTER_CHANGED, so every switch action sees each filter change.
		AppEventManager.getInstance().addListener(frameLevel,  
				Commands.FILTER_CHANGED, filterChangedListener);
		
	}	
	
	
	/**
	 * The Listener to the filter changed
	 */
	private class FILTER_CHANGED_Listener extends AppEventListener {
		/**
		 * Handles the event.
		 * 
		 * @param event The app event. 
		 */
		public void handle(AppEvent event){
				
				
				// Reference equality: only this action's own filter instance selects its item, and
				// any other filter deselects it. menuItem is set only by getMenuItem, so that must
				// have been called first.
				if(event.getData()  == ActionSwitchFilter.this.getMVCModel()){
					ActionSwitchFilter.this.menuItem.setSelected(true);
				}
				else{
					ActionSwitchFilter.this.menuItem.setSelected(false);
				}			
		}
	}

}
