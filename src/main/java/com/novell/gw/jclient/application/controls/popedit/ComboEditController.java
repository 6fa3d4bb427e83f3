package com.novell.gw.jclient.application.controls.popedit;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.ab.Addressable;
import com.novell.gw.jclient.application.controls.popedit.actions.ActionCopy;
import com.novell.gw.jclient.application.controls.popedit.actions.ActionCut;
import com.novell.gw.jclient.application.controls.popedit.actions.ActionDelete;
import com.novell.gw.jclient.application.controls.popedit.actions.ActionEdit;
import com.novell.gw.jclient.application.controls.popedit.actions.ActionPaste;
import com.novell.gw.jclient.application.controls.popedit.actions.ActionSelectAll;
import com.novell.gw.jclient.application.controls.popedit.actions.ActionViewEntry;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Routes events on the controller's level to the view. Every handler casts the view to
 * ComboEditImpl, so any other view type throws ClassCastException.
 */
class ComboEditController extends ActionList {

    private class CE_ITEM_EDIT_Listener extends AppEventListener {

        /**
         * Event data must be a List, or the cast fails.
         */
        public void handle(AppEvent event) {
            ((ComboEditImpl) getMVCView()).editSelectedObject((List) event.getData());
        }
    }

    private class CE_ITEM_DELETE_Listener extends AppEventListener {

        /**
         * Event data must be a List of recipients to remove, or the cast fails.
         */
        @Override
        public void handle(AppEvent event) {
            ((ComboEditImpl) getMVCView()).removeRecipient((List) event.getData());
        }
    }

    /**
     * Invalidates the view after a contact has been edited.
     */
    private class CONTACT_EDITED_Listener extends AppEventListener {

        @Override
        public void handle(AppEvent event) {
            ((ComboEditImpl) getMVCView()).invalidate();
        }
    }

    /**
     * After contact is created we need to add it to the recipients as well by
     * default.
     */
    private class CONTACT_CREATED_Listener extends AppEventListener {

        /**
         * Event data must be an Addressable, or the cast fails.
         */
        @Override
        public void handle(AppEvent event) {
            ((ComboEditImpl) getMVCView()).addContact((Addressable) event.getData());
        }
    }

    private class CE_ITEM_CUT_Listener extends AppEventListener {

        /**
         * Takes no event data and acts on the view's current selection.
         */
        @Override
        public void handle(AppEvent event) {
            ((ComboEditImpl) getMVCView()).cutRecipients();
        }
    }

    private class CE_ITEM_COPY_Listener extends AppEventListener {

        @Override
        public void handle(AppEvent event) {
            ((ComboEditImpl) getMVCView()).copyRecipients();
        }
    }

    private class CE_ITEM_PASTE_Listener extends AppEventListener {

        @Override
        public void handle(AppEvent event) {
            ((ComboEditImpl) getMVCView()).pasteRecipients();
        }
    }

    private class CE_ITEM_SELECT_ALL_Listener extends AppEventListener {

        @Override
        public void handle(AppEvent event) {
            ((ComboEditImpl) getMVCView()).selectAllRecipients();
        }
    }

    private static Logger logger = Logger.getLogger(ComboEditController.class.getName());

    /**
     * Creates a new instance of ComboEditController with a valid MVCview and
     * MVCcontroller.
     *
     * @param view The ComboEditImpl.
     * @param controller The controller.
     */
    public ComboEditController(MVCView view, MVCController controller) {

        super(view, controller);

        // Each action takes this controller, so actions are added only after super has bound the
        // view and parent controller.
        addAction(new ActionEdit(this));
        addAction(new ActionDelete(this));

        addAction(new ActionViewEntry(this));

        addAction(new ActionCopy(this));
        addAction(new ActionCut(this));
        addAction(new ActionPaste(this));
        addAction(new ActionSelectAll(this));
    }

    /**
     * Registers each handler on this controller's level under its own event id. Cut, copy, paste
     * and select-all use ids CE_ITEM_CUT, CE_ITEM_COPY, CE_ITEM_PASTE and CE_ITEM_SELECT_ALL, which are not in registration order.
     */
    protected void initListeners() {
        Level level = getLevel();

        AppEventListener listener = null;

        // add listener to handle editing of the items
        listener = new CE_ITEM_EDIT_Listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.CE_ITEM_EDIT, listener));

        // add listener to handle deleting of the items
        listener = new CE_ITEM_DELETE_Listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.CE_ITEM_DELETE, listener));

        // after contact has been created.
        listener = new CONTACT_CREATED_Listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.CE_ITEM_ADD, listener));

        listener = new CE_ITEM_CUT_Listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.CE_ITEM_CUT, listener));

        listener = new CE_ITEM_COPY_Listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.CE_ITEM_COPY, listener));

        listener = new CE_ITEM_PASTE_Listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.CE_ITEM_PASTE, listener));

        listener = new CE_ITEM_SELECT_ALL_Listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.CE_ITEM_SELECT_ALL, listener));
    }
}
