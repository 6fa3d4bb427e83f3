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
import com.novell.gw.jclient.application.controls.standardgwitemtable.filter.EmptyFilter;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * Action which Clears the Item Table filter.
 */
public class ActionClearFilter extends AppAction {

	private static Logger logger = Logger.getLogger(ActionClearFilter.class);	

	/**
	 * Constructs ActionClearFilter.
	 * 
	 * @param actionList The action lis.
	 */
	public ActionClearFilter(ActionList actionList) {
		super(actionList, new AppActionModel("clear filter",StringResources.CLEAR_FILTER)); //$NON-NLS-1$
		// The model is null while no filter is in use; the listener switches it between null and
		// an EmptyFilter.
		setMVCModel(null); // set the filter to null (not using a filter)
		setEnabled(true); // set the action enabled
	}
	
	/**
	 * Perform the action
	 * 
	 * @param ae The action event.
	 */
	protected void performAction(ActionEvent ae) {
		Command command = new Command(Commands.FILTER_CHANGED, new EmptyFilter());
		// The EmptyFilter sent here is what the listener recognises as the cleared state.
		getController().processCommand(command);		
	}
	
	/**
	 * Registers the Listeners 
	 * 
	 */
	protected void registerListeners(){
		// Listens at the frame level for the same id FILTER_CHANGED that the filter commands use.
		Level frameLevel = LevelManager.getInstance().getFrameLevel(this.getActionList().getLevel());
		FILTER_CHANGED_Listener filterChangedListener = new FILTER_CHANGED_Listener();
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

			// After a clear the model becomes null; any other filter makes it an EmptyFilter
			// again.
			if(event.getData() instanceof EmptyFilter){ 
				ActionClearFilter.this.setMVCModel(null); 
			}
			else{
				ActionClearFilter.this.setMVCModel(new EmptyFilter());
			}			
		}
		
	}
}
