package com.novell.gw.jclient.application.resources;
import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

public final class ImageResources {

    /**
     * Logger.
     */
    private static Logger logger =
        Logger.getLogger(ImageResources.class);

    /**
     * Folder containing icons.
     */
    private static String IMAGES_FOLDER;

    /**
     * Notify for client.
     */
    public static ImageIcon NOTIFY;

    /**
     * Icon for notify of new message.
     */
    public static ImageIcon NOTIFY_MAIL;

    /**
     * Icon for action name Open Item.
     */
    public static ImageIcon ACT_OPEN_ITEM;

    /**
     * Icon for action name Rules.
     */
    public static ImageIcon ACT_RULES;

    /**
     * Icon for action name Options.
     */
    public static ImageIcon ACT_OPTIONS;

    /**
     * Icon for move To Action.
     */
    public static ImageIcon ACT_CHANGETO;

    /**
     * Icon for empty Trach Action.
     */
    public static ImageIcon ACT_EMPTYTRASH;

    /**
     * Icon for Create Mail as HTML.
     */
    public static ImageIcon ACT_HTML;

    /**
     * Icon for Create Mail as Plain Text.
     */
    public static ImageIcon ACT_PLAINTEXT;

    /**
     * Icon for Mark Item as Private.
     */
    public static ImageIcon ACT_MARKPRIVATE;

    /**
     * Icon for Action Next Item.
     */
    public static ImageIcon ACT_NEXT;

    /**
     * Icon for Action Previous Item.
     */
    public static ImageIcon ACT_PREVIOUS;

    /**
     * Icon for Actoin Read Later.
     */
    public static ImageIcon ACT_READLATER;

    /**
     * Icon for Action Mark Read/Unread.
     */
    public static ImageIcon ACT_MARKREAD;

    /**
     * Icon for Action Find.
     */
    public static ImageIcon ACT_FIND;

    /**
     * Icon for Action Undelete.
     */
    public static ImageIcon ACT_UNDELETE;

    /**
     * Icon used for cancel action.
     */
    public static ImageIcon ICON_ACT_CANCEL;

    /**
     * Icon used to represent Server Connect .
     */
    public static ImageIcon GW_ICON;

    /**
     * Icon used for login.
     */
    public static ImageIcon ACT_LOGIN;

    /**
     * Icon used for Quick viewer.
     */
    public static ImageIcon ICON_QUICKVIEWER;

    /**
     * Icon used for completed task.
     */
    public static ImageIcon ACT_TASKCOMPLETE;

    /**
     * Icon used to set alarm.
     */
    public static ImageIcon ACT_SETALARM;

    /**
     * Icon used for item properties.
     */
    public static ImageIcon ACT_ITEM_PROPERTIES;

    /**
     * Icon used to remove item.
     */
    public static ImageIcon ACT_ITEM_REMOVE;

    /**
     * Icon used for folder properties.
     */
    public static ImageIcon ACT_FOLDER_PROPERTIES;

    /**
     * Print Calendar Icon.
     */
    public static ImageIcon ACT_PRINT_CALENDAR;
    /**
     * Action lock icon.
     */
    public static ImageIcon ACT_LOCK;

    /**
     * Action refresh icon.
     */
    public static ImageIcon ACT_REFRESH;

    /**
     * Action exit icon.
     */
    public static ImageIcon ACT_EXIT;

    /**
     * Action view icon.
     */
    public static ImageIcon ACT_VIEW;

    /**
     * Action saveas attachment.
     */
    public static ImageIcon ACT_SAVEAS;

    /**
     * Generic Action save icon.
     */
    public static ImageIcon ACT_SAVE;

    /**
     * Action print icon.
     */
    public static ImageIcon ACT_PRINT;

    /**
     * Action digitaly sign icon.
     */
    public static ImageIcon ACT_DIGIT_SIGN;

    /**
     * Reply action icon.
     */
    public static ImageIcon ACT_REPLY;

    /**
     * Forward action icon.
     */
    public static ImageIcon ACT_FORWARD;

