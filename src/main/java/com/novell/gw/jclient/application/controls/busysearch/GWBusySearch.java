package com.novell.gw.jclient.application.controls.busysearch;

import com.novell.gw.ab.Recipient;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.bl.om.items.TimeInterval;
import com.novell.gw.message.BusySearch;
import com.novell.gw.message.BusySearchListener;
import com.novell.gw.message.BusySearchRecipientResult;
import com.novell.gw.message.BusySearchTimeBlock;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/** The GroupWise BusySearch. */
public class GWBusySearch {

  /** Logging. */
  private static Logger logger = Logger.getLogger(GWBusySearch.class);

  /** List of the recipient descriptions. */
  private RecipientDescriptionsList recipientsList;

  /** Accumulated out of office time for recipients. */
  TreeMap tmOutOfOfficeTime;

  /** Accumulated busy time for recipients. */
  TreeMap tmBusyTime;

  /** Accumulated tentative time for recipients. */
  TreeMap tmTentativeTime;

  /** Accumulated work schedule time for recipients. */
  TreeMap tmWorkshedule;

  /** The Time of the Apointment. */
  private TimeInterval appointmentTime;

  /** Start date. Default value - today. */
  private Date startDate;

  /** Number of days. Default value is a week. */
  private int daysCount;

  /** Is it still working ? */
  private boolean isStillWorking = true;

  /** Native BusySearch object. */
  private BusySearch nativeBusySearch;

  /** Handy GC. */
  private GregorianCalendar start = GWCalendarUtils.getToday();

  private GregorianCalendar end = GWCalendarUtils.getToday();

  private GregorianCalendar dayEnd = GWCalendarUtils.getToday();

  private BusySearchListener busySearchListener;

  public GWBusySearch(BusySearch nativeBusySearch) {
    recipientsList = new RecipientDescriptionsList();
    tmOutOfOfficeTime = new TreeMap();
    tmBusyTime = new TreeMap();
    tmTentativeTime = new TreeMap();
    tmWorkshedule = new TreeMap();
    appointmentTime = new TimeInterval();
    startDate = GWCalendarUtils.getToday().getTime();
    // Defaults to a seven-day range starting today.
    daysCount = 7;
    this.nativeBusySearch = nativeBusySearch;
  }

  public void setBusySearchListener(BusySearchListener listener) {
    // Removes the old listener first, so only one is registered on the native search at a time.
    if (busySearchListener != null)
      nativeBusySearch.removeBusySearchListener(busySearchListener);
    this.busySearchListener = listener;
    nativeBusySearch.addBusySearchListener(busySearchListener);
  }

  public TimeInterval getAppointmentTime() {
    return appointmentTime;
  }

  public void setAppointmentTime(TimeInterval appointmentTime) {
    this.appointmentTime = appointmentTime;
  }

  public RecipientDescriptionsList getRecipientsList() {
    return recipientsList;
  }

  public void setRecipientDescriptionsList(RecipientDescriptionsList recipientsList) {
    this.recipientsList = recipientsList;
  }

  public Date getStartDate() {
    return startDate;
  }

  public void setStartDate(Date startDate) {
    this.startDate = startDate;
  }

  public Date getEndDate() {
    // Adds whole calendar days, so the end keeps the local time of the start across a
    // daylight-saving change.
    GregorianCalendar endCal = GWCalendarUtils.getToday();
    endCal.setTime(startDate);
    endCal.add(Calendar.DAY_OF_MONTH, daysCount);
    return endCal.getTime();
  }

  public int getDaysCount() {
    return daysCount;
  }

  public void setDaysCount(int daysCount) {
    this.daysCount = daysCount;
  }

