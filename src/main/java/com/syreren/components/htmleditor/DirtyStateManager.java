/*
 * Holds two dirty flags for a composition and reports each change of the main flag to the MVC
 * controller as a DIRTY_COMPOSITION command. The HTML flag can only be true while the main flag is
 * true, and clearDirtyState resets both.
 */
package com.syreren.components.htmleditor;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;

import org.apache.log4j.Logger;

public class DirtyStateManager
{
	private static Logger logger;
	private boolean isDirty;
	private MVCController controller;
	private boolean isDirtyHTML;

	public DirtyStateManager(
		MVCController controller)
	{
		isDirty = false;
		isDirtyHTML = false;
		this.controller = controller;
	}

	public boolean isDirty()
	{
		return isDirty;
	}

	public boolean isDirtyHTML()
	{
		return isDirtyHTML;
	}

	/**
	 * Command DIRTY_COMPOSITION is sent only when the dirty flag actually changes, and it carries the new value.
	 */
	public synchronized void setDirty(
		boolean isDirty,
		boolean isDirtyHTML)
	{
		if (this.isDirty != isDirty)
		{
			this.isDirty = isDirty;
			Command c = new Command(Commands.DIRTY_COMPOSITION,
				Boolean.valueOf(this.isDirty));
			controller.processCommand(c);
		}
		// Uses the parameter, not the field, so setDirty(false, true) leaves isDirtyHTML false
		// even though HTML was reported dirty.
		this.isDirtyHTML = isDirtyHTML && isDirty;
	}

	public void clearDirtyState()
	{
		setDirty(false, false);
	}

	public MVCController getController()
	{
		return controller;
	}

	static 
	{
		logger = Logger.getLogger(DirtyStateManager.class);
	}
}
