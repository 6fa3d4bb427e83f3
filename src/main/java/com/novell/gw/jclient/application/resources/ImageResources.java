/*
 * Loads the client's images into public static ImageIcon fields once, when the class is
 * initialized. Each private FILE_ field holds only a bare file name. The static block assigns
 * those names first, then passes IMAGES_FOLDER plus each name to loadIcon. loadIcon gets the bytes
 * from loadImageStream, which tries a class-path resource and then a plain file, and either wraps
 * them in an ImageIcon or returns null. The first icon loaded decides the prefix: if it is
 * missing, IMAGES_FOLDER is switched to the directory from getImagePath before the rest are
 * loaded. An exception stops the remaining loads and is only logged.
 */
package com.novell.gw.jclient.application.resources;

import com.syreren.utils.Utils;
import com.novell.gw.jclient.bl.impl.StreamHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * Holds only static state. The first use of any member triggers class initialization, and the JVM
 * runs the whole load in the static block once per class loader. Fields written during that
 * initialization are visible to any thread that then uses the class. Code that reads these fields
 * must allow for null, because a missing image or an exception during loading leaves a field
 * unassigned.
 */
public final class ImageResources {

    /**
     * Logger.
     */
    private static Logger logger =
        Logger.getLogger(ImageResources.class);

    /**
     * Prefix put before each file name in the static block, so it must be declared and initialized
     * before that block runs. Its first value is a relative resource name, so getResourceAsStream
     * resolves it inside this class's package: for example "images/gwicon.png" is looked up as
     * com/novell/gw/jclient/application/resources/images/gwicon.png on the class path. It is not
     * final because the static block may replace it with an absolute directory path.
     */
    private static String IMAGES_FOLDER = "images/";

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
     * Small counterpart of ODS_DOCUMENT, loaded from ods_document_small.png in the static block.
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


    /**
     * These icons have no doc comments; each is filled in the static block from the FILE_ name of
     * matching meaning, for example ICON_PLUS from icon_plus.png and ICON_ACT_SEND_RETRIVE from
     * toolbar_161.png.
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
    /**
     * Loaded from an animated GIF; a Swing component that shows this ImageIcon repaints it as the
     * frames advance.
     */
    public static ImageIcon ICON_BUSY_SEARCH_SEARCHING;
    public static ImageIcon ICON_BUSY_I_BLACK;
    public static ImageIcon ICON_BUSY_I_YELLOW;
    public static ImageIcon ICON_FILTER_FEEDBACK;

    /**
     * From here on the private String fields hold bare file names with no folder. Their values are
     * assigned at the top of the static block rather than here, and the prefix is added only at
     * the moment each icon is loaded. A name left unassigned stays null, and string concatenation
     * turns it into the text "null", so loadIcon would be asked for "images/null".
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

    /**
     * The note, phone, task and appointment groups that follow each keep the same six-way split as
     * the mail group: read or unread, combined with normal, high or low priority.
     */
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

    /**
     * File names for the new-item actions on the main toolbar, paired one to one with the
     * ICON_ACT_NEW_* icons.
     */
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


    /**
     * The large and small attachment icons come from different files: "attachment.gif" and
     * "paper_clip_small.png".
     */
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
    /**
     * Despite its name, this file name feeds ICON_QUICKVIEWER; no icon field carries HIDE_PREVIEW
     * in its name.
     */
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
    private static String FILE_ITEM_ENCLOSURE_DRAFT_SMALL;

    // icons for document viewer

    private static String FILE_PDF_DOCUMENT;
    /**
     * File names for the large attachment type icons; most of the small variants are declared
     * further down beside their icons.
     */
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
    /**
     * Names of GIF files, one per print layout icon PRINT_FRM_*.
     */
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
    /**
     * Address-book entry icons; the user icon is a GIF while the others are PNG files.
     */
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
     * Public icons declared among the name fields; each is filled from the FILE_ name of matching
     * meaning, for example ITM_TASK_LARGE from FILE_TASK_LARGE.
     */
    public  static ImageIcon ITM_TASK_LARGE;
    public  static ImageIcon ITM_NOTE_LARGE;
    public  static ImageIcon ITM_ALL_DAY_EVENT_LARGE;
    public  static ImageIcon CLOCK_SMALL;
    /**
     * Small reminder-note name; its file is "item_reminder_small.png", while the large one is
     * "item_note.png".
     */
    private static String FILE_ITM_REMINDER_NOTE_SMALL;

    /**
     * Names for the options-dialog icons, which load into the OPTIONS_* fields;
     * FILE_ICON_DATE_TIME and FILE_ICON_COUNTRY_LENGUAGE point to "clock1.gif" and "planet.gif".
     */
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

    public  static ImageIcon ACT_LESS_BLACK;
    public  static ImageIcon ACT_MORE_BLACK;
    public  static ImageIcon ACT_CALENDAR_GROUP;
    public  static ImageIcon ACT_SHOW_APPOINTMENTS;
    public  static ImageIcon ACT_SHOW_TASKS;
    public  static ImageIcon ACT_SHOW_NOTES;
    public  static ImageIcon ACT_GOTO_TODAY;
    public  static ImageIcon ACT_LESS_WHITE;
    public  static ImageIcon ACT_MORE_WHITE;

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
     * Editor mode icons, filled from "toolbar_169.png" and "toolbar_170.png".
     */
    public  static ImageIcon MODE_HTML;
    public  static ImageIcon MODE_PLAINTEXT;

    /**
     * Zoom, fit and rotation names; each pairs with the ACT_ZOOM_*, ACT_FIT_* or ACT_ROTATE_* icon
     * of the same suffix.
     */
    private static String FILE_ACT_ZOOM_IN;

    private static String FILE_ACT_ZOOM_OUT;

    private static String FILE_ACT_ZOOM_RESET;

    private static String FILE_ACT_ZOOM_LOCK;

    private static String FILE_ACT_ZOOM;

	public static ImageIcon ACT_ZOOM_IN;
	public static ImageIcon ACT_ZOOM_OUT;
	public static ImageIcon ACT_ZOOM_RESET;
	public static ImageIcon ACT_ZOOM_LOCK;
	public static ImageIcon ACT_ZOOM;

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

	/**
	 * From here on most icons are declared right next to the name field they are loaded from. The
	 * pairing still exists only through the assignment in the static block, so renaming one side
	 * means editing that assignment as well.
	 */
	public static ImageIcon ICON_ANIMATED_EARTH;
	private static String FILE_ICON_ANIMATED_EARTH;

	/**
	 * Both floppy.gif and earth64x64_3.gif are GIFs, so they can animate when shown.
	 */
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

	/**
	 * Name for ICON_DOWN_ARROW. Its field is declared earlier, next to the filter icons.
	 */
	private static String FILE_DOWN_ARROW;

	/**
	 * Name for XPLAT_INTEGRATOR_LOGO, "img_integrator_logo.png".
	 */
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

	/**
	 * Loaded from "earth_small.png", a still PNG, unlike the animated earth GIF above.
	 */
	public static ImageIcon ICON_UPDATING_CACHING;
	private static String FILE_ICON_UPDATING_CACHING;

	/**
	 * The show-status-window, account-options and auto-send-retrieve icons come from numbered
	 * toolbar files 162, 164 and 163 respectively.
	 */
	public static ImageIcon ICON_ACT_SHOW_STATUS_WINDOW;
	private static String FILE_ICON_ACT_SHOW_STATUS_WINDOW;

	public static ImageIcon ICON_ACT_ACCOUNT_OPTIONS;
	private static String FILE_ICON_ACT_ACCOUNT_OPTIONS;

	public static ImageIcon ICON_ACT_AUTO_SEND_RETRIVE;
	private static String FILE_ICON_ACT_AUTO_SEND_RETRIVE;

	/**
	 * Small document type icons; each is loaded from the large icon's file name with "_small"
	 * added before the extension.
	 */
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

	/**
	 * Generic binary-file icons from "binary.png" and "binary_small.png".
	 */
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
	 * Declared as Icon rather than ImageIcon, so callers see only the Icon methods unless they
	 * cast, although loadIcon returns an ImageIcon.
	 */
	public static Icon ICON_ATTACHMENT_WINDOW;
	private static String FILE_ICON_ATTACHMENT_WINDOW;

	/**
	 * Item icons that show an attachment. They are loaded from the FILE_ICON_*_WITH_ENC_ATT names
	 * below, whose files are named "..._with_enclosure_att...".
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

	/**
	 * Large variants of the item-with-attachment file names; the small variants follow, with
	 * "_small" before the extension.
	 */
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

	/**
	 * Unopened-items icons, large and small, loaded from "unopened.png" and "unopened_small.png".
	 */
	public static ImageIcon ICON_UNOPENED_ITEMS;
	private static String FILE_ICON_UNOPENED_ITEMS;

	public static ImageIcon ICON_UNOPENED_ITEMS_SMALL;
	private static String FILE_ICON_UNOPENED_ITEMS_SMALL;

	/**
	 * Loaded from "icon_accepted.png"; the file name and the field name differ.
	 */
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

	/**
	 * Next/previous unread actions, from toolbar files 120 and 121.
	 */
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

	/**
	 * Its file name is "act_save.png", the same file as ACT_SAVE. The bytes are read twice and two
	 * separate ImageIcon objects are made.
	 */
	public static ImageIcon ACTION_SAVE_DRAFT;
	private static String FILE_ACTION_SAVE_DRAFT;

	public static ImageIcon ICON_EXCLAMATION;
	private static String FILE_ICON_EXCLAMATION;

	public static ImageIcon ICON_CLOCK_CAL_ITEMS;
	private static String FILE_ICON_CLOCK_CAL_ITEMS;


	/**
	 * Name for ICON_OPEN_FOLDER, whose field is declared with the filter icons.
	 */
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

	/**
	 * Small variants of the icons above; each is loaded from the same "oo_" file name with
	 * "_small" added before ".png".
	 */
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

	/**
	 * PPT icons, loaded from "ms_pp_doc.png" and "ms_pp_doc_small.png".
	 */
	public static ImageIcon PPT_DOCUMENT;
	private static String FILE_PPT_DOCUMENT;
	public static ImageIcon PPT_DOCUMENT_SMALL;
	private static String FILE_PPT_DOCUMENT_SMALL;


//////// Attachment Icons

	public static ImageIcon ATTACHMENT_NOT_DOWNLOADED;
    /**
     * The four attachment download-state icons, large and small, come from the
     * "att_not_downloaded" and "att_queued" files.
     */
    private static String FILE_ATTACHMENT_NOT_DOWNLOADED;

	public static ImageIcon ATTACHMENT_QUEUED_FOR_DOWNLOAD;
    private static String FILE_ATTACHMENT_QUEUED_FOR_DOWNLOAD;

	public static ImageIcon ATTACHMENT_NOT_DOWNLOADED_SMALL;
    private static String FILE_ATTACHMENT_NOT_DOWNLOADED_SMALL;

	public static ImageIcon ATTACHMENT_QUEUED_FOR_DOWNLOAD_SMALL;
    private static String FILE_ATTACHMENT_QUEUED_FOR_DOWNLOAD_SMALL;

///////// Note Icons

	public static ImageIcon IMAGE_NOTE_POINT;
	/**
	 * Name for IMAGE_NOTE_POINT, "notes_point.png".
	 */
	private static String FILE_IMAGE_NOTE_POINT;


///////// Nav Bar Icons
	public static ImageIcon ICON_NAV_BAR_BACKGROUND;
	/**
	 * Public compile-time constants for the navigation bar images. The static block loads these
	 * icons with string literals of the same value rather than with the constants, so a change to
	 * one of them must be made in both places.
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
	 * The constant's name and the file name both contain a double underscore, and the literal in
	 * the static block matches it.
	 */
	public static final String FILE_IMAGE_NAV_BAR_SELECTED__LEFT_BORDER = "nav_bar_selected__left_border.png";

	public static ImageIcon ICON_NAV_BAR_SELECTED_RIGHT_BORDER;
	public static final String FILE_IMAGE_NAV_BAR_SELECTED_RIGHT_BORDER = "nav_bar_selected_right_border.png";


	public static ImageIcon JADE_LIQUID_LOGO;
	/**
	 * The static block loads JADE_LIQUID_LOGO with a literal equal to this constant.
	 */
	public static final String FILE_JADE_LIQUID_LOGO = "JadeLiquid_logo.png";

    /**
     * Must stay declared before the static block. Static initializers run in text order, and
     * loadImageStream uses this field while the block is running; if it were declared after the
     * block, it would still be null during loading.
     */
    private static StreamHandler streamHandler = StreamHandler.getInstance();

