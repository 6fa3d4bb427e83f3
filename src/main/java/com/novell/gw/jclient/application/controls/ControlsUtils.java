/*
 * Gathers static helpers for the Swing client's controls. Most of them choose an icon or a display
 * string by testing an object's runtime type or a file extension in a fixed order, where the first
 * match wins. Others build per-item directories under the PathManager temp folder and check that
 * attachment paths stay inside them, or walk component and controller chains upward to find a
 * window, frame or user GUID. The only mutable state is two character sets, each built on first
 * request and then reused, plus the logger that records I/O errors.
 */
package com.novell.gw.jclient.application.controls;

import com.syreren.ActionList;
import com.syreren.ApplicationFrame;
import com.syreren.mvc.MVCController;
import com.syreren.utils.Utils;
import com.novell.gw.ab.Address;
import com.novell.gw.ab.Recipient;
import com.novell.gw.engine.EngineLocale;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.application.controls.popedit.ComboEditImpl;
import com.novell.gw.jclient.application.controls.popedit.StringParser;
import com.novell.gw.jclient.application.controls.standardgwitemtable.MutableImageIcon;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StartupImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.impl.StreamHandler;
import com.novell.gw.jclient.bl.om.PathManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.GroupWiseAddressBook;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CabinetFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.folders.CheckListFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;
import com.novell.gw.jclient.bl.om.folders.DocumentFolder;
import com.novell.gw.jclient.bl.om.folders.JunkMailFolder;
import com.novell.gw.jclient.bl.om.folders.NormalFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.folders.SentItemsFolder;
import com.novell.gw.jclient.bl.om.folders.SharedFolder;
import com.novell.gw.jclient.bl.om.folders.SharedRefFolder;
import com.novell.gw.jclient.bl.om.folders.TaskListFolder;
import com.novell.gw.jclient.bl.om.folders.TrashFolder;
import com.novell.gw.jclient.bl.om.folders.UniversalFolder;
import com.novell.gw.jclient.bl.om.folders.UnopenedFolder;
import com.novell.gw.jclient.bl.om.folders.UserFolder;
import com.novell.gw.jclient.bl.om.folders.WorkinProgressFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.DocumentItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.GWSharedFolderNotification;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.jclient.bl.om.items.PhoneItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.SharedAddressBookNotificationItem;
import com.novell.gw.jclient.bl.om.items.TableItem;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Common utility methods for controls.
 */
public final class ControlsUtils {

    /**
     * Records the I/O exceptions caught by isInFolder and getPage, which those methods then turn
     * into a false result or an error page.
     */
    private static Logger logger = Logger.getLogger(ControlsUtils.class);
    public static final int STATE_FOLDER = 0;
    public static final int STATE_ITEM = 1;
    public static final int STATE_MULTIPLE_ITEMS = 2;
    public static final int MOVE_BOTTOM = 0;
    public static final int MOVE_TOP = 1;
    public static final int MOVE_UP = 2;
    public static final int MOVE_DOWN = 3;

    /**
     * Every member is static, so an instance of this class carries no state of its own.
     */
    public ControlsUtils() {
    }

    /**
     * Get Splash image
     * @return Splash image
     */
    public static ImageIcon getSplashImage() {
        // The icon is looked up by resource key together with the engine's current locale, so the
        // image returned can differ from one locale to another.
        return (StartupImageResources.getIcon("GW_Splash", 
            EngineLocale.getCurrent().getLocale()));
    }

    /**
     * Get about dialog image
     * @return Dialog image
     */
    public static ImageIcon getAboutImage() {
        // Uses the same resource key and locale lookup as getSplashImage, so both methods return
        // whatever StartupImageResources maps for that pair.
        return (StartupImageResources.getIcon("GW_Splash", 
            EngineLocale.getCurrent().getLocale()));
    }

    /**
     * Get icon for AbstractFolder object
     * @param folder folder object to get icon for
     * @param open whether the open-state icon is wanted
     * @return icon for given folder
     */
    public static ImageIcon getImageForFolder(AbstractFolder folder,boolean open) {
        // The instanceof tests run in order and the first match wins, so a folder type that
        // extends one tested earlier gets the earlier icon. Most branches pick the open or closed
        // variant from the flag. A few branches use one icon whatever the flag is.
        ImageIcon tmp = null;
        if (folder instanceof UniversalFolder) {
            tmp = (open == true) ? ImageResources.FLD_MAILBOX_OPEN : ImageResources.FLD_MAILBOX ;
        } else if (folder instanceof NormalFolder) {
            tmp = (open == true) ? ImageResources.FLD_FOLDER_OPEN : ImageResources.FLD_FOLDER;
        } else if (folder instanceof UserFolder) {
            tmp = ImageResources.FLD_WORLD;
        } else if (folder instanceof CabinetFolder) {
            tmp = (open == true) ? ImageResources.FLD_CABINET_OPEN : ImageResources.FLD_CABINET;
        } else if (folder instanceof CalendarFolder) {
            tmp = (open == true) ? ImageResources.FLD_CALENDAR_OPEN : ImageResources.FLD_CALENDAR;
        } else if (folder instanceof TrashFolder) {
            // The trash icon follows the display count, not the open flag: a count of 0 gives the
            // empty icon and a count of 3 gives the filled one.
            tmp = folder.getDisplayCount() > 0 ? ImageResources.FLD_TRASH_FILLED :
                    ImageResources.FLD_TRASH_EMPTY;
        } else if (folder instanceof QueryFolder) {
            tmp = (open == true) ? ImageResources.FLD_QUERY_OPEN : ImageResources.FLD_QUERY;
        } else if (folder instanceof UnopenedFolder) {
            // Unopened folders and task list folders reuse the closed query icon in both states.
            tmp = ImageResources.FLD_QUERY;
        } else if (folder instanceof TaskListFolder) {
            tmp = ImageResources.FLD_QUERY;
        } else if (folder instanceof SentItemsFolder) {
            tmp = (open == true) ? ImageResources.FLD_SENTITEMS_OPEN : ImageResources.FLD_SENTITEMS;
        } else if (folder instanceof CheckListFolder) {
            tmp = ImageResources.FLD_CHEKLIST;
        } else if (folder instanceof SharedFolder) {
            tmp = (open == true) ? ImageResources.FLD_SHAREDDB_OPEN : ImageResources.FLD_SHAREDDB;
            // SharedRefFolder is only tested inside the SharedFolder branch, so it gets the
            // directory-style icon only when it is also a SharedFolder. The database-style icon
            // chosen just before is then overwritten.
            if (folder instanceof SharedRefFolder) {
                tmp = (open == true) ? ImageResources.FLD_SHAREDDIR_OPEN : ImageResources.FLD_SHAREDDIR;
            }
        } else if (folder instanceof DocumentFolder) {
            tmp = (open == true) ? ImageResources.FLD_DOCUMENTS_OPEN : ImageResources.FLD_DOCUMENTS;
        } else if (folder instanceof JunkMailFolder) {
            tmp = (open == true) ? ImageResources.FLD_FOLDER_JUNKMAIL_OPEN : ImageResources.FLD_FOLDER_JUNKMAIL;
        } else if(folder instanceof WorkinProgressFolder){
            tmp = (open == true) ? ImageResources.FLD_WORKINPROGRESS_OPEN : ImageResources.FLD_WORKINPROGRESS;
        } else if(folder instanceof ContactsFolder){
            tmp = (open == true) ? ImageResources.FLD_CONTACTS_OPEN : ImageResources.FLD_CONTACTS;
        }
        // Reached when no branch matched, including a null folder, because instanceof is false for
        // null. Such a folder gets the closed plain-folder icon.
        if (tmp == null) {
            tmp = ImageResources.FLD_FOLDER;
        }
        return (tmp);
    }

