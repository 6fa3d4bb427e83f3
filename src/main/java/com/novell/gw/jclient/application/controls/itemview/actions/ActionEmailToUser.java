/*
 * Starts a new mail addressed to one recipient by borrowing the application's shared "New Mail"
 * action. setRecipient also relabels the menu item with that recipient's name.
 */
package com.novell.gw.jclient.application.controls.itemview.actions;

import com.syreren.ApplicationFrame;
import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.application.actions.ActionNewMail;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

public class ActionEmailToUser
	extends AbstractRecipientAction
{
	public ActionEmailToUser(ApplicationFrame applicationFrame)
	{
		super(StringResources.EMAIL_TO, applicationFrame);
	}

	public void actionPerformed(ActionEvent e)
	{
		List list = new ArrayList();
		list.add(recipient);

		// Looked up by its name in the frame's action list; the cast requires the registered
		// action to be an ActionNewMail.
		ActionNewMail action = (ActionNewMail)applicationFrame.getAppActionList().getAction("New Mail");
		action.setToRecipients(list);
		action.actionPerformed(e);
		// The To list is reset after firing, so a later plain "New Mail" does not inherit this
		// recipient.
		action.setToRecipients(null);
	}

	public void setRecipient(Recipient recipient)
	{
		// Must run first, because the label below reads this.recipient. For display name X the
		// label becomes EMAIL_TO + " " + X.
		super.setRecipient(recipient);
		putValue(Action.NAME, new StringBuffer().append(StringResources.EMAIL_TO).append(' ').append(this.recipient.getAddressable().getDisplayName()).toString());
	}
}
