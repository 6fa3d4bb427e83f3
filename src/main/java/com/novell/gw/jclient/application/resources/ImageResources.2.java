package com.novell.gw.jclient.application.resources;

import javax.swing.ImageIcon;

/**
 * Shared holder for the client's icons and the resource names they are built from. The class is
 * final, so it cannot be subclassed. Every member is static, so each value is shared by all code
 * that sees this class through the same class loader.
 */
public final class ImageResources
{

    /**
     * None of the public icon fields has an initializer or the final modifier. Each one is null
     * when the class loads and stays null until some code stores an icon in it. Any class can also
     * replace an icon at any time, and readers get whatever was stored last. Code that might read
     * one of these before it is assigned should allow for null.
     */
    public static ImageIcon ICON_PLUS;
    public static ImageIcon ICON_MINUS;
    public static ImageIcon ICON_FOLDER_OPENED;
    public static ImageIcon ICON_FOLDER_CLOSED;
    public static ImageIcon ICON_ACT_SEND_RETRIVE;
    public static ImageIcon ICON_ITEM_REPLIED;
    public static ImageIcon ICON_ITEM_FORWARDED;
    public static ImageIcon ICON_ITEM_DELEGATED;
    public static ImageIcon ICON_ITEM_FORWARDED_REPLIED;
    public static ImageIcon ICON_ITEM_DELEGATED_REPLIED;
    public static ImageIcon ICON_ITEM_DELEGATED_FORWARDED;
    public static ImageIcon ICON_ITEM_DELEGATED_FORWARDED_REPLIED;
    public static ImageIcon ICON_ITEM_UNDELIVERABLE;
    public static ImageIcon ICON_ITEM_REJECTED;
    public static ImageIcon ICON_ITEM_STATUS;
    public static ImageIcon ICON_ITEM_PENDING;
    public static ImageIcon ICON_BUSY_SEARCH_SEARCHING;
    public static ImageIcon ICON_BUSY_I_BLACK;
    public static ImageIcon ICON_BUSY_I_YELLOW;
    public static ImageIcon ICON_FILTER_FEEDBACK;

    /**
     * The FILE_ names are private, so only code inside this class can read or assign them. Like
     * the icons, they have no initializer and start as null. Renaming or removing one therefore
     * cannot affect other classes at compile time.
     */
    private static String FILE_ICON_MESSENGER;
    private static String FILE_NOTIFY;
    private static String FILE_NOTIFY_MAIL;
    private static String FILE_ACT_OPEN_ITEM;
    private static String FILE_ACT_RULES;
    private static String FILE_ACT_OPTIONS;
    private static String FILE_ACT_CHANGETO;
    private static String FILE_ACT_EMPTYTRASH;
    private static String FILE_ACT_HTML;
    private static String FILE_ACT_PLAINTEXT;
    private static String FILE_ACT_MARKPRIVATE;
    private static String FILE_ACT_NEXT;
    private static String FILE_ACT_PREVIOUS;
    private static String FILE_ACT_READLATER;
    private static String FILE_ACT_MARKREAD;
    private static String FILE_ACT_SEARCH;
    private static String FILE_ACT_UNDELETE;
    private static String FILE_GW_ICON;
    private static String FILE_ACT_LOGIN_ICON;
    private static String FILE_ACT_EXIT_ICON;
    private static String FILE_FLD_FOLDER_JUNKMAIL;
    private static String FILE_FLD_FOLDER_JUNKMAIL_OPEN;
    private static String FILE_FLD_FOLDER;
    private static String FILE_FLD_FOLDER_OPEN;
    private static String FILE_FLD_USER;
    private static String FILE_FLD_CALENDAR;
    private static String FILE_FLD_CALENDAR_OPEN;
    private static String FILE_FLD_CABINET;
    private static String FILE_FLD_CABINET_OPEN;
    private static String FILE_FLD_MAILBOX;
    private static String FILE_FLD_MAILBOX_OPEN;
    private static String FILE_FLD_QUERY;
    private static String FILE_FLD_QUERY_OPEN;
    private static String FILE_FLD_SHAREDDB;
    private static String FILE_FLD_SHAREDDB_OPEN;
    private static String FILE_FLD_SHAREDDIR;
    private static String FILE_FLD_SHAREDDIR_OPEN;
    private static String FILE_FLD_TRASH_EMPTY;
    private static String FILE_FLD_TRASH_FILLED;
    private static String FILE_FLD_DOCUMENTS;
    private static String FILE_FLD_DOCUMENTS_OPEN;
    private static String FILE_FLD_WORKINPROGRESS;
    private static String FILE_FLD_WORKINPROGRESS_OPEN;
    private static String FILE_FLD_CONTACTS;
    private static String FILE_FLD_CONTACTS_OPEN;
    private static String FILE_FLD_CHEKLIST;
    private static String FILE_FLD_SENTITEMS;
    private static String FILE_FLD_SENTITEMS_OPEN;
    private static String FILE_FLD_WORLD;
    private static String FILE_UNACTIVE_FILTER;
    private static String FILE_ACTIVE_FILTER;
    private static String FILE_ICON_POSTED;
    private static String FILE_ICON_CHECKLIST_ARROW;
    private static String FILE_ITM_SENT;
    private static String FILE_ITM_MAIL_READ;
    private static String FILE_ITM_MAIL_UNREAD;
    private static String FILE_ITM_MAIL_READ_HIGH;
    private static String FILE_ITM_MAIL_UNREAD_HIGH;
    private static String FILE_ITM_MAIL_READ_LOW;
    private static String FILE_ITM_MAIL_UNREAD_LOW;

