package com.novell.gw.jclient.application.controls.busysearch;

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
 * Controller class for TimeGridPanel class.
 */

public class TimeGridPanelController extends MVCController {
    private static Logger logger = Logger.getLogger(TimeGridPanelController.class);
    
    
    /**
     * Creates a new TimeGridPanelController
     */
    public TimeGridPanelController(MVCView view, MVCController controller) {
        super(view, controller);
    }

    /**
     * initialises listeners from the Event Manager
     */
    protected void initListeners() {
        // Registers for BUSY_SEARCH_RECIPIENT_DESCRIPTION_CHANGED and BUSY_SEARCH_TIME_BLOCK_INFO, the same ids as the commands TimeGridPanel issues.
        Level thisLevel = LevelManager.getInstance().getFrameLevel(getLevel());

        AppEventListener listener = new BUSY_SEARCH_RECIPIENT_DESCRIPTION_CHANGED_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(thisLevel,
                        Commands.BUSY_SEARCH_RECIPIENT_DESCRIPTION_CHANGED, listener));
        listener = new BUSY_SEARCH_TIME_BLOCK_INFO_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(thisLevel,
                        Commands.BUSY_SEARCH_TIME_BLOCK_INFO, listener));
    }

    /**
     * returns the view
     */
    private TimeGridPanel getPanel() {
        return (TimeGridPanel)getMVCView();
    }

    /**
     *listener class which notifies changing of the appointment time
     */
    private class BUSY_SEARCH_TIME_BLOCK_INFO_listener
                  extends AppEventListener {
        public void handle(AppEvent event) {
            if (event.getSource() != this) {
                TimeBlockInfo ti = (TimeBlockInfo)event.getData();
                // Applies the interval carried with the block info to the panel's appointment
                // time.
                getPanel().setAppointmentTime(ti.getTimeInterval());
            }
        }
    }

   /**
    * passes a changed recipient description list to the panel while it is showing
    */
    private class BUSY_SEARCH_RECIPIENT_DESCRIPTION_CHANGED_listener
                  extends AppEventListener {
        public void handle(AppEvent event) {
            // A panel that is not showing ignores list changes and keeps its old rectangles until
            // it is refilled.
            if (event.getSource() != this &&
                ((TimeGridPanel)getMVCView()).isShowing()) {
                RecipientDescriptionsList rdl = (RecipientDescriptionsList)event.getData();
                // setRecipientDescriptionList does not send BUSY_SEARCH_RECIPIENT_DESCRIPTION_CHANGED itself, so handling this event
                // does not trigger this listener again.
                getPanel().setRecipientDescriptionList(rdl);
            }
        }
    }
}
