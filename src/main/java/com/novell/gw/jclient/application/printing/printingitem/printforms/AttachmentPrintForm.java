package com.novell.gw.jclient.application.printing.printingitem.printforms;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.printing.basicforms.GWItemForm;
import com.novell.gw.jclient.application.printing.printingitem.ItemChecksPanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Graphics;

import javax.swing.ImageIcon;

/**
 * Implements print form for printing Attchments
 */
public class AttachmentPrintForm extends GWItemForm {
    private String fileName;

    public AttachmentPrintForm(String fileName, MVCController appController,
        ItemChecksPanel itemChecksPanel) {
        super(null, appController);
        this.fileName = fileName;
        setMVCModel(itemChecksPanel);
    }

    /**
     * Prints the File Name as the Message area
     * @param g, the print graphics
     *
     */
    protected int printHeader(Graphics g) {
        this.setMessage(StringResources.ATTACHMENT_C + '\n' + fileName);

        return 0;
    }

    /**
    * Get the string representation (a human readable name) of this print form
    */
    public String toString() {
        return StringResources.ATTACHMENT_FORM;
    }

    public ImageIcon getIcon() {
        return ImageResources.PRINT_FRM_ATTACHMENT;
    }
}