    /**
     * Get icon for AbstractFolder object
     * @param folder folder object to get icon for
     * @return icon for given folder
     */
    public static ImageIcon getImageForFolder(AbstractFolder folder) {
        // Shorthand for the closed-state icon.
        return getImageForFolder(folder,false);
    }

    /**
     * Get icon for TableItem object
     * @param item item object to get icon for
     * @return icon for given item
     */
    public static ImageIcon getImageForTableItem(TableItem item) {
        // A null item, or one that is neither an item nor a folder, gets the small
        // unknown-document icon. The item path returns a MutableImageIcon wrapper, while the
        // folder path returns the bare resource icon.
        if (item instanceof AbstractItem) {
            return getImageForGWItem((AbstractItem) item);
        } else if (item instanceof AbstractFolder) {
            return getImageForFolder(((AbstractFolder) item));
        } else {
            return ImageResources.UNKNOWN_DOCUMENT_SMALL;
        }
    }

    /**
     * Get attachment icon for item
     * @param item GW item to get icon for 
     * @return attachment icon for GW item
     */
    public static ImageIcon getAttachmentIconForGWItem(AbstractItem item) {
        // Defaults to the small icon set.
        return getAttachmentIconForGWItem(item,false);
    }

    /**
     * Get attachment icon for item
     * @param item GW item to get icon for 
     * @return attachment icon for GW item
     */
    public static ImageIcon getAttachmentIconForGWItem(AbstractItem item,boolean isBig) {

        // The attachment flag is read before any type test, so item and its native item must be
        // non-null even when the type later falls through to the default.
        boolean hasAtt = item.getNativeItem().hasPaperclipAttachments();

        if (item instanceof MailItem) {
            // isBig picks the large or small set, and hasAtt picks the with-attachment variant
            // within it. For example, a MailItem with a paperclip and isBig false gives
            // ICON_MAIL_WITH_ATT_SMALL.
            return isBig == true ? (hasAtt == true ? ImageResources.ICON_MAIL_WITH_ATT : ImageResources.ITM_MAIL) :
                    (hasAtt == true ? ImageResources.ICON_MAIL_WITH_ATT_SMALL : ImageResources.ITM_MAIL_SMALL);
        } else if (item instanceof AppointmentItem) {
            return isBig == true ? (hasAtt == true ? ImageResources.ICON_APPOINTMENT_WITH_ATT : ImageResources.ITM_APPOINTMENT) :
                    (hasAtt == true ? ImageResources.ICON_APPOINTMENT_WITH_ATT_SMALL : ImageResources.ITM_APPOINTMENT_SMALL);
        } else if (item instanceof TaskItem) {
            return isBig == true ? (hasAtt == true ? ImageResources.ICON_TASK_WITH_ATT : ImageResources.ITM_TASK) :
                    (hasAtt == true ? ImageResources.ICON_TASK_WITH_ATT_SMALL : ImageResources.ITM_TASK_SMALL);
        } else if (item instanceof PhoneItem) {
            return isBig == true ? (hasAtt == true ? ImageResources.ICON_PHONE_WITH_ATT : ImageResources.ITM_PHONE) :
                    (hasAtt == true ? ImageResources.ICON_PHONE_WITH_ATT_SMALL : ImageResources.ITM_PHONE_SMALL);
        } else if (item instanceof ReminderNote) {
            return isBig == true ? (hasAtt == true ? ImageResources.ICON_REMINDER_WITH_ATT : ImageResources.ITM_REMINDER_NOTE) :
                    (hasAtt == true ? ImageResources.ICON_REMINDER_WITH_ATT_SMALL : ImageResources.ITM_REMINDER_NOTE_SMALL);

        }
        // Any other item type gets the large plain mail icon, whatever isBig and the attachment
        // flag are.
        return ImageResources.ITM_MAIL;
    }

    /**
     * GroupWise books always get the view-address-book icon. Personal books get one of three icons
     * depending on their sharing flags. Any other book, or null, returns null, so callers must
     * handle a null icon.
     */
    public static ImageIcon getIconForAddressBook(AbstractAddressBook book) {
        if (book instanceof GroupWiseAddressBook) {
            return ImageResources.ICON_ACT_VIEW_ADDRESSBOOK;
        } else if (book instanceof PersonalAddressBook) {
            // Shared-by-me is tested first, so a book that reports both sharing flags shows the
            // shared-by-me icon.
            if (book.getNativeAddressBook().isSharedByMe()) {
                return ImageResources.ICON_SHARED_BY_ME_ADDRESS_BOOK;
            } else if (book.getNativeAddressBook().isSharedToMe()) {
                return ImageResources.ICON_SHARED_TO_ME_ADDRESS_BOOK;
            } else {
                return ImageResources.ICON_PERSONAL_ADDRESS_BOOK;
            }
        }
        return null;
    }

