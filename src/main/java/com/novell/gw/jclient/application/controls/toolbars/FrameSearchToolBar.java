/*
 * Builds the toolbar for the search frame, using the same action list as the other frames. The
 * constructor calls build, which appends properties, print and save, then Open Item, then
 * reply/forward/resend, then accept/decline/delegate, and finally Complete. Separators split the
 * groups.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ApplicationFrameActionList;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

/**
 * FrameSearchToolBar builds toolbar for search frame.
 */
public class FrameSearchToolBar extends ApplicationFrameToolBar
{
  private static Logger logger = Logger.getLogger (FrameSearchToolBar.class);

  /**
   * Constructor.
   */
  public FrameSearchToolBar(ApplicationFrameActionList actionList)
  {
    super(actionList);
    build();
  }
  
  private void build()
  {
    //
    // add Properties button
    JComponent properties = appActionList.getAction("AbstractGWItem Properties").getToolBarComponent();
    properties.setRequestFocusEnabled(true);
    add(properties);
    
    //
    // add Print button
    add(appActionList.getAction("Print").getToolBarComponent());
    
    //
    // add save button
    JComponent save = appActionList.getAction("Save AbstractGWItem").getToolBarComponent();
    save.setRequestFocusEnabled(true);
    add(save);    
    
    addSeparator();

    JComponent open = appActionList.getAction("Open Item").getToolBarComponent();
    // Unlike the other buttons here, Open Item does not request focus when clicked, so keyboard
    // focus stays where it was, such as a results list.
    open.setRequestFocusEnabled(false);
    add(open);
    
    // This separator splits item viewing from the messaging actions that follow.
    addSeparator();
    
    add(appActionList.getAction("Reply").getToolBarComponent());
    add(appActionList.getAction("Forward").getToolBarComponent());
    
    JComponent resend = appActionList.getAction("Resend").getToolBarComponent();
    resend.setRequestFocusEnabled(true);
    add(resend);    
    
    // The calendar responses Accept, Decline and Delegate form their own group, with Complete
    // after the final separator.
    addSeparator();
    
    add(appActionList.getAction("Accept").getToolBarComponent());
    add(appActionList.getAction("Decline").getToolBarComponent());
    
    JComponent delegate = appActionList.getAction("Delegate").getToolBarComponent();
    delegate.setRequestFocusEnabled(true);
    add(delegate);
    
    addSeparator();
    
    JComponent complete = appActionList.getAction("Complete").getToolBarComponent();
    complete.setRequestFocusEnabled(true);
    add(complete);
    
  }
}
