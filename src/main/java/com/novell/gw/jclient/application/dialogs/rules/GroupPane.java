/*
 * Panel holding one group of condition rows in a single-column grid. Every group except the first
 * also gets an AND/OR operator button above its rows. Callers build it from a list of RowPanes,
 * insert, delete or split rows by position, and finally collect each row's RowPaneInfo through
 * getRowPanesInfo. The button's popup holds two check-box items in a ButtonGroup whose actions set
 * the button's operator to 0 or 1.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBoxMenuItem;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

/**
 * A GroupPane is used to display a group of condition rows
 */
class GroupPane extends OrientablePanel
{
	private boolean isFirstGroup;
	private JPanel pnlRows = new OrientablePanel(new GridLayout(0, 1, 0, 10));
	JPopupMenu popupAddGroup = new JPopupMenu();

	private OperatorButton btnAddGroup = new OperatorButton();

	private GroupPane(boolean isFirstGroup)
	{
		super(new BorderLayout(0, 5));
		pnlRows.setBorder(BorderFactory.createEtchedBorder());
		this.isFirstGroup = isFirstGroup;
		buildUI();
	}

	public GroupPane(boolean isFirstGroup, List rowPanes)
	{
		this(isFirstGroup);

		// Each list element must be a RowPane, and the list order becomes the display order.
		for(int i = 0; i < rowPanes.size(); i++) pnlRows.add((RowPane) rowPanes.get(i));

		pnlRows.updateUI();
	}

	public void setGroupOperator(int operator)
	{
		btnAddGroup.setOperator(operator);
	}

	public int getGroupOperator()
	{
		return btnAddGroup.getOperator();
	}

	private void buildUI()
	{
		// Only groups after the first get the operator button. The first group's button is never
		// shown and keeps OperatorButton's default code 2 unless setGroupOperator is called.
		if(!isFirstGroup)
		{
			OrientablePanel pnlHolder = new OrientablePanel(new FlowLayout(FlowLayout.CENTER));

			ButtonGroup groupCondition = new ButtonGroup();

			JMenuItem rbmiAnd = new OrientableCheckBoxMenuItem(new AndOrAction(this, 0));
			rbmiAnd.setText(StringResources.AND);
            popupAddGroup.add(rbmiAnd);
            groupCondition.add(rbmiAnd);
            // AND is preselected, which matches setOperator(0) below. The ButtonGroup keeps the
            // two items mutually exclusive.
            rbmiAnd.setSelected(true);

            JMenuItem rbmiOr = new OrientableCheckBoxMenuItem(new AndOrAction(this, 1));
            rbmiOr.setText(StringResources.OR);
            popupAddGroup.add(rbmiOr);
            groupCondition.add(rbmiOr);

			btnAddGroup.setAction(new AbstractAction()
            {
                public void actionPerformed(ActionEvent event)
				{
					// The popup opens at the top-left corner of the button that was clicked.
					popupAddGroup.show((JComponent) event.getSource(), 0, 0);
				}
            });
			btnAddGroup.setHorizontalTextPosition(SwingConstants.LEADING);
			btnAddGroup.setOperator(0);
			btnAddGroup.setIcon(ImageResources.ADV_FILTER_UP_DOWN);
			pnlHolder.add(btnAddGroup);
			add(pnlHolder, BorderLayout.NORTH);
		}
		add(pnlRows, BorderLayout.CENTER);
	}

	public boolean isFirstGroup()
	{
		return isFirstGroup;
	}

 	public void deleteRow(RowPane row)
 	{
  		// Deleting the only row clears the whole GroupPane rather than just pnlRows, which removes
  		// both the operator holder and the row panel and leaves an empty group.
  		if(pnlRows.getComponentCount() == 1) removeAll();
  	 	else pnlRows.remove(row);
 		updateUI();
 	}

	public void insertRow(RowPane oldRow, RowPane newRow)
	{
		// The new row goes directly after oldRow. Because getRowIndex returns 0 for a row it
		// cannot find, an unknown oldRow is treated like the first row.
		pnlRows.add(newRow, getRowIndex(oldRow) + 1);
		pnlRows.updateUI();
	}

	// Find what index a RowPane component is in a container
	public int getRowIndex(RowPane row)
    {
		// The index falls back to 0 when the row is not found, which cannot be told apart from the
		// first row. Matching uses Component equals, which compares identity.
		int iIndex = 0;
        int rowCount = pnlRows.getComponentCount();

		for(int i = 0; i < rowCount; i++)
		{
       		if(pnlRows.getComponent(i).equals(row))
			{
				iIndex = i;
				break;
			}
		}
    	return iIndex;
	}

	public RowPane getLastRowPane()
	{
		// The group must hold at least one row.
		return (RowPane) pnlRows.getComponent(getRowCount() - 1);
	}

	public int getRowCount()
	{
		return pnlRows.getComponentCount();
	}

	public RowPaneInfo[] getRowPanesInfo()
	{
		List rows = new ArrayList();

		for (int i = 0; i < getRowCount(); i++)
		{
			RowPaneInfo info = ((RowPane) pnlRows.getComponent(i)).getRowPaneInfo();
			// Rows that return null info are skipped, so the array can be shorter than
			// getRowCount.
			if (info != null) rows.add(info);
		}
		return (RowPaneInfo[]) rows.toArray(new RowPaneInfo[0]);
	}

	/**
	 * The class is static, so it holds its group explicitly. It can still reach the private
	 * btnAddGroup because it is nested in GroupPane.
	 */
	private static class AndOrAction extends AbstractAction
	{
		private final GroupPane groupPane;
		int operator;

		public AndOrAction(GroupPane groupPane, int operator)
		{
			this.groupPane = groupPane;
			this.operator = operator;
		}

		public void actionPerformed(ActionEvent e)
		{
			groupPane.btnAddGroup.setOperator(operator);
		}
	}

	// Removes all RowPanes after the given RowPane
	public RowPane[] removeRowsAfter(RowPane row)
	{
		// Example: with 5 rows and the given row at index 1, rowIndex is 2 and three rows are
		// moved out. Each removal shifts the next row down to rowIndex, so the loop always reads
		// the same index.
		int rowIndex = getRowIndex(row) + 1;
		RowPane rowsAfter[] = new RowPane[pnlRows.getComponentCount() - rowIndex];

		for(int i = 0; i < rowsAfter.length; i++)
		{
			rowsAfter[i] = (RowPane) pnlRows.getComponent(rowIndex);
			pnlRows.remove(rowsAfter[i]);
		}
		updateUI();

		return rowsAfter;
	}
}
