/*
 * Open-frame toolbar for reminders: it adds only the calendar-item buttons (a separator, Accept
 * and Decline) to the base open-frame layout.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ApplicationFrameActionList;

import org.apache.log4j.Logger;

/**
 * FrameOpenReminderToolBar builds toolbar for open frame.
 */
public class FrameOpenReminderToolBar extends FrameOpenCalendarItemToolBar
{
  private static Logger logger = Logger.getLogger (FrameOpenReminderToolBar.class);


  
  /**
   * Constructor.
   */
  public FrameOpenReminderToolBar(ApplicationFrameActionList actionList)
  {
    super(actionList);
    
    // This runs the inherited calendar-item build, which inserts its three components at positions
    // 12 to 14 of the base bar.
    build();
  }
}
