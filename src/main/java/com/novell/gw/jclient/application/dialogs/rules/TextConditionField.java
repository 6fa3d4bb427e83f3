/*
 * Presents a filter condition whose value is free text. A panel, built lazily, places the
 * inherited condition button before a text field. Any existing row info is copied into the field,
 * and getRowInfo reads the typed text back as a new string filter value.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.engine.Filter;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Text condition.
 */
class TextConditionField extends AbstractConditionField
{	
	private JPanel pnlContent;
	
	private JTextField tfData = new OrientableTextField();
	
	protected TextConditionField(Filter.FilterData key, Filter conditionExp)
	{
		super(key, conditionExp);
	}
	
	public Container getConditionPane()
	{
		// The panel is built only on the first call. Later calls return the same panel without
		// reloading the text from the row info.
		if( pnlContent == null )
		{
			pnlContent = new OrientablePanel(new BorderLayout(5,0));
			buildUI();
			
			if( rowInfo != null )
			{
				updateRowInfo();
			}
		}
		
		return pnlContent;
	}
	
	private void buildUI()
	{
		buildPopup();
		pnlContent.add(btnCondition,BorderLayout.LINE_START);
		pnlContent.add(tfData,BorderLayout.CENTER);
	}
	
	protected void updateRowInfo()
	{
		super.updateRowInfo();
		tfData.setText(this.rowInfo.getValue().getValue().getStringValue());
	}
	
	public RowPaneInfo getRowInfo()
	{
		RowPaneInfo info = super.getRowInfo();
		// 2: string value
		info.setValueType(2);
		// Each call builds a fresh value from the field's current text, so text typed since the
		// last call is included.
		Filter.FilterValue value = this.filter.new FilterValue();
		value.setStringValue(tfData.getText());
		info.setValue(value);

		return info;
	}	
	
}
