package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import javax.swing.JScrollBar;

/**
 * JScrollBar that understands how to render itself based on orientation
 *
 */
public class OrientableScrollBar extends JScrollBar {

	/**
	 * @see javax.swing.JScrollBar#JScrollBar(int)
	 */
	public OrientableScrollBar(int orientation) {
		super(orientation);
		// Right-to-left orientation puts the far end of a horizontal bar on the left.
		this.setComponentOrientation(UIUtils.getComponentOrientation());
	}
}
