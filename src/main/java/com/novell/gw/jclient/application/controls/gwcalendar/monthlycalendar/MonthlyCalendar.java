/*
 * Shows one month as a grid (CalendarComponent) under a header with the month and year and, when
 * footerHeight is positive, above a footer that jumps to today. The component listens to its
 * CalendarModel. Each model change resyncs the grid's selection and refreshes the grid and header
 * when the month or year moved. It then re-raises the change as a DateChangeEvent from this
 * component to its own listeners. Mouse, key and focus listeners on the component forward clicks
 * and keys to the grid and swap the border and header color on focus, while setBounds always
 * applies the size computed in initSize.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar;

import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateValueChangeListener;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

public class MonthlyCalendar extends JComponent implements CalendarModelListener {
    /**
     * Header background while the component has focus; INACTIVE_HEADER_COLOR replaces it on focus
     * loss in handleFocus.
     */
    public static final Color ACTIVE_HEADER_COLOR = Color.blue;
    public static final Color INACTIVE_HEADER_COLOR = Color.gray;
    public static final Color FOOTER_COLOR = Color.white;

    /**
     * Heights follow the look-and-feel font size: a 12-point font gives a 22-pixel header and an
     * 18-pixel footer.
     */
    public static final int DEFAULT_HEADER_HEIGHT = PLAFChanger.getFontSize() + 10;
    public static final int DEFAULT_FOOTER_HEIGHT = PLAFChanger.getFontSize() + 6;

    /**
     * Both borders are 1 pixel thick, so switching between them on focus keeps the insets, and
     * with them the computed size, unchanged.
     */
    public final Border inactiveBorder = new LineBorder(Color.gray, 1);
    public final Border activeBorder = new LineBorder(Color.black, 1);

    protected CalendarComponent calendar;

    private int headerHeight;
    protected int footerHeight;

    /**
     * setBorder ignores its argument and installs this field, so the visible border changes only
     * through handleFocus.
     */
    private Border currentBorder = inactiveBorder;
    private JLabel headerLabel;
    private JPanel header;
    protected JLabel footerLabel;
    protected JPanel footer;
    /**
     * Raw list of DateValueChangeListener in registration order; a listener added twice is kept
     * twice.
     */
    private ArrayList listeners;
    private boolean allowNavigation;

    /**
     * Cached preferred size, null until the constructor's setBorder call runs initSize;
     * getPreferredSize and setBounds both read it.
     */
    private Dimension size;

    /**
     * With this constructor the footer appears only when navigation is allowed.
     */
    public MonthlyCalendar(CalendarModel data, ListSelectionModel selectionModel,
            boolean allowNavigation) {
        this(data, selectionModel, allowNavigation, DEFAULT_HEADER_HEIGHT, allowNavigation ? DEFAULT_FOOTER_HEIGHT
                : 0);
    }

    public MonthlyCalendar(CalendarModel data, ListSelectionModel selectionModel,
            boolean allowNavigation, boolean withFooter) {
        this(data, selectionModel, allowNavigation, DEFAULT_HEADER_HEIGHT, withFooter ? DEFAULT_FOOTER_HEIGHT
                : 0);
    }

    /**
     * Wraps the date in a new CalendarModel and uses no selection model.
     */
    public MonthlyCalendar(java.util.GregorianCalendar date, boolean allowNavigation,
            boolean withFooter) {
        this(new CalendarModel(date), null, allowNavigation, withFooter);
    }

    /**
     * The model must not be null. The footer is built only when footerHeight is positive, and
     * footerHeight counts toward the preferred size only in that case.
     */
    public MonthlyCalendar(CalendarModel data, ListSelectionModel selectionModel,
            boolean allowNavigation, int headerHeight, int footerHeight) {
        if (data == null) {
            throw new IllegalArgumentException("Calendar data model can not be null");
        }

        this.setLayout(new BorderLayout());
        this.headerHeight = headerHeight;
        this.footerHeight = footerHeight;

        this.listeners = new ArrayList();
        this.allowNavigation = allowNavigation;

        data.addModelListener(this);
        // The grid must exist before initHeader and initFooter, which read its preferred width
        // and, for the header text, its model.
        createCalendar(data, selectionModel);
        this.add(calendar, BorderLayout.CENTER);

        initHeader();
        this.add(header, BorderLayout.NORTH);

        if (this.footerHeight > 0) {
            initFooter();
            this.add(footer, BorderLayout.SOUTH);
        }

        // Listeners sit on this component rather than the grid, so focus and keys belong to the
        // whole control and handleClick converts click points to grid coordinates.
        this.addMouseListener(new CalendarMouseListener(this));
        this.addKeyListener(new KeyboardListener(this));
        this.addFocusListener(new FocuseListener());
        this.setFocusable(true);
        // getBorder() is still null here, so this call also runs initSize and fills size.
        setBorder(currentBorder);
    }

    /**
     * Calendar factory method. It is usable in subclasses
     */
    protected void createCalendar(CalendarModel calData, ListSelectionModel selectionModel) {
        // An override must assign calendar, because the constructor adds it right after this call.
        calendar = new CalendarComponent(calData, selectionModel);
    }

    /**
     * Preferred size is the grid plus border insets plus header, plus footer when present. A
     * 150x120 grid with a 1-pixel border, a 22 header and an 18 footer gives 152x162.
     */
    private void initSize() {
        // Insets come from currentBorder, not getBorder(), because setBorder calls this before
        // installing the border.
        Insets i = currentBorder.getBorderInsets(MonthlyCalendar.this);

        int w = calendar.getPreferredSize().width + i.left + i.right;
        int h = calendar.getPreferredSize().height + headerHeight + i.top + i.bottom;

        if (footerHeight > 0) {
            h += footerHeight;
        }

        size = new Dimension(w, h);
    }

    /**
     * Builds the white footer label showing today's formatted date with a go-to-today icon;
     * clicking it grabs focus and moves to today through TodayMouserListener. The label's height
     * is DEFAULT_FOOTER_HEIGHT whatever footerHeight was passed.
     */
    protected void initFooter() {
        footer = new OrientablePanel(new BorderLayout());
        footer.setOpaque(true);
        footer.setBackground(FOOTER_COLOR);

        footerLabel = new OrientableLabel();
        footerLabel.setHorizontalAlignment(SwingConstants.CENTER);
        footerLabel.setVerticalAlignment(SwingConstants.CENTER);
        footerLabel.addMouseListener(new TodayMouserListener(MonthlyCalendar.this));

        Font f = footerLabel.getFont();
        Font nf = new Font(f.getName(), Font.PLAIN, f.getSize());
        footerLabel.setFont(nf);

        footerLabel
                .setPreferredSize(new Dimension(calendar.getPreferredSize().width, DEFAULT_FOOTER_HEIGHT));
        footerLabel.setIconTextGap(4);
        footerLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        footerLabel.setIcon(ImageResources.ACT_GOTO_TODAY);

        // The date text is set once here, so the label keeps that day's date for the life of the
        // component.
        footerLabel.setText(StringResources.TODAY + ": "
                + GWCalendarUtils.getDateFormat().format(GWCalendarUtils.getToday().getTime()));

        footer.add(footerLabel, BorderLayout.CENTER);
    }

    /**
     * The header starts in the inactive gray until handleFocus switches it, and its text is read
     * from the grid's model, so the grid must already exist.
     */
    private void initHeader() {
        header = new OrientablePanel(new BorderLayout());
        header.setOpaque(true);
        header.setBackground(INACTIVE_HEADER_COLOR);

        headerLabel = new OrientableLabel();
        headerLabel.setForeground(Color.white);
        headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
        headerLabel.setVerticalAlignment(SwingConstants.CENTER);

        Font f = headerLabel.getFont();
        // get new font - BOLD now
        Font nf = new Font(f.getName(), Font.BOLD, f.getSize());

        headerLabel.setFont(nf);
        headerLabel.setPreferredSize(new Dimension(calendar.getPreferredSize().width, headerHeight));
        header.add(headerLabel, BorderLayout.CENTER);

        updateHeaderLabel();

        if (allowNavigation) {
            initNavigationButtons();
        }
    }

    /**
     * Year buttons go on the leading side of the header label and month buttons on the trailing
     * side.
     */
    private void initNavigationButtons() {
        header.add(getLessMoreButtons(Calendar.YEAR), BorderLayout.BEFORE_LINE_BEGINS);
        header.add(getLessMoreButtons(Calendar.MONTH), BorderLayout.AFTER_LINE_ENDS);
    }

    /**
     * Builds a button pair whose NavigationAction shift is -field and +field: the sign gives the
     * direction and the size the Calendar field, so the month pair sends -2 and 2 (Calendar.MONTH)
     * and the year pair -1 and 1 (Calendar.YEAR). In right-to-left orientation, where
     * BEFORE_LINE_BEGINS is the right side, the two icons are swapped.
     */
    private JComponent getLessMoreButtons(int field) {
        JComponent panel = new GWToolBar(new BorderLayout(1, 1));
        panel.setBorder(null);
        panel.setOpaque(false);

        Insets margins = new Insets(2, 2, 2, 2);

        AbstractButton lessButton = new ToolBarButton();
        lessButton
                .setIcon((UIUtils.getComponentOrientation().isLeftToRight()) ? ImageResources.ACT_LESS_WHITE
                        : ImageResources.ACT_MORE_WHITE);
        lessButton.setOpaque(false);
        lessButton.setMargin(margins);
        lessButton.addActionListener(new NavigationAction(this, -field));

        panel.add(lessButton, BorderLayout.BEFORE_LINE_BEGINS);

        AbstractButton moreButton = new ToolBarButton();
        moreButton
                .setIcon((UIUtils.getComponentOrientation().isLeftToRight()) ? ImageResources.ACT_MORE_WHITE
                        : ImageResources.ACT_LESS_WHITE);
        moreButton.setOpaque(false);
        moreButton.setMargin(margins);
        moreButton.addActionListener(new NavigationAction(this, field));

        panel.add(moreButton, BorderLayout.AFTER_LINE_ENDS);

        return panel;
    }

    /**
     * Returns the cached instance itself; initSize replaces it with a new object rather than
     * changing it.
     */
    public Dimension getPreferredSize() {
        return size;
    }

    /**
     * Only currentBorder is installed, and only when it differs from the border in place, which
     * also recomputes size. The null check makes calls made while currentBorder is still unset do
     * nothing.
     */
    public void setBorder(Border border) {
        if (currentBorder == null) {
            return;
        }

        if (!currentBorder.equals(getBorder())) {
            initSize();

            super.setBorder(currentBorder);
        }
    }

    /**
     * The position is honoured, but the width and height are always replaced by the cached size,
     * so layouts cannot stretch or shrink the control.
     */
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, size.width, size.height);
    }

    /**
     * Picks the active or inactive border and header color; setBorder then reinstalls because the
     * border instance changed.
     */
    protected void handleFocus(boolean hasFocuse) {
        currentBorder = (hasFocuse) ? activeBorder : inactiveBorder;

        header.setBackground((hasFocuse) ? ACTIVE_HEADER_COLOR : INACTIVE_HEADER_COLOR);

        setBorder(currentBorder);
    }

    /**
     * Converts the point from this component's coordinates to the grid's; the double-click flag is
     * not passed on.
     */
    protected void handleClick(Point parentPoint, boolean ctrlPressed, boolean isDoubleClick) {
        Point calPoint = SwingUtilities.convertPoint(this, parentPoint, calendar);
        calendar.handleClick(calPoint, ctrlPressed);
    }

    // implementing model listener here
    public void modelChanged(CalendarEvent event) {
        // The grid and header are rebuilt only on a month or year change, but the selection is
        // resynced and listeners are notified on every event, including a day change within the
        // month.
        if (event.isMonthChanged() || event.isYearChanged()) {
            calendar.update();
            updateHeaderLabel();
        }

        calendar.updateSelection();

        fireValueChanged(new DateChangeEvent(event.getDate(), this));
    }

    /**
     * Notify all listeners that have registered interested for notification on
     * this event type.
     */
    protected void fireValueChanged(DateChangeEvent stateEvent) {
        // The index loop re-reads size on each pass, so a listener added during notification is
        // also called in that pass.
        for (int i = 0; i < listeners.size(); i++) {
            ((DateValueChangeListener) listeners.get(i)).valueChanged(stateEvent);
        }
    }

    public void addValueChangeListener(DateValueChangeListener listener) {
        listeners.add(listener);
    }

    public void removeValueChangeListener(DateValueChangeListener listener) {
        listeners.remove(listener);
    }

    private void updateHeaderLabel() {
        // The month name is taken from GWCalendarUtils.monthNames by the 0-based Calendar.MONTH
        // index; when PLAFChanger.isAsianLang is true the year comes first.
        String dateString = GWCalendarUtils.monthNames[calendar.getModel().getDate().get(
                Calendar.MONTH)];
        int year = calendar.getModel().getDate().get(Calendar.YEAR);

        String format = (PLAFChanger.isAsianLang()) ? year + " " + dateString
                : dateString + " " + year;
        headerLabel.setText(format);
    }

    private void handleKey(int keyCode, boolean ctrlPressed) {
        // The navigation flag travels with each key to the grid.
        calendar.handleKey(keyCode, ctrlPressed, allowNavigation);
    }

    /**
     * Focus listener
     */
    private class FocuseListener implements FocusListener {
        public void focusGained(FocusEvent e) {
            handleFocus(true);
        }

        public void focusLost(FocusEvent e) {
            handleFocus(false);
        }
    }

    public GregorianCalendar getDate() {
        return calendar.getModel().getDate();
    }

    public void setDate(GregorianCalendar date) {
        calendar.getModel().setDate(date);
    }

    public void gotoToday() {
        calendar.gotoToday();
    }

    // adapters
    private static class TodayMouserListener extends MouseAdapter {
        private final MonthlyCalendar owner;

        private TodayMouserListener(MonthlyCalendar owner) {
            this.owner = owner;
        }

        public void mouseClicked(MouseEvent e) {
            // Focus is taken first so the border and header turn active before the jump to today.
            if (!owner.isFocusOwner()) {
                owner.grabFocus();
            }
            owner.gotoToday();
        }
    }

    private static class NavigationAction extends AbstractAction {
        int shift;
        private final MonthlyCalendar owner;

        public NavigationAction(MonthlyCalendar owner, int shift) {
            this.owner = owner;
            this.shift = shift;
        }

        public void actionPerformed(ActionEvent e) {
            // Takes focus first, like the other adapters, then hands shift to the grid's navigate.
            if (!owner.isFocusOwner()) {
                owner.grabFocus();
            }

            owner.calendar.navigate(shift, true);
        }
    }

    private static class CalendarMouseListener extends MouseAdapter {
        private final MonthlyCalendar owner;

        private CalendarMouseListener(MonthlyCalendar owner) {
            this.owner = owner;
        }

        public void mouseClicked(MouseEvent e) {
            if (!owner.isFocusOwner()) {
                owner.grabFocus();
            }

            // The Shift state is passed as the second argument, which handleClick receives as
            // ctrlPressed.
            owner.handleClick(e.getPoint(), e.isShiftDown(), OS.isDoubleClick(e));
        }
    }

    private static class KeyboardListener extends KeyAdapter {
        private final MonthlyCalendar owner;

        private KeyboardListener(MonthlyCalendar owner) {
            this.owner = owner;
        }

        public void keyPressed(KeyEvent e) {
            owner.handleKey(e.getKeyCode(), e.isShiftDown());
        }
    }

}
