/*
 * Converts between TimeDuration and display text; parse anchors the result at a given start minute
 * and throws ParseException on unusable text.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import com.novell.gw.jclient.bl.om.items.TimeDuration;

import java.text.ParseException;

public interface DurationFormat {
  public String format(TimeDuration duration);
  public TimeDuration parse(int startMinutes, String source) throws ParseException;
}
