/*
 * Builds the right-click menu shown when several items are selected. The entries depend on the
 * folder type, on which selected messages are deleted, and on what the item list reports about
 * junk-mail handling. The constructor stores the folder type, the item list and the selected
 * indices before calling build, because build and its helpers read all three fields. The junk-mail
 * submenu comes first. Then the optional actions that the action list holds, then the delete and
 * undelete group, then archive and restore. Separators go between these groups.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.syreren.resources.GWIcons;
import com.syreren.utils.OS;
import com.novell.gw.engine.Item;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.application.actions.item.ActionItemNotEligible;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.message.Message;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class MultipleItemsPopupMenu extends AbstractActionsPopupMenu 
{
   private static Logger logger = Logger.getLogger(MultipleItemsPopupMenu.class.getName());
   
   private String folderType;	
   private ItemList itemList;
   /**
    * Indices into itemList, not the items themselves; both deletedItemsCount and the junk-mail
    * checks resolve them against itemList.
    */
   private int [] selectedItems;
   
   public MultipleItemsPopupMenu(String folderType, ActionList actionList, ItemList itemList, int[] selectedItems) 
   { 
      super(actionList);

      this.folderType = folderType;
      this.itemList = itemList;
      this.selectedItems = selectedItems;
      // Must run last: build reads every field assigned above, plus the actionList kept by the
      // superclass.
      build();
   }
   
   private void build()
   {
      JMenu menu = buildJunkMailMenu();
      add(menu);
      
      addSeparator();

      // Optional actions are added only when the action list holds them, so a missing action just
      // leaves its entry out.
      if (actionList.getAction("Read Later") != null)
      {
         JMenuItem item = actionList.getAction("Read Later").getMenuItem();
         add(item);
      }
      
      if (actionList.getAction("Mark Read") != null)
      {
         JMenuItem item = actionList.getAction("Mark Read").getMenuItem();
         add(item);
      }
      
      if (actionList.getAction("Mark Private") != null)
      {
         JMenuItem item = actionList.getAction("Mark Private").getMenuItem();
         add(item);
      }
      
      // In Trash, Empty and Undelete are added without a null check, so the action list must hold
      // both for this folder type.
      if ("Trash".equals(folderType))
      {
         JMenuItem menuItem = actionList.getAction("Empty Item").getMenuItem();
         add(menuItem);
         
         menuItem = actionList.getAction("Undelete Item").getMenuItem();
         add(menuItem);
      }
      else
      {
         int deletedItemsCount = deletedItemsCount();

         // Delete entries show unless every selected item is a deleted message; for example, 3
         // selected with 1 deleted shows Delete, Delete and Empty, and Undelete, while 3 of 3
         // deleted shows only Undelete.
         if (deletedItemsCount != selectedItems.length)
         {
            JMenuItem menuItem = actionList.getAction("Delete Item").getMenuItem();
            add(menuItem);

            menuItem = actionList.getAction("Delete and Empty Item").getMenuItem();
            add(menuItem);
         }
         
         if (deletedItemsCount > 0)
         {
            addSeparator();
            JMenuItem menuItem = actionList.getAction("Undelete Item").getMenuItem();
            add(menuItem);
         }
      }

      addSeparator();

      if (actionList.getAction("Move to Archive") != null)
      {
         JMenuItem item = actionList.getAction("Move to Archive").getMenuItem();
         add(item);
      }
      
      if (actionList.getAction("Restore") != null)
      {
         JMenuItem item = actionList.getAction("Restore").getMenuItem();
         add(item);
      }
   }
   
   /**
    * Counts selected entries that are Message instances reporting isDeleted; any other item type
    * never counts, so it keeps the Delete entries visible.
    */
   private int deletedItemsCount()
   {
      int count = 0; 
      
      for (int i=0; i<selectedItems.length; i++)
      {
         Item item = itemList.getItemAt(selectedItems[i]);
      
         if (item instanceof Message && ((Message)item).isDeleted())
            count++;
      }
      
      return count;  	
   }
   
   /**
    * Builds the junk mail menu.
    */
    private JMenu buildJunkMailMenu()
    {
      JMenu junkMailMenu = new GWMenu(StringResources.JUNK_MAIL);
      
      // Outside macOS the submenu gets the empty icon; on macOS it has none.
      if (!OS.isMacOS()) 
      {
         junkMailMenu.setIcon(GWIcons.EMPTY_ICON);
      }

      boolean added = false;
   
      // Each sender option is added only when the item list accepts the selection for that code,
      // and the submenu order is trust, junk, block.
      if(itemList.canHandleJunkMailItemsAt(1, selectedItems))
      {         
         junkMailMenu.add(actionList.getAction("Trust sender").getMenuItem());
         added = true;      
      }
      
      if(itemList.canHandleJunkMailItemsAt(3, selectedItems))
      {
         junkMailMenu.add(actionList.getAction("Junk sender").getMenuItem());
         added = true;
      }
   
      if(itemList.canHandleJunkMailItemsAt(2, selectedItems))
      {
         junkMailMenu.add(actionList.getAction("Block sender").getMenuItem());
         added = true;
      }
   
      // non-zero means the items can't be handled; the value picks the message shown
      int error = itemList.canHandleJunkMailItemsAt(selectedItems);
   
      if (error != 0) 
      {
         // The separator appears only if a sender option precedes it, so the submenu never opens
         // with a separator.
         if(added)
            junkMailMenu.addSeparator();
         
         ActionItemNotEligible action = 
            (ActionItemNotEligible)actionList.getAction("Item is not eligible for junk mail handling");
         
         // The not-eligible entry is flagged for multiple items, and its text is replaced by the
         // resource string for the returned error code.
         action.setMultipleItems(true);
         JMenuItem menuItem = junkMailMenu.add(action.getMenuItem());
         menuItem.setText(EngineCommandManager.getResourceString(error));
      }
   
      // Junk Mail Handling is always appended, so the submenu is never empty even when no sender
      // option applies.
      junkMailMenu.addSeparator();
      JMenuItem menuItem = actionList.getAction("Junk Mail Handling").getMenuItem();
      junkMailMenu.add(menuItem);
      
      return junkMailMenu;
   }
}
