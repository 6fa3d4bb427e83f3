/*
 * Default SendCallback: a failed send shows an error dialog whose message is SENDING_ERROR
 * followed by the engine's resource string for the error code, and a successful send does nothing.
 */
package com.novell.gw.jclient.application.actions.send;

import com.novell.gw.engine.Engine;
import com.novell.gw.engine.SendCallback;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.exceptions.GWException;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class DefaultSendCallbackImpl implements SendCallback
{
	private static Logger logger = Logger.getLogger(DefaultSendCallbackImpl.class);

	public void sendFailed(int errorCode)
	{		
		// The dialog is queued on the Swing event dispatch thread instead of being shown from the
		// calling thread.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				ErrorDialog.processGWException(new GWException(StringResources.SENDING_ERROR
						+ Engine.getInstance().getResourceString(errorCode)));
			}
		});
	}
		
	public void sendSucceeded()
	{
		
	}
}
