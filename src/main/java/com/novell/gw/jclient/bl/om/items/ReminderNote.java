package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.message.Note;

import org.apache.log4j.Logger;

/** 
 * GroupWise Note item
 */
public class ReminderNote extends AbstractCalendarItem {
    
    /**
     * The logger is keyed by this class.
     */
    private static Logger logger = Logger.getLogger(ReminderNote.class);

    public ReminderNote(Note item) {
        super(item);
    }
    
    protected ReminderNote() {
    }

    /**
     * Reports "Note" as the type name for this item.
     */
    public String getType() {
        return "Note";
    }
}