    /**
     * Get icon for AbstractItem object.
     * Priority 4 is high, priority 1 is low.
     * @param item item object to get icon for
     * @return icon for given item
     */
    public static ImageIcon getImageForGWItem(AbstractItem item) {
        // Default used when the item matches none of the branches below.
        ImageIcon retImage = ImageResources.ITM_MAIL_READ;
        // The two notification types are tested before the reply-requested flag, so they keep
        // their own icons even when a reply is requested.
        if (item instanceof GWSharedFolderNotification) {
            retImage = ImageResources.ICON_ITM_SHARED_FOLDER;
        } else if (item instanceof SharedAddressBookNotificationItem) {
            retImage = ImageResources.ICON_SHARED_TO_ME_ADDRESS_BOOK;
        } else if (item.isReplyRequested()) {
            // Priority 4 selects the high variant and 1 the low one. Any other value, such as 2, 3
            // or 0, selects the normal icon.
            if (item.getPriority() == 4) {
                retImage = ImageResources.ITM_REPLY_REQUESTED_HIGHT;
            } else if (item.getPriority() == 1) {
                retImage = ImageResources.ITM_REPLY_REQUESTED_LOW;
            } else {
                retImage = ImageResources.ITM_REPLY_REQUESTED;
            }
        } else if (item instanceof MailItem) {
            // An item counts as read when it is read and not a sent item, or when it is a sent
            // item marked read by the recipient. For example, a sent item with isStatusRead true
            // but isSentItemRead false fails both tests and shows as unread.
            if ((item.isStatusRead() == true && !item.isSentItem()) || (item.isSentItemRead() == true)) {
                if (item.getPriority() == 4) {
                    retImage = ImageResources.ITM_MAIL_READ_HIGH;
                } else if (item.getPriority() == 1) {
                    retImage = ImageResources.ITM_MAIL_READ_LOW;
                } else {
                    retImage = ImageResources.ITM_MAIL_READ;
                }
            } else {
                if (item.getPriority() == 4) {
                    retImage = ImageResources.ITM_MAIL_UNREAD_HIGH;
                } else if (item.getPriority() == 1) {
                    retImage = ImageResources.ITM_MAIL_UNREAD_LOW;
                } else {
                    retImage = ImageResources.ITM_MAIL_UNREAD;
                }
            }
        } else if (item instanceof TaskItem) {
            // Same read test and priority split as for mail, applied to the task icons.
            if ((item.isStatusRead() == true && !item.isSentItem()) || (item.isSentItemRead() == true)) {
                if (item.getPriority() == 4) {
                    retImage = ImageResources.ITM_TASK_READ_HIGH;
                } else if (item.getPriority() == 1) {
                    retImage = ImageResources.ITM_TASK_READ_LOW;
                } else {
                    retImage = ImageResources.ITM_TASK_READ;
                }
            } else {
                if (item.getPriority() == 4) {
                    retImage = ImageResources.ITM_TASK_UNREAD_HIGH;
                } else if (item.getPriority() == 1) {
                    retImage = ImageResources.ITM_TASK_UNREAD_LOW;
                } else {
                    retImage = ImageResources.ITM_TASK_UNREAD;
                }
            }
        } else if (item instanceof ReminderNote) {
            // Same read test and priority split, applied to the reminder-note icons.
            if ((item.isStatusRead() == true && !item.isSentItem()) || (item.isSentItemRead() == true)) {
                if (item.getPriority() == 4) {
                    retImage = ImageResources.ITM_NOTE_READ_HIGH;
                } else if (item.getPriority() == 1) {
                    retImage = ImageResources.ITM_NOTE_READ_LOW;
                } else {
                    retImage = ImageResources.ITM_NOTE_READ;
                }
            } else {
                if (item.getPriority() == 4) {
                    retImage = ImageResources.ITM_NOTE_UNREAD_HIGH;
                } else if (item.getPriority() == 1) {
                    retImage = ImageResources.ITM_NOTE_UNREAD_LOW;
                } else {
                    retImage = ImageResources.ITM_NOTE_UNREAD;
                }
            }
        } else if (item instanceof AppointmentItem) {
            // Same read test and priority split, applied to the appointment icons.
            if ((item.isStatusRead() == true && !item.isSentItem()) || (item.isSentItemRead() == true)) {
                if (item.getPriority() == 4) {
                    retImage = ImageResources.ITM_APPOINTMENT_READ_HIGH;
                } else if (item.getPriority() == 1) {
                    retImage = ImageResources.ITM_APPOINTMENT_READ_LOW;
                } else {
                    retImage = ImageResources.ITM_APPOINTMENT_READ;
                }
            } else {
                if (item.getPriority() == 4) {
                    retImage = ImageResources.ITM_APPOINTMENT_UNREAD_HIGH;
                } else if (item.getPriority() == 1) {
                    retImage = ImageResources.ITM_APPOINTMENT_UNREAD_LOW;
                } else {
                    retImage = ImageResources.ITM_APPOINTMENT_UNREAD;
                }
            }
        } else if (item instanceof PhoneItem) {
            // Same read test and priority split, applied to the phone-message icons.
            if ((item.isStatusRead() == true && !item.isSentItem()) || (item.isSentItemRead() == true)) {
                if (item.getPriority() == 4) {
                    retImage = ImageResources.ITM_PHONE_READ_HIGH;
                } else if (item.getPriority() == 1) {
                    retImage = ImageResources.ITM_PHONE_READ_LOW;
                } else {
                    retImage = ImageResources.ITM_PHONE_READ;
                }
            } else {
                if (item.getPriority() == 4) {
                    retImage = ImageResources.ITM_PHONE_UNREAD_HIGH;
                } else if (item.getPriority() == 1) {
                    retImage = ImageResources.ITM_PHONE_UNREAD_LOW;
                } else {
                    retImage = ImageResources.ITM_PHONE_UNREAD;
                }
            }
        } else if (item instanceof DocumentItem) {
            // Documents use the same read test but ignore priority when choosing the base icon.
            if ((item.isStatusRead() == true && !item.isSentItem()) || (item.isSentItemRead() == true)) {
                retImage = ImageResources.ITM_DOCUMENT_READ;
            } else {
                retImage = ImageResources.ITM_DOCUMENT_UNREAD;
            }
        }

        // The single exit of the method: the chosen base icon is wrapped together with the item's
        // priority. Callers therefore always receive a MutableImageIcon, never the raw resource.
        return new MutableImageIcon(retImage, true, item.getPriority());

    }

