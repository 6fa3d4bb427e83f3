/*
 * Bridges the client's business objects and the mail engine with static helpers. Item operations
 * unwrap each AbstractItem, or each element of an IDObjectsCollection via getMessagesFromGWItems,
 * into native Message objects and pass them to an engine ItemList. The compose methods ask a
 * native message for a reply, forward, resend or delegated copy, wrap it with GWItemFactory and
 * store a body that validateSuggestedBody has adjusted for the HTML or plain-text compose mode.
 * The delete methods share one piece of state, the retract mode on EngineCommandManager's callback
 * listener, and set it before every delete call.
 */
package com.novell.gw.jclient.bl.eng_impl;

import com.syreren.cache.IDObjectsCollection;
import com.syreren.components.htmleditor.hyperlink.HTMLUtils;
import com.novell.gw.ab.AddressBookSharedList;
import com.novell.gw.ab.Contact;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.EngineUtils;
import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.folder.Folder;
import com.novell.gw.folder.JunkMailFolder;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.standardgwitemtable.filter.CustomFilter;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.SharedFolder;
import com.novell.gw.jclient.bl.om.folders.SharedRefFolder;
import com.novell.gw.jclient.bl.om.folders.NormalFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.folders.UserFolder;
import com.novell.gw.jclient.bl.om.folders.UniversalFolder;
import com.novell.gw.jclient.bl.om.folders.TrashFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.folders.CabinetFolder;
import com.novell.gw.jclient.bl.om.folders.WorkinProgressFolder;
import com.novell.gw.jclient.bl.om.folders.DocumentFolder;
import com.novell.gw.jclient.bl.om.folders.SentItemsFolder;
import com.novell.gw.jclient.bl.om.folders.CheckListFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.message.Appointment;
import com.novell.gw.message.Message;
import com.novell.gw.message.Note;

import java.awt.Component;
import java.io.File;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * Utility methods specific to GW Engine
 */
public class GWEngineUtils {

    /**
     * Shared by all methods; it logs unknown folder types, engine and save failures, and mark-read
     * timing.
     */
    private static Logger logger = Logger.getLogger(GWEngineUtils.class);

    /**
     * Use Engine utils to convert the Flaim time attribute to
     * standard Java time format.
     *
     * Format returned is number of milliseconds since 1/1/1970 GMT
     *
     * -1 is returned for bad calls or other errors
     *
     * @param nativeTime Object to convert to time (should ultimately be an Integer value)
     */
    public static long EngineTimeAttrToNormal(Object nativeTime) {
        // Any failure gives -1: a null argument fails at intValue, a non-Integer fails the cast,
        // and an engine exception is caught too, so callers must treat -1 as "no time".
        try
            {
                Integer tmpInt = (Integer) nativeTime;

                int flaimDate = tmpInt.intValue();

                return EngineUtils.flaimTimeToTime(flaimDate);
            }
        catch (Exception e) {
            return -1;
        }
    }

