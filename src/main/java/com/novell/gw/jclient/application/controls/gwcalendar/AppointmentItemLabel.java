/*
 * Appointment label whose text is the subject with its time zone. In single-line mode the text is
 * prefixed with the start time, formatted by GWCalendarUtils.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;

import java.awt.Color;

import org.apache.log4j.Logger;

public class AppointmentItemLabel extends TypedActiveItemLabel {
  static private Logger logger = Logger.getLogger(AppointmentItemLabel.class.getName());

  public AppointmentItemLabel(boolean isItemSelected,
                              AppointmentItem item,
                              Color selectedColor,
                              MVCController actionController,
                              boolean       isMultiLine) {
    super(isItemSelected, item, selectedColor, actionController, isMultiLine);

    AppointmentItem appItem = (AppointmentItem)this.item;
    // send option flag 2 hides the subject
    String text = (this.item.getNativeItem().getSendOptions() & 2) > 0 ? " " : appItem.getSubjectWithTimeZone();
    // Any send options value with the 2 bit set shows a blank in place of the subject. Single-line
    // labels still get the time prefix, while multi-line labels show no time.
    if (!this.isMultiLine){
      text = GWCalendarUtils.getTimeFormat().format(appItem.getStartDate()) + " " + text;
    }
    setText(text);
  }
}
