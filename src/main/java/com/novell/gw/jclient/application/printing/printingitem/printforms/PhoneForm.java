/*
 * Prints a phone message. It draws its own header instead of calling the inherited printHeader,
 * adding optional From, To and Date rows chosen in itemChecksPanel. These are followed by the
 * fixed Caller, Company and Phone rows and a Message label. The running y position moves down one
 * line height per row and is returned as the header height.
 */
package com.novell.gw.jclient.application.printing.printingitem.printforms;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.printing.basicforms.GWItemForm;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.PhoneItem;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Implements Print Phone
 *
 */
public class PhoneForm extends GWItemForm {
    private PhoneItem item;

    public PhoneForm(PhoneItem item, int printAttachmentList,
        MVCController appController) {
        super(item, printAttachmentList, appController);
        this.item = item;

        itemType = StringResources.PHONE;
    }

    /**
     * Prints the header of the Item print form.
     * @param g, the print graphics
     * @return the height of the header.
     */
    protected int printHeader(Graphics g) {
        g.setColor(Color.black);
        g.setFont(FNT_HEADER);

        FontMetrics fontMetrics = g.getFontMetrics();

        // The first baseline is the header font's ascent, since no inherited header is drawn above
        // it.
        int idx = fontMetrics.getAscent();

        Font subHeaderFont = FNT_SUB_HEADER;
        Font plainFont = FNT_PLAIN;

        if (this.itemChecksPanel.isFromSelected()) {
            g.setFont(subHeaderFont);

            // fontMetrics is replaced with the sub-header metrics only here. When From is
            // unchecked, every later row is spaced by the header font's line height instead.
            fontMetrics = g.getFontMetrics();

            final int itemHeigth = fontMetrics.getHeight();

            paintHeaderRow(g, StringResources.FROM_C,
                this.item.getSender().getDisplayText(), idx, subHeaderFont,
                plainFont);

            idx += itemHeigth;
        }

        // paint "To"
        if (this.itemChecksPanel.isToSelected()) {
            paintHeaderRow(g, StringResources.TO_C, this.item.getTo(), idx,
                subHeaderFont, plainFont);

            idx += fontMetrics.getHeight();
        }

        // paint date
        if (this.itemChecksPanel.isDateSelected()) {
            // A null date prints as an empty value.
            String dateS = "";

            if (this.item.getDate() != null) {
                dateS = GWCalendarUtils.getDateTimeFormatWithDayOfWeek()
                                       .format(this.item.getDate());
            }

            paintHeaderRow(g, StringResources.DATE_C, dateS, idx, subHeaderFont,
                plainFont);

            idx += fontMetrics.getHeight();
        }

        // Gap of 10 before the caller block, which is printed whatever is checked.
        idx += 10;

        paintHeaderRow(g, StringResources.CALLER_C, this.item.getCaller(), idx,
            subHeaderFont, plainFont);

        idx += fontMetrics.getHeight();

        paintHeaderRow(g, StringResources.COMPANY_C, this.item.getCompany(),
            idx, subHeaderFont, plainFont);

        idx += fontMetrics.getHeight();

        paintHeaderRow(g, StringResources.PHONE_C, this.item.getPhone(), idx,
            subHeaderFont, plainFont);

        // Example with every option checked, a header-font ascent of 20 and a sub-header line
        // height of 14: From at 20, To at 34, Date at 48, then Caller at 72, Company at 86 and
        // Phone at 100. The Message label lands at 119, and 129 is returned.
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
        String simplePhoneForm = StringResources.SIMPLE_PHONE_FORM;

        if (this.printAttachmentList == PRINT_ATTACHMENT_LIST) {
            simplePhoneForm += (" " +
            StringResources.L_WITH_LIST_OF_ATTACHMENTS);
        }

        return simplePhoneForm;
    }
}
