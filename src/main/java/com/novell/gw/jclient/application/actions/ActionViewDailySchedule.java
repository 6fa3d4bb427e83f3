/*
 * Opens a new daily-schedule calendar frame for a date. The date comes either from the action
 * itself, which means now, or from a double click on a calendar date, delivered by the
 * CALENDAR_DATE_DOUBLE_CLICKED event. Unlike the calendar action, it never looks for an open
 * frame: each call builds and shows another FrameCalendar. A GWCommandException from the folder
 * lookup or the constructor goes to ErrorDialog.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.calendar.FrameCalendar;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;

import java.awt.event.ActionEvent;
import java.util.Date;

import org.apache.log4j.Logger;

public class ActionViewDailySchedule extends AppAction {
    private static Logger logger = Logger.getLogger(ActionViewDailySchedule.class);


    public ActionViewDailySchedule(ApplicationFrameActionList actionList) {
        super(actionList, new AppActionModel("View Daily Shedule", StringResources.VIEW_DAILY_SHEDULE, ImageResources.ICON_ACT_VIEW_CALENDAR));
    }

    protected void performAction(ActionEvent e) {
        performActionWithDate(null);
    }

    public void performActionWithDate(Date date) {

        // A null date becomes the current date and time. For example, a double-click event with no
        // data still opens the schedule for today.
        if (date == null) {
            date = new Date();
        }

        try {
            // Apart from the extra true argument, this is the same constructor input that
            // ActionViewCalendar uses: date, calendar folder and user GUID.
            FrameCalendar frameCalendar = new FrameCalendar(date, GWCommandManager.getInstance(getUserGuid()).getCalendarFolder(), true, getUserGuid());

            frameCalendar.showMe();
        } catch (GWCommandException ce) {
            ErrorDialog.processGWException(ce);
        }

    }

    protected void registerListeners() {
        Level level = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());

        CALENDAR_DATE_DOUBLE_CLICKED_Listener calendarDoubleClick = new CALENDAR_DATE_DOUBLE_CLICKED_Listener();

        // Event CALENDAR_DATE_DOUBLE_CLICKED carries the clicked date. Its data must be a Date or null, or the cast in the
        // listener fails.
        AppEventManager.getInstance().addListener(level, Commands.CALENDAR_DATE_DOUBLE_CLICKED, calendarDoubleClick);
    }

    private class CALENDAR_DATE_DOUBLE_CLICKED_Listener extends AppEventListener {
        public void handle(AppEvent appEvent) {
            ActionViewDailySchedule.this.performActionWithDate((Date) appEvent.getData());
        }
    }
}
