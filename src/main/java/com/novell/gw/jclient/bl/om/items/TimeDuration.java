package com.novell.gw.jclient.bl.om.items;

/**
 * This class represents amount of time in minutes.
 */
public class TimeDuration {
    /**
     * Minutes of a day. The constructor checks neither range nor order, and the duration is simply
     * end minus start.
     */
    private int startMinutes;
    private int endMinutes;

    public TimeDuration(int startMinutes, int endMinutes) {
        this.startMinutes = startMinutes;
        this.endMinutes = endMinutes;
    }

    /**
     * Updates the start minutes. The minutes should be between 0 and 1439.
     * Maximum minutes value will be equal to 1439.
     * This method doesn't  change the duration.
     * @param newStartMinutes
     */
    public void updateStartMinutes(int newStartMinutes) {
        // The end is clamped after the shift, so the duration can shrink. Start 600 and end 660
        // (60 minutes) moved to 1420 gives 1480, clamped to 1439, which leaves 19 minutes.
        endMinutes = newStartMinutes + getDuration();
        startMinutes = newStartMinutes;
        if (endMinutes > 1439) {
            endMinutes = 1439;
        }
    }

    /**
     * @return start minutes
     */
    public int getStartMinutes() {
        return startMinutes;
    }

    /**
     * @return end minutes
     */
    public int getEndMinutes() {
        return endMinutes;
    }

    /**
     * @return duration in minutes
     */
    public int getDuration() {
        return endMinutes - startMinutes;
    }

	/**
	 * @return days
	 */
	public int getDays() {
		int duration = getDuration();
		// For example, 1505 minutes gives 1 day, then 65 minutes left, which is 1 hour and 5
		// minutes.
		int days = duration / (24 * 60);
		return days;
	}
    
    /**
     * retrieves hours
     * 
     *  @return hours
     */
    public int getHours() {
    	int duration = getDuration();
    	int hours = (duration % (24 * 60)) / 60;
    	return hours;
    }

	/**
	 * @return minutes
	 */
	public int getMinutes() {
		int duration = getDuration();
		int minutes = (duration % (24 * 60)) % 60;
		return minutes;
	}

    public boolean equals(Object o) {
        if (o instanceof TimeDuration) {
            TimeDuration td = (TimeDuration) o;
            return (td.startMinutes == this.startMinutes) && (td.endMinutes == this.endMinutes);
        } else {
            return false;
        }
    }
    
    /**
     * Updates the duration. The duration should be between 0 and 1439 minutes.
     * Maximum minutes value will be equal to 1439.
     * This method doesn't  change the start time.
     * @param timeDuration
     */
    public void updateDuration(int timeDuration) {
        // Same clamp at 1439, so a long duration is cut short. There is no lower bound: a negative
        // duration puts the end before the start.
        endMinutes = startMinutes + timeDuration;
        if (endMinutes > 1439) {
            endMinutes = 1439;
        }
    }
}
