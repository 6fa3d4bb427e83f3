/*
 * Refreshes a calendar view when the item list it listens to reports a content change.
 * contentsChanged logs each event and, for events of type 0 only, calls doRefresh. doRefresh first
 * clears the list's dirty mark in ItemListsCache for this userGuid. It then asks the GWCalendar to
 * refresh either a day range built from the event times or, with null, the whole view. The other
 * two listener callbacks do nothing.
 */
package com.novell.gw.jclient.application;

import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.ItemListEvent;
import com.novell.gw.engine.ItemListListener;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendar;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.bl.om.folders.ItemListsCache;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Listener used to update the calendar viewer when the current folder contents change
 */
public class CalendarFolderChangeListener implements ItemListListener {
    private static Logger logger = Logger.getLogger(CalendarFolderChangeListener.class);
    private String userGuid;
    private GWCalendar calendar;

    public CalendarFolderChangeListener(String userGuid, GWCalendar calendar) {
        setUserGuid(userGuid);
        this.calendar = calendar;
    }

    /**
     * @return the userGuid
     */
    public String getUserGuid() {
        return userGuid;
    }

    /**
     * @param userGuid the userGuid to set
     */
    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    /**
     * Only sources that are ItemList instances get their dirty mark cleared; events from any other
     * source still lead to the calendar refresh below.
     */
    private void doRefresh(ItemListEvent e) {
        if (e.getSource() instanceof ItemList) {
            ItemListsCache.clearDirty((ItemList) e.getSource(), userGuid);
        }

        // refresh only the affected days when the event carries a valid time range, otherwise everything
        final TimeInterval visibleInterval;

        // A range counts as valid when the start is positive and the end is not before it. For
        // example, start 1000 and end 1000 passes, while a start of 0 or an end earlier than the
        // start takes the null branch.
        if ((e.getTimeStart() > 0) && (e.getTimeEnd() - e.getTimeStart() >= 0)) {
            visibleInterval = GWCalendarUtils.getDayTimeInterval(new Date(e.getTimeStart()),
                    new Date(e.getTimeEnd()));
        } else {
            visibleInterval = null;
        }

        calendar.notifyRefresh(visibleInterval);
    }

    /**
     * @see com.novell.gw.engine.ItemListListener#contentsChanged(com.novell.gw.engine.ItemListEvent)
     */
    public void contentsChanged(ItemListEvent e) {
        logger.debug(
                ":: Calendar content changed. Event type: [" + e.getType() + "]; " +
                        "start day: [" +
                        (new Date(e.getTimeStart())) + "]; " +
                        "end day: [" +
                        (new Date(e.getTimeEnd())) + "]"
        );

        // Events of any other type are only logged and cause no refresh.
        if (e.getType() == 0) {
            doRefresh(e);
        }
    }

    public void moreResultsAvailable(ItemListEvent e) {
    }

    public void queryResultsDone(ItemListEvent e) {
    }
}
