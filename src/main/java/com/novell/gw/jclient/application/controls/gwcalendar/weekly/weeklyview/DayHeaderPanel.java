/*
 * Shows one header label per visible day, a row of equal-width cells filled in from a start date.
 * setTitles writes each label's text and colours and advances one day per label. It keeps the last
 * start and current dates so the two inner listeners can rerun it whenever the panel is resized or
 * a label is added or removed. isShortTitle measures a sample string against the cell width to
 * decide whether the weekday name is dropped.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.weekly.weeklyview;

import com.novell.gw.jclient.application.controls.gwcalendar.CalendarView;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.DayLabelsPanel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

/**
 * The labels panel at the top of the weekly calendar view that
 * displays the day names and dates.
 */
public class DayHeaderPanel extends OrientablePanel {

    /**
     * The logger is keyed by DayLabelsPanel, not this class.
     */
    private static Logger logger = Logger.getLogger(DayLabelsPanel.class);
    /**
     * One line border shared by every label; init assigns it in the constructor before the first
     * addLabel uses it.
     */
    protected Border labelBorder;

    /**
     * Last current date passed to setTitles. The listeners read it back so a resize or label
     * change redraws the same highlight.
     */
    private GregorianCalendar gcCurrentDay = GWCalendarUtils.getToday();
    /**
     * Last start date passed to setTitles, kept for the same replay by the listeners.
     */
    private GregorianCalendar gcStartDay = GWCalendarUtils.getToday();
    /**
     * Created before setDaysCount runs, because setDaysCount detaches and reattaches this exact
     * instance.
     */
    private DayLabelContainerAdapter dayLabelContainerAdapter;

    public DayHeaderPanel(int daysCount) {
        super(new GridLayout(1, 0, 0, 0));
        init();
        dayLabelContainerAdapter = new DayLabelContainerAdapter(this);
        setDaysCount(daysCount);
        setPreferredSize(CalendarView.HEADER_LABEL_SIZE);
        addComponentListener(new DayLabelComponentAdapter(this));
    }

    protected void init() {
        labelBorder = BorderFactory.createLineBorder(ColorConstants.HEADER_BORDER_COLOR);
    }

    /**
     * The minimum size is set to the same value, so a layout that honours minimums will not
     * squeeze the header below its preferred height.
     */
    public void setPreferredSize(Dimension dim) {
        super.setPreferredSize(dim);
        super.setMinimumSize(dim);
    }

