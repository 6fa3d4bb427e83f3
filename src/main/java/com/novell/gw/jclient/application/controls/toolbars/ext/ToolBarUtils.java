package com.novell.gw.jclient.application.controls.toolbars.ext;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.JMenu;

public class ToolBarUtils
{
	/**
	 * Detaches the buttons of a menu (and of its submenus) from their actions and button groups,
	 * so a menu that is about to be rebuilt leaves no listeners behind on shared actions.
	 */
	public static void doDisposeButtons(Container menu)
	{
		Component[] components = (menu instanceof JMenu) ? ((JMenu) menu).getMenuComponents() : menu.getComponents();
		for (int i = 0; i < components.length; i++)
		{
			if (components[i] instanceof JMenu)
			{
				doDisposeButtons((JMenu) components[i]);
			}
			if (components[i] instanceof AbstractButton)
			{
				AbstractButton button = (AbstractButton) components[i];
				ButtonModel model = button.getModel();
				if (model instanceof DefaultButtonModel)
				{
					ButtonGroup group = ((DefaultButtonModel) model).getGroup();
					if (group != null)
					{
						group.remove(button);
					}
				}
				button.setAction(null);
			}
		}
	}
}
