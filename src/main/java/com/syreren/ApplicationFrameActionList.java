/*
 * Builds the shared set of menu and toolbar actions for one application frame and keeps that
 * frame's item selection and filter in step with application events. The constructor registers
 * every action right after the superclass is set up, each action receiving this list so it can
 * reach the frame's view, controller and shared state. initListeners scopes three event handlers
 * to the frame's level: item selection and deselection update the selection manager kept for this
 * list, and a filter change stores the new filter for it. Closing the window disposes the frame
 * through Application.
 */
package com.syreren;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.components.customizedbutton.RadioGroups;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.filter.FiltersFactory;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.selection.SelectionManagersFactory;
import com.novell.gw.jclient.application.actions.ActionAbout;
import com.novell.gw.jclient.application.actions.ActionAccountOptions;
import com.novell.gw.jclient.application.actions.ActionAttachmentOpen;
import com.novell.gw.jclient.application.actions.ActionAttachmentSave;
import com.novell.gw.jclient.application.actions.ActionAutoSendRetrieve;
import com.novell.gw.jclient.application.actions.ActionBackupMailBox;
import com.novell.gw.jclient.application.actions.ActionBusySearchCompose;
import com.novell.gw.jclient.application.actions.ActionCancelFrame;
import com.novell.gw.jclient.application.actions.ActionChangeItemTo;
import com.novell.gw.jclient.application.actions.ActionCloseFrame;
import com.novell.gw.jclient.application.actions.ActionCoolSolutionsWebCommunity;
import com.novell.gw.jclient.application.actions.ActionDateDifference;
import com.novell.gw.jclient.application.actions.ActionGoToToday;
import com.novell.gw.jclient.application.actions.ActionHTMLText;
import com.novell.gw.jclient.application.actions.ActionHelpTopics;
import com.novell.gw.jclient.application.actions.ActionHomePage;
import com.novell.gw.jclient.application.actions.ActionJunkMailHandling;
import com.novell.gw.jclient.application.actions.ActionMarkPrivate;
import com.novell.gw.jclient.application.actions.ActionNewAllDayEvent;
import com.novell.gw.jclient.application.actions.ActionNewAppointment;
import com.novell.gw.jclient.application.actions.ActionNewContact;
import com.novell.gw.jclient.application.actions.ActionNewDiscussionNote;
import com.novell.gw.jclient.application.actions.ActionNewDocument;
import com.novell.gw.jclient.application.actions.ActionNewDocumentReference;
import com.novell.gw.jclient.application.actions.ActionNewDocumentVersion;
import com.novell.gw.jclient.application.actions.ActionNewGroup;
import com.novell.gw.jclient.application.actions.ActionNewMail;
import com.novell.gw.jclient.application.actions.ActionNewOrganization;
import com.novell.gw.jclient.application.actions.ActionNewPhoneMessage;
import com.novell.gw.jclient.application.actions.ActionNewPostedAllDayEvent;
import com.novell.gw.jclient.application.actions.ActionNewPostedAppointment;
import com.novell.gw.jclient.application.actions.ActionNewPostedMail;
import com.novell.gw.jclient.application.actions.ActionNewPostedReminderNote;
import com.novell.gw.jclient.application.actions.ActionNewPostedTask;
import com.novell.gw.jclient.application.actions.ActionNewReminderNote;
import com.novell.gw.jclient.application.actions.ActionNewResource;
import com.novell.gw.jclient.application.actions.ActionNewTask;
import com.novell.gw.jclient.application.actions.ActionOptions;
import com.novell.gw.jclient.application.actions.ActionPlainText;
import com.novell.gw.jclient.application.actions.ActionPrintCalendar;
import com.novell.gw.jclient.application.actions.ActionPrintCalendarNoConfirmation;
import com.novell.gw.jclient.application.actions.ActionRecuringDate;
import com.novell.gw.jclient.application.actions.ActionRefresh;
import com.novell.gw.jclient.application.actions.ActionRules;
import com.novell.gw.jclient.application.actions.ActionSearch;
import com.novell.gw.jclient.application.actions.ActionSendRetrive;
import com.novell.gw.jclient.application.actions.ActionSetDate;
import com.novell.gw.jclient.application.actions.ActionShowStatusWindow;
import com.novell.gw.jclient.application.actions.ActionTimeDifference;
import com.novell.gw.jclient.application.actions.ActionUserGuide;
import com.novell.gw.jclient.application.actions.ActionViewAddressBook;
import com.novell.gw.jclient.application.actions.ActionViewCalendar;
import com.novell.gw.jclient.application.actions.ActionViewDailySchedule;
import com.novell.gw.jclient.application.actions.ActionViewMainWindow;
import com.novell.gw.jclient.application.actions.edit.text.ActionCopy;
import com.novell.gw.jclient.application.actions.edit.text.ActionCut;
import com.novell.gw.jclient.application.actions.edit.text.ActionFindNext;
import com.novell.gw.jclient.application.actions.edit.text.ActionFindPrevious;
import com.novell.gw.jclient.application.actions.edit.text.ActionFindText;
import com.novell.gw.jclient.application.actions.edit.text.ActionFont;
import com.novell.gw.jclient.application.actions.edit.text.ActionPaste;
import com.novell.gw.jclient.application.actions.edit.text.ActionSelectAll;
import com.novell.gw.jclient.application.actions.edit.text.ActionZoomIn;
import com.novell.gw.jclient.application.actions.edit.text.ActionZoomOut;
import com.novell.gw.jclient.application.actions.edit.text.ActionZoomReset;
import com.novell.gw.jclient.application.actions.item.ActionAccept;
import com.novell.gw.jclient.application.actions.item.ActionAcceptWithOptions;
import com.novell.gw.jclient.application.actions.item.ActionBlockSender;
import com.novell.gw.jclient.application.actions.item.ActionComplete;
import com.novell.gw.jclient.application.actions.item.ActionDecline;
import com.novell.gw.jclient.application.actions.item.ActionDeclineWithOptions;
import com.novell.gw.jclient.application.actions.item.ActionDelegate;
import com.novell.gw.jclient.application.actions.item.ActionDeleteAndEmptyItem;
import com.novell.gw.jclient.application.actions.item.ActionDeleteItem;
import com.novell.gw.jclient.application.actions.item.ActionDeleteSentItem;
import com.novell.gw.jclient.application.actions.item.ActionEmptyItem;
import com.novell.gw.jclient.application.actions.item.ActionForward;
import com.novell.gw.jclient.application.actions.item.ActionForwardAsAttachment;
import com.novell.gw.jclient.application.actions.item.ActionItemNotEligible;
import com.novell.gw.jclient.application.actions.item.ActionItemProperties;
import com.novell.gw.jclient.application.actions.item.ActionJunkSender;
import com.novell.gw.jclient.application.actions.item.ActionMarkRead;
import com.novell.gw.jclient.application.actions.item.ActionMarkReadLater;
import com.novell.gw.jclient.application.actions.item.ActionMoveToArchive;
import com.novell.gw.jclient.application.actions.item.ActionOpenItem;
import com.novell.gw.jclient.application.actions.item.ActionPrint;
import com.novell.gw.jclient.application.actions.item.ActionPrintNoConfirmation;
import com.novell.gw.jclient.application.actions.item.ActionReply;
import com.novell.gw.jclient.application.actions.item.ActionReplyToAll;
import com.novell.gw.jclient.application.actions.item.ActionReplyToAllWithMessage;
import com.novell.gw.jclient.application.actions.item.ActionReplyToSender;
import com.novell.gw.jclient.application.actions.item.ActionReplyToSenderWithMessage;
import com.novell.gw.jclient.application.actions.item.ActionResend;
import com.novell.gw.jclient.application.actions.item.ActionRestoreItem;
import com.novell.gw.jclient.application.actions.item.ActionRetract;
import com.novell.gw.jclient.application.actions.item.ActionRetractAndDelete;
import com.novell.gw.jclient.application.actions.item.ActionSaveGWItem;
import com.novell.gw.jclient.application.actions.item.ActionSetAlarm;
import com.novell.gw.jclient.application.actions.item.ActionShowAsBusy;
import com.novell.gw.jclient.application.actions.item.ActionShowAsFree;
import com.novell.gw.jclient.application.actions.item.ActionShowAsOutOfOffice;
import com.novell.gw.jclient.application.actions.item.ActionShowAsTentative;
import com.novell.gw.jclient.application.actions.item.ActionShowInChecklist;
import com.novell.gw.jclient.application.actions.item.ActionTrustSender;
import com.novell.gw.jclient.application.actions.item.ActionUnDeleteItem;
import com.novell.gw.jclient.application.controls.itemview.actions.ActionChangeEmbHeaderColor;
import com.novell.gw.jclient.application.controls.itemview.actions.ActionChangeEmbHeaderTextColor;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import org.apache.log4j.Logger;

