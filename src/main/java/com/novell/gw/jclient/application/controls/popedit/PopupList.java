/*
 * Shows the recipients of a popup edit field as a Swing list backed by a PEListModel, and lets the
 * user select, remove, copy, cut and drag them. Selection changes go out as CE_ITEM_SELECTED
 * commands through a PopupListController to the parent controller. The Delete key and
 * double-clicks run the "CE_Delete" and "CE_Edit" actions from the controller's action list.
 * Clipboard text is built from each recipient's external display name, and pasted or dropped
 * strings are passed on to the text component tcNCC. When removeRecipient empties the list, the
 * enclosing ComboEditImpl.CustomPopupMenu is dismissed.
 */
package com.novell.gw.jclient.application.controls.popedit;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.LocalCommand;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.Contact;
import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.options.OptionManager;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.UIResource;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

class PopupList extends JList implements MVCView, ClipboardOwner {

	private static Logger logger = Logger.getLogger(PopupList.class);

	private PEListModel model;
	private PopupListController controller;
	private PLPopupMenu menu;
	private PLMultiplePopupMenu multipleMenu;
	/**
	 * Text component that receives pastes and drops, and whose window gets focus when Tab is
	 * pressed.
	 */
	private JTextComponent tcNCC;

	public PopupList(MVCController parentController, JTextComponent tcNCC) {
		this.tcNCC = tcNCC;
		// The controller is created before the menus and listeners so that key, mouse and
		// selection handlers can reach it through getController().
		controller = new PopupListController(this, parentController);

		setCellRenderer(new PLRenderer(this));

		menu = new PLPopupMenu(parentController.getActionList());
		multipleMenu = new PLMultiplePopupMenu(parentController.getActionList());

		setBorder(null);

		model = new PEListModel();
		this.setModel(model);
		this.addMouseListener(new PELMouseListener(this));
		this.addListSelectionListener(new PLListSelectionListener());

		this.addKeyListener(new PLKeyListener(this));

		setDragEnabled(true);
		setTransferHandler(new PLTransferHandler(this));

		// lets the key listener handle Tab
		super.setFocusTraversalKeysEnabled(false);
	}

	/**
	 * The row returned by the model becomes the only selection and is scrolled into view; a
	 * negative index leaves the selection unchanged.
	 */
	public void addRecipient(Recipient recipient) {
		int index = model.addRecipient(recipient);

		selectAtIndex(index);
	}

	public void selectAtIndex(int index) {
		if (index >= 0) {
			clearSelection();
			setSelectedIndex(index);
			ensureIndexIsVisible(index);
		}
	}

	public void addRecipients(List recipients) {
		model.addRecipients(recipients);
	}

	public List getRecipients() {
		return model.getRecipients();
	}

	/**
	 * Clamps the index to the last row, since --size turns the size into the last valid index:
	 * with 3 rows, index 5 selects and returns 2. On an empty list nothing is selected and the
	 * index comes back unchanged.
	 */
	private int selectNearestRow(int index) {
		int size = getModel().getSize();
		if (size > 0) {
			if (index <= --size) {
				setSelectedIndex(index);
			} else {
				index = size;
				setSelectedIndex(index);
			}
		}
		return index;
	}

	/**
	 * After removal, the row nearest the removed position is selected and scrolled to, so the
	 * keyboard selection stays inside the list.
	 */
	public void removeRecipient(Collection recipients) {
		int index = model.removeRecipient(recipients);
		index = selectNearestRow(index);
		ensureIndexIsVisible(index);
		if (model.getSize() == 0) {
			((ComboEditImpl.CustomPopupMenu) SwingUtilities.getAncestorOfClass(
					ComboEditImpl.CustomPopupMenu.class, this)).dismiss();
		}
	}

	public void removeAllRecipients() {
		model.removeAllRecipients();
	}

	/**
	 * Any controller other than a PopupListController is rejected, because the view's handlers
	 * expect that type.
	 */
	public void setController(MVCController controller) {
		if (!(controller instanceof PopupListController))
			throw new IllegalArgumentException();

		this.controller = (PopupListController) controller;
	}

	public MVCController getController() {
		return controller;
	}

	/**
	 * The list's data lives in the PEListModel, so the MVC model argument is ignored here and
	 * getMVCModel returns null.
	 */
	public void setMVCModel(Object model) {
	}

	public Object getMVCModel() {
		return null;
	}

	private String getDisplayName(Addressable addressable) {
		return addressable.getExternalDisplayName();
	}

