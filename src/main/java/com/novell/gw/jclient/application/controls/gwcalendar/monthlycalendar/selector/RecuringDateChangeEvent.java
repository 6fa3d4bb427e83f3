/*
 * Carries a set of dates and the object that produced them to a RecuringDateChangeListener; the
 * change counts as recurring only when more than one date is present.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import java.util.GregorianCalendar;

public class RecuringDateChangeEvent {
  private GregorianCalendar[] dates;
  private Object source;
  
  public RecuringDateChangeEvent(GregorianCalendar[] pDates, Object pSource) {
    super();
    this.dates = pDates;
    this.source = pSource;
  }
  
  public GregorianCalendar[] getDates() {
    return dates;
  }
  
  public Object getSource() {
    return source;
  }
  
  /**
   * An empty array or a single date gives false.
   */
  public boolean isRecuring() {
    return dates.length > 1;
  }
}
