/*
 * Extends the calendar-item open-frame toolbar by inserting a Delegate button right after the
 * Accept and Decline buttons that the parent class places.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ApplicationFrameActionList;

import javax.swing.JComponent;

/**
 * FrameOpenAppointmentToolBar builds toolbar for open frame.
 */
public class FrameOpenAppointmentToolBar extends FrameOpenCalendarItemToolBar
{    
  /**
   * Constructor.
   */
  public FrameOpenAppointmentToolBar(ApplicationFrameActionList actionList)
  {
    super(actionList);
    
    build();
  }
  
  /**
   * The parent build returns 15, the slot after its separator, Accept and Decline at 12 to 14.
   * Delegate goes in at 15, and the method returns 16 so a further subclass could keep inserting.
   */
  protected int build()
  {
  	int index = super.build();
  	
    JComponent delegateComponent = appActionList.getAction("Delegate").getToolBarComponent();
    delegateComponent.setRequestFocusEnabled(true);
    add(delegateComponent, index++);    

  	return index;
  }
}
