/*
 * A month calendar whose cell, label and header sizes are derived from the look-and-feel font
 * size, with no footer. Model changes are republished as date changes with this component as their
 * source. A double click, after the normal click handling, sends CALENDAR_DATE_DOUBLE_CLICKED with
 * the current date to every command listener, in the order the listeners were added.
 * validateBusyDays casts the model to StaticCalendarModel, so the model passed in must be of that
 * type.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.yearlycalendar;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.CalendarComponent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.CalendarEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.CalendarModel;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.MonthlyCalendar;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.Point;
import java.util.ArrayList;

import javax.swing.ListSelectionModel;

/**
 * This class extend calendar component to obtain fix bounds. 
 */
public class StaticMonthlyCalendar extends MonthlyCalendar
{
    /**
     * With a font size of 12, the cells are 18 wide and 14 high, the day labels 16 high and the
     * header 20 high.
     */
    private final static int YEARLY_CELL_WIDTH = PLAFChanger.getFontSize() * 2 - 6;
    private final static int YEARLY_CELL_HEIGHT = PLAFChanger.getFontSize() + 2;
    private final static int YEARLY_LABELS_HEIGHT = PLAFChanger.getFontSize() + 4;
    private final static int YEARLY_HEADER_HEIGHT = PLAFChanger.getFontSize() + 8;
    private final static int YEARLY_FOOTER_HEIGHT = 0;
    
    private ArrayList commandListeners;
    
    public StaticMonthlyCalendar(CalendarModel model, ListSelectionModel selectionModel)
    {
        super(model, selectionModel, false, YEARLY_HEADER_HEIGHT, YEARLY_FOOTER_HEIGHT);
        commandListeners = new ArrayList();
    }
    
    protected void createCalendar(CalendarModel model, ListSelectionModel selectionModel)
    {
        calendar = new CalendarComponent(model, selectionModel, YEARLY_CELL_WIDTH, YEARLY_CELL_HEIGHT, YEARLY_LABELS_HEIGHT, false);
    }
    
    /**
     * Each model change is passed to this component's date listeners, which is how a registered
     * YearlyCalendar learns the picked date.
     */
    public void modelChanged(CalendarEvent event)
    {
        fireValueChanged(new DateChangeEvent(event.getDate(), this));
    }
    
    protected void handleClick(Point location, boolean isShiftPressed, boolean isDoubleClick)
    {
        // The base handling runs first, so the date sent on a double click is read after it.
        super.handleClick(location, isShiftPressed, isDoubleClick);
        if (isDoubleClick)
        {
            // change week command
            Command command = new Command(Commands.CALENDAR_DATE_DOUBLE_CLICKED, getDate().getTime());
            fireCommand(command);
        }
    }
  
    private void fireCommand(Command command)
    {
        for (int i = 0; i < commandListeners.size(); i++)
            ((CommandListener)commandListeners.get(i)).perform(command);
    }
    
    public void addCommandListener(CommandListener listener)
    {
        commandListeners.add(listener);
    }
    
    public void removeCommandListener(CommandListener listener)
    {
        // If the listener was added twice, only the first equal entry is removed.
        commandListeners.remove(listener);
    }
    
    public void clearSelection()
    {
        calendar.clearSelection();
    }
    
    public void updateSelection()
    {
        calendar.updateSelection();
    }
    
    public void validateBusyDays(AbstractFolder folder)
    {
        ((StaticCalendarModel)calendar.getModel()).validateBusyDays(folder);
        // Repaints so that changed bold flags show at once.
        calendar.repaint();
    }
    
    public void requestFocus()
    {
        super.requestFocus();
    }

}
