package com.novell.gw.jclient.application.actions;

/**
 * Action labels for QV/JC
 */
public interface Actions {
   
    /**
     * An action to copy to clipboard from an item. Plain text format.
     */
    public static final String ACTION_PLAIN_TEXT  = "Plain Text";

    /**
     * An action to copy to clipboard from an item. HTML text format.
     */
    public static final String ACTION_HTML_TEXT  = "HTML Text";

    /**
     * An action to cut to clipboard from an item.
     */
    public static final String ACTION_CUT  = "Cut";

    /**
     * An action to copy to clipboard from an item.
     */
    public static final String ACTION_COPY  = "Copy";

    /**
     * An action to paste from clipboard
     */
    public static final String ACTION_PASTE  = "Paste";
    
    /**
     * An action to select all text in a component
     */
    public static final String ACTION_SELECT_ALL = "Select All";
    
    /**
     * Print Address Book
     */
    public static final String ACTION_PRINT_ADDRESSBOOK = "Print Address Book";

    /**
     * Print Address Book without confirmation
     */
    public static final String ACTION_PRINT_ADDRESSBOOK_NO_CONFIRMATION = "Print Address Book without confirmation";

    /**
     * Print Calendar
     */
    public static final String ACTION_PRINT_CALENDAR = "Print Calendar";

    /**
     * Print Calendar without confirmation
     */
    public static final String ACTION_PRINT_CALENDAR_NO_CONFIRMATION = "Print Calendar without confirmation";

    
    /**
     * Print current selected item
     */
    public static final String ACTION_PRINT = "Print";
    
    /**
     * Menu option for printing the Composed Item.
     */
    public static final String ACTION_PRINT_COMPOSED_ITEM = "Print Composed Item";

    /**
     * An action for immediate item print without preview
     */
    public static final String ACTION_PRINT_NO_CONFIRMATION = "Print without confirmation";
    
    /**
     * An action for printing the input form. Presents a dialog with options to print this.
     */
    public static final String ACTION_PRINT_FORM = "Print prepared form";
    
    /**
     * Item properties
     */
    public static final String ACTION_ITEM_PROPERTIES  = "AbstractGWItem Properties";
    
    /**
     * Rules and Alerts
     */
    public static final String ACTION_RULES  = "Rules";

    /**
     * An action to view the folder's properties.
     */
    public static final String ACTION_FOLDER_PROPERTIES  = "Folder Properties";

    /**
     * Action for managing folder sharing.
     */
    public static final String ACTION_FOLDER_SHARING = "Folder Sharing";

    /**
     * Computes a difference between times
     */
    public static final String ACTION_TIMEDIFFERENCE = "Time Difference";

    /**
     * Computes a difference between dates
     */
    public static final String ACTION_DATEDIFFERENCE = "Date Difference";

    /**
     * An action to create a new mail message. 
     */
    public static final String ACTION_NEW_MAIL  = "New Mail";

    /**
     * An action to create a new appointment. 
     */
    public static final String ACTION_NEW_APPOINTMENT  = "New Appointment";

    /**
     * An action to create a new all day event.
     */
    public static final String ACTION_NEW_ALL_DAY_EVENT  = "New All Day Event";

    /**
     * Create a new task 
     */
    public static final String ACTION_NEW_TASK  = "New Task";

    /**
     * An action to create a new reminder note. 
     */
    public static final String ACTION_NEW_REMINDERNOTE  = "New Reminder Note";

    /**
     * An action to create a new phone message 
     */
    public static final String ACTION_NEW_PHONEMESSAGE  = "New Phone Message";

    /**
     * Export user options
     */
    public static final String ACTION_EXPORT_USER_OPTIONS  = "Post User Options";

    /**
     * Import user options
     */
    public static final String ACTION_IMPORT_USER_OPTIONS  = "Restore User Options";


    /**
     * An action to show/hide attachment viewer 
     */
    public static final String ACTION_QUICKVIEWER = "QuickViewer";

    /**
     * An action to delegate a GWItem. 
     */
    public static final String ACTION_DELEGATE  = "Delegate";

    /**
     * An action to forward a GWItem. 
     */
    public static final String ACTION_FORWARD  = "Forward";

