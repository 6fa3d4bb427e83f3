/*
 * Builds a GWBusySearch through GWCommandManager.composeBusySearch and shows it in a
 * BusySearchFrame. From an appointment compose frame, the appointment's recipients, start and
 * duration are used, and InviteToMeetingDialog supplies them only when there are no recipients.
 * From any other frame the dialog is always shown, and the interval is one hour from the chosen
 * start. Only the appointment path remembers its last request and reuses busySearchFrame when
 * nothing changed. STORE_MODE_CHANGED events on the frame level switch the action on for a normal
 * store mode and off otherwise.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.busysearch.BusySearchFrame;
import com.novell.gw.jclient.application.controls.busysearch.GWBusySearch;
import com.novell.gw.jclient.application.controls.busysearch.InviteToMeetingDialog;
import com.novell.gw.jclient.application.controls.busysearch.RecipientDescriptionsList;
import com.novell.gw.jclient.application.frames.compose.FrameComposeAppointment;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ActionBusySearchCompose extends AppAction {
  private static Logger logger = Logger.getLogger(ActionBusySearchCompose.class);

  /**
   * Recipients, start millis and duration of the previous appointment-based search. Together they
   * decide whether the cached frame can be reused, and only doFromFrameComposeAppointment reads or
   * writes them.
   */
  private List recipientsList;

  private long lastStartDate;

  private long lastDuration;

  /**
   * Cached for the appointment path only; doFromAnyFrame builds its own local frame on every call.
   */
  private BusySearchFrame busySearchFrame;

  public ActionBusySearchCompose(ApplicationFrameActionList list) {
    super(list, new AppActionModel("Busy Search Compose", StringResources.ACTION_BUSY_SEARCH,ImageResources.ACT_BUSYSEARCH));
    showWithText();
  }

  protected void performAction(ActionEvent e) {
    if (getActionList().getMVCView() instanceof FrameComposeAppointment) {
      doFromFrameComposeAppointment();
    } else {
      doFromAnyFrame();
    }
  }

  private void doFromFrameComposeAppointment() {
    RecipientDescriptionsList recepientDescriptinsList;
    FrameComposeAppointment frame = (FrameComposeAppointment) getActionList().getMVCView();

    AbstractCalendarItem calItem = (AbstractCalendarItem) frame.getNewItem();
    long startDate = calItem.getStartDate().getTime();
    TimeInterval interval = new TimeInterval(calItem.getStartDate(), calItem.getEndDate());
    // Seven days is the default span unless the dialog supplies another count.
    int daysCount = 7;
    List recipientsList = calItem.getRecipientsList();
    boolean isNeedCreateNewFrame = true;

    // Reuse requires all three to match. On the first call the stored list is null, so equals is
    // false and a new frame is built. Changing only the end time, for example from 10:00 to 11:00,
    // changes the duration and also forces a new frame.
    if (recipientsList.equals(this.recipientsList) && ((lastStartDate == startDate) && (lastDuration == interval.getDuration()))) {
      isNeedCreateNewFrame = false;
    }
    // The cache is updated before the search runs, so it records this request even if the dialog
    // is cancelled or the search fails.
    this.recipientsList = recipientsList;
    lastStartDate = startDate;
    lastDuration = interval.getDuration();

    recepientDescriptinsList = new RecipientDescriptionsList(recipientsList);
    // With no recipient descriptions, the dialog supplies the start, day count and recipients. The
    // interval still comes from the appointment, and a new frame is always made.
    if (recepientDescriptinsList.size() <= 0) {
      InviteToMeetingDialog dialog = new InviteToMeetingDialog(frame);
      dialog.showMe();
      if (!dialog.isActionCompleteSuccessfully())
        return;
      startDate = dialog.getStartDate().getTime();
      daysCount = dialog.getDaysCount();
      recepientDescriptinsList = dialog.getRecepientDescriptinsList();
      isNeedCreateNewFrame = true;
    }

    try {
      GWBusySearch busySearch = GWCommandManager.getInstance(getUserGuid()).composeBusySearch(recepientDescriptinsList, new Date(startDate), daysCount, interval);
      // A null search shows the no-valid-users message and leaves any existing frame untouched.
      if (busySearch == null) {
        JOptionPane.showMessageDialog(null, StringResources.BYSY_SEARCH_NO_VALID_USERS);
        return;
      }
      busySearch.setDaysCount(daysCount);
      if (isNeedCreateNewFrame || busySearchFrame == null) {
        busySearchFrame = new BusySearchFrame(busySearch, getController());
      } else {
        // A reused frame only receives the new date and interval; the freshly built busySearch is
        // not handed to it.
        busySearchFrame.setDateAndInterval(new Date(startDate), interval);
      }
      UIUtils.centerWindow(busySearchFrame, (ApplicationFrame) getActionList().getMVCView());
      busySearchFrame.pack();
      busySearchFrame.setVisible(true);
    } catch (GWCommandException ex) {
      logger.error(ex, ex);
    }
  }

  private void doFromAnyFrame() {
    InviteToMeetingDialog dialog = new InviteToMeetingDialog(getActionList().getMVCView());
    dialog.showMe();
    if (!dialog.isActionCompleteSuccessfully())
      return;

    int daysCount = dialog.getDaysCount();
    Date startDate = dialog.getStartDate();

	Date endDate = new Date(startDate.getTime() + daysCount * 24 * 60 * 60 * 1000);
    RecipientDescriptionsList recepientDescriptinsList = dialog.getRecepientDescriptinsList();

    // The interval here is always one hour from the chosen start; for example, a 09:00 start gives
    // 09:00 to 10:00.
    Date theEndDate = new Date(startDate.getTime()+ 1000 * 60 * 60);
    TimeInterval interval = new TimeInterval(startDate, theEndDate);

    try {
      GWBusySearch busySearch = GWCommandManager.getInstance(getUserGuid()).composeBusySearch(recepientDescriptinsList, startDate, daysCount, interval);
      if (busySearch == null) {
        JOptionPane.showMessageDialog(null, StringResources.BYSY_SEARCH_NO_VALID_USERS);
        return;
      }
      BusySearchFrame busySearchFrame = new BusySearchFrame(busySearch, getController());
      // The frame gets the list's "New Appointment" action, which must be an ActionNewAppointment
      // or the cast fails. Only this path sets it.
      busySearchFrame.setNewAppointmentAction((ActionNewAppointment)getActionList().getAction("New Appointment") );
      busySearchFrame.pack();
      busySearchFrame.setVisible(true);
    } catch (GWCommandException e) {
      logger.error(e, e);
    }

  }

  protected void registerListeners() {
    // Calling the base method first keeps whatever listeners the base class registers alongside
    // this one.
    super.registerListeners();
    AppEventManager eventManager = AppEventManager.getInstance();
    Level frameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());
    eventManager.addListener(frameLevel, Commands.STORE_MODE_CHANGED, new EnableListener());
  }

  private class EnableListener extends AppEventListener {
    public void handle(AppEvent e) {
      StorageMode storeMode = (StorageMode) e.getData();
      setEnabled(storeMode.isNormal());
    }
  }
}
