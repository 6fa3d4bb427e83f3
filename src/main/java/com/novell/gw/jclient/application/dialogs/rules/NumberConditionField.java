package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.engine.Filter;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A NumberConditionField is a field whose condition expects a valid Integer
 */
class NumberConditionField extends AbstractConditionField
{
	private JPanel pnlContent = new OrientablePanel(new BorderLayout(5, 0));

	public NumberConditionField(Filter.FilterData filterData, Filter filter)
	{
		super(filterData, filter);
		// Unlike the other fields, the UI is built eagerly in the constructor.
		buildUI();
	}

	public Container getConditionPane()
	{
		return pnlContent;
	}

	private void buildUI()
	{
		buildPopup();

	  	// The popup must hold at least one item. The first item is preselected, and its icon must
	  	// be a TextIcon whose text labels the button.
	  	AbstractButton b = (AbstractButton) popupCondition.getComponent(0);
	  	b.setSelected(true);

	  	// Show the name of the selected condition on the condition button
	  	String conditionName = ((TextIcon) b.getIcon()).getText();
	  	btnCondition.setText(conditionName);

	  	pnlContent.add(btnCondition, BorderLayout.LINE_START);
	  	pnlContent.add(new JTextField(), BorderLayout.CENTER);
	}

    protected void updateRowInfo()
    {
    }
}