    /**
     * Accept action icon.
     */
    public static ImageIcon ACT_ACCEPT;
    /**
     * Accept with option actioon icon.
     */
    public static ImageIcon ACT_ACCEPT_WITHOPTIONS;

    /***
     * Decline action icon.
     */
    public static ImageIcon ACT_DECLINE;

    /***
     * Option Decline action icon.
     */
    public static ImageIcon ACT_DECLINE_WITHOPTIONS;

    /**
     * Delegate action icon.
     */
    public static ImageIcon ACT_DELEGATE;

    /**
     * Busy search icon.
     */
    public static ImageIcon ACT_BUSYSEARCH;


    /**
     * Icon for Action Date-Diff.
     */
    public static ImageIcon ACT_DATEDIFFERENCE;

    /**
     * Icon for Action Time-Diff.
     */
    public static ImageIcon ACT_TIMEDIFFERENCE;

    /**
     * Icon for Action DatePicker.
     */
    public static ImageIcon ACT_DATEPICKER;

    /**
     * Icon for Action TimePicker.
     */
    public static ImageIcon ACT_TIMEPICKER;

    /**
     * Icon for Share folder.
     */
    public static ImageIcon ACT_SHAREFLD;

    /**
     * Resend action icon.
     */
    public static ImageIcon ACT_RESEND;

    /**
     * Secure attachment action icon.
     */
    public static ImageIcon ACT_SECURE_PROPERTY;

    /*
    * Icon for opening draft Item.
    */
    public static ImageIcon ACT_DRAFT_OPEN;

    /**
     * Icon for moving checklist item up.
     */
    public static ImageIcon ACT_MOVE_CHLIST_ITEM_UP;

    /**
     * Icon for moving checklist item down.
     */
    public static ImageIcon ACT_MOVE_CHLIST_ITEM_DOWN;

    /**
     * Icon for moving checklist item to the top.
     */
    public static ImageIcon ACT_MOVE_CHLIST_ITEM_TOP;

    /**
     * Icon for moving checklist item to the bottom.
     */
    public static ImageIcon ACT_MOVE_CHLIST_ITEM_BOTTOM;

    /**
     * Icon for moving item to archive.
     */
    public static ImageIcon ACT_MOVE_TO_ARCHIVE;

    /**
     * Icon for switching online.
     */
    public static ImageIcon ACT_SWITCH_ONLINE;

    /**
     * Icon for switching caching.
     */
    public static ImageIcon ACT_SWITCH_CACHING;

    /**
     * Icon for action that delete the item in the sent items folder.
     */
    public static ImageIcon ACT_DELETE_SENT_ITEM;

    /**
     * Icon for action that retract the item in the sent items folder.
     */
    public static ImageIcon ACT_RETRACT;

    /**
     * Icon for action that delete and retract the item in the sent items
     * folder.
     */
    public static ImageIcon ACT_RETRACT_AND_DELETE;

    /**
     * Icon for action that post discussion folder item.
     */
    public static ImageIcon ACT_POST;

    /**
     * Icon for Junkmail folder.
     */
    public static ImageIcon FLD_FOLDER_JUNKMAIL;
    
    /**
     * Icon for opened Junkmail folder.
     */
    public static ImageIcon FLD_FOLDER_JUNKMAIL_OPEN;

    /**
     * Icon for the folder.
     */
    public static ImageIcon FLD_FOLDER;

    /**
     * Icon for folder in selected state.
     */
    public static ImageIcon FLD_FOLDER_OPEN;

    /**
     * Icon for user.
     */
    public static ImageIcon FLD_USER;

    /**
     * Icon to represent calendar.
     */
    public static ImageIcon FLD_CALENDAR;

    /**
     * Icon for "calendar in selected state".
     */
    public static ImageIcon FLD_CALENDAR_OPEN;

    /**
     * Icon for "cabinet folder".
     */
    public static ImageIcon FLD_CABINET;

