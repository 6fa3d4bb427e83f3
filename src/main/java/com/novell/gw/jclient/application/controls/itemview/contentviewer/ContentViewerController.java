/*
 * MVC controller for the content viewer that only passes its view and parent on to MVCController,
 * with no command handling of its own.
 */
package com.novell.gw.jclient.application.controls.itemview.contentviewer;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

public class ContentViewerController
	extends MVCController
{
	private static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(ContentViewerController.class);

	public ContentViewerController(MVCView view, MVCController parent)
	{
		super(view, parent);
	}
}