        /**
         * Mapping Engine Folder to BL Folder
         */
        public static Class getFolderClass(Folder engineFolder) {
            // The shared-folder, shared-reference and junk-mail checks come first and return at
            // once, so for those folders the type code is never consulted.
            int folderType = engineFolder.getType();
            Class folderClass;
            if (engineFolder.isSharedFolder())
                return SharedFolder.class;
            else if (engineFolder.isSharedFolderReference())
                return SharedRefFolder.class;
            else {
                // This tests against the engine's JunkMailFolder class from the imports but
                // returns the business-layer class of the same simple name, which is why that one
                // is written fully qualified.
                if (engineFolder instanceof  JunkMailFolder)
                    return com.novell.gw.jclient.bl.om.folders.JunkMailFolder.class;
            }
            // Each type code maps to exactly one folder class. Code 0 and any code not listed both
            // give NormalFolder; the default branch also logs the unknown code.
            switch (folderType) {
                case 13:
                    folderClass = WorkinProgressFolder.class;
                    break;
                case 9 :
                    folderClass = TrashFolder.class;
                    break;
                case 10:
                    folderClass = CalendarFolder.class;
                    break;
                case 26 :
                    folderClass = CheckListFolder.class;
                    break;
                case 16:
                    folderClass = DocumentFolder.class;
                    break;
                case 27  :
                    folderClass = ContactsFolder.class;
                    break;
                case 25  :
                    folderClass = SentItemsFolder.class;
                    break;
                case 0     :
                   folderClass = NormalFolder.class;
                   break;
                case 4       :
                    folderClass = QueryFolder.class;
                    break;
                case  7 :
                    folderClass = UniversalFolder.class;
                    break;
                case 12   :
                     folderClass = CabinetFolder.class;
                     break;
                case 6 :
                     folderClass = UserFolder.class;
                     break;
                default:
                    logger.info("ERROR!!!  UNKNOWN FOLDER TYPE: " + folderType);
                    folderClass = NormalFolder.class;

            }
            return folderClass;
        }


    /**
     * Converts an array of GWItems to an array of appropriate native ItemBase objects
     *
     * @param items collection of GWItems extends IDObject
     * @return Message[] array of Message objects
     */
    public static Message[] getMessagesFromGWItems(IDObjectsCollection items) {
        // The result has one slot per collection element in the same order, and an empty
        // collection gives an empty array. Every element must be an AbstractItem, or the cast
        // inside the loop throws ClassCastException.
        Message[] retArr = new Message[items.size()];
        for(int i = 0; i < items.size(); i++) {
            retArr[i] = ((AbstractItem)items.getIDObjectAt(i)).getNativeItem();
        }

        return retArr;

    }

    /**
     * Helper function for creating CustomFilters. Really
     * just moves the data over from the ListFilter and calls
     * the CustomFilter constructor
     *
     * @param filter Filter BL object
     */
    public static CustomFilter createCustomFilter(Filter filter) {
        // Only four text fields of the engine filter reach the CustomFilter. Note that they are
        // read in the order from, message, subject, to/cc but passed to the constructor as from,
        // to, subject, body.
        String from, to, subject, body;
        ItemListFilter listFilter = filter.getItemListFilter();

        listFilter.getBoxType();
        listFilter.getItemType();

        from = listFilter.getFromText();
        body = listFilter.getMessage();
        subject = listFilter.getSubjectText();
        to = listFilter.getToCcText();

        return new CustomFilter(from, to, subject, body);
    }

    /**
     * Restores the given items through the item list.
     *
     * @param itemsToRestore collection of items to restore
     * @param restoreAPI item list that performs the restore
     */
    public static void restore(IDObjectsCollection itemsToRestore,
                               ItemList restoreAPI)
    {
        if(itemsToRestore != null && itemsToRestore.size() <= 0 && restoreAPI == null) {
            return;
        }
        // The whole collection goes to the engine in one restoreItems call rather than item by
        // item.
        restoreAPI.restoreItems(getMessagesFromGWItems(itemsToRestore));
    }

    /**
     * The caller's retractMode, unlike the fixed -1 of the other delete methods, is what reaches
     * the callback listener here.
     */
    public static void deleteSentItem(ItemList itemListAPI, AbstractItem item, final int retractMode) {
        if ( item == null ) {
            return;
        }

        // The mode is stored on the shared listener before deleteItem runs, so it is already in
        // place while the engine processes the delete.
        EngineCommandManager.getCallBackListener().setPromtRetractMode(retractMode);

        itemListAPI.deleteItem( item.getNativeItem());
    }

