package com.novell.gw.jclient.application.dialogs.junkmail;

import com.syreren.components.GWTextArea;
import com.novell.gw.engine.JunkMailList;
import com.novell.gw.jclient.application.ExtendedGWTable;
import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * One junk mail list as a table with add, edit, delete and two move buttons that send the
 * selected entries to the other lists. Changes go to the list and are applied by the dialog.
 */
abstract class AddressesListPane extends OrientablePanel
{
	private final JunkMailList list;
	private final JunkTableModel model;
	private final JTable table;
	private final JButton btnEdit;
	private final JButton btnDelete;
	private final JButton btnTopMove;
	private final JButton btnBottomMove;
	private final AddressesListPaneShownListener shownListener = new AddressesListPaneShownListener(this);
	private ActionListener changeListener;

	AddressesListPane(JunkMailList aList)
	{
		super(new BorderLayout(5, 5));
		list = aList;
		model = new JunkTableModel(aList);
		table = new ExtendedGWTable(model);
		// Column 0 holds the address type icon.
		table.getColumnModel().getColumn(0).setCellRenderer(table.getDefaultRenderer(Icon.class));
		table.getColumnModel().getColumn(0).setMaxWidth(24);
		table.addMouseListener(new DoubleClickEditListener(this));
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent anEvent)
			{
				updateButtons();
			}
		});

		JTextArea comment = new GWTextArea(2, 0);
		comment.setText(getPaneComment());
		comment.setEditable(false);
		comment.setOpaque(false);

		JScrollPane scroll = new ColoredScrollPane(table);
		scroll.setPreferredSize(new Dimension(350, 200));

		JPanel buttons = new OrientablePanel(new GridLayout(0, 1, 0, 5));
		buttons.add(createButton(new AddNewEntryAction(this), StringResources.ADD));
		buttons.add(btnEdit = createButton(new EditEntryAction(this), StringResources.EDIT));
		buttons.add(btnDelete = createButton(new DeleteEntryAction(this), StringResources.DELETE));
		buttons.add(btnTopMove = new JMnemonicButton(createTopMoveAction()));
		buttons.add(btnBottomMove = new JMnemonicButton(createBottomMoveAction()));
		JPanel buttonsHolder = new OrientablePanel(new BorderLayout());
		buttonsHolder.add(buttons, BorderLayout.NORTH);

		setBorder(new EmptyBorder(10, 10, 10, 10));
		add(comment, BorderLayout.NORTH);
		add(scroll, BorderLayout.CENTER);
		add(buttonsHolder, BorderLayout.AFTER_LINE_ENDS);
		updateButtons();
	}

	private static JButton createButton(Action anAction, String aText)
	{
		anAction.putValue(Action.NAME, aText);
		return new JMnemonicButton(anAction);
	}

	/**
	 * In the dialog the pane sits in a scroll pane that the tab shows and hides, so the shown
	 * listener goes there.
	 */
	public void addNotify()
	{
		super.addNotify();
		Component shown = SwingUtilities.getAncestorOfClass(JScrollPane.class, this);
		if(shown == null) shown = this;
		shown.removeComponentListener(shownListener);
		shown.addComponentListener(shownListener);
	}

	/**
	 * The listener is told after each change the user makes to the list here.
	 */
	void setChangeListener(ActionListener aListener)
	{
		changeListener = aListener;
	}

	private void listChanged()
	{
		if(changeListener != null) changeListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
	}

	protected abstract AbstractAction createTopMoveAction();

	protected abstract AbstractAction createBottomMoveAction();

	protected abstract String getPaneComment();

	/**
	 * Rereads the list, which the other panes may have changed by moving entries here.
	 */
	void updateAll()
	{
		// ExtendedGWTable restores the old selection on a data change, and rows may have gone.
		table.clearSelection();
		model.fireTableDataChanged();
		updateButtons();
	}

	private void updateButtons()
	{
		boolean selected = table.getSelectedRowCount() > 0;
		btnEdit.setEnabled(table.getSelectedRowCount() == 1);
		btnDelete.setEnabled(selected);
		btnTopMove.setEnabled(selected);
		btnBottomMove.setEnabled(selected);
	}

	void addNewEntry()
	{
		String entry = AddNewEntryDialog.show(this, null);
		if(entry != null && entry.trim().length() > 0)
		{
			int row = list.addItem(entry);
			updateAll();
			listChanged();
			table.setRowSelectionInterval(row, row);
		}
	}

	void editSelectedEntry()
	{
		int row = table.getSelectedRow();
		if(row < 0) return;
		String entry = AddNewEntryDialog.show(this, list.getItemAddress(row), list.getItemAddressType(row));
		if(entry != null && entry.trim().length() > 0)
		{
			list.modifyItem(row, entry);
			updateAll();
			listChanged();
			table.setRowSelectionInterval(row, row);
		}
	}

	void deleteEntry()
	{
		int[] rows = table.getSelectedRows();
		// From the last row down, so the remaining indexes stay valid.
		for(int i = rows.length - 1; i >= 0; i--) list.removeItem(rows[i]);
		updateAll();
		listChanged();
	}

	void moveSelectedEntries(int aListType)
	{
		int[] rows = table.getSelectedRows();
		for(int i = rows.length - 1; i >= 0; i--) list.moveItem(rows[i], aListType);
		updateAll();
		listChanged();
	}

	/**
	 * Moves the selected entries of the pane holding the clicked button to another list
	 * (1 trust, 2 block, 3 junk).
	 */
	abstract static class MoveAction extends AbstractAction
	{
		private final int listType;

		MoveAction(String aName, int aListType)
		{
			super(aName);
			listType = aListType;
		}

		public void actionPerformed(ActionEvent anActionEvent)
		{
			AddressesListPane pane = (AddressesListPane)SwingUtilities.getAncestorOfClass(
					AddressesListPane.class, (Component)anActionEvent.getSource());
			pane.moveSelectedEntries(listType);
		}
	}
}
