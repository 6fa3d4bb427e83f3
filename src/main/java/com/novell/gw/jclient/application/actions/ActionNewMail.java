/*
 * Opens a compose window for a new mail item, optionally pre-filled with recipients, subject,
 * message and attachments. Callers store these values through the setters; performAction then
 * checks recipients, composes a new MailItem through the user's command manager, wraps it in a
 * FrameComposeMail, passes recipients on with sendRecipients and copies the non-null stored values
 * into the frame's edit panel. The stored values last for one run only: they are cleared after
 * use, after a failed recipient check and after a GWCommandException, so the setters must be
 * called again before each run.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.components.customizedbutton.AbstractPopupPane;
import com.syreren.components.customizedbutton.listpopuppane.ListPopupPane;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.itemedit.ItemEditPanel;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.compose.FrameComposeMail;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MailItem;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/**
 * This action creates and open a new (unsent) mail item
 */
public class ActionNewMail extends AbstractAddressBookAction
{
	private static Logger logger = Logger.getLogger(ActionNewMail.class);
	/**
	 * These six fields stay null unless their setter is called, and a null field is simply not
	 * applied to the new frame.
	 */
	private List toRecipients;
	private List ccRecipients;
	private List bcRecipients;
	private String subject;
	private String message;
	private List attachments;
	
	public ActionNewMail( ActionList actionList )
	{
		super( actionList, new AppActionModel("New Mail", StringResources.ACTION_MAIL, StringResources.ACTION_MAIL_TOOLTIP, ImageResources.ICON_ACT_NEW_MAIL) );
		// The shortcut is M together with the platform meta key that OS.getMetaKey() supplies.
		appActionModel.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_M, OS.getMetaKey() ) );
	}
	
	public void setToRecipients(List recipients)
	{
		toRecipients=recipients;
	}
	
	public void setCCRecipients(List recipients)
	{
		ccRecipients=recipients;
	}
	
	public void setBCRecipients(List recipients)
	{
		bcRecipients=recipients;
	}
	
	public void setSubject(String subj)
	{
		subject=subj;
	}
	
	public void setMessage(String msg)
	{
		message=msg;
	}
	
	public void setAttachments(List attachs)
	{
		attachments=attachs;
	}
	
	protected void performAction(ActionEvent e)
	{
		// A failed recipient check clears the predefined fields before returning, so they do not
		// carry over to the next invocation.
		if (!validateRecipients()) {
            cleanPredefinedFields();
            return;
        }
       
        try
        {
            // If composing throws, the catch below runs and the predefined fields are likewise
            // cleared there.
            AbstractItem mailItem = GWCommandManager.getInstance(getUserGuid()).composeNewItem(MailItem.class);
            FrameCompose mailFrame = new FrameComposeMail(mailItem,GWClient.getApplication(),true, getUserGuid());
        	// The isSendingFromAddressBook flag comes from the base class and is handed to the
        	// frame's edit panel.
        	mailFrame.getItemEdit().setSendingFromAddressBook( isSendingFromAddressBook );
        
            // The inherited sendRecipients runs before applyPredefinedFields, so any stored
            // recipient lists are set after whatever it placed in the frame.
            sendRecipients(mailFrame);
        
            //Apply predefined fields to the new frame before its display
            applyPredefinedFields(mailFrame.getItemEdit());
        
            //Clean predefined fields before leaving
            cleanPredefinedFields();        
            
            // The frame is shown before command NEW_WINDOW_CREATED is dispatched to its controller.
            mailFrame.showMe();
            GlobalCommand command = new GlobalCommand(Commands.NEW_WINDOW_CREATED,mailFrame);       
            mailFrame.getController().processCommand( command );
        }
        catch( GWCommandException ex )
        {
            cleanPredefinedFields();
            logger.error(ex, ex);
            ErrorDialog.processGWException( ex );
        }
    }
	
	/**
	 * Resets all six stored values to null, so values set for one run never reach a later one.
	 */
	private void cleanPredefinedFields()
	{
		toRecipients=null;
		ccRecipients=null;
		bcRecipients=null;
		subject=null;;
		message=null;
		attachments=null;
	}
	
	/**
	 * Copies each stored value that is not null into the panel and skips the rest, leaving those
	 * parts of the panel as they were. Attachments go through addFileAttachments rather than a
	 * setter.
	 */
	private void applyPredefinedFields(ItemEditPanel panel)
	{
		if(toRecipients!=null)
		{
			panel.setTo(toRecipients);
		}
		if(ccRecipients!=null)
		{
			panel.setCC(ccRecipients);
		}
		if(bcRecipients!=null)
		{
			panel.setBC(bcRecipients);
		}
		if(subject!=null)
		{
			panel.setSubject(subject);
		}
		if(message!=null)
		{
			panel.setMessage(message);
		}
		if(attachments!=null)
		{
			panel.addFileAttachments(attachments);
		}
	}
	
	 /**
	  * Builds the toolbar popup: the action registered as "Posted Mail" first, then a separator,
	  * then the action registered as "New Mail" with the MAIL label.
	  */
	 public JComponent getToolBarComponent()
    {
        AbstractPopupPane button = new ListPopupPane( this, StringResources.NEW_MAIL );
        button.addAction(getActionList().getAction("Posted Mail"));
        button.addSeparator();
        button.addAction( getActionList().getAction("New Mail"), StringResources.MAIL );
        return button;
    }

	 /**
	  * Returns the current data store's access check for this user's guid, with the fixed
	  * arguments shown.
	  */
	 protected boolean checkAccess()
	 {
	     return GWCommandManager.getInstance(getUserGuid()).getCurrentDataStore().checkAccess(1,1,0);
	 }
}
