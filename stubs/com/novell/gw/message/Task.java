// Stand-in for the outside mail engine: a task.
package com.novell.gw.message;

import com.novell.gw.engine.DataStore;
import com.novell.gw.folder.Folder;

import java.util.Date;

public class Task extends Note {
	Date due;
	char category;
	int taskPriority;

	public Task(DataStore ds) {
		super(ds);
	}

	public Task(DataStore ds, Folder parent) {
		super(ds, parent);
	}

	String typeName() {
		return "Task";
	}

	public int getItemTypeBit() {
		return 4;
	}

	public Date getDueDate() { return due; }
	public void setDueDate(Date d) { due = d; }
	/** The task is assigned to start on its start date. */
	public Date getAssignedDate() { return start; }
	public char getTaskCategory() { return category; }
	public int getTaskPriority() { return taskPriority; }
	public void setTaskPriority(int p) { taskPriority = p; }
	public Date getChecklistDueDate() { return due; }
	public boolean canComplete() { return true; }

	/** The sender is told when the task is completed: its completed notification is kept in the deleted one. */
	public void markComplete(boolean b) {
		if (b && !completed)
			notifySender("Completed", null, notifyDeleted);
		super.markComplete(b);
	}

	public boolean setTaskCategory(char c) {
		if (!Character.isLetter(c))
			return false;
		category = Character.toUpperCase(c);
		return true;
	}

	public Object getValue(int field, Folder f) {
		return field == 53 ? due : super.getValue(field, f);
	}
}
