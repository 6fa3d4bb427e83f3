/*
 * Prints an appointment as a GWItemForm. The inherited header is drawn first, then a column of
 * label/value rows: place, an optional start date and duration, an optional subject, and finally
 * the Message label. Each row is placed by a running y position, which printHeader returns to its
 * caller. The date and subject rows follow the user's checks in itemChecksPanel, while place is
 * always printed. toString supplies the form's display name, extended when the attachment list is
 * printed.
 */
package com.novell.gw.jclient.application.printing.printingitem.printforms;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.printing.basicforms.GWItemForm;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import org.apache.log4j.Logger;

/**
 * Implements Print Appointment
 *
 */
public class AppointmentForm extends GWItemForm {
    private static Logger logger = Logger.getLogger(AppointmentForm.class);
    /**
     * The same object handed to the superclass, kept with its appointment type so location, start
     * date and duration can be read.
     */
    private AppointmentItem item;

    public AppointmentForm(AppointmentItem item,
        MVCController appController) {
        // Short form that never prints the attachment list.
        this(item, DONT_PRINT_ATTACHMENT_LIST, appController);
    }

    public AppointmentForm(AppointmentItem item, int printAttachmentList,
        MVCController appController) {
        super(item, printAttachmentList, appController);
        this.item = item;

        // Assigned only after the superclass constructor has returned.
        itemType = StringResources.APPOINTMENT;
    }

    /**
     * Prints the header of the Item print form.
     * @param g, the print graphics
     * @return the height of the header.
     */
    protected int printHeader(Graphics g) {
        // Rows start below whatever the inherited header drew. For example, with a returned 100, a
        // line height of 12 and both options checked, place sits at 100, start date at 112,
        // duration at 124, and the subject at 146 after the extra gap of 10.
        int topMargin = super.printHeader(g);

        Font subHeaderFont = FNT_SUB_HEADER;
        Font plainFont = FNT_PLAIN;

        FontMetrics fontMetrics = g.getFontMetrics();
        final int itemHeigth = fontMetrics.getHeight();
        int idx = topMargin;

        paintHeaderRow(g, StringResources.PLACE_C, this.item.getLocation(),
            idx, subHeaderFont, plainFont);

        idx += itemHeigth;

        if (this.itemChecksPanel.isDateSelected()) {
            paintHeaderRow(g, StringResources.START_DATE_C,
                GWCalendarUtils.getDateTimeFormat()
                               .format(this.item.getStartDate()), idx,
                subHeaderFont, plainFont);

            idx += itemHeigth;

            paintHeaderRow(g, StringResources.DURATION_C,
                GWCalendarUtils.getDurationText(this.item.getDuration()),
                idx, subHeaderFont, plainFont);

            // The extra 10 separates the date block from the subject row.
            idx += itemHeigth + 10;
        }

        if (this.itemChecksPanel.isSubjectSelected()) {
            g.setFont(subHeaderFont);

            paintHeaderRow(g, StringResources.SUBJECT_C, this.item.getSubject(),
                idx, subHeaderFont, plainFont);

            idx += itemHeigth;
        }

        idx += 5;

        g.setFont(subHeaderFont);

        FontMetrics metrics = g.getFontMetrics();
        // Width of the Message label in the sub-header font, passed to getTitleX to place the
        // label horizontally.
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
        String simpleAppointmentItemForm = StringResources.SIMPLE_APPOINTMENT_ITEM_FORM;

        if (this.printAttachmentList == PRINT_ATTACHMENT_LIST) {
            simpleAppointmentItemForm += (" " +
            StringResources.L_WITH_LIST_OF_ATTACHMENTS);
        }

        return simpleAppointmentItemForm;
    }
}