    /**
     * Icon for "cabinet in selected state".
     */
    public static ImageIcon FLD_CABINET_OPEN;

    /**
     * Icon to represent mailbox.
     */
    public static ImageIcon FLD_MAILBOX;

    /**
     * Icon to represent mailbox in selected state.
     */
    public static ImageIcon FLD_MAILBOX_OPEN;

    /**
     * Icon to represent the Query Folder.
     */
    public static ImageIcon FLD_QUERY;

    /**
     * Icon to represent the Query Folder in selected state.
     */
    public static ImageIcon FLD_QUERY_OPEN;

    /**
     * Icon to represent the Shared database.
     */
    public static ImageIcon FLD_SHAREDDB;

    /**
     * Icon to represent the Shared databse in selected state.
     */
    public static ImageIcon FLD_SHAREDDB_OPEN;

    /**
     * Icon to represent the Shared Folder.
     */
    public static ImageIcon FLD_SHAREDDIR;

    /**
     * Icon to represent the Shared Folder in selected state.
     */
    public static ImageIcon FLD_SHAREDDIR_OPEN;

    /**
     * Icon for empty trash folder.
     */
    public static ImageIcon FLD_TRASH_EMPTY;

    /**
     * Icon for filled trash folder.
     */
    public static ImageIcon FLD_TRASH_FILLED;

    /**
     * Icon for "documents folder".
     */
    public static ImageIcon FLD_DOCUMENTS;
    
    /**
     * Icon for opened "documents folder".
     */
    public static ImageIcon FLD_DOCUMENTS_OPEN;

    /**
     * Icon for "work in progress folder".
     */
    public static ImageIcon FLD_WORKINPROGRESS;
    
    /**
     * Icon for opened "work in progress folder".
     */
    public static ImageIcon FLD_WORKINPROGRESS_OPEN;

    /**
     * Icon for shared contacts.
     */
    public static ImageIcon FLD_CONTACTS;
    
    /**
     * Icon for opened shared contacts.
     */
    public static ImageIcon FLD_CONTACTS_OPEN;

    /**
     * Icon for checklist folder.
     */
    public static ImageIcon FLD_CHEKLIST;
    
    /**
     * Icon for sent items folder.
     */
    public static ImageIcon FLD_SENTITEMS;
    
    /**
     * Icon for opened sent items folder.
     */
    public static ImageIcon FLD_SENTITEMS_OPEN;
    
    /**
     * Icon for the world.
     */
    public static ImageIcon FLD_WORLD;
    
    
    /** Icon for unactive filter. */
    public static ImageIcon ICON_UNACTIVE_FILTER;
    /** Arrow icon down. */
    public static ImageIcon ICON_DOWN_ARROW;
    /** Active filter. */
    public static ImageIcon ICON_ACTIVE_FILTER;
    /** Open Folder. */
    public static ImageIcon ICON_OPEN_FOLDER;
    /** Icon for posted discussion note. */
    public static ImageIcon ICON_POSTED;
    /** Arrow in checklist pane. */
    public static ImageIcon ICON_CHECKLIST_ARROW;

    /**
     * Icon represent sent items.
     */
    public static ImageIcon ITM_SENT;

    /**
     * Icon for mail message  item.
     */
    public static ImageIcon ITM_MAIL;

    /**
     * Icon for appointment item.
     */
    public static ImageIcon ITM_APPOINTMENT;

    /**
     * Icon for task item.
     */
    public static ImageIcon ITM_TASK;

    /**
     * Icon for phone messahe item.
     */
    public static ImageIcon ITM_PHONE;

    /**
     * Icon for Reminder note item.
     */
    public static ImageIcon ITM_REMINDER_NOTE;

    /**
     * Small icon for mail item.
     */
    public static ImageIcon ITM_MAIL_SMALL;

    /**
     * Small icon for appointment item.
     */
    public static ImageIcon ITM_APPOINTMENT_SMALL;

    /**
     * Small icon for task item.
     */
    public static ImageIcon ITM_TASK_SMALL;

