/*
 * Keeps the calendar toolbar's view in step with the selected date. initListeners registers a
 * listener for SELECTED_DATE_CHANGED events at the frame level. Each such event's data is then
 * handed to the view as its new model.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.calendarpanel;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

public class CalendarToolBarController extends MVCController
{
    private static Logger logger = Logger.getLogger(CalendarToolBarController.class);

    public CalendarToolBarController(MVCView mv, MVCController parent)
    {
        super(mv, parent);
    }

    protected void initListeners()
    {
        // Registered at the frame level rather than this controller's own level, so selected-date
        // events (id SELECTED_DATE_CHANGED) raised anywhere in the same frame reach the toolbar.
        Level frameLevel = LevelManager.getInstance().getFrameLevel(getLevel());

        AppEventListener listener = new SELECTED_DATE_CHANGED_listener();
        // The descriptor ties the listener to the frame level and the command id; the listener is
        // not bound to this controller's own level.
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.SELECTED_DATE_CHANGED, listener));
    }

    /**
     * A non-static inner class, so that handle can reach the enclosing controller's getMVCView.
     */
    private class SELECTED_DATE_CHANGED_listener extends AppEventListener
    {
        public void handle(AppEvent evt)
        {
            // The event payload becomes the view's model exactly as received, with no type check
            // or copy, so the sender's data type must suit the view.
            getMVCView().setMVCModel(evt.getData());
        }
    }
}
