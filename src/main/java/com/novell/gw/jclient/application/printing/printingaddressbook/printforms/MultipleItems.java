package com.novell.gw.jclient.application.printing.printingaddressbook.printforms;

import com.syreren.mvc.MVCController;
import com.novell.gw.ab.Contact;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.printing.basicforms.AddressBookForm;
import com.novell.gw.jclient.application.printing.preview.PrintUtils;
import com.novell.gw.jclient.application.printing.printingaddressbook.ABItem;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.ArrayList;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * <li> This class represents a specific form of Address Book printing.</li>
 *
 */
public class MultipleItems extends AddressBookForm {

  private static Logger logger = Logger.getLogger(MultipleItems.class);

    // A printing strategy is represented either by Multiple Items on a Page
    // or by One Item per Page print form.

    protected boolean isPrintFirstTime = true;

    /**
     * -1 means no page has been laid out yet, so the first call for any pageIndex is treated as a
     * new page.
     */
    protected int entryPageIndex    = -1;
    protected int firstEntryOnPage  = 0;
    private   int firstEntryOnPageCopy  = 0;
    protected int lastEntryOnPage   = -1;
    protected boolean isPrintingEntryFinished = true;
    protected boolean isPrintingEntryFinishedCopy = true;
    protected boolean isPrintingLastEntry = false;
    protected int entriesCount      = 0;

    /**
     * Range of checked fields drawn for the current contact on this page. A contact that overflows
     * resumes at lastItemOnPage + 1.
     */
    protected int firstItemOnPage   = 0;
    private   int firstItemOnPageCopy   = 0;
    protected int lastItemOnPage    = -1;
    private   int lastItemOnPageCopy    = -1;

    protected ArrayList alPrintingItems; // data to print

    protected int printingY = 0;
    protected int printingX = 50;

  /**
   * Kept in a field so that a contact left unfinished on one page is continued by the next print
   * call.
   */
  private Contact contact;
  private Contact contactCopy;

  protected ItemList entries;

