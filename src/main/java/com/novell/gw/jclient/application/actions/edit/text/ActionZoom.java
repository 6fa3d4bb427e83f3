package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.actions.item.AbstractGWItemAction;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * <p>ActionZoom</p>
 */
public abstract class ActionZoom extends AbstractGWItemAction
{
	private static Logger logger = Logger.getLogger(ActionZoom.class);

	/**
	 * ActionZoom constructor
	 *
	 * @param alist ActionList
	 */
	public ActionZoom(ActionList alist, AppActionModel actionModel)
	{
		super(alist, actionModel);
	}

	protected void performAction(ActionEvent actionEvent)
	{
		// 1230 = zoom in, 1240 = zoom out
		Command command = new Command(isZoomIn() ? 1230 : 1240);
		// The controller performs the zoom; this action only sends the command code.
		getController().processCommand(command);
	}
	
	/**
	 * Check zoom in or zoom out based on the implementer
	 * of this method.
	 * @return if performing zoom in, return true.
	 * 	       if performing zoom out, return false
	 */
	protected abstract boolean isZoomIn();

	/**
	 * Zoom action doesn't require any specific selection hence
	 * always returning true.
	 */
	protected boolean checkEnableOnSelect()
	{
		return true;
	}
}
