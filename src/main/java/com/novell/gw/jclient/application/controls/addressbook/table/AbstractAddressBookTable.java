package com.novell.gw.jclient.application.controls.addressbook.table;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.ab.AddressBookItemListFilter;
import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.ab.Contact;
import com.novell.gw.ab.Recipient;
import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.ItemListEvent;
import com.novell.gw.engine.ItemListListener;
import com.novell.gw.jclient.application.ExtendedGWTable;
import com.novell.gw.jclient.application.controls.addressbook.ABUtils;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

/**
 * Table of the entries of one address book, one row per entry and one column per address book
 * property in columnsIDs. Typing in the table or in the search field selects the first entry whose
 * name starts with the typed text. Enter runs the subclass's default action.
 */
public abstract class AbstractAddressBookTable extends ExtendedGWTable implements MVCView {
	private static Logger logger = Logger.getLogger(AbstractAddressBookTable.class);

	protected MVCController controller;

	/**
	 * Search field fed by and feeding the type-ahead search; may be null.
	 */
	protected JTextField tfSearch;

	/**
	 * Text typed so far for the type-ahead search.
	 */
	StringBuffer searchText = new StringBuffer();

	/**
	 * Address book property ids shown as columns, in order.
	 */
	protected int[] columnsIDs = new int[] { 3, 9, 28 };

	protected ABTableModel model = new ABTableModel();

	protected AbstractAddressBook selectedDirectory;

	/**
	 * Entries of the selected rows, in row order.
	 */
	protected List selectedEntries = new ArrayList();

	protected ItemList addressBookItemList;

	protected ItemListListener gwListDataListener = new ABItemListListener();

	private AddressBookItemListFilter filter;

	/**
	 * True while a drag started in this table is under way, so it is not dropped back on itself.
	 */
	private boolean dragging;

