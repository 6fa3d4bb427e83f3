/*
 * Holds string keys as public static final constants: identifiers for frames and dialogs, and
 * names of per-window settings such as geometry, splitter positions, pane and toolbar visibility,
 * calendar views and spell-check switches. The class has no state and no methods. Each constant is
 * a compile-time String, so classes that reference one get the value copied in when they are
 * compiled; changing a value therefore needs those classes rebuilt to take effect.
 */
package com.novell.gw.jclient.application.options;

/**
 * Constants only; nothing here keeps state, and no two constants share a value.
 */
public class OptionsConstants {
	// Main Window
    public static final String MAIN_FRAME = "MAIN_FRAME";
    /**
     * Frame identifiers follow one pattern: each value equals its constant name.
     */
    public static final String ADDRESS_BOOK_FRAME = "ADDRESS_BOOK_FRAME";

    // Mail
    public static final String  COMPOSE_MAIL_FRAME  = "COMPOSE_MAIL_FRAME";
    public static final String  OPEN_MAIL_FRAME = "OPEN_MAIL_FRAME";
    public static final String POST_MAIL_FRAME = "POST_MAIL_FRAME";
    
    // Appointment
    public static final String  COMPOSE_APPOINTMENT_FRAME = "COMPOSE_APPOINTMENT_FRAME";
    public static final String  OPEN_APPOINTMENT_FRAME = "OPEN_APPOINTMENT_FRAME";
    public static final String  POST_APPOINTMENT_FRAME = "POST_APPOINTMENT_FRAME";
    
    // Task
    public static final String  COMPOSE_TASK_FRAME = "COMPOSE_TASK_FRAME";
    public static final String  OPEN_TASK_FRAME = "OPEN_TASK_FRAME";
    public static final String  POST_TASK_FRAME = "POST_TASK_FRAME";
            
    // Reminder note
    public static final String  COMPOSE_REMINDER_NOTE_FRAME = "COMPOSE_REMINDER_NOTE_FRAME";
    public static final String  OPEN_REMINDER_NOTE_FRAME = "OPEN_REMINDER_NOTE_FRAME";
    public static final String  POST_REMINDER_NOTE_FRAME = "POST_REMINDER_NOTE_FRAME";

    // Phone
    public static final String  COMPOSE_PHONE_FRAME = "COMPOSE_PHONE_FRAME";
    public static final String  OPEN_PHONE_FRAME = "OPEN_PHONE_FRAME";
    
    // Dialogs
    public static final String NEW_CONTACT_DIALOG = "NEW_CONTACT_DIALOG";
    public static final String NEW_RESOURCE_DIALOG = "NEW_RESOURCE_DIALOG";
    public static final String NEW_ORGANIZATION_DIALOG = "NEW_ORGANIZATION_DIALOG";
    public static final String NEW_GROUP_DIALOG = "NEW_GROUP_DIALOG";
    
    //Calendar Hosted Frame
    public final static String CALENDAR_FRAME = "CALENDAR_FRAME";

   	/**
   	 * These two values join their words without underscores, so anything matching them must use
   	 * this exact spelling.
   	 */
   	public static final String SYNCFRAME = "SYNCFRAME";
   	public static final String SERVERSEARCHFRAME = "SERVERSEARCHFRAME";
 
	/**
	 * Window geometry keys carry no window prefix; height, width and X and Y position sit beside a
	 * CENTERED flag.
	 */
	public static final String WIN_HEIGHT = "WIN_HEIGHT";
    public static final String WIN_WIDTH = "WIN_WIDTH";
	public static final String WIN_X = "WIN_X";
    public static final String WIN_Y = "WIN_Y";
    public static final String CENTERED = "CENTERED";

    // folder list options
    public static final String FOLDERLIST_VISIBLE = "FOLDERLIST_VISIBLE";
    public static final String FOLDERLIST_VIEWTYPE ="FOLDERLIST_VIEWTYPE";
    public static final String FOLDERLIST_SPLITPOS ="FOLDERLIST_SPLITPOS";
    public static final String FOLDERLIST_SELECTEDID ="FOLDERLIST_SELECTEDID";
    public static final String FOLDERLIST_EXPANDEDIDS ="FOLDERLIST_EXPANDEDIDS";
    
    // quick viewer options
    public static final String QUICKVIEWER_VISIBLE = "QUICKVIEWER_VISIBLE";
    public static final String QUICKVIEWER_SPLITPOS = "QUICKVIEWER_SPLITPOS";
    // toolbars
    public static final String ITEM_CONTEXT_TOOLBAR_VISIBLE = "ITEM_CONTEXT_TOOLBAR_VISIBLE";
    public static final String FOLDER_CONTEXT_TOOLBAR_VISIBLE = "FOLDER_CONTEXT_TOOLBAR_VISIBLE";
    // attach list options
    public static final String ATTACHLIST_VISIBLE="ATTACHLIST_VISIBLE";
    public static final String ATTACHLIST_VIEWTYPE="ATTACHLIST_VIEWTYPE";
    /**
     * The value is "ATTACHLIST_SPLITPOS", not the constant name, so anything keyed by the string
     * sees the shorter form.
     */
    public static final String ATTACHLIST_SPLITPOS_MAIL="ATTACHLIST_SPLITPOS";
    public static final String ATTACHLIST_SPLITPOS_QW="ATTACHLIST_SPLITPOS_QW";
    public static final String ATTACHLIST_SPLITPOS_OPEN="ATTACHLIST_SPLITPOS_OPEN";
    public static final String ATTACHLIST_SHOWSYSTEM="ATTACHLIST_SHOWSYSTEM";
    