	/**
	 * Joins display names with ";" and drops the trailing separator; for example, "A;B;" becomes
	 * "A;B", and an empty list gives "".
	 */
	public String getFormattedString() {
		StringBuffer formattedString = new StringBuffer();
		List recipients = model.getRecipients();
		for (int i = 0; i < recipients.size(); i++) {
			String displayName;

			Recipient recipient = (Recipient) recipients.get(i);
			Addressable addressable = recipient.getAddressable();
			displayName = getDisplayName(addressable);
			formattedString.append(displayName + ";");
		}
		if (formattedString.length() > 0)
			return formattedString.substring(0, formattedString.length() - 1);
		else
			return "";
	}

	/*
	 * Move up a row, wrap to last row if at first Ensure that the selected
	 * object is visible.
	 */
	public void selectPrevRow() {
		int index;
		index = getSelectedIndex();

		// Wraps backwards: from row 0, or with no selection (-1), the index becomes the last row.
		// On an empty list it becomes -1, and nothing is selected.
		if (--index < 0)
			index = getModel().getSize() - 1;

		if (index >= 0) {
			setSelectedIndex(index);

			ensureIndexIsVisible(index);
		}
	}

	/*
	 * Move down a row, wrap to first row if at last row Ensure that the
	 * selected object is visible.
	 */
	public void selectNextRow() {
		int index;

		index = getSelectedIndex();

		// Wraps forwards: from the last row, or with no selection (-1 becomes 0), the index
		// becomes row 0.
		if (++index > getModel().getSize() - 1)
			index = 0;

		if (index >= 0) {
			setSelectedIndex(index);

			ensureIndexIsVisible(index);
		}

	}

	private void copySelectedItemsToClipboard() {
		String list_contents = getContentForClipboard();
		Clipboard cb = getToolkit().getSystemClipboard();
		StringSelection sel = new StringSelection(list_contents);
		cb.setContents(sel, this);
	}

	/**
	 * Each selected recipient's display name is followed by the platform line separator, including
	 * after the last one.
	 */
	private String getContentForClipboard() {
		StringBuffer returnRecipients = new StringBuffer();

		int size = getSelectedValues().length;
		for (int i = 0; i < size; i++) {
			Recipient recipient = (Recipient) getSelectedValues()[i];
			Addressable addressable = recipient.getAddressable();

			String displayName = getDisplayName(addressable);
			returnRecipients.append(displayName).append(
					System.getProperty("line.separator"));
		}

		return returnRecipients.toString();
	}

	public void cut() {
		// The clipboard text is built before the rows are removed, because it is read from the
		// current selection.
		copyToClipboard();
		if (getSelectedValues().length > 0)
			removeRecipient(Arrays.asList(getSelectedValues()));
	}

	public void copyToClipboard() {
		StringSelection tranferable = new StringSelection(
				getContentForClipboard());
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Clipboard systemClip = toolkit.getSystemClipboard();
		systemClip.setContents(tranferable, this);
	}

	public void selectAll() {
		// Adds rows 0 through the last row to the selection.
		addSelectionInterval(0, model.getSize() - 1);
	}

	/**
	 * Nothing needs releasing when another owner replaces the clipboard contents.
	 */
	public void lostOwnership(Clipboard clipboard, Transferable transferable) {
	}

	private static class PLTransferHandler extends TransferHandler implements
			UIResource {
		private final PopupList popupList;

		private PLTransferHandler(PopupList popupList) {
			this.popupList = popupList;
		}

		/**
		 * Any string data triggers tcNCC.paste(), which reads from the system clipboard rather
		 * than from this transferable; the method returns true whatever the flavor.
		 */
		public boolean importData(JComponent jcomponent, Transferable transferable) {
			if (transferable.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				popupList.tcNCC.paste();
			}
			return true;
		}

		public void exportToClipboard(JComponent jcomponent,
				Clipboard clipboard, int i) {
			// The values 3 and 2 are TransferHandler's COPY_OR_MOVE and MOVE. Any copy or move
			// puts the display-name text on the clipboard. The super call is limited to COPY so
			// that it does not perform its own move handling, and removal happens only here when
			// the action is MOVE (a cut).
			if ((i & 3) > 0) {
				clipboard.setContents(new StringSelection(popupList
						.getContentForClipboard()), popupList);
				super.exportToClipboard(jcomponent, clipboard, i & COPY);
			}
			if (i == 2 && popupList.getSelectedValues().length > 0)
				popupList.removeRecipient(Arrays.asList(popupList
						.getSelectedValues()));
		}

		protected Transferable createTransferable(JComponent jcomponent) {
			return new StringSelection(popupList.getContentForClipboard());
		}

		public int getSourceActions(JComponent jcomponent) {
			// Lets both copy and move drags start from this list.
			return 3;
		}

		protected void exportDone(JComponent jcomponent,
				Transferable transferable, int i) {
			// A drag that ended as a MOVE removes the dragged (still selected) recipients from the
			// list.
			if (i == 2)
				popupList.removeRecipient(Arrays.asList(popupList
						.getSelectedValues()));
		}

	}

