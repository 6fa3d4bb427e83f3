/*
 * Condition field for dates that swaps its input controls according to the valid value type of the
 * current operator. Type 3 shows a calendar date selector, while types 4 and 5 show a number
 * spinner beside a combo box of valid values. The controls are built lazily on the first
 * getConditionPane call and rebuilt whenever the operator changes. getRowInfo turns whichever
 * controls are showing into a FilterValue that holds either a date, or a date offset with the
 * chosen entry.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.engine.Filter;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateSelector;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableSpinner;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.GregorianCalendar;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;

/**
 * A DateConditionField is a field whose condition expects a valid Date
 */
class DateConditionField extends AbstractConditionField
{
	private JPanel pnlCondition;
	private JPanel pnlContent = new OrientablePanel(new BorderLayout(5, 0));
	private JComboBox cbDate = new OrientableComboBox();
	private JSpinner spDate = new OrientableSpinner();
	private DateSelector dateSelector = new DateSelector();

	public DateConditionField(Filter.FilterData filterData, Filter filter)
	{
		super(filterData, filter);
		((JSpinner.DefaultEditor) spDate.getEditor()).getTextField().setColumns(3);
		dateSelector.setIcon(ImageResources.ICON_ACT_VIEW_CALENDAR);
	}

	public Container getConditionPane()
	{
		// A null pnlCondition marks the field as not yet built. pnlContent is returned rather than
		// pnlCondition, because pnlCondition is nested inside it.
		if (pnlCondition == null)
		{
			pnlCondition = new OrientablePanel(new BorderLayout(5, 0));
			buildUI();
			// Existing row info is applied after buildUI because rebuildContent resets the
			// selector to today, sets the spinner to its default and empties the combo.
			if (rowInfo != null) updateRowInfo();
		}
		return pnlContent;
	}

    protected void updateRowInfo()
    {
		super.updateRowInfo();
		// Type 3 restores a fixed date: getToday only supplies a calendar instance, and setTime
		// replaces its time with the saved date. Other types restore the saved offset into the
		// spinner and the saved entry into the combo.
		if(getValidValueType().getType() == 3)
		{
			GregorianCalendar gc = GWCalendarUtils.getToday();
			gc.setTime(rowInfo.getValue().getValue().getDate());
			dateSelector.setDate(gc);
		}
		else
		{
			spDate.setValue(new Integer(rowInfo.getValue().getValue().getDateOffset()));
			cbDate.setSelectedItem(getSelectedValue());
		}
    }

	private void buildUI()
	{
		// On this first call pnlCondition is not yet inside pnlContent, so the remove at the start
		// of rebuildContent does nothing.
		buildPopup();
		rebuildContent(getValidValueType().getType());

		pnlContent.add(btnCondition, BorderLayout.LINE_START);
	}

	/**
	 * Each operator can have its own value type, so switching operators rebuilds the controls and
	 * drops whatever the user had entered.
	 */
	protected void operatorChanged(Filter.FilterData filterData)
	{
		rebuildContent(getValidValueType().getType());
	}

	// Rebuilds pnlCondition for the given value type: a date selector for a fixed date (3),
	// or a day-count spinner with a combo box of valid values (4 and 5)
	private void rebuildContent(int validValueType)
	{
		// The old controls are cleared first so that the new layout does not stack on top of them.
		pnlContent.remove(pnlCondition);
		pnlCondition.removeAll();
		cbDate.removeAllItems();

		// The selector is reset on every rebuild, so switching to type 3 always starts from the
		// current date.
		dateSelector.setDate(GWCalendarUtils.getToday());

		switch (validValueType)
		{
			case 3:
				pnlCondition.add(dateSelector, BorderLayout.CENTER);
				break;
			case 4:
				// Type 4 starts the spinner at 1 and type 5 at 0. Any other type leaves
				// pnlCondition empty.
				spDate.setValue(new Integer(1));
				pnlCondition.add(spDate, BorderLayout.LINE_START);
				cbDate.setModel(new DefaultComboBoxModel(getValidValues()));
				pnlCondition.add(cbDate, BorderLayout.CENTER);
				break;
			case 5:
				spDate.setValue(new Integer(0));
				pnlCondition.add(spDate, BorderLayout.LINE_START);
				cbDate.setModel(new DefaultComboBoxModel(getValidValues()));
				pnlCondition.add(cbDate, BorderLayout.CENTER);
				break;
		}
		pnlContent.add(pnlCondition, BorderLayout.CENTER);
		pnlContent.updateUI();
	}

    public RowPaneInfo getRowInfo()
    {
		RowPaneInfo info = super.getRowInfo();

		int valueType = getValidValueType().getType();
		info.setValueType(valueType);

		Filter.FilterValue filterValue =  filter.new FilterValue();

		// For type 3 only the date is stored, and no string value or id is set.
		if(valueType == 3) filterValue.setDate(dateSelector.getDate().getTime());

		else
		{
			// Other types need a selection in the combo. The spinner value is read as an Integer,
			// which matches the Integer values that rebuildContent and updateRowInfo put into it.
			ValidValueWrapper vv = (ValidValueWrapper) cbDate.getSelectedItem();
			filterValue.setDateOffset(((Integer) spDate.getValue()).intValue());
			filterValue.setStringValue(vv.toString());
			filterValue.setId(vv.getValueId());
		}

		info.setValue(filterValue);
		return info;
   }
}
