/*
 * Edits a Filter as groups of condition rows. buildUI walks the filter's entries and collects rows
 * until a group marker closes them into a GroupPane, then stacks the GroupPanes vertically in
 * pnlCenter. Pressing a row's operator button calls processRowSelection, which records that button
 * and its RowPane and shows a shared popup. The popup's And/Or, insert, delete, new-group and end
 * actions reshape rows and groups around the selection and set numeric row operators on the rows
 * they touch. OK rebuilds a new Filter from the panes, Clear resets to one blank group, and Cancel
 * only disposes.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.syreren.IActionList;
import com.syreren.components.GWTextArea;
import com.syreren.utils.OS;
import com.novell.gw.engine.Filter;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBoxMenuItem;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.MenuElement;

public class AdvancedConditionsDialog extends GWDialog {

	/**
	 * Lower bound on the content pane's preferred width, applied by the override in buildUI.
	 */
	public static final int PREFERRED_WIDTH = 635;
	/**
	 * While the row count plus group markers is at or below this, edits repack the dialog; above
	 * it, updateSize scrolls instead.
	 */
	public static final int MIN_ROW_COUNT_TO_SCROLL = 8;
	/**
	 * The GridLayout given here is replaced by a vertical BoxLayout in buildUI; the panel is only
	 * ever given GroupPanes, which the next/previous group lookups rely on.
	 */
	private JPanel pnlCenter = new OrientablePanel(new GridLayout(0, 1, 0, 10));
	/**
	 * Starts disabled; processRowSelection enables or disables it for each selection.
	 */
	private RemoveRowAction actionRemoveRow = new RemoveRowAction(this);
	private JPopupMenu popupCondition = new JPopupMenu();
	private NewGroupAction actionNewGroup = new NewGroupAction(this);
	private AddRowAction actionAddRow = new AddRowAction(this);
    
	/**
	 * Together with selectedRow this is set by processRowSelection and stays null until a row
	 * button is pressed; every popup action reads them.
	 */
	private OperatorButton btnOperator;
	private RowPane selectedRow;
	private Filter filter;
	private String userGuid;
    
	public AdvancedConditionsDialog(GWDialog parent, Filter filter, String userGuid) {
		super(parent);
		this.userGuid = userGuid;
        this.filter = filter;
		// The controller must exist before buildUI, because each RowPane is built with
		// getController.
		setController(new AdvancedConditionsDialogActionList(this, parent.getController()));
		setTitle(StringResources.DEFINE_CONDITIONS);
		buildUI();
	}

	private void buildPopup() {

		// All popup items share one group, so only one shows as checked; selectPopupMenuItem uses
		// this to mark the current choice.
		ButtonGroup grp = new ButtonGroup();

		// And Operator
		JMenuItem mnuAnd = new OrientableCheckBoxMenuItem(new AndOrAction(this, 0));
		mnuAnd.setText(StringResources.AND);
		popupCondition.add(mnuAnd);
		grp.add(mnuAnd);

		// Or Operator
		JMenuItem mnuOr = new OrientableCheckBoxMenuItem(new AndOrAction(this, 1));
		mnuOr.setText(StringResources.OR);
		popupCondition.add(mnuOr);
		grp.add(mnuOr);

		popupCondition.addSeparator();

		// Insert Row
		JMenuItem mnuAddRow = OS.createMenuItemForAction(actionAddRow);
		popupCondition.add(mnuAddRow);
		grp.add(mnuAddRow);

		// Delete Row
		JMenuItem mnuRemoveRow = OS.createMenuItemForAction(actionRemoveRow);
		popupCondition.add(mnuRemoveRow);
		grp.add(mnuRemoveRow);

		popupCondition.addSeparator();

		// New Group
		JMenuItem mnuNewGroup = OS.createMenuItemForAction(actionNewGroup);
		popupCondition.add(mnuNewGroup);
		grp.add(mnuNewGroup);

		// End
		OrientableCheckBoxMenuItem mnuEnd = new OrientableCheckBoxMenuItem(new EndAction(this));
		popupCondition.add(mnuEnd);
		grp.add(mnuEnd);

	}

    /**
     * Copies UI data to filter
     */
	private void readFilterData() {
        // A new Filter over the current data store replaces the one passed in, so getFilter after
        // OK returns the rebuilt filter.
        filter = new Filter(GWCommandManager.getInstance(userGuid).getCurrentDataStore(), true);
        GroupPane[] groups = getGroups();
        for (int i = 0; i < groups.length; i++) {
            GroupPane group = groups[i];
            // Each group after the first writes a group marker with its operator before its rows,
            // the layout buildUI reads back.
            if (!group.isFirstGroup()) {
                filter.addRowGroup(group.getGroupOperator());
            }

            RowPaneInfo[] rowInfos = group.getRowPanesInfo();
            for (int j = 0; j < rowInfos.length; j++) {
                RowPaneInfo rowInfo = rowInfos[j];
                filter.addRow(rowInfo.getFieldID(), rowInfo.getOperatorID(), rowInfo.getValueType(), rowInfo.getValue(), rowInfo.getRowOperator());
            }
        }
	}

    private GroupPane[] getGroups() {
        List groups = new ArrayList();
        
        for (int i = 0; i < pnlCenter.getComponentCount(); i++) {
            if (pnlCenter.getComponent(i) instanceof GroupPane) {
                groups.add(pnlCenter.getComponent(i));
            }
        }
        
        return (GroupPane[])groups.toArray(new GroupPane[0]);
    }
    
	private void buildUI() {

		// layout
		JPanel contentPane = new OrientablePanel() {
			public Dimension getPreferredSize() {
				Dimension preferredSize = super.getPreferredSize();
				if (preferredSize.width < PREFERRED_WIDTH) {
					preferredSize.width = PREFERRED_WIDTH;
				}
				return preferredSize;
			}
		};
		setContentPane(contentPane);
		buildPopup();

		contentPane.setLayout(new BorderLayout(5, 5));

		// pnlCenter starts
		pnlCenter.setLayout(new BoxLayout(pnlCenter, BoxLayout.Y_AXIS));

        // inserting the groups in the pnlCenter.
        int rowCount = filter.getRowCount();
        List rowPaneList = new ArrayList(rowCount);
        boolean isFirstGroup = true;
        int nPreviousGroupOperator = -1;
        // An empty filter still gets one blank row, so the first group is never empty.
        if (rowCount == 0) {
            rowPaneList.add(buildRow());
        }
        for (int index = 0; index < rowCount; index++) {
            // A marker closes the rows collected so far into a group. Its operator belongs to the
            // group that follows, so it is held and applied to the next group. E.g. row, row,
            // marker(op), row gives a first group of two rows and a second group of one row with
            // op.
            if (filter.isGroup(index)) {
                GroupPane group = new GroupPane(isFirstGroup, rowPaneList);
                isFirstGroup = false;
                if (nPreviousGroupOperator != -1) {
                    group.setGroupOperator(nPreviousGroupOperator);
                }
                nPreviousGroupOperator = filter.getGroupOperator(index);
                pnlCenter.add(group);

                // The same list is reused for the next group's rows.
                rowPaneList.clear();
            } else {
                RowPane row = new RowPane((IActionList)getController(), filter, filter.getRow(index));
                rowPaneList.add(row);
            }
        }

        // the rows after the last group marker form the last group
        GroupPane group = new GroupPane(isFirstGroup, rowPaneList);
        if (nPreviousGroupOperator != -1) {
            group.setGroupOperator(nPreviousGroupOperator);
        }
        pnlCenter.add(group);

		JPanel pnlContainer = new OrientablePanel(new BorderLayout());
		pnlContainer.add(pnlCenter, BorderLayout.NORTH);
        JScrollPane scrollPane = new CalendarScrollPane(pnlContainer);
		scrollPane.setBorder(null);
		contentPane.add(scrollPane, BorderLayout.CENTER);

		// Add buttons
		contentPane.add(buildButtonsPane(), BorderLayout.LINE_END);

		JTextArea txtLabel = new GWTextArea();
		txtLabel.setText(StringResources.INCLUDE_ENTRIES_WHERE_D);
		txtLabel.setEditable(false);
		txtLabel.setOpaque(false);

		contentPane.add(txtLabel, BorderLayout.NORTH);

		contentPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
	}

	private RowPane buildRow() {
		return new RowPane((IActionList)getController(), filter, null);
	}

	public void showMe() {
		super.showMe();

	}

	public Filter getFilter() {
		return filter;
	}

	public void processRowSelection(JButton button) {
		btnOperator = (OperatorButton) button;
		// The button's direct parent must be a RowPane, or this cast throws.
		selectedRow = (RowPane) button.getParent();
		selectPopupMenuItem(button.getText());

		// decide whether to enable or disable the remove row option
		GroupPane pnl = findGroupPane(selectedRow);
		// The lone row of the first group cannot be deleted, so deleting rows never empties the
		// first group.
		boolean disable = pnl.getRowCount() == 1 && pnl.isFirstGroup();
		actionRemoveRow.setEnabled(!disable);
		popupCondition.show(button, 0, 0);
	}

	private Container buildButtonsPane() {
		JPanel pnlVertical = new OrientablePanel(new BorderLayout());

		JPanel pnlButtons = new OrientablePanel(new GridLayout(0, 1, 0, 5));
        
		JButton button = new OrientableButton(new OkAction(this));
		JButton button2 = new OrientableButton(new ClearAction(this));
		JButton cancel = new OrientableButton(new CancelAction(this));
		setDefaultButton(button);
		setCancelButton(cancel);
		OS.addButtons(pnlButtons, button, cancel, button2);
		pnlVertical.add(pnlButtons, BorderLayout.NORTH);
		return pnlVertical;
	}

	private void selectPopupMenuItem(String txt) {
		// Checks the first item whose text equals the button's label, such as the And or Or item,
		// so the popup opens with the current choice marked.
		for (int i = 0; i < popupCondition.getSubElements().length; i++) {
			MenuElement element = popupCondition.getSubElements()[i];
			if (element instanceof JMenuItem) {
				JMenuItem item = (JMenuItem) element;
				if (item.getText().equals(txt)) {
					item.setSelected(true);
					break;
				}
			}
		}
	}

	private GroupPane findGroupPane(RowPane rowPane) {
		Container pnl = rowPane.getParent();
		// Climbs the parent chain and returns null if the row is not inside any GroupPane.
		while (pnl != null && !(pnl instanceof GroupPane)) {
			pnl = pnl.getParent();
		}
		return (GroupPane) pnl;
	}

	/**
	 * Counts the GroupPanes before pane; if pane is not found, the result is the total group
	 * count.
	 */
	private int getGroupPaneIndex(GroupPane pane) {
		int count = 0;
		for (int i = 0, len = pnlCenter.getComponentCount(); i < len; i++) {
			Component comp = pnlCenter.getComponent(i);
			if (comp.equals(pane)) {
				break;
			}
			if (comp instanceof GroupPane) {
				count++;
			}
		}
		return count;
	}

	private GroupPane getNextGroup(GroupPane pane) {
		int index = getGroupPaneIndex(pane);
		// The group index is used directly as a component index, which holds because pnlCenter
		// contains only GroupPanes; null is returned when pane is the last component.
		int nextIndex = pnlCenter.getComponentCount() - 1;
		if (index < nextIndex) {
			++index;
			return (GroupPane) pnlCenter.getComponent(index);
		}
		return null;
	}

	private GroupPane getPrevGroup(GroupPane pane) {
		int index = getGroupPaneIndex(pane);
		if (index > 0) {
			--index;
			return (GroupPane) pnlCenter.getComponent(index);
		}
		return null;
	}

	/**
	 * Counts rows plus one per group marker, matching the entries readFilterData writes; e.g.
	 * groups of 3 and 2 rows give 3 + 1 + 2 = 6.
	 */
	private int getTotalRowsCount() {
		int totalRows = 0;
        GroupPane[] groups = getGroups();
        for (int i = 0; i < groups.length; i++) {
            GroupPane group = groups[i];
			if (!group.isFirstGroup()) {
				++totalRows;
			}
			totalRows += group.getRowCount();
		}
		return totalRows;
	}

	private void scrollToVisible() {
		// Requests a rectangle starting at the panel's bottom edge, which scrolls the view to the
		// end.
		pnlCenter.scrollRectToVisible(new Rectangle(0, pnlCenter.getHeight(), 10, 100));
	}

	private void updateSize() {
		if (getTotalRowsCount() <= MIN_ROW_COUNT_TO_SCROLL) {
			pack();
		} else {
			scrollToVisible();
		}
	}

	private static class CancelAction extends AbstractAction {
		private final AdvancedConditionsDialog dialog;

		public CancelAction(AdvancedConditionsDialog dialog) {
			super(StringResources.CANCEL);
			this.dialog = dialog;
		}

		public void actionPerformed(ActionEvent e) {
			dialog.dispose();
		}
	}

	private static class OkAction extends AbstractAction {
		private final AdvancedConditionsDialog dialog;

		public OkAction(AdvancedConditionsDialog dialog) {
			super(StringResources.OK);
			this.dialog = dialog;
		}

		public void actionPerformed(ActionEvent e) {
			// Marks success, rebuilds the filter from the panes and only then closes, so getFilter
			// afterwards returns the rebuilt Filter.
			dialog.setActionCompleteSuccessfully(true);
			dialog.readFilterData();
			dialog.dispose();
		}
	}

	private static class ClearAction extends AbstractAction {
		private final AdvancedConditionsDialog dialog;

		public ClearAction(AdvancedConditionsDialog dialog) {
			super(StringResources.CLEAR);
			this.dialog = dialog;
		}

		public void actionPerformed(ActionEvent e) {
			// Leaves one first group with a single blank row, the same state buildUI gives an
			// empty filter.
			dialog.pnlCenter.removeAll();
			dialog.pnlCenter.add(new GroupPane(true, Arrays.asList(new RowPane[] {dialog.buildRow()})));
			dialog.pnlCenter.updateUI();
			dialog.pack();
		}
	}

	private static class RemoveRowAction extends AbstractAction {
		private final AdvancedConditionsDialog dialog;

		public RemoveRowAction(AdvancedConditionsDialog dialog) {
			super(StringResources.DELETE_ROW);
			this.dialog = dialog;
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e) {
			GroupPane pane = dialog.findGroupPane(dialog.selectedRow);
			int rowCount = pane.getRowCount();
			// Removing a group's only row removes the whole group. prev is taken to exist:
			// processRowSelection disables this action only for the lone row of the first group,
			// so a one-row group reaching here is never the first.
			if (rowCount == 1) {
				// there is one row in this panel
				GroupPane prev = dialog.getPrevGroup(pane);
				GroupPane next = dialog.getNextGroup(pane);
				// The previous group's last row takes 2 when no group follows the removed one,
				// and 3 when one does.
				prev.getLastRowPane().setRowOperator(next == null ? 2 : 3);
				dialog.pnlCenter.remove(pane);
			} else {
				// there are more than one rows in this group
				pane.deleteRow(dialog.selectedRow);
				GroupPane next = dialog.getNextGroup(pane);
				if (next == null) {
					pane.getLastRowPane().setRowOperator(2);
				} else {
					pane.getLastRowPane().setRowOperator(3);
				}
			}

			dialog.pnlCenter.updateUI();
			if (dialog.getTotalRowsCount() <= MIN_ROW_COUNT_TO_SCROLL) {
				dialog.pack();
			}
		}
	}

	private static class NewGroupAction extends AbstractAction {
		private final AdvancedConditionsDialog dialog;

		public NewGroupAction(AdvancedConditionsDialog dialog) {
			super(StringResources.NEW_GROUP);
			this.dialog = dialog;
		}

		public void actionPerformed(ActionEvent e) {
			GroupPane pane = dialog.findGroupPane(dialog.selectedRow);
			// build a new group from the rows after the selected row
			RowPane[] removeRows = pane.removeRowsAfter(dialog.selectedRow);
			if (removeRows.length == 0) {
				// no rows followed the selected row; start the new group with an empty row
				removeRows = new RowPane[] { dialog.buildRow() };
			}
			// Inserted at group index + 1, which is the component position right after pane; the
			// new group is not given a group operator here.
			dialog.pnlCenter.add(new GroupPane(false, Arrays.asList(removeRows)), dialog.getGroupPaneIndex(pane) + 1);
			// The selected row is now its group's last row, so it takes row operator 3, the value
			// used wherever another group follows.
			dialog.updateSize();
			// change the ops
			pane.getLastRowPane().setRowOperator(3);

		}
	}

	private static class AddRowAction extends AbstractAction {
		private final AdvancedConditionsDialog dialog;

		public AddRowAction(AdvancedConditionsDialog dialog) {
			super(StringResources.INSERT_ROW);
			this.dialog = dialog;
		}

		public void actionPerformed(ActionEvent e) {
			GroupPane pane = dialog.findGroupPane(dialog.selectedRow);
			RowPane newRow = dialog.buildRow();
			pane.insertRow(dialog.selectedRow, newRow);
			dialog.updateSize();
			// A selected row whose button does not read Or gets operator 0; with Or it keeps its
			// current operator.
			if (!dialog.btnOperator.getText().equals(StringResources.OR)) {
				// set the row op of the selected row to the one appropriate for And
				dialog.selectedRow.setRowOperator(0);
			}
			// When a group follows, the group's last row, which may be the newly inserted one, is
			// set to 3, as RemoveRowAction does.
			GroupPane next = dialog.getNextGroup(pane);
			if (next != null) {
				// set the group op of this group appropriately
				pane.getLastRowPane().setRowOperator(3);
			}
		}
	}

	private static class EndAction extends AbstractAction {
		private final AdvancedConditionsDialog dialog;

		public EndAction(AdvancedConditionsDialog dialog) {
			super(StringResources.END);
			this.dialog = dialog;
		}

		public void actionPerformed(ActionEvent e) {
			GroupPane pane = dialog.findGroupPane(dialog.selectedRow);
			GroupPane next = dialog.getNextGroup(pane);

			// remove all the unwanted groups
			while (next != null) {
				// Every later group is removed first, then the rows after the selected one are
				// trimmed, leaving it as the final row with operator 2.
				dialog.pnlCenter.remove(next);
				next = dialog.getNextGroup(pane);
			}
			// remove unwanted rows
			while (!pane.getLastRowPane().equals(dialog.selectedRow)) {
				pane.deleteRow(pane.getLastRowPane());
			}
			dialog.selectedRow.setRowOperator(2);

			dialog.pnlCenter.updateUI();
			if (dialog.getTotalRowsCount() <= MIN_ROW_COUNT_TO_SCROLL) {
				dialog.pack();
			}

		}
	}

	private static class AndOrAction extends AbstractAction {
		private final AdvancedConditionsDialog dialog;
		int operator;

		public AndOrAction(AdvancedConditionsDialog dialog, int operator) {
			this.dialog = dialog;
			this.operator = operator;
		}

		public void actionPerformed(ActionEvent e) {
			// The And item passes 0 and the Or item passes 1; buildPopup sets their labels, since
			// this action is created without a name.
			dialog.btnOperator.setOperator(operator);
			GroupPane pane = dialog.findGroupPane(dialog.selectedRow);
			int size = pane.getRowCount();
			int index = pane.getRowIndex(dialog.selectedRow);
			// index is zero based
			--size;
			// Example: with three rows and the selected one at index 2, size becomes 2 and equals
			// index, so a row is added; at index 1 nothing is added. AddRowAction does not read
			// its event, so null is passed.
			if (size == index) {
				// if it is the last row in this group, add a row
				dialog.actionAddRow.actionPerformed(null);
			}
		}
	}

}
