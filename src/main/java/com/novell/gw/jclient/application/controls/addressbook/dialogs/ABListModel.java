package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * List model over a list of address books whose order can be changed.
 */
class ABListModel extends AbstractListModel {

	private List data = new ArrayList();

	/**
	 * The list is kept, not copied, so it must allow adding and removing.
	 */
	public void setData(List data) {
		int oldSize = this.data.size();
		this.data = data;
		if (oldSize > 0)
			fireIntervalRemoved(this, 0, oldSize - 1);
		if (data.size() > 0)
			fireIntervalAdded(this, 0, data.size() - 1);
	}

	public List getData() {
		return data;
	}

	public int getSize() {
		return data.size();
	}

	public Object getElementAt(int index) {
		return data.get(index);
	}

	public void addItem(Object item) {
		data.add(item);
		fireIntervalAdded(this, data.size() - 1, data.size() - 1);
	}

	public void removeItem(Object item) {
		int index = data.indexOf(item);
		if (index != -1) {
			data.remove(index);
			fireIntervalRemoved(this, index, index);
		}
	}

	public void moveUp(int index) {
		swap(index - 1, index);
	}

	public void moveDown(int index) {
		swap(index, index + 1);
	}

	private void swap(int first, int second) {
		Object item = data.get(first);
		data.set(first, data.get(second));
		data.set(second, item);
		fireContentsChanged(this, first, second);
	}
}