    /**
     * Small icon for phone item.
     */
    public static ImageIcon ITM_PHONE_SMALL;

    /**
     * Small icon for reminder note item.
     */
    public static ImageIcon ITM_REMINDER_NOTE_SMALL;

    /**
     * Icon for read mail items.
     */
    public static ImageIcon ITM_MAIL_READ;

    /**
     * Icon for unread mail items.
     */
    public static ImageIcon ITM_MAIL_UNREAD;

    /**
     * Icon for read high mail items.
     */
    public static ImageIcon ITM_MAIL_READ_HIGH;

    /**
     * Icon for unread high mail items.
     */
    public static ImageIcon ITM_MAIL_UNREAD_HIGH;

    /**
     * Icon for read low mail items.
     */
    public static ImageIcon ITM_MAIL_READ_LOW;

    /**
     * Icon for unread low mail items.
     */
    public static ImageIcon ITM_MAIL_UNREAD_LOW;

    /**
     * Icon for read reminder note items.
     */
    public static ImageIcon ITM_NOTE_READ;

    /**
     * Icon for unread reminder note items.
     */
    public static ImageIcon ITM_NOTE_UNREAD;

    /**
     * Icon for read high reminder note items.
     */
    public static ImageIcon ITM_NOTE_READ_HIGH;

    /**
     * Icon for unread high reminder note items.
     */
    public static ImageIcon ITM_NOTE_UNREAD_HIGH;

    /**
     * Icon for read low reminder note items.
     */
    public static ImageIcon ITM_NOTE_READ_LOW;

    /**
     * Icon for unread low reminder note items.
     */
    public static ImageIcon ITM_NOTE_UNREAD_LOW;

    /**
     * Icon for read phone message items.
     */
    public static ImageIcon ITM_PHONE_READ;

    /**
     * Icon for unread phone message items.
     */
    public static ImageIcon ITM_PHONE_UNREAD;

    /**
     * Icon for Read Phone Message Items in high priority folder.
     */
    public static ImageIcon ITM_PHONE_READ_HIGH;

    /**
     * Icon for UnRead Phone Message Items in high priority folder.
     */
    public static ImageIcon ITM_PHONE_UNREAD_HIGH;


    /**
     * Icon for Read Phone Message Items in low priority folder.
     */
    public static ImageIcon ITM_PHONE_READ_LOW;

    /**
     * Icon for UnRead Phone Message Items in low priority folder.
     */
    public static ImageIcon ITM_PHONE_UNREAD_LOW;

    /**
     * Icon for Read tasks items.
     */
    public static ImageIcon ITM_TASK_READ;

    /**
     * Icon for unread task items.
     */
    public static ImageIcon ITM_TASK_UNREAD;

    /**
     * Icon for Read tasks items in high priority folder.
     */
    public static ImageIcon ITM_TASK_READ_HIGH;

    /**
     * Icon for unread task items in high priority folder.
     */
    public static ImageIcon ITM_TASK_UNREAD_HIGH;

    /**
     * Icon for Read tasks items in low priority folder.
     */
    public static ImageIcon ITM_TASK_READ_LOW;

    /**
     * Icon for unread task items in low priority folder.
     */
    public static ImageIcon ITM_TASK_UNREAD_LOW;

    /**
     * Icon for Read appointments items.
     */
    public static ImageIcon ITM_APPOINTMENT_READ;

    /**
     * Icon for unread appointments items.
     */
    public static ImageIcon ITM_APPOINTMENT_UNREAD;

    /**
     * Icon for untouched appointment high priority items.
     */
    public static ImageIcon ITM_APPOINTMENT_READ_HIGH;

    /**
     * Icon for touched appointment high priority items.
     */
    public static ImageIcon ITM_APPOINTMENT_UNREAD_HIGH;

    /**
     * Icon for untouched appointment low priority items.
     */
    public static ImageIcon ITM_APPOINTMENT_READ_LOW;

    /**
     * Icon for touched appointment low priority items.
     */
    public static ImageIcon ITM_APPOINTMENT_UNREAD_LOW;


