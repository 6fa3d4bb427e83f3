/*
 * Turns the plus and minus keys into a half-hour step for duration fields. "+" gives 30 minutes
 * and "-" gives -30. The same 30 is the default length used for non-positive durations, and the
 * field is always 0.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

public class DurationTimeDocumentHandler implements DocumentChangeHandler {
  private final String PLUS_KEY = "+";
  private final String MINUS_KEY = "-";
  private final int HALF_HOUR_SHIFT = 30;

  public boolean canHandle(String string) {
    return PLUS_KEY.equals(string) || MINUS_KEY.equals(string);
  }

  public int getField(String string) {
    return 0;
  }

  public int getShift(String string) {
    if (PLUS_KEY.equals(string)) {
      return HALF_HOUR_SHIFT;
    } else if (MINUS_KEY.equals(string)) {
      return -HALF_HOUR_SHIFT;
    }
    return 0;
  }

  public int getDefaultShift() {
    return HALF_HOUR_SHIFT;
  }
}