    private static String FILE_ITM_NOTE_READ;
    private static String FILE_ITM_NOTE_UNREAD;
    private static String FILE_ITM_NOTE_READ_HIGH;
    private static String FILE_ITM_NOTE_UNREAD_HIGH;
    private static String FILE_ITM_NOTE_READ_LOW;
    private static String FILE_ITM_NOTE_UNREAD_LOW;

    private static String FILE_ITM_PHONE_READ;
    private static String FILE_ITM_PHONE_UNREAD;
    private static String FILE_ITM_PHONE_READ_HIGH;
    private static String FILE_ITM_PHONE_UNREAD_HIGH;
    private static String FILE_ITM_PHONE_READ_LOW;
    private static String FILE_ITM_PHONE_UNREAD_LOW;

    private static String FILE_ITM_TASK_READ;
    private static String FILE_ITM_TASK_UNREAD;
    private static String FILE_ITM_TASK_READ_HIGH;
    private static String FILE_ITM_TASK_UNREAD_HIGH;
    private static String FILE_ITM_TASK_READ_LOW;
    private static String FILE_ITM_TASK_UNREAD_LOW;

    private static String FILE_ITM_APPOINTMENT_READ;
    private static String FILE_ITM_APPOINTMENT_UNREAD;
    private static String FILE_ITM_APPOINTMENT_READ_HIGH;
    private static String FILE_ITM_APPOINTMENT_UNREAD_HIGH;
    private static String FILE_ITM_APPOINTMENT_READ_LOW;
    private static String FILE_ITM_APPOINTMENT_UNREAD_LOW;

    private static String FILE_ITM_DOCUMENT_READ;
    private static String FILE_ITM_DOCUMENT_UNREAD;
    private static String FILE_ITM_DISCUSSION_NOTE_READ;
    private static String FILE_ITM_DISCUSSION_NOTE_UNREAD;
    private static String FILE_ITM_SHARED_FOLDER;
    private static String FILE_ITM_TASK_ACCEPTED;
    private static String FILE_ITM_TASK_COMPLETED;
    private static String FILE_ITM_APPOINTMENT_ACCEPTED;
    private static String FILE_ITM_NOTE_ACCEPTED;
    private static String FILE_ITM_REPLY_REQUESTED;
    private static String FILE_ITM_REPLY_REQUESTED_HIGHT;
    private static String FILE_ITM_REPLY_REQUESTED_LOW;

    private static String FILE_ACT_NEW_MAIL;
  private static String FILE_INSTALL_SHARED_AB;
    private static String FILE_ACT_NEW_APPOINTMENT;
    private static String FILE_ACT_NEW_TASK;
    private static String FILE_ACT_NEW_REMINDERNOTE;
    private static String FILE_ACT_NEW_DISCUSSIONNOTE;
    private static String FILE_ACT_NEW_PHONEMESSAGE;
    private static String FILE_ACT_NEW_DOCUMENT;
    private static String FILE_ACT_NEW_DOCUMENTVERSION;
    private static String FILE_ACT_NEW_DOCUMENTREFERENCE;
    private static String FILE_ACT_NEW_FOLDER;
    private static String FILE_ACT_HELP;


    private static String FILE_ATTACHMENT;
    private static String FILE_ATTACHMENT_SMALL;

    private static String FILE_MESSAGE;
    private static String FILE_MESSAGE_SMALL;

    private static String FILE_ACT_DELETE;
    private static String FILE_ACT_CANCEL;
    private static String FILE_ACT_VIEW_CALENDAR;
  private static String FILE_ACT_VIEW_ADDRESSBOOK;

    private static String FILE_ICON_ACT_VIEW_ADDRESS_SELECTOR;
    private static String FILE_ICON_PERSONAL_ADDRESS_BOOK;
    private static String FILE_ICON_SHARED_BY_ME_ADDRESS_BOOK;
    private static String FILE_ICON_SHARED_TO_ME_ADDRESS_BOOK;
    private static String FILE_ICON_ACT_ADDRESSES;

