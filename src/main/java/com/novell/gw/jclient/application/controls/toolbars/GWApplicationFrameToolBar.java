/*
 * Builds the main application toolbar. The constructor calls build and then sets the component
 * orientation from UIUtils. build adds address book and properties, print, search, the New item
 * group (mail, appointment, task, reminder note, phone message), quick viewer and calendar, with
 * separators between the groups. The Send/Retrive button is added only when the engine mode read
 * during construction equals 6. Print and Search come through the nested getActionList() lookup,
 * while every other action is looked up on appActionList directly.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

public class GWApplicationFrameToolBar extends ApplicationFrameToolBar
{
	private static Logger logger = Logger.getLogger (GWApplicationFrameToolBar.class);
	
	public GWApplicationFrameToolBar(ActionList actionList)
	{
		super(actionList);
		
		build();
		
		// The orientation is applied after build has filled the bar. It comes from the same
		// UIUtils call that GWToolBar uses.
		setComponentOrientation(UIUtils.getComponentOrientation());
	}

	private void build()
	{
    //
    // Add addressBook button
    JComponent viewContacts = appActionList.getAction("View Address Book").getToolBarComponent();
    viewContacts.setRequestFocusEnabled(true);
    add(viewContacts);
    //
    // View properties of the selected item
    JComponent properties = appActionList.getAction("AbstractGWItem Properties").getToolBarComponent();
    properties.setRequestFocusEnabled(true);
    add(properties);
    
    addSeparator();
    
    //
    // Print selected item
    add(appActionList.getActionList().getAction("Print without confirmation").getToolBarComponent());
    addSeparator();
    //
    // Search
    JComponent searchComponent = appActionList.getActionList().getAction("Search").getToolBarComponent();
    searchComponent.setRequestFocusEnabled(true);
    add(searchComponent);
    
    addSeparator();
    
    //
    // Open Compose window
    add(appActionList.getAction("New Mail").getToolBarComponent());
    
	// New Appointment and New Task are added without changing their focus setting, unlike the
	// reminder and phone-message buttons that follow.
	add(appActionList.getAction("New Appointment").getToolBarComponent());
	add(appActionList.getAction("New Task").getToolBarComponent());
	
    JComponent reminder = appActionList.getAction("New Reminder Note").getToolBarComponent();
    reminder.setRequestFocusEnabled(true);
    add(reminder);

    JComponent phoneMsg = appActionList.getAction("New Phone Message").getToolBarComponent();
    phoneMsg.setRequestFocusEnabled(true);
    add(phoneMsg);

    addSeparator();
    //
    // Open quick viewer
    JComponent quickViwer = appActionList.getAction("QuickViewer").getToolBarComponent();
    quickViwer.setRequestFocusEnabled(true);
    add(quickViwer);

    addSeparator();
    
    //
    // View calendar
    JComponent calendar = appActionList.getAction("View Calendar").getToolBarComponent();
    calendar.setRequestFocusEnabled(true);
    add(calendar);
    
    // The mode is checked once, while the toolbar is built. If the mode changes later, the sync
    // button is neither added nor removed, and when it is added its separator comes with it.
    if (EngineCommandManager.getCurrentMode() == 6)
    {
	    addSeparator();

      //
	    // Synchronize button. Engine online/offline works.
	    JComponent sendreceive = appActionList.getAction("Send/Retrive").getToolBarComponent();
	    sendreceive.setRequestFocusEnabled(true);
	    add(sendreceive);
    }
	}
}
