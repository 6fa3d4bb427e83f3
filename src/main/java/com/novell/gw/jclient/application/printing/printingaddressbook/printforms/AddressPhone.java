package com.novell.gw.jclient.application.printing.printingaddressbook.printforms;

import com.syreren.mvc.MVCController;
import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.ab.Contact;
import com.novell.gw.jclient.application.printing.basicforms.AddressBookForm;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * <li> This class represents a specific form of Address Book printing.</li>
 *
 */
public class AddressPhone extends AddressBookForm {

  private static Logger logger = Logger.getLogger(AddressPhone.class);

  // A printing strategy is represented by either
  // a Name and Phone or by a Name, Address and Phone print form.
  private boolean isPrintFirstTime = true;

  /**
   * -1 means no page has been laid out yet, so the first pageIndex always counts as a new page in
   * print and refreshPrint.
   */
  private int entryPageIndex = -1;
  private int firstEntryOnPage = 0;
  /**
   * Copies taken on the first call for a page. A repeated call for the same pageIndex restores
   * from them, so the page redraws the same rows.
   */
  private int firstEntryOnPageCopy = 0;
  private int lastEntryOnPage = -1;
  private boolean isPrintingEntryFinished = true;
  private boolean isPrintingEntryFinishedCopy = true;

  private int printingY = 0;

  public static int PHONE_ONLY = 0;
  public static int ADDRESS_PHONE = 1;

  private int type = PHONE_ONLY;

