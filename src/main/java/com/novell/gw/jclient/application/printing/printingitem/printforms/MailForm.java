/*
 * Prints a mail item. After the inherited header it adds a date row and a subject row, each only
 * if checked in itemChecksPanel, and returns the y position below the last row. Unlike the
 * appointment, phone, reminder note and task forms, it draws no Message label. toString appends
 * the attachment-list suffix when that list is printed.
 */
package com.novell.gw.jclient.application.printing.printingitem.printforms;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.printing.basicforms.GWItemForm;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.MailItem;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Implements Print Mail
 *
 */
public class MailForm extends GWItemForm {
    private MailItem item;

    public MailForm(MailItem item, int printAttachmentList,
        MVCController appController) {
        super(item, printAttachmentList, appController);
        this.item = item;

        itemType = StringResources.MAIL;
    }

    /**
     * Prints the header of the Item print form.
     * @param g, the print graphics
     * @return the height of the header.
     */
    protected int printHeader(Graphics g) {
        // Example: a returned 80 with a line height of 14 puts the date at 80 and the subject at
        // 94, and returns 108; with neither option checked it returns 80 unchanged.
        int topMargin = super.printHeader(g);

        Font subHeaderFont = FNT_SUB_HEADER;
        Font plainFont = FNT_PLAIN;

        FontMetrics fontMetrics = g.getFontMetrics();
        final int itemHeigth = fontMetrics.getHeight();
        int idx = topMargin;

        if (this.itemChecksPanel.isDateSelected()) {
            // A null date prints as an empty value instead of being passed to the formatter.
            String dateS = "";

            if (this.item.getDate() != null) {
                dateS = GWCalendarUtils.getDateTimeFormatWithDayOfWeek()
                                       .format(this.item.getDate());
            }

            paintHeaderRow(g, StringResources.DATE_C, dateS, idx, subHeaderFont,
                plainFont);

            idx += (itemHeigth);
        }

        if (this.itemChecksPanel.isSubjectSelected()) {
            paintHeaderRow(g, StringResources.SUBJECT_C, this.item.getSubject(),
                idx, subHeaderFont, plainFont);

            idx += (itemHeigth);
        }

        return idx;
    }

    /**
    * Get the string representation (a human readable name) of this print form
    */
    public String toString() {
        String simpleMail = StringResources.SIMPLE_MAIL_FORM;

        if (this.printAttachmentList == PRINT_ATTACHMENT_LIST) {
            simpleMail += (" " + StringResources.L_WITH_LIST_OF_ATTACHMENTS);
        }

        return simpleMail;
    }
}