     public static void deleteSentItems(IDObjectsCollection itemsToDelete, final int retractMode, ItemList itemListAPI) {

         if (itemsToDelete != null && itemsToDelete.size() <= 0 && itemListAPI == null) {
             return;
         }

         // As in deleteSentItem, the retract mode must be set before the batch delete so the whole
         // batch runs under it.
         EngineCommandManager.getCallBackListener().setPromtRetractMode(retractMode);

         itemListAPI.deleteItems( getMessagesFromGWItems(itemsToDelete) );
    }

    public static void deleteItem(ItemList itemListAPI, AbstractItem item)
    {
        if ( item == null ) {
            return;
        }

        // Resetting to -1 overwrites any mode left on the shared listener by an earlier
        // deleteSentItem or deleteSentItems call, so a plain delete does not inherit it.
        EngineCommandManager.getCallBackListener().setPromtRetractMode(-1);

        itemListAPI.deleteItem( item.getNativeItem());
    }

    public static void deleteItems(IDObjectsCollection itemsToDelete, ItemList itemListAPI)
    {
        if(itemsToDelete != null && itemsToDelete.size() <= 0 && itemListAPI == null) {
            return;
        }

        // Same reset to -1 as deleteItem, applied before the batch delete.
        EngineCommandManager.getCallBackListener().setPromtRetractMode(-1);

        itemListAPI.deleteItems( getMessagesFromGWItems(itemsToDelete) );
    }

    /**
     * Empties (purges) a single item through the item list.
     *
     * @param itemListAPI item list that performs the purge
     * @param item single item to empty (e.g. mail message, contact, document)
     */
    public static void emptyItem(ItemList itemListAPI, AbstractItem item)
    {
        if ( item == null ) {
            return;
        }

        // Purging goes straight to the engine without touching the retract mode, unlike the delete
        // methods.
        itemListAPI.purgeItem( item.getNativeItem());
    }

    /**
     * Empties (purges) a collection of items through the item list.
     *
     * @param itemsToEmpty collection of items to empty (e.g. mail messages, contacts, documents)
     * @param itemListAPI item list that performs the purge
     */
    public static void emptyItems( IDObjectsCollection itemsToEmpty, ItemList itemListAPI)
    {
        if(itemsToEmpty != null && itemsToEmpty.size() <= 0 && itemListAPI == null) {
            return;
        }

        itemListAPI.purgeItems( getMessagesFromGWItems(itemsToEmpty) );
    }

    /**
     * Deletes and empties a single item through the item list.
     *
     * @param itemListAPI item list that performs the operation
     * @param item single item to delete and empty (e.g. mail message, contact, document)
     */
    public static void deleteAndEmptyItem(ItemList itemListAPI, AbstractItem item)
    {
        if (item == null ) {
            return;
        }

        // Delete-and-empty counts as a delete, so it also clears the shared retract mode to -1
        // first.
        EngineCommandManager.getCallBackListener().setPromtRetractMode(-1);

        itemListAPI.deleteAndEmptyItem( item.getNativeItem());
    }

    /**
     * Deletes and empties a collection of items through the item list.
     *
     * @param itemsToEmpty collection of items to delete and empty (e.g. mail messages, contacts, documents)
     * @param itemListAPI item list that performs the operation
     */
    public static void deleteAndEmptyItems(IDObjectsCollection itemsToEmpty, ItemList itemListAPI) {
        if(itemsToEmpty != null && itemsToEmpty.size() <= 0 && itemListAPI == null) {
            return;
        }

        // Reset to -1 before the batch, matching the single-item version.
        EngineCommandManager.getCallBackListener().setPromtRetractMode(-1);

        itemListAPI.deleteAndEmptyItems( getMessagesFromGWItems(itemsToEmpty) );
     }

    public static void undeleteItem(ItemList itemListAPI, AbstractItem item)
    {
        if (item == null) {
            return;
        }

        // Undelete leaves the retract mode on the callback listener untouched.
        itemListAPI.undeleteItem( item.getNativeItem());
    }

