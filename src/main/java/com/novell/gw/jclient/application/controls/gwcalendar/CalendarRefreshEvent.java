/*
 * Carries the time interval a calendar refresh covers; it is null until set.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.novell.gw.jclient.bl.om.items.TimeInterval;

public class CalendarRefreshEvent
{
  TimeInterval refreshInterval;

  public TimeInterval getRefreshInterval(){
    return refreshInterval;
  }

  public void setRefreshInterval(TimeInterval t){
    refreshInterval = t;
  }

}