    /**
     * An action to forward as attachment an item. 
     */
    public static final String ACTION_FORWARD_AS_ATTACHMENT  = "Forward as Attachment";

    /**
     * Reply action label. 
     */
    public static final String ACTION_REPLY  = "Reply";

    /**
     * Accept action label. 
     */
    public static final String ACTION_ACCEPT  = "Accept";

    /**
     * Accept tentative  action label. 
     */
    public static final String ACTION_ACCEPT_WITH_OPTIONS  = "Accept With Options";
    
    /*
     * Complete action label.
     */
    public static final String ACTION_COMPLETE  = "Complete";

    /**
     * Decline action label. 
     */
    public static final String ACTION_DECLINE  = "Decline";

    /**
     * Decline tentative action label. 
     */
    public static final String ACTION_DECLINE_WITH_OPTIONS  = "Decline With Options";

    /**
     * Action used in daily schedule 
     */
    public static final String ACTION_GO_TO_TODAY  = "Go Today";

    /**
     * Check other user availability.
     */
    public static final String ACTION_BUSYSEARCH_COMPOSE  = "Busy Search Compose";
    
    /**
     * Check other user availability.
     */
    public static final String ACTION_BUSYSEARCH  = "Busy Search";
    
    /**
     * Show helptopics page.
     */
    public static final String ACTION_HELPTOPICS  = "Help Topics";
    
    /**
     * User guide.
     */
    public static final String ACTION_USER_GUIDE  = "User Guide";

    /**
     * Home page. 
     */
    public static final String ACTION_HOMEPAGE  = "Home Page";

    
    /**
     * User tip of the day. 
     */
    public static final String ACTION_TIP  = "Tip of the Day";

    /**
     * Cool Solutions Web Community. 
     */
    public static final String ACTION_COOL_SOLUTIONS_WEB_COMUNITY  = "Cool Solutions Web Community";

    /**
     * About
     */
    public static final String ACTION_ABOUT  = "About";
    
    /**
     * Exit action.
     */
    public static final String ACTION_EXIT  = "Exit";
    
    /**
     * Refresh folder contents label.
     */
    public static final String ACTION_REFRESH  = "Refresh";
    
    /**
     * New document label.
     */
    public static final String ACTION_NEW_DOCUMENT  = "New Document";

    /**
     * New document version label.
     */
    public static final String ACTION_NEW_DOCUMENTVERSION  = "New Document Version";

    /**
     * New document reference label.
     */
    public static final String ACTION_NEW_DOCUMENTREFERENCE  = "New Document Reference";

    /**
     * New Folder action label 
     */
    public static final String ACTION_NEW_FOLDER  = "New Folder";
    
    /**
     * Delete Item action name 
     */
    public static final String ACTION_DELETE_ITEM  = "Delete Item";

    /**
     * Delete and Empty Item action name 
     */
    public static final String ACTION_DELETE_AND_EMPTY_ITEM  = "Delete and Empty Item";

    /**
     * Empty item action name 
     */
    public static final String ACTION_EMPTY_ITEM  = "Empty Item";

    /**
     * Undelete Item action name 
     */
    public static final String ACTION_UNDELETE_ITEM  = "Undelete Item";

    /**
     * Delete Folder action name 
     */
    public static final String ACTION_DELETE_FOLDER  = "Delete Folder";

    /**
     * Empty the trash
     */
    public static final String ACTION_EMPTY_TRASH  = "Empty Trash";
    


    /**
     * Open selected item action name 
     */
    public static final String ACTION_OPEN_ITEM  = "Open Item";

    /**
     * Switch to calendar view / mode
     */
    public static final String ACTION_VIEW_CALENDAR  = "View Calendar";

    /**
     * Switch to daily schedule view / mode
     */
    public static final String ACTION_VIEW_DAILY_SCHEDULE  = "View Daily Shedule";

    /**
     * Switch to main window
     */
    public static final String ACTION_VIEW_MAIN_WINDOW  = "View Main Window";

    /**
     * Proxy
     */
    public static final String ACTION_PROXY  = "Proxy";

