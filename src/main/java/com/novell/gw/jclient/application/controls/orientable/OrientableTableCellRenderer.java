package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer that understands how to render itself based on orientation
 *
 */
public class OrientableTableCellRenderer extends DefaultTableCellRenderer {

	public OrientableTableCellRenderer() {
		super();
		this.setComponentOrientation(UIUtils.getComponentOrientation());
	}

	/**
	 * The cell follows the table's orientation, so leading-aligned text starts on the right in a
	 * right-to-left table.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (table != null) {
			setComponentOrientation(table.getComponentOrientation());
		}
		return this;
	}
}