    /**
     * Icon for read Document item(i.e. document in document library).
     */
    public static ImageIcon ITM_DOCUMENT_READ;

    /**
     * Icon for unuread Document item.
     */
    public static ImageIcon ITM_DOCUMENT_UNREAD;

    /**
     * Icon for read Discussion note item(i.e note posted in discusion folder).
     */
    public static ImageIcon ITM_DISCUSSION_NOTE_READ;

    /**
     * Icon for unread Discussion note item.
     */
    public static ImageIcon ITM_DISCUSSION_NOTE_UNREAD;
    
    /**
     * Icon for mail message item with requested reply to it.
     */
    public static ImageIcon ITM_REPLY_REQUESTED;
    
    /**
     * Icon for the high priority mail message item with 
     * requested reply to it.
     */
    public static ImageIcon ITM_REPLY_REQUESTED_HIGHT;
    
    /**
     * Icon for low priority mail message with requested reply to it.
     */
    public static ImageIcon ITM_REPLY_REQUESTED_LOW;

    /**
     * Icon for Group items in Address book folder.
     */
    public static ImageIcon ICON_ADDRESS_BOOK_GROUP;

    /**
     * Icon for Task items when task is accepted.
     */
    public static ImageIcon ITM_TASK_ACCEPTED;

    /**
     * Icon for Task items when task is completed.
     */
    public static ImageIcon ITM_TASK_COMPLETED;

    /**
     * Icon for Appointment items which is accepted.
     */
    public static ImageIcon ITM_APPOINTMENT_ACCEPTED;

    /*
     * Icon for reminder note items which is accepted.
     */
    public static ImageIcon ITM_NOTE_ACCEPTED;

    /**
     * Icon for shared folder item.
     */
    public static ImageIcon ICON_ITM_SHARED_FOLDER;

    /**
     * Action icon for new mail.
     */
    public static ImageIcon ICON_ACT_NEW_MAIL;

    /**
     * Action icon for installing shared Address Book.
     */
    public static ImageIcon INSTALL_SHARED_AB;

    /**
     * Action icon for new appointment.
     */
    public static ImageIcon ICON_ACT_NEW_APPOINTMENT;

    /**
     * Action icon for new task.
     */
    public static ImageIcon ICON_ACT_NEW_TASK;

    /**
     * Action icon new reminder note.
     */
    public static ImageIcon ICON_ACT_NEW_REMINDERNOTE;

    /**
     * Action icon new discussion note.
     */
    public static ImageIcon ICON_ACT_NEW_DISCUSSIONNOTE;

    /**
     * Action icon new phone message.
     */
    public static ImageIcon ICON_ACT_NEW_PHONEMESSAGE;

    /**
     * Action icon new document.
     */
    public static ImageIcon ICON_ACT_NEW_DOCUMENT;

    /**
     * Action icon for creating new Document Version.
     */
    public static ImageIcon ICON_ACT_NEW_DOCUMENTVERSION;
    
    /**
     * Action icon for creating new Document Reference.
     */
    public static ImageIcon ICON_ACT_NEW_DOCUMENTREFERENCE;

    /**
     * Action icon new folder.
     */
    public static ImageIcon ICON_ACT_NEW_FOLDER;

    /**
     * Action icon for Help.
     */
    public static ImageIcon ICON_ACT_HELP;

    /**
     *Action icon for delete.
     */
    public static ImageIcon ICON_ACT_DELETE;

    /**
     * Attachment Icon.
     */
    public static ImageIcon ICON_ATTACHMENT;

    /**
     * Message Icon.
     */
    public static ImageIcon ICON_MESSAGE;

    /**
     * Small Attachment icon.
     */
    public static ImageIcon ICON_ATTACHMENT_SMALL;

    /**
     * Small Message icon.
     */
    public static ImageIcon ICON_MESSAGE_SMALL;

    /**
     * Calendar action icon.
     */
    public static ImageIcon ICON_ACT_VIEW_CALENDAR;

