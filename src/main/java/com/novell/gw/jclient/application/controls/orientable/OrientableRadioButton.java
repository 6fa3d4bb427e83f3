package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.Action;
import javax.swing.JRadioButton;

/**
 * JRadioButton that understands how to render itself based on orientation
 *
 */
public class OrientableRadioButton extends JRadioButton {

	public OrientableRadioButton() {
		super();
		init();
	}

	/**
	 * @see javax.swing.JRadioButton#JRadioButton(String)
	 */
	public OrientableRadioButton(String text) {
		super(text);
		// As in OrientableCheckBox, only the text constructor sets a mnemonic, and only off macOS.
		if (!OS.isMacOS())
			this.setMnemonic(StringResources.getMnemonic(text));
		init();
	}

	/**
	 * @see javax.swing.JRadioButton#JRadioButton(Action)
	 */
	public OrientableRadioButton(Action a) {
		super(a);
		init();
	}

	private void init() {
		// Set the orientation for the component itself
		this.setComponentOrientation(UIUtils.getComponentOrientation());
	}
}