    /**
     * Cancels a multiwindow frame.
     */
    public static final String ACTION_CANCEL_FRAME  = "Cancel Frame";

    /**
     * Switch to Address Book
     */
    public static final String ACTION_VIEW_ADDRESS_BOOK  = "View Address Book";

    /**
     * save as address book
     */
    public static final String ACTION_SAVE_BOOK_AS = "Save as book";

    /**
     * share address book
     */
    public static final String ACTION_SHARE_ADDRESS_BOOK = "Share address book";

    /**
     * switch to address selector
     */
    public static final String ACTION_VIEW_ADDRESS_SELECTOR  = "View Addresses";

    /**
     * Schedule 'Send' for current GWItem
     */
    public static final String ACTION_SEND_ITEM  = "Send";

    /**
     * Attach a file.
     */
    public static final String ACTION_ATTACH_FILE = "Attach File";

    /**
     * Saving attachment from an item.
     */
    public static final String ACTION_ATTACHMENT_SAVE = "Save Attachment";

    /**
     * Action used in MailItem QV. It's labeled Save. 
     */
    public static final String ACTION_SAVE_GWITEM  = "Save AbstractGWItem";

    /**
     * Action for opening contact details dialog
     */
    public static final String ACTION_EDIT_DIRECTORY_ENTRY = "Edit Directory Entry";

    /**
     * Action used to display extended properties of an Directory holder.
     */
    public static final String ACTION_VIEW_CONTACT_DETAILS = "Directory Entry Details";

    /**
     * Move To Recipients List action name 
     */
    public static final String ACTION_MOVE_TO_RECIPIENTS_LIST  = "Move To Recipients List";

    /**
     * New contact action name 
     */
    public static final String ACTION_NEW_CONTACT  = "New Contact";

    /**
     * New resource action name 
     */
    public static final String ACTION_NEW_RESOURCE  = "New Resource";

  /**
     * New group action name 
     */
    public static final String ACTION_NEW_GROUP  = "New Group";

  /**
     * New organization action name 
     */
    public static final String ACTION_NEW_ORGANIZATION  = "New Organization";



    /**
     * Expands a group for direct membership.
     */
    public static final String ACTION_EXPAND_GROUP = "Expand Group";

    /**
     * Move To Recipients List action name 
     */
    public static final String ACTION_MOVE_TO_RECIPIENTS_LIST_TO  = "Move To Recipients List to";

    /**
     * Move To Recipients List action name 
     */
    public static final String ACTION_MOVE_TO_RECIPIENTS_LIST_CC  = "Move To Recipients List cc";

    /**
     * Move To Recipients List action name 
     */
    public static final String ACTION_MOVE_TO_RECIPIENTS_LIST_BC  = "Move To Recipients List bc";

    /**
     * Remove from Recipients List action name 
     */
    public static final String ACTION_REMOVE_ENTRY_FROM_RECIPIENTS_LIST  = "Remove from Recipients List";
    
    /**
     * Refresh the directory
     */
    public static final String ACTION_REFRESH_DIRECTORY = "Refresh Directory";

    /**
     * Add a new contact to An Address book.
     */
    public static final String ACTION_CREATE_CONTACT = "Add Directory Entry";

    /**
     * Copy contact to a new address book.
     */
    public static final String ACTION_COPY_CONTACTS = "Copy Directory Entry";

    /**
     *  Remove a contact
     */
    public static final String ACTION_DELETE_CONTACT = "Remove Directory Entry";

    /**
     * Save a group.
     */
    public static final String ACTION_SAVE_GROUP = "Save group";

    /**
     * Create an address book - actually a folder or save as book.
     */
    public static final String ACTION_CREATE_DIRECTORY = "Create Directory";

    /**
     * Remove an address book
     */
    public static final String ACTION_DELETE_DIRECTORIES = "Delete Directories";

    /**
     * Remove an address book
     */
    public static final String ACTION_DELETE_DIRECTORY = "Delete Directory";

    /**
     * Show options window.
     */
    public static final String ACTION_OPTIONS = "Options";

    /**
     * Open an attachment. Depending on the attachment type
     * either viewer either a registered application will be used.
     */
    public static final String ACTION_ATTACHMENT_OPEN = "Open Attachment";
    