    static {
        // All names are assigned before the try block starts loading. A name assigned after its
        // loadIcon call would still be null at that point.
        FILE_ICON_MESSENGER = "messenger.png";
        FILE_NOTIFY = "notify.png";
        FILE_NOTIFY_MAIL = "notify_mail.png";
        FILE_ACT_OPEN_ITEM = "act_open_item.png";
        FILE_ACT_RULES = "act_rules.png";
        FILE_ACT_OPTIONS = "act_options.png";
        FILE_ACT_CHANGETO = "act_changeto.png";
        FILE_ACT_EMPTYTRASH = "act_emptytrash.png";
        FILE_ACT_HTML = "act_html.png";
        FILE_ACT_PLAINTEXT = "act_plaintext.png";
        // The file name is spelled "marcprivate", and it must match the resource exactly, since
        // class-path and file lookups compare names character by character.
        FILE_ACT_MARKPRIVATE = "act_marcprivate.png";
        FILE_ACT_NEXT = "act_next.png";
        FILE_ACT_PREVIOUS = "act_previous.png";
        FILE_ACT_READLATER = "act_readlater.png";
        FILE_ACT_MARKREAD = "act_markread.png";
        FILE_ACT_SEARCH = "act_search.png";
        FILE_ACT_UNDELETE = "act_undelete.png";
        FILE_GW_ICON = "gwicon.png";
        // Some images are GIF and others PNG. ImageIcon decodes both, so the extension only has to
        // match the actual file.
        FILE_ACT_LOGIN_ICON = "act_login.gif";
        FILE_ACT_EXIT_ICON = "act_exit.png";
        // Folders
        FILE_FLD_FOLDER_JUNKMAIL = "fl_junk.gif";
        FILE_FLD_FOLDER_JUNKMAIL_OPEN = "fl_junk_open.png";
        FILE_FLD_FOLDER = "fl_folder.png";
        FILE_FLD_FOLDER_OPEN = "fl_folder_open.png";
        FILE_FLD_USER = "fl_user.gif";
        FILE_FLD_CALENDAR = "fl_calendar.png";
        FILE_FLD_CALENDAR_OPEN = "fl_calendar_open.png";
        FILE_FLD_CABINET = "fl_cabinet.png";
        FILE_FLD_CABINET_OPEN = "fl_cabinet_open.png";
        FILE_FLD_MAILBOX = "fl_mailbox.gif";
        FILE_FLD_MAILBOX_OPEN = "fl_mailbox_open.png";
        FILE_FLD_QUERY = "fl_query.png";
        FILE_FLD_QUERY_OPEN = "fl_query_open.png";
        FILE_FLD_SHAREDDB = "fl_shared_db.png";
        FILE_FLD_SHAREDDB_OPEN = "fl_shared_db_open.png";
        FILE_FLD_SHAREDDIR = "fl_shared_dir.png";
        FILE_FLD_SHAREDDIR_OPEN = "fl_shared_dir_open.png";
        FILE_FLD_TRASH_EMPTY = "fl_trash_empty.png";
        FILE_FLD_TRASH_FILLED = "fl_trash_filled.png";
        FILE_FLD_DOCUMENTS = "fl_documents.png";
        FILE_FLD_DOCUMENTS_OPEN = "fl_documents_open.png";
        FILE_FLD_WORKINPROGRESS = "fl_workinprogress_closed.png";
        FILE_FLD_WORKINPROGRESS_OPEN = "fl_workinprogress_opened.png";
        FILE_FLD_CONTACTS = "fl_contact_closed.png";
        FILE_FLD_CONTACTS_OPEN = "fl_contact_opened.png";
        FILE_FLD_CHEKLIST = "fl_chklst.gif";
        FILE_FLD_SENTITEMS = "fl_sentitems.png";
        FILE_FLD_SENTITEMS_OPEN = "fl_sentitems_open.png";
        FILE_FLD_WORLD = "fl_world.gif";
        FILE_UNACTIVE_FILTER = "unactive_filter.png";
        FILE_ACTIVE_FILTER = "active_filter.png";
        FILE_ICON_POSTED = "icon_posted.png";
        FILE_ICON_CHECKLIST_ARROW = "check_list_arrow.png";
        // Items icons
        FILE_ITM_SENT = "itm_sent.png";
        FILE_ITM_MAIL_READ = "itm_mail_read.png";
        FILE_ITM_MAIL_UNREAD = "itm_mail_unread.png";
        FILE_ITM_MAIL_READ_HIGH = "itm_mail_read_high.png";
        FILE_ITM_MAIL_UNREAD_HIGH = "itm_mail_unread_high.png";
        FILE_ITM_MAIL_READ_LOW = "itm_mail_read_low.png";
        FILE_ITM_MAIL_UNREAD_LOW = "itm_mail_unread_low.png";
        FILE_ITM_NOTE_READ = "itm_note_read.png";
        FILE_ITM_NOTE_UNREAD = "itm_note_unread.png";
        FILE_ITM_NOTE_READ_HIGH = "itm_note_read_high.png";
        FILE_ITM_NOTE_UNREAD_HIGH = "itm_note_unread_high.png";
        FILE_ITM_NOTE_READ_LOW = "itm_note_read_low.png";
        FILE_ITM_NOTE_UNREAD_LOW = "itm_note_unread_low.png";
        FILE_ITM_PHONE_READ = "itm_phone_read.png";
        FILE_ITM_PHONE_UNREAD = "itm_phone_unread.png";
        FILE_ITM_PHONE_READ_HIGH = "itm_phone_read_high.png";
        FILE_ITM_PHONE_UNREAD_HIGH = "itm_phone_unread_high.png";
        FILE_ITM_PHONE_READ_LOW = "itm_phone_read_low.png";
        FILE_ITM_PHONE_UNREAD_LOW = "itm_phone_unread_low.png";
        FILE_ITM_TASK_READ = "itm_task_read.png";
        FILE_ITM_TASK_UNREAD = "itm_task_unread.png";
        FILE_ITM_TASK_READ_HIGH = "itm_task_read_high.png";
        FILE_ITM_TASK_UNREAD_HIGH = "itm_task_unread_high.png";
        FILE_ITM_TASK_READ_LOW = "itm_task_read_low.png";
        FILE_ITM_TASK_UNREAD_LOW = "itm_task_unread_low.png";
        FILE_ITM_APPOINTMENT_READ = "itm_appointment_read.png";
        FILE_ITM_APPOINTMENT_UNREAD = "itm_appointment_unread.png";
        FILE_ITM_APPOINTMENT_READ_HIGH = "itm_appointment_read_high.png";
        FILE_ITM_APPOINTMENT_UNREAD_HIGH = "itm_appointment_unread_high.png";
        FILE_ITM_APPOINTMENT_READ_LOW = "itm_appointment_read_low.png";
        FILE_ITM_APPOINTMENT_UNREAD_LOW = "itm_appointment_unread_low.png";
        FILE_ITM_DOCUMENT_READ = "itm_document_read.gif";
        FILE_ITM_DOCUMENT_UNREAD = "itm_document_unread.gif";
        FILE_ITM_DISCUSSION_NOTE_READ = "itm_discussion_read.gif";
        FILE_ITM_DISCUSSION_NOTE_UNREAD = "itm_discussion_unread.gif";
        FILE_ITM_SHARED_FOLDER = "itm_shared_folder.png";
        FILE_ITM_TASK_ACCEPTED = "itm_task_accepted.png";
        // Points to "itm_task_completed1.png", with a trailing digit.
        FILE_ITM_TASK_COMPLETED = "itm_task_completed1.png";
        FILE_ITM_APPOINTMENT_ACCEPTED = "itm_appointment_accepted.png";
        FILE_ITM_NOTE_ACCEPTED = "itm_note_accepted.png";
        // Header
        FILE_ITM_REPLY_REQUESTED = "itm_replyrequested.gif";
        FILE_ITM_REPLY_REQUESTED_HIGHT = "itm_replyrequested_high.gif";
        FILE_ITM_REPLY_REQUESTED_LOW = "itm_replyrequested_low.gif";
        // Main Toolbar
        FILE_ACT_NEW_MAIL = "act_new_mail.png";
        FILE_INSTALL_SHARED_AB = "install_shared_ab.png";
        FILE_ACT_NEW_APPOINTMENT = "act_new_appointment.png";
        FILE_ACT_NEW_TASK = "act_new_task.png";
        FILE_ACT_NEW_REMINDERNOTE = "act_new_remindernote.png";
        FILE_ACT_NEW_DISCUSSIONNOTE = "act_new_discussion_note.png";
        FILE_ACT_NEW_PHONEMESSAGE = "act_new_phone.png";
        FILE_ACT_NEW_DOCUMENT = "act_new_document.png";
        FILE_ACT_NEW_DOCUMENTVERSION = "act_new_documentversion.png";
        FILE_ACT_NEW_DOCUMENTREFERENCE = "act_new_documentreference.png";
        FILE_ACT_NEW_FOLDER = "act_new_folder.png";
        FILE_ACT_HELP = "act_help.png";
        FILE_ATTACHMENT = "attachment.gif";
        FILE_ATTACHMENT_SMALL = "paper_clip_small.png";
        FILE_MESSAGE = "icon_message.png";
        FILE_MESSAGE_SMALL = "icon_message_small.png";
        FILE_ACT_DELETE = "act_delete.png";
        FILE_ACT_CANCEL = "act_cancel.png";
        FILE_ACT_VIEW_CALENDAR = "act_view_calendar.png";
        FILE_ACT_VIEW_ADDRESSBOOK = "act_view_addressbook.png";
        FILE_ICON_ACT_VIEW_ADDRESS_SELECTOR = "view_address_selector.png";
        // Address book
        FILE_ICON_PERSONAL_ADDRESS_BOOK = "personal_address_book.png";
        FILE_ICON_SHARED_BY_ME_ADDRESS_BOOK = "shared_by_me_address_book.png";
        FILE_ICON_SHARED_TO_ME_ADDRESS_BOOK = "shared_to_me_address_book.png";
        FILE_ICON_ACT_ADDRESSES = "act_address.png";
        FILE_ACT_SEND = "act_send.png";
        // The same "attachment.gif" as FILE_ATTACHMENT, so ICON_ACT_ATTACH and ICON_ATTACHMENT are
        // separate icons made from identical bytes.
        FILE_ACT_ATTACH = "attachment.gif";
        FILE_ACT_LOCK = "act_lock.png";
        FILE_ACT_ITEM_PROPERTIES = "act_item_properties.png";
        // The file name ends in "_.gif", with an underscore before the extension.
        FILE_ACT_ITEM_REMOVE = "act_address_delete_.gif";
        FILE_ACT_FOLDER_PROPERTIES = "act_folder_properties.png";
        FILE_ACT_PRINT_CALENDAR = "act_print_calendar.png";
        FILE_ACT_NEW_MAINWINDOW = "act_newmainwindow.png";
        FILE_ACT_REFRESH_ICON = "act_refresh.png";
        FILE_ACT_HIDE_PREVIEW = "act_hide_preview.png";
        FILE_ACT_VIEW = "act_view.png";
        // The reply, forward and delegate actions use the "_new" variants of their files.
        FILE_ACT_REPLY = "act_reply_new.png";
        FILE_ACT_FORWARD = "act_forward_new.png";
        FILE_ACT_ACCEPT = "act_accept.png";
        FILE_ACT_ACCEPT_WITHOPTIONS = "act_accept_withoptions.png";
        FILE_ACT_DECLINE = "act_decline.png";
        FILE_ACT_DECLINE_WITHOPTIONS = "act_decline_withoptions.png";
        FILE_ACT_DELEGATE = "act_delegate_new.png";
        FILE_ACT_DRAFT_OPEN = "act_draft_open.png";
        // Quickviewer
        FILE_ITEM_ATTACHMENT = "item_attachment.png";
        FILE_ITEM_ENCLOSURE_DRAFT = "enclosure_item_attachment.png";
        FILE_ITEM_ENCLOSURE_DRAFT_SMALL = "enclosure_item_attachment_small.png";
        FILE_PDF_DOCUMENT = "pdf_document.png";
        FILE_MSWORD_DOCUMENT = "word_document.png";
        FILE_MSEXCEL_DOCUMENT = "excel_document.png";
        FILE_HTML_DOCUMENT = "html_document.png";
        FILE_VCF_DOCUMENT = "vcf.png";
        FILE_ODT_DOCUMENT = "odt_document.png";
        FILE_ODT_DOCUMENT_SMALL = "odt_document_small.png";
        FILE_ODS_DOCUMENT = "ods_document.png";
        FILE_ODS_DOCUMENT_SMALL = "ods_document_small.png";
        FILE_ODF_DOCUMENT = "odf_document.png";
        FILE_ODF_DOCUMENT_SMALL = "odf_document_small.png";
        FILE_ODM_DOCUMENT = "odm_document.png";
        FILE_ODM_DOCUMENT_SMALL = "odm_document_small.png";
        FILE_ODP_DOCUMENT = "odp_document.png";
        FILE_ODP_DOCUMENT_SMALL = "odp_document_small.png";
        FILE_ODG_DOCUMENT = "odg_document.png";
        FILE_ODG_DOCUMENT_SMALL = "odg_document_small.png";
        FILE_OTT_DOCUMENT = "ott_document.png";
        FILE_OTT_DOCUMENT_SMALL = "ott_document_small.png";
        FILE_OTS_DOCUMENT = "ots_document.png";
        FILE_OTS_DOCUMENT_SMALL = "ots_document_small.png";
        FILE_OTP_DOCUMENT = "otp_document.png";
        FILE_OTP_DOCUMENT_SMALL = "otp_document_small.png";
        FILE_OTG_DOCUMENT = "otg_document.png";
        FILE_OTG_DOCUMENT_SMALL = "otg_document_small.png";
        FILE_UNKNOWN_DOCUMENT = "unknown_attachment.png";
        FILE_IMAGE_DOCUMENT_LOCAL = "image_document_local.png";
        FILE_IMAGE_DOCUMENT_REMOTE = "image_document_remote.png";
        FILE_IMAGE_REMOTE_ICON = "image_remote_icon.png";
        // Print Frame icons
        FILE_PRINT_FRM_MAIL = "print_frm_mail.gif";
        FILE_PRINT_FRM_MAIL_HTML = "print_frm_mail_html.gif";
        FILE_PRINT_FRM_MAIL_ATTACH = "print_frm_mail_attach.gif";
        FILE_PRINT_FRM_DAILY_LIST = "print_frm_daily_list.gif";
        FILE_PRINT_FRM_DAILY_TABLE = "print_frm_daily_table.gif";
        FILE_PRINT_FRM_MULTIPLE_ITEM = "print_frm_multiple_item.gif";
        FILE_PRINT_FRM_ONE_ITEM = "print_frm_one_item.gif";
        FILE_PRINT_FRM_PHONE = "print_frm_phone.gif";
        FILE_PRINT_FRM_ADDRESS_PHONE = "print_frm_address_phone.gif";
        FILE_PRINT_FRM_LABELS = "print_frm_labels.gif";
        FILE_PRINT_FRM_ATTACHMENT = "print_frm_attachment.gif";
        FILE_ICON_ADDRESS_BOOK_GROUP = "new_group.png";
        FILE_ICON_ADDRESS_BOOK_RESOURSE = "new_resource.png";
        FILE_ICON_ADDRESS_BOOK_ORGANIZATION = "new_organization.png";
        FILE_ICON_ADDRESS_BOOK_USER = "user.gif";
        FILE_ICON_ADDRESS_BOOK_NEW_ENTRY = "new_directory_entry.png";
        FILE_ACT_BUSYSEARCH = "act_busysearch.png";
        FILE_ACT_DATEDIFFERENCE = "act_datedifference.png";
        FILE_ACT_TIMEDIFFERENCE = "act_timedifference.png";
        FILE_ACT_TIMEPICKER = "act_timepicker.png";
        FILE_ACT_DATEPICKER = "act_datepicker.png";
        FILE_ACT_SHAREFLD = "act_sharefld.png";
        FILE_ALARM = "alarm.gif";
        FILE_ALARM_BIG = "alarm_big.gif";
        FILE_FOLDER = "folder.png";
        FILE_ACT_SAVEAS = "act_save_as.png";
        FILE_ACT_SAVE = "act_save.png";
        FILE_ACT_PRINT = "act_print.png";
        FILE_ACT_TASKCOMPLETE = "act_taskcomplete.png";
        FILE_ACT_SETALARM = "act_setalarm.png";
        FILE_ACT_COPY = "act_copy.png";
        FILE_ACT_PASTE = "act_paste.png";
        FILE_ACT_CUT = "act_cut.png";
        FILE_ACT_SELECT_ALL = "act_select_all.png";
        FILE_ICON_LOCK = "lock.png";
        FILE_ICON_GC = "gc.png";
        FILE_ICON_GC_DISABLED = "gc_disabled.gif";
        FILE_LOGIN_LOCK = "login_lock.png";
        FILE_ACT_DIGIT_SIGN = "act_digit_sign.png";
        FILE_ACT_RESEND = "act_resend.png";
        FILE_ACT_SECURE_PROPERTY = "act_secure_property.png";
        FILE_ITM_MAIL = "item_mail.png";
        FILE_ITM_APPOINTMENT = "item_appointment.png";
        FILE_ITM_TASK = "item_task.png";
        FILE_ITM_PHONE = "item_phone.png";
        FILE_ITM_REMINDER_NOTE = "item_note.png";
        FILE_ITM_MAIL_SMALL = "item_mail_small.png";
        FILE_ITM_APPOINTMENT_SMALL = "item_appointment_small.png";
        FILE_ITM_TASK_SMALL = "item_task_small.png";
        FILE_ITM_PHONE_SMALL = "item_phone_small.png";
        FILE_ITM_REMINDER_NOTE_SMALL = "item_reminder_small.png";
        // options images
        FILE_ICON_GENERAL = "gen.gif";
        FILE_ICON_SERTIFICATE = "sert.gif";
        FILE_ICON_EXTENTIONS = "extentions.gif";
        FILE_ICON_ENVIRONMENT = "environment.gif";
        FILE_ICON_DATE_TIME = "clock1.gif";
        FILE_ICON_COUNTRY_LENGUAGE = "planet.gif";
        // filters images
        FILE_ADV_FILTER_AFTER = "adv_filter_after.png";
        FILE_ADV_FILTER_BEFORE = "adv_filter_before.png";
        FILE_ADV_FILTER_ON = "adv_filter_on.png";
        FILE_ADV_FILTER_ON_AFTER = "adv_filter_on_after.png";
        FILE_ADV_FILTER_ON_BEFORE = "adv_filter_on_before.png";
        FILE_ADV_FILTER_PREVIOUS = "adv_filter_previous.png";
        FILE_ADV_FILTER_UP_DOWN = "adv_filter_up_down.png";
        FILE_ADV_FILTER_WITHIN = "adv_filter_within.png";
        FILE_ADV_FILTER_CONTAINS = "adv_filter_contains.png";
        FILE_ADV_FILTER_NOT_CONTAINS = "adv_filter_not_contains.png";
        FILE_ADV_FILTER_NOT_EQUAL = "adv_filter_not_equal.png";
        FILE_ADV_FILTER_BEGIN_WITH = "adv_filter_begin_with.png";
        // check list images
        FILE_ACT_MOVE_CHLIST_ITEM_UP = "act_move_chlist_item_up.png";
        FILE_ACT_MOVE_CHLIST_ITEM_DOWN = "act_move_chlist_item_down.png";
        FILE_ACT_MOVE_CHLIST_ITEM_TOP = "act_move_chlist_item_top.png";
        FILE_ACT_MOVE_CHLIST_ITEM_BOTTOM = "act_move_chlist_item_bottom.png";
        // login page
        FILE_LOGIN_HEADER = "login_header.png";
        // zoom images
        FILE_ACT_ZOOM_IN = "zoomin.png";
        FILE_ACT_ZOOM_OUT = "zoomout.png";
        FILE_ACT_ZOOM_RESET = "zoomreset.png";
        FILE_ACT_ZOOM_LOCK = "zoomlock.png";
        FILE_ACT_ZOOM = "zoom.png";
        FILE_ACT_FIT_TOWINDOW = "fitwindow.png";
        FILE_ACT_FIT_TOHEIGHT = "fitheight.png";
        FILE_ACT_FIT_TOWIDTH = "fitwidth.png";
        FILE_ACT_FIT_ORIGINAL = "fitfullsize.png";
        FILE_ACT_FIT = "resize.png";
        FILE_ACT_ROTATION = "rotation.png";
        // The rotation icons use numeric file names: "0.png" for no rotation, then "90_1.png",
        // "180_1.png" and "270_1.png".
        FILE_ACT_ROTATE_NONE = "0.png";
        FILE_ACT_ROTATE_90 = "90_1.png";
        FILE_ACT_ROTATE_180 = "180_1.png";
        FILE_ACT_ROTATE_270 = "270_1.png";
        // icons for animation
        FILE_ICON_ANIMATED_EARTH = "earth64x64_3.gif";
        FILE_ICON_ANIMATED_FLOPPY = "floppy.gif";
        FILE_ICON_LOAD_GWITEM_NOANIM = "item_load_noanim.png";
        FILE_ICON_LOAD_GWITEM_ANIM = "item_load.gif";
        FILE_ICON_DELETING_GWITEM = "item_deleting.png";
        FILE_ICON_STATUS_FILE_SAVE = "status_file_save.gif";
        FILE_ICON_WAITING_CLOCK = "image_waiting_big.gif";
        FILE_DOWN_ARROW = "down_arrow.png";
        FILE_XPLAT_INTEGRATOR = "img_integrator_logo.png";
        // calendar toolbar images
        FILE_CALENDAR_DAILY = "act_calendar_daily.png";
        FILE_CALENDAR_WEEKLY = "act_calendar_weekly.png";
        FILE_CALENDAR_MONTHLY = "act_calendar_monthly.png";
        FILE_CALENDAR_YEARLY = "act_calendar_yearly.png";
        FILE_CALENDAR_GROUP = "act_calendar_group.png";
        FILE_SHOW_APPOINTMENTS = "act_show_appointments.png";
        FILE_SHOW_TASKS = "act_show_tasks.png";
        FILE_SHOW_NOTES = "act_show_notes.png";
        FILE_GOTO_TODAY = "act_goto_today.png";
        FILE_LESS_BLACK = "act_less_black.png";
        FILE_MORE_BLACK = "act_more_black.png";
        FILE_LESS_WHITE = "act_less_white.png";
        FILE_MORE_WHITE = "act_more_white.png";
        FILE_TASK_LARGE = "itm_task_large.png";
        FILE_NOTE_LARGE = "itm_note_large.png";
        FILE_ALL_DAY_EVENT_LARGE = "itm_all_day_event_large.png";
        FILE_CLOCK_SMALL = "clock_small.png";
        // Several icons point to numbered toolbar files; these two hold the HTML and plain text
        // mode images.
        FILE_MODE_HTML = "toolbar_169.png";
        FILE_MODE_PLAINTEXT = "toolbar_170.png";
        FILE_ICON_PLUS = "icon_plus.png";
        FILE_ICON_MINUS = "icon_minus.png";
        // Query
        FILE_ICON_START_QUERY_FOLDER = "StartQueryFolder.png";
        FILE_ICON_STOP_QUERY_FOLDER = "StopQueryFolder.png";
        FILE_ICON_FOLDER_OPENED = "folder-opened.png";
        FILE_ICON_FOLDER_CLOSED = "folder-closed.png";
        FILE_ICON_STORAGE_SWITCH = "storage_switch.png";
        FILE_ACT_MOVE_TO_ARCHIVE = "act_move_to_archive.png";
        FILE_ACT_SWITCH_ONLINE = "act_online.png";
        FILE_ACT_SWITCH_CACHING = "act_caching.png";
        FILE_ACT_DELETE_SENT_ITEM = "act_delete_sent_item.png";
        FILE_ACT_RETRACT = "act_retract.png";
        FILE_ACT_RETRACT_AND_DELETE = "act_retract_and_delete.png";
        FILE_ACT_POST = "act_post.png";
        FILE_ACT_SEND_RETRIVE = "toolbar_161.png";
        FILE_ICON_ITEM_REPLIED = "icon_itm_replied.png";
        FILE_ICON_ITEM_FORWARDED = "icon_itm_forwarded.png";
        FILE_ICON_ITEM_DELEGATED = "icon_itm_delegated.png";
        FILE_ICON_ITEM_FORWARDED_REPLIED = "icon_itm_forw_repl.png";
        FILE_ICON_ITEM_DELEGATED_REPLIED = "icon_itm_deleg_repl.png";
        FILE_ICON_ITEM_DELEGATED_FORWARDED = "icon_itm_deleg_forw.png";
        FILE_ICON_ITEM_DELEGATED_FORWARDED_REPLIED = "icon_itm_deleg_forw_repl.png";
        FILE_ICON_ITEM_UNDELIVERABLE = "icon_itm_undeliverable.png";
        FILE_ICON_ITEM_REJECTED = "icon_itm_rejected.png";
        FILE_ICON_ITEM_STATUS = "icon_itm_status.png";
        FILE_ICON_ITEM_PENDING = "icon_itm_pending.png";
        FILE_ICON_BUSY_SEARCH_SEARCHING = "img_busy_searching.gif";
        FILE_ICON_VIEW_WEB_PAGE = "icon_view_web_page.png";
        FILE_ICON_VIEW_ORGANIZATION = "icon_view_organization.png";
        FILE_ICON_UPDATING_CACHING = "earth_small.png";
        FILE_ICON_ACT_SHOW_STATUS_WINDOW = "toolbar_162.png";
        FILE_ICON_ACT_ACCOUNT_OPTIONS = "toolbar_164.png";
        FILE_ICON_ACT_AUTO_SEND_RETRIVE = "toolbar_163.png";
        FILE_PDF_DOCUMENT_SMALL = "pdf_document_small.png";
        FILE_MSWORD_DOCUMENT_SMALL = "word_document_small.png";
        FILE_MSEXCEL_DOCUMENT_SMALL = "excel_document_small.png";
        FILE_HTML_DOCUMENT_SMALL = "html_document_small.png";
        FILE_IMAGE_DOCUMENT_LOCAL_SMALL = "image_document_local_small.png";
        FILE_UNKNOWN_DOCUMENT_SMALL = "unknown_attachment_small.png";
        FILE_BINARY_FILE = "binary.png";
        FILE_BINARY_FILE_SMALL = "binary_small.png";
        FILE_ICON_SHOW_PARENT_MESSAGE = "icon_show_parent.png";
        FILE_ICON_BUSY_I_BLACK = "icon_busy_i_black.png";
        FILE_ICON_BUSY_I_YELLOW = "icon_busy_i_yellow.png";
        FILE_ICON_FILTER_FEEDBACK = "icon_filter_feedback.png";
        FILE_ICON_ATTACHMENT_WINDOW = "toolbar_083.png";
        FILE_ICON_MAIL_WITH_ENC_ATT = "mail_with_enclosure_att.png";
        FILE_ICON_APPOINTMENT_WITH_ENC_ATT = "appointment_with_enclosure_att.png";
        FILE_ICON_TASK_WITH_ENC_ATT = "task_with_enclosure_att.png";
        FILE_ICON_REMINDER_WITH_ENC_ATT = "reminder_with_enclosure_att.png";
        FILE_ICON_PHONE_WITH_ENC_ATT = "phone_with_enclosure_att.png";
        FILE_ICON_MAIL_WITH_ENC_ATT_SMALL = "mail_with_enclosure_att_small.png";
        FILE_ICON_APPOINTMENT_WITH_ENC_ATT_SMALL = "appointment_with_enclosure_att_small.png";
        FILE_ICON_TASK_WITH_ENC_ATT_SMALL = "task_with_enclosure_att_small.png";
        FILE_ICON_REMINDER_WITH_ENC_ATT_SMALL = "reminder_with_enclosure_att_small.png";
        FILE_ICON_PHONE_WITH_ENC_ATT_SMALL = "phone_with_enclosure_att_small.png";
        FILE_ICON_ARROW_LESS = "icon_arrow_less.png";
        FILE_ICON_ARROW_MORE = "icon_arrow_more.png";
        FILE_ICON_UNOPENED_ITEMS = "unopened.png";
        FILE_ICON_UNOPENED_ITEMS_SMALL = "unopened_small.png";
        FILE_ICON_STATUS_ALARM = "icon_accepted.png";
        FILE_ICON_GROUP_APPOINTMENT = "icon_calendar_appointment.png";
        FILE_ICON_CALENDAR_ALL_DAY_EVENT = "icon_calendar_all_day_event.png";
        FILE_ICON_CALENDAR_PRIVATE = "icon_calendar_private.png";
        FILE_ICON_CALENDAR_CHECKED = "icon_calendar_checked.png";
        FILE_ICON_CALENDAR_UNCHECKED = "icon_calendar_unchecked.png";
        FILE_ICON_CHECK_CURSOR = "icon_check_cursor.png";
        FILE_ACT_NEXT_UNREAD = "toolbar_120.png";
        FILE_ACT_PREV_UNREAD = "toolbar_121.png";
        FILE_ICON_ITEM_DRAFT = "icon_draft_pencil.png";
        FILE_ICON_UNSENT_ITEMS = "unsent_items.png";
        FILE_VCF_DOCUMENT_SMALL = "vcf_small.png";
        FILE_ACTION_SAVE_DRAFT = "act_save.png";
        FILE_ICON_EXCLAMATION = "icon_exclamation.png";
        FILE_ICON_CLOCK_CAL_ITEMS = "clock_cal_items.png";
        FILE_OPEN_FOLDER = "open_folder.png";
        FILE_SXW_DOCUMENT = "oo_text_doc.png";
        FILE_STW_DOCUMENT = "oo_text_templ.png";
        FILE_SXC_DOCUMENT = "oo_spread_doc.png";
        // The file names contain "spead" (without the r), and both STC names must match the stored
        // files exactly.
        FILE_STC_DOCUMENT = "oo_spead_templ.png";
        FILE_SXI_DOCUMENT = "oo_pres_doc.png";
        FILE_STI_DOCUMENT = "oo_pres_templ.png";
        FILE_SXD_DOCUMENT = "oo_draw_doc.png";
        FILE_STD_DOCUMENT = "oo_draw_templ.png";
        FILE_SXG_DOCUMENT = "oo_global_doc.png";
        FILE_SXM_DOCUMENT = "oo_math_doc.png";
        FILE_SXW_DOCUMENT_SMALL = "oo_text_doc_small.png";
        FILE_STW_DOCUMENT_SMALL = "oo_text_templ_small.png";
        FILE_SXC_DOCUMENT_SMALL = "oo_spread_doc_small.png";
        FILE_STC_DOCUMENT_SMALL = "oo_spead_templ_small.png";
        FILE_SXI_DOCUMENT_SMALL = "oo_pres_doc_small.png";
        FILE_STI_DOCUMENT_SMALL = "oo_pres_templ_small.png";
        FILE_SXD_DOCUMENT_SMALL = "oo_draw_doc_small.png";
        FILE_STD_DOCUMENT_SMALL = "oo_draw_templ_small.png";
        FILE_SXG_DOCUMENT_SMALL = "oo_global_doc_small.png";
        FILE_SXM_DOCUMENT_SMALL = "oo_math_doc_small.png";
        FILE_PPT_DOCUMENT = "ms_pp_doc.png";
        FILE_PPT_DOCUMENT_SMALL = "ms_pp_doc_small.png";
        FILE_ATTACHMENT_NOT_DOWNLOADED = "att_not_downloaded.png";
        FILE_ATTACHMENT_QUEUED_FOR_DOWNLOAD = "att_queued.png";
        FILE_ATTACHMENT_NOT_DOWNLOADED_SMALL = "att_not_downloaded_small.png";
        FILE_ATTACHMENT_QUEUED_FOR_DOWNLOAD_SMALL = "att_queued_small.png";
        FILE_IMAGE_NOTE_POINT = "notes_point.png";
        // Catches any Exception, including the IOException that loadIcon may pass up, so class
        // initialization still completes instead of failing with ExceptionInInitializerError. The
        // cost is that the loads after the failing one are skipped and their fields stay null.
        try {
            // Probe load with the starting prefix. For example, "images/gwicon.png" is first tried
            // as a resource in this class's package and then as the file images/gwicon.png
            // relative to the working directory. Null means both lookups missed.
            GW_ICON = loadIcon(IMAGES_FOLDER + FILE_GW_ICON);
            // not found on the class path: fall back to the images directory beside the classes
            if (GW_ICON == null) {
                // From here on every loadIcon call uses the new prefix, which is why IMAGES_FOLDER
                // is not final. The prefix is a directory path, so loadImageStream opens the
                // name as a file when the class-path lookup finds nothing.
                IMAGES_FOLDER = getImagePath();
            }
            // Runs in both cases. If the probe succeeded, this repeats the same lookup with the
            // same prefix. If the probe failed, this tries again in the directory from
            // getImagePath. Every load after it uses whichever prefix is now set.
            GW_ICON = loadIcon(IMAGES_FOLDER + FILE_GW_ICON);
            // From here on the order of the loads only decides which fields are still null when an
            // exception stops the block. The order does not change the icons themselves.
            ACT_LOGIN = loadIcon(IMAGES_FOLDER + FILE_ACT_LOGIN_ICON);
            ACT_EXIT = loadIcon(IMAGES_FOLDER + FILE_ACT_EXIT_ICON);
            FLD_FOLDER_JUNKMAIL = loadIcon(IMAGES_FOLDER + FILE_FLD_FOLDER_JUNKMAIL);
            FLD_FOLDER_JUNKMAIL_OPEN = loadIcon(IMAGES_FOLDER + FILE_FLD_FOLDER_JUNKMAIL_OPEN);
            FLD_FOLDER = loadIcon(IMAGES_FOLDER + FILE_FLD_FOLDER);
            FLD_FOLDER_OPEN = loadIcon(IMAGES_FOLDER + FILE_FLD_FOLDER_OPEN);
            FLD_USER = loadIcon(IMAGES_FOLDER + FILE_FLD_USER);
            FLD_CALENDAR = loadIcon(IMAGES_FOLDER + FILE_FLD_CALENDAR);
            FLD_CALENDAR_OPEN = loadIcon(IMAGES_FOLDER + FILE_FLD_CALENDAR_OPEN);
            FLD_CABINET = loadIcon(IMAGES_FOLDER + FILE_FLD_CABINET);
            FLD_CABINET_OPEN = loadIcon(IMAGES_FOLDER + FILE_FLD_CABINET_OPEN);
            FLD_MAILBOX = loadIcon(IMAGES_FOLDER + FILE_FLD_MAILBOX);
            FLD_MAILBOX_OPEN = loadIcon(IMAGES_FOLDER + FILE_FLD_MAILBOX_OPEN);
            FLD_QUERY = loadIcon(IMAGES_FOLDER + FILE_FLD_QUERY);
            FLD_QUERY_OPEN = loadIcon(IMAGES_FOLDER + FILE_FLD_QUERY_OPEN);
            FLD_SHAREDDB = loadIcon(IMAGES_FOLDER + FILE_FLD_SHAREDDB);
            FLD_SHAREDDB_OPEN = loadIcon(IMAGES_FOLDER + FILE_FLD_SHAREDDB_OPEN);
            FLD_SHAREDDIR = loadIcon(IMAGES_FOLDER + FILE_FLD_SHAREDDIR);
            FLD_SHAREDDIR_OPEN = loadIcon(IMAGES_FOLDER + FILE_FLD_SHAREDDIR_OPEN);
            FLD_TRASH_EMPTY = loadIcon(IMAGES_FOLDER + FILE_FLD_TRASH_EMPTY);
            FLD_TRASH_FILLED = loadIcon(IMAGES_FOLDER + FILE_FLD_TRASH_FILLED);
            FLD_DOCUMENTS = loadIcon(IMAGES_FOLDER + FILE_FLD_DOCUMENTS);
            FLD_DOCUMENTS_OPEN = loadIcon(IMAGES_FOLDER + FILE_FLD_DOCUMENTS_OPEN);
            FLD_WORKINPROGRESS = loadIcon(IMAGES_FOLDER + FILE_FLD_WORKINPROGRESS);
            FLD_WORKINPROGRESS_OPEN = loadIcon(IMAGES_FOLDER + FILE_FLD_WORKINPROGRESS_OPEN);
            FLD_CONTACTS = loadIcon(IMAGES_FOLDER + FILE_FLD_CONTACTS);
            FLD_CONTACTS_OPEN = loadIcon(IMAGES_FOLDER + FILE_FLD_CONTACTS_OPEN);
            FLD_CHEKLIST = loadIcon(IMAGES_FOLDER + FILE_FLD_CHEKLIST);
            FLD_SENTITEMS = loadIcon(IMAGES_FOLDER + FILE_FLD_SENTITEMS);
            FLD_SENTITEMS_OPEN = loadIcon(IMAGES_FOLDER + FILE_FLD_SENTITEMS_OPEN);
            FLD_WORLD = loadIcon(IMAGES_FOLDER + FILE_FLD_WORLD);
            ICON_UNACTIVE_FILTER = loadIcon(IMAGES_FOLDER + FILE_UNACTIVE_FILTER);
            // Uses FILE_DOWN_ARROW and FILE_OPEN_FOLDER, whose fields are declared far from the
            // icons, but which were assigned before the try like all the others.
            ICON_DOWN_ARROW = loadIcon(IMAGES_FOLDER + FILE_DOWN_ARROW);
            ICON_ACTIVE_FILTER = loadIcon(IMAGES_FOLDER + FILE_ACTIVE_FILTER);
            ICON_OPEN_FOLDER = loadIcon(IMAGES_FOLDER + FILE_OPEN_FOLDER);
            ICON_POSTED = loadIcon(IMAGES_FOLDER + FILE_ICON_POSTED);
            ICON_CHECKLIST_ARROW = loadIcon(IMAGES_FOLDER + FILE_ICON_CHECKLIST_ARROW);
            ITM_MAIL_READ = loadIcon(IMAGES_FOLDER + FILE_ITM_MAIL_READ);
            ITM_MAIL_UNREAD = loadIcon(IMAGES_FOLDER + FILE_ITM_MAIL_UNREAD);
            ITM_MAIL_READ_HIGH = loadIcon(IMAGES_FOLDER + FILE_ITM_MAIL_READ_HIGH);
            ITM_MAIL_UNREAD_HIGH = loadIcon(IMAGES_FOLDER + FILE_ITM_MAIL_UNREAD_HIGH);
            ITM_MAIL_READ_LOW = loadIcon(IMAGES_FOLDER + FILE_ITM_MAIL_READ_LOW);
            ITM_MAIL_UNREAD_LOW = loadIcon(IMAGES_FOLDER + FILE_ITM_MAIL_UNREAD_LOW);
            ITM_NOTE_READ = loadIcon(IMAGES_FOLDER + FILE_ITM_NOTE_READ);
            ITM_NOTE_UNREAD = loadIcon(IMAGES_FOLDER + FILE_ITM_NOTE_UNREAD);
            ITM_NOTE_READ_HIGH = loadIcon(IMAGES_FOLDER + FILE_ITM_NOTE_READ_HIGH);
            ITM_NOTE_UNREAD_HIGH = loadIcon(IMAGES_FOLDER + FILE_ITM_NOTE_UNREAD_HIGH);
            ITM_NOTE_READ_LOW = loadIcon(IMAGES_FOLDER + FILE_ITM_NOTE_READ_LOW);
            ITM_NOTE_UNREAD_LOW = loadIcon(IMAGES_FOLDER + FILE_ITM_NOTE_UNREAD_LOW);
            ITM_PHONE_READ = loadIcon(IMAGES_FOLDER + FILE_ITM_PHONE_READ);
            ITM_PHONE_UNREAD = loadIcon(IMAGES_FOLDER + FILE_ITM_PHONE_UNREAD);
            ITM_PHONE_READ_HIGH = loadIcon(IMAGES_FOLDER + FILE_ITM_PHONE_READ_HIGH);
            ITM_PHONE_UNREAD_HIGH = loadIcon(IMAGES_FOLDER + FILE_ITM_PHONE_UNREAD_HIGH);
            ITM_PHONE_READ_LOW = loadIcon(IMAGES_FOLDER + FILE_ITM_PHONE_READ_LOW);
            ITM_PHONE_UNREAD_LOW = loadIcon(IMAGES_FOLDER + FILE_ITM_PHONE_UNREAD_LOW);
            ITM_TASK_READ = loadIcon(IMAGES_FOLDER + FILE_ITM_TASK_READ);
            ITM_TASK_UNREAD = loadIcon(IMAGES_FOLDER + FILE_ITM_TASK_UNREAD);
            ITM_TASK_READ_HIGH = loadIcon(IMAGES_FOLDER + FILE_ITM_TASK_READ_HIGH);
            ITM_TASK_UNREAD_HIGH = loadIcon(IMAGES_FOLDER + FILE_ITM_TASK_UNREAD_HIGH);
            ITM_TASK_READ_LOW = loadIcon(IMAGES_FOLDER + FILE_ITM_TASK_READ_LOW);
            ITM_TASK_UNREAD_LOW = loadIcon(IMAGES_FOLDER + FILE_ITM_TASK_UNREAD_LOW);
            ITM_APPOINTMENT_READ = loadIcon(IMAGES_FOLDER + FILE_ITM_APPOINTMENT_READ);
            ITM_APPOINTMENT_UNREAD = loadIcon(IMAGES_FOLDER + FILE_ITM_APPOINTMENT_UNREAD);
            ITM_APPOINTMENT_READ_HIGH = loadIcon(IMAGES_FOLDER + FILE_ITM_APPOINTMENT_READ_HIGH);
            ITM_APPOINTMENT_UNREAD_HIGH = loadIcon(IMAGES_FOLDER + FILE_ITM_APPOINTMENT_UNREAD_HIGH);
            ITM_APPOINTMENT_READ_LOW = loadIcon(IMAGES_FOLDER + FILE_ITM_APPOINTMENT_READ_LOW);
            ITM_APPOINTMENT_UNREAD_LOW = loadIcon(IMAGES_FOLDER + FILE_ITM_APPOINTMENT_UNREAD_LOW);
            ITM_DOCUMENT_READ = loadIcon(IMAGES_FOLDER + FILE_ITM_DOCUMENT_READ);
            ITM_DOCUMENT_UNREAD = loadIcon(IMAGES_FOLDER + FILE_ITM_DOCUMENT_UNREAD);
            ITM_DISCUSSION_NOTE_READ = loadIcon(IMAGES_FOLDER + FILE_ITM_DISCUSSION_NOTE_READ);
            ITM_DISCUSSION_NOTE_UNREAD = loadIcon(IMAGES_FOLDER + FILE_ITM_DISCUSSION_NOTE_UNREAD);
            ICON_ITM_SHARED_FOLDER = loadIcon(IMAGES_FOLDER + FILE_ITM_SHARED_FOLDER);
            ICON_ACT_NEW_MAIL = loadIcon(IMAGES_FOLDER + FILE_ACT_NEW_MAIL);
            INSTALL_SHARED_AB = loadIcon(IMAGES_FOLDER + FILE_INSTALL_SHARED_AB);
            ICON_ACT_NEW_APPOINTMENT = loadIcon(IMAGES_FOLDER + FILE_ACT_NEW_APPOINTMENT);
            ICON_ACT_NEW_TASK = loadIcon(IMAGES_FOLDER + FILE_ACT_NEW_TASK);
            ICON_ACT_NEW_REMINDERNOTE = loadIcon(IMAGES_FOLDER + FILE_ACT_NEW_REMINDERNOTE);
            ICON_ACT_NEW_DISCUSSIONNOTE = loadIcon(IMAGES_FOLDER + FILE_ACT_NEW_DISCUSSIONNOTE);
            ICON_ACT_NEW_PHONEMESSAGE = loadIcon(IMAGES_FOLDER + FILE_ACT_NEW_PHONEMESSAGE);
            ICON_ACT_NEW_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_ACT_NEW_DOCUMENT);
            ICON_ACT_NEW_DOCUMENTVERSION = loadIcon(IMAGES_FOLDER + FILE_ACT_NEW_DOCUMENTVERSION);
            ICON_ACT_NEW_DOCUMENTREFERENCE = loadIcon(IMAGES_FOLDER + FILE_ACT_NEW_DOCUMENTREFERENCE);
            ICON_ACT_NEW_FOLDER = loadIcon(IMAGES_FOLDER + FILE_ACT_NEW_FOLDER);
            ICON_ACT_HELP = loadIcon(IMAGES_FOLDER + FILE_ACT_HELP);
            ICON_ATTACHMENT = loadIcon(IMAGES_FOLDER + FILE_ATTACHMENT);
            ICON_ATTACHMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_ATTACHMENT_SMALL);
            ICON_MESSAGE = loadIcon(IMAGES_FOLDER + FILE_MESSAGE);
            ICON_MESSAGE_SMALL = loadIcon(IMAGES_FOLDER + FILE_MESSAGE_SMALL);
            ICON_ACT_DELETE = loadIcon(IMAGES_FOLDER + FILE_ACT_DELETE);
            ICON_ACT_CANCEL = loadIcon(IMAGES_FOLDER + FILE_ACT_CANCEL);
            ICON_ACT_VIEW_CALENDAR = loadIcon(IMAGES_FOLDER + FILE_ACT_VIEW_CALENDAR);
            ICON_ACT_SEND = loadIcon(IMAGES_FOLDER + FILE_ACT_SEND);
            ICON_ACT_ATTACH = loadIcon(IMAGES_FOLDER + FILE_ACT_ATTACH);
            ICON_START_QUERY_FOLDER = loadIcon(IMAGES_FOLDER + FILE_ICON_START_QUERY_FOLDER);
            ICON_VIEW_WEB_PAGE = loadIcon(IMAGES_FOLDER + FILE_ICON_VIEW_WEB_PAGE);
            ICON_VIEW_ORGANIZATION = loadIcon(IMAGES_FOLDER + FILE_ICON_VIEW_ORGANIZATION);
            ICON_UPDATING_CACHING = loadIcon(IMAGES_FOLDER + FILE_ICON_UPDATING_CACHING);
            ICON_ACT_SHOW_STATUS_WINDOW = loadIcon(IMAGES_FOLDER + FILE_ICON_ACT_SHOW_STATUS_WINDOW);
            ICON_ACT_ACCOUNT_OPTIONS = loadIcon(IMAGES_FOLDER + FILE_ICON_ACT_ACCOUNT_OPTIONS);
            ICON_ACT_AUTO_SEND_RETRIVE = loadIcon(IMAGES_FOLDER + FILE_ICON_ACT_AUTO_SEND_RETRIVE);
            ICON_STOP_QUERY_FOLDER = loadIcon(IMAGES_FOLDER + FILE_ICON_STOP_QUERY_FOLDER);
            ACT_LOCK = loadIcon(IMAGES_FOLDER + FILE_ACT_LOCK);
            ICON_ACT_VIEW_ADDRESSBOOK = loadIcon(IMAGES_FOLDER + FILE_ACT_VIEW_ADDRESSBOOK);
            ICON_ACT_VIEW_ADDRESS_SELECTOR = loadIcon(IMAGES_FOLDER + FILE_ICON_ACT_VIEW_ADDRESS_SELECTOR);
            ICON_PERSONAL_ADDRESS_BOOK = loadIcon(IMAGES_FOLDER + FILE_ICON_PERSONAL_ADDRESS_BOOK);
            ICON_SHARED_BY_ME_ADDRESS_BOOK = loadIcon(IMAGES_FOLDER + FILE_ICON_SHARED_BY_ME_ADDRESS_BOOK);
            ICON_SHARED_TO_ME_ADDRESS_BOOK = loadIcon(IMAGES_FOLDER + FILE_ICON_SHARED_TO_ME_ADDRESS_BOOK);
            ICON_ACT_ADDRESSES = loadIcon(IMAGES_FOLDER + FILE_ICON_ACT_ADDRESSES);
            ACT_ITEM_PROPERTIES = loadIcon(IMAGES_FOLDER + FILE_ACT_ITEM_PROPERTIES);
            ACT_ITEM_REMOVE = loadIcon(IMAGES_FOLDER + FILE_ACT_ITEM_REMOVE);
            ACT_FOLDER_PROPERTIES = loadIcon(IMAGES_FOLDER + FILE_ACT_FOLDER_PROPERTIES);
            ACT_PRINT_CALENDAR = loadIcon(IMAGES_FOLDER + FILE_ACT_PRINT_CALENDAR);
            ACT_MOVE_TO_ARCHIVE = loadIcon(IMAGES_FOLDER + FILE_ACT_MOVE_TO_ARCHIVE);
            ACT_SWITCH_ONLINE = loadIcon(IMAGES_FOLDER + FILE_ACT_SWITCH_ONLINE);
            ACT_SWITCH_CACHING = loadIcon(IMAGES_FOLDER + FILE_ACT_SWITCH_CACHING);
            ACT_DELETE_SENT_ITEM = loadIcon(IMAGES_FOLDER + FILE_ACT_DELETE_SENT_ITEM);
            ACT_RETRACT = loadIcon(IMAGES_FOLDER + FILE_ACT_RETRACT);
            ACT_RETRACT_AND_DELETE = loadIcon(IMAGES_FOLDER + FILE_ACT_RETRACT_AND_DELETE);
            ACT_POST = loadIcon(IMAGES_FOLDER + FILE_ACT_POST);
            ICON_ACT_NEW_MAINWINDOW = loadIcon(IMAGES_FOLDER + FILE_ACT_NEW_MAINWINDOW);
            ACT_REFRESH = loadIcon(IMAGES_FOLDER + FILE_ACT_REFRESH_ICON);
            // ICON_QUICKVIEWER takes the file from FILE_ACT_HIDE_PREVIEW. It is the one icon whose
            // field name and name-field name share no part.
            ICON_QUICKVIEWER = loadIcon(IMAGES_FOLDER + FILE_ACT_HIDE_PREVIEW);
            ACT_REPLY = loadIcon(IMAGES_FOLDER + FILE_ACT_REPLY);
            ACT_FORWARD = loadIcon(IMAGES_FOLDER + FILE_ACT_FORWARD);
            ACT_ACCEPT = loadIcon(IMAGES_FOLDER + FILE_ACT_ACCEPT);
            ACT_ACCEPT_WITHOPTIONS = loadIcon(IMAGES_FOLDER + FILE_ACT_ACCEPT_WITHOPTIONS);
            ACT_DECLINE = loadIcon(IMAGES_FOLDER + FILE_ACT_DECLINE);
            ACT_DECLINE_WITHOPTIONS = loadIcon(IMAGES_FOLDER + FILE_ACT_DECLINE_WITHOPTIONS);
            ACT_DELEGATE = loadIcon(IMAGES_FOLDER + FILE_ACT_DELEGATE);
            ACT_VIEW = loadIcon(IMAGES_FOLDER + FILE_ACT_VIEW);
            ITEM_ATTACHMENT = loadIcon(IMAGES_FOLDER + FILE_ITEM_ATTACHMENT);
            ITEM_ENCLOSURE_DRAFT = loadIcon(IMAGES_FOLDER + FILE_ITEM_ENCLOSURE_DRAFT);
            ITEM_ENCLOSURE_DRAFT_SMALL = loadIcon(IMAGES_FOLDER + FILE_ITEM_ENCLOSURE_DRAFT_SMALL);
            UNKNOWN_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_UNKNOWN_DOCUMENT);
            MSWORD_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_MSWORD_DOCUMENT);
            MSEXCEL_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_MSEXCEL_DOCUMENT);
            PDF_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_PDF_DOCUMENT);
            HTML_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_HTML_DOCUMENT);
            ODT_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_ODT_DOCUMENT);
            ODT_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_ODT_DOCUMENT_SMALL);
            ODP_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_ODP_DOCUMENT);
            ODP_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_ODP_DOCUMENT_SMALL);
            ODS_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_ODS_DOCUMENT);
            ODS_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_ODS_DOCUMENT_SMALL);
            ODM_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_ODM_DOCUMENT);
            ODM_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_ODM_DOCUMENT_SMALL);
            ODG_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_ODG_DOCUMENT);
            ODG_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_ODG_DOCUMENT_SMALL);
            ODF_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_ODF_DOCUMENT);
            ODF_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_ODF_DOCUMENT_SMALL);
            OTT_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_OTT_DOCUMENT);
            OTT_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_OTT_DOCUMENT_SMALL);
            OTP_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_OTP_DOCUMENT);
            OTP_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_OTP_DOCUMENT_SMALL);
            OTS_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_OTS_DOCUMENT);
            OTS_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_OTS_DOCUMENT_SMALL);
            OTG_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_OTG_DOCUMENT);
            OTG_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_OTG_DOCUMENT_SMALL);
            VCF_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_VCF_DOCUMENT);
            VCF_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_VCF_DOCUMENT_SMALL);
            IMAGE_DOCUMENT_LOCAL = loadIcon(IMAGES_FOLDER + FILE_IMAGE_DOCUMENT_LOCAL);
            IMAGE_DOCUMENT_REMOTE = loadIcon(IMAGES_FOLDER + FILE_IMAGE_DOCUMENT_REMOTE);
            IMAGE_REMOTE_ICON = loadIcon(IMAGES_FOLDER + FILE_IMAGE_REMOTE_ICON);
            PRINT_FRM_MAIL = loadIcon(IMAGES_FOLDER + FILE_PRINT_FRM_MAIL);
            PRINT_FRM_MAIL_HTML = loadIcon(IMAGES_FOLDER + FILE_PRINT_FRM_MAIL_HTML);
            PRINT_FRM_MAIL_ATTACH = loadIcon(IMAGES_FOLDER + FILE_PRINT_FRM_MAIL_ATTACH);
            PRINT_FRM_DAILY_LIST = loadIcon(IMAGES_FOLDER + FILE_PRINT_FRM_DAILY_LIST);
            PRINT_FRM_DAILY_TABLE = loadIcon(IMAGES_FOLDER + FILE_PRINT_FRM_DAILY_TABLE);
            PRINT_FRM_MULTIPLE_ITEM = loadIcon(IMAGES_FOLDER + FILE_PRINT_FRM_MULTIPLE_ITEM);
            PRINT_FRM_ONE_ITEM = loadIcon(IMAGES_FOLDER + FILE_PRINT_FRM_ONE_ITEM);
            PRINT_FRM_PHONE = loadIcon(IMAGES_FOLDER + FILE_PRINT_FRM_PHONE);
            PRINT_FRM_ADDRESS_PHONE = loadIcon(IMAGES_FOLDER + FILE_PRINT_FRM_ADDRESS_PHONE);
            PRINT_FRM_LABELS = loadIcon(IMAGES_FOLDER + FILE_PRINT_FRM_LABELS);
            PRINT_FRM_ATTACHMENT = loadIcon(IMAGES_FOLDER + FILE_PRINT_FRM_ATTACHMENT);
            ITM_TASK_ACCEPTED = loadIcon(IMAGES_FOLDER + FILE_ITM_TASK_ACCEPTED);
            ITM_TASK_COMPLETED = loadIcon(IMAGES_FOLDER + FILE_ITM_TASK_COMPLETED);
            ITM_APPOINTMENT_ACCEPTED = loadIcon(IMAGES_FOLDER + FILE_ITM_APPOINTMENT_ACCEPTED);
            ITM_NOTE_ACCEPTED = loadIcon(IMAGES_FOLDER + FILE_ITM_NOTE_ACCEPTED);
            ITM_REPLY_REQUESTED = loadIcon(IMAGES_FOLDER + FILE_ITM_REPLY_REQUESTED);
            ITM_REPLY_REQUESTED_HIGHT = loadIcon(IMAGES_FOLDER + FILE_ITM_REPLY_REQUESTED_HIGHT);
            ITM_REPLY_REQUESTED_LOW = loadIcon(IMAGES_FOLDER + FILE_ITM_REPLY_REQUESTED_LOW);
            ICON_ADDRESS_BOOK_GROUP = loadIcon(IMAGES_FOLDER + FILE_ICON_ADDRESS_BOOK_GROUP);
            ICON_ADDRESS_BOOK_RESOURSE = loadIcon(IMAGES_FOLDER + FILE_ICON_ADDRESS_BOOK_RESOURSE);
            ICON_ADDRESS_BOOK_ORGANIZATION = loadIcon(IMAGES_FOLDER + FILE_ICON_ADDRESS_BOOK_ORGANIZATION);
            ICON_ADDRESS_BOOK_USER = loadIcon(IMAGES_FOLDER + FILE_ICON_ADDRESS_BOOK_USER);
            ICON_ADDRESS_BOOK_NEW_ENTRY = loadIcon(IMAGES_FOLDER + FILE_ICON_ADDRESS_BOOK_NEW_ENTRY);
            ICON_STORAGE_SWITCH = loadIcon(IMAGES_FOLDER + FILE_ICON_STORAGE_SWITCH);
            ACT_BUSYSEARCH = loadIcon(IMAGES_FOLDER + FILE_ACT_BUSYSEARCH);
            ACT_DATEDIFFERENCE = loadIcon(IMAGES_FOLDER + FILE_ACT_DATEDIFFERENCE);
            ACT_TIMEDIFFERENCE = loadIcon(IMAGES_FOLDER + FILE_ACT_TIMEDIFFERENCE);
            ACT_TIMEPICKER = loadIcon(IMAGES_FOLDER + FILE_ACT_TIMEPICKER);
            ACT_DATEPICKER = loadIcon(IMAGES_FOLDER + FILE_ACT_DATEPICKER);
            ICON_ALARM = loadIcon(IMAGES_FOLDER + FILE_ALARM);
            ICON_ALARM_BIG = loadIcon(IMAGES_FOLDER + FILE_ALARM_BIG);
            ICON_FOLDER = loadIcon(IMAGES_FOLDER + FILE_FOLDER);
            ACT_SHAREFLD = loadIcon(IMAGES_FOLDER + FILE_ACT_SHAREFLD);
            ITM_SENT = loadIcon(IMAGES_FOLDER + FILE_ITM_SENT);
            ACT_SAVEAS = loadIcon(IMAGES_FOLDER + FILE_ACT_SAVEAS);
            ACT_SAVE = loadIcon(IMAGES_FOLDER + FILE_ACT_SAVE);
            ACT_PRINT = loadIcon(IMAGES_FOLDER + FILE_ACT_PRINT);
            // ACTION_SAVE_DRAFT reads "act_save.png" a second time, just after ACT_SAVE does.
            ACTION_SAVE_DRAFT = loadIcon(IMAGES_FOLDER + FILE_ACTION_SAVE_DRAFT);
            ACT_TASKCOMPLETE = loadIcon(IMAGES_FOLDER + FILE_ACT_TASKCOMPLETE);
            ACT_SETALARM = loadIcon(IMAGES_FOLDER + FILE_ACT_SETALARM);
            ACT_COPY = loadIcon(IMAGES_FOLDER + FILE_ACT_COPY);
            ACT_PASTE = loadIcon(IMAGES_FOLDER + FILE_ACT_PASTE);
            ACT_CUT = loadIcon(IMAGES_FOLDER + FILE_ACT_CUT);
            ACT_SELECT_ALL = loadIcon(IMAGES_FOLDER + FILE_ACT_SELECT_ALL);
            ICON_LOCK = loadIcon(IMAGES_FOLDER + FILE_ICON_LOCK);
            ICON_GC = loadIcon(IMAGES_FOLDER + FILE_ICON_GC);
            ICON_GC_DISABLED = loadIcon(IMAGES_FOLDER + FILE_ICON_GC_DISABLED);
            LOGIN_LOCK = loadIcon(IMAGES_FOLDER + FILE_LOGIN_LOCK);
            ACT_CHANGETO = loadIcon(IMAGES_FOLDER + FILE_ACT_CHANGETO);
            ACT_EMPTYTRASH = loadIcon(IMAGES_FOLDER + FILE_ACT_EMPTYTRASH);
            ACT_HTML = loadIcon(IMAGES_FOLDER + FILE_ACT_HTML);
            ACT_PLAINTEXT = loadIcon(IMAGES_FOLDER + FILE_ACT_PLAINTEXT);
            ACT_MARKPRIVATE = loadIcon(IMAGES_FOLDER + FILE_ACT_MARKPRIVATE);
            ACT_NEXT = loadIcon(IMAGES_FOLDER + FILE_ACT_NEXT);
            ACT_PREVIOUS = loadIcon(IMAGES_FOLDER + FILE_ACT_PREVIOUS);
            ACT_READLATER = loadIcon(IMAGES_FOLDER + FILE_ACT_READLATER);
            ACT_MARKREAD = loadIcon(IMAGES_FOLDER + FILE_ACT_MARKREAD);
            // ACT_FIND is loaded from FILE_ACT_SEARCH ("act_search.png").
            ACT_FIND = loadIcon(IMAGES_FOLDER + FILE_ACT_SEARCH);
            ACT_UNDELETE = loadIcon(IMAGES_FOLDER + FILE_ACT_UNDELETE);
            ACT_DIGIT_SIGN = loadIcon(IMAGES_FOLDER + FILE_ACT_DIGIT_SIGN);
            ACT_RESEND = loadIcon(IMAGES_FOLDER + FILE_ACT_RESEND);
            ACT_SECURE_PROPERTY = loadIcon(IMAGES_FOLDER + FILE_ACT_SECURE_PROPERTY);
            ACT_RULES = loadIcon(IMAGES_FOLDER + FILE_ACT_RULES);
            ACT_OPTIONS = loadIcon(IMAGES_FOLDER + FILE_ACT_OPTIONS);
            ACT_OPEN_ITEM = loadIcon(IMAGES_FOLDER + FILE_ACT_OPEN_ITEM);
            ACT_DRAFT_OPEN = loadIcon(IMAGES_FOLDER + FILE_ACT_DRAFT_OPEN);
            NOTIFY = loadIcon(IMAGES_FOLDER + FILE_NOTIFY);
            NOTIFY_MAIL = loadIcon(IMAGES_FOLDER + FILE_NOTIFY_MAIL);
            ITM_MAIL = loadIcon(IMAGES_FOLDER + FILE_ITM_MAIL);
            ITM_APPOINTMENT = loadIcon(IMAGES_FOLDER + FILE_ITM_APPOINTMENT);
            ITM_TASK = loadIcon(IMAGES_FOLDER + FILE_ITM_TASK);
            ITM_PHONE = loadIcon(IMAGES_FOLDER + FILE_ITM_PHONE);
            ITM_REMINDER_NOTE = loadIcon(IMAGES_FOLDER + FILE_ITM_REMINDER_NOTE);
            ITM_MAIL_SMALL = loadIcon(IMAGES_FOLDER + FILE_ITM_MAIL_SMALL);
            ITM_APPOINTMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_ITM_APPOINTMENT_SMALL);
            ITM_TASK_SMALL = loadIcon(IMAGES_FOLDER + FILE_ITM_TASK_SMALL);
            ITM_PHONE_SMALL = loadIcon(IMAGES_FOLDER + FILE_ITM_PHONE_SMALL);
            ITM_REMINDER_NOTE_SMALL = loadIcon(IMAGES_FOLDER + FILE_ITM_REMINDER_NOTE_SMALL);
            OPTIONS_GENERAL = loadIcon(IMAGES_FOLDER + FILE_ICON_GENERAL);
            OPTIONS_SERTIFICATE = loadIcon(IMAGES_FOLDER + FILE_ICON_SERTIFICATE);
            OPTIONS_EXTENTIONS = loadIcon(IMAGES_FOLDER + FILE_ICON_EXTENTIONS);
            OPTIONS_ENVIRONMENT = loadIcon(IMAGES_FOLDER + FILE_ICON_ENVIRONMENT);
            OPTIONS_DATE_TIME = loadIcon(IMAGES_FOLDER + FILE_ICON_DATE_TIME);
            OPTIONS_COUNTRY_LENGUAGE = loadIcon(IMAGES_FOLDER + FILE_ICON_COUNTRY_LENGUAGE);
            ADV_FILTER_AFTER = loadIcon(IMAGES_FOLDER + FILE_ADV_FILTER_AFTER);
            ADV_FILTER_BEFORE = loadIcon(IMAGES_FOLDER + FILE_ADV_FILTER_BEFORE);
            ADV_FILTER_ON = loadIcon(IMAGES_FOLDER + FILE_ADV_FILTER_ON);
            ADV_FILTER_ON_AFTER = loadIcon(IMAGES_FOLDER + FILE_ADV_FILTER_ON_AFTER);
            ADV_FILTER_ON_BEFORE = loadIcon(IMAGES_FOLDER + FILE_ADV_FILTER_ON_BEFORE);
            ADV_FILTER_PREVIOUS = loadIcon(IMAGES_FOLDER + FILE_ADV_FILTER_PREVIOUS);
            ADV_FILTER_UP_DOWN = loadIcon(IMAGES_FOLDER + FILE_ADV_FILTER_UP_DOWN);
            ADV_FILTER_WITHIN = loadIcon(IMAGES_FOLDER + FILE_ADV_FILTER_WITHIN);
            ADV_FILTER_CONTAINS = loadIcon(IMAGES_FOLDER + FILE_ADV_FILTER_CONTAINS);
            ADV_FILTER_NOT_CONTAINS = loadIcon(IMAGES_FOLDER + FILE_ADV_FILTER_NOT_CONTAINS);
            ADV_FILTER_NOT_EQUAL = loadIcon(IMAGES_FOLDER + FILE_ADV_FILTER_NOT_EQUAL);
            ADV_FILTER_BEGIN_WITH = loadIcon(IMAGES_FOLDER + FILE_ADV_FILTER_BEGIN_WITH);
            ACT_MOVE_CHLIST_ITEM_UP = loadIcon(IMAGES_FOLDER + FILE_ACT_MOVE_CHLIST_ITEM_UP);
            ACT_MOVE_CHLIST_ITEM_DOWN = loadIcon(IMAGES_FOLDER + FILE_ACT_MOVE_CHLIST_ITEM_DOWN);
            ACT_MOVE_CHLIST_ITEM_TOP = loadIcon(IMAGES_FOLDER + FILE_ACT_MOVE_CHLIST_ITEM_TOP);
            ACT_MOVE_CHLIST_ITEM_BOTTOM = loadIcon(IMAGES_FOLDER + FILE_ACT_MOVE_CHLIST_ITEM_BOTTOM);
            LOGIN_HEADER = loadIcon(IMAGES_FOLDER + FILE_LOGIN_HEADER);
            ACT_ZOOM_IN = loadIcon(IMAGES_FOLDER + FILE_ACT_ZOOM_IN);
            ACT_ZOOM_OUT = loadIcon(IMAGES_FOLDER + FILE_ACT_ZOOM_OUT);
            ACT_ZOOM_RESET = loadIcon(IMAGES_FOLDER + FILE_ACT_ZOOM_RESET);
            ACT_ZOOM_LOCK = loadIcon(IMAGES_FOLDER + FILE_ACT_ZOOM_LOCK);
            ACT_ZOOM = loadIcon(IMAGES_FOLDER + FILE_ACT_ZOOM);
            ACT_FIT_TOWINDOW = loadIcon(IMAGES_FOLDER + FILE_ACT_FIT_TOWINDOW);
            ACT_FIT_TOHEIGHT = loadIcon(IMAGES_FOLDER + FILE_ACT_FIT_TOHEIGHT);
            ACT_FIT_TOWIDTH = loadIcon(IMAGES_FOLDER + FILE_ACT_FIT_TOWIDTH);
            ACT_FIT_ORIGINAL = loadIcon(IMAGES_FOLDER + FILE_ACT_FIT_ORIGINAL);
            ACT_FIT = loadIcon(IMAGES_FOLDER + FILE_ACT_FIT);
            ACT_ROTATION = loadIcon(IMAGES_FOLDER + FILE_ACT_ROTATION);
            ACT_ROTATE_NONE = loadIcon(IMAGES_FOLDER + FILE_ACT_ROTATE_NONE);
            ACT_ROTATE_90 = loadIcon(IMAGES_FOLDER + FILE_ACT_ROTATE_90);
            ACT_ROTATE_180 = loadIcon(IMAGES_FOLDER + FILE_ACT_ROTATE_180);
            ACT_ROTATE_270 = loadIcon(IMAGES_FOLDER + FILE_ACT_ROTATE_270);
            ICON_ANIMATED_EARTH = loadIcon(IMAGES_FOLDER + FILE_ICON_ANIMATED_EARTH);
            ICON_ANIMATED_FLOPPY = loadIcon(IMAGES_FOLDER + FILE_ICON_ANIMATED_FLOPPY);
            ICON_LOAD_GWITEM_NOANIM = loadIcon(IMAGES_FOLDER + FILE_ICON_LOAD_GWITEM_NOANIM);
            ICON_LOAD_GWITEM_ANIM = loadIcon(IMAGES_FOLDER + FILE_ICON_LOAD_GWITEM_ANIM);
            ICON_DELETING_GWITEM = loadIcon(IMAGES_FOLDER + FILE_ICON_DELETING_GWITEM);
            ICON_STATUS_FILE_SAVE = loadIcon(IMAGES_FOLDER + FILE_ICON_STATUS_FILE_SAVE);
            ICON_WAITING_CLOCK = loadIcon(IMAGES_FOLDER + FILE_ICON_WAITING_CLOCK);
            ICON_MESSENGER = loadIcon(IMAGES_FOLDER + FILE_ICON_MESSENGER);
            ACT_CALENDAR_DAILY = loadIcon(IMAGES_FOLDER + FILE_CALENDAR_DAILY);
            ACT_CALENDAR_WEEKLY = loadIcon(IMAGES_FOLDER + FILE_CALENDAR_WEEKLY);
            ACT_CALENDAR_MONTHLY = loadIcon(IMAGES_FOLDER + FILE_CALENDAR_MONTHLY);
            ACT_CALENDAR_YEARLY = loadIcon(IMAGES_FOLDER + FILE_CALENDAR_YEARLY);
            ACT_CALENDAR_GROUP = loadIcon(IMAGES_FOLDER + FILE_CALENDAR_GROUP);
            ACT_SHOW_APPOINTMENTS = loadIcon(IMAGES_FOLDER + FILE_SHOW_APPOINTMENTS);
            ACT_SHOW_TASKS = loadIcon(IMAGES_FOLDER + FILE_SHOW_TASKS);
            ACT_SHOW_NOTES = loadIcon(IMAGES_FOLDER + FILE_SHOW_NOTES);
            ACT_GOTO_TODAY = loadIcon(IMAGES_FOLDER + FILE_GOTO_TODAY);
            ACT_LESS_BLACK = loadIcon(IMAGES_FOLDER + FILE_LESS_BLACK);
            ACT_MORE_BLACK = loadIcon(IMAGES_FOLDER + FILE_MORE_BLACK);
            ACT_LESS_WHITE = loadIcon(IMAGES_FOLDER + FILE_LESS_WHITE);
            ACT_MORE_WHITE = loadIcon(IMAGES_FOLDER + FILE_MORE_WHITE);
            ITM_TASK_LARGE = loadIcon(IMAGES_FOLDER + FILE_TASK_LARGE);
            ITM_NOTE_LARGE = loadIcon(IMAGES_FOLDER + FILE_NOTE_LARGE);
            ITM_ALL_DAY_EVENT_LARGE = loadIcon(IMAGES_FOLDER + FILE_ALL_DAY_EVENT_LARGE);
            CLOCK_SMALL = loadIcon(IMAGES_FOLDER + FILE_CLOCK_SMALL);
            MODE_HTML = loadIcon(IMAGES_FOLDER + FILE_MODE_HTML);
            MODE_PLAINTEXT = loadIcon(IMAGES_FOLDER + FILE_MODE_PLAINTEXT);
            ICON_PLUS = loadIcon(IMAGES_FOLDER + FILE_ICON_PLUS);
            ICON_MINUS = loadIcon(IMAGES_FOLDER + FILE_ICON_MINUS);
            XPLAT_INTEGRATOR_LOGO = loadIcon(IMAGES_FOLDER + FILE_XPLAT_INTEGRATOR);
            ICON_FOLDER_OPENED = loadIcon(IMAGES_FOLDER + FILE_ICON_FOLDER_OPENED);
            ICON_FOLDER_CLOSED = loadIcon(IMAGES_FOLDER + FILE_ICON_FOLDER_CLOSED);
            ICON_ACT_SEND_RETRIVE = loadIcon(IMAGES_FOLDER + FILE_ACT_SEND_RETRIVE);
            ICON_ITEM_REPLIED = loadIcon(IMAGES_FOLDER + FILE_ICON_ITEM_REPLIED);
            ICON_ITEM_FORWARDED = loadIcon(IMAGES_FOLDER + FILE_ICON_ITEM_FORWARDED);
            ICON_ITEM_DELEGATED = loadIcon(IMAGES_FOLDER + FILE_ICON_ITEM_DELEGATED);
            ICON_ITEM_FORWARDED_REPLIED = loadIcon(IMAGES_FOLDER + FILE_ICON_ITEM_FORWARDED_REPLIED);
            ICON_ITEM_DELEGATED_REPLIED = loadIcon(IMAGES_FOLDER + FILE_ICON_ITEM_DELEGATED_REPLIED);
            ICON_ITEM_DELEGATED_FORWARDED = loadIcon(IMAGES_FOLDER + FILE_ICON_ITEM_DELEGATED_FORWARDED);
            ICON_ITEM_DELEGATED_FORWARDED_REPLIED = loadIcon(IMAGES_FOLDER + FILE_ICON_ITEM_DELEGATED_FORWARDED_REPLIED);
            ICON_ITEM_UNDELIVERABLE = loadIcon(IMAGES_FOLDER + FILE_ICON_ITEM_UNDELIVERABLE);
            ICON_ITEM_REJECTED = loadIcon(IMAGES_FOLDER + FILE_ICON_ITEM_REJECTED);
            ICON_ITEM_STATUS = loadIcon(IMAGES_FOLDER + FILE_ICON_ITEM_STATUS);
            ICON_ITEM_PENDING = loadIcon(IMAGES_FOLDER + FILE_ICON_ITEM_PENDING);
            ICON_BUSY_SEARCH_SEARCHING = loadIcon(IMAGES_FOLDER + FILE_ICON_BUSY_SEARCH_SEARCHING);
            ICON_SHOW_PARENT_MESSAGE = loadIcon(IMAGES_FOLDER + FILE_ICON_SHOW_PARENT_MESSAGE);
            PDF_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_PDF_DOCUMENT_SMALL);
            MSWORD_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_MSWORD_DOCUMENT_SMALL);
            MSEXCEL_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_MSEXCEL_DOCUMENT_SMALL);
            HTML_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_HTML_DOCUMENT_SMALL);
            IMAGE_DOCUMENT_LOCAL_SMALL = loadIcon(IMAGES_FOLDER + FILE_IMAGE_DOCUMENT_LOCAL_SMALL);
            UNKNOWN_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_UNKNOWN_DOCUMENT_SMALL);
            BINARY_FILE = loadIcon(IMAGES_FOLDER + FILE_BINARY_FILE);
            BINARY_FILE_SMALL = loadIcon(IMAGES_FOLDER + FILE_BINARY_FILE_SMALL);
            ICON_BUSY_I_BLACK = loadIcon(IMAGES_FOLDER + FILE_ICON_BUSY_I_BLACK);
            ICON_BUSY_I_YELLOW = loadIcon(IMAGES_FOLDER + FILE_ICON_BUSY_I_YELLOW);
            ICON_FILTER_FEEDBACK = loadIcon(IMAGES_FOLDER + FILE_ICON_FILTER_FEEDBACK);
            ICON_ATTACHMENT_WINDOW = loadIcon(IMAGES_FOLDER + FILE_ICON_ATTACHMENT_WINDOW);
            // The WITH_ATT icons are loaded from the WITH_ENC_ATT names, so the field name and the
            // name field do not match word for word.
            ICON_MAIL_WITH_ATT = loadIcon(IMAGES_FOLDER + FILE_ICON_MAIL_WITH_ENC_ATT);
            ICON_APPOINTMENT_WITH_ATT = loadIcon(IMAGES_FOLDER + FILE_ICON_APPOINTMENT_WITH_ENC_ATT);
            ICON_TASK_WITH_ATT = loadIcon(IMAGES_FOLDER + FILE_ICON_TASK_WITH_ENC_ATT);
            ICON_REMINDER_WITH_ATT = loadIcon(IMAGES_FOLDER + FILE_ICON_REMINDER_WITH_ENC_ATT);
            ICON_PHONE_WITH_ATT = loadIcon(IMAGES_FOLDER + FILE_ICON_PHONE_WITH_ENC_ATT);
            ICON_MAIL_WITH_ATT_SMALL = loadIcon(IMAGES_FOLDER + FILE_ICON_MAIL_WITH_ENC_ATT_SMALL);
            ICON_APPOINTMENT_WITH_ATT_SMALL = loadIcon(IMAGES_FOLDER + FILE_ICON_APPOINTMENT_WITH_ENC_ATT_SMALL);
            ICON_TASK_WITH_ATT_SMALL = loadIcon(IMAGES_FOLDER + FILE_ICON_TASK_WITH_ENC_ATT_SMALL);
            ICON_REMINDER_WITH_ATT_SMALL = loadIcon(IMAGES_FOLDER + FILE_ICON_REMINDER_WITH_ENC_ATT_SMALL);
            ICON_PHONE_WITH_ATT_SMALL = loadIcon(IMAGES_FOLDER + FILE_ICON_PHONE_WITH_ENC_ATT_SMALL);
            ICON_ARROW_LESS = loadIcon(IMAGES_FOLDER + FILE_ICON_ARROW_LESS);
            ICON_ARROW_MORE = loadIcon(IMAGES_FOLDER + FILE_ICON_ARROW_MORE);
            ICON_UNOPENED_ITEMS = loadIcon(IMAGES_FOLDER + FILE_ICON_UNOPENED_ITEMS);
            ICON_UNOPENED_ITEMS_SMALL = loadIcon(IMAGES_FOLDER + FILE_ICON_UNOPENED_ITEMS_SMALL);
            ICON_STATUS_ALARM = loadIcon(IMAGES_FOLDER + FILE_ICON_STATUS_ALARM);
            ICON_GROUP_APPOINTMENT = loadIcon(IMAGES_FOLDER + FILE_ICON_GROUP_APPOINTMENT);
            ICON_CALENDAR_ALL_DAY_EVENT = loadIcon(IMAGES_FOLDER + FILE_ICON_CALENDAR_ALL_DAY_EVENT);
            ICON_CALENDAR_PRIVATE = loadIcon(IMAGES_FOLDER + FILE_ICON_CALENDAR_PRIVATE);
            ICON_CALENDAR_CHECKED = loadIcon(IMAGES_FOLDER + FILE_ICON_CALENDAR_CHECKED);
            ICON_CALENDAR_UNCHECKED = loadIcon(IMAGES_FOLDER + FILE_ICON_CALENDAR_UNCHECKED);
            ICON_CHECK_CURSOR = loadIcon(IMAGES_FOLDER + FILE_ICON_CHECK_CURSOR);
            ACT_NEXT_UNREAD = loadIcon(IMAGES_FOLDER + FILE_ACT_NEXT_UNREAD);
            ACT_PREV_UNREAD = loadIcon(IMAGES_FOLDER + FILE_ACT_PREV_UNREAD);
            ICON_ITEM_DRAFT = loadIcon(IMAGES_FOLDER + FILE_ICON_ITEM_DRAFT);
            ICON_UNSENT_ITEMS = loadIcon(IMAGES_FOLDER + FILE_ICON_UNSENT_ITEMS);
            ICON_EXCLAMATION = loadIcon(IMAGES_FOLDER + FILE_ICON_EXCLAMATION);
            ICON_CLOCK_CAL_ITEMS = loadIcon(IMAGES_FOLDER + FILE_ICON_CLOCK_CAL_ITEMS);
            // The literals equal the FILE_IMAGE_NAV_BAR_* constants declared above; a renamed file
            // must be updated both here and in the constant.
            ICON_NAV_BAR_BACKGROUND = loadIcon(IMAGES_FOLDER + "nav_bar_background.png");
            ICON_NAV_BAR_BUTTONS_DELIMITER = loadIcon(IMAGES_FOLDER + "nav_bar_buttons_delimiter.png");
            ICON_NAV_BAR_ROLLOVER_BACKGROUND = loadIcon(IMAGES_FOLDER + "nav_bar_rollover_background.png");
            ICON_NAV_BAR_ROLLOVER_LEFT_BORDER = loadIcon(IMAGES_FOLDER + "nav_bar_rollover_left_border.png");
            ICON_NAV_BAR_ROLLOVER_RIGHT_BORDER = loadIcon(IMAGES_FOLDER + "nav_bar_rollover_right_border.png");
            ICON_NAV_BAR_SELECTED_BACKGROUND = loadIcon(IMAGES_FOLDER + "nav_bar_selected_background.png");
            // The literal keeps the double underscore that the stored file name has.
            ICON_NAV_BAR_SELECTED_LEFT_BORDER = loadIcon(IMAGES_FOLDER + "nav_bar_selected__left_border.png");
            ICON_NAV_BAR_SELECTED_RIGHT_BORDER = loadIcon(IMAGES_FOLDER + "nav_bar_selected_right_border.png");
            SXW_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_SXW_DOCUMENT);
            STW_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_STW_DOCUMENT);
            SXC_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_SXC_DOCUMENT);
            STC_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_STC_DOCUMENT);
            SXI_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_SXI_DOCUMENT);
            STI_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_STI_DOCUMENT);
            SXD_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_SXD_DOCUMENT);
            STD_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_STD_DOCUMENT);
            SXG_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_SXG_DOCUMENT);
            SXM_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_SXM_DOCUMENT);
            SXW_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_SXW_DOCUMENT_SMALL);
            STW_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_STW_DOCUMENT_SMALL);
            SXC_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_SXC_DOCUMENT_SMALL);
            STC_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_STC_DOCUMENT_SMALL);
            SXI_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_SXI_DOCUMENT_SMALL);
            STI_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_STI_DOCUMENT_SMALL);
            SXD_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_SXD_DOCUMENT_SMALL);
            STD_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_STD_DOCUMENT_SMALL);
            SXG_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_SXG_DOCUMENT_SMALL);
            SXM_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_SXM_DOCUMENT_SMALL);
            PPT_DOCUMENT = loadIcon(IMAGES_FOLDER + FILE_PPT_DOCUMENT);
            PPT_DOCUMENT_SMALL = loadIcon(IMAGES_FOLDER + FILE_PPT_DOCUMENT_SMALL);
            ATTACHMENT_NOT_DOWNLOADED = loadIcon(IMAGES_FOLDER + FILE_ATTACHMENT_NOT_DOWNLOADED);
            ATTACHMENT_QUEUED_FOR_DOWNLOAD = loadIcon(IMAGES_FOLDER + FILE_ATTACHMENT_QUEUED_FOR_DOWNLOAD);
            ATTACHMENT_NOT_DOWNLOADED_SMALL = loadIcon(IMAGES_FOLDER + FILE_ATTACHMENT_NOT_DOWNLOADED_SMALL);
            ATTACHMENT_QUEUED_FOR_DOWNLOAD_SMALL = loadIcon(IMAGES_FOLDER + FILE_ATTACHMENT_QUEUED_FOR_DOWNLOAD_SMALL);
            IMAGE_NOTE_POINT = loadIcon(IMAGES_FOLDER + FILE_IMAGE_NOTE_POINT);
            // Literal equal to FILE_JADE_LIQUID_LOGO.
            JADE_LIQUID_LOGO = loadIcon(IMAGES_FOLDER + "JadeLiquid_logo.png");
        } catch (Exception e) {
            // log4j's error(Object) logs only the exception's text with no stack trace. The debug
            // call passes the exception as the throwable as well, so the full trace appears only
            // when debug logging is on.
            logger.error(e);
            logger.debug(e, e);
        }
    }

    /**
     * Builds the fallback folder by appending "images" and the platform separator to the class
     * directory from Utils.getClassDirectory. The result is the string sum, so that directory
     * string needs its own trailing separator: "/opt/app/classes/" gives
     * "/opt/app/classes/images/". The trailing separator added here lets callers put a bare file
     * name right after the result.
     */
    public static String getImagePath() {
        StringBuffer imagePath = new StringBuffer(Utils.getClassDirectory(ImageResources.class));
        imagePath.append("images");
        imagePath.append(System.getProperty("file.separator"));
        return imagePath.toString();
    }

    /**
     * Loads icon from given file.
     * 
     * @param image
     *            String contains name of image to loading.
     * @return Loaded ImageIcon object, or null if the image is not found.
     */
    public static ImageIcon loadIcon(String image) throws IOException {
        // A null result means neither a class-path resource nor a regular file had this name. That
        // becomes a null icon rather than an exception, so a missing image only leaves its field
        // empty.
        byte[] stream = loadImageStream(image);
        if (stream == null) {
            return null;
        }

        // The ImageIcon constructor decodes the bytes and waits for the image to load. Bytes that
        // cannot be decoded still produce an ImageIcon object and not null, so a non-null result
        // does not prove the image was valid.
        ImageIcon updContactIcon = new ImageIcon(stream);
        updContactIcon.getImage();
        return updContactIcon;
    }

    /**
     * Reads a class-path resource fully into memory. The name is resolved relative to this class's
     * package unless it starts with '/'. If no such resource exists, the name is read as a file
     * path instead. Returns null when neither exists. An IOException
     * raised while reading is passed up to the caller; in the static block it ends the whole load.
     */
    public static byte[] loadImageStream(String fileName) throws IOException {
        // A name without a leading '/' is looked up inside this class's package. An absolute file
        // path set by getImagePath usually matches no resource here, so it reaches the file
        // fallback.
        InputStream imageIs = ImageResources.class.getResourceAsStream(fileName);
        if (imageIs == null) {
            // A relative name is resolved against the process working directory. For the first
            // prefix, "images/x.png" therefore means the images folder under the directory the
            // client was started from.
            File imageFile = new File(fileName);
            // isFile is false both for a missing path and for a directory, and either case returns
            // null instead of failing when the stream is opened.
            if (!imageFile.isFile()) {
                return null;
            }
            imageIs = new FileInputStream(imageFile);
        }
        byte[] buffer;
        try {
            // The bytes returned by the shared StreamHandler become the result. The finally clause
            // closes the stream whether reading succeeds or throws, and an exception from reading
            // still passes to the caller after the close.
            buffer = streamHandler.getStreamData(imageIs);
        } finally {
            imageIs.close();
        }
        return buffer;
    }
}