	public AbstractAddressBookTable(MVCController parentController, JTextField tfSearch) {
		this.tfSearch = tfSearch;
		controller = new EntriesTableController(this, parentController);
		setModel(model);
		setDefaultColumnSize();

		addKeyListener(new AbstractAddressBookTableEnterKeyListener(this));
		addKeyListener(new TypeAheadKeyListener());
		addFocusListener(new AbstractAddressBookTableFocusGainedListener(this));
		addFocusListener(new AbstractAddressBookTableSearchFocusListener(this));
		if (tfSearch != null) {
			tfSearch.getDocument().addDocumentListener(new SearchFieldListener());
		}

		setDropTarget(new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, createDropTargetListener()));
		DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE,
				new ABDragGestureListener());
	}

	/**
	 * Runs on Enter in the table.
	 */
	protected abstract void performDefaultAction();

	protected void setDefaultColumnSize() {
		TableColumnModel columns = getColumnModel();
		for (int i = 0; i < columns.getColumnCount(); i++) {
			// the name column gets the most room
			columns.getColumn(i).setPreferredWidth(i == 0 ? 200 : 120);
		}
	}

	public MVCController getController() {
		return controller;
	}

	public void setController(MVCController controller) {
		this.controller = controller;
	}

	public Object getMVCModel() {
		return selectedDirectory;
	}

	/**
	 * Shows the entries of an address book; other models are ignored.
	 */
	public void setMVCModel(Object model) {
		if (model instanceof AbstractAddressBook) {
			selectedDirectory = (AbstractAddressBook) model;
			selectedEntries.clear();

			removeListeners();
			addressBookItemList = selectedDirectory.getGwItemList();
			if (filter != null) {
				addressBookItemList.setFilter(filter);
			}
			this.model.updateData(addressBookItemList);
			addListeners();
		}
	}

	public AbstractAddressBook getSelectedDirectory() {
		return selectedDirectory;
	}

	void handle_FOLDER_SELECTED(AbstractFolder folder) {
		setMVCModel(folder);
	}

	/**
	 * The recipients list removal disables the selection-driven actions, so the table's own
	 * selection is announced again.
	 */
	void handle_REMOVE_ENTRY_FROM_RECIPIENTS_LIST(AppEvent event) {
		announceSelection();
	}

	/**
	 * Reloads the shown book when it is the one refreshed.
	 */
	void refreshDirectory(AbstractAddressBook book) {
		if (book != null && book.equals(selectedDirectory)) {
			setMVCModel(book);
		}
	}

	/**
	 * Kept for the next book shown and applied to the current one.
	 */
	public void setFilter(AddressBookItemListFilter filter) {
		this.filter = filter;
		if (addressBookItemList != null) {
			addressBookItemList.setFilter(filter);
			update();
		}
	}

	public void filterTable(AddressBookItemListFilter filter) {
		setFilter(filter);
	}

	/**
	 * @return the entry of the first selected row, or null
	 */
	public Contact getSelectedEntry() {
		int row = getSelectedRow();
		return row == -1 ? null : (Contact) addressBookItemList.getItemAt(row);
	}

	public void setSelectedEntry(Contact entry) throws ContactNotFoundException {
		int row = addressBookItemList == null ? -1 : addressBookItemList.indexOf(entry);
		if (row == -1) {
			throw new ContactNotFoundException(entry);
		}
		selectRow(row);
	}

	/**
	 * Redraws all rows from the item list.
	 */
	protected void update() {
		model.fireTableDataChanged();
	}

	/**
	 * Selects nearRow, or the last row when nearRow is outside the table.
	 */
	protected void selectNearestRow(int nearRow) {
		int rowCount = getRowCount();
		if (nearRow >= 0 && nearRow < rowCount) {
			setRowSelectionInterval(nearRow, nearRow);
		} else if (rowCount > 0) {
			setRowSelectionInterval(rowCount - 1, rowCount - 1);
		}
	}

	protected void addListeners() {
		if (addressBookItemList != null) {
			addressBookItemList.addItemListListener(gwListDataListener);
		}
	}

	public void removeListeners() {
		if (addressBookItemList != null) {
			addressBookItemList.removeItemListListener(gwListDataListener);
		}
	}

	/** The controller's listeners go with its level; this lets go of the engine's list. */
	public void dispose() {
		removeListeners();
	}

	/**
	 * What a drag of the selection carries in GWFlavors.contactsFlavor: the List of selected
	 * entries.
	 */
	protected Object getDragData() {
		return new ArrayList(selectedEntries);
	}

	/**
	 * Copies contacts dropped from another table into the shown book, when that book is a
	 * writable personal book.
	 */
	public DropTargetListener createDropTargetListener() {
		return new ABDropTargetListener();
	}

	/**
	 * Sends the selected entries (ADDRESS_BOOK_SELECT_DIRECTORY_ITEMS, and ADDRESS_BOOK_RECIPIENTS_SELECTED as To recipients), or ADDRESS_BOOK_NO_ITEM_SELECTED when nothing is
	 * selected.
	 */
	protected void announceSelection() {
		if (selectedEntries.isEmpty()) {
			controller.processCommand(new Command(Commands.ADDRESS_BOOK_NO_ITEM_SELECTED, null));
		} else {
			List recipients = new ArrayList(selectedEntries.size());
			for (int i = 0; i < selectedEntries.size(); i++) {
				recipients.add(new Recipient((Contact) selectedEntries.get(i), 1));
			}
			controller.processCommand(new Command(Commands.ADDRESS_BOOK_RECIPIENTS_SELECTED, recipients));
			controller.processCommand(new Command(Commands.ADDRESS_BOOK_SELECT_DIRECTORY_ITEMS, new ArrayList(selectedEntries)));
		}
	}

	private void selectRow(int row) {
		setRowSelectionInterval(row, row);
		scrollRectToVisible(getCellRect(row, 0, true));
	}

	/**
	 * Selects the first entry whose name starts with text, ignoring case.
	 */
	private void search(String text) {
		if (text.length() == 0 || addressBookItemList == null) {
			return;
		}
		int row = addressBookItemList.indexOf(text);
		if (row != -1) {
			selectRow(row);
		}
	}

	/**
	 * Rows are the items of the item list; cells are their property values.
	 */
	protected class ABTableModel extends AbstractTableModel {
		private ItemList itemList;

		public void updateData(ItemList itemList) {
			this.itemList = itemList;
			fireTableDataChanged();
		}

		/**
		 * Reloads the rows from no selection: the table puts its selection back on data changes, and
		 * the old rows may no longer exist.
		 */
		public void fireTableDataChanged() {
			clearSelection();
			super.fireTableDataChanged();
		}

		public ItemList getItemList() {
			return itemList;
		}

		public int getRowCount() {
			return itemList == null ? 0 : itemList.getSize();
		}

		public int getColumnCount() {
			return columnsIDs.length;
		}

		public String getColumnName(int column) {
			return AddressBookManager.getPropertyLabel(columnsIDs[column]);
		}

		public Object getValueAt(int row, int column) {
			Contact contact = (Contact) itemList.getItemAt(row);
			String value = contact == null ? null : contact.getStringValue(columnsIDs[column]);
			return value == null ? "" : value;
		}
	}

	/**
	 * Keeps selectedEntries in step with the selected rows and announces them.
	 */
	public class ABSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			if (e.getValueIsAdjusting()) {
				return;
			}
			selectedEntries.clear();
			int[] rows = getSelectedRows();
			for (int i = 0; i < rows.length; i++) {
				Object entry = addressBookItemList == null ? null : addressBookItemList.getItemAt(rows[i]);
				if (entry != null) {
					selectedEntries.add(entry);
				}
			}
			announceSelection();
		}
	}

	/**
	 * Redraws the table when the item list changes, on the event thread.
	 */
	private class ABItemListListener implements ItemListListener {
		public void contentsChanged(ItemListEvent e) {
			fireUpdate();
		}

		public void moreResultsAvailable(ItemListEvent e) {
			fireUpdate();
		}

		public void queryResultsDone(ItemListEvent e) {
			fireUpdate();
		}

		private void fireUpdate() {
			if (SwingUtilities.isEventDispatchThread()) {
				update();
			} else {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						update();
					}
				});
			}
		}
	}

	/**
	 * Printable keys typed in the table extend the search text and Backspace shortens it. The text
	 * is shown in the search field, whose changes run the search.
	 */
	private class TypeAheadKeyListener extends KeyAdapter {
		public void keyTyped(KeyEvent e) {
			char c = e.getKeyChar();
			if (c == KeyEvent.VK_BACK_SPACE) {
				if (searchText.length() > 0) {
					searchText.deleteCharAt(searchText.length() - 1);
				}
			} else if (c >= ' ' && c != KeyEvent.VK_DELETE && !e.isControlDown() && !e.isAltDown() && !e.isMetaDown()) {
				searchText.append(c);
			} else {
				return;
			}
			if (tfSearch != null) {
				tfSearch.setText(searchText.toString());
			} else {
				search(searchText.toString());
			}
		}
	}

	private class SearchFieldListener implements DocumentListener {
		public void insertUpdate(DocumentEvent e) {
			changedUpdate(e);
		}

		public void removeUpdate(DocumentEvent e) {
			changedUpdate(e);
		}

		public void changedUpdate(DocumentEvent e) {
			searchText.setLength(0);
			searchText.append(tfSearch.getText());
			search(searchText.toString());
		}
	}

	private class ABTransferable implements Transferable {
		private final Object data = getDragData();

		public DataFlavor[] getTransferDataFlavors() {
			return new DataFlavor[] { GWFlavors.contactsFlavor };
		}

		public boolean isDataFlavorSupported(DataFlavor flavor) {
			return GWFlavors.contactsFlavor.equals(flavor);
		}

		public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
			if (!isDataFlavorSupported(flavor)) {
				throw new UnsupportedFlavorException(flavor);
			}
			return data;
		}
	}

	private class ABDragGestureListener implements DragGestureListener {
		public void dragGestureRecognized(DragGestureEvent event) {
			if (selectedEntries.isEmpty()) {
				return;
			}
			dragging = true;
			event.startDrag(DragSource.DefaultCopyDrop, new ABTransferable(), new DragSourceAdapter() {
				public void dragDropEnd(DragSourceDropEvent dsde) {
					dragging = false;
				}
			});
		}
	}

	private class ABDropTargetListener extends DropTargetAdapter {
		public void drop(DropTargetDropEvent event) {
			boolean writable = selectedDirectory instanceof PersonalAddressBook && !selectedDirectory.isReadOnly();
			if (dragging || !writable || !event.isLocalTransfer()
					|| !event.isDataFlavorSupported(GWFlavors.contactsFlavor)) {
				event.rejectDrop();
				return;
			}
			try {
				event.acceptDrop(DnDConstants.ACTION_COPY);
				Object data = event.getTransferable().getTransferData(GWFlavors.contactsFlavor);
				if (data instanceof List) {
					ABUtils.copyContacts(selectedDirectory, (List) data, AbstractAddressBookTable.this);
				}
				event.dropComplete(data instanceof List);
			} catch (Exception e) {
				logger.error(e);
				logger.debug(e, e);
				event.dropComplete(false);
			}
		}
	}
}