    /**
     * Check if given extension belongs to some image file
     * @param ext file extension
     * @return true if extension belongs to some image file
     */
    public static boolean isImage(String ext) {
        // Expects a bare extension without the dot and compares it case-insensitively, so "JPG"
        // and "Tiff" match. A null extension returns false because equalsIgnoreCase(null) is
        // false.
        if ("gif".equalsIgnoreCase(ext)) {
            return true;
        }
        if ("jpg".equalsIgnoreCase(ext)) {
            return true;
        }
        if ("jpeg".equalsIgnoreCase(ext)) {
            return true;
        }
        if ("png".equalsIgnoreCase(ext)) {
            return true;
        }
        if ("tif".equalsIgnoreCase(ext)) {
            return true;
        }
        if ("tiff".equalsIgnoreCase(ext)) {
            return true;
        }
        if ("bmp".equalsIgnoreCase(ext)) {
            return true;
        }
        return false;

    }

    /**
     * Check if given extension belongs to PDF file
     * @param ext file extension
     * @return true if extension belongs to PDF file
     */
    public static boolean isPDF(String ext) {
        // Case-insensitive, and false for null.
        return "pdf".equalsIgnoreCase(ext);
    }

    /**
     * Get item icon for AbstractItem
     * @param item item to get icon for
     * @return icon for item
     */
    public static Icon getItemIcon(AbstractItem item) {
        // The attachment test comes before the type tests, so any item with paperclip attachments
        // gets the enclosure icon whatever its type. item must be non-null.
        if (item.getNativeItem().hasPaperclipAttachments() == true) {
            return ImageResources.ITEM_ENCLOSURE_DRAFT;
        } else if (item instanceof MailItem) {
            return ImageResources.ITM_MAIL;
        } else if (item instanceof AppointmentItem) {
            return ImageResources.ITM_APPOINTMENT;
        } else if (item instanceof TaskItem) {
            return ImageResources.ITM_TASK;
        } else if (item instanceof PhoneItem) {
            return ImageResources.ITM_PHONE;
        } else if (item instanceof ReminderNote) {
            return ImageResources.ITM_REMINDER_NOTE;
        }
        // Fallback for item types not listed above.
        return ImageResources.ITM_MAIL;
    }

    /**
     * Get big icon for attachment
     * @param fileName file name to get icon for 
     * @param state outsource state for file (1 - not downloaded, 2 - queued for download)
     * @return icon for attachment
     */
    public static ImageIcon getBigIconForAttachment(String fileName, int state) {
        // The download-state codes are tested before the file name, so state 1 or 2 returns the
        // state icon even for a PDF. Any other state falls through to the extension checks.
        if (state == 1) {
            return ImageResources.ATTACHMENT_NOT_DOWNLOADED;
        }
        if (state == 2) {
            return ImageResources.ATTACHMENT_QUEUED_FOR_DOWNLOAD;
        }
        // The extension comes from Utils.getExtention, and each test below compares it
        // case-insensitively.
        String ext = Utils.getExtention(fileName);
        if ("pdf".equalsIgnoreCase(ext)) {
            return (ImageResources.PDF_DOCUMENT);
        }
        // doc and rtf share the Word icon, and htm and html share the HTML icon further down.
        if ("doc".equalsIgnoreCase(ext)) {
            return (ImageResources.MSWORD_DOCUMENT);
        }
        if ("rtf".equalsIgnoreCase(ext)) {
            return (ImageResources.MSWORD_DOCUMENT);
        }
        if ("xls".equalsIgnoreCase(ext)) {
            return (ImageResources.MSEXCEL_DOCUMENT);
        }
        if ("htm".equalsIgnoreCase(ext)) {
            return (ImageResources.HTML_DOCUMENT);
        }
        if ("html".equalsIgnoreCase(ext)) {
            return (ImageResources.HTML_DOCUMENT);
        }
        if ("vcf".equalsIgnoreCase(ext)) {
            return (ImageResources.VCF_DOCUMENT);
        }
        if ("ppt".equalsIgnoreCase(ext)) {
            return (ImageResources.PPT_DOCUMENT);
        }
        if ("sxw".equalsIgnoreCase(ext)) {
            return (ImageResources.SXW_DOCUMENT);
        }
        if ("stw".equalsIgnoreCase(ext)) {
            return (ImageResources.STW_DOCUMENT);
        }
        if ("sxc".equalsIgnoreCase(ext)) {
            return (ImageResources.SXC_DOCUMENT);
        }
        if ("stc".equalsIgnoreCase(ext)) {
            return (ImageResources.STC_DOCUMENT);
        }
        if ("sxi".equalsIgnoreCase(ext)) {
            return (ImageResources.SXI_DOCUMENT);
        }
        if ("sti".equalsIgnoreCase(ext)) {
            return (ImageResources.STI_DOCUMENT);
        }
        if ("sxd".equalsIgnoreCase(ext)) {
            return (ImageResources.SXD_DOCUMENT);
        }
        if ("std".equalsIgnoreCase(ext)) {
            return (ImageResources.STD_DOCUMENT);
        }
        if ("sxg".equalsIgnoreCase(ext)) {
            return (ImageResources.SXG_DOCUMENT);
        }
        if ("sxm".equalsIgnoreCase(ext)) {
            return (ImageResources.SXM_DOCUMENT);
        }
        // None of the image extensions appear in the surrounding tests, so moving this check does
        // not change any result.
        if (ControlsUtils.isImage(ext)) {
            return (ImageResources.IMAGE_DOCUMENT_LOCAL);
        }

        if ("odt".equalsIgnoreCase(ext)) {
            return (ImageResources.ODT_DOCUMENT);
        }
        if ("odf".equalsIgnoreCase(ext)) {
            return (ImageResources.ODF_DOCUMENT);
        }
        if ("odg".equalsIgnoreCase(ext)) {
            return (ImageResources.ODG_DOCUMENT);
        }
        if ("odm".equalsIgnoreCase(ext)) {
            return (ImageResources.ODM_DOCUMENT);
        }
        if ("odp".equalsIgnoreCase(ext)) {
            return (ImageResources.ODP_DOCUMENT);
        }
        if ("ods".equalsIgnoreCase(ext)) {
            return (ImageResources.ODS_DOCUMENT);
        }
        if ("ott".equalsIgnoreCase(ext)) {
            return (ImageResources.OTT_DOCUMENT);
        }
        if ("otg".equalsIgnoreCase(ext)) {
            return (ImageResources.OTG_DOCUMENT);
        }
        if ("otp".equalsIgnoreCase(ext)) {
            return (ImageResources.OTP_DOCUMENT);
        }
        if ("ots".equalsIgnoreCase(ext)) {
            return (ImageResources.OTS_DOCUMENT);
        }
        // Known text extensions get the generic document icon and everything else gets the binary
        // icon. For example, "log" gives UNKNOWN_DOCUMENT and "exe" gives BINARY_FILE.
        if (ControlsUtils.isText(ext)) {
            return (ImageResources.UNKNOWN_DOCUMENT);
        }
        return (ImageResources.BINARY_FILE);
    }