    /**
     * An action name for changing an item.
     */
    public static final String ACTION_CHANGE_ITEM_TO = "Change Item To";

    /**
     * Performs the Find (Search) Action
     */
    public static final String ACTION_FIND = "Search";
    
    /**
     * Mark item as private.
     */
    public static final String ACTION_MARK_PRIVATE = "Mark Private";
    
    /**
     * Mark item as read later
     */
    public static final String ACTION_MARK_READ_LATER = "Read Later";
    
    /**
     * Mark item as read/unread.
     */
    public static final String ACTION_MARK_READ = "Mark Read";
    
    /**
     * Resend an already sent message 
     */
    public static final String ACTION_RESEND = "Resend";
    
    /**
     * Values in this interface are compile-time constants and get copied into each class that
     * reads them, so a changed value only takes effect in classes compiled again afterwards.
     */
    public static final String ACTION_PREV_ITEM = "Open Previous";
    /**
     * Pairs with ACTION_PREV_ITEM; the two values differ only in the second word, and both stay
     * distinct from the unread-item keys further down, whose values start with "Select".
     */
    public static final String ACTION_NEXT_ITEM = "Open Next";

    
    /**
     * Activate/Deactivate QueryFolders action
     */
    public static final String ACTION_START_QUERY_FOLDER = "start query folder";
    /**
     * Shares the comment above with ACTION_START_QUERY_FOLDER; the two values differ only in the
     * first word and are all lower case, unlike most labels here.
     */
    public static final String ACTION_STOP_QUERY_FOLDER = "stop query folder";
    
    /**
     * Filter items is current folder
     */
    public static final String ACTION_CONTEXT_ITEM_FILTER =  "context item filter";
    
    /**
     * Filter items is current folder by create item label
     */
    public static final String ACTION_CREATE_GWITEM_FILTER =  "create items filter";
    /**
     * Filter items is current folder by received items label
     */
    public static final String ACTION_RECEIVED_ITEMS_FILTER =  "received items filter";
    /**
     * Filter items is current folder by sent items label
     */
    public static final String ACTION_SENT_ITEMS_FILTER =  "sent items filter";
    /**
     * Filter items is current folder by posted items label
     */
    public static final String ACTION_POSTED_ITEMS_FILTER =  "posted items filter";

    /**
     * Cancel filter items is current folder
     */
    public static final String ACTION_CLEAR_FILTER =  "clear filter";
    
    /**
     * Close a visible frame.
     */
    public static final String ACTION_CLOSE_FRAME = "Close Frame";
    
    /**
     * None of the four checklist keys has "checklist" in its value; only the last word tells
     * bottom, top, up and down apart, so each must keep its own last word.
     */
    public static final String ACTION_MOVE_CHECKLIST_ITEMS_BOTTOM = "move item bottom";
    public static final String ACTION_MOVE_CHECKLIST_ITEMS_TOP = "move item top";
    public static final String ACTION_MOVE_CHECKLIST_ITEMS_UP = "move item up";
    public static final String ACTION_MOVE_CHECKLIST_ITEMS_DOWN = "move item down";

    /**
     * This value is all capitals, so it never equals "Refresh" or "Refresh Directory", which are
     * separate keys.
     */
    public static final String ACTION_REFRESH_ADDRESS_BOOK = "REFRESH ADDRESS BOOK";

    /**
     * Header keys come in two sets of four, plain and "emb"; each emb value is the plain one with
     * "emb" put after the first word, e.g. "change header color" and "change emb header color".
     */
    public static final String ACTION_CHANGE_HEADER_COLOR = "change header color";

    public static final String ACTION_CHANGE_HEADER_TEXT_COLOR = "change header text color";

    public static final String ACTION_CHANGE_HEADER_FONT_SIZE = "change header font size";

    /**
     * Refer to this key through the constant: its text is "reseet header to default" letter for
     * letter, and the emb reset key below begins with the same word.
     */
    public static final String ACTION_RESET_HEADER_TO_DEFAULT = "reseet header to default";

    public static final String ACTION_CHANGE_EMB_HEADER_COLOR = "change emb header color";

