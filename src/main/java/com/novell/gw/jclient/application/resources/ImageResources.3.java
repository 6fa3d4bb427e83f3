package com.novell.gw.jclient.application.resources;

import com.novell.gw.jclient.bl.impl.StreamHandler;

import javax.swing.Icon;
import javax.swing.ImageIcon;

// Holds the image and icon resources used by the client: zoom, fit, rotation, status, document,
// attachment and navigation bar icons, along with the names of their image files.
public final class ImageResources {
	/**
	 * These icons are public, static and not final, so they hold null until something assigns
	 * them. Every reader shares the same instance, and reassigning one changes it for every
	 * component that reads the field afterwards. Because the fields are neither final nor
	 * volatile, a value set on one thread is seen by another only if some other happens-before
	 * ordering exists between them.
	 */
	public static ImageIcon ACT_ZOOM_IN;
	public static ImageIcon ACT_ZOOM_OUT;
	public static ImageIcon ACT_ZOOM_RESET;
	public static ImageIcon ACT_ZOOM_LOCK;
	public static ImageIcon ACT_ZOOM;

	/**
	 * The file-name fields are private and not final, so only code in this class can assign them,
	 * and they read as null until it does. Outside code reaches the images only through the public
	 * icon fields.
	 */
	private static String FILE_ACT_FIT_TOWINDOW;
	private static String FILE_ACT_FIT_TOHEIGHT;
	private static String FILE_ACT_FIT_TOWIDTH;
	private static String FILE_ACT_FIT_ORIGINAL;
	private static String FILE_ACT_FIT;

	public static ImageIcon ACT_FIT_TOWINDOW;
	public static ImageIcon ACT_FIT_TOHEIGHT;
	public static ImageIcon ACT_FIT_TOWIDTH;
	public static ImageIcon ACT_FIT_ORIGINAL;
	public static ImageIcon ACT_FIT;

	private static String FILE_ACT_ROTATION;
    private static String FILE_ACT_ROTATE_NONE;
    private static String FILE_ACT_ROTATE_90;
    private static String FILE_ACT_ROTATE_180;
    private static String FILE_ACT_ROTATE_270;

	public static ImageIcon ACT_ROTATE_NONE;
	public static ImageIcon ACT_ROTATE_90;
	public static ImageIcon ACT_ROTATE_180;
	public static ImageIcon ACT_ROTATE_270;
	public static ImageIcon ACT_ROTATION;

	public static ImageIcon ICON_ANIMATED_EARTH;
	private static String FILE_ICON_ANIMATED_EARTH;

	public static ImageIcon ICON_ANIMATED_FLOPPY;
	private static String FILE_ICON_ANIMATED_FLOPPY;

	public static ImageIcon ICON_LOAD_GWITEM_NOANIM;
	private static String FILE_ICON_LOAD_GWITEM_NOANIM;

	public static ImageIcon ICON_LOAD_GWITEM_ANIM;
	private static String FILE_ICON_LOAD_GWITEM_ANIM;

	public static ImageIcon ICON_DELETING_GWITEM;
	private static String FILE_ICON_DELETING_GWITEM;

	public static ImageIcon ICON_STATUS_FILE_SAVE;
	private static String FILE_ICON_STATUS_FILE_SAVE;

	public static ImageIcon ICON_WAITING_CLOCK;
	private static String FILE_ICON_WAITING_CLOCK;

	private static String FILE_DOWN_ARROW;

	private static String FILE_XPLAT_INTEGRATOR;

	private static String FILE_CALENDAR_DAILY;

	private static String FILE_CALENDAR_WEEKLY;

	private static String FILE_CALENDAR_MONTHLY;

	private static String FILE_CALENDAR_YEARLY;

	private static String FILE_CALENDAR_GROUP;

	private static String FILE_SHOW_APPOINTMENTS;

	private static String FILE_SHOW_TASKS;

