/*
 * Opens the contact details dialog for the clicked recipient. It first looks up the address-book
 * contact with the same email address and shows that. If the lookup throws, it logs the error and
 * falls back to the recipient's own addressable, so a dialog still opens.
 */
package com.novell.gw.jclient.application.controls.itemview.actions;

import com.syreren.ApplicationFrame;
import com.novell.gw.ab.Addressable;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.ContactDetailsDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.event.ActionEvent;

public class ActionAddToFrequentContacts
	extends AbstractRecipientAction
{
	private static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(ActionAddToFrequentContacts.class);

	public ActionAddToFrequentContacts(ApplicationFrame applicationFrame)
	{
		super(StringResources.ADD_TO_FREQUENT_CONTACTS, applicationFrame);
	}

	public void actionPerformed(ActionEvent e)
	{
		Addressable addressable = recipient.getAddressable();

		try 
		{
			// This replaces the recipient's addressable with the stored contact. On
			// EngineException the assignment is skipped and the original value is kept.
			addressable = EngineCommandManager.getAddressBookManager().findContactByEmail(addressable.getEmailAddress());
		}
		catch (EngineException engineException)
		{
			logger.error(engineException);
			logger.debug(engineException, engineException);
		}
		// Runs after the try block, so it executes whether or not the lookup succeeded.
		ContactDetailsDialog.createContactDetailsDialog(applicationFrame, addressable).showMe();
	}

}
