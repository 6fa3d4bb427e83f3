/*
 * Spinner whose component orientation is set from UIUtils right after either constructor builds
 * it.
 */
package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import javax.swing.JSpinner;
import javax.swing.SpinnerModel;

public class OrientableSpinner extends JSpinner {
	public OrientableSpinner(SpinnerModel model) {
		super(model);
		init();
	}

	public OrientableSpinner() {
		super();
		init();
	}

	private void init() {
		this.setComponentOrientation(UIUtils.getComponentOrientation());
	}
}
