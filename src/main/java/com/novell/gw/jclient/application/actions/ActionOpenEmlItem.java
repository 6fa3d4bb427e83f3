/*
 * Opens the GroupWise item that an .eml file was saved from. The File in the MVC model is parsed
 * as a MIME message, and the item id is read from the MailSerializer header. That id is looked up
 * through the current user's command manager, and the item it finds is opened over the main frame.
 * If the header is absent, or the lookup finds nothing, a warning is shown instead. Lookup
 * failures and file or parse failures are logged and reported in error dialogs.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.Application;
import com.syreren.ApplicationFrame;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.store.mail.MailSerializer;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * Opens the item an .eml file (the MVC model, a File) was saved from. The file names its item by
 * the header MailSerializer writes; the item is looked up in the current store and opened.
 */
public class ActionOpenEmlItem extends AppAction
{
	private static Logger logger = Logger.getLogger(ActionOpenEmlItem.class);

	public ActionOpenEmlItem(ActionList actionList)
	{
		super(actionList, new AppActionModel("open eml item", StringResources.ACTION_OPEN));
	}

	protected void performAction(ActionEvent e)
	{
		ApplicationFrame mainFrame = Application.getGWMainAppFrame();
		try
		{
			AbstractItem item = null;
			// JavaMail's getHeader returns null when the header is absent. When the header appears
			// more than once, only its first value is used.
			String[] gid = readMessage((File) getMVCModel()).getHeader(MailSerializer.GW_ITEM_ID);
			if (gid != null)
				item = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).find(gid[0]);
			// A null item covers two cases: a file without the header, and an id that no longer
			// matches any item in the store.
			if (item == null)
			{
				JOptionPane.showMessageDialog(mainFrame, StringResources.NO_ITEMS_WERE_FOUND,
						StringResources.GROUPWISE_CLIENT, JOptionPane.WARNING_MESSAGE);
				return;
			}
			MessageUtils.doOpenItem(new ItemDescription(item), false, mainFrame, mainFrame.getController());
		}
		catch (GWCommandException ex)
		{
			logger.error(ex, ex);
			// A command failure from the lookup goes to the GroupWise-specific error handler.
			ErrorDialog.processGWException(ex, mainFrame);
		}
		catch (IOException | MessagingException ex)
		{
			logger.error(ex, ex);
			// A failure to read or parse the file is shown through the generic throwable handler.
			ErrorDialog.processThrowable(ex, mainFrame);
		}
	}

	/**
	 * The MimeMessage constructor parses the whole stream before it returns, so the stream can be
	 * closed in finally. A default session with empty properties is enough, because the message is
	 * only parsed and never sent.
	 */
	private static MimeMessage readMessage(File emlFile) throws IOException, MessagingException
	{
		InputStream in = new FileInputStream(emlFile);
		try
		{
			return new MimeMessage(Session.getDefaultInstance(new Properties(), null), in);
		}
		finally
		{
			in.close();
		}
	}
}
