/*
 * Typed item label for an all-day appointment that is always multi-line and uses the all-day event
 * icon as its type icon. The appointment item, selected colour and action controller pass straight
 * to the typed label superclass.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;

import java.awt.Color;

import org.apache.log4j.Logger;

public class AllDayEventItemLabel extends TypedActiveItemLabel {
  static private Logger logger = Logger.getLogger(AllDayEventItemLabel.class.getName());

  public AllDayEventItemLabel(boolean isItemSelected,
                              AppointmentItem item,
                              Color selectedColor,
                              MVCController actionController) {
    super(isItemSelected, item, selectedColor, actionController, true);
    setTypeIcon(ImageResources.ICON_CALENDAR_ALL_DAY_EVENT);
  }
}
