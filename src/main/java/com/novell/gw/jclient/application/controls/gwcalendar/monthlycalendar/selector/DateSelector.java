/*
 * Combines a date text field and a picker button that opens a MonthlyCalendar in a
 * DateSelectorPopup, keeping both views on the same date. The field and the calendar both report
 * to valueChanged, which copies the date to the other view. It raises one DateChangeEvent from
 * this selector only when the date differs from oldDate. setDate detaches the selector while it
 * pushes a date into both views, so programmatic changes fire nothing outward, and the popup is
 * built on first show from the enclosing window.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.MonthlyCalendar;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class DateSelector extends GWToolBar implements DateValueChangeListener {
    protected DateTextField dateField;
    protected AbstractButton pickerButton;

    /**
     * Created in init with today's date, navigation and footer; setDate replaces the date
     * afterwards.
     */
    private MonthlyCalendar calendar;
    private DateSelectorPopup popup;
    private ArrayList listeners;

    /**
     * Last date set or announced; compared with equals to drop repeat events.
     */
    private GregorianCalendar oldDate;


    public DateSelector() {
        this(GWCalendarUtils.getToday());
    }

    public DateSelector(GregorianCalendar date) {
        if (date == null) {
            throw new IllegalArgumentException("Date can not be NULL");
        }

        this.listeners = new ArrayList();
        // init builds the field and calendar that setDate writes to, so it has to run first.
        init();
        setDate(date);

        setBorder(null);
    }

    public void setDate(GregorianCalendar date) {
        // Without detaching first, the views' change events would come back to valueChanged and
        // could be re-fired to outside listeners.
        removeListeners();
        calendar.setDate(date);
        dateField.setDate(date);
        oldDate = date;
        addListeners();
    }

    public GregorianCalendar getDate() {
        // Commits the field's pending edit before reading the date from it.
        dateField.commit();
        return dateField.getDate();
    }

    protected void init() {
        this.setLayout(new BorderLayout());

        dateField = new DateTextField(GWCalendarUtils.getDateFormat(), new DateDocumentHandler());
        dateField.addKeyListener(new DatePickerListener(this));
        this.add(dateField, BorderLayout.CENTER);

        initPickerButton();
        this.add(pickerButton, BorderLayout.AFTER_LINE_ENDS);
        calendar = new MonthlyCalendar(GWCalendarUtils.getToday(), true, true);
    }

    private void addListeners() {
        calendar.addValueChangeListener(this);
        dateField.addValueChangeListener(this);
    }

    private void removeListeners() {
        calendar.removeValueChangeListener(this);
        dateField.removeValueChangeListener(this);
    }

    protected void initPickerButton() {
        pickerButton = UIUtils.createToolButton(new DatePickerAction(this));
        pickerButton.setIcon(ImageResources.ACT_DATEPICKER);
    }

    private void initPopup() {
        // popup stays null when the ancestor is neither a JFrame nor a JDialog, or when the
        // selector is not yet in a window; showPopup then does nothing and tries again on the next
        // call.
        Window w = SwingUtilities.getWindowAncestor(this);

        if (w instanceof JFrame) {
            popup = new DateSelectorPopup((JFrame) w, calendar);
        }

        if (w instanceof JDialog) {
            popup = new DateSelectorPopup((JDialog) w, calendar);
        }
    }

    protected void showPopup(Component relativeTo) {
        if (popup == null) {
            initPopup();
        }

        if (popup != null) {
            // The popup's right edge meets relativeTo's left edge, and its top sits just below it.
            // For example, a button at screen x 400 with a 152-wide calendar gives x 248;
            // DateSelectorPopup clamps a negative x to 0.
            int popupX = relativeTo.getLocationOnScreen().x - calendar.getPreferredSize().width;
            int popupY = relativeTo.getLocationOnScreen().y + relativeTo.getHeight();
            popup.setLocation(popupX, popupY);
            popup.show();
        }
    }

    protected void handleKey(int code) {
        // Down arrow in the text field opens the popup under the picker button; other keys are
        // ignored.
        switch (code) {
        case KeyEvent.VK_DOWN:
            showPopup(pickerButton);
            break;
        default:
        }
    }


    // implementing date value changed listener
    public void valueChanged(DateChangeEvent event) {
        GregorianCalendar date = event.getDate();

        Object source = event.getSource();

        // A change from the field goes to the calendar and a change from the calendar goes to the
        // field; a date from any other source is not copied across.
        if (source instanceof DateTextField) {
            calendar.setDate(date);
        } else if (source instanceof MonthlyCalendar) {
            dateField.setDate(date);
        }

        // i need to compose DateChangeEvent here - as it is possible to come
        // from both data modificator - field or calendar
        if (!date.equals(oldDate)) {
            oldDate = date;
            fireDateChanged(new DateChangeEvent(date, this));
        }
    }

    /**
     * Notify all listeners that have registered interested for notification on
     * this event type.
     */
    private void fireDateChanged(DateChangeEvent stateEvent) {
        for (int i = 0; i < listeners.size(); i++) {
            ((DateValueChangeListener) listeners.get(i)).valueChanged(stateEvent);
        }
    }

    public void addDateChangeListener(DateValueChangeListener listener) {
        listeners.add(listener);
    }

    public void removeDateChangeListener(DateValueChangeListener listener) {
        listeners.remove(listener);
    }

    public JTextComponent getTextComponent() {
        return dateField;
    }

    public void setIcon(ImageIcon icon) {
        pickerButton.setIcon(icon);
    }

    private static class DatePickerListener extends KeyAdapter {
        private final DateSelector selector;

        private DatePickerListener(DateSelector owner) {
            this.selector = owner;
        }

        public void keyPressed(KeyEvent e) {
            selector.handleKey(e.getKeyCode());
        }
    }

    // ACTIONS
    private static class DatePickerAction extends AbstractAction {
        private final DateSelector selector;

        private DatePickerAction(DateSelector selector) {
            this.selector = selector;
        }

        public void actionPerformed(ActionEvent e) {
            // Keeps keyboard focus in the text field and places the popup against the button that
            // fired the action.
            if (!selector.dateField.isFocusOwner()) {
                selector.dateField.grabFocus();
            }

            Component relative = (Component) e.getSource();
            selector.showPopup(relative);
        }
    }
}
