/*
 * Defines integer command codes as constants on an interface, so classes can use them by name or
 * by implementing the interface. The values rise in ascending order through the whole interface,
 * mostly in steps of ten, ending at 1380. Each value is distinct. That matters because two int
 * codes sharing a value could not be told apart by any comparison. A new code should take a value
 * no other constant holds; appending after the last one with the next step is the simplest way to
 * keep them distinct.
 */
package com.novell.gw.jclient.application.commands;

public interface Commands
{
    /**
     * Fields of an interface are implicitly public, static and final, so the written modifiers add
     * nothing. As compile-time int constants, these values are copied into every class that reads
     * them. Changing a value therefore takes effect only in classes recompiled against the new
     * one.
     */
    public static final int FOLDER_SELECTED = 10;
    public static final int GWITEM_SELECTED = 20;
    public static final int ATTACHMENT_FOCUSED = 30;
    public static final int FOLDER_DOUBLE_CLICKED = 40;
    public static final int ATTACHMENT_SELECTED = 50;
    public static final int OPEN_PARENT_MESSAGE = 60;

    /**
     * Blank lines group related codes, but nothing in the numbers marks a group boundary: 70
     * follows 60 with the same step of ten.
     */
    public static final int SELECTED_DATE_CHANGED = 70;
    public static final int CALENDAR_ITEMS_REFRESH = 80;
    public static final int WEEKLY_SIZE_CHANGED = 90;

    public static final int ADDRESS_BOOK_SEND_RECIPIENTS = 100;
    public static final int ADDRESS_BOOK_RECIPIENTS_SELECTED = 110;

    public static final int OPTIONS_SHOW_PAGE = 120;
    public static final int OPTIONS_OK = 130;
    public static final int OPTIONS_APPLY = 140;

    public static final int OPTIONS_VALUE_CHANGED = 150;

    public static final int OPTIONS_SAVED = 160;
    public static final int OPTIONS_PAGE_SELECTED = 170;

    public static final int OPTIONS_CLOSE = 180;

    public static final int CALENDAR_DATE_DOUBLE_CLICKED = 190;

    public static final int REFRESH_TREE = 200;

    public static final int OPTIONS_EXTENSIONS_ADD = 210;
    public static final int OPTIONS_EXTENSIONS_EDIT = 220;
    public static final int OPTIONS_EXTENSIONS_REMOVE = 230;

    public static final int ADDRESS_BOOK_SELECT_DIRECTORY_ITEMS = 240;
    public static final int RECIPIENTS_LIST_EMPTY = 250;
    public static final int RECIPIENTS_LIST_ENTRY_CHANGED = 260;
    public static final int ADDRESS_BOOK_NO_ITEM_SELECTED = 270;

    public static final int SHARED_LIST_TABLE_SELECT_ITEM = 280;
    public static final int PRINTING_FORM_CHANGED = 290;
    /**
     * 295 sits between 290 and 300, off the step of ten, which shows how a code can be slotted
     * between neighbours without renumbering the others.
     */
    public static final int PRINTING_FINISHED = 295;
    public static final int PRINTING_ITEM_CHANGED = 300;

    public static final int RULE_SELECTION_CHANGED = 310;
    public static final int RULE_TABLE_EMPTY = 320;

    /**
     * The sequence jumps from 320 to 340 here; no constant in this interface takes 330.
     */
    public static final int ALARM_COMMAND = 340;

    public static final int QUICKVIEWERPANE_SHOW = 350;

    public static final int DIRECTORY_SELECTED = 360;
    public static final int RECIPIENTS_LIST_ENTRY_SELECTED = 370;

    public static final int MOVE_ENTRY_TO_RECIPIENTS_LIST = 380;
    public static final int REMOVE_ENTRY_FROM_RECIPIENTS_LIST = 390;

    public static final int FILTER_CHANGED = 400;

    /**
     * Numbering resumes at 430 after 400, so 410 and 420 are not held by any constant in this
     * interface.
     */
    public static final int MULTIPLE_ITEMS_SELECTED = 430;
    public static final int CE_ITEM_SELECTED = 440;
    public static final int CE_ITEM_EDIT = 450;
    public static final int CE_ITEM_DELETE = 460;
    public static final int NO_ITEMS_SELECTED = 470;

    public static final int NEW_WINDOW_CREATED = 480;
    public static final int WINDOW_CLOSED = 490;


    /**
     * The codes jump from 490 to 540, leaving 500 to 530 without a constant in this interface.
     */
    public static final int REPAINT_FOLDERS_TREE = 540;

    public static final int DIRTY_COMPOSITION = 550;
    public static final int DIRTY_SPELL_CHECK_COMPOSITION = 560;

    public static final int HEADER_COLOR_CHANGED = 570;
    public static final int HEADER_TEXT_COLOR_CHANGED = 580;
    public static final int HEADER_TEXT_SIZE_CHANGED = 590;
    public static final int EMB_HEADER_COLOR_CHANGED = 600;
    public static final int EMB_HEADER_TEXT_COLOR_CHANGED = 610;
    public static final int EMB_HEADER_TEXT_SIZE_CHANGED = 620;
    public static final int SHOW_HYPERLINK = 630;
    public static final int ALIGN_COLONS = 640;

