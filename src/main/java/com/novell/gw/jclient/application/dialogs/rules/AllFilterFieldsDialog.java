/*
 * Modal dialog that lists every valid field of a Filter and lets the user pick one. The
 * constructor stores the filter, then builds a list in which each FilterData is wrapped in a
 * FieldWrapper so that the list shows its display text. A double click marks the dialog as
 * completed and disposes it. The caller then reads the chosen entry through getSelectedField,
 * which unwraps it again.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.syreren.utils.OS;
import com.novell.gw.engine.Filter;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;

public class AllFilterFieldsDialog extends GWDialog
{
	private JList listFields = new OrientableList();
	private Filter filter;

	public AllFilterFieldsDialog(JDialog owner, Filter filter)
	{
		super(owner, true);

		this.filter = filter;

		setTitle(StringResources.All_FILTER_FIELDS);
		// buildUI reads this.filter, so the filter must be assigned before it runs.
		buildUI();
	}

	private void buildUI()
	{
		Filter.FilterData[] allFilterFields = this.filter.getAllValidFields();
		FieldWrapper[] fw = new FieldWrapper[allFilterFields.length];

		for (int i=0; i < allFilterFields.length; i++) fw[i] = new FieldWrapper(allFilterFields[i]);

		listFields.setListData(fw);
		// With VERTICAL_WRAP, a visible row count of 0 makes the list wrap into columns based on
		// its available height instead of a fixed number of rows.
		listFields.setVisibleRowCount(0);
		// The first field is preselected so that getSelectedField has an entry even if the user
		// never clicks. If the filter has no valid fields, nothing gets selected.
		listFields.setSelectedIndex(0);
		listFields.setLayoutOrientation(JList.VERTICAL_WRAP);
		listFields.addMouseListener
		(
			new MouseAdapter()
			{
				public void mouseClicked(MouseEvent e)
				{
					// A double click confirms the highlighted field: the dialog is flagged as
					// successfully completed before it is disposed.
					if (OS.isDoubleClick(e))
					{
						setActionCompleteSuccessfully(true);
						dispose();
					}
				}
			}
		);

		JPanel pnlContent = (JPanel) this.getContentPane();
		pnlContent.setLayout(new BorderLayout(10, 0));

		OrientablePanel pnlTop = new OrientablePanel(new FlowLayout(FlowLayout.LEADING));
		pnlTop.add(new OrientableLabel(StringResources.FIELDS_D));
		pnlContent.add(pnlTop, BorderLayout.NORTH);
		pnlContent.add(new OrientableScrollPane(listFields), BorderLayout.CENTER);

		OrientablePanel pnlButtons = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING));
		OS.addButtons(pnlButtons, btnOK, btnCancel);
		pnlContent.add(pnlButtons, BorderLayout.SOUTH);
		pnlContent.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		pnlContent.setPreferredSize(new Dimension(400, 300));
	}

	@Override
	public void showMe()
	{
		// toFront is called on both sides of super.showMe, so the dialog is raised before it
		// appears and again once that call returns.
		this.toFront();
		super.showMe();
		this.toFront();
	}

	/**
	 * The list renders items through toString, so this wrapper shows the display text while
	 * keeping the FilterData for getSelectedField.
	 */
	private static class FieldWrapper
	{
		private Filter.FilterData filterData;

		public FieldWrapper(Filter.FilterData filterData)
		{
			this.filterData = filterData;
		}

		public String toString()
		{
			return filterData.getDisplayText();
		}
	}

	/**
	 * Unwraps the FilterData behind the highlighted row. Because index 0 is selected at build
	 * time, this returns the first field unless the user picked another.
	 */
	public Filter.FilterData getSelectedField()
	{
		return ((FieldWrapper) listFields.getSelectedValue()).filterData;
	}
}
