/*
 * Controller for a StaticCalendarItemPanel, created by the panel's constructor with the panel as
 * its view. When initialised, it registers one listener for GWITEM_SELECTED on the frame level of
 * its own level. Each such event only repaints the panel, so label selection is redrawn.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

public class StaticCalendarItemPanelController extends MVCController
{
	/** Logger of this class */
	private static Logger logger = Logger.getLogger(StaticCalendarItemPanelController.class);

	public StaticCalendarItemPanelController(MVCView view, MVCController controller)
	{
		super(view, controller);
	}

	protected void initListeners() 
	{
		Level level = LevelManager.getInstance().getFrameLevel(getLevel());

		//	GWITEM_SELECTED
		AppEventListener gwItemSelectedListener = new GWITEM_SELECTED_listener();

		addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.GWITEM_SELECTED,
																												 gwItemSelectedListener));
	}

	//	GWITEM_SELECTED
	private class GWITEM_SELECTED_listener extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			getPanel().repaint();
		}
	}

	private StaticCalendarItemPanel getPanel()
	{
		// The cast holds because the panel's constructor passes itself as the view; any other view
		// type would throw ClassCastException here.
		return (StaticCalendarItemPanel)getMVCView();
	}
}
