/*
 * Wraps a Note as a calendar item, keeping its timing as a list of start calendars plus one end
 * calendar. Callers can replace these, move them to a time of day, or push the end by minutes.
 * getStartDate, getDuration and isInTimeInterval all read only the first start and the end.
 * Acceptance, alarm, recurrence and reply-notification settings are read from or passed to the
 * native Note.
 */
package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;
import com.novell.gw.message.Note;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

public abstract class AbstractCalendarItem extends AbstractItem {

	private static Logger logger = Logger.getLogger(AbstractCalendarItem.class);

  protected GregorianCalendar endDate;

  protected ArrayList startDates;

  protected AbstractCalendarItem(Note note) {
		super(note);

		// Start and end both begin as today; the start is a clone, so later edits to one do not
		// move the other.
		endDate = GWCalendarUtils.getToday();
		startDates = new ArrayList();
		startDates.add(endDate.clone());
	}

  protected AbstractCalendarItem() { }
	
	public boolean isRecurring() {
		return ((Note)nativeItem).isAutodate();
  }

  public Date[] getStartDates() {
    GregorianCalendar dates[] = new GregorianCalendar[startDates.size()];
    return GWCalendarUtils.CalendarToDate((GregorianCalendar[]) startDates.toArray(dates));
  }

  public Date getEndDate() {
    return endDate.getTime();
  }

  public boolean isAccepted() {
    return ((Note)nativeItem).isAccepted();
  }

  public boolean hasAlarm() {
		return nativeItem.hasAlarm();
  }
  
  /**
   * Edits each start calendar in place, so every occurrence moves to the same time of day while
   * keeping its own date.
   */
  public void changeTimeStart(int i) {
    for (int j = 0; j < startDates.size(); j++) {
		  GregorianCalendar gStart = (GregorianCalendar)startDates.get(j);
		  getChangedTimeOnly(gStart, i);
    }
  }

	public void changeTimeEnd(int i) {
		getChangedTimeOnly(endDate, i);
	}

	private void getChangedTimeOnly(GregorianCalendar g, int i) {
		// i is minutes since midnight, so 570 sets 09:30:00.000; the day stays as it was.
		int newHour = i / 60;  
		int newMin = i % 60;
		
		g.set(Calendar.HOUR_OF_DAY, newHour);
		g.set(Calendar.MINUTE, newMin);
		g.set(Calendar.SECOND, 0);
		g.set(Calendar.MILLISECOND, 0);
	}
  
	public void setStartDates(Date[] date) {
    // Replaces all starts; an empty array leaves the list empty, and getStartDate then throws
    // IndexOutOfBoundsException.
    startDates.clear();
    for (int i = 0; i < date.length; i++) {
      Date ada = date[i];

      // A fresh calendar per date keeps the list's entries apart from each other and from the
      // caller's Date objects.
      GregorianCalendar cal = GWCalendarUtils.getToday();
      cal.setTime(ada);
      startDates.add(cal);
    }
	}

	public void setEndDate(Date d) {
		// Updates the existing end calendar rather than replacing it.
		endDate.setTime(d);
	}
  
	/**
	 * Returns true if the item falls into the given time interval. Appointments
	 * must intersect the interval; other items must start inside it, allowing
	 * one minute after the start.
	 * 
	 * @param timeInterval - time limit 
	 * @return - true, if the item falls into the interval
	 */
	public boolean isInTimeInterval(TimeInterval timeInterval) {
		long startDate = this.getStartDate().getTime();
		long endDate = this.getEndDate().getTime();
		TimeInterval currentTimeInterval = new TimeInterval(startDate, endDate);

		if (this instanceof TaskItem) {
			// The item counts when the range ends at or after its start and begins within one
			// minute after it: with a 10:00:00 start, a range from 10:00:30 counts, one from
			// 10:01:01 does not.
			if (timeInterval.getEndDate() < startDate || timeInterval.getStartDate() > startDate + 60000)
				return false;
		} else if (this instanceof AppointmentItem) {
			return timeInterval.hasIntersectionWith(currentTimeInterval);
		} else {
			if (timeInterval.getEndDate() < startDate || timeInterval.getStartDate() > startDate + 60000)
				return false;
		}
		
		return true;
	}
	
  public Date getStartDate() {
  	// Only the first start counts here.
  	return ((GregorianCalendar)startDates.get(0)).getTime();
  }
  
	public void setComposeItemSendOptions(ComposeItemSendOptions options) {
		super.setComposeItemSendOptions(options);
		// With null options, only the superclass handles them and the Note's notification flags
		// are left alone.
		if (options != null) { 
			((Note)nativeItem).setNotifyWhenAccepted(options.getRNWhenAccept().getValue());
			((Note)nativeItem).setNotifyWhenDeclined(options.getRNWhenDeclined().getValue());
		}
	}
	/**
	 * Returns options for sending or updating a message.
	 */
	public ComposeItemSendOptions getComposeItemSendOptions(ComposeItemSendOptions cf) {
		ComposeItemSendOptions options = super.getComposeItemSendOptions(cf);
		// Notification choices are copied only when the superclass returned options and the native
		// item is a Note.
		if (options != null && getNativeItem() instanceof Note) {
			options.setRNWhenAccept(this.getNotification(((Note)nativeItem).getNotifyWhenAccepted()));
			options.setRNWhenDeclined(this.getNotification(((Note)nativeItem).getNotifyWhenDeclined()));
		}
		return options;
	}
 
  public long getDuration() {
  	// Milliseconds from first start to end; a 09:00 start and 10:30 end give 5,400,000.
  	return endDate.getTime().getTime() - getStartDate().getTime();
  }

  public void changeDuration(int i) {
  	// Negative minutes shorten the item; add carries past midnight, so the end date can change.
  	endDate.add(Calendar.MINUTE, i);
  }

	public boolean accept() {
		return ((Note)nativeItem).accept(0);
	}

	public boolean accept(String inComment) {
		return ((Note)nativeItem).accept(inComment, 0);
	}

	public boolean decline() {
		return ((Note)nativeItem).decline(0);
	}

	public boolean decline(String inComment) {
		return ((Note)nativeItem).decline(inComment, 0);
	}
  
}
