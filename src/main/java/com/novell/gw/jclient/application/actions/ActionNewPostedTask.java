/*
 * Supplies a task composed inside the folder that is this action's MVC model, overriding the
 * getItem hook of ActionNewPostedCalendarItem. The action is disabled at construction when the
 * user's command manager is in archive mode.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import org.apache.log4j.Logger;

public class ActionNewPostedTask extends ActionNewPostedCalendarItem implements ActionNewCalendarItem {

	private static Logger logger = Logger.getLogger(ActionNewPostedTask.class);

	public ActionNewPostedTask(ActionList mainActionList) {

		super(mainActionList, new AppActionModel("Posted Task", StringResources.POSTED_TASK));
    	this.setEnabled(!GWCommandManager.getInstance(getUserGuid()).isArchive());
	}

	protected boolean checkAccess() {

		// Uses the same arguments as ActionNewTask.checkAccess, so the posted and regular task
		// actions share one access check.
		return GWCommandManager.getInstance(getUserGuid()).getCurrentDataStore().checkAccess(1, 4, 0);
	}

	protected AbstractCalendarItem getItem() throws GWCommandException {

		// The MVC model must be an AbstractFolder, or the cast throws before any item is composed.
		return (TaskItem) GWCommandManager.getInstance(getUserGuid()).composeNewItem(TaskItem.class, (AbstractFolder) this.getMVCModel());
	}
}
