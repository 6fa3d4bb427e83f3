/*
 * Formats and parses TimeDuration values in days, hours and minutes. format writes each positive
 * part with a singular or plural unit word from StringResources, separated by spaces. parse
 * collects the numbers in the text, assigns each to a unit by the word that follows it, and sums
 * them into minutes counted from the given start.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.TimeDuration;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DurationTimeFormat implements DurationFormat {
  public DurationTimeFormat() {
    super();
  }
  
  /**
   * Parts that are zero are left out; if all three are zero, the result is an empty string.
   */
  public String format(TimeDuration duration) {
    int days = duration.getDays();
    int hours = duration.getHours();
    int minutes = duration.getMinutes();
    StringBuffer stringBuffer = new StringBuffer();
    
    if (days > 0) {
      stringBuffer.append(days);
      stringBuffer.append(" ");
      stringBuffer.append(
          days == 1 ? StringResources.DAY : StringResources.DAYS);
    }
    
    if (hours > 0) {
      if (stringBuffer.length() > 0) {
        stringBuffer.append(" ");
      }
      stringBuffer.append(hours);
      stringBuffer.append(" ");
      stringBuffer.append(
          hours == 1 ? StringResources.HOUR : StringResources.HOURS);
    }
    
    if (minutes > 0) {
      if (stringBuffer.length() > 0) {
        stringBuffer.append(" ");
      }
      stringBuffer.append(minutes);
      stringBuffer.append(" ");
      stringBuffer.append(
          minutes == 1 ? StringResources.MINUTE : StringResources.MINUTES);
    }
    return stringBuffer.toString();
  }

  public TimeDuration parse(int startMinutes, String text)
      throws ParseException {
    // At each position the alternatives are tried from left to right, so "1.5" matches as a whole
    // rather than as "1" followed by ".5"; forms such as "2." and ".5" are accepted too.
    Pattern pattern = Pattern.compile(
        "(\\d{1,}\\.\\d{1,})|(\\d{1,}\\.)|(\\d{1,})|(\\.\\d{1,})");
    Matcher matcher = pattern.matcher(text);
    ArrayList itemsList = new ArrayList();
      
    while (matcher.find()) {
      String tokenDigits = matcher.group();
      int tokenStart = matcher.start();
      int tokenEnd = matcher.end();
        
      DurationToken token = new DurationToken(tokenDigits, tokenStart,
          tokenEnd);
      itemsList.add(token);
    }
      
    if (itemsList.size() == 0) {//Empty list in case when none of tokens was found
      throw new ParseException("No duration founded", 0);
    }
      
    //Convert list to array
    DurationToken[] items = new DurationToken[itemsList.size()]; 
    itemsList.toArray(items);
      
    double days = 0.00;
    double hours = 0.00;
    double minutes = 0.00;
    for (int j = 0; j < items.length; j++) {
      DurationToken item = items[j];
      double value = 0.00;
      try {
        value = Double.parseDouble(item.getDigits());
      } catch (NumberFormatException e) {
        throw new ParseException("Duration is out of range", 0);
            
      }
      // The unit is the rest of the text after the number, trimmed and lowercased, and it is
      // tested only at its start. So in "2 hours 30 minutes", the 2 sees "hours 30 minutes" and
      // the 30 sees "minutes".
      String unit = text.substring(item.getEnd(), text.length())
                    .trim().toLowerCase();
          
      if (unit.startsWith(
          StringResources.DAYS_FIRST_CHARS_LOWER_CASE)){
        days += value;
      } else if (unit.startsWith(
          StringResources.HOURS_FIRST_CHARS_LOWER_CASE)){
        hours += value;
      } else if (unit.startsWith(
          StringResources.MINUTES_FIRST_CHARS_LOWER_CASE)){
        minutes += value;
      } else {
        // No unit given: small values are hours, larger ones minutes
        if (value < 10) {
          hours += value;
        } else {
          minutes += value;
        }
      }
    }
      
    // Everything is summed in minutes; for example, 1 day and 2 hours gives 1440 + 120 = 1560.
    // Fractional minutes are dropped by the int cast below, so "1.01 hours" gives 60.
    double duration = 0.00;
    
    if (days > 0) {
      duration = days * 24 * 60;
    }

    if (hours > 0) {
      duration += hours * 60;
    }
      
    if (minutes > 0) {
      duration += minutes;
    }
      
    // Totals of zero are rejected.
    if (duration > 0) {
      return new TimeDuration(startMinutes, startMinutes
          + (int) duration);
    } else {
      throw new ParseException("Can not parse duration", 0);
        //Parsed duration is not positive
    }
  }
}
