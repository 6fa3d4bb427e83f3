/*
 * Base print form for address book output. print moves the origin to the page's printable area,
 * clips drawing to it and sets black ink. If the PRINT_HEADER option is on (it defaults to true),
 * print then draws a one-line common header and shifts the origin below it. The header reads the
 * page-number checkbox from addressBookChecksPanel, so setMVCModel must supply that panel before
 * printing. findMaxKeyLength measures text on an offscreen image and reads entries and
 * entriesCount, which must be filled before it is called.
 */
package com.novell.gw.jclient.application.printing.basicforms;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.UIUtils;
import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.ab.Contact;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.printing.preview.PrintUtils;
import com.novell.gw.jclient.application.printing.printingaddressbook.AddressBookChecksPanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import org.apache.log4j.Logger;

public class AddressBookForm extends PrintForm implements MVCView {
    private static Logger logger = Logger.getLogger(AddressBookForm.class);

    protected AddressBookFormController controller;
    /**
     * Set only through setMVCModel; printCommonHeader dereferences it, so it must not be null when
     * a page is printed.
     */
    protected AddressBookChecksPanel addressBookChecksPanel;
    protected AbstractAddressBook directory;
    /**
     * Number of entries that findMaxKeyLength reads from entries; it must not exceed the list's
     * size.
     */
    protected int entriesCount;

    protected ItemList entries;

    public AddressBookForm(AbstractAddressBook directory, MVCController parentController){
        // The controller is built around this view, so the form is wired to the parent controller
        // as soon as it exists.
        controller = new AddressBookFormController(this, parentController);
        this.directory = directory;
    }

    public int print(Graphics graphics, PageFormat pf, int pageIndex) throws PrinterException {
        // After this translate, coordinate 0,0 is the top-left corner of the printable area, and
        // all later drawing is relative to it.
        graphics.translate((int)pf.getImageableX(), (int)pf.getImageableY());
        pageWidth = (int)pf.getImageableWidth();
        pageHeight = (int)pf.getImageableHeight();
        graphics.setColor(Color.black);
        graphics.setClip(0,0,pageWidth, this.pageHeight);
        if(ApplicationOptions.getInstance().getBoolean("PRINT_HEADER", true)){
            commonHeaderH = printCommonHeader(graphics, pageIndex);
            // Content drawn after this point starts below the header; the height is kept in
            // commonHeaderH.
            graphics.translate(0, commonHeaderH);
        }

        // Page existence is not decided here: every pageIndex gets PAGE_EXISTS.
        return Printable.PAGE_EXISTS;
    }

    /**
     * Draws the product label, the current date and, optionally, "Page n" on one baseline, with a
     * rule 5 px below it, and returns the height used. Example: ascent 10 and font height 13 put
     * the baseline at 10 and the rule at 15, and the method returns 10+13+10=33.
     */
    protected int printCommonHeader(Graphics graphics, int pageIndex){
        int x = 0;
        int y = 0;
        graphics.setFont(FNT_PLAIN);
        FontMetrics fm = graphics.getFontMetrics();
        y += fm.getAscent();

        String text = StringResources.GROUPWISE_CLIENT;
        Rectangle2D rect = graphics.getFontMetrics().getStringBounds(text, graphics);
        int leftStrWidth = (int)rect.getWidth();

        //append current date
        text = GWCalendarUtils.getDateTimeFormat().format(GWCalendarUtils.getToday().getTime());
        rect = graphics.getFontMetrics().getStringBounds(text, graphics);
        int rightStrWidth = (int)rect.getWidth();

        // Left-to-right puts the label at the left edge and the date flush right at pageWidth
        // minus its width; right-to-left swaps the two sides.
        if(UIUtils.getComponentOrientation().isLeftToRight()) {
            graphics.drawString(StringResources.GROUPWISE_CLIENT, x, y);
            x = pageWidth - rightStrWidth;
            graphics.drawString(text, x, y);
        } else {
            graphics.drawString(StringResources.GROUPWISE_CLIENT,
                    pageWidth - leftStrWidth, y);
            x = 0;
            graphics.drawString(text, x, y);
        }

        //append page number text if PageNumber checkbox is selected
        if(addressBookChecksPanel.cbPageNumber.isSelected()){
            // pageIndex is zero-based, so the first page shows as "Page 1".
            text = new StringBuffer().append(StringResources.PAGE).append(" ").append(pageIndex+1).toString();
            rect = graphics.getFontMetrics().getStringBounds(text, graphics);
            rightStrWidth = (int)rect.getWidth();
            // Centres the page text. Example: pageWidth 500 and text width 40 give x=230.
            x = pageWidth/2-rightStrWidth/2;
            graphics.drawString(text, x, y);
        }

        graphics.drawLine(0, y + 5, pageWidth, y + 5);
        y += fm.getHeight() + 10;
        return y;
    }

    /**
     * Returns a column width for one property: the widest of its label and of every entry's value
     * for that property, plus the width of "ww" as padding. Example: label 60, widest value 90 and
     * "ww" 18 give 108.
     */
    protected int findMaxKeyLength(int propertyIndex){
        PageFormat pf = PrintUtils.getPageFormatFromPrintAttributes(
                OptionManager.getInstance().getPrintingOptions().getPrintAttributeSet());
        int width = (int)pf.getImageableWidth();
        int height = (int)pf.getImageableHeight();
        // The image is sized from the current printing options only to obtain a Graphics with
        // FNT_PLAIN metrics, since no printer Graphics exists here.
        BufferedImage image = new BufferedImage(width,height,BufferedImage.TYPE_INT_ARGB);
        Graphics graph = image.getGraphics();
        graph.setFont(FNT_PLAIN);
        FontMetrics fm = graph.getFontMetrics();
        int strLength;
        int maxStrLength;

        String text = AddressBookManager.getPropertyLabel(propertyIndex);
        Rectangle2D rect = fm.getStringBounds(text, graph);
        maxStrLength = (int)rect.getWidth();
        for(int el_cntr = 0; el_cntr < this.entriesCount; el_cntr++){
           // Each entry is cast to Contact, so the list must hold only contacts.
           text = ((Contact)this.entries.getItemAt(el_cntr)).getStringValue(propertyIndex);
           rect = fm.getStringBounds(text, graph);
           strLength = (int)rect.getWidth();
           if(maxStrLength < strLength)
                maxStrLength = strLength;
        }
        text="ww";
        rect = fm.getStringBounds(text, graph);
        strLength = (int)rect.getWidth();
        return maxStrLength + strLength;
    }

    /**
     * @see com.syreren.mvc.MVCView#setController(com.syreren.mvc.MVCController)
     */
    public void setController(MVCController aController) {
        this.controller = (AddressBookFormController)aController;
    }

    /**
     * @see com.syreren.mvc.MVCView#getController()
     */
    public MVCController getController() {
        return controller;
    }

    /**
     * @see com.syreren.mvc.MVCView#setMVCModel(java.lang.Object)
     */
   
    public void setMVCModel(Object aModel) {
        // Models of any other type are ignored, and the current panel is kept.
        if(aModel instanceof AddressBookChecksPanel) {
            addressBookChecksPanel = (AddressBookChecksPanel)aModel;
        }
    }

    /**
     * @see com.syreren.mvc.MVCView#getMVCModel()
     */
    public Object getMVCModel() {
        // The panel given to setMVCModel is not returned here; callers always get null.
        return null;
    }

}