    public static void undeleteItems(IDObjectsCollection itemsToUndelete, ItemList itemListAPI)
    {
        if(itemsToUndelete != null && itemsToUndelete.size() <= 0 && itemListAPI == null) {
            return;
        }

        itemListAPI.undeleteItems( getMessagesFromGWItems(itemsToUndelete) );
    }

    public static void markReadLater(ItemList itemListAPI, AbstractItem item)
    {
        if (item == null) {
            return;
        }

        // A null item is skipped silently; the ItemList itself is not checked.
        itemListAPI.markItemReadLater(item.getNativeItem());
    }

    public static void markReadLater(IDObjectsCollection itemsToMarkRead, ItemList itemListAPI) {
        if(itemsToMarkRead != null && itemsToMarkRead.size() <= 0 && itemListAPI == null) {
            return;
        }
        itemListAPI.markItemsReadLater(getMessagesFromGWItems(itemsToMarkRead));
    }

    public static void markRead(IDObjectsCollection itemsToMarkRead, ItemList itemListAPI)
    {
        if(itemsToMarkRead != null && itemsToMarkRead.size() <= 0 && itemListAPI == null) {
            return;
        }
        // The wall-clock time around the engine call is logged in whole seconds. Integer division
        // truncates, so 2,500 ms is logged as 2 and anything under 1,000 ms as 0.
        long startTime = new Date().getTime();
        itemListAPI.markItemsRead( getMessagesFromGWItems(itemsToMarkRead) );
        long endTime = new Date().getTime();
        logger.debug("MARK READ OPERATION TAKEN            " + ((endTime-startTime)/1000) + " SECONDS");
    }

    public static void markRead(ItemList itemListAPI, AbstractItem item)
    {
        if (item == null) {
            return;
        }

        // The single-item mark-read runs without the timing log that the collection version
        // writes.
        itemListAPI.markItemRead( item.getNativeItem() );
    }

    public static void markItemPrivate(ItemList itemListAPI, AbstractItem item)
    {
        if (item == null) {
            return;
        }

        // The native message is marked private through the ItemList that owns it.
        itemListAPI.markItemPrivate( item.getNativeItem() );
    }

    public static void markItemsPrivate(IDObjectsCollection itemsToMarkPrivate, ItemList itemListAPI)
    {
        if(itemsToMarkPrivate != null && itemsToMarkPrivate.size() <= 0 && itemListAPI == null) {
            return;
        }

        // The whole collection is converted once and marked private in a single engine call.
        itemListAPI.markItemsPrivate( getMessagesFromGWItems(itemsToMarkPrivate) );
     }

    /**
     * Creates a new reply item for the given item
     *
     * @param itemToReplyWith item to reply to (e.g. message, contact, doc)
     * @param actionType int indicating type of reply (e.g. reply to sender/all)
     * @param replyOpt reply option passed to the engine; when set, the original sender's display name is also set
     */
    public static AbstractItem composeReplyItem(AbstractItem itemToReplyWith,
                                            int actionType, boolean replyOpt)
            throws GWCommandException
    {
        // The engine builds the reply. The wrapped item then receives the normalized suggested
        // body as both of its message arguments.
        Message trans = null;
        try {
            Message message = itemToReplyWith.getNativeItem();
            trans = message.createReply(actionType, replyOpt);
            AbstractItem tmpItem = GWItemFactory.gwObjectToItem(trans);
            String str =  validateSuggestedBody(trans.getSuggestedBody());
            tmpItem.setMessage(str,str);

            // The original sender's display name is copied only when replyOpt is true; with false
            // the reply item keeps whatever the factory set.
            if ( replyOpt ) {
                tmpItem.setReplyFwdOriginalSenderDisplayNameText(itemToReplyWith.getSender().getDisplayText());
            }

            return tmpItem;
        }
        catch (EngineException e) {
            logger.error(e, e);
            throw new GWCommandException("Engine error.", "Internal error. " + e, e);
        }
    }

