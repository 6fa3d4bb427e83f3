/*
 * Open-frame toolbar for tasks: after the calendar-item Accept and Decline buttons, it inserts a
 * separator followed by Complete and Delegate.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.ToolBarSeparator;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

/**
 * FrameOpenTaskToolBar builds toolbar for open frame.
 */
public class FrameOpenTaskToolBar extends FrameOpenCalendarItemToolBar
{
  private static Logger logger = Logger.getLogger (FrameOpenTaskToolBar.class);


  
  /**
   * Constructor.
   */
  public FrameOpenTaskToolBar(ApplicationFrameActionList actionList)
  {
    super(actionList);
    
    build();
  }

  protected int build()
  {
    // super.build returns 15, so the separator lands at 15, Complete at 16 and Delegate at 17, and
    // the method returns 18.
    int index = super.build();
    
  	add(new ToolBarSeparator(), index++);

  	JComponent markCompleteComponent = appActionList.getAction("Complete").getToolBarComponent();
    markCompleteComponent.setRequestFocusEnabled(true);
    add(markCompleteComponent, index++);

    JComponent delegateComponent = appActionList.getAction("Delegate").getToolBarComponent();
    delegateComponent.setRequestFocusEnabled(true);
    add(delegateComponent, index++);    

  	return index;
  }
}
