/*
 * HTMLPrintForm variant for attachments. It passes the URL, check panel and label unchanged to its
 * superclass, and it overrides getItemHeaders to return an empty string, so no item headers appear
 * in the printout.
 */
package com.novell.gw.jclient.application.printing.basicforms;

import com.novell.gw.jclient.application.printing.printingitem.ItemChecksPanel;

import java.net.URL;

public class HTMLAttachmentPrintForm extends HTMLPrintForm {

    public HTMLAttachmentPrintForm(URL aText,
                                   ItemChecksPanel aPanel,
                                   String aTextLabel
    ) {
        super(aText, aPanel, aTextLabel);
    }

    /**
     * Attachments are printed without item headers.
     *
     * @return an empty string
     */
    protected String getItemHeaders() {
        return "";
    }

}
