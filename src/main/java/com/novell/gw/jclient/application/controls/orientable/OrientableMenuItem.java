package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * JMenuItem that understands how to render itself based on orientation
 *
 */
public class OrientableMenuItem extends JMenuItem {
	/**
	 * Every constructor ends with init, so orientation is applied after the JMenuItem setup.
	 */
	public OrientableMenuItem() {
		super();
		init();
	}

	/**
	 * @see javax.swing.JMenuItem#JMenuItem(String)
	 */
	public OrientableMenuItem(String text) {
		super(text);
		init();
	}

	/**
	 * The caller supplies the mnemonic; it is not derived from the text.
	 */
	public OrientableMenuItem(String text, int mnemonic) {
		super(text, mnemonic);
		init();
	}

	public OrientableMenuItem(Action a) {
		super(a);
		init();
	}

	public OrientableMenuItem(Icon icon) {
		super(icon);
		init();
	}

	public OrientableMenuItem(String text, Icon icon) {
		super(text, icon);
		init();
	}

	private void init() {
		// Set the orientation for the component itself
		this.setComponentOrientation(UIUtils.getComponentOrientation());
	}
}
