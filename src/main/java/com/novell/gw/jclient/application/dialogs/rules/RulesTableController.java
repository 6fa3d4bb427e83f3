package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

/**
 * A controller bound to a rules table.
 * 
 */
class RulesTableController extends MVCController
{
	private static Logger logger = Logger.getLogger(RulesTableController.class);
	
	/**
	 * Constructs a new {@link RulesTableController} with a specified MVC
	 * view and parent MVC controller.  
	 *
	 * @param view the MVC view bound to this controller
	 * @param parentController parent MVC controller
	 */
	public RulesTableController(MVCView view, MVCController parentController)
	{
		super(view,parentController);
	}
	
	/**
	 * Listens for event UPDATE_RULE_LIST at the frame level of this controller, so rule list updates posted to
	 * that frame reload the table.
	 */
	protected void initListeners()
	{
		Level frameLevel = LevelManager.getInstance().getFrameLevel(getLevel());
        
        AppEventListener updateRulexListListener = new UPDATE_RULE_LIST_listener();
        
        AppEventListenerDescriptor updateRuleListDescriptor = 
            new AppEventListenerDescriptor(frameLevel,Commands.UPDATE_RULE_LIST,updateRulexListListener);

        this.addListenerDescriptor(updateRuleListDescriptor);
	}
	
	private RulesTable getTable()
	{
		// The view is the RulesTable that created this controller, since its constructor passes
		// itself.
		return (RulesTable)this.getMVCView();
	}
	
    // PRIVATE LISTENERS
    
    private class UPDATE_RULE_LIST_listener extends AppEventListener
    {
        public void handle(AppEvent event)
		{
			// Reloads the list and keeps the selection on the same row, or the nearest remaining
			// one.
			getTable().refreshModel();
		}
    }
}