    /**
     * Creates a new forward item for the given item
     *
     * @param itemToForward item to forward (e.g. message, contact, doc)
     * @param attachFile if item should be forwarded as an attached file (or simple text forward)
     */
    public static AbstractItem composeForwardItem(AbstractItem itemToForward,
                                               boolean attachFile)
            throws GWCommandException
    {
        Message tmpMsg = itemToForward.getNativeItem();
        try {
            AbstractItem tmpItem;
            // A forward as attachment gets an empty body and no original-sender name. A simple
            // forward gets the normalized suggested body and the original sender's display name,
            // like a reply.
            if (attachFile) {
                tmpItem = GWItemFactory.gwObjectToItem(tmpMsg.createForward());
                tmpItem.setMessage("");
            } else {
                Message trans = tmpMsg.createSimpleForward();
                tmpItem = GWItemFactory.gwObjectToItem(trans);
                String str =  validateSuggestedBody(trans.getSuggestedBody());
                 tmpItem.setMessage(str,str);
                 tmpItem.setReplyFwdOriginalSenderDisplayNameText(itemToForward.getSender().getDisplayText());
            }

            return tmpItem;
        }
        catch (EngineException e) {
            logger.error(e,e);
            throw new GWCommandException("Engine error.", "Internal error. " + e, e);
        }
    }

    private static String validateSuggestedBody(String suggestedBody){
        if (HTMLUtils.isDefaultComposeHTML()) {
            if (suggestedBody == null){
                return HTMLUtils.getEmptyHTML();
            }
            else {
                String errBody =HTMLUtils.replaceTags(suggestedBody,"STRONG","B");
                errBody = HTMLUtils.replaceTags(errBody,"EM","I");
                errBody = HTMLUtils.fixSpacesBTWUTFCharCodes(errBody);
                return errBody;
            }
        }
        else {
            // The insert-at-bottom preference is read from the account settings on every call and
            // matters only for plain-text bodies.
            boolean bAfter = EngineCommandManager.getAccountSettings().getPlainTextReplyFormat().isReplyInsertAtBottom();
            if (suggestedBody == null){
                return HTMLUtils.getEmptyPlainText();
            }
            else {
                StringBuffer tmpBody = new StringBuffer(suggestedBody);
                // When the reply is inserted at the bottom, two \par markers go in just before the
                // last character. For example, a body "abc" of length 3 gets them at index 2,
                // giving "ab\par \par c". Bodies of length 0 or 1 are returned unchanged.
                if(tmpBody.length() > 1 && bAfter){
                    tmpBody.insert(tmpBody.length() - 1, "\\par \\par ");
                }

                return tmpBody.toString();
            }
        }
    }


    /**
     * Creates a new Resend item
     *
     * @param originItem item that is to be resent (e.g. message, contact, doc)
     */
    public static AbstractItem composeResendItem(AbstractItem originItem) throws GWCommandException {
        Message nativeMessage = originItem.getNativeItem();
        // Unlike the other compose methods, this one catches no EngineException and declares only
        // GWCommandException.
        Message trans = nativeMessage.createResend(1);

        AbstractItem tmpItem = GWItemFactory.gwObjectToItem(trans);
        // Auto-date values are copied only when the wrapped item is a calendar item and the native
        // resend is an auto-dated Note; any other combination keeps the factory's dates.
        if (tmpItem instanceof AbstractCalendarItem) {
            if (trans instanceof Note && ((Note) trans).isAutodate()) {
                setAutoDateInfo((Note) trans, (AbstractCalendarItem) tmpItem);
            }
        }
        String errBody = validateSuggestedBody(trans.getSuggestedBody());
        tmpItem.setMessage(errBody, errBody);

        return tmpItem;
    }

