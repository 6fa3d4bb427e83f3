/*
 * Lists the inherited filters and lets the user select one, toggle its put-on-menu flag through
 * the checkbox, or press Delete, which runs updateFilterList and then resyncs the controls. A
 * selection listener enables Delete and the checkbox and copies the flag from the selected
 * CustomFilter. An item listener writes checkbox changes back into that filter. On OK the selected
 * filter is stored, and getFilter returns it.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.novell.gw.jclient.application.controls.addressbook.dialogs.GridBagAdapter;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public class OpenFilterDialog extends AbstractViewFiltersDialog {

	private static Logger logger = Logger.getLogger(OpenFilterDialog.class);
	protected JButton btnDelete;
	private CustomFilter filter;

	public OpenFilterDialog() {
		init();
	}

	public OpenFilterDialog(GWDialog owner) {
		super(owner);
		init();
	}

	/**
	 * Order matters: buildUI creates btnDelete, and selecting index 0 fires
	 * FilterListSelectionListener, which calls btnDelete.isEnabled(), so the selection must follow
	 * buildUI. The checkbox starts disabled and is enabled only when a CustomFilter gets selected;
	 * an empty list leaves it disabled.
	 */
	private void init() {
		this.setTitle(StringResources.LIST_FILTERS);
		listFilters
				.addListSelectionListener(new FilterListSelectionListener());
		buildUI();
		cbPutOnMenu.setEnabled(false);
		if (listFilters.getModel().getSize() != 0) {
			// Clearing first makes setSelectedIndex(0) a real change, so the selection listener
			// fires even if row 0 was already selected.
			listFilters.clearSelection();
			listFilters.setSelectedIndex(0);
		}
		// Added after the initial selection, so syncing the checkbox to the first filter does not
		// write back into that filter.
		cbPutOnMenu.addItemListener(new PutOnMenuItemListener());
		cbPutOnMenu.addActionListener(new PutOnMenuActionListener());
	}

	private class PutOnMenuItemListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if (listFilters.getModel().getSize() == 0)
				return;
			// Writes the checkbox state into the currently selected filter; when a new row is
			// selected, the selection listener first sets the checkbox from that filter, so the
			// value written back is the one it already had.
			CustomFilter filter = (CustomFilter) listFilters.getSelectedValue();
			if (filter == null)
				return;
			filter.setPutOnMenu(((JCheckBox) e.getItem()).isSelected());
		}
	}

	private class PutOnMenuActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {

		}
	}


	/**
	 * With an empty list the field is left as it was (null unless an earlier OK stored a filter);
	 * with rows but none selected, getSelectedValue gives null and the field becomes null.
	 */
	protected void performOkAction() {
		if (listFilters.getModel().getSize() != 0) {
			filter = (CustomFilter) listFilters.getSelectedValue();
		}
	}

	public CustomFilter getFilter() {
		return filter;
	}

	private void buildUI() {

		OrientablePanel listsPanel = new OrientablePanel(
				new GridBagLayout());
		GridBagAdapter gba = new GridBagAdapter(listsPanel);

		gba.setColumnCount(2);
		gba.setResizableColumn(1);
		gba.setInsets(new Insets(0, 5, 0, 5));
		gba.setIpadx(140);
		gba.addComponent(new JLabel(
				StringResources.NAME_C));
		gba.setInsets(new Insets(0, 5, 0, 5));
		gba.addComponent(new JLabel(StringResources.DESCRIPTION_C));
		gba.setWidthY(100);
		gba.addComponent(new OrientableScrollPane(listFilters));
		gba.addComponent(new OrientableScrollPane(talistDescription));
		gba.addComponent(cbPutOnMenu);
		gba.endRow();

		panCenterPanel.add(listsPanel, BorderLayout.CENTER);
		panCenterPanel.add(buildButtonsPane(), BorderLayout.AFTER_LINE_ENDS);
		panCenterPanel.setPreferredSize(new Dimension(500, 200));
	}

	private JPanel buildButtonsPane() {
		OrientablePanel buttonsPanel = new OrientablePanel(
				new GridBagLayout());
		GridBagAdapter gba = new GridBagAdapter(buttonsPanel);

		gba.setColumnCount(1);
		gba.addComponent(btnOK);
		gba.addComponent(btnCancel);
		btnDelete = new JMnemonicButton(new DeleteFilterAction(this));
		gba.addComponent(btnDelete);

		JPanel containerPanel = new OrientablePanel(new BorderLayout());
		// NORTH keeps the button column at its preferred height at the top instead of stretching
		// it to the list's height.
		containerPanel.add(buttonsPanel, BorderLayout.NORTH);
		return containerPanel;
	}

	private static class DeleteFilterAction extends AbstractAction {

		private final OpenFilterDialog owner;

		public DeleteFilterAction(OpenFilterDialog owner) {
			super(StringResources.ACTION_DELETE);
			this.owner = owner;
			// A dialog opened with no filters starts with Delete disabled.
			if (owner.listFilters.getModel().getSize() == 0)
				this.setEnabled(false);
		}

		public void actionPerformed(ActionEvent evt) {
			// After updateFilterList, the controls are brought in line with the list: an empty
			// list disables Delete and the checkbox and blanks the description; otherwise the
			// checkbox and description are copied from the selected CustomFilter.
			owner.updateFilterList();
			if (owner.listFilters.getModel().getSize() == 0) {
				owner.btnDelete.setEnabled(false);
				owner.cbPutOnMenu.setSelected(false);
				owner.cbPutOnMenu.setEnabled(false);
				owner.talistDescription.selectAll();
				owner.talistDescription.setText("");
			} else {
				owner.cbPutOnMenu
						.setSelected(((CustomFilter) owner.listFilters
								.getSelectedValue()).isPutOnMenu());
				owner.talistDescription
						.setText(((CustomFilter) owner.listFilters
								.getSelectedValue()).getDescription());
			}
		}
	}

	private class FilterListSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			// Only a CustomFilter selection re-enables Delete and the checkbox; a cleared
			// selection (null) changes nothing.
			if (listFilters.getSelectedValue() instanceof CustomFilter) {
				if (!btnDelete.isEnabled())
					btnDelete.setEnabled(true);
				if (!cbPutOnMenu.isEnabled())
					cbPutOnMenu.setEnabled(true);
				cbPutOnMenu
						.setSelected(((CustomFilter) listFilters
								.getSelectedValue()).isPutOnMenu());
			}
		}
	}

	public JButton getBtnDelete() {
		return btnDelete;
	}
}
