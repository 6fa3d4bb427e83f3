package com.novell.gw.jclient.bl.om.items;

/**
 * <p>This interface contains various constants for use by item objects.</p>
 */
public interface ItemConstants
{


    /** Constant - Default String for sub type shared address book */
    public static final String SUBTYPE_SHARED_ADDRESS_BOOK_STR = "Item.SHARED_ADDRESS_BOOK";

    /** Constant - Default String for sub type personal */
    public static final String SUBTYPE_PERSONAL_STR = "Item.PERSONAL";

    /** Constant - Default String for sub type shared folder */
    public static final String SUBTYPE_SHARED_FOLDER_STR = "Item.SHARED_FOLDER";

    /** Constant - Default String for sub type discussion */
    public static final String SUBTYPE_DISCUSSION_STR = "Item.DISCUSSION";

    /** Constant - Default String for sub type workflow */
    public static final String SUBTYPE_WORKFLOW_STR = "Item.WORKFLOW";

    /** Constant - Default String for sub type reply requested */
    public static final String SUBTYPE_REPLY_REQUESTED_STR = "Item.REPLY_REQUESTED";

    /** String for the status read */
    public static final String STATUS_READ_STR = "Read";

    /** String for the status unread */
    public static final String STATUS_UNREAD_STR = "Unread";

    /** String for the status Accepted*/
    public static final String STATUS_ACCEPTED_STR = "Accepted";

    /** String for the status unAccepted*/
    public static final String STATUS_UNACCEPTED_STR = "Unaccepted";

    /** String for the status Completed*/
    public static final String STATUS_COMPLETED_STR = "Completed";

    /** String for the status unCompleted*/
    public static final String STATUS_UNCOMPLETED_STR = "Uncompleted";

    /** String for the priority low */
    public static final String PRIORITY_LOW_STR = "Low";

    /** String for the priority normal */
    public static final String PRIORITY_NORMAL_STR = "Normal";

    /** String for the priority High */
    public static final String PRIORITY_HIGHT_STR = "High";

    /**
     * Returned by MailItem.getType(). Changing this value changes the type string that every
     * caller compares against.
     */
    public static final String TYPE_MAIL= "Mail"; //$NON-NLS-1$
    /**
     * Returned by AppointmentItem.getType().
     */
    public static final String TYPE_APPOINTMENT= "Appointment"; //$NON-NLS-1$
    public static final String TYPE_ALL_DAY_EVENT= "AllDayEvent"; //$NON-NLS-1$
    public static final String TYPE_APPOINTMENT_AND_ALL_DAY_EVENT= "AppointmentAndAllDayEvent"; //$NON-NLS-1$
    public static final String TYPE_CALENDARITEM="CalendarItem"; //$NON-NLS-1$
    public static final String TYPE_NOTE = "Note"; //$NON-NLS-1$
    public static final String TYPE_TASK = "Task"; //$NON-NLS-1$
    public static final String TYPE_PHONE = "Phone"; //$NON-NLS-1$
    /**
     * Returned by DocumentItem.getType().
     */
    public static final String TYPE_DOCUMENT = "Document"; //$NON-NLS-1$
    /**
     * Returned by GWSharedFolderNotification.getType().
     */
    public static final String TYPE_SHARED_FOLDER_NOTIFICATION = "SharedFolderNotification"; //$NON-NLS-1$
    public static final String TYPE_SHARED_ADDRESS_BOOK_NOTIFICATION = "SharedAddressBookNotification"; //$NON-NLS-1$
    

    /** Extension for a mail draft */
    public static final String EXT_ITM_MAIL = "gwmdraft"; //$NON-NLS-1$

    /** Extension for an appointment draft */
    public static final String EXT_ITM_APPOINTMENT = "gwadraft"; //$NON-NLS-1$

    /** Extension for a task draft */
    public static final String EXT_ITM_TASK = "gwtdraft"; //$NON-NLS-1$

    /** Extension for a phone draft */
    public static final String EXT_ITM_PHONE = "gwpdraft"; //$NON-NLS-1$

    /** Extension for a note draft */
    public static final String EXT_ITM_NOTE = "gwndraft"; //$NON-NLS-1$

    /** Extension for a discussion draft */
    public static final String EXT_ITM_DISCUSSION = "gwddraft"; //$NON-NLS-1$

    /** Extension for an unspecified kind of draft */
    public static final String EXT_ITM_ALL = "gw?draft"; //$NON-NLS-1$