    public static final String ACTION_CHANGE_EMB_HEADER_TEXT_COLOR = "change emb header text color";

    public static final String ACTION_CHANGE_EMB_HEADER_FONT_SIZE = "change emb header font size";

    public static final String ACTION_RESET_EMB_HEADER_TO_DEFAULT = "reseet emb header to default";

    /**
     * Messenger contacts list.
     */
    public static final String ACTION_MESSENGER_CONTACT_LIST = "Contact List";

    /**
     * Messenger preferences.
     */
    public static final String ACTION_MESSENGER_PREFERENCES = "Properties";

    /**
     * Align colons.
     */
    public static final String ACTION_ALIGN_COLONS = "Align Colons";

    /**
     * The light folder keys further down have other values, so "Rename Folder" and the light
     * rename key never match each other.
     */
    public static final String ACTION_RENAME_FOLDER = "Rename Folder";

    /**
     * The value does not repeat the constant's name, so search for the constant rather than the
     * text to find where it is used.
     */
    public static final String ACTION_SWITCH_QV_TOOLBAR = "QuickView Toolbar";

    /**
     * Same here: "Long Folder List" shares no word with the constant's name.
     */
    public static final String ACTION_SWITCH_QV_FULLSIZE = "Long Folder List";

    public static final String ACTION_SWITCH_FOLDER_CONTEXT_TOOLBAR = "Folder Context Toolbar";

    /**
     * Single-word values like this one and "Online" below are the likeliest to coincide with a
     * label added later, so check new values against them.
     */
    public static final String ACTION_SWITCH_CACHING = "Caching";
    
    public static final String ACTION_SWITCH_ONLINE = "Online";
    
    /**
     * The archive keys are four separate values; "Show Archive Store" and "Show User Store" differ
     * only in the middle word.
     */
    public static final String ACTION_MOVE_TO_ARCHIVE = "Move to Archive";
    
    public static final String ACTION_SWITCH_ARCHIVE_STORAGE = "Show Archive Store";

    public static final String ACTION_SHOW_USER_STORE = "Show User Store";

    public static final String ACTION_OPEN_ARCHIVE = "Open Archive";
    
    /**
     * This value and ACTION_AUTO_SEND_RETRIVE spell the last word differently, so neither can be
     * built from the other by adding or removing "Auto ".
     */
    public static final String ACTION_SEND_RETRIVE = "Send/Retrive";
    /**
     * Most posted values start with "Posted" where the plain keys start with "New", but
     * ACTION_NEW_DISCUSSION_NOTE and ACTION_POST_ITEM do not follow that pattern.
     */
    public static final String ACTION_NEW_POSTED_MAIL = "Posted Mail";
    public static final String ACTION_NEW_DISCUSSION_NOTE = "New Discussion Note";
    public static final String ACTION_POST_ITEM = "Post";
    public static final String ACTION_NEW_POSTED_APPOINTMENT = "Posted Appointment";
    public static final String ACTION_NEW_POSTED_ALL_DAY_EVENT = "Posted All Day Event";
    public static final String ACTION_NEW_POSTED_TASK = "Posted Task";
    public static final String ACTION_NEW_POSTED_REMINDERNOTE = "Posted Reminder Note";
    
    /**
     * "Retract and Delete" is its own value, not a combination of ACTION_RETRACT and
     * ACTION_DELETE_SENT_ITEM.
     */
    public static final String ACTION_DELETE_SENT_ITEM = "Delete Sent Item";
    public static final String ACTION_RETRACT = "Retract";
    public static final String ACTION_RETRACT_AND_DELETE = "Retract and Delete";
    
    /**
     * These four are separate from ACTION_REPLY ("Reply"); the value of
     * ACTION_REPLY_TO_ALL_WITH_MESSAGE begins "Replay", so it shares no prefix with the other
     * three.
     */
    public static final String ACTION_REPLY_TO_SENDER = "Reply to Sender";
    public static final String ACTION_REPLY_TO_SENDER_WITH_MESSAGE = "Reply to Sender with Message";
    public static final String ACTION_REPLY_TO_ALL = "Reply to All";
    public static final String ACTION_REPLY_TO_ALL_WITH_MESSAGE = "Replay to All with Message";
    
