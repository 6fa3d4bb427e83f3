/*
 * Holds one block of busy time: a TimeInterval plus display strings for its start date, start
 * time, duration, reason, sender, subject and place. Strings default to empty and the interval to
 * a new TimeInterval, so a no-argument instance never returns null.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.novell.gw.jclient.bl.om.items.TimeInterval;

public class TimeBlockInfo{
	private TimeInterval timeInterval = new TimeInterval();
	private String startDate = "";
	private String startTime = "";
	private String duration = "";
	private String reason = "";
	private String from = "";
	private String subject = "";
	private String place = "";
	
	public TimeBlockInfo(){		
	}
	
	/**
	 * The interval is stored as given, including null; the strings stay empty.
	 */
	public TimeBlockInfo(TimeInterval interval){
		this.timeInterval = interval;
	}

	/**
	 * Builds a new TimeInterval from the source's start and end, so later setTimeInterval on
	 * either object leaves the other unaffected; a null source or interval throws
	 * NullPointerException.
	 */
	public TimeBlockInfo(TimeBlockInfo blockInfo){
		timeInterval = new TimeInterval(blockInfo.getTimeInterval().getStartDate(), blockInfo.getTimeInterval().getEndDate());
		startDate = blockInfo.getStartDate();
		startTime = blockInfo.getStartTime();
		duration = blockInfo.getDuration();
		reason = blockInfo.getReason();
		from = blockInfo.getFrom();
		subject = blockInfo.getSubject();
		place = blockInfo.getPlace();
	}

	/**
	 * Stores every argument as given, nulls included, replacing the empty-string defaults.
	 */
	public TimeBlockInfo(TimeInterval timeInterval, String startDate, String startTime, String duration, String reason, String from,	String subject, String place){
		this.timeInterval = timeInterval;
		this.startDate = startDate;
		this.startTime = startTime;
		this.duration = duration;
		this.reason = reason;
		this.from = from;
		this.subject = subject;
		this.place = place;
	}

	public String getPlace() {
		return place;
	}
	public TimeInterval getTimeInterval() {
		return timeInterval;
	}
	public void setTimeInterval(TimeInterval timeInterval) {
		this.timeInterval = timeInterval;
	}
	public String getStartDate() {
		return startDate;
	}
	public String getStartTime() {
		return startTime;
	}
	public String getDuration() {
		return duration;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public String getFrom() {
		return from;
	}
	public String getSubject() {
		return subject;
	}
}