    /**
     * AddressBook action icon.
     */
    public static ImageIcon ICON_ACT_VIEW_ADDRESSBOOK;

    /**
     * Address Selector icon.
     */
    public static ImageIcon ICON_ACT_VIEW_ADDRESS_SELECTOR;

    /**
    * Personal addressbook icon.
    */
    public static ImageIcon ICON_PERSONAL_ADDRESS_BOOK;

    /**
    * Shared_by_me addressbook icon.
    */
    public static ImageIcon ICON_SHARED_BY_ME_ADDRESS_BOOK;

    /**
    * Shared_to_me addressbook icon.
    */
    public static ImageIcon ICON_SHARED_TO_ME_ADDRESS_BOOK;

    /**
     * Address action icon.
     */
    public static ImageIcon ICON_ACT_ADDRESSES;

    /**
     * Action icon send.
     */
    public static ImageIcon ICON_ACT_SEND;

    /**
     * Attach icon.
     */
    public static ImageIcon ICON_ACT_ATTACH;

     /**
      * Icon of start QueryFolder.
      */
     public static ImageIcon ICON_START_QUERY_FOLDER;

     /**
      * Request to view page on Web.
      */
     public static ImageIcon ICON_VIEW_WEB_PAGE;

     /**
      * View an organization.
      */
     public static ImageIcon ICON_VIEW_ORGANIZATION;

     /**
      * Icon for stop QueryFolder.
      */
     public static ImageIcon ICON_STOP_QUERY_FOLDER;

     /**
      * Icon for new main window with new filter.
      */
     public static ImageIcon ICON_ACT_NEW_MAINWINDOW;



    /**
     * Icon for attachment item.
     */
    public static ImageIcon ITEM_ATTACHMENT;

    /**
     * Icon for draft item.
     */
    public static ImageIcon ITEM_ENCLOSURE_DRAFT;

    /**
     * Small icon for draft item.
     */
    public static ImageIcon ITEM_ENCLOSURE_DRAFT_SMALL;

    /**
     * Icon for PDF document of attachment with such type.
     */
    public static ImageIcon PDF_DOCUMENT;

    /**
     * Icon for MSWORD document of attachment with such type.
     */
    public static ImageIcon MSWORD_DOCUMENT;

    /**
     * Icon for MSEXCEL document of attachment with such type.
     */
    public static ImageIcon MSEXCEL_DOCUMENT;

    /**
     * Icon for HTML document of attachment with such type.
     */
    public static ImageIcon HTML_DOCUMENT;

    /**
     * Icon for VCF document of attachment with such type.
     */
    public static ImageIcon VCF_DOCUMENT;

    /**
     * Icon for ODT viewer of attachment with such type.
     */
    public static ImageIcon ODT_DOCUMENT;

    /**
     * Small icon for ODT viewer of attachment with such type.
     */
    public static ImageIcon ODT_DOCUMENT_SMALL;

    /**
     * Icon for ODP viewer of attachment with such type.
     */
    public static ImageIcon ODP_DOCUMENT;

    /**
     * Small icon for ODP viewer of attachment with such type.
     */
    public static ImageIcon ODP_DOCUMENT_SMALL;


    /**
     * Icon for ODM viewer of attachment with such type.
     */
    public static ImageIcon ODM_DOCUMENT;

    /**
     * Small icon for ODM viewer of attachment with such type.
     */
    public static ImageIcon ODM_DOCUMENT_SMALL;

    /**
     * Icon for ODG viewer of attachment with such type.
     */
    public static ImageIcon ODG_DOCUMENT;

    /**
     * Small icon for ODG viewer of attachment with such type.
     */
    public static ImageIcon ODG_DOCUMENT_SMALL;

    /**
     * Icon for ODF viewer of attachment with such type.
     */
    public static ImageIcon ODF_DOCUMENT;

    /**
     * Small icon for ODF viewer of attachment with such type.
     */
    public static ImageIcon ODF_DOCUMENT_SMALL;