    public static final String ACTION_SHOW_STATUS_WINDOW = "Show Status Window";
    public static final String ACTION_ACCOUNT_OPTIONS = "Account Options";
    public static final String ACTION_AUTO_SEND_RETRIVE = "Auto Send/Retrieve";

    public static final String ACTION_SWITCH_ATTACHMENT_WINDOW = "Attachment Window";
    
    /**
     * The five address book filter values share the prefix "AB Filter "; the last word is either
     * Off or one entry type.
     */
    public static final String ACTION_AB_FILTER_OFF = "AB Filter Off";
    public static final String ACTION_AB_FILTER_GROUP = "AB Filter Group";
    public static final String ACTION_AB_FILTER_ORGANIZATION = "AB Filter Organization";
    public static final String ACTION_AB_FILTER_RESOURCE = "AB Filter Resource";
    public static final String ACTION_AB_FILTER_USER = "AB Filter User";

    public static final String ACTION_NEXT_UNREAD_ITEM = "Select Next Unread Item";
    public static final String ACTION_PREV_UNREAD_ITEM = "Select Prev Unread Item";

    public static final String ACTION_HIDE_SYSTEM_ATTACHMENTS = "Hide System Attachments";
    
    public static final String ACTION_SAVE_DRAFT = "Save Draft";

    public static final String ACTION_NCC_SEARCH_ORDER = "NCC search Order";

    /**
     * The two junk values here are title case, while the popup key below is lower case.
     */
    public static final String ACTION_JUNK_MAIL_HANDLING = "Junk Mail Handling";
    public static final String ACTION_EMPTY_JUNK_FOLDER = "Empty Junk Folder";
    public static final String ACTION_SHOW_CONDITION_POPUP = "show condition popup";
    
    /**
     * Each "(light)" value differs from its plain counterpart, e.g. "New Folder" and "New Folder
     * (light)"; some also change the words, like "Share Folder (light)" against "Folder Sharing".
     */
    public static final String ACTION_NEW_FOLDER_LIGHT = "New Folder (light)";
    /**
     * The suffix here is spelled "(lihgt)", so a value built by appending "(light)" to "Rename
     * Folder" would not match it.
     */
    public static final String ACTION_RENAME_FOLDER_LIGHT = "Rename Folder (lihgt)";
    public static final String ACTION_DELETE_FOLDER_LIGHT = "Delete Folder (light)";
    public static final String ACTION_EMPTY_TRASH_LIGHT = "Empty Trash Folder (light)";
    public static final String ACTION_FOLDER_SHARING_LIGHT = "Share Folder (light)";
    public static final String ACTION_FOLDER_PROPERTIES_LIGHT = "Folder Properties (light)";

    public static final String ACTION_SPELL_CHECKER = "Spell Checker";
    
    /**
     * Rule action values share the prefix "Rule " with a capital R; ACTION_RULE_ARCHIVE further
     * down is "rule action archive", so a test for the "Rule " prefix misses it.
     */
    public static final String ACTION_RULE_SEND_MAIL = "Rule send mail";
    public static final String ACTION_RULE_DELEGATE = "Rule delegate";
    public static final String ACTION_RULE_FORWARD = "Rule forward";
    public static final String ACTION_RULE_REPLY = "Rule reply";
    public static final String ACTION_RULE_ACCEPT = "Rule accept";
    public static final String ACTION_RULE_DECLINE = "Rule decline";
    public static final String ACTION_RULE_EMPTY_ITEM = "Rule empty item";
    public static final String ACTION_RULE_MOVE_TO_FOLDER = "Rule move to folder";
    public static final String ACTION_RULE_LINK_TO_FOLDER = "Rule link to folder";
    public static final String ACTION_RULE_MARK_AS_PRIVATE = "Rule mark as private";
    public static final String ACTION_RULE_MARK_AS_READ = "Rule mark as read";
    public static final String ACTION_RULE_MARK_AS_UNREAD = "Rule mark as unread";
    public static final String ACTION_RULE_STOP_RULE = "Rule stop";
    