    public static final int REFRESH_QUERY_FOLDER_STOPPED = 650;
    public static final int REFRESH_QUERY_FOLDER_STARTED = 660;
    public static final int REFRESH_QUERY_FOLDER_FINISHED = 670;
    public static final int BUSY_SEARCH_TIME_BLOCK_INFO = 680;
    public static final int BUSY_SEARCH_RECIPIENT_DESCRIPTION_CHANGED = 690;
    public static final int ADDRESS_SELECTOR_CLOSED = 700;
    public static final int ACTION_QUICKVIEWER_PERFORMED = 710;
    public static final int ACTION_SWITCH_QV_FULLSIZE_PERFORMED = 720;
    public static final int ACTION_SWITCH_CACHING_PERFORMED = 730;
    public static final int ACTION_SWITCH_ONLINE_PERFORMED = 740;  
    public static final int PROXY_DATA_STORE_INSTALLED = 750;
    public static final int ACTION_ATTACH_FILE_PERFORMED = 760;

    public static final int ACTION_BUSYSEARCH_PERFORMED = 770;
    public static final int ACTION_PLAIN_TEXT_PERFORMED = 780;
    public static final int ACTION_HTML_TEXT_PERFORMED = 790;

    public static final int STORE_MODE_CHANGED = 800;
    public static final int RELOAD_TREE = 810;
    public static final int ITEM_LIST_COUNT_CHANGED = 820;

    public static final int SYNC_STARTED = 830;
    public static final int SYNC_FINISHED = 840;

    public static final int STATUS_WINDOW_HIDED = 850;
    public static final int STATUS_WINDOW_SHOWED = 860;
    
    public static final int SELECT_TABLEITEM = 870;
    public static final int ATTACHMENTS_SELECTED = 880;
    
    public static final int ACTION_SWITCH_ATTACHMENT_WINDOW = 890;

    public static final int ACTION_SWITCH_QV_TOOLBAR = 900;
    public static final int SYNC_CANCELED = 910;

    public static final int OPEN_MESSAGE_ATTACHMENT = 920;
    
    public static final int EXIT_APPLICATION = 930;

    public static final int ACTION_HIDE_SYSTEM_ATTACHMENTS = 940;

    public static final int RULES_ROW_SELECTED = 950;
    public static final int FOLDER_LIGHT_SELECTED = 960;

    public static final int RULE_ACTION_CREATED = 970;
    public static final int UPDATE_RULE_LIST = 980;
    public static final int RULE_ACTION_EDITED = 990;
    public static final int CE_ITEM_ADD = 1000;
    public static final int COLUMN_STRUCTURE_CHANGED = 1010;
    public static final int COLUMN_SORT_CHANGED = 1020;

    public static final int OPEN_ATTACHMENT = 1030;
    public static final int UPDATE_GROUPWISE_ADDRESS_BOOK = 1040;
    public static final int SELECTED_COUNT_CHANGED = 1050;
    public static final int FOLDER_ITEM_LIST_CHANGED = 1060;

    public static final int MAINFRAME_CONTROLLER_SELECTED = 1070;
    public static final int GRAB_TABLE_FOCUS = 1080;

    public static final int OPEN_FOLDER = 1090;
    public static final int ACTION_RECURING_DATE_PERFORMED = 1100;
    public static final int ACTION_SET_DATE_PERFORMED = 1110;
    /**
     * 1115 falls between 1110 and 1120, off the step of ten like 295 above; any code squeezed in
     * this way must still differ from every other value.
     */
    public static final int ACTION_SET_ALL_DATE_EVENT_PERFORMED = 1115;
    public static final int ACTION_CHANGE_LOOK_PERFORMED = 1120;
    public static final int ADD_RECIPIENT_TO = 1130;
    public static final int RECURRING_DATE_CHANGED = 1140;
    public static final int ALL_DAY_EVENT_SELECTED = 1150;
    public static final int EDITABLE_COMPONENT_SELECTED = 1160;   
    /**
     * The step skips 1170 between 1160 and 1180.
     */
    public static final int CREATE_FOLDER_TYPE_CHANGED = 1180;
    public static final int REFRESH_DIRECTORY = 1190;

    public static final int CONTACTS_FOLDER_DIRECTORY_CHANGED = 1200;
    public static final int FOLDER_SETTINGS_CHANGED = 1210;
    public static final int SYNC_UPDATE = 1220;
    
    public static final int ZOOM_IN_PERFORMED = 1230; 
    public static final int ZOOM_OUT_PERFORMED = 1240;
    public static final int ZOOM_RESET_PERFORMED = 1250;
    
    public static final int ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED = 1260;
    
    public static final int CE_ITEM_PASTE = 1270;
    public static final int CE_ITEM_COPY  = 1280;
    public static final int CE_ITEM_CUT  = 1290;
    public static final int CE_ITEM_SELECT_ALL  = 1300;
    public static final int QUICK_CREATE_POSTED_CALENDAR_ITEM = 1310;
    /**
     * Searchable component selection-deselection
     */
    public static final int SEARCHABLE_COMPONENT_SELECTED = 1320; 
    /**
     * External browser selection, deselection
     */
    public static final int EXTERNAL_BROWSER_SELECTED = 1330; 
    
    /** Command to collapse or expand the folder context toolbar */
    public static final int ACTION_SWITCH_FOLDER_CONTEXT_TOOLBAR = 1340;
    
    /**
     * Numbering continues at 1350 right after the commented 1340 entry, keeping the ascending
     * order intact.
     */
    public static final int OPEN_FRAME_SHOW_ITEM_CONTENT = 1350;
    public static final int OPEN_FRAME_SHOW_PROPERTIES = 1360;
    
    public static final int RECIPIENT_SELECTED = 1370;

    // notification that the DELETE key has changed
    public static final int ITEM_DELETE_KEY_CHANGED = 1380;
}