    /**
     * Creates the delegated item of a calendar item.
     *
     * @param originItem calendar item being delegated
     */
    public static AbstractItem composeDelegateItem(AbstractCalendarItem originItem)
            throws GWCommandException
    {
        try
        {
            // The cast to Note assumes that every calendar item's native message is a Note;
            // delegate() then produces the new native item.
            Note newNote = ((Note)originItem.getNativeItem()).delegate();

            AbstractItem tmpItem = GWItemFactory.gwObjectToItem( newNote );
            if (tmpItem instanceof AbstractCalendarItem && newNote.isAutodate())
            {
                setAutoDateInfo(newNote, (AbstractCalendarItem)tmpItem);
            }

            String str = validateSuggestedBody(newNote.getSuggestedBody());
            tmpItem.setMessage(str, str);

            return tmpItem;
        }
        catch (EngineException e)
        {
            logger.error(e, e);
            throw new GWCommandException("Engine error.", "Internal error. " + e, e);
        }
    }

    /**
     * Copies the engine's auto-date array into the calendar item's start dates. For an
     * AppointmentItem, the end date is the first start date plus the appointment duration
     * converted by flaimTimeToTime. For example, a start at time T with a converted duration of
     * 3,600,000 ms ends at T plus one hour. A non-empty array is needed for that step, and the
     * native item must be an Appointment.
     */
    private static void setAutoDateInfo(Note trans, AbstractCalendarItem tmpItem) {
        Date [] startEndDates = trans.getAutoDate();
        if(startEndDates != null)
            tmpItem.setStartDates(startEndDates);
        if (tmpItem instanceof AppointmentItem && startEndDates != null) {
            Date endDate = new Date(startEndDates[0].getTime() + EngineUtils.flaimTimeToTime(((Appointment)trans).getDuration()));
            tmpItem.setEndDate(endDate);
        }
    }
    public static void saveAttachment(GWAttachment file) throws GWCommandException {
        // Saving to the default attachment path replaces any existing file by default.
        saveAttachment(file, true);
    }
    public static void saveAttachment(GWAttachment file, boolean replace) throws GWCommandException {
        try {
            // ControlsUtils decides where the file goes. When replace is false and a file already
            // exists at that path, the attachment only records that path and nothing is written.
            File destFile = ControlsUtils.getAttachmentFilePath(file);
            String destPath = destFile.getAbsolutePath();
            if (!replace) {
                File sourceFile = new File(destPath);
                if (sourceFile.exists()) {
                    file.setLocalFilePath(destPath);
                    return; //already exist;
                }
            }
            saveAttachment(file, destPath, replace);
        } catch (Exception e) {
            // Every exception from this path, including a failed save, is logged and rethrown
            // wrapped in a new GWCommandException.
            logger.error(e, e);
            throw new GWCommandException(e);
        }

    }

    public static void saveAttachment(GWAttachment file, String fileAbsName) throws GWCommandException {
        // Saving to an explicit path also replaces by default.
        saveAttachment(file, fileAbsName, true);
    }
    public static void saveAttachment(GWAttachment file, String fileAbsName, boolean replace) throws GWCommandException {
        File fileAttach = new File(fileAbsName);
        // When replacing, an existing file that cannot be written is deleted first so that
        // saveToFile can create it again.
        if (replace && fileAttach.exists() && !fileAttach.canWrite()) {
            fileAttach.delete();
        }
        // saveToFile reports failure by returning false rather than throwing; that becomes a
        // localized error naming the target path. On success the attachment is marked local and
        // remembers where it was saved.
        if (file.getNativeAttachment().saveToFile(fileAbsName, replace) == false) {
            String msg = StringResources.formatString(StringResources.SAVE_ATTACHMENT_FAILED, new String[] { fileAbsName });
            throw new GWCommandException(msg);
        } else {
            file.setLocalFile(true);
            file.setLocalFilePath(fileAbsName);
        }
    }

