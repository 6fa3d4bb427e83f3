/*
 * Popup menu for reminder items that adds nothing of its own; both constructors hand everything to
 * the calendar item popup menu.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import org.apache.log4j.Logger;

public class ReminderItemPopupMenu extends CalendarItemPopupMenu 
{
   private static Logger logger = Logger.getLogger(ReminderItemPopupMenu.class.getName());
   
   public ReminderItemPopupMenu(String folderType, ActionList actionList) 
   { 
      // The short form passes a null item and object type, so the superclass builds without a
      // specific item.
      this(folderType, null, null, actionList);
   }
   public ReminderItemPopupMenu(String folderType, AbstractItem item, String objectType, ActionList actionList) 
   { 
      super(folderType, item, objectType, actionList);
   }
}
