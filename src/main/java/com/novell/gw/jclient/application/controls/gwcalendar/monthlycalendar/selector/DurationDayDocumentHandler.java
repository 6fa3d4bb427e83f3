/*
 * Turns the plus and minus keys into a one-day step, counted in minutes, for duration fields. "+"
 * gives 1440 and "-" gives -1440. The same 1440 is the default length used for non-positive
 * durations, and the field is always 0.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

public class DurationDayDocumentHandler implements DocumentChangeHandler {
  private final String PLUS_KEY = "+";
  private final String MINUS_KEY = "-";
  /**
   * 24 hours times 60 minutes.
   */
  private final int DAY_SHIFT = 1440;

  public boolean canHandle(String string) {
    return PLUS_KEY.equals(string) || MINUS_KEY.equals(string);
  }

  public int getField(String string) {
    return 0;
  }

  public int getShift(String string) {
    if (PLUS_KEY.equals(string)) {
      return DAY_SHIFT;
    } else if (MINUS_KEY.equals(string)) {
      return -DAY_SHIFT;
    }
    return 0;
  }

  public int getDefaultShift() {
    return DAY_SHIFT;
  }
}
