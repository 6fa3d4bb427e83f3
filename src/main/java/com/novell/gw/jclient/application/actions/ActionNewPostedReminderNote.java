/*
 * Supplies a reminder note composed inside the folder that is this action's MVC model, overriding
 * the getItem hook of ActionNewPostedCalendarItem. The action is disabled at construction when the
 * user's command manager is in archive mode. Access is checked with the same arguments that
 * ActionNewReminderNote uses.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;

import org.apache.log4j.Logger;

public class ActionNewPostedReminderNote extends ActionNewPostedCalendarItem implements ActionNewCalendarItem {

    private static Logger logger = Logger.getLogger(ActionNewPostedReminderNote.class);

    public ActionNewPostedReminderNote(ActionList parentList) {
        super(parentList, new AppActionModel("Posted Reminder Note", StringResources.POSTED_REMINDER_NOTE));
        this.setEnabled(!GWCommandManager.getInstance(getUserGuid()).isArchive());
    }

    protected boolean checkAccess() {

        // Uses the same arguments as ActionNewReminderNote.checkAccess, so both reminder-note
        // actions are gated by one check.
        return GWCommandManager.getInstance(getUserGuid()).getCurrentDataStore().checkAccess(1, 2, 0);
    }

    protected AbstractCalendarItem getItem() throws GWCommandException {

        // The ReminderNote cast only asserts the type, because the declared return type is the
        // wider AbstractCalendarItem.
        return (ReminderNote) GWCommandManager.getInstance(getUserGuid()).composeNewItem(ReminderNote.class, (AbstractFolder) this.getMVCModel());
    }
}