    /**
     * Sets the labels to the text according to
     * the start date for week and the current date.
     */
    public void setTitles(Date startDate, Date currentDate) {
        // The dates are stored before the labels are filled, so the listeners replay the latest
        // values.
        gcStartDay.setTime(startDate);
        if (currentDate == null) {
            // A null current date is stored as the epoch instant, so the highlight comparison and
            // the later getTime calls still have a date to use.
            gcCurrentDay.setTime(new Date(0));
        } else {
            gcCurrentDay.setTime(currentDate);
        }
        // A separate calendar walks the days, so gcStartDay keeps the first day.
        GregorianCalendar gcIterationDay = GWCalendarUtils.getToday();
        gcIterationDay.setTime(startDate);
        // Measured once per call, so every label uses the same title form.
        boolean shortTitle = isShortTitle();
        for (int cnt = 0; cnt <
            getComponentCount(); cnt++) {
            JLabel label = getLabel(cnt);
            if (label == null) {
                // Stops at the first null label; the remaining labels keep their old text.
                return;
            }

            setTextToLabel(label, gcIterationDay, shortTitle);
            // Label i gets start + i days. For example, from a Sunday start the fourth label shows
            // Wednesday.
            gcIterationDay.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * @param index the index of the label to return.
     */
    protected JLabel getLabel(int index) {
        return (JLabel)getComponent(index);
    }

    /**
     * Checks whether the long date text is too wide to fit
     * on each date's label.
     */
    private boolean isShortTitle() {
        boolean result = false;
        StringBuffer sb = new StringBuffer("Mon 23/12/04");
        // getGraphics gives null while the panel is not displayable; the method then returns false
        // and long titles are used.
        Graphics g = getGraphics();
        if (g != null) {
            FontMetrics fm = g.getFontMetrics();
            // The sample is compared to one cell's width less a 10-pixel margin. At 700 px and 7
            // labels the limit is 100 - 10 = 90, so a 95-px sample switches to short titles.
            if (fm.getStringBounds(sb.toString(), g).getWidth() >
                getWidth() / getComponentCount() - 10) {
                result = true;
            }
            // The Graphics came from getGraphics, so it is released here.
            g.dispose();
        }
        return result;
    }

    protected void setTextToLabel(JLabel label,
                                  GregorianCalendar gcIterationDay,
                                  boolean shortTitle) {
        // Background priority: the selected current day first, then today, then the panel's own
        // background.
        if (GWCalendarUtils.isSameDate(gcIterationDay, gcCurrentDay)) {
            label.setBackground(ColorConstants.CURRENT_DAY_COLOR);
            label.setForeground(Color.white);
        } else if (GWCalendarUtils.isSameDate(gcIterationDay,
            GWCalendarUtils.getToday())) {
            label.setBackground(ColorConstants.TODAY_COLOR);
            label.setForeground(Color.black);
        } else {
            label.setBackground(getBackground());
            label.setForeground(Color.black);
        }

        // This check comes after the colours are set, so weekends always get red text, even over
        // the white text of the current day.
        if (gcIterationDay.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ||
            gcIterationDay.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            label.setForeground(Color.red);
        }

        StringBuffer sb = new StringBuffer();
        if (!shortTitle) {
            // DAY_OF_WEEK counts from SUNDAY = 1, so subtracting 1 gives index 0 for Sunday.
            sb.append(GWCalendarUtils.
                dayMediumNames[gcIterationDay.get(Calendar.DAY_OF_WEEK) - 1]).append(" ");
        }
        sb.append(GWCalendarUtils.getDateFormat().format(gcIterationDay.getTime()));
        label.setText(sb.toString());
    }

    public void addLabel() {
        JLabel newLabel = new JLabel(" ");
        newLabel.setHorizontalAlignment(JLabel.CENTER);
        newLabel.setBorder(labelBorder);
        // Opaque is required, or the backgrounds chosen in setTextToLabel would not be painted.
        newLabel.setOpaque(true);
        // Once setDaysCount has attached the container listener, this add triggers setTitles,
        // which fills the new label's text.
        add(newLabel);
    }

    public void removeLabel() {
        // With no labels left this does nothing.
        if (getComponentCount() < 1) {
            return;
        }
        // Always removes the last label; the removal fires the container listener, which retitles
        // the remaining labels.
        remove(getComponentCount() - 1);
        validate();
    }

    /**
     * Sets the given amount of labels.
     */
    public void setDaysCount(int daysCount) {
        // The listener is detached during the rebuild, so removeAll and each addLabel do not rerun
        // setTitles per change.
        removeContainerListener(dayLabelContainerAdapter);
        removeAll();
        for (int cnt = 0; cnt < daysCount; cnt++) {
            addLabel();
        }
        // Reattached only after all labels exist, so later single add/remove calls retitle again.
        addContainerListener(dayLabelContainerAdapter);
    }


    //-----------------------------------------------------------
//  Inner classes

    private static class DayLabelComponentAdapter extends ComponentAdapter {

        private final DayHeaderPanel dayHeaderPanel;

        private
        DayLabelComponentAdapter(
                DayHeaderPanel dayHeaderPanel) {
            this.dayHeaderPanel = dayHeaderPanel;
        }

        /**
         * Invoked when the component's size changes.
         */
        public void componentResized(ComponentEvent e) {
            // Rerunning setTitles on resize lets isShortTitle switch between long and short titles
            // as the cell width changes.
            dayHeaderPanel.setTitles(dayHeaderPanel.gcStartDay.getTime(),
                    dayHeaderPanel.gcCurrentDay.getTime());
        }
    }

    private static class DayLabelContainerAdapter
        extends ContainerAdapter {

        private final DayHeaderPanel dayHeaderPanel;

        private
        DayLabelContainerAdapter(
            DayHeaderPanel dayHeaderPanel) {
            this.dayHeaderPanel = dayHeaderPanel;
        }

        /**
         * Invoked when a component has been added to the monitored container.
         */
        public void componentAdded(ContainerEvent e) {
            // A newly added label gets text and colours right away.
            dayHeaderPanel.setTitles(
                    dayHeaderPanel.gcStartDay.getTime(),
                    dayHeaderPanel.gcCurrentDay.getTime());
        }

        /**
         * Invoked when a component has been removed from the monitored container.
         */
        public void componentRemoved(ContainerEvent e) {
            // Retitles after a removal so the colours and titles stay in step with the remaining
            // labels.
            dayHeaderPanel.setTitles(
                    dayHeaderPanel.gcStartDay.getTime(),
                    dayHeaderPanel.gcCurrentDay.getTime());
        }
    }
}
