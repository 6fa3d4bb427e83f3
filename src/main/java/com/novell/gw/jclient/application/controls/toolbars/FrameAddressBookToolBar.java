/*
 * Builds the address book frame toolbar from the frame's action list. It holds a New popup for
 * creating contacts, resources, organizations and groups, then the details and remove buttons. An
 * Action popup for sending mail, appointments, tasks and notes comes last.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.AbstractPopupPane;
import com.syreren.components.customizedbutton.listpopuppane.ListPopupPane;
import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

public class FrameAddressBookToolBar extends ApplicationFrameToolBar {
	
	private static Logger logger = Logger
			.getLogger(FrameAddressBookToolBar.class);

	
	public FrameAddressBookToolBar(ApplicationFrameActionList appActionList) {
		super(appActionList);
		build ();
	}

	
	private void build ()
	{
		// Each popup pane is built from a main action and a label, then filled with further
		// actions under their own labels before it is added.
		AbstractPopupPane popupPane = new ListPopupPane (appActionList.getAction ("Add Directory Entry"), StringResources.NEW);
		popupPane.addAction (appActionList.getAction ("New Contact"), StringResources.CONTACT);
		popupPane.addAction (appActionList.getAction ("New Resource"), StringResources.RESOURCE);
		popupPane.addAction (appActionList.getAction ("New Organization"), StringResources.ORGANIZATION);
		popupPane.addAction (appActionList.getAction ("New Group"), StringResources.GROUP);
		add (popupPane);
		add (appActionList.getAction ("Directory Entry Details").getToolBarComponent ());
		add (appActionList.getAction ("Remove Directory Entry").getToolBarComponent ());
		// New Mail serves both as this pane's main action and as its first entry.
		AbstractPopupPane newActionPopupPane = new ListPopupPane (appActionList.getAction ("New Mail"), StringResources.ACTION);
		newActionPopupPane.addAction (appActionList.getAction ("New Mail"), StringResources.SEND_MAIL);
		newActionPopupPane.addAction (appActionList.getAction ("New Appointment"), StringResources.SEND_APPOINTMENT);
		newActionPopupPane.addAction (appActionList.getAction ("New Task"), StringResources.SEND_TASK);
		newActionPopupPane.addAction (appActionList.getAction ("New Reminder Note"), StringResources.SEND_NOTE);
		add (newActionPopupPane);
	}

	
}