    /** Extension for gif images */
    public static final String EXT_IMG_GIF = "gif"; //$NON-NLS-1$

    /** Extension for jpg images */
    public static final String EXT_IMG_JPG = "jpg"; //$NON-NLS-1$

    /** Extension for jpeg compressed images */
    public static final String EXT_IMG_JPEG = "jpeg"; //$NON-NLS-1$

    /** Extension for Portable Network Graphic (PNG) images */
    public static final String EXT_IMG_PNG = "png"; //$NON-NLS-1$

    /** Extension for tif images */
    public static final String EXT_IMG_TIF = "tif"; //$NON-NLS-1$

    /** Extension for tif compressed images */
    public static final String EXT_IMG_TIFF = "tiff"; //$NON-NLS-1$

    /** Extension for bitmap images */
    public static final String EXT_IMG_BMP = "bmp"; //$NON-NLS-1$

    /** Extension for Adobe Acrobat Protable Document Format (PDF) files */
    public static final String EXT_PDF = "pdf"; //$NON-NLS-1$

    /** Extension for Microsoft Word documents */
    public static final String EXT_DOC = "doc"; //$NON-NLS-1$

    /** Extension for Microsoft Excel documents */
    public static final String EXT_XLS = "xls"; //$NON-NLS-1$

    /** Extension for Hypertext Markup Language (HTML) documents */
    public static final String EXT_HTM = "htm"; //$NON-NLS-1$

    /** Extension for Hypertext Markup Language (HTML) documents */
    public static final String EXT_HTML = "html"; //$NON-NLS-1$

    /** Extension for e-mails */
    public static final String EXT_EML = "eml"; //$NON-NLS-1$

    /** Extension for RTF format */
    public static final String EXT_RTF = "rtf"; //$NON-NLS-1$

    /** Extension for VCard format */
    public static final String EXT_VCF = "vcf"; //$NON-NLS-1$

    /** Extension for OpenDocument Text (ODT) documents */
    public static final String EXT_ODT = "odt"; //$NON-NLS-1$

    /** Extension for OpenDocument Spreadsheet (ODS) documents */
    public static final String EXT_ODS = "ods"; //$NON-NLS-1$

    /** Extension for OpenDocument Presentation (ODP) documents */
    public static final String EXT_ODP = "odp"; //$NON-NLS-1$

    /** Extension for OpenDocument Formula (ODF) documents */
    public static final String EXT_ODF = "odf"; //$NON-NLS-1$

    /** Extension for OpenDocument Drawing (ODG) documents */
    public static final String EXT_ODG = "odg"; //$NON-NLS-1$

    /** Extension for OpenDocument Master (ODM) documents */
    public static final String EXT_ODM = "odm"; //$NON-NLS-1$

    /** Extension for OpenDocument Text Template (OTT) documents */
    public static final String EXT_OTT = "ott"; //$NON-NLS-1$

    /** Extension for OpenDocument Spreadsheet Template (OTS) documents */
    public static final String EXT_OTS = "ots"; //$NON-NLS-1$

    /** Extension for OpenDocument Presentation Template (OTP) documents */
    public static final String EXT_OTP = "otp"; //$NON-NLS-1$

    /** Extension for OpenDocument Drawing Template (OTG) documents */
    public static final String EXT_OTG = "otg"; //$NON-NLS-1$

    /** Extension for text files */
    public static final String EXT_TXT = "txt"; //$NON-NLS-1$

    /** Extension for log files */
    public static final String EXT_LOG = "log"; //$NON-NLS-1$

    /** Extension for initialization files */
    public static final String EXT_INI = "ini"; //$NON-NLS-1$

    /** Extension for Java text files */
    public static final String EXT_JAVA = "java"; //$NON-NLS-1$

    /** Extension for shell script files */
    public static final String EXT_SH = "sh"; //$NON-NLS-1$

    /** Extension for Windows bat text files */
    public static final String EXT_BAT = "bat"; //$NON-NLS-1$

    /** Extension for XML formatted text files */
    public static final String EXT_XML = "xml"; //$NON-NLS-1$

    /** Extension for information files */
    public static final String EXT_NFO = "nfo"; //$NON-NLS-1$

    /** Extension for C++formatted text files */
    public static final String EXT_CPP = "cpp"; //$NON-NLS-1$

    /** Extension for C formatted text files */
    public static final String EXT_C = "c"; //$NON-NLS-1$

    /** Extension for C header files */
    public static final String EXT_H = "h"; //$NON-NLS-1$