    /**
     * Icon for ODS viewer of attachment with such type.
     */
    public static ImageIcon ODS_DOCUMENT;

    /**
     * Small icon for ODS viewer of attachment with such type. It is the smaller partner of
     * ODS_DOCUMENT, in the same way as the other _SMALL fields beside it. Like every field here,
     * it is null until assigned, so a reader that needs the small form cannot assume it is set
     * just because ODS_DOCUMENT is.
     */
    public static ImageIcon ODS_DOCUMENT_SMALL;

    /**
     * Icon for OTT viewer of attachment with such type.
     */
    public static ImageIcon OTT_DOCUMENT;

    /**
     * Small icon for OTT viewer of attachment with such type.
     */
    public static ImageIcon OTT_DOCUMENT_SMALL;

    /**
     * Icon for OTP viewer of attachment with such type.
     */
    public static ImageIcon OTP_DOCUMENT;
    /**
     * Small icon for OTP viewer of attachment with such type.
     */
    public static ImageIcon OTP_DOCUMENT_SMALL;
    /**
     * Icon for OTG viewer of attachment with such type.
     */
    public static ImageIcon OTG_DOCUMENT;
    /**
     * Small icon for OTG viewer of attachment with such type.
     */
    public static ImageIcon OTG_DOCUMENT_SMALL;
    /**
     * Icon for OTS viewer of attachment with such type.
     */
    public static ImageIcon OTS_DOCUMENT;
    /**
     * Small icon for OTS viewer of attachment with such type
     */
    public static ImageIcon OTS_DOCUMENT_SMALL;

    /**
     * Icon for the unregisted attachment.
     */
    public static ImageIcon UNKNOWN_DOCUMENT;
    /**
     * Icon for local document(in mail body control).
     */
    public static ImageIcon IMAGE_DOCUMENT_LOCAL;
    /**
     * Icon for remote document.
     */
    public static ImageIcon IMAGE_DOCUMENT_REMOTE;

    /**
     * Icon for remote image.
     */
    public static ImageIcon IMAGE_REMOTE_ICON;

    /**
     * Icon for print mail document.
     */
    public static ImageIcon PRINT_FRM_MAIL;

    /**
     * Icon for print mail document as HTML.
     */
    public static ImageIcon PRINT_FRM_MAIL_HTML;

    /**
     * Icon for print mail document with attachments.
     */
    public static ImageIcon PRINT_FRM_MAIL_ATTACH;

    /**
     * Icon for print daily item list.
     */
    public static ImageIcon PRINT_FRM_DAILY_LIST;

    /**
     * Icon for print daily item as table.
     */
    public static ImageIcon PRINT_FRM_DAILY_TABLE;

    /**
     * Icon for print multiple calendar item.
     */
    public static ImageIcon PRINT_FRM_MULTIPLE_ITEM;

    /**
     * Icon for print calendar item.
     */
    public static ImageIcon PRINT_FRM_ONE_ITEM;

    /**
     * Print phone messages.
     */
    public static ImageIcon PRINT_FRM_PHONE;

    /**
     * Print address book as a Phone List.
     */
    public static ImageIcon PRINT_FRM_ADDRESS_PHONE;

    /**
     * Print Address Labels.
     */
    public static ImageIcon PRINT_FRM_LABELS;

    /**
     * Print view of the attachment.
     */
    public static ImageIcon PRINT_FRM_ATTACHMENT;

    /**
     * Icon for resource item in Address Book.
     */
    public static ImageIcon ICON_ADDRESS_BOOK_RESOURSE;

    /**
     * Icon for organization item in Address Book.
     */
    public static ImageIcon ICON_ADDRESS_BOOK_ORGANIZATION;

    /**
     * Icon for user item in Address Book.
     *
     */
    public static ImageIcon ICON_ADDRESS_BOOK_USER;

    /**
     * Icon for new entry item in Address Book.
     *
     */
    public static ImageIcon ICON_ADDRESS_BOOK_NEW_ENTRY;

