package com.novell.gw.jclient.application.actions.send;

import com.syreren.Application;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;

import javax.swing.SwingUtilities;

/**
 * Callback of sending or posting from a compose frame, which is hidden while the engine sends:
 * on success the frame is closed, on failure it is shown again with the error.
 */
public class SendCallbackImpl extends DefaultSendCallbackImpl
{
	private final FrameCompose frame;

	/**
	 * Set by either outcome. The caller reads it right after the send call, to leave the frame
	 * alone when the engine answered at once.
	 */
	private volatile boolean wasCalled = false;

	public SendCallbackImpl(FrameCompose frame)
	{
		this.frame = frame;
	}

	public boolean isWasCalled()
	{
		return wasCalled;
	}

	public void sendFailed(int errorCode)
	{
		wasCalled = true;
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				frame.setVisible(true);
			}
		});
		super.sendFailed(errorCode);
	}

	public void sendSucceeded()
	{
		wasCalled = true;
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				// Sent, so nothing is left to save on closing.
				frame.clearDirtyState();
				Application.disposeFrame(frame);
			}
		});
	}
}
