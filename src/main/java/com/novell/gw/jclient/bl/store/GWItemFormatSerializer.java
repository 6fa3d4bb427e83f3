/*
 * Builds the text that the store's file writers save for an item. save() fills theMessage with
 * getItemHeader's type-specific block followed by the item's message text, and subclasses call it
 * before writing theMessage out. Every title/value pair goes through addTitleValue, which
 * subclasses override to drop the bold markup, so the inherited header builders change their
 * output through that override. getAdditionalItemHeader supplies the from/to/date/subject lines
 * that subclasses prepend.
 */
package com.novell.gw.jclient.bl.store;

import com.syreren.utils.UIUtils;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.exceptions.GWException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.jclient.bl.om.items.PhoneItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import java.util.Date;

/*
 * Builds the text headers for the different types of item: Task, Appointment, Reminder, Phone, posted items
 */
public class GWItemFormatSerializer {
    /**
     * Utils' line separator ends each header line; the bold tags wrap titles only in this base
     * formatting.
     */
    private static String NEW_LINE = Utils.LINE_SEPARATOR;
    private static String BOLD_START = "<b>"; //$NON-NLS-1$
    private static String BOLD_END = "</b>"; //$NON-NLS-1$

    /**
     * The item being formatted and the text built by save(); subclasses read and extend both.
     */
    protected AbstractItem theItem;
    protected String theMessage;

    public GWItemFormatSerializer(AbstractItem item) {
        theItem = item;
    }

    /**
     * Ignores fileName here and only sets theMessage to the dated header plus the message text,
     * treating a missing message object or null text as empty, so subclasses must call it before
     * writing.
     */
    protected void save(String fileName) throws GWException {        
        theMessage = getItemHeader(theItem, true);
        if (theItem.getMessage() != null) {
            theMessage = theMessage + (theItem.getMessage().getMessage() == null ? "" : theItem.getMessage().getMessage());   //$NON-NLS-1$
        }
    }

    /**
     * Puts the bold title before the value in left-to-right layouts and after it otherwise, with
     * one space between; e.g. title "T" and value "v" give <b>T</b> v, or v <b>T</b> in
     * right-to-left.
     */
    protected String addTitleValue(String title, String value) {
        StringBuffer retValue = new StringBuffer();
        if (UIUtils.getComponentOrientation().isLeftToRight()) {
            retValue.append(BOLD_START);
            retValue.append(title);
            retValue.append(BOLD_END);
            retValue.append(' ');
            retValue.append(value);
        }
        else {
            retValue.append(value);
            retValue.append(' ');
            retValue.append(BOLD_START);
            retValue.append(title);
            retValue.append(BOLD_END);        
        }
        
        return retValue.toString();
    }

    /**
     * Marks a phone-message flag as checked when its label occurs anywhere in the subject by plain
     * substring search; e.g. a subject containing the URGENT label yields "[X] " plus that label,
     * otherwise "[ ] ".
     */
    private String parsePhoneItem(String fullString, String partToCheck) {
        if (fullString.indexOf(partToCheck) > -1) {
            return "[X] " + partToCheck;  //$NON-NLS-1$
        }
        else {
            return "[ ] " + partToCheck;  //$NON-NLS-1$
        }
    }

