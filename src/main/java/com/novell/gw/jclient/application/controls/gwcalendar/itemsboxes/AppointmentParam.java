/*
 * Holds the values for one appointment: the item, a grid height fixed at construction, a width
 * that starts at 1 and can change, and an optional look value. It also defines four busy-state
 * color constants spaced 50 apart, from free (0) up to tentative (150).
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.novell.gw.jclient.bl.om.items.AppointmentItem;

import java.math.BigInteger;

import org.apache.log4j.Logger;

public class AppointmentParam {

	private static Logger logger = Logger.getLogger(AppointmentParam.class);
	
    public static final int FREE_COLOR            = 0;
    public static final int BUSY_COLOR            = 50;
    public static final int OUT_OF_OFFICE_COLOR   = 100;
    public static final int TENTATIVE_COLOR       = 150;
    
	private AppointmentItem appointmentItem = null;
	/**
	 * Both ints start at -1 but are always overwritten by the constructor chain.
	 */
	private int gridHeigh                   = -1;
	private int width                       = -1;
	/**
	 * The look value stays null until setLook is called.
	 */
	private BigInteger look                 = null;
	
	/**
	 * Only the public two-argument constructor calls this one, passing width 1.
	 */
	private AppointmentParam(final AppointmentItem appointmentItem, final int gridHeigh, final int width) {
		this.appointmentItem = appointmentItem;
		this.gridHeigh       = gridHeigh;
		this.width           = width;
	}
	
	public AppointmentParam(final AppointmentItem appointmentItem, final int gridHeigh) {
		this(appointmentItem, gridHeigh, 1);
	}
	
	public AppointmentItem getAppointmentItem() {
		return appointmentItem;
	}

	public int getGridHeigh() {
		return gridHeigh;
	}

	public int getWidth() {
		return width;
	}

	/**
	 * Width is the only layout value that can change after construction.
	 */
	public void setWidth(final int w) {
		this.width = w;
	}

	public BigInteger getLook() {
		return look;
	}

	public void setLook(BigInteger look) {
		this.look = look;
	}
	
}
