package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.AppAction;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.actions.ActionNewCalendarItem;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;

/**
 * Popup menu for new calendar items.
 */
public class GWCalendarPopup extends JPopupMenu
{
    /** define a static logger variable so that it references the Logger
     * instance named "GWCalendarPopup".
     */
    private static Logger logger =
	    Logger.getLogger(GWCalendarPopup.class);

    /** defines the item type */
    private String itemType = "Appointment";

    /** keeps track of the selected date */
    private Date date;

    /** stores the controller */
    private MVCController controller;
    
    /** stores the actions that corresponds to different menu items */
    private HashMap actionMap = new HashMap();
    
    /**
     * Constructor
     * 
     * @param itemType The calendar item type: Appointment, AllDayEvent, 
     * Task, Note or CalendarItem.
     * 
     * @param controller The MVCController.
     */
    public GWCalendarPopup(String itemType, MVCController 
	    controller)
    {
	// With no date given, the current time becomes the selected date.
	this(itemType, new Date(), controller);
    }
    
    /**
     * Constructor
     * 
     * @param itemType The calendar item type: Appointment, AllDayEvent, 
     * Task, Note or CalendarItem.
     * 
     * @param date The Date
     * @param controller The MVCController.
     */
    public GWCalendarPopup(String itemType, Date date, MVCController 
	    controller)
    {
	super();
	this.itemType = itemType;
	this.date = date;
	this.controller = controller;
	// buildUI must run first: it fills actionMap, and initActionsMap only hands the date to
	// actions already in the map.
	this.buildUI();
	this.initActionsMap();
    }

    
    /**
     * Passes the selected date to the actions of the menu items.
     *
     */
    private void initActionsMap()
    {
	Collection col;
	ActionNewCalendarItem action;
	
	for (int i = 0; i < this.getComponentCount(); i++)
	{
	    col = this.actionMap.values();
	    Iterator iterator = col.iterator();
	    while (iterator.hasNext())
	    {
		// Every mapped action is cast to ActionNewCalendarItem, so each action the controller
		// returns under these names must be of that type, or this throws ClassCastException.
		action = (ActionNewCalendarItem)iterator.next();
		action.setSelectedDate(this.date);
		action.setCalendarView(true);
	    }
	}
    }
    
    
    /**
     * Builds the popup menu's UI.
     */
    private void buildUI()
    {
	// "CalendarItem" adds all four New/Posted pairs; each other item type adds only its own pair.
	AppAction action;
	
	// add Appointment menu items.
	if (this.itemType == "CalendarItem" 
		|| this.itemType == "Appointment")
	{
	    action = controller.getActionList().getAction("New Appointment");
	    // Map keys equal the action names, so callers of getActionsMap look actions up by these
	    // same strings.
	    this.actionMap.put("New Appointment", action);
	    this.add(new JMenuItem(action));
	    
	    action = controller.getActionList().getAction("Posted Appointment");
	    this.actionMap.put("Posted Appointment", action);
	    this.add(new JMenuItem(action));
	}
	
	// add All Day Event menu items.
	if (this.itemType == "CalendarItem" 
		|| this.itemType == "AllDayEvent")
	{
	    action = controller.getActionList().getAction("New All Day Event");
	    this.actionMap.put("New All Day Event", action);
	    this.add(new JMenuItem(action));
	    
	    action = controller.getActionList().getAction("Posted All Day Event");
	    this.actionMap.put("Posted All Day Event", action);
	    this.add(new JMenuItem(action));
	}
	
	// add Task menu items.
	if (this.itemType == "CalendarItem" 
		|| this.itemType == "Task")
	{
	    action = controller.getActionList().getAction("New Task");
	    this.actionMap.put("New Task", action);
	    this.add(new JMenuItem(action));
	    
	    action = controller.getActionList().getAction("Posted Task");
	    this.actionMap.put("Posted Task", action);
	    this.add(new JMenuItem(action));
	}

	// add Reminder Note menu items.
	if (this.itemType == "CalendarItem" 
		|| this.itemType == "Note")
	{
	    action = controller.getActionList().getAction("New Reminder Note");
	    this.actionMap.put("New Reminder Note", action);
	    this.add(new JMenuItem(action));
	    
	    action = controller.getActionList().getAction("Posted Reminder Note");
	    this.actionMap.put("Posted Reminder Note", action);
	    this.add(new JMenuItem(action));
	}
    }
    
    
    /**
     * Sets the date and passes it to the actions.
     * 
     * @param date
     */
    public void setDate(Date date) 
    {
	this.date = date;
	// Actions keep the previous date until this call passes the new one to each of them.
	this.initActionsMap();
    }
    
    /**
     * Returns the HashMap that contains the Actions associated with the menuItems.
     * 
     * @return HashMap the map of Actions
     */
    public HashMap getActionsMap()
    {
	// The live map is returned, not a copy, so changes made by callers affect which actions later
	// setDate calls update.
	return this.actionMap;
    }
    
}
