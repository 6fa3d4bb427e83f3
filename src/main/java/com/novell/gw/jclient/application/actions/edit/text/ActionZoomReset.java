package com.novell.gw.jclient.application.actions.edit.text;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.actions.item.AbstractGWItemAction;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * <p>ActionZoomReset</p>
 */
public class ActionZoomReset extends AbstractGWItemAction
{
	/**
	 * ActionZoomReset constructor
	 *
	 * @param alist ActionList
	 */
	public ActionZoomReset(ActionList alist)
	{	
		// Unlike zoom in and zoom out, no accelerator is set here.
		super(alist, new AppActionModel("zoomResetText", StringResources.RESET_TO_DEFAULT, ImageResources.ACT_ZOOM_RESET));
	}

	protected void performAction(ActionEvent actionEvent)
	{
		Command command = new Command(Commands.ZOOM_RESET_PERFORMED);
		// Code ZOOM_RESET_PERFORMED is outside the two codes ActionZoom can send, so this class extends
		// AbstractGWItemAction directly.
		getController().processCommand(command);
	}

	protected boolean checkEnableOnSelect()
	{
		// Enabled regardless of the current selection, like ActionZoom.
		return true;
	}
}
