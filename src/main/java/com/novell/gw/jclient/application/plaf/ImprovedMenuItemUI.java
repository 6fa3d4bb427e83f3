package com.novell.gw.jclient.application.plaf;

import com.syreren.resources.GWIcons;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuItemUI;

/**
 * Menu item UI that gives an item without an icon the blank icon, so its text lines up with the
 * items that have one (submenus get the same blank icon where they are built).
 */
public class ImprovedMenuItemUI extends BasicMenuItemUI
{
	private PropertyChangeListener iconListener;

	public static ComponentUI createUI(JComponent c)
	{
		return new ImprovedMenuItemUI();
	}

	protected void installListeners()
	{
		super.installListeners();
		// An action set later clears the icon when it has none; the listener puts the blank back.
		iconListener = new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent e)
			{
				fillIcon();
			}
		};
		menuItem.addPropertyChangeListener("icon", iconListener);
		fillIcon();
	}

	protected void uninstallListeners()
	{
		super.uninstallListeners();
		menuItem.removePropertyChangeListener("icon", iconListener);
		iconListener = null;
	}

	private void fillIcon()
	{
		if (menuItem.getIcon() == null)
		{
			menuItem.setIcon(GWIcons.EMPTY_ICON);
		}
	}
}
