/*
 * Holds which calendar item kinds are shown (appointments, notes and tasks), along with a prefix
 * string. It also keeps a list of TypesToggleChangeListener objects. The setters only store their
 * flag and notify nobody. Listeners hear of a change only when the protected fireToggleChanged is
 * called with a TypesToggleEvent, and it calls them in the order they were added.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class TypesToggle
{
    private static Logger logger = Logger.getLogger(TypesToggle.class);
    /**
     * These three values are the IDs a TypesToggleEvent can carry. The misspelled name is used as
     * it stands.
     */
    public static final int APPONITMENTS = 0;

    public static final int NOTES = 1;

    public static final int TASKS = 2;

    protected String prefix;

    protected boolean showAppointments;

    /**
     * Task Item should be show to user
     */
    protected boolean showTasks;

    /**
     * Note Item should be show to user
     */
    protected boolean showNotes;

    private ArrayList changelisteners;

    public TypesToggle(String prefix, boolean showAppointments, boolean showTasks, boolean showNotes)
    {
        // if none is shown, show all
        if (!showAppointments && !showTasks && !showNotes)
        {
            showAppointments = showTasks = showNotes = true;
        }
        this.prefix = prefix;
        this.showAppointments = showAppointments;
        this.showNotes = showNotes;
        this.showTasks = showTasks;

        changelisteners = new ArrayList();
    }

    public boolean isShowAppointments()
    {
        return showAppointments;
    }

    public void setShowAppointments(boolean showAppointments)
    {
        this.showAppointments = showAppointments;
    }

    public boolean isShowTasks()
    {
        return showTasks;
    }

    public void setShowTasks(boolean showTasks)
    {
        this.showTasks = showTasks;
    }

    public boolean isShowNotes()
    {
        return showNotes;
    }

    public void setShowNotes(boolean showNotes)
    {
        this.showNotes = showNotes;

    }

    public void addChangeListener(TypesToggleChangeListener lis)
    {
        // Duplicates are not checked, so a listener added twice is notified twice. Removing it
        // drops only the first occurrence.
        changelisteners.add(lis);
    }

    public void removeChangeListener(TypesToggleChangeListener lis)
    {
        changelisteners.remove(lis);
    }

    protected void fireToggleChanged(TypesToggleEvent event)
    {
        for (int i = 0; i < changelisteners.size(); i++)
        {
            ((TypesToggleChangeListener)changelisteners.get(i)).changed(event);
        }
    }
}