    /**
     * Get small icon for attachment
     * @param fileName file name to get icon for 
     * @param state outsource state for file (1 - not downloaded, 2 - queued for download)
     * @return small icon for attachment
     */
    public static ImageIcon getSmallIconForAttachment(String fileName, int state) {

        // Mirrors getBigIconForAttachment with the _SMALL resources. The image test sits earlier
        // here, but the extension sets do not overlap, so each extension maps to the same kind of
        // icon in both methods.
        if (state == 1) {
            return ImageResources.ATTACHMENT_NOT_DOWNLOADED_SMALL;
        }
        if (state == 2) {
            return ImageResources.ATTACHMENT_QUEUED_FOR_DOWNLOAD_SMALL;
        }

        String ext = Utils.getExtention(fileName);
        if ("pdf".equalsIgnoreCase(ext)) {
            return (ImageResources.PDF_DOCUMENT_SMALL);
        }
        if ("doc".equalsIgnoreCase(ext)) {
            return (ImageResources.MSWORD_DOCUMENT_SMALL);
        }
        if ("rtf".equalsIgnoreCase(ext)) {
            return (ImageResources.MSWORD_DOCUMENT_SMALL);
        }
        if ("xls".equalsIgnoreCase(ext)) {
            return (ImageResources.MSEXCEL_DOCUMENT_SMALL);
        }
        if ("htm".equalsIgnoreCase(ext)) {
            return (ImageResources.HTML_DOCUMENT_SMALL);
        }
        if ("html".equalsIgnoreCase(ext)) {
            return (ImageResources.HTML_DOCUMENT_SMALL);
        }

        if (ControlsUtils.isImage(ext)) {
            return (ImageResources.IMAGE_DOCUMENT_LOCAL_SMALL);
        }

        if ("vcf".equalsIgnoreCase(ext)) {
            return (ImageResources.VCF_DOCUMENT_SMALL);
        }
        if ("ppt".equalsIgnoreCase(ext)) {
            return (ImageResources.PPT_DOCUMENT_SMALL);
        }
        if ("sxw".equalsIgnoreCase(ext)) {
            return (ImageResources.SXW_DOCUMENT_SMALL);
        }
        if ("stw".equalsIgnoreCase(ext)) {
            return (ImageResources.STW_DOCUMENT_SMALL);
        }
        if ("sxc".equalsIgnoreCase(ext)) {
            return (ImageResources.SXC_DOCUMENT_SMALL);
        }
        if ("stc".equalsIgnoreCase(ext)) {
            return (ImageResources.STC_DOCUMENT_SMALL);
        }
        if ("sxi".equalsIgnoreCase(ext)) {
            return (ImageResources.SXI_DOCUMENT_SMALL);
        }
        if ("sti".equalsIgnoreCase(ext)) {
            return (ImageResources.STI_DOCUMENT_SMALL);
        }
        if ("sxd".equalsIgnoreCase(ext)) {
            return (ImageResources.SXD_DOCUMENT_SMALL);
        }
        if ("std".equalsIgnoreCase(ext)) {
            return (ImageResources.STD_DOCUMENT_SMALL);
        }
        if ("sxg".equalsIgnoreCase(ext)) {
            return (ImageResources.SXG_DOCUMENT_SMALL);
        }
        if ("sxm".equalsIgnoreCase(ext)) {
            return (ImageResources.SXM_DOCUMENT_SMALL);
        }

        if ("odt".equalsIgnoreCase(ext)) {
            return (ImageResources.ODT_DOCUMENT_SMALL);
        }
        if ("odf".equalsIgnoreCase(ext)) {
            return (ImageResources.ODF_DOCUMENT_SMALL);
        }
        if ("odg".equalsIgnoreCase(ext)) {
            return (ImageResources.ODG_DOCUMENT_SMALL);
        }
        if ("odm".equalsIgnoreCase(ext)) {
            return (ImageResources.ODM_DOCUMENT_SMALL);
        }
        if ("odp".equalsIgnoreCase(ext)) {
            return (ImageResources.ODP_DOCUMENT_SMALL);
        }
        if ("ods".equalsIgnoreCase(ext)) {
            return (ImageResources.ODS_DOCUMENT_SMALL);
        }
        if ("ott".equalsIgnoreCase(ext)) {
            return (ImageResources.OTT_DOCUMENT_SMALL);
        }
        if ("otg".equalsIgnoreCase(ext)) {
            return (ImageResources.OTG_DOCUMENT_SMALL);
        }
        if ("otp".equalsIgnoreCase(ext)) {
            return (ImageResources.OTP_DOCUMENT_SMALL);
        }
        if ("ots".equalsIgnoreCase(ext)) {
            return (ImageResources.OTS_DOCUMENT_SMALL);
        }
        if (ControlsUtils.isText(ext)) {
            return (ImageResources.UNKNOWN_DOCUMENT_SMALL);
        }
        return (ImageResources.BINARY_FILE_SMALL);
    }

