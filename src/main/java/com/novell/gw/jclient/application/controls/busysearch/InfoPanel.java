/*
 * Shows the desired meeting time picked in the busy search: start date, start time, duration, and
 * whether the block is free. setAvailableTimeInterval is reached through setMVCModel or through
 * InfoPanelController when a time-block event arrives. It turns a TimeBlockInfo into the duration
 * text and the availability flag, and refreshView then copies all of this state into the labels.
 * setBusyShowing only stores a flag, so its effect appears on the next refresh.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

public class InfoPanel extends OrientablePanel implements MVCView {
    private static Logger logger = Logger.getLogger(InfoPanel.class.getName());
    private InfoPanelController infoPanelController;

    private GregorianCalendar gcStartDate;
    private JLabel lbStartDate;
    private JLabel lbStartTime;
    private JLabel lbDuration;
    private JLabel lbAvailable;
    /**
     * Reused buffer, emptied before each new duration is written.
     */
    private StringBuffer durationText = new StringBuffer();
    private boolean isAvailable = true;
    private boolean isBusyShowing = false;

    public InfoPanel(MVCController controller) {
        super(new GridBagLayout());
        this.gcStartDate = GWCalendarUtils.getToday();
        this.infoPanelController = new InfoPanelController(this, controller);
        buildUI();
        refreshView();
    }

    private void buildUI() {
        GridBagConstraints cons = new GridBagConstraints();

        lbStartDate = new OrientableLabel();
        lbStartTime = new OrientableLabel();
        lbDuration = new OrientableLabel();
        lbAvailable = new OrientableLabel(StringResources.AVAILABLE);

        // Row 0 holds the date and time label pairs. Row 1 holds the duration pair and the
        // availability label, which takes the rest of the row and all extra width.
        cons.gridy = 0;
        cons.anchor = GridBagConstraints.LINE_START;
        cons.insets = new Insets(5, 10, 5, 10);
        add(new OrientableLabel(StringResources.START_DATE_C), cons);
        add(lbStartDate, cons);
        add(new OrientableLabel(StringResources.START_TIME_C), cons);
        add(lbStartTime, cons);
        cons.gridy = 1;
        add(new OrientableLabel(StringResources.DURATION_C), cons);
        add(lbDuration, cons);
        cons.gridwidth = GridBagConstraints.REMAINDER;
        cons.weightx = 1;
        add(lbAvailable, cons);

        Border b = BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(10, 10, 10, 10),
                BorderFactory.createTitledBorder(
                        BorderFactory.createEtchedBorder(),
                        StringResources.DESIRED_TIME));

        setBorder(b);
    }

    private void refreshView() {
        lbStartDate.setText(GWCalendarUtils.getDateFormat().format(gcStartDate.getTime()));
        lbStartTime.setText(GWCalendarUtils.getTimeFormat().format(gcStartDate.getTime()));
        lbDuration.setText(durationText.toString());
        if (isAvailable) {
            lbAvailable.setText(StringResources.AVAILABLE);
        }
        else {
            // An unavailable block is labelled BUSY only while busy showing is on; otherwise the
            // label is blank.
            if (isBusyShowing) {
                lbAvailable.setText(StringResources.BUSY);
            }
            else {
                lbAvailable.setText("");
            }
        }
    }

    public void setBusyShowing(boolean busyShowing) {
        isBusyShowing = busyShowing;
    }

    /**
     * @noinspection ArithmeticOperationInExpression
     */
    public void setAvailableTimeInterval(TimeBlockInfo timeBlockInfo) {
        this.gcStartDate.setTime(timeBlockInfo.getTimeInterval().getStartDateAsDate());
        // Duration in whole minutes. 60 to 119 gives 1 plus HOUR, 120 and above gives whole hours
        // plus HOURS, and any leftover minutes are appended; e.g. 150 gives 2 HOURS 30 MINUTES,
        // and 45 gives only the minutes part with a leading space.
        long duration = (timeBlockInfo.getTimeInterval().getEndDate() - timeBlockInfo.getTimeInterval().getStartDate()) / (1000 * 60);
        durationText.delete(0, durationText.length());
        if (duration >= 60 && duration < 120) {
            durationText.append("1 " + StringResources.HOUR);
        }
        else if (duration >= 120) {
            durationText.append("" + duration / 60 + " " + StringResources.HOURS);
        }
        if (duration % 60 != 0) {
            durationText.append(" " + (duration % 60) + " " + StringResources.MINUTES);
        }
        // Any non-empty reason counts as not available.
        isAvailable = timeBlockInfo.getReason().equals("");
        refreshView();
    }

    public void setController(MVCController controller) {
        this.infoPanelController = (InfoPanelController) controller;
    }

    public MVCController getController() {
        return infoPanelController;
    }

    public void setMVCModel(Object object) {
        if (object instanceof TimeBlockInfo) setAvailableTimeInterval((TimeBlockInfo) object);
    }

    /**
     * Returns no model; the panel only receives data.
     */
    public Object getMVCModel() {
        return null;
    }
}
