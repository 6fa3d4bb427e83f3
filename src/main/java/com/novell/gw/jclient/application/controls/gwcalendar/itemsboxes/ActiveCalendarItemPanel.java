/*
 * Builds calendar item labels that respond to the mouse, all sharing one listener given at
 * construction. createLabel gets a label from getLabelForItem and attaches that listener.
 * Subclasses can override getLabelForItem to return a different label type. disposeLabel reverses
 * this: it releases the level held by the label's controller through LevelManager, then detaches
 * the listener.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.level.LevelManager;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.gwcalendar.ActiveItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.StaticItemLabel;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.MouseListener;

import org.apache.log4j.Logger;

/**
 * 
 * Calendar item panel whose item labels react to mouse events.
 *
 */
public abstract class ActiveCalendarItemPanel extends StaticCalendarItemPanel {

   //load a logger
   private static Logger logger = Logger.getLogger(ActiveCalendarItemPanel.class);

  private MouseListener labelMouseListener;
  
  public ActiveCalendarItemPanel(boolean hourView, MVCController controller, MouseListener labelMouseListener) {
      super(hourView, controller);
      this.labelMouseListener = labelMouseListener;
      setOpaque(false);
   }
   
   /**
    * The cast means any override of getLabelForItem must return an ActiveItemLabel, or this throws
    * ClassCastException.
    */
   protected StaticItemLabel createLabel(boolean hourView, AbstractItem item) {
    ActiveItemLabel label = (ActiveItemLabel) getLabelForItem(hourView, item);
    // mouse listener for the item label
    label.addMouseListener(labelMouseListener);
      
    return label;
   }
   
   protected StaticItemLabel getLabelForItem(boolean hourView, AbstractItem item) {
    return new ActiveItemLabel(hourView, item, getBackground(), getController(), true);
   }
   
   protected void disposeLabel(StaticItemLabel label) {
      ActiveItemLabel activeItemLabel = (ActiveItemLabel) label;
      // Also casts, so only labels made by createLabel should be passed here.
      LevelManager.getInstance().release(activeItemLabel.getController().getLevel());
      activeItemLabel.removeMouseListener(labelMouseListener);
   }

}
