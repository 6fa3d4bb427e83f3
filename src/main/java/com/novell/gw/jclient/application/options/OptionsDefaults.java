/*
 * Holds fallback values for window sizes and positions, splitter positions, a folder list view
 * type and the visibility of panels and toolbars, as public constants with no behaviour of their
 * own.
 */
package com.novell.gw.jclient.application.options;

public class OptionsDefaults {
	
	/**
	 * Every field is a static final primitive initialised with a literal, so it is a compile-time
	 * constant that the Java compiler copies into each class that reads it; after changing a
	 * value, recompile those classes too.
	 */
	public final static int WIN_HEIGHT = 590;

	public final static int WIN_WIDTH = 700;

	public final static int WIN_X = 0;

	public final static int WIN_Y = 0;
	
	public final static boolean QUICKVIEWER_VISIBLE = false ;

	public final static boolean ATTACHLIST_VISIBLE = false ;

	public final static int ATTACHLIST_SPLITPOS = -1 ;

	public final static int FOLDERLIST_VIEWTYPE = 0 ;

	public final static boolean ITEM_CONTEXT_TOOLBAR_VISIBLE = true ;

	public final static boolean FOLDER_CONTEXT_TOOLBAR_VISIBLE = true ;

	public final static int QUICKVIEWER_SPLITPOS = 200;

	public final static int FOLDERLIST_SPLITPOS = 150;
	
	public final static int WIN_HEIGHT_SYNC = 400;

	public final static int WIN_WIDTH_SYNC = 360;
	
	public final static int WIN_NEW_CONTACT_WIDTH = 570;

	public final static int WIN_NEW_CONTACT_HEIGHT = 420;

	public final static int WIN_NEW_RESOURCE_WIDTH = 400;

	public final static int WIN_NEW_RESOURCE_HEIGHT = 440;

	public final static int WIN_NEW_ORGANIZATION_WIDTH = 400;

	public final static int WIN_NEW_ORGANIZATION_HEIGHT = 440;
	
	public final static int WIN_NEW_GROUP_WIDTH = 480;

	public final static int WIN_NEW_GROUP_HEIGHT = 400;

	public final static int ADDRESS_BOOK_SPLITPOS = 150;

	public final static int CALENDAR_DAILY_APPOINTMENTS_SPLITPOS = -1 ;

	public final static int CALENDAR_DAILY_TASKNOTES_SPLITPOS = -1 ;

	public final static int CALENDAR_WEEKLY_APPOINTMENTS_SPLITPOS = -1 ;

	public final static int CALENDAR_WEEKLY_TASKNOTES_SPLITPOS = -1 ;

	public final static boolean TOOLBAR_VISIBLE = true ;


}
