package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.Action;
import javax.swing.JCheckBox;

/**
 * JCheckBox that understands how to render itself based on orientation
 *
 */
public class OrientableCheckBox extends JCheckBox {

	public OrientableCheckBox() {
		super();
		init();
	}

	/**
	 * @see javax.swing.JCheckBox#JCheckBox(String)
	 */
	public OrientableCheckBox(String text) {
		super(text);
		// Only this constructor sets a mnemonic, and only off macOS. The no-arg and Action forms
		// set none.
		if (!OS.isMacOS())
			this.setMnemonic(StringResources.getMnemonic(text));
		init();
	}

	/**
	 * @see javax.swing.JCheckBox#JCheckBox(Action)
	 */
	public OrientableCheckBox(Action a) {
		super(a);
		init();
	}

	/**
	 * Orientation is read once, at construction.
	 */
	private void init() {
		// Set the orientation for the component itself
		this.setComponentOrientation(UIUtils.getComponentOrientation());
	}
}
