/*
 * Builds the toolbar for a compose frame that posts items, choosing some buttons from the two
 * flags passed to the constructor. The constructor hands the action list to the superclass, stores
 * the modify flag and item type, and then calls build. build looks up each named action in the
 * inherited appActionList and adds its toolbar component from left to right. Post, Cancel Frame
 * and Attach File always come first, and HTML Text and Plain Text always come last. Open Next and
 * Open Previous appear only when modify is true, and Complete only for the item type "Task".
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ApplicationFrameActionList;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

/**
 * FrameComposePostedToolBar builds toolbar for compose frame.
 */
public class FrameComposePostedToolBar extends ApplicationFrameToolBar
{
  private static Logger logger = Logger.getLogger (FrameComposePostedToolBar.class);
	/**
	 * When true, build adds the next and previous navigation buttons between two separators.
	 */
	private boolean modify = false;
	/**
	 * build compares this value against "Task" to decide whether to add the Complete button.
	 */
	private String itemType;
	
  /**
   * Constructor.
   */
  public FrameComposePostedToolBar(ApplicationFrameActionList actionList, boolean modify, String itemType)
  {
    super(actionList);
    this.modify = modify;
    this.itemType = itemType;
    // build reads modify and itemType, so it has to run after both assignments. Called before
    // them, it would see the default false and null.
    build();
  }
  
  private void build()
  {
    //
    // add post button
    JComponent post = appActionList.getAction("Post").getToolBarComponent();
    post.setRequestFocusEnabled(true);
    add(post);
    
    //
    // add close button at toolbar
    JComponent closeComponent = appActionList.getAction("Cancel Frame").getToolBarComponent();
    closeComponent.setRequestFocusEnabled(true);
    add(closeComponent);
    
    //
    // add attchment button
    JComponent file = appActionList.getAction("Attach File").getToolBarComponent();
    file.setRequestFocusEnabled(true);
    add(file);
    
    addSeparator();
    
    
    // With modify false and item type "Note", the bar is Post, Cancel, Attach, separator, HTML,
    // Plain. With modify true and type "Task", Next, Previous, a separator, Complete and another
    // separator are placed before HTML.
    if (this.modify)
    {
	    //
	    // open next posted item
	    JComponent next = appActionList.getAction("Open Next").getToolBarComponent();
	    next.setRequestFocusEnabled(true);
	    add(next);
	    
	    //
	    // add open previos posted item
	    JComponent back = appActionList.getAction("Open Previous").getToolBarComponent();
	    back.setRequestFocusEnabled(true);
	    add(back);
	    
	    addSeparator();
    }
    
    //
    // mark task complete
    if (this.itemType.equals("Task"))
    {
    	// The equals test above is case-sensitive, so only the exact string "Task" reaches this
    	// block. Its trailing separator keeps Complete apart from the text-format buttons.
    	JComponent complete = appActionList.getAction("Complete").getToolBarComponent();    	        
    	add(complete);
    	addSeparator();
    }
    
    JComponent htmlComponent = appActionList.getAction("HTML Text").getToolBarComponent();
    htmlComponent.setRequestFocusEnabled(true);
    add(htmlComponent);
    
    JComponent plainComponent = appActionList.getAction("Plain Text").getToolBarComponent();
    plainComponent.setRequestFocusEnabled(true);
    add(plainComponent);
  }
}
