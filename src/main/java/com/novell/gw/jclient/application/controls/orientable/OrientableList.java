package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * JList that understands how to render itself based on orientation
 *
 */
public class OrientableList extends JList {

	public OrientableList() {
		super();
		init();
	}

	/**
	 * @see javax.swing.JList#JList(ListModel)
	 */
	public OrientableList(ListModel dataModel) {
		super(dataModel);
		init();
	}

	/**
	 * @see javax.swing.JList#JList(Object[])
	 */
	public OrientableList(Object[] listData) {
		super(listData);
		init();
	}

	private void init() {
		// Set the orientation for the component itself
		this.setComponentOrientation(UIUtils.getComponentOrientation());
	}
}
