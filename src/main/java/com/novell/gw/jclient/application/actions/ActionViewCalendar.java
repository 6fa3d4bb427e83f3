/*
 * Opens the calendar window, either from an action event with no date or through
 * performActionWithDate with a given date. When Application.getFrameCalendar() returns a frame, it
 * is restored and raised. Otherwise a new FrameCalendar is built on the user's calendar folder,
 * obtained from GWCommandManager. A GWCommandException from that lookup or from building the frame
 * goes to ErrorDialog and is not rethrown.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.Application;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.calendar.FrameCalendar;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;

import java.awt.event.ActionEvent;
import java.util.Date;

import org.apache.log4j.Logger;

public class ActionViewCalendar extends AppAction {
    private static Logger logger = Logger.getLogger(ActionViewCalendar.class);


    public ActionViewCalendar(ApplicationFrameActionList actionList) {
        super(actionList, new AppActionModel("View Calendar", StringResources.NEW_CALENDAR_WINDOW, ImageResources.ICON_ACT_VIEW_CALENDAR));
    }

    protected void performAction(ActionEvent e) {
        // The null date reaches the FrameCalendar constructor unchanged; unlike the daily schedule
        // action, no current date is substituted here.
        performActionWithDate(null);
    }

    /**
     * The date is used only when a new frame has to be created; an open calendar frame is raised
     * as it is and ignores the argument.
     */
    public void performActionWithDate(Date date) {
        FrameCalendar frameCalendar = Application.getFrameCalendar();

        if (frameCalendar == null) {
            try {
                frameCalendar = new FrameCalendar(date, GWCommandManager.getInstance(getUserGuid()).getCalendarFolder(), getUserGuid());


                // The frame is shown before command NEW_WINDOW_CREATED is processed, the reverse of the address
                // book action.
                frameCalendar.showMe();
                GlobalCommand command = new GlobalCommand(Commands.NEW_WINDOW_CREATED, frameCalendar);
                frameCalendar.getController().processCommand(command);
            } catch (GWCommandException ce) {
                ErrorDialog.processGWException(ce);
            }
        } else {
            UIUtils.restoreFrameState(frameCalendar);
            frameCalendar.toFront();
        }
    }
}
