/*
 * Condition field whose value is chosen from a fixed list of valid values in a combo box. The
 * panel is built lazily on the first getConditionPane call, which also loads any existing row info
 * into the controls. getRowInfo reads the selected entry back into a FilterValue that carries its
 * text and id.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.engine.Filter;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * A ConstantListConditionField is a field whose conditions expects a list of a
 * specifically named values
 */
class ConstantListConditionField extends AbstractConditionField
{
	private JPanel pnlContent;
	private JComboBox cbData = new OrientableComboBox();

	public ConstantListConditionField(Filter.FilterData filterData, Filter filter)
	{
		super(filterData, filter);
	}

	public Container getConditionPane()
	{
		// The panel is built only once, and later calls return the same instance. rowInfo is
		// applied only after buildUI has filled the combo, so the saved value can be selected
		// among its entries.
		if (pnlContent == null)
		{
			pnlContent = new OrientablePanel(new BorderLayout(5, 0));
			buildUI();
			if (rowInfo != null) updateRowInfo();
		}
		return pnlContent;
	}

    protected void updateRowInfo()
    {
    	super.updateRowInfo();
    	cbData.setSelectedItem(getSelectedValue());
    }

	private void buildUI()
	{
		pnlContent.add(btnCondition, BorderLayout.LINE_START);
		pnlContent.add(cbData, BorderLayout.CENTER);

		cbData.setModel(new DefaultComboBoxModel(getValidValues()));

		buildPopup();
	}

    public RowPaneInfo getRowInfo()
    {
    	RowPaneInfo info = super.getRowInfo();
		// The value type is fixed at 1 for this field. The chosen entry's text and value id are
		// copied into a new FilterValue.
		info.setValueType(1);

		// This cast and the calls below need a selected entry in the combo, which getValidValues
		// must have supplied.
		ValidValueWrapper vv = (ValidValueWrapper) cbData.getSelectedItem();

		Filter.FilterValue filterValue =  filter.new FilterValue();
		filterValue.setStringValue(vv.toString());
		filterValue.setId(vv.getValueId());

		info.setValue(filterValue);

		return info;
   }
}
