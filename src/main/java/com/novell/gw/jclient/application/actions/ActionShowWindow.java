package com.novell.gw.jclient.application.actions;

import com.syreren.ApplicationFrame;
import com.syreren.utils.UIUtils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Window menu entry that brings one open frame, named by its title, to the front.
 */
public class ActionShowWindow extends AbstractAction
{
	private ApplicationFrame showFrame;

	public ActionShowWindow(ApplicationFrame showFrame)
	{
		super(showFrame.getTitle());
		this.showFrame = showFrame;
	}

	public ApplicationFrame getShowFrame()
	{
		return showFrame;
	}

	public void actionPerformed(ActionEvent e)
	{
		// A minimized frame is restored before it is brought forward.
		UIUtils.restoreFrameState(showFrame);
		showFrame.toFront();
	}
}
