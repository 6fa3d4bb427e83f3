package com.novell.gw.jclient.application.printing.printingaddressbook.printforms;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * <li> This class represents a specific form of Address Book printing.</li>
 *
 */
public class MailingAddress extends MultipleItems {

  private static Logger logger = Logger.getLogger(MailingAddress.class);

  private int colWidth     = 100;
  private int rowHeight    = 100;

  private float labelsDash[]  = { 5.0f, 5.0f }; //length of 1 dash, length of 1 space
  private BasicStroke labelsBorder    = new BasicStroke(1.0f, 0, 0, 10.0f, labelsDash, 0.0f);

  private int  X_GAP = 2;
  private int  Y_GAP = 2;

  public MailingAddress(AbstractAddressBook abook,MVCController controller) {
    super(abook,controller);
  }

// - - - - - - - - - - - - - - - - - - - - - - - - -
/**
 * This method is invoked before actual printing takes place.
 *
 */
  public void onPrintBegin() {
    // Unlike MultipleItems.onPrintBegin, this does not call findMaxKeyLength. printingX keeps its
    // current value, which is 50 at construction, for the key column.
    this.entries    = this.directory.getGwItemList();
    this.entriesCount = this.entries.getSize();
    this.alPrintingItems = this.addressBookChecksPanel.getCheckedItems();

    // The -1 values make the first print call start at entry 0 and treat any pageIndex as new.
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
 * Draws the dashed lines separating the labels in place of a common header.
 *
 * @param graphics Graphic object.
 */
  protected int printCommonHeader(Graphics graphics, int pageNumber)
  {
    // Cell size follows the panel's grid by integer division. A column or row count of 0 throws
    // ArithmeticException.
    colWidth  = pageWidth / this.addressBookChecksPanel.getColsNumber();
    rowHeight = pageHeight / this.addressBookChecksPanel.getRowsNumber();

    Graphics2D g2d = (Graphics2D)graphics;
    Stroke defaultStroke = g2d.getStroke();
    g2d.setStroke(this.labelsBorder);

    int i = 0;
    // Only the inner borders are drawn: n columns give n-1 vertical lines, at multiples of
    // colWidth.
    for(i = 1; i < this.addressBookChecksPanel.getColsNumber(); i++) {
        int x = i*colWidth;
        g2d.drawLine(x, 0, x, this.pageHeight);
    }

    for(i = 1; i < this.addressBookChecksPanel.getRowsNumber(); i++) {
      int y = i*rowHeight;
      g2d.drawLine(0, y, this.pageWidth, y);
    }

    // Restoring the stroke keeps later text and lines solid.
    g2d.setStroke(defaultStroke);
    return 0;
  } // printCommonHeader


// - - - - - - - - - - - - - - - - - - - - - - - - -
/**
 * Returns the string representation of this form.
 *
 * @return The string representation of this form.
 */
  public String toString() {
    return (new String(StringResources.MAILING_ADDRESS));
  } // toString()

// - - - - - - - - - - - - - - - - - - - - - - - - -
/**
 * Returns the icon, displayed in the Print Form List of the Print View panel.
 *
 * @return The icon.
 */
  public ImageIcon getIcon() {
    return (ImageResources.PRINT_FRM_LABELS);
  }

}
