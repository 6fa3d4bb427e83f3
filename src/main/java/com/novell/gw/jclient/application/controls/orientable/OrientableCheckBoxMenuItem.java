/*
 * Check box menu item built with the application's component orientation. Each constructor
 * delegates to the matching JCheckBoxMenuItem constructor and then calls init.
 */
package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;

/**
 * JCheckBoxMenuItem that understands how to render itself based on orientation
 *
 */
public class OrientableCheckBoxMenuItem extends JCheckBoxMenuItem {
	public OrientableCheckBoxMenuItem() {
		super();
		init();
	}

	public OrientableCheckBoxMenuItem(String text) {
		super(text);
		init();
	}


	/**
	 * The boolean is the item's initial selected state.
	 */
	public OrientableCheckBoxMenuItem(String text, boolean b) {
		super(text, b);
		init();
	}

	public OrientableCheckBoxMenuItem(Action a) {
		super(a);
		init();
	}

	public OrientableCheckBoxMenuItem(Icon icon) {
		super(icon);
		init();
	}

	public OrientableCheckBoxMenuItem(String text, Icon icon) {
		super(text, icon);
		init();
	}

	public OrientableCheckBoxMenuItem(String text, Icon icon, boolean b) {
		super(text, icon, b);
		init();
	}

	/**
	 * Runs after the superclass constructor so that the orientation read from UIUtils when the
	 * item is built replaces the default.
	 */
	private void init() {
		// Set the orientation for the component itself
		this.setComponentOrientation(UIUtils.getComponentOrientation());
	}
}