    public static final String ADDRESS_BOOK_SPLITPOS = "ADDRESS_BOOK_SPLITPOS";
    
    public static final String FOLDERS_TREE_EXPANDED_NODES = "FOLDERS_TREE_EXPANDED_NODES";
    
    // CALENDAR
    public final static String CALENDAR = "CALENDAR";
    public final static String CALENDAR_DAILY = "CALENDAR_DAILY";
    public final static String CALENDAR_WEEKLY = "CALENDAR_WEEKLY";
    public final static String CALENDAR_MONTHLY = "CALENDAR_MONTHLY";
    public final static String CALENDAR_YEARLY = "CALENDAR_YEARLY";
    public final static String SHOW_APPOINTMENTS = "SHOW_APPOINTMENTS";
    public static final String SHOW_TASKS = "SHOW_TASKS";
    public static final String SHOW_NOTES = "SHOW_NOTES";
    
    
     public static final String CALENDAR_DAILY_APPOINTMENTS_SPLITPOS = "CALENDAR_DAILY_APPOINTMENTS_SPLITPOS";
     public static final String CALENDAR_DAILY_TASKNOTES_SPLITPOS = "CALENDAR_DAILY_TASKNOTES_SPLITPOS";
     
     public static final String CALENDAR_WEEKLY_APPOINTMENTS_SPLITPOS = "CALENDAR_WEEKLY_APPOINTMENTS_SPLITPOS";
     public static final String CALENDAR_WEEKLY_TASKNOTES_SPLITPOS = "CALENDAR_WEEKLY_TASKNOTES_SPLITPOS";
    
    /**
     * Both spell-check values say CHECKER where the constant names say CHECK; comparisons see the
     * string values.
     */
    public final static String SPELL_CHECK_BEFORE_SEND = "SPELL_CHECKER_BEFORE_SEND";
    public final static String SPELL_CHECK_AS_YOU_TYPE = "SPELL_CHECKER_AS_YOU_TYPE";
    
    /**
     * Attachment splitter positions for each editable item kind, kept apart from the mail, quick
     * viewer and open variants above.
     */
    public static final String ATTACHLIST_SPLITPOS_APPOINTMENT_EDIT = "ATTACHLIST_SPLITPOS_APPOINTMENT_EDIT";
    public static final String ATTACHLIST_SPLITPOS_DISCNOTE_EDIT = "ATTACHLIST_SPLITPOS_DISCNOTE_EDIT";
    public static final String ATTACHLIST_SPLITPOS_MAIL_EDIT = "ATTACHLIST_SPLITPOS_MAIL_EDIT";
    public static final String ATTACHLIST_SPLITPOS_PHONE_EDIT = "ATTACHLIST_SPLITPOS_PHONE_EDIT";
    public static final String ATTACHLIST_SPLITPOS_REMNOTE_EDIT = "ATTACHLIST_SPLITPOS_REMNOTE_EDIT";
    public static final String ATTACHLIST_SPLITPOS_TASK_EDIT = "ATTACHLIST_SPLITPOS_TASK_EDIT";
    //Hidden Files
    public static final String SHOW_HIDDEN_FILES = "SHOW_HIDDEN_FILES";
    
    public static final String PRINT_HEADER = "PRINT_HEADER";
    
    // Toolbar visibility for each editable item type
    public static final String MAIN_TOOLBAR_VISIBLE = "MAIN_TOOLBAR_VISIBLE";
    public static final String MAIL_ITEM_TOOLBAR_VISIBLE = "MAIL_ITEM_TOOLBAR_VISIBLE";
    public static final String APPOINTMENT_ITEM_TOOLBAR_VISIBLE = "APPOINTMENT_ITEM_TOOLBAR_VISIBLE";
    public static final String TASK_ITEM_TOOLBAR_VISIBLE = "TASK_ITEM_TOOLBAR_VISIBLE";
    public static final String REMINDER_NOTE_ITEM_TOOLBAR_VISIBLE = "REMINDER_NOTE_ITEM_TOOLBAR_VISIBLE";
    public static final String PHONE_ITEM_TOOLBAR_VISIBLE = "PHONE_ITEM_TOOLBAR_VISIBLE";
    // used for posted items
    public static final String POSTED_MAIL_ITEM_TOOLBAR_VISIBLE = "POSTED_MAIL_ITEM_TOOLBAR_VISIBLE";
    public static final String POSTED_APPOINTMENT_ITEM_TOOLBAR_VISIBLE = "POSTED_APPOINTMENT_ITEM_TOOLBAR_VISIBLE";
    public static final String POSTED_TASK_ITEM_TOOLBAR_VISIBLE = "POSTED_TASK_ITEM_TOOLBAR_VISIBLE";
    public static final String POSTED_REMINDER_NOTE_ITEM_TOOLBAR_VISIBLE = "POSTED_REMINDER_NOTE_ITEM_TOOLBAR_VISIBLE";
    public static final String POSTED_PHONE_ITEM_TOOLBAR_VISIBLE = "POSTED_PHONE_ITEM_TOOLBAR_VISIBLE";
    
    // Calendar Hosted Frame
    public static final String FRAME_CALENDAR_TOOLBAR_VISIBLE = "FRAME_CALENDAR_TOOLBAR_VISIBLE";
    
    /**
     * Key name only; the port number itself is not held here.
     */
    public static final String RMI_REGISTRY_PORT = "RMI_REGISTRY_PORT";
    
}
