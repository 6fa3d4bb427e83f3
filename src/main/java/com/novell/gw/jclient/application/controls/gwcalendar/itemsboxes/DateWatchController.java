package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import java.util.Date;

import org.apache.log4j.Logger;

public class DateWatchController extends MVCController
{
    private static Logger logger = Logger.getLogger(DateWatchController.class);

    public DateWatchController( MVCView view , MVCController parent )
    {
        super( view , parent );
    }

    /**
     * Listens on the owning frame level, not the view's own level, so event SELECTED_DATE_CHANGED from anywhere in
     * the frame reaches this panel.
     */
    protected void initListeners()
    {
        // Getting the owner level (which is frame level)
        Level frameLevel = LevelManager.getInstance().getFrameLevel( getLevel() );

        // Creating event listener
        AppEventListener selectedDateChanged = new SELECTED_DATE_CHANGED_listener();

        // Adding the listener (selected date changed event) to the listeners collection
        AppEventListenerDescriptor descriptor = new AppEventListenerDescriptor( frameLevel , Commands.SELECTED_DATE_CHANGED , selectedDateChanged );
        addListenerDescriptor( descriptor );
    }

    private class SELECTED_DATE_CHANGED_listener extends AppEventListener
    {
        public void handle( AppEvent appEvent )
        {
            // Event SELECTED_DATE_CHANGED data must be a Date and the view a DateWatchPanel, or these casts throw.
            Date date = (Date)appEvent.getData();
            ( (DateWatchPanel)getMVCView() ).setCurrentDate( date );
        }
    }
}
