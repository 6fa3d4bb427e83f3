/*
 * Task variant of a calendar item. Priority and assigned date are stored only in this object's
 * fields, not in the native note. The send-option overrides map the "notify when completed" option
 * onto the native notify-when-deleted flag, and then return the same options object.
 */
package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;
import com.novell.gw.message.Note;
import com.novell.gw.message.Task;

import org.apache.log4j.Logger;

public class TaskItem extends AbstractCalendarItem {

    private static Logger logger = Logger.getLogger(TaskItem.class);

    /**
     * Defaults to an empty string, and dateTaskAssigned defaults to 0, until the setters are
     * called.
     */
    private String taskPriority = "";

    private long dateTaskAssigned;
 
    public TaskItem(Note note) {
        super(note);
    }

    protected TaskItem() {
    }

    public String getTaskPriority() {
        return taskPriority;
    }

    public void setTaskPriority(String taskPriority) {
        this.taskPriority = taskPriority;
    }

    public long getDateTaskAssigned() {
        return dateTaskAssigned;
    }

    public void setDateTaskAssigned(long dateTaskAssigned) {
        this.dateTaskAssigned = dateTaskAssigned;
    }

    // set options for compose
    public void setComposeItemSendOptions(ComposeItemSendOptions sendOptions) {
        super.setComposeItemSendOptions(sendOptions);

        // The native flag is written only when options are given and the native item is a Task.
        if (sendOptions != null && nativeItem instanceof Task) {
            nativeItem.setNotifyWhenDeleted(sendOptions.getRNWhenCompleted().getValue());
        }
    }

    // get options for read
    public ComposeItemSendOptions getComposeItemSendOptions(ComposeItemSendOptions sendOptions) {
        sendOptions = super.getComposeItemSendOptions(sendOptions);

        // A null options object from the superclass is returned unchanged.
        if (sendOptions!= null) {
             sendOptions.setRNWhenCompleted(getNotification(nativeItem.getNotifyWhenDeleted()));
        }
        return sendOptions;
    }

    public String getType() {
        return "Task";
    }
}