    /**
     * The three sender values differ only in the first word: block, junk or trust.
     */
    public static final String ACTION_BLOCK_SENDER = "Block sender";
    public static final String ACTION_JUNK_SENDER = "Junk sender";
    public static final String ACTION_TRUST_SENDER = "Trust sender";
    
    /**
     * The value is a full sentence, unlike the short labels around it.
     */
    public static final String ACTION_ITEM_NOT_ELIGIBLE = "Item is not eligible for junk mail handling";

    public static final String ACTION_SORT_SUBFOLDERS = "Sort Subfolders";
    
    /**
     * Lower-case find keys, separate from ACTION_FIND, whose value is "Search".
     */
    public static final String ACTION_FIND_TEXT = "find text";
    public static final String ACTION_FIND_NEXT = "find next";
    public static final String ACTION_FIND_PREVIOUS = "find previous";
    
    public static final String ACTION_FONT = "font";
    
    /**
     * These values are camelCase with no spaces; ACTION_SELECT_ALL_ITEMS ("selectAllItems") is a
     * separate key from ACTION_SELECT_ALL ("Select All").
     */
    public static final String ACTION_ZOOM_IN = "zoomInText";
    public static final String ACTION_ZOOM_OUT = "zoomOutText";
    public static final String ACTION_ZOOM_RESET = "zoomResetText";
    public static final String ACTION_SELECT_ALL_ITEMS = "selectAllItems";

    public static final String ACTION_RENAME_ADDRESS_BOOK = "rename address book";
    
    /**
     * camelCase like the zoom keys, and distinct from ACTION_DELETE_ITEM ("Delete Item").
     */
    public static final String ACTION_DELETE_OPEN_ITEM = "deleteOpenItem";

    /**
     * Starts with lower-case "rule action", not the "Rule " prefix the other rule keys share.
     */
    public static final String ACTION_RULE_ARCHIVE = "rule action archive";

    public static final String ACTION_OPEN_EML_ITEM = "open eml item";

    /**
     * The three backup values are separate from one another and from the archive keys above.
     */
    public static final String ACTION_OPEN_BACKUP = "open backup";

    public static final String ACTION_BACKUP_MAILBOX = "backup mailbox";

    public static final String ACTION_SWITCH_BACKUP_STORAGE = "Switch Backup Store";

    /**
     * Restore action.
     */
    public static final String ACTION_RESTORE = "Restore";
    
    /**
     * The four show-as values share the prefix "Show Appointment As "; only the rest names the
     * status.
     */
    public static final String ACTION_SHOW_AS_BUSY = "Show Appointment As Busy";
    public static final String ACTION_SHOW_AS_FREE = "Show Appointment As Free";
    public static final String ACTION_SHOW_AS_OUT_OF_OFFICE = "Show Appointment As Out Of Office";
    public static final String ACTION_SHOW_AS_TENTATIVE = "Show Appointment As Tentative";
    public static final String ACTION_SET_DATE = "Set Date";
    
    public static final String ACTION_RECURING_DATE = "Recuring Date";
    /**
     * "All Day Event" is a separate key from ACTION_NEW_ALL_DAY_EVENT, whose value is "New All Day
     * Event".
     */
    public static final String ACTION_SET_ALL_DAY_EVENT = "All Day Event";

    /**
     * The two look values differ only in "new" and "classic"; the second is written over two lines
     * but is one string.
     */
    public static final String ACTION_CHANGE_TO_NEW_LOOK = "Change to new look";
    public static final String ACTION_CHANGE_TO_CLASSIC_LOOK =
     "Change to classic look";

    public static final String ACTION_EDIT_FOLDERS = "Edit Folders";
    public static final String ACTION_SWITCH_MAIN_TOOLBAR = "Main Toolbar";
    /**
     * All capitals like ACTION_REFRESH_ADDRESS_BOOK, so it equals neither "QuickView Toolbar" nor
     * any other toolbar key.
     */
    public static final String ACTION_TOOLBAR_QV = "TOOLBAR QV";

    /**
     * Separate from the checklist move keys, whose values never mention checklist.
     */
    public static final String ACTION_SHOW_IN_CHECKLIST = "Show in checklist";
}