    public static Contact createContact(PersonalAddressBook addressBook, int usage) {
        // The business-layer book must wrap the engine's PersonalAddressBook, or this cast throws;
        // the usage value is passed through unchanged.
        com.novell.gw.ab.PersonalAddressBook gwAB = (com.novell.gw.ab.PersonalAddressBook) addressBook.getNativeAddressBook();
        Contact newContact = gwAB.createContact(usage);
        return newContact;
    }
    private static void deleteContact(PersonalAddressBook ab, Contact contact) throws EngineException {
        ((com.novell.gw.ab.PersonalAddressBook) ab.getNativeAddressBook()).deleteContact(contact);
    }

    public static boolean deleteContacts(List items, Component parentComponent) throws EngineException {
        // The confirmation text is plural only for more than one contact, so an empty list gets
        // the singular question.
        String message = (items.size() > 1) ? StringResources.ARE_YOU_SURE_YOU_WANT_TO_DELETE_ITEMS :
                StringResources.ARE_YOU_SURE_YOU_WANT_TO_DELETE_ITEM;
        int answer = JOptionPane.showConfirmDialog(parentComponent, message, StringResources.NOVELL_GROUPWISE, JOptionPane.YES_NO_OPTION);
        // Any answer other than YES, including closing the dialog, returns false and deletes
        // nothing.
        if (answer == JOptionPane.YES_OPTION) {
            for ( int i = 0; i < items.size(); i++ ) {
                Contact contact = (Contact) items.get(i);
                AbstractAddressBook  ab = EngineCommandManager.getContactAddressBook(contact);
                // Contacts whose address book is not a PersonalAddressBook are skipped without
                // notice, and the method still returns true. An EngineException from one deletion
                // stops the loop and leaves the earlier deletions in place.
                if (ab instanceof PersonalAddressBook) {
                    deleteContact((PersonalAddressBook) ab, contact);
                }
            }
            return true;
        }
        return false;
    }

    // moveRule: 0 = to bottom, 1 = to top, 2 = up, 3 = down
    public static void moveCheckListItem(final int moveRule, final AbstractFolder folder, final AbstractItem item) {
        ItemList itemList = folder.getItemList();
        // The position is looked up from the item's native message in the folder's engine item
        // list, and that index drives the move.
        final int itemIndex = itemList.indexOf(item.getNativeItem());
        // Codes follow the comment above: 2 moves up, 3 moves down, 1 moves to the top and 0 moves
        // to the bottom. Any other code does nothing.
        switch (moveRule) {
            case 2:
                itemList.checklistMoveUp(itemIndex);
                break;
            case 3:
                itemList.checklistMoveDown(itemIndex);
                break;
            case 1:
                itemList.checklistMoveToTop(itemIndex);
                break;
            case 0:
                itemList.checklistMoveToBottom(itemIndex);
                break;
        }
    }

    public static boolean canMoveCheckListItem(final int moveRule, final AbstractFolder folder, final AbstractItem item) {
        ItemList itemList = folder.getItemList();
        // The index is computed exactly as in moveCheckListItem, so both methods agree on which
        // position they check.
        final int itemIndex = itemList.indexOf(item.getNativeItem());
        switch (moveRule) {
            case 2:
                return itemList.canChecklistMoveUp(itemIndex);
            case 3:
                return itemList.canChecklistMoveDown(itemIndex);
            case 1:
                return itemList.canChecklistMoveToTop(itemIndex);
            case 0:
                return itemList.canChecklistMoveToBottom(itemIndex);
        }
        // Unrecognized move codes report that the move is not allowed.
        return false;
    }
    /**
     * Shares an address book.
     *
     * @param addressBook AddressBook to share
     * @param sharedList AddressBookSharedList that holds shared users/groups data
     */
    public static boolean shareAddressBook(PersonalAddressBook addressBook, AddressBookSharedList sharedList)
    {
        // Whether sharing succeeded is whatever the engine's setSharedList returns.
        return ((com.novell.gw.ab.PersonalAddressBook)addressBook.getNativeAddressBook()).setSharedList(sharedList);
    }

}
