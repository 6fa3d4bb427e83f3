/*
 * Prints a reminder note. After the inherited header it adds a start date row and a subject row
 * when they are checked in itemChecksPanel, then a 10-unit gap and the Message label. It returns
 * the y position just below that label. The start date uses the date-only format, without the time
 * of day.
 */
package com.novell.gw.jclient.application.printing.printingitem.printforms;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.printing.basicforms.GWItemForm;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.ReminderNote;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import org.apache.log4j.Logger;

/**
 * Implements Print Reminder Notes
 *
 */
public class ReminderNoteForm extends GWItemForm {
    private static Logger logger = Logger.getLogger(ReminderNoteForm.class);
    private ReminderNote item;

    public ReminderNoteForm(ReminderNote item, int printAttachmentList,
        MVCController appController) {
        super(item, printAttachmentList, appController);
        this.item = item;

        itemType = StringResources.REMINDER_NOTE;
    }

    /**
     * Prints the header of the Item print form.
     * @param g, the print graphics
     * @return the height of the header.
     */
    protected int printHeader(Graphics g) {
        int topMargin = super.printHeader(g);

        Font subHeaderFont = FNT_SUB_HEADER;
        Font plainFont = FNT_PLAIN;

        int itemHeigth;
        g.setFont(subHeaderFont);

        FontMetrics fontMetrics = g.getFontMetrics();
        // Line height is taken after switching to the sub-header font, so rows are spaced by that
        // font.
        itemHeigth = fontMetrics.getHeight();

        // Example: the inherited header returns 100 and the line height is 12. With both rows
        // checked, the date sits at 100, the subject at 112, the Message label at 134, and 144 is
        // returned.
        int idx = topMargin;

        if (this.itemChecksPanel.isDateSelected()) {
            paintHeaderRow(g, StringResources.START_DATE_C,
                GWCalendarUtils.getDateFormat()
                               .format(this.item.getStartDate()), idx,
                subHeaderFont, plainFont);

            idx += itemHeigth;
        }

        if (this.itemChecksPanel.isSubjectSelected()) {
            paintHeaderRow(g, StringResources.SUBJECT_C, this.item.getSubject(),
                idx, subHeaderFont, plainFont);

            idx += itemHeigth;
        }

        idx += 10;

        g.setFont(subHeaderFont);

        FontMetrics metrics = g.getFontMetrics();
        final int messageCWidth = (int) metrics.getStringBounds(StringResources.MESSAGE_C,
                g).getWidth();

        // getTitleX receives the label's measured width to compute its x position.
        g.drawString(StringResources.MESSAGE_C, getTitleX(messageCWidth), idx);
        idx += 10;

        return idx;
    }

    /**
    * Get the string representation (a human readable name) of this print form
    */
    public String toString() {
        // The suffix is added only when the attachment list is printed.
        String simpleReminderNoteForm = StringResources.SIMPLE_REMINDER_NOTE_FORM;

        if (this.printAttachmentList == PRINT_ATTACHMENT_LIST) {
            simpleReminderNoteForm += (" " +
            StringResources.L_WITH_LIST_OF_ATTACHMENTS);
        }

        return simpleReminderNoteForm;
    }
}
