package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * JTableHeader that understands how to render itself based on orientation
 *
 */
public class OrientableTableHeader extends JTableHeader {
	public OrientableTableHeader() {
		super();
		init();
	}

	/**
	 * @see javax.swing.table.JTableHeader#JTableHeader(TableColumnModel)
	 */
	public OrientableTableHeader(TableColumnModel cm) {
		super(cm);
		init();
	}

	/**
	 * Orientation is read once, at construction, for both constructors.
	 */
	private void init() {
		// Set the orientation for the component itself
		this.setComponentOrientation(UIUtils.getComponentOrientation());
	}
}