    private static String FILE_ACT_SEND;
    private static String FILE_ACT_ATTACH;
    private static String FILE_ACT_LOCK;
    private static String FILE_ACT_ITEM_PROPERTIES;
    private static String FILE_ACT_ITEM_REMOVE;
    private static String FILE_ACT_FOLDER_PROPERTIES;
    private static String FILE_ACT_PRINT_CALENDAR;
    private static String FILE_ACT_NEW_MAINWINDOW;

    private static String FILE_ACT_REFRESH_ICON;
    private static String FILE_ACT_HIDE_PREVIEW;
    private static String FILE_ACT_VIEW;
    private static String FILE_ACT_REPLY;
    private static String FILE_ACT_FORWARD;
    private static String FILE_ACT_ACCEPT;
    private static String FILE_ACT_ACCEPT_WITHOPTIONS;
    private static String FILE_ACT_DECLINE;
    private static String FILE_ACT_DECLINE_WITHOPTIONS;
    private static String FILE_ACT_DELEGATE;
    private static String FILE_ACT_DRAFT_OPEN;

    private static String FILE_ITEM_ATTACHMENT;
    private static String FILE_ITEM_ENCLOSURE_DRAFT;
    /**
     * Names ending in _SMALL pair with the same name without the suffix. A new variant should keep
     * that naming, so both members of a pair can be found together.
     */
    private static String FILE_ITEM_ENCLOSURE_DRAFT_SMALL;

    // icons for document viewer

    private static String FILE_PDF_DOCUMENT;
    private static String FILE_MSWORD_DOCUMENT;
    private static String FILE_MSEXCEL_DOCUMENT;
    private static String FILE_HTML_DOCUMENT;
    private static String FILE_VCF_DOCUMENT;
    private static String FILE_ODT_DOCUMENT;
    private static String FILE_ODT_DOCUMENT_SMALL;
    private static String FILE_ODS_DOCUMENT;
    private static String FILE_ODS_DOCUMENT_SMALL;
    private static String FILE_ODF_DOCUMENT;
    private static String FILE_ODF_DOCUMENT_SMALL;
    private static String FILE_ODM_DOCUMENT;
    private static String FILE_ODM_DOCUMENT_SMALL;
    private static String FILE_ODP_DOCUMENT;
    private static String FILE_ODP_DOCUMENT_SMALL;
    private static String FILE_ODG_DOCUMENT;
    private static String FILE_ODG_DOCUMENT_SMALL;
    private static String FILE_OTT_DOCUMENT;
    private static String FILE_OTT_DOCUMENT_SMALL;
    private static String FILE_OTS_DOCUMENT;
    private static String FILE_OTS_DOCUMENT_SMALL;
    private static String FILE_OTP_DOCUMENT;
    private static String FILE_OTP_DOCUMENT_SMALL;
    private static String FILE_OTG_DOCUMENT;
    private static String FILE_OTG_DOCUMENT_SMALL;
    private static String FILE_UNKNOWN_DOCUMENT;
    private static String FILE_IMAGE_DOCUMENT_LOCAL;
    private static String FILE_IMAGE_DOCUMENT_REMOTE;
    private static String FILE_IMAGE_REMOTE_ICON;

    // print icons
    private static String FILE_PRINT_FRM_MAIL;
    private static String FILE_PRINT_FRM_MAIL_HTML;
    private static String FILE_PRINT_FRM_MAIL_ATTACH;
    private static String FILE_PRINT_FRM_DAILY_LIST;
    private static String FILE_PRINT_FRM_DAILY_TABLE;
    private static String FILE_PRINT_FRM_MULTIPLE_ITEM;
    private static String FILE_PRINT_FRM_ONE_ITEM;
    private static String FILE_PRINT_FRM_PHONE;
    private static String FILE_PRINT_FRM_ADDRESS_PHONE;
    private static String FILE_PRINT_FRM_LABELS;
    private static String FILE_PRINT_FRM_ATTACHMENT;

    // Address Book item icons
    private static String FILE_ICON_ADDRESS_BOOK_GROUP;
    private static String FILE_ICON_ADDRESS_BOOK_RESOURSE;
    private static String FILE_ICON_ADDRESS_BOOK_ORGANIZATION;
    private static String FILE_ICON_ADDRESS_BOOK_USER;
    private static String FILE_ICON_ADDRESS_BOOK_NEW_ENTRY;

    private static String FILE_ACT_BUSYSEARCH;
    private static String FILE_ACT_DATEDIFFERENCE;
    private static String FILE_ACT_TIMEDIFFERENCE;
    private static String FILE_ACT_TIMEPICKER;
    private static String FILE_ACT_DATEPICKER;
    private static String FILE_ACT_SHAREFLD;

    private static String FILE_ALARM;
    private static String FILE_ALARM_BIG;

    private static String FILE_FOLDER;

