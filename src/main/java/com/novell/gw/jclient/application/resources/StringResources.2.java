package com.novell.gw.jclient.application.resources;

/**
 * Every field is public, static and not final, so other code can assign any entry at run time.
 * Because none of them is a compile-time constant, other classes read the current value on each
 * access instead of having the initial literal copied in when they are compiled. An assignment
 * made here therefore reaches every reader without those readers being recompiled.
 */
public class StringResources {
	/**
	 * This is the only entry that starts with real display text. It stays separate from NEXT,
	 * which starts with the marker text like the rest, so the two names are not interchangeable
	 * until something assigns NEXT.
	 */
	static public String NEXT_G = "Next>";

	/**
	 * Every entry from here down starts with the same marker literal. Any entry that is never
	 * assigned shows this text as is wherever it is displayed, which makes a missing value visible
	 * on screen instead of showing as an empty label or throwing a NullPointerException. Java
	 * interns identical string literals, so all of these fields first point to one shared String
	 * object. A check with == against any one of them is true for every entry still holding the
	 * marker. Use equals on the marker text if the intent is to test whether one particular entry
	 * has been assigned.
	 */
	static public String TO_INSTALL_THIS_FOLDER = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String INSTALL_SHARED_ADDRESS_BOOK = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String TO_INSTALL_THIS_ADDRESS_BOOK = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String SHARING_OF_ADDRESS_BOOK = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String NUMBER_OF_DAYS_TO_SEARCH_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String CARBON_COPY_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String BLIND_COPY_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String ADDRESS_BOOK_D = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String START_SEARCH_DATE_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String PRINT_TO = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String PRINT_USER_NAME = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String PRINT_FROM = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String PRINT_SUBJECT = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String PRINT_DATE = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String CONTENTS = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String NO_PRINT_FORMS_AVAILABLE = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String FAILED_TO_READ_MESSAGES_PROPERTIES = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String JUNK_MAIL = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String SELECTED_FIELDS = "!!!!! UNDEFINED RESOURCE !!!!!";

	/**
	 * The entries for removing a signature and removing the default signature are separate fields
	 * with independent values. Assigning one leaves the other at whatever it held before.
	 */
	static public String REMOVE_SIGNATURE_WITH_NAME_Q = "!!!!! UNDEFINED RESOURCE !!!!!";

	/**
	 * The name is spelled PROMT. Code elsewhere refers to the field by this exact spelling, so
	 * renaming it means updating every reference to match.
	 */
	static public String PROMT_BEFORE_ADDING_SIGNATURE = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String CONFIRM_REMOVING = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String REMOVE_DEFAULT_SIGNATURE_WITH_NAME_Q = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String ACTIVATE_LOCAL_SIGNATURES = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String PREVIEW_SIGNATURE = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String LANGUAGE = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String BY_CHANGING_COUNTRY_AND_LANGUAGE_OP = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String SIMPLE_MAIL_FORM = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String CANT_EXPORT_TO_FILE = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String SAVE_ERROR_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String MAILING_ADDRESS = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String L_FOLDER_ITEMS_MIN_ITEMS = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String CONNECTION_WILL_BE_APPLIED = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String L_LOCAL_ALL_ITEMS_FROM_EVERY_FOLDER = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String L_FOLDER_ITEMS = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String L_REMOTE = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String CREATE_RULE_K_MOVE_TO_FOLDER = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String SELECT_THE_DESTINATION_FOLDER = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String MULTIPLE_ITEMS_PER_PAGE = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String ONE_ITEM_PER_PAGE = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String ABOUT_JAVA_CLIENT_FOR_GROUPWISE = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String DO_YOU_WANT_TO_EXIT_Q = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String VIEW_ADDRESS_BOOK = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String VIEW_CALENDAR = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String VIEW_MAIN_WINDOW = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String CREATE_NEW_ADDRESS_BOOK = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String CREATE_ADDRESS_BOOK_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String SELECT_THE_KIND_OF_FOLDER = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String SHARED_FOLDER = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String ENTER_THE_NAME_FOR_NEW_FOLDER_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String PERSONAL_FOLDER = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String MAIL_RECEIPT = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String NOTIFY = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String NOTIFY_AND_MAIL = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String WHEN_DECLINED = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String WHEN_COMPLETED = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String WHEN_ACCEPTED = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String WHEN_OPENED = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String L_DAYS = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String NONE = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String WHEN_CONVENIENT = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String NOTE = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String WHEN_DELETED = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String REPLY_REQUESTED = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String SECURITY_LEVEL = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String STANDARD = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String RETURN_NOTIFICATION = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String CLASSIFICATION_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	/**
	 * Each of the six comparison entries from here to LESS_THAN_OR_EQUAL_TO is its own field with
	 * its own value. Assigning one gives no value to the others.
	 */
	static public String GREATER_THAN_OR_EQUAL_TO = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String EQUAL_TO = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String GREATER_THAN = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String LESS_THAN = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String NOT_EQUAL_TO = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String LESS_THAN_OR_EQUAL_TO = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String MAIL_STOP_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String DEPARTMENT_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String TITLE_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String OFFICE = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String DESCRIPTION_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String NAME_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String LIST_FILTERS = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String NOT_AVAILABLE_YET = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String FAILED_TO_CREATE_DIRECTORY = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String COMMON = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String DOES_NOT_EXIST_CREATE_DIRECTORY_Q = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String CHANGE_PASSWORD = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String SIGNATURE = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String ADD_SIGNATURE = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String DATE_A_TIME = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String COUNTRY_A_LANGUAGE = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String SECURITY = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String SECURITY_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String PRINTING = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String SAVE_DIALOG = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String SOME_OPTIONS_HAVE_BEEN_MODIFIEDK_DO = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String AN_ERROR_OCCURED_DURING_SAVING_CHAN = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String NEW_ORGANIZATION_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String PRIMARY_CONTACT_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String FAX_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String COMMENTS = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String PHONE = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String STATE_PROVINCE_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String CITY_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String ORGANIZATION_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String WEB_SITE_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String COUNTRY_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String ZIP_POSTAL_CODE_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String CUSTOM_APPLICATION_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String WINDOWS = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String USE_APPLICATION_TO_OPEN_OTHER_FILES = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String CHOOSE_CUSTOM_APPLICATION = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String SYSTEM_DEFAULT_APPLICATION = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String CHANGE_ONLINE_MAILBOX_PASSWORD = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String CHANGE_CACHING_MAILBOX_PASSWORD = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String CONFIRM_NEW_PASSWORD = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String CHANGE_PASSWORD_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String NEW_PASSWORD = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String OLD_PASSWORD = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String CANT_WRITE_TO_FILE = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String PERSONAL = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String PLEASE_CALL = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String CALLER_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String WANTS_TO_SEE_YOU = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String TELEPHONED = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String RETURNED_YOUR_CALL = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String COMPANY_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String PHONE_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String WILL_CALL_AGAIN = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String CAME_TO_SEE_YOU = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String URGENT = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String SIMPLE_PHONE_FORM = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String AND = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String OR = "!!!!! UNDEFINED RESOURCE !!!!!";