  public void init() {
    // Only the four maps are cleared here, and each call rebuilds them from the native results.
    tmOutOfOfficeTime.clear();
    tmBusyTime.clear();
    tmTentativeTime.clear();
    tmWorkshedule.clear();
    BusySearchRecipientResult recipResult;
    BusySearchTimeBlock busySearchTimeBlock;
    TimeBlockInfo timeBlockInfo;

    try {
      Enumeration enumeration = nativeBusySearch.recipientEnumeration();
      if (enumeration != null) {
        while (enumeration.hasMoreElements()) {
          recipResult = (BusySearchRecipientResult) enumeration.nextElement();
          logger.debug(recipResult.getRecipient().getAddressable().getDisplayName());
          logger.debug(recipResult.getRecipient().isUnresolved());
          // Unresolved recipients get no description and no time blocks.
          if (recipResult.getRecipient().isUnresolved()) {
            continue;
          }

          // status 1: recipient is disabled
          if (recipResult.getRecipientStatus() == 1) {
            // A disabled recipient gets a description flagged true, and its time blocks are not
            // read.
            recipientsList.setNewRecipientDescription(new RecipientDescription(recipResult
                    .getRecipient(), true));
          }
          else {

            for (int i = 0; i < recipResult.getRecipientTimeBlockSize(); i++) {

              busySearchTimeBlock = recipResult.getRecipientTimeBlock(i);
              timeBlockInfo = new TimeBlockInfo(new TimeInterval(busySearchTimeBlock.getBeginDate(), busySearchTimeBlock.getEndDate()),
                                                busySearchTimeBlock.getStartDateText(),
                                                busySearchTimeBlock.getStartTimeText(),
                                                busySearchTimeBlock.getDurationText(), busySearchTimeBlock.getReasonText(),
                                                busySearchTimeBlock.getFromText(),
                                                busySearchTimeBlock.getSubjectText(),
                                                busySearchTimeBlock.getPlaceText());

              // reasons: 2 busy, 4 work schedule, 3 out of office, 1 tentative
              if (busySearchTimeBlock.getBusySearchReason() == 2) {
                // Blocks with any other reason code are dropped.
                addTimeIntervalToMap(tmBusyTime, recipResult.getRecipient(), timeBlockInfo);
              }
              else if (busySearchTimeBlock.getBusySearchReason() == 4) {
                addTimeIntervalToMap(tmWorkshedule, recipResult.getRecipient(), timeBlockInfo);
              }
              else if (busySearchTimeBlock.getBusySearchReason() == 3) {
                addTimeIntervalToMap(tmOutOfOfficeTime, recipResult.getRecipient(), timeBlockInfo);
              }
              else if (busySearchTimeBlock.getBusySearchReason() == 1) {
                addTimeIntervalToMap(tmTentativeTime, recipResult.getRecipient(), timeBlockInfo);
              }
            }
          }
        }
      }
    }
    catch (EngineException e) {
      // On an engine error the maps keep whatever was gathered before it.
      logger.error(e, e);
      ErrorDialog.processThrowable(e);
    }

  }

  /**
   * Splits a block that crosses midnight into one piece per day. The first piece ends at 23:59 of
   * its start day, and the rest starts two minutes later at 00:01. For example, 22:00 Monday to
   * 02:00 Tuesday gives 22:00–23:59 and 00:01–02:00. The day test compares the year and day of year.
   * The start of the passed block is moved, so the caller's object ends up as the last piece unless
   * nothing remains after the split. The
   * instance calendars are reused, so calls must not overlap.
   */
  private void addTimeIntervalToList(List lresult, TimeBlockInfo time) {

    start.setTime(time.getTimeInterval().getStartDateAsDate());
    end.setTime(time.getTimeInterval().getEndDateAsDate());
    if (start.get(Calendar.YEAR) == end.get(Calendar.YEAR)
            && start.get(Calendar.DAY_OF_YEAR) == end.get(Calendar.DAY_OF_YEAR)) {
      lresult.add(time);
    }
    else {
      // split at the end of the start day and continue with the remainder
      dayEnd.setTime(time.getTimeInterval().getStartDateAsDate());
      dayEnd.set(Calendar.HOUR_OF_DAY, 23);
      dayEnd.set(Calendar.MINUTE, 59);
      lresult.add(new TimeBlockInfo(new TimeInterval(time.getTimeInterval()
              .getStartDate(), dayEnd.getTimeInMillis()), time
              .getStartDate(), time.getStartTime(), time.getDuration(),
              time.getReason(), time.getFrom(), time.getSubject(), time
                      .getPlace()));
      dayEnd.add(Calendar.MINUTE, 2);
      if (dayEnd.getTimeInMillis() < end.getTimeInMillis()) {
        time.getTimeInterval().setStartDate(dayEnd.getTimeInMillis());
        addTimeIntervalToList(lresult, time);
      }
    }
  }

  void addTimeIntervalToMap(TreeMap tMap, Recipient recip, TimeBlockInfo timeInterval) {
    // Lists are keyed by BusySearchFrame.getRecipientID, so the getters below must use the same
    // key.
    List listTime = (List) tMap.get(BusySearchFrame.getRecipientID(recip));

    if (listTime == null) {
      listTime = new ArrayList();
    }

    addTimeIntervalToList(listTime, timeInterval);

    // Put back every time, so a newly created list is stored.
    tMap.put(BusySearchFrame.getRecipientID(recip), listTime);
  }

  public List getOutOfOfficeList(Recipient recip) {
    // Returns null when the recipient has no blocks of this kind. Every stored list is an
    // ArrayList, so the cast holds.
    return (ArrayList) tmOutOfOfficeTime.get(BusySearchFrame.getRecipientID(recip));
  }

  public List getBusyList(Recipient recip) {
    return (ArrayList) tmBusyTime.get(BusySearchFrame.getRecipientID(recip));
  }

  public List getTentativeList(Recipient recip) {
    return (ArrayList) tmTentativeTime.get(BusySearchFrame.getRecipientID(recip));
  }

  public List getWorkshedule(Recipient recip) {
    return (ArrayList) tmWorkshedule.get(BusySearchFrame.getRecipientID(recip));
  }

  /**
   * Is busy search operation still working.
   */
  public boolean isStillWorking() {
    return isStillWorking;
  }

  public void setStillWorking(boolean isStillWorking) {
    this.isStillWorking = isStillWorking;
  }

  public void cancel() {
    nativeBusySearch.cancelBusySearch();
  }

}
