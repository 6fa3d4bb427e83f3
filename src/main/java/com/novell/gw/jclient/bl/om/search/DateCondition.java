/*
 * Filters items by comparing their timestamp with a stored search time in milliseconds. A numeric
 * sign held by the superclass picks the test: a one-day window, its inverse, on-or-before, or
 * strictly after. check() rejects anything that is not an AbstractItem, rejects everything when
 * the search time is 0, and returns true only for a sign it handles.
 */
package com.novell.gw.jclient.bl.om.search;

import com.syreren.cache.IdentifiedObject;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.util.Date;

import org.apache.log4j.Logger;

public class DateCondition extends AbstractItemCondition {

    private long searchDate;
    /**
     * One day in milliseconds, 86,400,000; the int product stays below the int maximum before it
     * widens to long.
     */
    private static final long day = 24 * 3600 * 1000;


    public DateCondition(int conditionSign, long searchDate) {
        super(conditionSign);
        this.searchDate = searchDate;
    }


    public boolean check(IdentifiedObject obj) {
    	if(searchDate == 0)
    		return false;
        if (!(obj instanceof AbstractItem)) {
            return false;
        }
        switch (conditionSign) {
            // Accepts item times in [searchDate, searchDate + day); e.g. with searchDate 1000, an
            // item at 86,401,000 is exactly one day later and is rejected. Case 3 accepts exactly
            // the items this case rejects.
            case 2:
                if (((AbstractItem) obj).getDate().getTime() < searchDate ||
                    ((AbstractItem) obj).getDate().getTime() >= searchDate + day) {
                    return false;
                }
                break;

            case 3:
                if (((AbstractItem) obj).getDate().getTime() >= searchDate &&
                    ((AbstractItem) obj).getDate().getTime() < searchDate + day) {
                    return false;
                }
                break;

            // Accepts item times at or before searchDate; case 7 accepts strictly later ones, so
            // the two cases complement each other.
            case 6:
                if (searchDate < ((AbstractItem) obj).getDate().getTime()) {
                    return false;
                }
                break;

            case 7:
                if (searchDate >= ((AbstractItem) obj).getDate().getTime()) {
                    return false;
                }
                break;

            default:
                return false;
        }

        return true;
    }


    public Date getDate() {
        return new Date(searchDate);
    }
      
      private static Logger logger = Logger.getLogger(DateCondition.class);
}
