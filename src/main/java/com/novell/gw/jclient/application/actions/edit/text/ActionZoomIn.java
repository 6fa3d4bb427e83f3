/*
 * Zoom-in variant of ActionZoom: isZoomIn returns true, so the inherited performAction sends
 * command 1230 to the controller.
 */
package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * <p>ActionZoomIn</p>
 */
public class ActionZoomIn extends ActionZoom
{
	/**
	 * ActionZoomIn constructor
	 *
	 * @param alist ActionList
	 */
	public ActionZoomIn(ActionList alist)
	{	
		super(alist, new AppActionModel( "zoomInText", StringResources.LARGER_FONT_SIZE, ImageResources.ACT_ZOOM_IN ));
		// Bound to Alt with the Up arrow, the mirror of Alt with Down used by ActionZoomOut.
		appActionModel.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_UP, KeyEvent.ALT_MASK ) );
	}

	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.application.actions.edit.text.ActionZoom#isZoomIn()
	 */
	protected boolean isZoomIn()
	{
		return true;
	}
}
