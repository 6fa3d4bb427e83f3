/*
 * Base for Swing actions that act on a single recipient. Subclasses get a display name and the
 * application frame when built, and setRecipient must be called before the action fires because
 * their actionPerformed reads recipient.
 */
package com.novell.gw.jclient.application.controls.itemview.actions;

import com.syreren.ApplicationFrame;
import com.novell.gw.ab.Recipient;

import javax.swing.AbstractAction;

public abstract class AbstractRecipientAction
	extends AbstractAction
{
	/**
	 * May be null; ActionCopyRecipient passes null because it opens no window.
	 */
	protected ApplicationFrame applicationFrame;
	protected Recipient recipient;
	   
	protected AbstractRecipientAction(String name, ApplicationFrame applicationFrame)
	{
		super(name);
		this.applicationFrame = applicationFrame;
	}

	public void setRecipient(Recipient recipient)
	{
		this.recipient = recipient;
	}

}
