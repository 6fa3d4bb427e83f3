/*
 * Connects an item edit view to application events. initListeners registers ten listeners, each
 * bound to one command. The listeners forward the event to the ItemEditPanel returned by
 * getEditor. For the date, all-day and text-mode commands, the panel method returns a boolean, and
 * only when it is true does the matching action in the action list become selected. That keeps
 * each toggle in step with what the panel accepted. The two address listeners take a recipient
 * List from the event data and store it on an item before the panel shows it.
 */
package com.novell.gw.jclient.application.controls.itemedit;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.actions.ActionHTMLText;
import com.novell.gw.jclient.application.actions.ActionPlainText;
import com.novell.gw.jclient.application.actions.ActionRecuringDate;
import com.novell.gw.jclient.application.actions.ActionSetAllDayEvent;
import com.novell.gw.jclient.application.actions.ActionSetDate;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.util.List;

import org.apache.log4j.Logger;

public class ItemEditPanelController
        extends MVCController
{

    private static Logger logger = Logger.getLogger(
            ItemEditPanelController.class);

    public ItemEditPanelController(MVCView v, MVCController parent)
    {
        super(v, parent);
    }

    protected void initListeners()
    {
        // Every descriptor below shares this one Level, looked up from the LevelManager singleton
        // for this controller's own level. The two locals are reused for each of the ten
        // registrations.
        Level level = LevelManager.getInstance().getFrameLevel(getLevel());

        AppEventListener aelt = new ACTION_BUSYSEARCH_PERFORMED_listener();
        AppEventListenerDescriptor aelta = new AppEventListenerDescriptor(level, Commands.ACTION_BUSYSEARCH_PERFORMED, aelt);
        addListenerDescriptor(aelta);

        aelt = new ACTION_ATTACH_FILE_PERFORMED_listener();
        aelta = new AppEventListenerDescriptor(level, Commands.ACTION_ATTACH_FILE_PERFORMED, aelt);
        addListenerDescriptor(aelta);

        aelt = new ADDRESS_BOOK_SEND_RECIPIENTS_listener();
        aelta = new AppEventListenerDescriptor(level, Commands.ADDRESS_BOOK_SEND_RECIPIENTS, aelt);
        addListenerDescriptor(aelta);

        aelt = new ADDRESS_SELECTOR_CLOSED_listener();
        aelta = new AppEventListenerDescriptor(level, Commands.ADDRESS_SELECTOR_CLOSED, aelt);
        addListenerDescriptor(aelta);

        aelt = new ACTION_PLAIN_TEXT_PERFORMED_listener();
        aelta = new AppEventListenerDescriptor(level, Commands.ACTION_PLAIN_TEXT_PERFORMED, aelt);
        addListenerDescriptor(aelta);

        aelt = new ACTION_HTML_TEXT_PERFORMED_listener();
        aelta = new AppEventListenerDescriptor(level, Commands.ACTION_HTML_TEXT_PERFORMED, aelt);
        addListenerDescriptor(aelta);

        aelt = new DIRTY_COMPOSITION_listener();
        aelta = new AppEventListenerDescriptor(level, Commands.DIRTY_COMPOSITION, aelt);
        addListenerDescriptor(aelta);

        aelt = new ACTION_RECURING_DATE_PERFORMED_listener();
        aelta = new AppEventListenerDescriptor(level, Commands.ACTION_RECURING_DATE_PERFORMED, aelt);
        addListenerDescriptor(aelta);

        aelt = new ACTION_SET_DATE_PERFORMED_listener();
        aelta = new AppEventListenerDescriptor(level, Commands.ACTION_SET_DATE_PERFORMED, aelt);
        addListenerDescriptor(aelta);

        aelt = new ACTION_SET_ALL_DAY_EVENT_listener();
        aelta = new AppEventListenerDescriptor(level, Commands.ACTION_SET_ALL_DATE_EVENT_PERFORMED, aelt);
        addListenerDescriptor(aelta);
    }

    /**
     * Casts the controller's view, so the view given to the constructor must be an ItemEditPanel
     * or a subclass; otherwise every listener fails with a ClassCastException.
     */
    private ItemEditPanel getEditor()
    {
        return (ItemEditPanel) getMVCView();
    }

    /**
     * Thin helper used by the address-selector listener to store the event's recipient list on the
     * item being edited.
     */
    private void setRecipients(AbstractItem abstractItem, List v)
    {
        abstractItem.setRecipients(v);
    }

    private class ACTION_BUSYSEARCH_PERFORMED_listener
            extends AppEventListener
    {
        public void handle(AppEvent e)
        {
            ItemEditPanel editPanel = getEditor();
            // Busy search is handled only by appointment editors; for any other panel type the
            // event is ignored.
            if (editPanel instanceof AppointmentEditPanel)
            {
                ((AppointmentEditPanel) editPanel).handle_ACTION_BUSYSEARCH_PERFORMED(e);
            }
        }
    }

    private class ACTION_ATTACH_FILE_PERFORMED_listener
            extends AppEventListener
    {
        public void handle(AppEvent e)
        {
            ItemEditPanel editPanel = getEditor();
            editPanel.handle_ACTION_ATTACH_FILE_PERFORMED(e);
        }
    }

    private class ACTION_RECURING_DATE_PERFORMED_listener
            extends AppEventListener
    {
        public void handle(AppEvent e)
        {
            ItemEditPanel editPanel = getEditor();
            // The panel reports whether it handled the recurrence request, and only then is the
            // "Recuring Date" action marked selected. A refused request leaves the action as it
            // was.
            if (editPanel.handle_ACTION_RECURING_DATE_PERFORMED())
            {
                ActionRecuringDate ard = (ActionRecuringDate) getActionList().getAction("Recuring Date");
                ard.setSelected(true);
            }
        }
    }

    private class ACTION_SET_DATE_PERFORMED_listener
            extends AppEventListener
    {
        public void handle(AppEvent e)
        {
            ActionSetDate asd = (ActionSetDate) getActionList().getAction("Set Date");
            ItemEditPanel editPanel = getEditor();
            // The action is looked up before the panel is asked, but it is marked selected only if
            // the panel returns true.
            if (editPanel.handle_ACTION_SET_DATE_PERFORMED())
            {
                asd.setSelected(true);
            }
        }
    }

    private class ACTION_SET_ALL_DAY_EVENT_listener
            extends AppEventListener
    {
        public void handle(AppEvent e)
        {
            ActionSetAllDayEvent asade = (ActionSetAllDayEvent) getActionList().getAction("All Day Event");
            // The requested state is the inverse of the current one: if "All Day Event" is
            // selected, selected becomes false and the panel is asked to clear it. The action
            // flips only when the panel returns true, so a refused change leaves the toggle
            // unchanged.
            boolean selected = !asade.isSelected();
            ItemEditPanel editPanel = getEditor();
            if (editPanel.handle_ACTION_SET_ALL_DAY_EVENT(selected))
            {
                asade.setSelected(selected);
            }
        }
    }

    private class ADDRESS_SELECTOR_CLOSED_listener
            extends AppEventListener
    {
        public void handle(AppEvent e)
        {
            ItemEditPanel editor = getEditor();

            // Clear existing values
            editor.tfTo.clear();
            editor.tfCC.clear();
            editor.tfBC.clear();

            // The model is the item currently being edited. The event data must be a List, which
            // replaces the item's recipients.
            AbstractItem abstractItem = (AbstractItem) getEditor().getMVCModel();

            List v = (List) e.getData();
            setRecipients(abstractItem, v);

            // Runs after the three address fields were cleared above, so the fields are refilled
            // only from the item's new recipients.
            getEditor().setRecipients(abstractItem);
        }
    }

    private class ADDRESS_BOOK_SEND_RECIPIENTS_listener
            extends AppEventListener
    {
        public void handle(AppEvent e)
        {
            // Unlike the selector-closed listener, this one writes the recipients to the panel's
            // initial item. It then installs that item as the view's model instead of updating the
            // current model.
            AbstractItem abstractItem = getEditor().getInitialItem();
            List v = (List) e.getData();
            abstractItem.setRecipients(v);
            getEditor().setMVCModel(abstractItem);
        }
    }

    private class ACTION_PLAIN_TEXT_PERFORMED_listener
            extends AppEventListener
    {
        public void handle(AppEvent e)
        {
            ItemEditPanel editPanel = getEditor();
            // The panel is asked for edit mode 3, and its return value decides whether the "Plain
            // Text" action becomes selected.
            if (editPanel.setHTMLEditMode(3))
            {
                ((ActionPlainText) getActionList().getAction("Plain Text")).setSelected(true);
            }
        }
    }

    private class ACTION_HTML_TEXT_PERFORMED_listener
            extends AppEventListener
    {
        public void handle(AppEvent e)
        {
            ItemEditPanel editPanel = getEditor();
            // Same pattern as plain text, with mode 1 and the "HTML Text" action.
            if (editPanel.setHTMLEditMode(1))
            {
                ((ActionHTMLText) getActionList().getAction("HTML Text")).setSelected(true);
            }
        }
    }

    private class DIRTY_COMPOSITION_listener
            extends AppEventListener
    {
        public void handle(AppEvent e)
        {
            // Any change to the composition enables "Save Draft"; this controller never disables
            // it again.
            getActionList().getAction("Save Draft").setEnabled(true);
        }
    }
}
