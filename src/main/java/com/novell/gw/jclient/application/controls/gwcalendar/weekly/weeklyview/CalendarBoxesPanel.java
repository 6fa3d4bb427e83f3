/*
 * Shows a row of day boxes of one kind, chosen by the type string ("Task", "Note" or
 * "AllDayEvent"), with one box per consecutive day. Items are loaded from a start date, and each
 * box takes the next day. The current date held by DateWatchPanel marks the active box. Keyboard
 * navigation from NavigationCreateItemKeyboardListener and mouse presses through the two nested
 * listeners both move that date and then select the first item label of the new day, or send
 * NO_ITEMS_SELECTED when the day has none. The days list and the panel's children are kept in the
 * same order, which removeBox relies on.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.weekly.weeklyview;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.cache.IDObjectsCollection;
import com.syreren.level.LevelManager;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.application.controls.gwcalendar.ActiveItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendar;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarPopup;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.NavigateCreateItem;
import com.novell.gw.jclient.application.controls.gwcalendar.NavigationCreateItemKeyboardListener;
import com.novell.gw.jclient.application.controls.gwcalendar.TypingWindow;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ActiveCalendarItemPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.AllDayEventsPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.DateWatchPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.NotesPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.TaskPanel;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

public class CalendarBoxesPanel extends DateWatchPanel implements NavigateCreateItem {

    private static Logger logger = Logger.getLogger(CalendarBoxesPanel.class);

    /**
     * Line border applied to a box only when drawBorders is set; otherwise boxes get an empty
     * border.
     */
    private Border border = BorderFactory.createLineBorder(ColorConstants.HEADER_BORDER_COLOR);
    private boolean drawBorders = false;
    /**
     * Boxes in left-to-right order, matching the order of this panel's children.
     */
    private ArrayList days = new ArrayList();

    /**
     * Picks the box class in createBox and is passed to every load, label lookup, popup and new
     * item.
     */
    private String type;

    private BoxMouseListener boxMouseListener;

    private LabelMouseClick labelMouseListener;

    public CalendarBoxesPanel(MVCController controller, String type, int size, boolean drawBorders) {
        super(controller);
        setFocusable(true);
        addKeyListener(new NavigationCreateItemKeyboardListener(this));

        // The type and both listeners are assigned before the loop, because createBox reads the
        // type and attaches the listeners to each box.
        this.type = type;
        boxMouseListener = new BoxMouseListener(this);
        labelMouseListener = new LabelMouseClick(this);

        this.drawBorders = drawBorders;

        // One row with zero columns lets GridLayout give every box a column of equal width,
        // however many boxes are added later.
        this.setLayout(new GridLayout(1, 0, 0, 0));
        this.setBackground(Color.white);

        for (int i = 0; i < size; i++) {
            ActiveCalendarItemPanel boxPanel = createBox();
            this.days.add(boxPanel);
            this.add(boxPanel);
        }

    }

    /*
     * loads items for boxes when date watch change, need type, items, and set
     * to panels according
     */
    private void loadItemsForDate(GregorianCalendar date, ItemList items) {
        // The date is cloned so that stepping it does not change the caller's calendar. Box i gets
        // the start date plus i days, so a Monday start with five boxes covers Monday to Friday.
        GregorianCalendar calendarCurrentDate = (GregorianCalendar) date.clone();
        for (int i = 0; i < days.size(); i++) {
            ActiveCalendarItemPanel component = (ActiveCalendarItemPanel) days.get(i);
            component.setItems(calendarCurrentDate, items, getType());
            component.setShowItems(true, getType()); // sets to view

            calendarCurrentDate.add(GregorianCalendar.DATE, 1);
        }
    }

    public void loadItemsForDate(GregorianCalendar date, ItemList items, TimeInterval timeWorkWindow) {
        // Without a window every box is loaded. With one, a box whose day timeWorkWindow.contains
        // rejects is skipped and keeps what it already shows, but the date still advances so that
        // later boxes stay aligned.
        if (timeWorkWindow == null) {
            loadItemsForDate(date, items);
        } else {
            GregorianCalendar calendarCurrentDate = (GregorianCalendar) date.clone();
            for (int i = 0; i < days.size(); i++) {
                ActiveCalendarItemPanel component = (ActiveCalendarItemPanel) days.get(i);
                if (timeWorkWindow.contains(calendarCurrentDate)) {
                    component.setItems(calendarCurrentDate, items, getType());
                    component.setShowItems(true, getType()); // set to view
                }
                calendarCurrentDate.add(GregorianCalendar.DATE, 1);
            }
        }
    }

    /*
     * retrieves panel for given date
     */
    private ActiveCalendarItemPanel getPanelForDate(Date date) {
        // Returns the first box whose day matches by isSameDate, or null when the date is outside
        // the days on show.
        for (Iterator it = days.iterator(); it.hasNext();) {
            ActiveCalendarItemPanel component = (ActiveCalendarItemPanel) it.next();
            if (GWCalendarUtils.isSameDate(component.getCurrentDate().getTime(), date)) {
                return component;
            }
        }
        return null;
    }

    /**
     * The new box is added at the end with the given date; nothing checks that it follows the last
     * box's day.
     */
    public void addBoxAndLoadData(GregorianCalendar date, IDObjectsCollection items) {
        ActiveCalendarItemPanel boxPanel = createBox();

        this.days.add(boxPanel);
        this.add(boxPanel);
        boxPanel.setItems(date, items, getType());
        boxPanel.setShowItems(true, getType());
    }

    /*
     * creates panel for day boxes
     */
    private ActiveCalendarItemPanel createBox() {
        // Any other type leaves boxPanel null, and it is returned without setup.
        ActiveCalendarItemPanel boxPanel = null;
        if ("Task".equals(this.getType())) {
            boxPanel = new TaskPanel(getController(), labelMouseListener);
        } else if ("Note".equals(this.getType())) {
            boxPanel = new NotesPanel(getController(), labelMouseListener);
        } else if ("AllDayEvent".equals(this.getType())) {
            boxPanel = new AllDayEventsPanel(getController(), labelMouseListener);
        }
        if (boxPanel != null) {
            boxPanel.setBorder(this.drawBorders ? this.border : BorderFactory.createEmptyBorder());
            boxPanel.setBackground(Color.white);
            boxPanel.addMouseListener(boxMouseListener);
        }
        return boxPanel;
    }

    /*
     * removes last day column
     */
    public void removeBox() {
        // size is the index of the last box; when it is 0 only one box remains and it is kept.
        // Removing index size from days and calling getComponent(size) pick the same box because
        // both lists grow and shrink together. The box's controller level is then released through
        // LevelManager.
        int size = days.size() - 1;
        if (size == 0)
            return;
        days.remove(size);
        ActiveCalendarItemPanel panel = (ActiveCalendarItemPanel) getComponent(size);
        panel.removeMouseListener(boxMouseListener);
        this.remove(panel);
        LevelManager.getInstance().release(panel.getController().getLevel());
    }

    private void navigate(int fieldConstants, int value) {
        // Shifts a clone of the current date by value units of the given field, makes that the
        // current time, and then selects the first label of the new day.
        GregorianCalendar curDate = (GregorianCalendar) this.getCurrentDate().clone();
        curDate.add(fieldConstants, value);
        adjustCurrentTime(curDate.getTime());
        selectFirstLabel(curDate.getTime());
    }

    public void navigateUP() {
        ActiveCalendarItemPanel panel = getCurrentPanel();
        if (panel == null) {
            return;
        }
        List labels = panel.getLabels(getType());
        // With no selection the index is -1, so moving up does nothing.
        int selectedItem = getSelectedItemIndex(labels);
        if (selectedItem > 0) {
            ((ActiveItemLabel) labels.get(selectedItem - 1)).select();
        }
    }

    public void navigateDOWN() {
        ActiveCalendarItemPanel panel = getCurrentPanel();
        if (panel == null) {
            return;
        }
        List labels = panel.getLabels(getType());
        int selectedItem = getSelectedItemIndex(labels);
        // With no selection (-1), moving down selects the first label; at the last label it stays
        // put, since with three labels index 2 fails 2 < 2.
        if (labels.size() > 0 && selectedItem < labels.size() - 1) {
            ((ActiveItemLabel) labels.get(selectedItem + 1)).select();
        }
    }

    public void navigateLEFT() {
        navigate(GregorianCalendar.DAY_OF_MONTH, -1);
    }

    public void navigateRIGHT() {
        navigate(GregorianCalendar.DAY_OF_MONTH, 1);
    }

    public void quickCreateItem(char typeFirstChar) {
        ActiveCalendarItemPanel panel = getCurrentPanel();
        if (panel == null) {
            return;
        }
        // The typing window opens at the box's top-left corner in screen coordinates. Inside a
        // JViewport it is sized with the viewport's height instead of the box's height.
        Point location = new Point(0, 0);
        SwingUtilities.convertPointToScreen(location, panel);
        int height = this.getParent() instanceof JViewport ? this.getParent().getHeight() : panel.getHeight();
        Dimension sizer = new Dimension(panel.getWidth(), height);

        // Passes the typed character as a string, along with a copy of the current date.
        TypingWindow.getInstance(SwingUtilities.windowForComponent(this)).show(this.getType(),
                (GregorianCalendar) getCurrentDate().clone(), String.valueOf(typeFirstChar), location, sizer,
                getController());
    }

    public void setCurrentDate(Date newDate) {
            super.setCurrentDate(newDate);
    }

    private void selectFirstLabel(Date newDate) {
        // A date change while this panel lacks focus leaves the selection as it is.
        if (!this.isFocusOwner()) {
            return; // select first item only if this panel is focused
        }
        ActiveCalendarItemPanel panel = getPanelForDate(newDate);
        if (panel == null) {
            return;
        }
        List labels = panel.getLabels(getType());
        // The first label is selected and scrolled into view; a null or empty label list clears
        // the selection through the controller instead.
        if (labels != null && labels.size() > 0) {
            ActiveItemLabel firstLabel = (ActiveItemLabel) labels.get(0);
            firstLabel.select();
            scrollRectToVisible(firstLabel.getBounds());
        } else {
            clearSelectedItem();
        }
    }

    private void clearSelectedItem() {
        logger.debug("--- clear selected item. parent panel: [" + this + "]");
        getController().processCommand(new Command(Commands.NO_ITEMS_SELECTED));
    }

    private int getSelectedItemIndex(List labels) {
        // Returns -1 when nothing is selected; if several labels report selected, the index of the
        // last one wins.
        int selectedItem = -1;
        for (int i = 0; i < labels.size(); i++) {
            ActiveItemLabel label = (ActiveItemLabel) labels.get(i);
            if (label.isSelected())
                selectedItem = i;
        }
        return selectedItem;
    }

    private void handleClick(Point mouseLocation) {
        Date mouseDate = getDateAtPoint(mouseLocation);
        // Clicks outside any box, or on the day that is already current, are ignored, so an
        // existing selection within that day stays.
        if (mouseDate == null || GWCalendarUtils.isSameDate(getCurrentDate().getTime(), mouseDate)) {
            return;
        }
        adjustCurrentTime(mouseDate);

        ActiveCalendarItemPanel panel = getCurrentPanel();
        if (panel == null) {
            return;
        }

        List labels = panel.getLabels(getType());
        int selectedItemIndex = getSelectedItemIndex(labels);
        // The first label is selected only when the new day has no selection yet, and
        // selectFirstLabel also requires this panel to be the focus owner.
        if (selectedItemIndex == -1) {
            selectFirstLabel(mouseDate);
        }
    }

    private ActiveCalendarItemPanel getCurrentPanel() {
        return getPanelForDate(getCurrentDate().getTime());
    }

    private Date getDateAtPoint(Point location) {
        // The box's date takes the current hour, minute and AM/PM, so switching days keeps the
        // time of day: with a current time of 2:30 PM, a click on Thursday's box gives Thursday
        // 2:30 PM. Other fields come from the box's own date.
        Component component = this.getComponentAt(location);
        if (!(component instanceof ActiveCalendarItemPanel)) {
            return null;
        }
        GregorianCalendar panelDate = (GregorianCalendar) ((ActiveCalendarItemPanel) component).getCurrentDate().clone();
        panelDate.set(GregorianCalendar.HOUR, getCurrentDate().get(GregorianCalendar.HOUR));
        panelDate.set(GregorianCalendar.MINUTE, getCurrentDate().get(GregorianCalendar.MINUTE));
        panelDate.set(GregorianCalendar.AM_PM, getCurrentDate().get(GregorianCalendar.AM_PM));
        return panelDate.getTime();
    }

    /*
     * listens for mouse clicks of day boxes
     */
    private static class BoxMouseListener extends MouseAdapter {

        private final CalendarBoxesPanel calendarPanel;

        private BoxMouseListener(CalendarBoxesPanel calendarPanel) {
            this.calendarPanel = calendarPanel;
        }

        public void mouseClicked(MouseEvent e) {
            // A double click, as OS.isDoubleClick judges it, creates a new item of this panel's
            // type on the clicked box's day.
            if (OS.isDoubleClick(e)) {
                ActiveCalendarItemPanel panel = (ActiveCalendarItemPanel) e.getSource();
                GWCalendar.createNewCalendarItem(calendarPanel.getType(), panel.getCurrentDate().getTime(), calendarPanel.getController(),
                        true);
            }
        }

        public void mouseReleased(MouseEvent e) {
            // doPopup runs on both press and release because the popup trigger fires on press on
            // some platforms and on release on others.
            doPopup(e);
        }

        public void mousePressed(MouseEvent e) {
            // Focus is taken first because the selection step in handleClick needs it. The event
            // point is then moved from box coordinates to this panel's coordinates through the
            // screen, for the hit test.
            if (!calendarPanel.isFocusOwner()) {
                calendarPanel.grabFocus();
            }
            Point location = e.getPoint();
            SwingUtilities.convertPointToScreen(location, (Component) e.getSource());
            SwingUtilities.convertPointFromScreen(location, calendarPanel);
            calendarPanel.handleClick(location);
            doPopup(e);
        }

        private void doPopup(MouseEvent e) {
            if (e.isPopupTrigger()) {
                final GWCalendarPopup popup = createPopup(e);
                popup.show((Component) e.getSource(), e.getX(), e.getY());
            }
        }

        private GWCalendarPopup createPopup(MouseEvent e) {
            // The popup uses the clicked box's own controller and day.
            ActiveCalendarItemPanel panel = (ActiveCalendarItemPanel) e.getSource();
            MVCController controller = panel.getController();
            return new GWCalendarPopup(calendarPanel.getType(), panel.getCurrentDate().getTime(), controller);
        }
    }

    /*
     * handles mouse presses on item labels inside the day boxes
     */
    private static class LabelMouseClick extends MouseAdapter {

        private final CalendarBoxesPanel calendarPanel;

        private LabelMouseClick(CalendarBoxesPanel calendarPanel) {
            this.calendarPanel = calendarPanel;
        }

        /**
         * Does the same focus grab, point conversion and handleClick as a box press, for presses
         * on labels; each box is given this listener when it is created, and it opens no popup.
         */
        public void mousePressed(MouseEvent e) {
            if (!calendarPanel.isFocusOwner()) {
                calendarPanel.grabFocus();
            }
            Point location = e.getPoint();
            SwingUtilities.convertPointToScreen(location, (Component) e.getSource());
            SwingUtilities.convertPointFromScreen(location, calendarPanel);
            calendarPanel.handleClick(location);
        }
    }

    public String getType() {
        return this.type;
    }

}