	private static String FILE_SHOW_NOTES;

	private static String FILE_GOTO_TODAY;

	private static String FILE_LESS_BLACK;

	private static String FILE_MORE_BLACK;

	private static String FILE_LESS_WHITE;

	private static String FILE_MORE_WHITE;

	private static String FILE_TASK_LARGE;

	private static String FILE_NOTE_LARGE;

	private static String FILE_ALL_DAY_EVENT_LARGE;

	private static String FILE_CLOCK_SMALL;

	private static String FILE_MODE_HTML;

	private static String FILE_MODE_PLAINTEXT;

	private static String FILE_ICON_PLUS;

	private static String FILE_ICON_MINUS;

	private static String FILE_ICON_START_QUERY_FOLDER;
	private static String FILE_ICON_STOP_QUERY_FOLDER;

	private static String FILE_ICON_FOLDER_OPENED;

	private static String FILE_ICON_FOLDER_CLOSED;

	private static String FILE_ICON_STORAGE_SWITCH;

	private static String FILE_ACT_MOVE_TO_ARCHIVE;

	private static String FILE_ACT_SWITCH_ONLINE;

	private static String FILE_ACT_SWITCH_CACHING;

	private static String FILE_ACT_DELETE_SENT_ITEM;

	private static String FILE_ACT_RETRACT;

	private static String FILE_ACT_RETRACT_AND_DELETE;

	private static String FILE_ACT_POST;
	/**
	 * The handler is static and private, so one value serves the whole class. Like the file names,
	 * it is null until code in this class assigns it.
	 */
	private static StreamHandler streamHandler;

	private static String FILE_ACT_SEND_RETRIVE;

	private static String FILE_ICON_ITEM_REPLIED;
	private static String FILE_ICON_ITEM_FORWARDED;
	private static String FILE_ICON_ITEM_DELEGATED;
	private static String FILE_ICON_ITEM_FORWARDED_REPLIED;
	private static String FILE_ICON_ITEM_DELEGATED_REPLIED;
	private static String FILE_ICON_ITEM_DELEGATED_FORWARDED;
	private static String FILE_ICON_ITEM_DELEGATED_FORWARDED_REPLIED;
	private static String FILE_ICON_ITEM_UNDELIVERABLE;
	private static String FILE_ICON_ITEM_REJECTED;
	private static String FILE_ICON_ITEM_STATUS;
	private static String FILE_ICON_ITEM_PENDING;

	private static String FILE_ICON_BUSY_SEARCH_SEARCHING;

	private static String FILE_ICON_VIEW_WEB_PAGE;

	private static String FILE_ICON_VIEW_ORGANIZATION;

	public static ImageIcon ICON_UPDATING_CACHING;
	private static String FILE_ICON_UPDATING_CACHING;

	public static ImageIcon ICON_ACT_SHOW_STATUS_WINDOW;
	private static String FILE_ICON_ACT_SHOW_STATUS_WINDOW;

	public static ImageIcon ICON_ACT_ACCOUNT_OPTIONS;
	private static String FILE_ICON_ACT_ACCOUNT_OPTIONS;

	public static ImageIcon ICON_ACT_AUTO_SEND_RETRIVE;
	private static String FILE_ICON_ACT_AUTO_SEND_RETRIVE;

	public static ImageIcon PDF_DOCUMENT_SMALL;
	private static String FILE_PDF_DOCUMENT_SMALL;

	public static ImageIcon MSWORD_DOCUMENT_SMALL;
	private static String FILE_MSWORD_DOCUMENT_SMALL;

	public static ImageIcon MSEXCEL_DOCUMENT_SMALL;
	private static String FILE_MSEXCEL_DOCUMENT_SMALL;

	public static ImageIcon HTML_DOCUMENT_SMALL;
	private static String FILE_HTML_DOCUMENT_SMALL;