    private static String FILE_ACT_SAVEAS;
    private static String FILE_ACT_SAVE;
    private static String FILE_ACT_PRINT;
    private static String FILE_ACT_TASKCOMPLETE;
    private static String FILE_ACT_SETALARM;
    private static String FILE_ACT_COPY;
    private static String FILE_ACT_PASTE;
    private static String FILE_ACT_CUT;
    private static String FILE_ACT_SELECT_ALL;
    private static String FILE_ICON_LOCK;
    private static String FILE_ICON_GC;
    private static String FILE_ICON_GC_DISABLED;
    private static String FILE_LOGIN_LOCK;
    private static String FILE_ACT_DIGIT_SIGN;
    private static String FILE_ACT_RESEND;
    private static String FILE_ACT_SECURE_PROPERTY;


    private static String FILE_ITM_MAIL;
    private static String FILE_ITM_APPOINTMENT;
    private static String FILE_ITM_TASK;
    private static String FILE_ITM_PHONE;
    private static String FILE_ITM_REMINDER_NOTE;

    private static String FILE_ITM_MAIL_SMALL;
    private static String FILE_ITM_APPOINTMENT_SMALL;
    private static String FILE_ITM_TASK_SMALL;
    private static String FILE_ITM_PHONE_SMALL;
    /**
     * These four public icons are declared among the private FILE_ names, but they follow the
     * public-icon rule: they are null until assigned and can be overwritten from anywhere. Being
     * private, the FILE_ strings around them cannot be read from outside this class.
     */
    public  static ImageIcon ITM_TASK_LARGE;
    public  static ImageIcon ITM_NOTE_LARGE;
    public  static ImageIcon ITM_ALL_DAY_EVENT_LARGE;
    public  static ImageIcon CLOCK_SMALL;
    private static String FILE_ITM_REMINDER_NOTE_SMALL;

    private static String FILE_ICON_GENERAL;

    private static String FILE_ICON_SERTIFICATE;

    private static String FILE_ICON_EXTENTIONS;

    private static String FILE_ICON_ENVIRONMENT;

    private static String FILE_ICON_DATE_TIME;

    private static String FILE_ICON_COUNTRY_LENGUAGE;

    private static String FILE_ADV_FILTER_AFTER;
    private static String FILE_ADV_FILTER_BEFORE;
    private static String FILE_ADV_FILTER_ON;
    private static String FILE_ADV_FILTER_ON_AFTER;
    private static String FILE_ADV_FILTER_ON_BEFORE;
    private static String FILE_ADV_FILTER_PREVIOUS;
    private static String FILE_ADV_FILTER_UP_DOWN;
    private static String FILE_ADV_FILTER_WITHIN;

    /**
     * More public icons, under the same rule as the ICON_ fields above: null until stored, and
     * open to replacement by any class. The BLACK and WHITE names form pairs for the same action.
     */
    public  static ImageIcon ACT_LESS_BLACK;
    public  static ImageIcon ACT_MORE_BLACK;
    public  static ImageIcon ACT_CALENDAR_GROUP;
    public  static ImageIcon ACT_SHOW_APPOINTMENTS;
    public  static ImageIcon ACT_SHOW_TASKS;
    public  static ImageIcon ACT_SHOW_NOTES;
    public  static ImageIcon ACT_GOTO_TODAY;
    public  static ImageIcon ACT_LESS_WHITE;
    public  static ImageIcon ACT_MORE_WHITE;

    /**
     * Public and mutable like the other icons. Its value is null until some code assigns it.
     */
    public  static ImageIcon ICON_STORAGE_SWITCH;

    private static String FILE_ADV_FILTER_CONTAINS;
    private static String FILE_ADV_FILTER_NOT_CONTAINS;
    private static String FILE_ADV_FILTER_NOT_EQUAL;
    private static String FILE_ADV_FILTER_BEGIN_WITH;

    private static String FILE_ACT_MOVE_CHLIST_ITEM_UP;
    private static String FILE_ACT_MOVE_CHLIST_ITEM_DOWN;
    private static String FILE_ACT_MOVE_CHLIST_ITEM_TOP;
    private static String FILE_ACT_MOVE_CHLIST_ITEM_BOTTOM;

    private static String FILE_LOGIN_HEADER;

    /**
     * Public icon pair for the two text modes. Both are null until set, and either can be
     * reassigned independently of the other. Code that shows one mode's icon should not assume the
     * other has been loaded.
     */
    public  static ImageIcon MODE_HTML;
    public  static ImageIcon MODE_PLAINTEXT;

    private static String FILE_ACT_ZOOM_IN;

    private static String FILE_ACT_ZOOM_OUT;

    private static String FILE_ACT_ZOOM_RESET;

    private static String FILE_ACT_ZOOM_LOCK;

    private static String FILE_ACT_ZOOM;

};