  public AddressPhone(AbstractAddressBook abook,MVCController controller) {
    this(abook, PHONE_ONLY,controller);
  }

// - - - - - - - - - - - - - - - - - - - - - - - - -
  public AddressPhone(AbstractAddressBook abook, int type,MVCController controller) {
    super(abook,controller);
    this.type = type;
  }

// - - - - - - - - - - - - - - - - - - - - - - - - -
/**
 * This is required method for classes implementing java.awt.print.Printable,
 * called with the Printable object by the Java print system to render a page.
 * <P>
 * This method tries to set up the collection of printingItems items so that
 * they get rendered later or, if rendering has already begun and has not been
 * completed, set the items in the form so that the rendering of this form can
 * be completed.
 * <P>
 *
 * @param graphics Graphic object.
 * @param pageFormat Page Format.
 * @param pageIndex The zero based index of the page to be printed
 * @return Printable.PAGE_EXISTS if the page is rendered successfully or
           Printable.NO_SUCH_PAGE if pageIndex specifies a non-existent page.
 */
  public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
      throws PrinterException
    {
      super.print(graphics, pageFormat, pageIndex);
      int ret = Printable.PAGE_EXISTS;
      // Move on only for a page not seen before. After onPrintBegin, lastEntryOnPage is -1, so
      // page 0 starts at entry 0. With no entries at all, page 0 already returns NO_SUCH_PAGE.
      if ((pageIndex > this.entryPageIndex) && (this.isPrintingEntryFinished)) {
        this.firstEntryOnPage = this.lastEntryOnPage + 1;
        if (this.firstEntryOnPage >= this.entriesCount) {
          // Goes back to true when the list runs out; onPrintBegin clears it for the next run.
          this.isPrintFirstTime = true;
          System.gc();
          return Printable.NO_SUCH_PAGE;
        }
      }

      // Must follow the advance above. It records the start for a new pageIndex, or restores the
      // recorded one on a repeated call.
      refreshPrint(pageIndex);

      boolean p = printEntry(graphics);
      if (p && !this.isPrintingEntryFinished) {
        return Printable.PAGE_EXISTS;
      }

      this.isPrintingEntryFinished = true;
      return Printable.PAGE_EXISTS;
    }

// - - - - - - - - - - - - - - - - - - - - - - - - -
/**
 * This method is invoked before actual printing takes place.
 *
 */
  public void onPrintBegin()
  {
    if (this.entries != null) {
      this.entries = null;
    }
    this.entries    = this.directory.getGwItemList();
    this.entriesCount = this.entries.getSize();

    this.entryPageIndex = -1;
    this.firstEntryOnPage = -1;
    this.lastEntryOnPage = -1;
    this.isPrintingEntryFinished = true;
    this.isPrintFirstTime = false;
  }

// - - - - - - - - - - - - - - - - - - - - - - - - -
/**
 * Restores previous copy of values kept in this class fields in case of printing repeat
 * and copies values of current printing page to the fields for printing a next page.
 *
 * @param pageIndex The zero based index of the page to be printed.
 */
  private void refreshPrint(int pageIndex)
  {
    this.printingY = 0;
    if (pageIndex > this.entryPageIndex) {
      this.entryPageIndex           = pageIndex;
      this.firstEntryOnPageCopy     = this.firstEntryOnPage;
      this.isPrintingEntryFinishedCopy = this.isPrintingEntryFinished;
    }
    else {
      this.firstEntryOnPage         = this.firstEntryOnPageCopy;
      this.isPrintingEntryFinished = this.isPrintingEntryFinishedCopy;
    }
  }

// - - - - - - - - - - - - - - - - - - - - - - - - -
/**
 * Prints name and phone (and address if required) of books items on the current page.
 *
 * @param graphics Graphic object.
 * @return Always true.
 */
private boolean printEntry(Graphics graphics)
{
    graphics.setFont(FNT_HEADER);
    FontMetrics fontMetrics = graphics.getFontMetrics();
    int lineHeight = fontMetrics.getHeight();
    int yBound = pageHeight - commonHeaderH;

    // checking if we can put at least a header on the page
    if ((this.printingY + lineHeight*3) > yBound) {
        this.printingY = 0;
        return true;
    }
    this.printingY = this.printingY + 5;

    int maxNameLen = findMaxKeyLength(3);
    int maxPhoneLen = findMaxKeyLength(27);

    String lib = AddressBookManager.getPropertyLabel(3);
    // Columns run name, phone, address from the left, or mirrored from the right edge. With
    // pageWidth 500, name 120 and phone 80: left-to-right x is 0, 120, 200; right-to-left x is
    // 380, 300, 0. The address column is 300 wide either way.
    int xName = isLeftToRight ? 0 :
                (pageWidth - maxNameLen);
    drawAlignedString(graphics, lib, xName, this.printingY, maxNameLen);

    lib = AddressBookManager.getPropertyLabel(27);
    int xPhone = isLeftToRight ? maxNameLen :
                 (xName - maxPhoneLen);
    drawAlignedString(graphics, lib, xPhone, this.printingY, maxPhoneLen);

    if (this.type == ADDRESS_PHONE) {
        lib = AddressBookManager.getPropertyLabel(41);
        int xAddr = isLeftToRight ? xPhone + maxPhoneLen : 0;
        int w = pageWidth - maxPhoneLen - maxNameLen;
        drawAlignedString(graphics, lib, xAddr, this.printingY, w);
    }

    this.printingY += fontMetrics.getHeight();

    graphics.setFont(FNT_PLAIN);
    // print all books items on the page up to max count
    // of items per page
    int start = this.firstEntryOnPage;
    for(int i = start; i < this.entriesCount; i++) {
        // checking if we can put at least one item on the page
        if ((this.printingY + lineHeight) > yBound) {
            this.printingY = 0;
            break;
        }
        // Recorded before drawing. A row that does not fit breaks out first, so lastEntryOnPage
        // names the last row drawn, and the next page starts right after it.
        this.lastEntryOnPage = i;

        // print item's name:
        Contact contact = (Contact) this.entries.getItemAt(i);
        String name = contact.getDisplayName();
        xName = isLeftToRight ? 0 :
                             (pageWidth - maxNameLen);
        drawAlignedString(graphics, name, xName, this.printingY, maxNameLen);
        // print item's phone:
        String val = contact.getStringValue(27);
        xPhone = isLeftToRight ? maxNameLen :
                             (xName - maxPhoneLen);
        drawAlignedString(graphics, val, xPhone, this.printingY, maxPhoneLen);

        if (this.type == ADDRESS_PHONE) {
          // The three address values are joined with single spaces, in this fixed order.
          StringBuffer sb = new StringBuffer();
          val = contact.getStringValue(41);
          sb.append(val);
          val = contact.getStringValue(43);
          sb.append(" "+val);
          val = contact.getStringValue(45);
          sb.append(" "+val);
          val = sb.toString();
          int xAddr = isLeftToRight ? xPhone + maxPhoneLen : 0;
          int w = pageWidth - maxPhoneLen - maxNameLen;
          drawAlignedString(graphics, val, xAddr, this.printingY, w);
        }

        this.printingY += lineHeight;
    }
    // Set once the final entry has been drawn on this page.
    if (this.lastEntryOnPage >= this.entriesCount-1) {
        this.isPrintingEntryFinished = true;
    }

    this.printingY = this.printingY + 10;
    return true;
}

// - - - - - - - - - - - - - - - - - - - - - - - - -
/**
 * Returns the string representation of this form.
 *
 * @return The string representation of this form.
 */
  public String toString() {
    // Any type other than PHONE_ONLY gets the address title; getIcon follows the same rule.
    if (this.type == PHONE_ONLY) {
      return (new String(StringResources.NAME_AND_TELEPHONE));
    }
    else {
      return (new String(StringResources.NAMEK_ADDRESS_AND_TELEPHONE));
    }
  } // toString()

// - - - - - - - - - - - - - - - - - - - - - - - - -
/**
 * Returns the icon, displayed in the Print Form List of the Print View panel.
 *
 * @return The icon.
 */
  public ImageIcon getIcon() {
    if (this.type == PHONE_ONLY) {
      return (ImageResources.PRINT_FRM_PHONE);
    }
    else {
      return (ImageResources.PRINT_FRM_ADDRESS_PHONE);
    }
  }

}
