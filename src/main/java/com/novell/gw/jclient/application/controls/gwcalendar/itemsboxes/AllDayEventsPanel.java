/*
 * Lists all-day events as table rows. It uses the parent's shared mouse handling, but builds its
 * own label type.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.gwcalendar.AllDayEventTableItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.StaticItemLabel;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;

import java.awt.event.MouseListener;

import org.apache.log4j.Logger;

/**
 * 
 * Panel which shows all day events in a table view.
 *
 */
public class AllDayEventsPanel extends ActiveCalendarItemPanel {
   
   //load a logger
   private static Logger logger = Logger.getLogger(AllDayEventsPanel.class);

   public AllDayEventsPanel(MVCController controller, MouseListener allDayEventsController) {
      // Always passes true as hourView.
      super(true, controller, allDayEventsController);
   }
   
   /**
    * Every item must be an AppointmentItem, or the cast throws. The label gets the color for the
    * appointment's show-as level. The parent's createLabel casts the returned label to
    * ActiveItemLabel.
    */
   protected StaticItemLabel getLabelForItem(boolean hourView, AbstractItem item) {
      return new AllDayEventTableItemLabel(hourView, (AppointmentItem) item,
         GWCalendarUtils.getShowAsLevelColor(((AppointmentItem) item).getShowAsLevel()), getController());
   }

   
}
