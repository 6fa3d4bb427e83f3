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
public class LabelsForm extends MultipleItems {

  private static Logger logger = Logger.getLogger(LabelsForm.class);

  private int colWidth     = 100;
  private int rowHeight    = 100;

  float labelsDash[]  = { 5.0f, 5.0f }; //length of 1 dash, length of 1 space
  /**
   * Cap 0 and join 0 are BasicStroke.CAP_BUTT and JOIN_MITER. The dash array gives 5-unit dashes
   * with 5-unit gaps.
   */
  private BasicStroke labelsBorder    = new BasicStroke(1.0f, 0, 0, 10.0f, labelsDash, 0.0f);

  private int  X_GAP = 2;
  private int  Y_GAP = 2;

  public LabelsForm(AbstractAddressBook abook,MVCController controller) {
    super(abook,controller);
  }

// - - - - - - - - - - - - - - - - - - - - - - - - -
/**
 * Draws the dashed lines separating the labels in place of a common header.
 *
 * @param graphics Graphic object.
 */
  protected int printCommonHeader(Graphics graphics, int pageNumber)
  {
    // Integer division: with pageWidth 500 and 3 columns, colWidth is 166. A column or row count
    // of 0 throws ArithmeticException.
    colWidth  = pageWidth / this.addressBookChecksPanel.getColsNumber();
    rowHeight = pageHeight / this.addressBookChecksPanel.getRowsNumber();

    Graphics2D g2d = (Graphics2D)graphics;
    Stroke defaultStroke = g2d.getStroke();
    g2d.setStroke(this.labelsBorder);

    int i = 0;
    // Starting at 1 draws only the inner borders, so n columns give n-1 lines.
    for(i = 1; i < this.addressBookChecksPanel.getColsNumber(); i++) {
        int x = i*colWidth;
        g2d.drawLine(x, 0, x, this.pageHeight);
    }

    for(i = 1; i < this.addressBookChecksPanel.getRowsNumber(); i++) {
      int y = i*rowHeight;
      g2d.drawLine(0, y, this.pageWidth, y);
    }

    // Restored so later drawing on this Graphics is not dashed.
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
    return (new String(StringResources.SELECTED_FIELDS));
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
