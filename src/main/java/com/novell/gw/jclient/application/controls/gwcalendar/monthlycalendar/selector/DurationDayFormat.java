/*
 * Parses duration text counted in whole days and reuses the day, hour and minute output of
 * DurationTimeFormat for display. Every run of digits is taken as a number of days, whatever words
 * surround it. The numbers are summed, converted to minutes and returned as a TimeDuration
 * starting at the given minute.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import com.novell.gw.jclient.bl.om.items.TimeDuration;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DurationDayFormat extends DurationTimeFormat {
  public TimeDuration parse(int startMinutes, String text)
      throws ParseException {
    Pattern pattern = Pattern.compile("\\d{1,}");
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

    
    int duration = 0;
    for (int j = 0; j < items.length; j++) {
      DurationToken item = items[j];
      int value = 0;
      try {
        // For example, "2 days 3" gives the tokens 2 and 3, which is 5 days or 7200 minutes; a
        // number too long for an int fails with a ParseException.
        value = Integer.parseInt(item.getDigits());

        duration += value;
      } catch (NumberFormatException e) {
        throw new ParseException("Duration is out of range", 0);

      }
    }
    
    int minutes = 0;
    if (duration > 0) {
      minutes = duration * 1440;
    }
    
    // A total of zero, such as from "0", is rejected.
    if (minutes > 0) {
      return new TimeDuration(startMinutes, startMinutes + minutes);
    } else {
      throw new ParseException("Can not parse duration", 0);//Parsed duration is not positive
    }

  }
}
