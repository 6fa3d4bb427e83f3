/*
 * Builds the item-operations toolbar. The constructor passes the action list to the superclass and
 * calls build. build appends Delete Item, then reply/forward/resend, then accept/decline/delegate,
 * then Complete, and finally Open Item, with a separator between each group. Accept and Decline
 * are looked up through the nested getActionList(), while the other actions are looked up on
 * appActionList directly.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

/**
 * ItemOperationsToolBar builds toolbar for item operations.
 */
public class ItemOperationsToolBar extends ApplicationFrameToolBar
{
  private static Logger logger = Logger.getLogger (ItemOperationsToolBar.class);

  
  /**
   * Constructor.
   */
  public ItemOperationsToolBar(ActionList actionList)
  {
    super(actionList);
    build();
  }
  
  private void build()
  {
  	// Delete Item stands alone at the left edge, followed by a separator.
  	add(appActionList.getAction("Delete Item").getToolBarComponent());
    
  	addSeparator();
  	
    add(appActionList.getAction("Reply").getToolBarComponent());
    add(appActionList.getAction("Forward").getToolBarComponent());
    
    JComponent resend = appActionList.getAction("Resend").getToolBarComponent();
    resend.setRequestFocusEnabled(true);
    add(resend);    
    
    addSeparator();
    
    // These two actions come from the nested action list, unlike the neighbouring Delegate lookup.
    add(appActionList.getActionList().getAction("Accept").getToolBarComponent());
    add(appActionList.getActionList().getAction("Decline").getToolBarComponent());
    
    JComponent delegate = appActionList.getAction("Delegate").getToolBarComponent();
    delegate.setRequestFocusEnabled(true);
    add(delegate);
    
    addSeparator();
    
    JComponent complete = appActionList.getAction("Complete").getToolBarComponent();
    complete.setRequestFocusEnabled(true);
    add(complete);
    
    addSeparator();
    
    //
    // Open item
    JComponent open = appActionList.getAction("Open Item").getToolBarComponent();
    // Open Item is placed last and, unlike on the search toolbar, it may take focus when clicked.
    open.setRequestFocusEnabled(true);
    add(open);
    
  }
}