/**
 * Abstract, so a concrete frame-specific subclass supplies the rest of ActionList's behaviour; as
 * a WindowListener it turns a window-close request into disposal of the frame.
 */
public abstract class ApplicationFrameActionList extends ActionList implements WindowListener {


    protected boolean isClosing = false;

    /**
     * Shared radio groups let mutually exclusive toggle actions, such as the plain-text and HTML
     * pair created below, live in one group per frame rather than one per action.
     */
    RadioGroups HTMLPlainTextGroup = new RadioGroups();
    RadioGroups setDateRecurringGroup = new RadioGroups();

    /**
     * Java runs this class's field initializers after super returns and before createActions, so
     * both RadioGroups already exist when any action is constructed with this list.
     */
    public ApplicationFrameActionList(MVCView view, MVCController controller) {
        super( view,  controller);
        createActions();
    }

    protected void initListeners() {
        // The level is looked up once and shared by all three descriptors, so every handler here
        // hears only events published at this frame's level.
        Level level = LevelManager.getInstance().getFrameLevel(getLevel());

        // item selected event
        GWITEM_SELECTED_listener listener = new GWITEM_SELECTED_listener();
        // Each descriptor ties one command to one handler; the item-selected handler expects the
        // event data to be an ItemDescription.
        AppEventListenerDescriptor descriptor = new AppEventListenerDescriptor(level,
                Commands.GWITEM_SELECTED,
                listener);
        addListenerDescriptor(descriptor);

        // filter changed event
        FILTER_CHANGED_listener listener2 = new FILTER_CHANGED_listener();
        // A filter-changed event carries the Filter itself as its data.
        AppEventListenerDescriptor descriptor2 = new AppEventListenerDescriptor(level, Commands.FILTER_CHANGED,
                listener2);
        addListenerDescriptor(descriptor2);

        // no item selected event
        NO_ITEM_SELECTED_listener listener3 = new NO_ITEM_SELECTED_listener();
        // Deselection needs its own command because the selection handler above cannot be given an
        // empty description to read an item from.
        AppEventListenerDescriptor descriptor3 = new AppEventListenerDescriptor(level,
                Commands.NO_ITEMS_SELECTED,
                listener3);
        addListenerDescriptor(descriptor3);
    }