    /**
     * Get Window for given component
     * @param c component to get Window for
     * @return Window
     */
    public static Window getWindowForComponent(Component c) {
        // Walks up through getParent() recursively. It returns c itself when c is a Window, and
        // null when the chain ends without one. Recursion depth equals the number of ancestors.
        if (c == null) {
            return null;
        } else if (c instanceof Window) {
            return (Window) c;
        }
        return getWindowForComponent(c.getParent());
    }

    /**
     * Get Frame for component
     * @param c component to get frame for
     * @return Frame
     */
    public static Frame getFrameForComponent(Component c) {
        // Same upward walk as getWindowForComponent, but only a Frame stops it. A non-Frame window
        // is passed over and the search continues with its getParent().
        if (c == null) {
            return null;
        } else if (c instanceof Frame) {
            return (Frame) c;
        }
        return getFrameForComponent(c.getParent());
    }

    /**
     * Create folder
     * @param path folder path
     */
    private static File createFolder(String path) {
        // The result of mkdirs is ignored and existence is checked instead, so a directory that
        // already existed passes. A path that still does not exist after the call raises
        // IllegalStateException.
        File outFolder = new File(path);
        outFolder.mkdirs();
        if (outFolder.exists() == false) {
            throw new IllegalStateException("Can not create file [" + path + "]");
        }
        return outFolder;
    }

    /**
     * Get local path for attachment file
     * @param att Attachment object to get local path for
     * @return local path for attachment
     */
    private static File getAttachmentLocalDir(GWAttachment att) {
       // Layout is temp/itemId/attachmentId/. For example, temp "/tmp/gw", item "A1" and
       // attachment "7" give "/tmp/gw/A1/7/". The directory is created on every call.
       StringBuffer sb = new StringBuffer(PathManager.getInstance().getTempFolderPath());
        sb.append(File.separator);
        sb.append(att.getGwItem().getID());
        sb.append(File.separator);
        sb.append(att.getID());
        sb.append(File.separator);
        return (createFolder(sb.toString()));
    }

    /**
     * Get local path for attachment file
     * @param att Attachment object to get local path for
     * @return local path for attachment
     */
    public static File getAttachmentFilePath(GWAttachment att) {
        
        // The attachment directory is created as a side effect even if the file name is rejected
        // below.
        File attachmentLocalDir = getAttachmentLocalDir(att);
        String fullFileFileName = 
            new StringBuffer(attachmentLocalDir.getAbsolutePath())
                .append(System.getProperty("file.separator"))
                .append(att.getFileName())
                .toString();
        File file = new File(fullFileFileName);
        // Rejects names that resolve outside the attachment directory. With directory
        // /tmp/gw/A1/7, the name "../../x" resolves to /tmp/gw/x, fails the check and throws.
        if (!isInFolder(attachmentLocalDir, file)) {
            throw new IllegalStateException("Invalid attachment file name [" + att.getFileName() + "]");
        }
        return file;                
    }    

    /**
     * Check that a file lies below the given folder
     * @param folder folder that must contain the file
     * @param file file to check
     * @return true if the file resolves to a location inside the folder
     */
    private static boolean isInFolder(File folder, File file) {
        // Canonical paths resolve ".." and symbolic links, so the prefix test compares real
        // locations rather than the raw text.
        try {
            String base = folder.getCanonicalPath();
            // The trailing separator stops a sibling with a shared prefix from matching. Folder
            // /tmp/gw/7 becomes "/tmp/gw/7/", so /tmp/gw/70/x is rejected, and so is the folder
            // itself.
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException excp) {
            // A path that cannot be resolved is treated as outside the folder.
            logger.error(excp);
            return false;
        }
    }
    
    /**
     * Get DND (Drag-And-Drop) folder for attachments of the attachment's item
     * @param att Attachment object to get DND path for 
     * @return local path for attachments DND
     */
    public static File getDNDAttachmentsLocalDir(GWAttachment att) {
        // The directory is per item, not per attachment (temp/itemId_dnd/), so all attachments of
        // one item share it. It is created on each call.
        StringBuffer sb = new StringBuffer(PathManager.getInstance().getTempFolderPath());
        sb.append(File.separator);
        sb.append(att.getGwItem().getID());
        sb.append("_dnd");
        sb.append(File.separator);
        return (createFolder(sb.toString()));
    }

    /**
     * Get path for drafts attachments folder of the attachment's item
     * @param att Attachment object
     * @return Path to special attachments folder
     */
    public static String getDraftsAttachmentsLocalDir(GWAttachment att) {
        // Unlike the sibling methods, this one only builds the path string temp/itemId_drafts/ and
        // does not create the directory, so callers must create it before writing.
        StringBuffer sb = new StringBuffer(PathManager.getInstance().getTempFolderPath());
        sb.append(File.separator);
        sb.append(att.getGwItem().getID());
        sb.append("_drafts");
        sb.append(File.separator);
        return (sb.toString());
    }

    /**
     * Check if attachment file is already stored locally in full size
     * @param att Attachment object to check  
     * @return true if a local file at least as large as the attachment exists 
     */
    public static boolean isAttachmentIsLocalyStored(GWAttachment att) {
        // Calling getAttachmentLocalDir creates the attachment directory as a side effect, even
        // when the answer is false.
        File localDir = getAttachmentLocalDir(att);
        // Images are looked for only under their raw file name. Other files are also looked for
        // under the name Utils.normalizePreviewFileName produces.
        if (isImage(Utils.getExtention(att.getFileName()))) {
            String folder = new StringBuffer(localDir.getPath())
                .append(File.separator)
                .toString();
            String path = new StringBuffer(folder)
                .append(att.getFileName())
                .toString();
            File f1 = new File(path);
            return isInFolder(localDir, f1) && compare(f1, att);
        } else {
            String folder = new StringBuffer(localDir.getPath())
                .append(System.getProperty("file.separator"))
                .toString();

            String path = new StringBuffer(folder)
                .append(Utils.normalizePreviewFileName(att.getFileName()))
                .toString();
            File f1 = new File(path);

            String fullFileFileName = new StringBuffer(folder)
                .append(att.getFileName())
                .toString();
            File f2 = new File(fullFileFileName);

            // Either candidate is enough. Each must lie inside the directory and be at least as
            // large as the attachment's reported size.
            return ((isInFolder(localDir, f1) && compare(f1, att))
                || (isInFolder(localDir, f2) && compare(f2, att)));
        }
    }

