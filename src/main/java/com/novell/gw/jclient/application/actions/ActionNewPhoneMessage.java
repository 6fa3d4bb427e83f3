/*
 * Opens a compose window for a new phone message. performAction checks recipients, composes a
 * PhoneItem through the user's command manager, wraps it in a FrameComposePhone and passes
 * recipients to it with sendRecipients. It then shows the frame and sends NEW_WINDOW_CREATED to
 * the frame's controller. A GWCommandException is logged and shown through ErrorDialog, and no
 * window is opened. Unlike the mail action, no predefined subject, message or attachments are
 * applied.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.compose.FrameComposePhone;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.PhoneItem;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/**
 * This action creates and open a new (unsent) Phone Item
 */
public class ActionNewPhoneMessage extends AbstractAddressBookAction
{
	private static Logger logger = Logger.getLogger(ActionNewPhoneMessage.class);
	
	public ActionNewPhoneMessage( ApplicationFrameActionList actionList )
	{
        super( actionList, new AppActionModel("New Phone Message", StringResources.ACTION_PHONE, ImageResources.ICON_ACT_NEW_PHONEMESSAGE) );
        // The modifier is 1 added to OS.getMetaKey(); in java.awt.event.InputEvent, 1 is
        // SHIFT_MASK, so provided the meta key lacks that bit, the shortcut is Shift plus the meta
        // key with P.
        appActionModel.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_P, 1+OS.getMetaKey() ) );		
	}

    protected void performAction(ActionEvent e)
	{
		// When the recipient check fails, the action ends without composing an item or opening a
		// frame.
		if (!validateRecipients()) {
            return;
        }

		try
		{
            AbstractItem phoneItem = GWCommandManager.getInstance(getUserGuid()).composeNewItem(PhoneItem.class);
            FrameCompose phoneFrame = new FrameComposePhone(phoneItem,GWClient.getApplication(),true, getUserGuid());

            sendRecipients(phoneFrame);
			// The frame is shown before command NEW_WINDOW_CREATED reaches its controller.
			phoneFrame.showMe();
            GlobalCommand command = new GlobalCommand(Commands.NEW_WINDOW_CREATED,phoneFrame);
            phoneFrame.getController().processCommand( command );
		}
		catch( GWCommandException ex )
		{
			logger.error(ex, ex);
			ErrorDialog.processGWException( ex );
		}
	}

	 protected boolean checkAccess()
	 {
	     // Returns the current data store's access check for this user's guid, with the fixed
	     // arguments shown.
	     return GWCommandManager.getInstance(getUserGuid()).getCurrentDataStore().checkAccess(1,16,0);
	 }
}
