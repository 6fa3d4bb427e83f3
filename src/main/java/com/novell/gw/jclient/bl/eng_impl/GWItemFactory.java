package com.novell.gw.jclient.bl.eng_impl;

import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.DocumentItem;
import com.novell.gw.jclient.bl.om.items.GWSharedFolderNotification;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.jclient.bl.om.items.PhoneItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.SharedAddressBookNotificationItem;
import com.novell.gw.jclient.bl.om.items.TaskItem;
import com.novell.gw.message.Appointment;
import com.novell.gw.message.DocumentReference;
import com.novell.gw.message.Mail;
import com.novell.gw.message.Message;
import com.novell.gw.message.Note;
import com.novell.gw.message.PhoneMessage;
import com.novell.gw.message.SharedAddressBookNotification;
import com.novell.gw.message.SharedFolderNotification;
import com.novell.gw.message.Task;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Utility class (helper to create GW items)
 */
public class GWItemFactory {

    private static Logger logger = Logger.getLogger(GWItemFactory.class);

    public static AbstractItem gwObjectToItem(Message msg) throws GWCommandException {
        AbstractItem item = null;
        Date startDate = null;
        Date endDate = null;
        String place = null;
        Date assignedDate = null;
        String priority = null;
        String category = null;
        long lReminderEndDate = 0;
        long lReminderStartDate = 0;
        long lAssignedDate = 0;


        // Create item
        item = createGWItem(msg);
        if (item instanceof AbstractCalendarItem) {
            //NOTES APPOINTMENT and TASKS
            startDate = ((Note) msg).getStartDate();
            if (null != startDate) {
                lReminderStartDate = startDate.getTime();
            } else {
                lReminderStartDate = 0;
            }
            if (msg instanceof Appointment) {
                Appointment appointment = (Appointment) msg;
                endDate = appointment.getEndDate();
                if (endDate != null) {
                    lReminderEndDate = endDate.getTime();
                } else {
                    lReminderEndDate = 0;
                }
                place = appointment.getPlace();

            } else if (msg instanceof Task) {

                Task task = (Task) msg;
                assignedDate = task.getAssignedDate();
                if (assignedDate != null)
                    lAssignedDate = assignedDate.getTime();
                else
                    lAssignedDate = 0;
                endDate = task.getDueDate();
                if (endDate != null) {
                    lReminderEndDate = endDate.getTime();
                } else {
                    lReminderEndDate = 0;
                }

                char catg = task.getTaskCategory();
                int prio = task.getTaskPriority();
                if ((catg != '\u0000') && (prio != 0))
                    category = "" + catg + prio;
                else if (catg != '\u0000')
                    category = "" + catg;
                else if (prio != 0)
                    category = "" + prio;
            }

            item = createCalendarItem((AbstractCalendarItem) item, lReminderStartDate, lReminderEndDate, lAssignedDate, category, place);
        } else if (item instanceof DocumentItem) {

        } else if (item instanceof PhoneItem) {

        }

        return item;
    }

    private static AbstractCalendarItem createCalendarItem(AbstractCalendarItem calItem,
                                                           long lReminderStartDate,
                                                           long lReminderEndDate,
                                                           long lAssignedDate,
                                                           String category,
                                                           String place) {
        if (calItem instanceof TaskItem) {
            ((TaskItem) calItem).setDateTaskAssigned(lAssignedDate);
            ((TaskItem) calItem).setTaskPriority(category);
        } else if (calItem instanceof AppointmentItem) {
            ((AppointmentItem) calItem).setLocation(place);
        } else if (calItem instanceof ReminderNote) {

        }

        calItem.setStartDates(new Date[]{new Date(lReminderStartDate)});
        calItem.setEndDate(new Date(lReminderEndDate));
        return calItem;
    }

    private static AbstractItem createGWItem(Message msg) throws GWCommandException {
        AbstractItem item = null;
        if (msg instanceof PhoneMessage) {
            item = new PhoneItem(msg);
        } else if (msg instanceof Mail) {
            if (msg instanceof SharedFolderNotification) {
                item = new GWSharedFolderNotification((SharedFolderNotification) msg);
            } else if (msg instanceof SharedAddressBookNotification) {
                item = new SharedAddressBookNotificationItem((SharedAddressBookNotification) msg);
            } else {
                item = new MailItem(msg);
            }
        } else if (msg instanceof Task) {
            item = new TaskItem((Task) msg);
        } else if (msg instanceof Appointment) {
            item = new AppointmentItem((Appointment) msg);
        } else if (msg instanceof Note) {
            item = new ReminderNote((Note) msg);
        } else if (msg instanceof DocumentReference) {
            item = new DocumentItem(msg);
        } else
            throw new GWCommandException("Unknown Message Type : " + msg.getClass().getName());

        return item;
    }

    public static boolean isMessageReaded(Message msg) {
        return msg.isRead();
    }
}
