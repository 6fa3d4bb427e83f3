package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.ToolBarSeparator;

/**
 * FrameOpenCalendarItemToolBar builds toolbar for open frame.
 */
public class FrameOpenCalendarItemToolBar extends FrameOpenToolBar
{    
  /**
   * Constructor.
   */
  public FrameOpenCalendarItemToolBar(ApplicationFrameActionList actionList)
  {
    super(actionList);
  }
  
  /**
   * Called only by subclass constructors; returns the next free position.
   */
  protected int build()
  {
  	// insert after the components added by the base open toolbar
  	int index = 12;
  	
  	// Position 12 is just before the font button in FrameOpenToolBar; any change above it there
  	// shifts this.
  	add(new ToolBarSeparator(), index++);
    add(appActionList.getAction("Accept").getToolBarComponent(), index++);
    add(appActionList.getAction("Decline").getToolBarComponent(), index++);
    
  	return index;
  }
}
