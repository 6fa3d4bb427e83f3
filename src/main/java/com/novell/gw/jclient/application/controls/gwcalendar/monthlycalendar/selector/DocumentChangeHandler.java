/*
 * Maps typed text to a calendar field and a signed shift, so that text fields can turn keys into
 * value steps.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

public interface DocumentChangeHandler {
  public boolean canHandle(String string);
  public int getField(String string);
  public int getShift(String string);
  public int getDefaultShift();
}
