/*
 * Zoom-out variant of ActionZoom: isZoomIn returns false, so the inherited performAction sends
 * command 1240 to the controller.
 */
package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * <p>ActionZoomOut</p>
 */
public class ActionZoomOut extends ActionZoom
{
	/**
	 * ActionZoomOut constructor
	 *
	 * @param alist ActionList
	 */
	public ActionZoomOut(ActionList alist)
	{	
		super(alist, new AppActionModel( "zoomOutText", StringResources.SMALLER_FONT_SIZE, ImageResources.ACT_ZOOM_OUT ));
		// Bound to Alt with the Down arrow, paired with Alt and Up on ActionZoomIn.
		appActionModel.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_DOWN, KeyEvent.ALT_MASK ) );
	}

	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.application.actions.edit.text.ActionZoom#isZoomIn()
	 */
	protected boolean isZoomIn()
	{
		return false;
	}
}