	public static ImageIcon IMAGE_DOCUMENT_LOCAL_SMALL;
	private static String FILE_IMAGE_DOCUMENT_LOCAL_SMALL;

	public static ImageIcon UNKNOWN_DOCUMENT_SMALL;
	private static String FILE_UNKNOWN_DOCUMENT_SMALL;

	public static ImageIcon BINARY_FILE;
	private static String FILE_BINARY_FILE;

	public static ImageIcon BINARY_FILE_SMALL;
	private static String FILE_BINARY_FILE_SMALL;

	public static ImageIcon ICON_SHOW_PARENT_MESSAGE;
	private static String FILE_ICON_SHOW_PARENT_MESSAGE;

	private static String FILE_ICON_BUSY_I_BLACK;
	private static String FILE_ICON_BUSY_I_YELLOW;

	private static String FILE_ICON_FILTER_FEEDBACK;

	/**
	 * This field is typed as Icon rather than ImageIcon, unlike its neighbours. Callers get only
	 * the Icon methods, such as size and painting, and need a cast to reach the underlying Image.
	 */
	public static Icon ICON_ATTACHMENT_WINDOW;
	private static String FILE_ICON_ATTACHMENT_WINDOW;

	/**
	 * The full-size and _SMALL attachment icons are separate fields. Assigning one size leaves the
	 * other showing whatever it held before, so both must be set together to stay consistent.
	 */
	public static ImageIcon ICON_MAIL_WITH_ATT;
	public static ImageIcon ICON_APPOINTMENT_WITH_ATT;
	public static ImageIcon ICON_TASK_WITH_ATT;
	public static ImageIcon ICON_REMINDER_WITH_ATT;
	public static ImageIcon ICON_PHONE_WITH_ATT;

	public static ImageIcon ICON_MAIL_WITH_ATT_SMALL;
	public static ImageIcon ICON_APPOINTMENT_WITH_ATT_SMALL;
	public static ImageIcon ICON_TASK_WITH_ATT_SMALL;
	public static ImageIcon ICON_REMINDER_WITH_ATT_SMALL;
	public static ImageIcon ICON_PHONE_WITH_ATT_SMALL;

	private static String FILE_ICON_MAIL_WITH_ENC_ATT;
	private static String FILE_ICON_APPOINTMENT_WITH_ENC_ATT;
	private static String FILE_ICON_TASK_WITH_ENC_ATT;
	private static String FILE_ICON_REMINDER_WITH_ENC_ATT;
	private static String FILE_ICON_PHONE_WITH_ENC_ATT;

	private static String FILE_ICON_MAIL_WITH_ENC_ATT_SMALL;
	private static String FILE_ICON_APPOINTMENT_WITH_ENC_ATT_SMALL;
	private static String FILE_ICON_TASK_WITH_ENC_ATT_SMALL;
	private static String FILE_ICON_REMINDER_WITH_ENC_ATT_SMALL;
	private static String FILE_ICON_PHONE_WITH_ENC_ATT_SMALL;

	public static ImageIcon ICON_ARROW_LESS;
	public static ImageIcon ICON_ARROW_MORE;

	private static String FILE_ICON_ARROW_LESS;
	private static String FILE_ICON_ARROW_MORE;

	public static ImageIcon ICON_UNOPENED_ITEMS;
	private static String FILE_ICON_UNOPENED_ITEMS;

	public static ImageIcon ICON_UNOPENED_ITEMS_SMALL;
	private static String FILE_ICON_UNOPENED_ITEMS_SMALL;

	public static ImageIcon ICON_STATUS_ALARM;
	private static String FILE_ICON_STATUS_ALARM;

	public static ImageIcon ICON_GROUP_APPOINTMENT;
	private static String FILE_ICON_GROUP_APPOINTMENT;

	public static ImageIcon ICON_CALENDAR_ALL_DAY_EVENT;
	private static String FILE_ICON_CALENDAR_ALL_DAY_EVENT;

