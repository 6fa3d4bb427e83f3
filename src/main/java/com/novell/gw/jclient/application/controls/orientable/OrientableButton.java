package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * JButton that understands how to render itself based on orientation
 *
 */
public class OrientableButton extends JButton {
	/**
	 * Each constructor calls init after super, so orientation applies on top of the JButton setup.
	 */
	public OrientableButton() {
		super();
		init();
	}

	/**
	 * @see javax.swing.JButton#JButton(Icon)
	 */
	public OrientableButton(Icon icon) {
		super(icon);
		init();
	}

	/**
	 * @see javax.swing.JButton#JButton(String)
	 */
	public OrientableButton(String text) {
		super(text);
		init();
	}

	/**
	 * @see javax.swing.JButton#JButton(Action)
	 */
	public OrientableButton(Action a) {
		super(a);
		init();
	}

	/**
	 * @see javax.swing.JButton#JButton(String, Icon)
	 */
	public OrientableButton(String text, Icon icon) {
		super(text, icon);
		init();
	}

	/**
	 * Orientation is read from UIUtils once, at construction. Later changes there do not reach an
	 * existing button.
	 */
	private void init() {
		// Set the orientation for the component itself
		this.setComponentOrientation(UIUtils.getComponentOrientation());
	}
}
