/*
 * Hour label panel that highlights the label for the hour of a Date given as its MVC model. Each
 * label made by getLabel is appended to hourLabels, so list positions match hour-of-day order. The
 * panel's controller wraps the controller it is given in an HourLabelsPanelController. Selection
 * starts at the current time.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 *
 * Hour labels panel that highlights the hour of the date set as its model.
 *
 */
public class ActiveHourLabelsPanel extends HourLabelsPanel implements MVCView {
  private MVCController controller;
  private GregorianCalendar day;
  /**
   * Assigned only in init, so init must have run before getLabel or adjustSelectedHours is used.
   * No initializer here, so a value init sets is kept.
   */
  private ArrayList hourLabels;

  public ActiveHourLabelsPanel(Border border, MVCController controller) {
    super(border);
    this.controller = new HourLabelsPanelController(this, controller);
    // Runs after super(border), so the labels from getLabel already exist when today's hour is
    // selected.
    adjustSelectedHours(GWCalendarUtils.getToday().getTime());
  }
  
  protected void init(){
    hourLabels = new ArrayList();
    day = GWCalendarUtils.getToday();
    
  }

  /**
   * Replaces the wrapping controller directly, without wrapping the new one.
   */
  public void setController(MVCController controller) {
      this.controller = controller;
   }
   
   public MVCController getController() {
      return controller;
   }

   public void setMVCModel(Object model) {
      // The model must be a Date, or the cast throws.
      adjustSelectedHours((Date) model);
   }
   
   /**
    * Reuses the single day calendar, so each call overwrites the last date. For 14:45, label 14 is
    * selected with isFirstHalf false, and every other label is cleared.
    */
   private void adjustSelectedHours(Date date) {
      day.setTime(date);
      int hour = day.get(Calendar.HOUR_OF_DAY);
      boolean isFirstHalf = day.get(Calendar.MINUTE) < 30;

      for (int i = 0; i < hourLabels.size(); i++) {
         ((HourLabel) hourLabels.get(i)).setSelected(i == hour, isFirstHalf);
      }
   }
   
   public Object getMVCModel() {
      return null;
   }

   protected JComponent getLabel(GregorianCalendar day, DateFormat formatter) {
      HourLabel label = new HourLabel(day.getTime(), formatter, getBackground());
      hourLabels.add(label);
      return label;
   }

}