	public static ImageIcon ICON_CALENDAR_PRIVATE;
	private static String FILE_ICON_CALENDAR_PRIVATE;

	public static ImageIcon ICON_CALENDAR_CHECKED;
	private static String FILE_ICON_CALENDAR_CHECKED;

	public static ImageIcon ICON_CALENDAR_UNCHECKED;
	private static String FILE_ICON_CALENDAR_UNCHECKED;

	public static ImageIcon ICON_CHECK_CURSOR;
	private static String FILE_ICON_CHECK_CURSOR;

	public static ImageIcon ACT_NEXT_UNREAD;
	private static String FILE_ACT_NEXT_UNREAD;

	public static ImageIcon ACT_PREV_UNREAD;
	private static String FILE_ACT_PREV_UNREAD;

	public static ImageIcon ICON_ITEM_DRAFT;
	private static String FILE_ICON_ITEM_DRAFT;

	public static ImageIcon ICON_UNSENT_ITEMS;
	private static String FILE_ICON_UNSENT_ITEMS;

	public static ImageIcon VCF_DOCUMENT_SMALL;
	private static String FILE_VCF_DOCUMENT_SMALL;

	public static ImageIcon ACTION_SAVE_DRAFT;
	private static String FILE_ACTION_SAVE_DRAFT;

	public static ImageIcon ICON_EXCLAMATION;
	private static String FILE_ICON_EXCLAMATION;

	public static ImageIcon ICON_CLOCK_CAL_ITEMS;
	private static String FILE_ICON_CLOCK_CAL_ITEMS;


	private static String FILE_OPEN_FOLDER;

	public static ImageIcon SXW_DOCUMENT;
	private static String FILE_SXW_DOCUMENT;
	public static ImageIcon STW_DOCUMENT;
	private static String FILE_STW_DOCUMENT;
	public static ImageIcon SXC_DOCUMENT;
	private static String FILE_SXC_DOCUMENT;
	public static ImageIcon STC_DOCUMENT;
	private static String FILE_STC_DOCUMENT;
	public static ImageIcon SXI_DOCUMENT;
	private static String FILE_SXI_DOCUMENT;
	public static ImageIcon STI_DOCUMENT;
	private static String FILE_STI_DOCUMENT;
	public static ImageIcon SXD_DOCUMENT;
	private static String FILE_SXD_DOCUMENT;
	public static ImageIcon STD_DOCUMENT;
	private static String FILE_STD_DOCUMENT;

	public static ImageIcon SXG_DOCUMENT;
	private static String FILE_SXG_DOCUMENT;

	public static ImageIcon SXM_DOCUMENT;
	private static String FILE_SXM_DOCUMENT;

	public static ImageIcon SXW_DOCUMENT_SMALL;
	private static String FILE_SXW_DOCUMENT_SMALL;
	public static ImageIcon STW_DOCUMENT_SMALL;
	private static String FILE_STW_DOCUMENT_SMALL;
	public static ImageIcon SXC_DOCUMENT_SMALL;
	private static String FILE_SXC_DOCUMENT_SMALL;
	public static ImageIcon STC_DOCUMENT_SMALL;
	private static String FILE_STC_DOCUMENT_SMALL;
	public static ImageIcon SXI_DOCUMENT_SMALL;
	private static String FILE_SXI_DOCUMENT_SMALL;
	public static ImageIcon STI_DOCUMENT_SMALL;
	private static String FILE_STI_DOCUMENT_SMALL;
	public static ImageIcon SXD_DOCUMENT_SMALL;
	private static String FILE_SXD_DOCUMENT_SMALL;
	public static ImageIcon STD_DOCUMENT_SMALL;
	private static String FILE_STD_DOCUMENT_SMALL;

	public static ImageIcon SXG_DOCUMENT_SMALL;
	private static String FILE_SXG_DOCUMENT_SMALL;

