/*
 * Drives one condition row's field editor: it holds a field's FilterData and the Filter, and a
 * button that, when clicked, shows a popup of the operators valid for that field. buildPopup fills
 * the popup with one ConditionAction per operator and clicks the first one. If setRowInfo was
 * called first, it then clicks the item whose operator id matches the stored row. Choosing an item
 * copies its label and operator onto the button and calls operatorChanged for subclasses. Value
 * lookups follow the button's current operator, and createConditionField picks the subclass from
 * the first operator's value type.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.syreren.utils.UIUtils;
import com.novell.gw.engine.Filter;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBoxMenuItem;
import com.novell.gw.jclient.application.dialogs.advancedfilter.ConditionButton;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public abstract class AbstractConditionField {
    private static Logger logger = Logger.getLogger(AbstractConditionField.class);
	/**
	 * Holds the row's current operator as well as its label; getValidValueType and getRowInfo both
	 * read the operator from here.
	 */
	protected ConditionButton btnCondition = new ConditionButton();
	protected JPopupMenu popupCondition = new JPopupMenu();
	/**
	 * Stays null until setRowInfo is called, in which case buildPopup keeps the first operator;
	 * getSelectedValue needs it non-null.
	 */
	protected Filter.RowInfo rowInfo;
	protected Filter.FilterData fieldData;
	protected Filter filter;
	private String name;

	/**
	 * This is the action associated with all the popup menu items
	 *
	 */
	protected static class ConditionAction extends AbstractAction {
		private final AbstractConditionField field;
		/**
		 * Null when built through the name-only constructor, and actionPerformed then passes null
		 * on to the button and to operatorChanged.
		 */
		private Filter.FilterData operator;

		ConditionAction(AbstractConditionField condField, String name, Icon icon) {
			super(name, icon);
			this.field = condField;
		}

		ConditionAction(AbstractConditionField condField, Filter.FilterData op, Icon icon) {
			super(op.getDisplayText(), icon);
			this.field = condField;
			this.operator = op;
		}

		public void actionPerformed(ActionEvent e) {
            JMenuItem item = (JMenuItem) e.getSource();
            String text = item.getText();

            // Only the text before the first real tab goes on the button, or else the text before
            // a literal backslash-t pair; e.g. "Contains\tX" becomes "Contains".
            int index = text.indexOf("\t");
            if (index == -1)
                index = text.indexOf("\\t");
            
            if (index != -1) {
                text = text.substring(0, index);
            }				
            
			// The button is updated before operatorChanged, so a subclass hook that calls
			// getValidValueType already sees the new operator.
			field.btnCondition.setText(text);
			field.btnCondition.setOperator(operator);
			field.operatorChanged(operator);
		}

		public Filter.FilterData getOperator() {
			return operator;
		}

	}

	public AbstractConditionField(Filter.FilterData field, Filter filter) {
		this.name = field.getDisplayText();
		this.fieldData = field;
		this.filter = filter;
		btnCondition.setAction(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				JButton button = (JButton) e.getSource();
				popupCondition.show(button, 0, 0);
			}
		});
		btnCondition.setIcon(ImageResources.ADV_FILTER_UP_DOWN);
		btnCondition.setHorizontalTextPosition(SwingConstants.LEADING);
		UIUtils.setButtonPreferedSize(btnCondition, new String[] { ">= " });
        // Sets a default so getOperator is non-null before buildPopup runs; this needs
        // getValidOperators to return at least one operator, since index 0 is read.
        btnCondition.setOperator(this.filter.getValidOperators(fieldData.getId())[0]);
	}

	protected Filter.ValidValueType getValidValueType() {
        // The result depends on both the field and the current operator, so it can change after
        // each operator choice.
        return filter.getValidValueType(fieldData.getId(), btnCondition.getOperator().getId());
	}

	protected ValidValueWrapper[] getValidValues() {
		Filter.FilterData[] validValues = getValidValueType().getValidValues();
		ValidValueWrapper[] wrappers = new ValidValueWrapper[validValues.length];
		for (int i = 0; i < validValues.length; i++) {
			wrappers[i] = new ValidValueWrapper(validValues[i]);
		}
		return wrappers;
	}

	public abstract Container getConditionPane();

	protected ValidValueWrapper getSelectedValue() {
		// Rebuilds a FilterData from the stored value's id and text, so the wrapper equals any
		// list entry with the same id through ValidValueWrapper.equals.
		Filter.FilterValue val = rowInfo.getValue().getValue();
Filter.FilterData ddFilterData = filter.new FilterData(val.getId(), val.getStringValue());
		return new ValidValueWrapper(ddFilterData);
	}

	public String toString() {
		return name;
	}

	protected void updateRowInfo() {

		int id = rowInfo.getOperator().getId();
		MenuElement subEls[] = popupCondition.getSubElements();

		for (int i = 0; i < subEls.length; i++) {
			MenuElement el = subEls[i];
			if (el instanceof JMenuItem) {
				JMenuItem item = (JMenuItem) el;
				if (item.getAction() instanceof ConditionAction) {
					ConditionAction action = (ConditionAction) item.getAction();
					// Clicking the matching item runs ConditionAction.actionPerformed, which
					// updates the button and fires operatorChanged just as a user choice would;
					// the loop does not stop, so every item with that id is clicked.
					if (action.getOperator().getId() == id) {
						item.doClick();
					}
				}
			}
		}
	}

	public void setRowInfo(Filter.RowInfo rowInfo) {
		this.rowInfo = rowInfo;
	}

	public RowPaneInfo getRowInfo() {
		RowPaneInfo info = new RowPaneInfo();
        // Only the operator and field ids are filled in here.
        info.setOperatorID(btnCondition.getOperator().getId());
        info.setFieldID(fieldData.getId());
		return info;
	}

	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof AbstractConditionField)) {
			return false;
		}
		// Fields compare equal by field id alone, whatever their subclass or current operator.
		return ((AbstractConditionField) obj).fieldData.getId() == fieldData.getId();
	}

	protected void buildPopup() {

		ButtonGroup buttonGrp = new ButtonGroup();
        Filter.FilterData[] operators = filter.getValidOperators(fieldData.getId());
		for (int i = 0; i < operators.length; i++) {
			Filter.FilterData operator = operators[i];
			JMenuItem item = new OrientableCheckBoxMenuItem(new ConditionAction(this, operator, null));
			// The first operator is clicked as it is created, so the button gets a default text
			// and operator even without stored row info.
			if (i == 0) {
				item.doClick();
			}
			popupCondition.add(item);
			buttonGrp.add(item);
		}

		// Runs after all items exist, so a stored operator can replace the default chosen above.
		if (rowInfo != null) {
			updateRowInfo();
		}
	}

	/**
	 * Empty hook that subclasses override to react to a new operator.
	 */
	protected void operatorChanged(Filter.FilterData newOp) {
	}

	/**
	 * Creates the appropriate conditionField based on the FilterData passed
	 */
	public static AbstractConditionField createConditionField(Filter.FilterData field, Filter filter) {

        // Uses the first valid operator, the same default the constructor sets: type 2 gives a
        // TextConditionField, 1 gives a ConstantListConditionField, and any other value gives a
        // DateConditionField.
        Filter.ValidValueType vst = filter.getValidValueType(field.getId(), filter.getValidOperators(field.getId())[0].getId());
        if (vst.getType() == 2) {
			return new TextConditionField(field, filter);
		}
		 else if (vst.getType() == 1) {
			return new ConstantListConditionField(field, filter);
		} else {
			return new DateConditionField(field, filter);
		}

	}
	
	/**
	 * Maintains a reference to a valid value. Overrides the toString method
	 * so that the valid values can be displayed in a list.
	 * 
	 */
	protected static class ValidValueWrapper {

		Filter.FilterData validValue;

		public ValidValueWrapper(Filter.FilterData value) {
			this.validValue = value;
		}

		public String toString() {
			return validValue.getDisplayText();
		}

		public Filter.FilterData getValue() {
			return validValue;
		}

		public int getValueId() {
			return validValue.getId();
		}

		public boolean equals(Object obj) {
			if (obj == this)
				return true;
			if (!(obj instanceof ValidValueWrapper)) {
				return false;
			}
			ValidValueWrapper validValWrapper = (ValidValueWrapper) obj;
			// Matching by value id lets the wrapper from getSelectedValue be found among the
			// wrappers from getValidValues.
			return getValueId() == validValWrapper.getValueId();
		}
	}

}
