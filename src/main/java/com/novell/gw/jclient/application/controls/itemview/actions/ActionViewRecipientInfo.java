/*
 * Shows address-book details for the recipient, matched by email address. If the engine lookup
 * throws, it only logs the error, and no dialog is shown.
 */
package com.novell.gw.jclient.application.controls.itemview.actions;

import com.syreren.ApplicationFrame;
import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.Contact;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.ContactDetailsDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.event.ActionEvent;

public class ActionViewRecipientInfo
	extends AbstractRecipientAction
{
	private static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(ActionViewRecipientInfo.class);

	public ActionViewRecipientInfo(ApplicationFrame applicationFrame)
	{
		super(StringResources.INFORMATION, applicationFrame);
	}

	public void actionPerformed(ActionEvent e)
	{
		Addressable addressable = recipient.getAddressable();

		try 
		{
			// Whatever the lookup returns is handed on to the dialog unchanged.
			Contact contact = EngineCommandManager.getAddressBookManager().findContactByEmail(addressable.getEmailAddress());
			// Inside the try block, so an EngineException skips the dialog entirely.
			ContactDetailsDialog.createContactDetailsDialog(applicationFrame, contact).showMe();
		}
		catch (EngineException engineException)
		{
			logger.error(engineException);
			logger.debug(engineException, engineException);
		}
	}

}