	public static ImageIcon SXM_DOCUMENT_SMALL;
	private static String FILE_SXM_DOCUMENT_SMALL;

	public static ImageIcon PPT_DOCUMENT;
	private static String FILE_PPT_DOCUMENT;
	public static ImageIcon PPT_DOCUMENT_SMALL;
	private static String FILE_PPT_DOCUMENT_SMALL;


//////// Attachment Icons

	public static ImageIcon ATTACHMENT_NOT_DOWNLOADED;
    private static String FILE_ATTACHMENT_NOT_DOWNLOADED;

	public static ImageIcon ATTACHMENT_QUEUED_FOR_DOWNLOAD;
    private static String FILE_ATTACHMENT_QUEUED_FOR_DOWNLOAD;

	public static ImageIcon ATTACHMENT_NOT_DOWNLOADED_SMALL;
    private static String FILE_ATTACHMENT_NOT_DOWNLOADED_SMALL;

	public static ImageIcon ATTACHMENT_QUEUED_FOR_DOWNLOAD_SMALL;
    private static String FILE_ATTACHMENT_QUEUED_FOR_DOWNLOAD_SMALL;

///////// Note Icons

	public static ImageIcon IMAGE_NOTE_POINT;
	private static String FILE_IMAGE_NOTE_POINT;


///////// Nav Bar Icons
	public static ImageIcon ICON_NAV_BAR_BACKGROUND;
	/**
	 * The nav bar names are compile-time constants. Java copies their values into every class that
	 * reads them, so if a value changes, those classes must be recompiled or they keep looking up
	 * the old name.
	 */
	public static final String FILE_IMAGE_NAV_BAR_BACKGROUND = "nav_bar_background.png";

	public static ImageIcon ICON_NAV_BAR_BUTTONS_DELIMITER;
	public static final String FILE_IMAGE_NAV_BAR_BUTTONS_DELIMITER = "nav_bar_buttons_delimiter.png";

	public static ImageIcon ICON_NAV_BAR_ROLLOVER_BACKGROUND;
	public static final String FILE_IMAGE_NAV_BAR_ROLLOVER_BACKGROUND = "nav_bar_rollover_background.png";

	public static ImageIcon ICON_NAV_BAR_ROLLOVER_LEFT_BORDER;
	public static final String FILE_IMAGE_NAV_BAR_ROLLOVER_LEFT_BORDER = "nav_bar_rollover_left_border.png";

	public static ImageIcon ICON_NAV_BAR_ROLLOVER_RIGHT_BORDER;
	public static final String FILE_IMAGE_NAV_BAR_ROLLOVER_RIGHT_BORDER = "nav_bar_rollover_right_border.png";

	public static ImageIcon ICON_NAV_BAR_SELECTED_BACKGROUND;
	public static final String FILE_IMAGE_NAV_BAR_SELECTED_BACKGROUND = "nav_bar_selected_background.png";

	public static ImageIcon ICON_NAV_BAR_SELECTED_LEFT_BORDER;
	/**
	 * The double underscore is part of the string as well as the constant name, so the lookup uses
	 * exactly "nav_bar_selected__left_border.png". Changing it to a single underscore changes
	 * which file is requested. The matching left and right border names differ in this respect.
	 */
	public static final String FILE_IMAGE_NAV_BAR_SELECTED__LEFT_BORDER = "nav_bar_selected__left_border.png";

	public static ImageIcon ICON_NAV_BAR_SELECTED_RIGHT_BORDER;
	public static final String FILE_IMAGE_NAV_BAR_SELECTED_RIGHT_BORDER = "nav_bar_selected_right_border.png";


	public static ImageIcon JADE_LIQUID_LOGO;
	/**
	 * The mixed case is part of the name. Inside a JAR, and on case-sensitive file systems, a name
	 * with different case does not match this file.
	 */
	public static final String FILE_JADE_LIQUID_LOGO = "JadeLiquid_logo.png";
}
