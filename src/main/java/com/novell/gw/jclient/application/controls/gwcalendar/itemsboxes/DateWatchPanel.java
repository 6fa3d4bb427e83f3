/*
 * Holds a current day for views, starting at today. The constructor that takes a parent controller
 * creates a DateWatchController, whose listener for SELECTED_DATE_CHANGED at frame level sets the
 * day. adjustCurrentTime sends that command through the controller. The layout-manager constructor
 * creates no controller, so setController must be called before adjustCurrentTime.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.LayoutManager;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

/**
 *  Date Watch panel class, designed mainly for views
 */
public class DateWatchPanel extends OrientablePanel implements MVCView
{
    private static Logger logger = Logger.getLogger(DateWatchPanel.class);
    /**
     * setController casts its argument, so any controller passed in must be a DateWatchController.
     */
    private DateWatchController controller;
    /**
     * setCurrentDate changes this object in place, and getCurrentDate returns this same instance,
     * so callers see later changes.
     */
    private GregorianCalendar currentDay;

    public DateWatchPanel(LayoutManager layoutManager)
    {
        super(layoutManager);
        currentDay = GWCalendarUtils.getToday();
    }

    public DateWatchPanel(MVCController controller)
    {
        currentDay = GWCalendarUtils.getToday();
        this.controller = new DateWatchController(this, controller);
    }
    public GregorianCalendar getCurrentDate()
    {
        return currentDay;
    }

    public void setCurrentDate( Date date )
    {
        currentDay.setTime(date);
    }

    /**
     * Does not set currentDay itself; it only sends the command through the controller.
     */
    public void adjustCurrentTime( Date date )
    {
        // selected date changed command
        getController().processCommand( new Command( Commands.SELECTED_DATE_CHANGED , date ) );
    }

    public MVCController getController()
    {
        return controller;
    }

    public Object getMVCModel()
    {
        return null;
    }

    public void setController( MVCController controller )
    {
        this.controller = (DateWatchController)controller;
    }

    public void setMVCModel( Object object )
    {
    }


}
