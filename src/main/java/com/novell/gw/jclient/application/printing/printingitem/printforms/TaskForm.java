/*
 * Prints a task. After the inherited header it adds start and due date rows when dates are
 * checked, a subject row when checked, a priority row that is always printed, and the Message
 * label. Each row moves down by the sub-header font's line height. The returned y position tells
 * the caller where the task body can begin. toString gives the form's name, with an
 * attachment-list suffix when that list is printed.
 */
package com.novell.gw.jclient.application.printing.printingitem.printforms;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.printing.basicforms.GWItemForm;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Implements print task
 *
 */
public class TaskForm extends GWItemForm {
    private static Logger logger = Logger.getLogger(TaskForm.class);
    private TaskItem item;

    public TaskForm(TaskItem item, int printAttachmentList,
        MVCController appController) {
        super(item, printAttachmentList, appController);
        this.item = item;

        itemType = StringResources.TASK;
    }

    /**
     * Prints the header of the Item print form.
     * @param g, the print graphics
     * @return the height of the header.
     */
    protected int printHeader(Graphics g) {
        int idx = super.printHeader(g);

        Font subHeaderFont = FNT_SUB_HEADER;
        Font plainFont = FNT_PLAIN;

        g.setFont(subHeaderFont);

        FontMetrics fontMetrics = g.getFontMetrics();

        final int itemHeigth = fontMetrics.getHeight();

        if (this.itemChecksPanel.isDateSelected()) {
            // The start date comes from the assignment time, wrapped in a Date, while the due date
            // below is formatted directly; both use the date-only format.
            paintHeaderRow(g, StringResources.START_DATE_C,
                GWCalendarUtils.getDateFormat().format(new Date(
                        this.item.getDateTaskAssigned())), idx, subHeaderFont,
                plainFont);

            idx += fontMetrics.getHeight();

            g.setFont(subHeaderFont);

            paintHeaderRow(g, StringResources.DUE_ON_C,
                GWCalendarUtils.getDateFormat()
                               .format(this.item.getEndDate()), idx,
                subHeaderFont, plainFont);

            idx += fontMetrics.getHeight();
        }

        if (this.itemChecksPanel.isSubjectSelected()) {
            paintHeaderRow(g, StringResources.SUBJECT_C, this.item.getSubject(),
                idx, subHeaderFont, plainFont);

            idx += itemHeigth;
        }

        g.setFont(subHeaderFont);
        // Priority is printed as its plain number.
        paintHeaderRow(g, StringResources.PRIORITY_C,
            new Integer(this.item.getPriority()).toString(), idx,
            subHeaderFont, plainFont);

        // Example: a header result of 100, a line height of 12 and every option checked put start
        // at 100, due at 112, subject at 124 and priority at 136. The Message label is drawn at
        // 153, and 163 is returned.
        idx += fontMetrics.getHeight() + 5;

        g.setFont(subHeaderFont);

        FontMetrics metrics = g.getFontMetrics();
        final int messageCWidth = (int) metrics.getStringBounds(StringResources.MESSAGE_C,
                g).getWidth();

        g.drawString(StringResources.MESSAGE_C, getTitleX(messageCWidth), idx);
        idx += 10;

        return idx;
    }

    /**
    * Get the string representation (a human readable name) of this print form
    */
    public String toString() {
        String simpleTaskForm = StringResources.SIMPLE_TASK_FORM;

        if (this.printAttachmentList == PRINT_ATTACHMENT_LIST) {
            simpleTaskForm += (" " + StringResources.L_WITH_LIST_OF_ATTACHMENTS);
        }

        return simpleTaskForm;
    }
}