	/**
	 * PRINTING_D and PRINTING are separate fields, and so are NEW_D and NAME further down. Each
	 * needs its own assignment, because a value given to one never carries over to the other.
	 */
	static public String PRINTING_D = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String PRINTING_CALENDAR = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String PRINTING_ITEM = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String PRINTING_ADDRESS_BOOK = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String PRINT_ITEM_Q = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String PRINT_ADDRESS_BOOK_Q = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String PRINT_CALENDAR_Q = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String PAPER_SIZE_NOT_MATCH = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String PRINTER_PROPERTIES = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String INVALID_PRINTER = "!!!!! UNDEFINED RESOURCE !!!!!";

	/**
	 * NEXT is a different field from NEXT_G at the top of the class and starts with the marker
	 * text, not "Next>". Code that uses NEXT shows the marker unless NEXT itself is assigned.
	 */
	static public String NEXT = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String PRINT_PREVIEW = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String FOR_ENTRIES_FROM_ADDRESS_BOOK_PRINT = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String L_START_DATE = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String L_START_TIME = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String L_PRINT_TASKS = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String L_PRINT_DATE_ON_EVERY_PAGE = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String L_PRINT_NOTES = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String L_END_TIME = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String THE_NUMBER_OF_DAYS_TO_BE_PRINTED = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String L_PRINT_APPOINTMENTS = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String L_FROM = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String CALENDAR_PRINTING = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String L_DUE_DATE = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String PLAIN_TEXT_PRINTING_FONT = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String SUBHEADER_PRINTING_FONT = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String HEADER_PRINTING_FONT = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String PAGE_SETUP = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String PRINT_PAGE_NUMBER = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String FOR_EVERY_MESSAGE_PRINT_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String MESSAGE_TYPE = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String MEDIUM_PRIORITY = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String STANDARD_PRIORITY = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String HIGH_PRIORITY = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String LOW_PRIORITY = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String MEDIUM = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String HIGH = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String LOW = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String PROXY_ACCESS = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String ACCESS_LIST_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String USER_NAME_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String PROXY = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String FIND_RESULTS = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String DELETE_ROW = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String INSERT_ROW = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String END = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String END_GROUP = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String START_DATEK_U = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String SIMPLE_REMINDER_NOTE_FORM = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String REPLY = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String ACTION_REPLY = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String OPTIONS = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String PREFERENCES = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String REPLY_TO_ALL_SENDER_AND_RECIPIENTS = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String REPLY_TO_SENDER = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String INCLUDE_MESSAGE_RECEIVED_FROM_SENDER = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String CREATE_RULE_K_REPLY = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String NEW_RESOURCE_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	/**
	 * NAME and NAME_C, like EMAIL_ADDRESS and EMAIL_ADDRESS_C, are independent pairs. Callers pick
	 * one name of a pair, and a value stored under the other name is never used in its place.
	 */
	static public String NAME = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String EMAIL_ADDRESS_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String EMAIL_ADDRESS = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String TYPE = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String OWNER = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String RESOURCES = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String DEFINE_OPTIONAL_CONDITIONS = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String IF_A_CONDITION_IS_NOT_DEFINED = "!!!!! UNDEFINED RESOURCE !!!!!";

	static public String DISABLE = "!!!!! UNDEFINED RESOURCE !!!!!";

	/**
	 * Adding an entry means declaring one more public static String here. An entry given no other
	 * initial value should start with the same marker literal as the rest, so that a missing value
	 * shows up the same way and stays equal to the shared marker object.
	 */
	static public String NEW_D = "!!!!! UNDEFINED RESOURCE !!!!!";
}