    /**
     * Chooses the block by runtime type, testing appointment, task, reminder and phone in that
     * order; mail items get no lines, and other items get a posted-type line only when personal.
     * withDates controls only the date and duration lines, and every result ends with an extra
     * blank line.
     */
    public String getItemHeader(AbstractItem item, boolean withDates) {
        StringBuffer retValue = new StringBuffer();
        if (item instanceof AppointmentItem) { //appointment
            AppointmentItem appt = (AppointmentItem) item;
            retValue.append(addTitleValue(StringResources.ITEM_TYPE_C, StringResources.APPOINTMENT));
            retValue.append(NEW_LINE);
            if (withDates) {
                String value = appt.getDate() == null ? "" : GWCalendarUtils.getDateTimeFormat().format(appt.getDate());  //$NON-NLS-1$
                retValue.append(addTitleValue(StringResources.START_DATE_C, value));
                retValue.append(NEW_LINE);
    
                // Splits the millisecond duration into whole hours and leftover minutes, e.g.
                // 5,400,000 ms gives 1 hour and 30 minutes; leftover seconds are dropped.
                long hours = appt.getDuration() / (60 * 60 * 1000);
                long minutes = (appt.getDuration() % (60 * 60 * 1000)) / (60 * 1000);
                // Nests addTitleValue so the hours pair becomes the title and the minutes pair the
                // value, keeping both parts in the orientation's order.
                String sValue = addTitleValue(addTitleValue(StringResources.HOUR_S, Long.toString(hours)), addTitleValue(StringResources.MINUTES, Long.toString(minutes))); 
                retValue.append(addTitleValue(StringResources.DURATION_C, sValue));
                retValue.append(NEW_LINE);
            }            
            retValue.append(addTitleValue(StringResources.PLACE_C, appt.getLocation()));
        }
        else if (item instanceof TaskItem) { //task
            TaskItem task = (TaskItem) item;
            retValue.append(addTitleValue(StringResources.ITEM_TYPE_C, StringResources.TASK));
            retValue.append(NEW_LINE);
            if (withDates) {
                // The assigned date is a millisecond count, so it is always formatted, and only as
                // a date without time; the due date falls back to empty when null.
                String value = GWCalendarUtils.getDateFormat().format(new Date(task.getDateTaskAssigned()));
                retValue.append(addTitleValue(StringResources.START_DATE_C, value));
                retValue.append(NEW_LINE);
    
                value = task.getEndDate() == null ? "" : GWCalendarUtils.getDateFormat().format(task.getEndDate());  //$NON-NLS-1$
                retValue.append(addTitleValue(StringResources.DUE_C, value));
                retValue.append(NEW_LINE);
            }            
            retValue.append(addTitleValue(StringResources.PRIORITY_C, Integer.toString(task.getPriority())));
            retValue.append(NEW_LINE);
        }
        else if (item instanceof ReminderNote) { //reminder
            ReminderNote note = (ReminderNote) item;
            retValue.append(addTitleValue(StringResources.ITEM_TYPE_C, StringResources.REMINDERNOTE));
            retValue.append(NEW_LINE);
            if (withDates) {
                String value = note.getDate() == null ? "" : GWCalendarUtils.getDateTimeFormat().format(note.getDate());  //$NON-NLS-1$
                retValue.append(addTitleValue(StringResources.DATE_C, value));
                retValue.append(NEW_LINE);
            }            
        }
        else if (item instanceof PhoneItem) {
            PhoneItem ph = (PhoneItem) item;
            retValue.append(addTitleValue(StringResources.ITEM_TYPE_C, StringResources.PHONE));
            retValue.append(NEW_LINE);

            retValue.append(addTitleValue(StringResources.CALLER_C, ph.getCaller()));
            retValue.append(NEW_LINE);            
            
            retValue.append(addTitleValue(StringResources.COMPANY_C, ph.getCompany()));
            retValue.append(NEW_LINE);
            retValue.append(addTitleValue(StringResources.PHONE_C, ph.getPhone()));
            retValue.append(NEW_LINE);
            
            // A null subject becomes empty, so every flag below prints unchecked instead of
            // failing in the substring search.
            String subject = ph.getSubject() == null ? "" : ph.getSubject(); //$NON-NLS-1$
            retValue.append(parsePhoneItem(subject, StringResources.TELEPHONED) + NEW_LINE);
            retValue.append(parsePhoneItem(subject, StringResources.WILL_CALL_AGAIN) + NEW_LINE);
            retValue.append(parsePhoneItem(subject, StringResources.WANTS_TO_SEE_YOU) + NEW_LINE);
            retValue.append(parsePhoneItem(subject, StringResources.URGENT) + NEW_LINE);
            retValue.append(parsePhoneItem(subject, StringResources.PLEASE_CALL) + NEW_LINE);
            retValue.append(parsePhoneItem(subject, StringResources.RETURNED_YOUR_CALL) + NEW_LINE);
            retValue.append(parsePhoneItem(subject, StringResources.CAME_TO_SEE_YOU) + NEW_LINE);
        }
        else if (!(item instanceof MailItem)) {
            if (item.isPersonal()) {
                String type = addTitleValue(StringResources.POSTED, item.getType());
                retValue.append(addTitleValue(StringResources.ITEM_TYPE_C, type));
                retValue.append(NEW_LINE);
            }
        } 

        retValue.append(NEW_LINE);
        return retValue.toString();
    }

    /**
     * Each flag adds one title/value line, and null fields print as empty values except the sender
     * display, which needs getSender() to return an object. The CC line appears only when
     * includeTo is set and the CC text is non-empty, and the result ends with a blank line.
     */
    public String getAdditionalItemHeader(AbstractItem item, boolean includeFrom, boolean includeTo, boolean includeDate, boolean includeSubject) {
        //get title values
        StringBuffer retValue = new StringBuffer();

        //from
        if (includeFrom) {
            String value = item.getSender().getDisplayText() == null ? "" : item.getSender().getDisplayText();  //$NON-NLS-1$
            retValue.append(addTitleValue(StringResources.FROM_C, value));
            retValue.append(NEW_LINE);
        }
        if (includeTo) {
            String value = item.getTo() == null ? "" : item.getTo();  //$NON-NLS-1$
            retValue.append(addTitleValue(StringResources.TO_C, value));
            retValue.append(NEW_LINE);
            value = item.getCc() == null ? "" : item.getCc();  //$NON-NLS-1$
            if (!"".equals(value)) {  //$NON-NLS-1$
                retValue.append(addTitleValue(StringResources.CC_C, value));
                retValue.append(NEW_LINE);
            }
        }
        if (includeDate) {
            // Unlike getItemHeader, this date uses the format with the day of the week.
            String value = item.getDate() == null ? "" : GWCalendarUtils.getDateTimeFormatWithDayOfWeek().format(item.getDate());  //$NON-NLS-1$
            retValue.append(addTitleValue(StringResources.DATE_C, value));
            retValue.append(NEW_LINE);            
        }
        if (includeSubject) {
            String value = item.getSubject() == null ? "" : item.getSubject();  //$NON-NLS-1$
            retValue.append(addTitleValue(StringResources.SUBJECT_C, value));
            retValue.append(NEW_LINE);
        }

        retValue.append(NEW_LINE);
        return retValue.toString();
    }
}
