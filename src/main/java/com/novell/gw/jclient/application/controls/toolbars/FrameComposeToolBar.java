/*
 * Builds the toolbar for a compose frame that sends items, with a fixed layout and no constructor
 * options. The constructor passes the action list to the superclass and then calls build. build
 * adds Send, Cancel Frame, View Addresses, Attach File and Save Draft, then a separator, then the
 * HTML Text and Plain Text format buttons.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ApplicationFrameActionList;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

/**
 * FrameComposeToolBar builds toolbar for compose frame.
 */
public class FrameComposeToolBar extends ApplicationFrameToolBar
{
  private static Logger logger = Logger.getLogger (FrameComposeToolBar.class);

  /**
   * Constructor.
   */
  public FrameComposeToolBar(ApplicationFrameActionList actionList)
  {
    super(actionList);
    // build uses the inherited appActionList, so it runs only after super has received the action
    // list.
    build();
  }
  
  private void build()
  {
    //
    // add send button
    JComponent send = appActionList.getAction("Send").getToolBarComponent();
    // Each button is allowed to request focus, so a mouse click moves keyboard focus onto it.
    send.setRequestFocusEnabled(true);
    add(send);
    
    //
    // add close button at toolbar
    JComponent closeComponent = appActionList.getAction("Cancel Frame").getToolBarComponent();
    closeComponent.setRequestFocusEnabled(true);
    add(closeComponent);
    
    //
    // add address button
    JComponent addressComponent = appActionList.getAction("View Addresses").getToolBarComponent();
    addressComponent.setRequestFocusEnabled(true);
    add(addressComponent);
    
    //
    // add attchment button
    JComponent file = appActionList.getAction("Attach File").getToolBarComponent();
    file.setRequestFocusEnabled(true);
    add(file);

    //
    // add save button
    JComponent save = appActionList.getAction("Save Draft").getToolBarComponent();
    save.setRequestFocusEnabled(true);
    add(save);
    
    // This separator splits the action buttons from the two text-format toggles that close the
    // bar.
    addSeparator();
    
    JComponent htmlComponent = appActionList.getAction("HTML Text").getToolBarComponent();
    htmlComponent.setRequestFocusEnabled(true);
    add(htmlComponent);
    
    JComponent plainComponent = appActionList.getAction("Plain Text").getToolBarComponent();
    plainComponent.setRequestFocusEnabled(true);
    add(plainComponent);
  }
}
