package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.dialogs.DialogController;

import javax.swing.JButton;

public class AdvancedConditionsDialogActionList extends ActionList implements DialogController
{
	public AdvancedConditionsDialogActionList(MVCView view, MVCController controller)
	{
		super(view, controller);

		addAction(new ActionShowConditionPopup(this));
	}

    protected void initListeners() 
	{
        // Listeners are registered on the frame level that owns this action list's level, so a RULES_ROW_SELECTED
        // event raised anywhere in that frame reaches this dialog.
        Level frame = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());
        
        //
        // AppEvent grouping for event type group (RULES_ROW_SELECTED)
        // 
	    
        AppEventListener RULES_ROW_SELECTED_listener = new RULES_ROW_SELECTED_listener();
	    addListenerDescriptor(new AppEventListenerDescriptor(frame, Commands.RULES_ROW_SELECTED, RULES_ROW_SELECTED_listener));
    }

    
    //
    // RULES_ROW_SELECTED_EVENT(RULES_ROW_SELECTED) events start here
    //
    private class RULES_ROW_SELECTED_listener extends AppEventListener
    {
        /**
         * The view must be an AdvancedConditionsDialog and the event data must be the JButton of
         * the selected row, or the casts fail.
         */
        @Override
        public void handle(AppEvent event)
        {
            ((AdvancedConditionsDialog)AdvancedConditionsDialogActionList.this.getMVCView()).processRowSelection((JButton)event.getData());
        }
    }

}