    /**
     * Returns the same instance on every call, so all callers share the group's state.
     */
    public RadioGroups getHTMLPlainTextGroup(){
        return HTMLPlainTextGroup;
    }
    public RadioGroups getSetDateRecurringGroup(){
        return setDateRecurringGroup;
    }

    /**
     * Actions are registered in the order written, so anything that walks the list in registration
     * order sees them in this sequence. ActionAccountOptions is the one action built without a
     * reference to this list.
     */
    private void createActions() {
        addAction(new ActionResend(this));
        addAction(new ActionSearch(this));
        addAction(new ActionChangeItemTo(this));
        addAction(new ActionCancelFrame(this));
        addAction(new ActionItemProperties(this));
        addAction(new ActionRestoreItem(this));
        addAction(new ActionMoveToArchive(this));
        addAction(new ActionMarkReadLater(this));
        addAction(new ActionMarkRead(this));
        addAction(new ActionPrintCalendar(this));
        addAction(new ActionPrintCalendarNoConfirmation(this));
        addAction(new ActionPrint(this));
        addAction(new ActionPrintNoConfirmation(this));
        addAction(new ActionViewCalendar(this));
        addAction(new ActionViewDailySchedule(this));
        addAction(new ActionViewAddressBook(this));
        addAction(new ActionOpenItem(this));
        addAction(new ActionNewMail(this));
        addAction(new ActionNewPostedMail(this));
        addAction(new ActionNewDiscussionNote(this));
        addAction(new ActionNewAppointment(this));
        addAction(new ActionNewAllDayEvent(this));
        addAction(new ActionNewPostedAppointment(this));
        addAction(new ActionNewPostedAllDayEvent(this));
        addAction(new ActionNewTask(this));
        addAction(new ActionNewPostedTask(this));
        addAction(new ActionNewReminderNote(this));
        addAction(new ActionNewPostedReminderNote(this));
        addAction(new ActionNewPhoneMessage(this));
        addAction(new ActionNewDocument(this));
        addAction(new ActionNewDocumentVersion(this));
        addAction(new ActionNewDocumentReference(this));
        addAction(new ActionNewContact(this));
        addAction(new ActionNewOrganization(this));
        addAction(new ActionNewResource(this));
        addAction(new ActionNewGroup(this));
        addAction(new ActionHelpTopics(this));
        addAction(new ActionUserGuide(this));
        addAction(new ActionCoolSolutionsWebCommunity(this));
        addAction(new ActionHomePage(this));
        addAction(new ActionViewMainWindow(this));
        addAction(new ActionRefresh(this));
        addAction(new ActionSendRetrive(this));
        addAction(new ActionShowStatusWindow(this));
        addAction(new ActionAutoSendRetrieve(this));
        addAction(new ActionAccountOptions());
        addAction(new ActionSaveGWItem(this));
        addAction(new ActionDeleteItem(this));
        addAction(new ActionEmptyItem(this));
        addAction(new ActionDeleteAndEmptyItem(this));
        addAction(new ActionAcceptWithOptions(this));
        addAction(new ActionAccept(this));
        addAction(new ActionDeclineWithOptions(this));
        addAction(new ActionDecline(this));
        addAction(new ActionDelegate(this));
        addAction(new ActionComplete(this));
        addAction(new ActionMarkPrivate(this));
        addAction(new ActionForward(this));
        addAction(new ActionForwardAsAttachment(this));
        addAction(new ActionReply(this));
        addAction(new ActionTrustSender(this));
        addAction(new ActionJunkSender(this));
        addAction(new ActionItemNotEligible(this));
        addAction(new ActionBlockSender(this));
        addAction(new ActionAttachmentOpen(this));
        addAction(new ActionAttachmentSave(this));
        addAction(new ActionBusySearchCompose(this));
        addAction(new ActionJunkMailHandling(this));
        addAction(new ActionRules(this));
        addAction(new ActionDateDifference(this));
        addAction(new ActionBackupMailBox(this));
        addAction(new ActionTimeDifference(this));
        addAction(new ActionUnDeleteItem(this));

        addAction(new ActionCloseFrame(this));

        // The plain-text and HTML actions are added as a pair; they are the natural members of
        // HTMLPlainTextGroup.
        addAction(new ActionPlainText(this));
        addAction(new ActionHTMLText(this));

        addAction(new ActionDeleteSentItem(this));

        addAction(new ActionRetract(this));
        addAction(new ActionRetractAndDelete(this));

        addAction(new ActionReplyToSender(this));
        addAction(new ActionReplyToSenderWithMessage(this));
        addAction(new ActionReplyToAll(this));
        addAction(new ActionReplyToAllWithMessage(this));
        addAction(new ActionChangeEmbHeaderColor(this));
        addAction(new ActionChangeEmbHeaderTextColor(this));

        addAction(new ActionShowAsBusy(this));
        addAction(new ActionShowAsFree(this));
        addAction(new ActionShowAsOutOfOffice(this));
        addAction(new ActionShowAsTentative(this));
        addAction(new ActionSetAlarm(this));
        // Set-date and recurring-date are likewise paired, matching setDateRecurringGroup.
        addAction(new ActionSetDate(this));
        addAction(new ActionRecuringDate(this));
        addAction(new ActionGoToToday(this));

        //Text Editors Actions
        addAction(new ActionSelectAll(this));
        addAction(new ActionCut(this));
        addAction(new ActionCopy(this));
        addAction(new ActionPaste(this));
        addAction(new ActionFindText(this));
        addAction(new ActionFindNext(this));
        addAction(new ActionFindPrevious(this));
        addAction(new ActionFont(this));
        addAction(new ActionZoomIn(this));
        addAction(new ActionZoomOut(this));
        addAction(new ActionZoomReset(this));

        addAction(new ActionAbout(this));
        addAction(new ActionOptions(this));
        addAction(new ActionShowInChecklist(this));
    }