	private static class PLKeyListener extends KeyAdapter {
		private final PopupList popupList;

		private PLKeyListener(PopupList popupList) {
			this.popupList = popupList;
		}

		public void keyPressed(KeyEvent e) {

			// The delete key comes from the general options and is read on every key press, so a
			// change to the option applies at once.
			int deleteKeyCode = OptionManager.getInstance().getGeneralOptions()
					.getItemDeleteKey();

			if (e.getKeyCode() == deleteKeyCode) {
				popupList.getController().getActionList().performAction(
						"CE_Delete");
			} else if (e.getKeyCode() == KeyEvent.VK_TAB) {
				// Tab brings tcNCC's window to the front and moves focus down into it; this relies
				// on focus traversal keys being disabled in the constructor.
				Window w = ControlsUtils
						.getWindowForComponent(popupList.tcNCC);
				w.toFront();
				w.transferFocusDownCycle();
			}
		}
	}

	private static class PELMouseListener extends MouseAdapter {

		private final PopupList popupList;

		private PELMouseListener(PopupList popupList) {
			this.popupList = popupList;
		}

		/**
		 * Both press and release are checked because platforms differ in which of the two events
		 * is the popup trigger.
		 */
		public void mousePressed(MouseEvent evt) {
			doPopup(evt);
		}

		public void mouseReleased(MouseEvent evt) {
			doPopup(evt);
		}

		public void mouseClicked(MouseEvent mouseevent) {
			// Outside macOS, a left click takes keyboard focus.
			if (OS.isLeftMouseButton(mouseevent) && !OS.isMacOS()) {
				popupList.grabFocus();
			}
			if (OS.isDoubleClick(mouseevent)) {
				popupList.getController().getActionList().performAction(
						"CE_Edit");
			}
		}

		private void doPopup(MouseEvent mouseevent) {

			if (mouseevent.isPopupTrigger()) {

				PopupList l = popupList;
				int row = l.locationToIndex(mouseevent.getPoint());

				// Right-clicking a row that is already selected keeps the whole selection, so the
				// menu acts on all of it; otherwise only the clicked row is selected.
				int[] rows = l.getSelectedIndices();
				boolean changeSelection = true;
				for (int i = 0; i < rows.length; i++) {
					if (rows[i] == row) {
						changeSelection = false;
					}
				}

				if (changeSelection == true) {
					l.clearSelection();
					l.setSelectedIndex(row);
				}

				int x = mouseevent.getX();
				int y = mouseevent.getY();

				// More than one selected row shows the menu for multiple items; otherwise the
				// single-item menu is shown.
				if (popupList.getSelectedIndices().length > 1) {
					l.multipleMenu.show(popupList, x, y);

					l.multipleMenu.pack();
				} else {
					l.menu.show(popupList, x, y);
					l.menu.pack();
				}
			}

		}

	}

	static class PLRenderer extends OrientableLabel implements ListCellRenderer {
		private final PopupList popupList;

		public PLRenderer(PopupList popupList) {
			this.popupList = popupList;
			setOpaque(true);
		}

		public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {
			Recipient recipient = (Recipient) value;

			Addressable addressable = recipient.getAddressable();

			setText(popupList.getDisplayName(addressable));
			// Only Contact addressables are drawn enabled; other recipients are drawn disabled so
			// they look different.
			if (addressable instanceof Contact) {
				setEnabled(true);
			} else {
				setEnabled(false);
			}

			// Colors follow the list's selection colors because this one label is reused for every
			// cell.
			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			return this;
		}
	}

	private class PLListSelectionListener implements ListSelectionListener {

		public void valueChanged(ListSelectionEvent e) {
			JList source = (JList) e.getSource();
			Command c = new LocalCommand(
					Commands.CE_ITEM_SELECTED, getController()
							.getParentController());

			// Exactly one selected row sends a one-element list. When the list has rows, any other
			// selection sends every selected value, which is an empty list when nothing is
			// selected. An empty list sends the command with no object set.
			if (source.getSelectedIndices().length == 1) {
				List list = new ArrayList(1);
				list.add(source.getSelectedValue());
				c.setCommandObject(list);
			} else {
				if (source.getModel().getSize() > 0) {
					c.setCommandObject(Arrays.asList(source.getSelectedValues()));
				}
			}
			getController().processCommand(c);

		}
	}
}
