package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.message.Note;

import org.apache.log4j.Logger;

/** 
 * GroupWise Note item
 */
public class ReminderNote extends AbstractCalendarItem {
    
    /**
     * The logger is keyed by this class, whose object is looked up by name once and cached.
     */
    private static Logger logger = Logger.getLogger(ReminderNote.cachedClass == null
                                         ? (ReminderNote.cachedClass = loadClass("com.novell.gw.jclient.bl.om.items.ReminderNote"))
                                         : ReminderNote.cachedClass);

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

    static Class cachedClass;
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
