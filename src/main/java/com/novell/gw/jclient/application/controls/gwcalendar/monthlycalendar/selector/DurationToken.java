/*
 * Holds one number found by a duration parser, with its start offset and its exclusive end offset
 * in the source text; the parsers read the unit that follows getEnd.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

public class DurationToken {
  private String digits;
  private int start;
  private int end;
  
  public DurationToken(String pDigits, int pStart, int pEnd) {
    super();
    digits = pDigits;
    start = pStart;
    end = pEnd;
  }
  
  public String getDigits() {
    return digits;
  }
  
  public int getStart() {
    return start;
  }
  
  public int getEnd() {
    return end;
  }
}