    /**
     * Publishes the chosen item to the selection manager that the factory keeps for this action
     * list, so actions of this frame read the current item from there rather than from the event.
     */
    private class GWITEM_SELECTED_listener extends AppEventListener {
        public void handle(AppEvent evt) {
            // The cast requires the event data to be an ItemDescription; the item inside it is
            // what gets stored, not the description.
            ItemDescription itemDescription = (ItemDescription) evt.getData();
            AbstractItem item = itemDescription.getItem();
            // The outer instance is the lookup key, so two frames keep separate selections.
            SelectionManagersFactory.getInstance().getManager( ApplicationFrameActionList.this ).
            setItem(item);
        }
    }


    /**
     * Stores the new filter in the factory under this action list, so only this frame's consumers
     * see the change.
     */
    private class FILTER_CHANGED_listener extends AppEventListener {
        public void handle(AppEvent evt) {
            Filter filter = (Filter) evt.getData();
            FiltersFactory.getInstance().setFilter(ApplicationFrameActionList.this, filter);
        }
    }

    /**
     * Clearing the selection with null resets what the actions of this frame treat as the current
     * item.
     */
    private class NO_ITEM_SELECTED_listener extends AppEventListener {
        public void handle(AppEvent evt) {
            SelectionManagersFactory.getInstance().getManager( ApplicationFrameActionList.this ).
            setItem(null);
        }
    }
    /**
     * The empty window callbacks exist only to satisfy WindowListener; closing is the one event
     * handled.
     */
    public void windowOpened(WindowEvent e) {
    }


    /**
     * Routing the close request through closeFrame lets subclasses that override closeFrame change
     * what closing the window does.
     */
    public void windowClosing(WindowEvent e) {
        closeFrame();
    }


    public void windowClosed(WindowEvent e) {
    }


    public void windowIconified(WindowEvent e) {
    }


    public void windowDeiconified(WindowEvent e) {
    }


    public void windowActivated(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }


    /**
     * Requires the view returned by getMVCView to be an ApplicationFrame, since it is cast before
     * being handed to Application for disposal.
     */
    public void closeFrame() {
        Application.disposeFrame((ApplicationFrame) getMVCView());
    }

    private static final Logger logger = Logger.getLogger(ApplicationFrameActionList.class);
}