    // defines what type of this form
  private boolean isOneItemPerPage = false;

// - - - - - - - - - - - - - - - - - - - - - - - - -
/**
 * MultipleItems constructor.
 *
 * @param abook AbstractAddressBook
 */
  public MultipleItems(AbstractAddressBook abook,MVCController controller)
{
    this(abook, false,controller);
}

// - - - - - - - - - - - - - - - - - - - - - - - - -
/**
 * MultipleItems constructor.
 *
 * @param abook AbstractAddressBook
 * @param isOneItemPerPage Boolean flag, defines type of form (one/many items per page)
 */
  public MultipleItems(AbstractAddressBook abook, boolean isOneItemPerPage,MVCController controller) {
    super(abook,controller);
    this.isOneItemPerPage = isOneItemPerPage;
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
 * @param pf Page Format.
 * @param pageIndex The zero based index of the page to be printed
 * @return Printable.PAGE_EXISTS if the page is rendered successfully or
           Printable.NO_SUCH_PAGE if pageIndex specifies a non-existent page.
 */
  public int print(Graphics graphics, PageFormat pf, int pageIndex)
      throws PrinterException
    {
      super.print(graphics, pf, pageIndex);
      int ret = Printable.PAGE_EXISTS;

      if ((pageIndex > this.entryPageIndex) && (this.isPrintingEntryFinished)) {
        this.firstEntryOnPage = this.lastEntryOnPage + 1;
        if (this.firstEntryOnPage >= this.entriesCount) {
          this.isPrintFirstTime = true;
          System.gc();
          return Printable.NO_SUCH_PAGE;
        }
      }

      refreshPrint(pageIndex);

      // The last contact overflowed. Taking it set firstEntryOnPage to entriesCount, so the loop
      // would not run. Step back one and flag the case so the loop makes one more pass.
      if ((this.isPrintingEntryFinished == false) && (this.firstEntryOnPage == this.entriesCount)) {
        this.firstEntryOnPage--;
        this.isPrintingLastEntry = true;
      }
      int start = this.firstEntryOnPage;
      // the index advances only when a new entry is taken up
      for(int i=start; i<this.entriesCount; ) {
        // While a contact is unfinished, i already points at the next contact and contact keeps
        // the one in progress. A new contact is taken only after the previous one finishes.
        if (this.isPrintingEntryFinished) {
          contact = (Contact) this.entries.getItemAt(i);
          this.lastEntryOnPage = i;
          this.firstEntryOnPage = this.lastEntryOnPage+1;

          this.isPrintingEntryFinished  = false;
          this.lastItemOnPage  = -1;
          this.firstItemOnPage = 0;
          i++;
        }
        // Brings firstEntryOnPage back to entriesCount, so the loop ends after this pass.
        if (this.isPrintingLastEntry){
          this.firstEntryOnPage++;
          i = this.firstEntryOnPage;
        }

        // True with the entry unfinished means the page filled mid-contact. The remaining fields
        // go to the next page.
        boolean p = printEntry(graphics, contact);
        if (p && !this.isPrintingEntryFinished) {
          return Printable.PAGE_EXISTS;
        }

        // if this form is One (book) per Page and one item on page has been printed
        // - break
        if (this.isOneItemPerPage &&
            this.isPrintingEntryFinished) {
          // Stop after one contact finishes, so the next contact begins on a fresh page.
          return Printable.PAGE_EXISTS;
        }
      }

      this.isPrintingEntryFinished = true;
      return Printable.PAGE_EXISTS;
    }

// - - - - - - - - - - - - - - - - - - - - - - - - -
/**
 * This method is invoked before actual printing takes place.
 *
 */
  public void onPrintBegin() {
    if (this.entries != null) {
      this.entries = null;
    }
    this.entries    = this.directory.getGwItemList();
    this.entriesCount = this.entries.getSize();
    this.alPrintingItems = this.addressBookChecksPanel.getCheckedItems();

    // Must run after alPrintingItems is loaded, because it measures the labels of the checked
    // fields.
    findMaxKeyLength();

    this.entryPageIndex = -1;
    this.firstEntryOnPage = -1;
    this.lastEntryOnPage = -1;
    this.firstItemOnPage = -1;
    this.lastItemOnPage = -1;
    this.isPrintingEntryFinished = true;
    this.isPrintingLastEntry = false;
    this.isPrintFirstTime = false;
  }

// - - - - - - - - - - - - - - - - - - - - - - - - -
/**
 * Finds the maximum width of all book items's names and stores it in printingX.
 * This value is used to allocate a space for item next to this one.
 */
  protected void findMaxKeyLength() {
      printingX = 0;
      PageFormat pageFormat = PrintUtils.getPageFormatFromPrintAttributes(
          OptionManager.getInstance().getPrintingOptions().getPrintAttributeSet());
      // The image only supplies a Graphics for font metrics. Its size is taken from the imageable
      // X and Y, so both must truncate to at least 1, or BufferedImage throws
      // IllegalArgumentException.
      BufferedImage bi = new BufferedImage((new Double(pageFormat.getImageableX())).intValue(),
                (new Double(pageFormat.getImageableY())).intValue(), BufferedImage.TYPE_INT_ARGB);

      Graphics g = bi.getGraphics();
      g.setFont(FNT_PLAIN);
      FontMetrics fontMetrics = g.getFontMetrics();
      int l;
      int n = this.alPrintingItems.size();
      ABItem abItem = null;
      for(int i=0; i<n; i++) {
        abItem = (ABItem) this.alPrintingItems.get(i);
        if (abItem != null) {
            l = (int) fontMetrics.getStringBounds(abItem.toString(), g).getWidth();
            if (printingX < l) {
                printingX = l;
            }
        }
      }
      // Adds the width of "ww" as a gap. A widest label of 90 plus a gap of 18 gives a key column
      // 108 wide.
      printingX += (int) fontMetrics.getStringBounds("ww", g).getWidth();
      abItem = null;
  }

// - - - - - - - - - - - - - - - - - - - - - - - - -
/**
 * Restores previous copy of values kept in this class fields in case of printing repeat
 * and copies values of current printing page to the fields for printing a next page.
 *
 * @param pageIndex The zero based index of the page to be printed.
 */
  protected void refreshPrint(int pageIndex) {
    this.printingY = 0;
    if (pageIndex > this.entryPageIndex) {
      this.entryPageIndex           = pageIndex;
      this.firstEntryOnPageCopy     = this.firstEntryOnPage;
      this.isPrintingEntryFinishedCopy = this.isPrintingEntryFinished;
      // A new page either starts the next contact at field 0 or resumes the unfinished one. For
      // example, if fields 0 to 6 were drawn, it resumes at 7.
      if (this.isPrintingEntryFinished) {
        this.firstItemOnPage = 0;
        this.lastItemOnPage = -1;
      }
      else {
        this.firstItemOnPage = this.lastItemOnPage + 1;
      }
      this.firstItemOnPageCopy = this.firstItemOnPage;
      this.lastItemOnPageCopy = this.lastItemOnPage;
      this.contactCopy = this.contact;
    }
    else {
      // Repeated call for the same pageIndex: restore the state recorded on its first call.
      this.firstEntryOnPage         = this.firstEntryOnPageCopy;
      this.isPrintingEntryFinished = this.isPrintingEntryFinishedCopy;
      this.firstItemOnPage          = this.firstItemOnPageCopy;
      this.lastItemOnPage           = this.lastItemOnPageCopy;
      this.contact                  = this.contactCopy;
    }
  }

// - - - - - - - - - - - - - - - - - - - - - - - - -
/**
 * Prints field keys and values of current book item.
 *
 * @param graphics Graphic object.
 * @return False if the current entry has already been printed completely, true otherwise.
 */
  protected boolean printEntry(Graphics graphics, Contact contact)
  {
    graphics.setFont(FNT_HEADER);
    FontMetrics fontMetrics = graphics.getFontMetrics();
    int lineHeight = fontMetrics.getHeight();

    int yBound = pageHeight - commonHeaderH;

    if (this.isPrintingEntryFinished) {
      return false;
    }
        // checking if we can put at least a header on the page
    if ((this.printingY + lineHeight*3) > yBound) {
        // Less than three lines are left, so nothing is drawn and the contact continues on the
        // next page.
        this.printingY = 0;
        return true;
    }

    graphics.setFont(FNT_PLAIN);

    // print all possible fields on the page up to max count
    // of items per page
  ABItem abItem = null;
  int start = this.firstItemOnPage;
  int n = this.alPrintingItems.size();
  for(int j=start; j<n; j++) {
        // checking if we can put at least one item on the page
      if ((printingY + lineHeight) > yBound) {
        printingY = 0;
        break;
      }
      // Set before drawing. A row that does not fit breaks first, so lastItemOnPage names the last
      // row drawn.
      this.lastItemOnPage = j;

      // print item's key:
    abItem = (ABItem) this.alPrintingItems.get(j);
    int xKey = isLeftToRight ? 0 :
                 (pageWidth - this.printingX);
    drawAlignedString(graphics, abItem.toString(), xKey, this.printingY, this.printingX);
    // print item's value:
      String value = contact.getStringValue(abItem.getAbConst());
      int xValue = isLeftToRight ? this.printingX : 0;
      drawAlignedString(graphics, value, xValue, this.printingY, this.pageWidth-this.printingX);

      this.printingY += lineHeight;
    }

    // With no checked fields, lastItemOnPage and n-1 are both -1, so the contact counts as
    // finished.
    if (this.lastItemOnPage >= n-1) {
        this.isPrintingEntryFinished = true;
    }

    this.printingY += 12;
    return true;
    }

// - - - - - - - - - - - - - - - - - - - - - - - - -
/**
 * Returns the string representation of this form.
 *
 * @return The string representation of this form.
 */
    public String toString() {
      if (this.isOneItemPerPage) {
        return (new String(StringResources.ONE_ITEM_PER_PAGE));
      }
      else {
        return (new String(StringResources.MULTIPLE_ITEMS_PER_PAGE));
      }
    }

// - - - - - - - - - - - - - - - - - - - - - - - - -
/**
 * Returns the icon, displayed in the Print Form List of the Print View panel.
 *
 * @return The icon.
 */
  public ImageIcon getIcon() {
      if (this.isOneItemPerPage) {
        return (ImageResources.PRINT_FRM_ONE_ITEM);
      }
      else {
        return (ImageResources.PRINT_FRM_MULTIPLE_ITEM);
      }
    }

}
