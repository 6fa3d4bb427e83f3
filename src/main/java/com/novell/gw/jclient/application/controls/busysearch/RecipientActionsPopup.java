package com.novell.gw.jclient.application.controls.busysearch;

import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Edit menu of the recipient lists. Choosing an item fires the property "action" with the item's
 * code; the listener does the work on the focused component. The menu keeps the recipients copied
 * or cut for a later paste.
 */
public class RecipientActionsPopup extends JPopupMenu {

	public static final int EDIT = 1;
	public static final int CUT = 2;
	public static final int COPY = 3;
	public static final int PASTE = 4;
	public static final int DELETE = 5;
	public static final int SELECT_ALL = 6;

	private Component focusedComponent;

	private ArrayList buffer;

	private JMenuItem miEdit = new JMenuItem(new PopupAction(StringResources.EDIT, EDIT));
	private JMenuItem miCut = new JMenuItem(new PopupAction(StringResources.CUT, CUT));
	private JMenuItem miCopy = new JMenuItem(new PopupAction(StringResources.COPY, COPY));
	private JMenuItem miPaste = new JMenuItem(new PopupAction(StringResources.PASTE, PASTE));
	private JMenuItem miDelete = new JMenuItem(new PopupAction(StringResources.DELETE, DELETE));
	private JMenuItem miSelectAll = new JMenuItem(new PopupAction(StringResources.SELECT_ALL, SELECT_ALL));

	public RecipientActionsPopup() {
		add(miEdit);
		addSeparator();
		add(miCut);
		add(miCopy);
		add(miPaste);
		add(miDelete);
		addSeparator();
		add(miSelectAll);
	}

	/**
	 * Items that need a selection are enabled only when the focused list has one, and Paste only
	 * when something was copied.
	 */
	public void show(Component invoker, int x, int y) {
		boolean hasSelection = !(focusedComponent instanceof JList)
				|| !((JList) focusedComponent).isSelectionEmpty();
		miEdit.setEnabled(hasSelection);
		miCut.setEnabled(hasSelection);
		miCopy.setEnabled(hasSelection);
		miDelete.setEnabled(hasSelection);
		miPaste.setEnabled(buffer != null && !buffer.isEmpty());
		super.show(invoker, x, y);
	}

	public Component getFocusedComponent() {
		return focusedComponent;
	}

	public void setFocusedComponent(Component focusedComponent) {
		this.focusedComponent = focusedComponent;
	}

	public ArrayList getBuffer() {
		return buffer;
	}

	public void setBuffer(ArrayList buffer) {
		this.buffer = buffer;
	}

	private class PopupAction extends AbstractAction {
		private final int action;

		PopupAction(String name, int action) {
			super(name);
			this.action = action;
		}

		public void actionPerformed(ActionEvent e) {
			// The old value is null so that choosing the same item twice fires twice.
			RecipientActionsPopup.this.firePropertyChange("action", null, new Integer(action));
		}
	}
}