    /**
     * Compare attachment file on disk with given attachment
     * @param f1 file to compare
     * @param att Attachment to compare with
     * @return true if file's size is not less than attachment's size
     */
    private static boolean compare(File f1, GWAttachment att) {
        // File.length() returns 0 for a missing file, so a missing file passes only when the
        // attachment's size is 0 or less.
        long old = f1.length();
        return (old >= att.getSize());
    }

    /**
     * Builds temp/id/. mkdir creates only the last level and its result is not checked, so the
     * returned File may not exist if the temp folder itself is missing.
     */
    public static File getItemLocalDir(String id) {
        StringBuffer sb = new StringBuffer(PathManager.getInstance().getTempFolderPath());
        sb.append(File.separator);
        sb.append(id);
        sb.append(File.separator);
        File f = new File(sb.toString());
        if (!f.isDirectory()) {
            f.mkdir();
        }
        return (f);
    }

    /**
     * Returns the whole file as a string. A missing file gives the fixed HTML error page, and so
     * does a read failure, because err is only replaced after getStreamData succeeds.
     */
    public static String getPage(String fullPath) {
        String err = "<html><body><h1><b><c>ERROR WHILE LOADING THIS FILE</c></b></h1></body></html>";
        FileInputStream fileStream = null;
        try {
            fileStream = new FileInputStream(fullPath);
        } catch (FileNotFoundException excp) {
            logger.error(excp);
            return err;
        }
        byte[] fileBuf = null;
        try {
            fileBuf = StreamHandler.getInstance().getStreamData(fileStream);
            // new String(byte[]) decodes with the platform default charset.
            err = new String(fileBuf);
        } catch (IOException excp) {
            logger.error(excp);
        }
        return err;
    }

    /**
     * Check if text can fit component width. To check this
     * SwingUtilities is used as more accurate tool for compute
     * String length instead of length cast to character count.
     * @param component JTextField with text to check for
     * @return if text in component can fit lenght
     */
    public static boolean isComponentTextVisible(JTextField component) {
        // The width is measured in pixels with the field's own font metrics, not by counting
        // characters.
        FontMetrics metrics = component.getFontMetrics(component.getFont());
        int stringWidth = SwingUtilities.computeStringWidth(metrics, component.getText());
        // A zero width usually means the field has not been laid out yet. It then counts as
        // visible only when the text is empty.
        if (component.getWidth() == 0) {
            if (component.getText().length() == 0) {
                return true;
            } else {
                return false;
            }
        }
        // An exact fit counts as visible: width 100 with text of width 100 returns true.
        return component.getWidth() >= stringWidth;
    }    

    /**
     * The type tests run in order and the first match wins. Notification items, unknown types and
     * a null item (isInstance(null) is false) all fall back to the mail label.
     */
    public static String getItemTypeName(AbstractItem item) {
        if (ReminderNote.class.isInstance(item)){
            return (StringResources.REMINDER_NOTE);
        }
	    if (TaskItem.class.isInstance(item)) {
            return (StringResources.TASK);
        }
        if (AppointmentItem.class.isInstance(item)) {
            return (StringResources.APPOINTMENT);
        }
        if (PhoneItem.class.isInstance(item)) {
            return (StringResources.PHONE);
        }
        if (MailItem.class.isInstance(item)) {
            return (StringResources.MAIL);
        }
        if((item instanceof GWSharedFolderNotification) 
            || (item instanceof SharedAddressBookNotificationItem)) {
            return (StringResources.MAIL);
        }
        if (DocumentItem.class.isInstance(item)) {
            return (StringResources.DOCUMENT);
        }
        return (StringResources.MAIL);
    }

    /**
     * Case-insensitive match on "html" or "htm". null returns false.
     */
    public static boolean isHTML(String ext) {
        if ("html".equalsIgnoreCase(ext)) {
            return true;
        }
        if ("htm".equalsIgnoreCase(ext)) {
            return true;
        }
        return false;
    }

    /**
     * Depth-first search that compares by identity and counts the container itself as a match. For
     * a panel holding an inner panel that holds a button, the button is found through the
     * recursive call on the inner panel.
     */
    public static boolean isComponentInContainer(Container container, Component cmp) {
        if (container == cmp) {
            return (true);
        }
        Component[] components = container.getComponents();
        int componentsCount = components.length;
        Component component = null;
        for (int i = 0; i < componentsCount; i++) {
            component = components[i];
            if (component == cmp) {
                return (true);
            } 
            if ((component instanceof Container) 
                    && isComponentInContainer((Container) component, cmp)) {
                return (true);
            }
        }
        return (false);
    }

    /**
     * Splits value on ComboEditImpl.DELIMETERS. Each token becomes a Recipient whose Address gets
     * the token as both arguments, with the given type passed through. Element order follows token
     * order.
     */
    public static List convertToRecipientsList(String value, int type) {
        List temp = StringParser.getTokens(value, ComboEditImpl.DELIMETERS);
        List objects = new ArrayList(temp.size());
        Recipient recipient = null;
        String str = null;
        for (int i = 0; i < temp.size(); i++) {
            str = (String) temp.get(i);
            recipient = new Recipient(new Address(str,str),type);                        
            objects.add(recipient);
        }
        return (objects);
    }
    
    /**
     * Joins display names with "; " and then removes the final separator. ["Ann", "Bob"] gives
     * "Ann; Bob", and an empty list gives "" because the size guard skips the deletion on an empty
     * buffer.
     */
    public static String recipientsToString(List recipients) {
        StringBuffer sb = new StringBuffer();
        for(int i=0;i<recipients.size();i++){
            sb.append(recipientToString((Recipient)recipients.get(i)));
            sb.append("; ");
        }
        int size = sb.length();
        if(size >= 2){
            sb.delete(size - 2,size);
        }
        return (sb.toString());
    }

    /**
     * Uses only the addressable's display name. recipient and its addressable must be non-null.
     */
    public static String recipientToString(Recipient recipient) {
        StringBuffer sb = new StringBuffer();
        sb.append(recipient.getAddressable().getDisplayName());
        return (sb.toString());
    }
    