    /**
     * Alarm icon.
     */
    public static ImageIcon ICON_ALARM;

    /**
     * Big alarm icon.
     */
    public static ImageIcon ICON_ALARM_BIG;

    /**
     * Icon for folder.
     */

    public static ImageIcon ICON_FOLDER;

    /**
     * Action icon for copy.
     */
    public static ImageIcon ACT_COPY;

    /**
     * Action icon for paste.
     */
    public static ImageIcon ACT_PASTE;


    /**
     * Action icon for cut.
     */
    public static ImageIcon ACT_CUT;

    /**
     * Action icon for select all.
     */
    public static ImageIcon ACT_SELECT_ALL;


    /**
     * Icon for lock show locked mode.
     */
    public static ImageIcon ICON_LOCK;

    /**
     * Green traffic lights (we are in GroupWise).
     */
    public static ImageIcon ICON_GC;

    /**
     * Green traffic lights disabled.
     */
    public static ImageIcon ICON_GC_DISABLED;

    /**
     * Security logo in Login Dialog.
     */
    public static ImageIcon LOGIN_LOCK;

    /**
     * Options Dialog icons.
     */
    public static ImageIcon OPTIONS_GENERAL;

    /**
     * Options Dialog icons.
     */
    public static ImageIcon OPTIONS_SERTIFICATE;

    /**
     * Options Dialog icons.
     */
    public static ImageIcon OPTIONS_EXTENTIONS;

    /**
     * Options Dialog icons.
     */
    public static ImageIcon OPTIONS_ENVIRONMENT;

    /**
     * Options Dialog icons.
     */
    public static ImageIcon OPTIONS_DATE_TIME;

    /**
     * Options Dialog icons.
     */
    public static ImageIcon OPTIONS_COUNTRY_LENGUAGE;

    /**
     * Advanced filter property icon.
     */
    public static ImageIcon ADV_FILTER_AFTER;

    /**
     * Advanced filter property icon.
     */
    public static ImageIcon ADV_FILTER_BEFORE;

     /**
     * Advanced filter property icon.
     */
    public static ImageIcon ADV_FILTER_ON;

    /**
    * Advanced filter property icon.
    */
    public static ImageIcon ADV_FILTER_ON_AFTER;

    /**
    * Advanced filter property icon.
    */
    public static ImageIcon ADV_FILTER_ON_BEFORE;

    /**
     * Advanced filter property icon.
     */
    public static ImageIcon ADV_FILTER_PREVIOUS;

    /**
     * Advanced filter property icon.
     */
    public static ImageIcon ADV_FILTER_UP_DOWN;

    /**
     * Advanced filter property icon.
     */
    public static ImageIcon ADV_FILTER_WITHIN;

    /**
     * Advanced filter property operation.
     */
    public static ImageIcon ADV_FILTER_CONTAINS;

    /**
     * Advanced filter property operation.
     */
    public static ImageIcon ADV_FILTER_NOT_CONTAINS;

    /**
     * Advanced filter property operation.
     */
    public static ImageIcon ADV_FILTER_NOT_EQUAL;

    /**
     * Advanced filter property operation.
     */
    public static ImageIcon ADV_FILTER_BEGIN_WITH;

    /**
     * Header in login/Logout window.
     */
    public static ImageIcon LOGIN_HEADER;

    /**
     * admin icons for messenger.
     */
    public static ImageIcon ICON_MESSENGER;

    /**
     * xPlat integration kit logo.
     */
    public static ImageIcon XPLAT_INTEGRATOR_LOGO;

    /**
     * daily view icon.
     */
    public static ImageIcon ACT_CALENDAR_DAILY;

    /**
     * weekly view icon.
     */
    public static ImageIcon ACT_CALENDAR_WEEKLY;

    /**
     * monthly view icon.
     */
    public static ImageIcon ACT_CALENDAR_MONTHLY;

    /**
     * yearly view icon.
     */
    public static ImageIcon ACT_CALENDAR_YEARLY;

}
