package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButtonMenuItem;

/**
 * JRadioButtonMenuItem that understands how to render itself based on orientation
 *
 */
public class OrientableRadioButtonMenuItem extends JRadioButtonMenuItem {

	/**
	 * Every constructor ends with init, so orientation is applied after the JRadioButtonMenuItem
	 * setup, including the selected state and icon.
	 */
	public OrientableRadioButtonMenuItem() {
		super();
		init();
	}

	/**
	 * @see javax.swing.JRadioButtonMenuItem#JRadioButtonMenuItem(String)
	 */
	public OrientableRadioButtonMenuItem(String text) {
		super(text);
		init();
	}

	/**
	 * @see javax.swing.JRadioButtonMenuItem#JRadioButtonMenuItem(String, boolean)
	 */
	public OrientableRadioButtonMenuItem(String text, boolean b) {
		super(text, b);
		init();
	}

	/**
	 * @see javax.swing.JRadioButtonMenuItem#JRadioButtonMenuItem(Action)
	 */
	public OrientableRadioButtonMenuItem(Action a) {
		super(a);
		init();
	}

	/**
	 * @see javax.swing.JRadioButtonMenuItem#JRadioButtonMenuItem(Icon)
	 */
	public OrientableRadioButtonMenuItem(Icon icon) {
		super(icon);
		init();
	}

	/**
	 * @see javax.swing.JRadioButtonMenuItem#JRadioButtonMenuItem(String, Icon)
	 */
	public OrientableRadioButtonMenuItem(String text, Icon icon) {
		super(text, icon);
		init();
	}

	/**
	 * @see javax.swing.JRadioButtonMenuItem#JRadioButtonMenuItem(String, Icon, boolean)
	 */
	public OrientableRadioButtonMenuItem(String text, Icon icon, boolean b) {
		super(text, icon, b);
		init();
	}

	/**
	 * Orientation is read from UIUtils once, at construction. An existing item does not follow
	 * later changes unless setComponentOrientation is called on it again.
	 */
	private void init() {
		// Set the orientation for the component itself
		this.setComponentOrientation(UIUtils.getComponentOrientation());
	}
}
