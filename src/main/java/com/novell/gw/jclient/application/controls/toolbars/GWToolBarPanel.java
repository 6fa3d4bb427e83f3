package com.novell.gw.jclient.application.controls.toolbars;

import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.BorderLayout;

/**
 * Panel a frame puts its toolbars in (see ApplicationFrame.setToolBarPanel). It starts with a
 * BorderLayout, and the frames add their toolbar to its center.
 */
public class GWToolBarPanel extends OrientablePanel
{
	public GWToolBarPanel()
	{
		super(new BorderLayout());
	}
}
