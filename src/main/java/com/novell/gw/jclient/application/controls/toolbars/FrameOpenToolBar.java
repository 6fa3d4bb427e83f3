/*
 * Builds the base toolbar for a frame that opens an existing item, and the calendar-item
 * subclasses insert extra buttons into it by position. The constructor calls the private build,
 * which appends four groups split by separators. The groups are close/print/save/delete,
 * next/previous, reply/forward/resend, and font plus three zoom buttons, followed by the HTML and
 * Plain Text toggles. The subclasses assume the first twelve components stay in this order,
 * because they insert at index 12.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.JButton;
import javax.swing.JComponent;

import org.apache.log4j.Logger;

/**
 * FrameOpenToolBar builds toolbar for open frame.
 */
public class FrameOpenToolBar extends ApplicationFrameToolBar
{
  private static Logger logger = Logger.getLogger (FrameOpenToolBar.class);

  
  /**
   * Constructor.
   */
  public FrameOpenToolBar(ApplicationFrameActionList actionList)
  {
    super(actionList);
    
    // build is private, so this call always runs this class's layout even in a subclass. Each
    // subclass then calls its own build from its constructor to insert further buttons.
    build();
  }
  
  private void build()
  {
    //
    // add close button at toolbar
    JComponent closeComponent = appActionList.getAction("Cancel Frame").getToolBarComponent();
    // The label is replaced with the CLOSE string only when the component is a JButton. Any other
    // component type keeps the text the action gave it.
    if ( closeComponent instanceof JButton )
    {
      ((JButton) closeComponent).setText(StringResources.CLOSE);
    }
    closeComponent.setRequestFocusEnabled(true);
    add(closeComponent);
    
    //
    // Add Print button
    JComponent print = appActionList.getAction("Print").getToolBarComponent();
    print.setRequestFocusEnabled(true);
    add(print);
    
    //
    // add Save button
    JComponent save = appActionList.getAction("Save AbstractGWItem").getToolBarComponent();
    save.setRequestFocusEnabled(true);
    add(save);
    
    //
    // add Delete item button
    JComponent deleteItem = appActionList.getAction("Delete Item").getToolBarComponent();
    deleteItem.setRequestFocusEnabled(true);
    add(deleteItem);
    
    // Close, Print, Save and Delete fill indices 0 to 3, and this separator takes index 4.
    addSeparator();
    
    //
    // View next item
    JComponent viewNextItem = appActionList.getAction("Open Next").getToolBarComponent();
    viewNextItem.setRequestFocusEnabled(true);
    add(viewNextItem);
    
    //
    // View previous item
    JComponent viewPriviousItem = appActionList.getAction("Open Previous").getToolBarComponent();
    viewPriviousItem.setRequestFocusEnabled(true);
    add(viewPriviousItem);
    
    // This separator is at index 11 and is the twelfth component. Reply, Forward, Resend and this
    // separator run through index 11.
    addSeparator();    
    
    add(appActionList.getAction("Reply").getToolBarComponent());
    add(appActionList.getAction("Forward").getToolBarComponent());
    
    JComponent resend = appActionList.getAction("Resend").getToolBarComponent();
    resend.setRequestFocusEnabled(true);
    add(resend);    
    
    // This separator is at index 12 and is the position where FrameOpenCalendarItemToolBar
    // inserts. Adding or removing any component before this point moves where those calendar
    // buttons appear.
    addSeparator();
    
    // Font and the three text-zoom buttons form the viewing group. In calendar subclasses they are
    // pushed right by the inserted components.
    JComponent fontComponent = appActionList.getAction("font").getToolBarComponent();
    fontComponent.setRequestFocusEnabled(true);
    add(fontComponent);
    
    JComponent incrComponent = appActionList.getAction("zoomInText").getToolBarComponent();
    incrComponent.setRequestFocusEnabled(true);
    add(incrComponent);
    
    JComponent normComponent = appActionList.getAction("zoomResetText").getToolBarComponent();
    normComponent.setRequestFocusEnabled(true);
    add(normComponent);
    
    JComponent decrComponent = appActionList.getAction("zoomOutText").getToolBarComponent();
    decrComponent.setRequestFocusEnabled(true);
    add(decrComponent);
    
    addSeparator();    
    
    JComponent htmlComponent = appActionList.getAction("HTML Text").getToolBarComponent();
    htmlComponent.setRequestFocusEnabled(true);
    add(htmlComponent);
    
    JComponent plainComponent = appActionList.getAction("Plain Text").getToolBarComponent();
    plainComponent.setRequestFocusEnabled(true);
    add(plainComponent);
    
  }
}