    /**
     * Case-insensitive membership test on a fixed list of extensions. null returns false.
     */
    public static boolean isText(String ext) {
        if ("txt".equalsIgnoreCase(ext)) {
            return true;
        }
        if ("log".equalsIgnoreCase(ext)) {
            return true;
        }
        if ("ini".equalsIgnoreCase(ext)) {
            return true;
        }
        if ("java".equalsIgnoreCase(ext)) {
            return true;
        }
        if ("sh".equalsIgnoreCase(ext)) {
            return true;
        }
        if ("bat".equalsIgnoreCase(ext)) {
            return true;
        }
        if ("xml".equalsIgnoreCase(ext)) {
            return true;
        }
        if ("nfo".equalsIgnoreCase(ext)) {
            return true;
        }
        if ("cpp".equalsIgnoreCase(ext)) {
            return true;
        }
        if ("c".equalsIgnoreCase(ext)) {
            return true;
        }
        if ("h".equalsIgnoreCase(ext)) {
            return true;
        }
        if ("822".equalsIgnoreCase(ext)) {
            return true;
        }
        return (false);
    }
    
    /**
     * Case-insensitive match on "rtf" only. null returns false.
     */
    public static boolean isRTF(String ext) {
        if ("rtf".equalsIgnoreCase(ext)) {
            return true;
        }
        return false;
    }
    
    /**
     * Cache for getDontNeedEncoding. It stays null until the first call.
     */
    private static BitSet dontNeedEncoding = null;

    /**
     * Characters that do not need URL encoding.
     * @return lazily built set of character codes
     */
    public static BitSet getDontNeedEncoding() {
        // Built on the first call. The same BitSet instance is returned from then on, so a caller
        // that changes it changes what every later caller sees.
        if(dontNeedEncoding == null ){
            // Sized for codes 0 to 256. The bits set are the ASCII letters, the digits and - _ . /
            // : @, all below 128.
            dontNeedEncoding = new BitSet(256+1);
            int i;
            for (i = 'a'; i <= 'z'; i++) {
                dontNeedEncoding.set(i);
            }
            for (i = 'A'; i <= 'Z'; i++) {
                dontNeedEncoding.set(i);
            }
            for (i = '0'; i <= '9'; i++) {
                dontNeedEncoding.set(i);
            }
            dontNeedEncoding.set('-');
            dontNeedEncoding.set('_');
            dontNeedEncoding.set('.');
            dontNeedEncoding.set('/');
            dontNeedEncoding.set(':');
            dontNeedEncoding.set('@');
        }
        return (dontNeedEncoding);
    }
    
    /**
     * Cache for getNotURLDivider. It stays null until the first call.
     */
    private static BitSet notURLDivider = null;

    // Characters that may appear inside a URL and therefore do not end it.
    public static BitSet getNotURLDivider() {
        // Built once and then shared like dontNeedEncoding. Space, '<', '>' and '"' are among the
        // characters left unset.
        if(notURLDivider == null){
            notURLDivider = new BitSet(256+1);
            int i;
            for (i = 'a'; i <= 'z'; i++) {
                notURLDivider.set(i);
            }
            for (i = 'A'; i <= 'Z'; i++) {
                notURLDivider.set(i);
            }
            for (i = '0'; i <= '9'; i++) {
                notURLDivider.set(i);
            }
            notURLDivider.set('%');
            notURLDivider.set('/');
            notURLDivider.set(':');
            notURLDivider.set('?');
            notURLDivider.set('#');
            notURLDivider.set('[');
            notURLDivider.set(']');
            notURLDivider.set('@');
            notURLDivider.set('!');
            notURLDivider.set('$');
            notURLDivider.set('&');
            notURLDivider.set('\'');
            notURLDivider.set('(');
            notURLDivider.set(')');
            notURLDivider.set('*');
            notURLDivider.set('+');
            notURLDivider.set(',');
            notURLDivider.set(';');
            notURLDivider.set('=');
            notURLDivider.set('-');
            notURLDivider.set('_');
            notURLDivider.set('.');
            notURLDivider.set('~');
        }
        return (notURLDivider);
    }
    
    /**
     * Returns a new 20 by 20 Dimension on each call, so a caller may change it without affecting
     * others.
     */
    public static Dimension getHeaderRendererSize(){
        return (new Dimension(20,20));
    }
    
    /**
     * Copies items by index from 0 to getSize() minus 1, keeping their order. An empty ItemList
     * gives an empty ArrayList.
     */
    public static List itemListToList(ItemList items) {
        List list = new ArrayList();
        for(int i=0;i<items.getSize();i++){
            list.add(items.getItemAt(i));
        }
        return (list);
    }
    
    /**
     * Climbs the controller chain: when the action list's owner is an ApplicationFrame its GUID is
     * returned, otherwise the search repeats on the parent controller. A null controller,
     * including the parent of the topmost one, or a null action list ends the search with null.
     */
    public static String getUserGuid(MVCController controller) {
        if(controller == null){
            return (null);
        }
        ActionList actionList = controller.getActionList();
        if(actionList != null){
            Component ownerComponent =  actionList.getOwnerComponent();
            if(ownerComponent instanceof ApplicationFrame){
                return (((ApplicationFrame)ownerComponent).getUserGuid());    
            }
            return (getUserGuid(actionList.getParentController()));
        }
        return (null);
    }
    
    /**
     * SwingUtilities.getAncestorOfClass searches upward from the component's parent and returns
     * null for a null component. The method therefore returns null when no enclosing
     * ApplicationFrame exists.
     */
    public static String getUserGuid(Component component) {
     	ApplicationFrame appFrame = (ApplicationFrame) SwingUtilities.getAncestorOfClass(
            ApplicationFrame.class,
            component);
        String userGuid = null;
        if(appFrame != null){
            userGuid = appFrame.getUserGuid();
        }
        return (userGuid);
    }
    
    /**
     * Same walk as getUserGuid(MVCController), but returns the frame itself instead of its GUID,
     * or null when the chain ends without one.
     */
    public static ApplicationFrame getFrameForController(MVCController controller) {
        if(controller == null){
            return (null);
        }
        ActionList actionList = controller.getActionList();
        if(actionList != null){
            Component ownerComponent =  actionList.getOwnerComponent();
            if(ownerComponent instanceof ApplicationFrame){
                return (((ApplicationFrame)ownerComponent));    
            }
            return (getFrameForController(actionList.getParentController()));
        }
        return (null);        
    }
}
