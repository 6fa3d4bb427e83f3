package com.novell.gw.jclient.application.controls.menus;

import com.syreren.utils.UIUtils;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class GWMenu extends JMenu {

	public GWMenu(String s) {
		super(s);
		// Every GWMenu follows the application's component orientation.
		setComponentOrientation(UIUtils.getComponentOrientation());
	}

	/**
	 * get the menu item whose text matches the given name, ignoring case
	 * 
	 * @param name
	 * @return JMenuItem, or null if none matches
	 */
	public JMenuItem getGwMenuItem(String name) {
		// Returns the first matching item. Items with null text never match.
		if (name == null) {
			throw new IllegalArgumentException("The MenuItem Name can not be null");
		}

		JMenuItem item = null;

		for (int i = 0; i < getMenuComponentCount(); i++) {
			// separators are not menu items
			if (!(getMenuComponent(i) instanceof JMenuItem)) {
				continue;
			}
			item = (JMenuItem) getMenuComponent(i);

			if (name.equalsIgnoreCase(item.getText())) {
				return item;
			}
		}

		return null;
	}

	public JMenuItem add(Action a) {
		// Returns the created item so that callers can adjust it after adding.
		JMenuItem mi = createActionComponent(a);
		mi.setAction(a);
		super.add(mi);
		return mi;
	}
}