    /** Extension for RFC 822 formatted text files */
    public static final String EXT_822= "822"; //$NON-NLS-1$

    /** Extension for StarOffice Writer documents */
    public static final String EXT_SXW = "sxw"; //$NON-NLS-1$

    /** Extension for StarOffice Writer template documents */
    public static final String EXT_STW = "stw"; //$NON-NLS-1$

    /** Extension for StarOffice Calc documents */
    public static final String EXT_SXC = "sxc"; //$NON-NLS-1$

    /** Extension for StarOffice Calc template documents */
    public static final String EXT_STC = "stc"; //$NON-NLS-1$

    /** Extension for StarOffice Impress documents */
    public static final String EXT_SXI = "sxi"; //$NON-NLS-1$

    /** Extension for StarOffice Impress template documents */
    public static final String EXT_STI = "sti"; //$NON-NLS-1$

    /** Extension for StarOffice Draw documents */
    public static final String EXT_SXD = "sxd"; //$NON-NLS-1$

    /** Extension for StarOffice Draw template documents */
    public static final String EXT_STD = "std"; //$NON-NLS-1$

    /** Extension for StarOffice Writer global documents */
    public static final String EXT_SXG = "sxg"; //$NON-NLS-1$

    /** Extension for StarOffice Math documents */
    public static final String EXT_SXM = "sxm"; //$NON-NLS-1$

    /** Extension for Microsoft PowePoint files */
    public static final String EXT_PPT = "ppt"; //$NON-NLS-1$

    /** Cabinet folder */
    public static final String TYPE_FOLDER_CABINET			  	= "Cabinet"; //$NON-NLS-1$
    /** Checklist folder */
    public static final String TYPE_FOLDER_CHECKLIST		  	= "CheckList"; //$NON-NLS-1$
	/** Contacts folder */
    public static final String TYPE_FOLDER_CONTACTS			  	= "Contacts"; //$NON-NLS-1$
	/** Documents folder */
    public static final String TYPE_FOLDER_DOCUMENTS		  	= "Documents"; //$NON-NLS-1$
	/** Trash folder */
    public static final String TYPE_FOLDER_TRASH			  	= "Trash"; //$NON-NLS-1$
	/** Junk Mail folder */
	public static final String TYPE_FOLDER_JUNK_MAIL			= "JunkMail"; //$NON-NLS-1$
	/**  Personal Folder */
    public static final String TYPE_FOLDER_PERSONAL			  	= "Personal"; //$NON-NLS-1$
	/** Find Results Folder */
	public static final String TYPE_FOLDER_FIND_RESULTS			= "FindResults"; //$NON-NLS-1$
	/** Outbox Folder */
	public static final String TYPE_FOLDER_OUTBOX				= "Outbox"; //$NON-NLS-1$
	/** Personal_Shared Folder */
	public static final String TYPE_FOLDER_PERSONAL_SHARED     = "PersonalShared"; //$NON-NLS-1$
	/** Shared folder reference */
	public static final String TYPE_FOLDER_SHARED_REF_FOLDER = "SharedFolderReference"; //$NON-NLS-1$
	/** Task List Folder */
	public static final String TYPE_FOLDER_TASK_LIST  			= "TaskList"; //$NON-NLS-1$
	/** Mailbox Folder */
	public static final String TYPE_FOLDER_MAILBOX = "Mailbox"; //$NON-NLS-1$
	/** Unopened Items Folder */
	public static final String TYPE_FOLDER_UNOPENED_ITEMS = "UnopenedItems"; //$NON-NLS-1$
	/** WorkInProrgress Folder */
	public static final String TYPE_FOLDER_WORK_IN_PROGRESS = "WorkInProgress"; //$NON-NLS-1$
	/** Calendar Folder */
	public static final String TYPE_FOLDER_CALENDAR_FOLDER = "CalendarFolder"; //$NON-NLS-1$
	/** User folder */ 
	public static final String TYPE_FOLDER_USER = "UserFolder"; //$NON-NLS-1$
    /** Empty Folder */
    public static final String TYPE_FOLDER_EMPTY = "Empty"; //$NON-NLS-1$
    /** Notes folder */
    public static final String TYPE_FOLDER_NOTES = "Notes"; //$NON-NLS-1$
    /** Tasks */
    public static final String TYPE_FOLDER_TASKS = "Tasks"; //$NON-NLS-1$
	
	/** Special entry for unknown type of item */
	public static final String TYPE_UNKNOWN_ITEM = "Unknown"; //$NON-NLS-1$
	
}
