package com.novell.gw.jclient.application.controls.menus;

import javax.swing.JMenuBar;

/**
 * Base of the frames' menu bars; ApplicationFrame accepts only menu bars of this type.
 */
public class GWMenuBar extends JMenuBar
{
	/**
	 * Returns the menu itself, so subclasses can adjust a GWMenu as it is added.
	 */
	public GWMenu add(GWMenu menu)
	{
		super.add(menu);
		return menu;
	}
}
