/*
 * Base for printable panels. It holds the page size, running-header height and printing fonts read
 * from options, and draws header rows and aligned text, mirroring positions for right-to-left
 * layouts. Subclasses set pageWidth and pageHeight and override printCommonHeader, whose default
 * draws nothing and returns 0.
 */
package com.novell.gw.jclient.application.printing.basicforms;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.options.OptionManager;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.Printable;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public abstract class PrintForm extends JPanel implements Printable {

  private static Logger        logger           = Logger.getLogger(PrintForm.class);

  /**
   * Imageable page size in points, set by subclasses before drawing.
   */
  protected int                pageHeight;

  protected int                pageWidth;

  protected int                commonHeaderH;

  protected Font               FNT_HEADER       = OptionManager.getInstance().getPrintingOptions()
                                                    .getFntHeader();

  protected Font               FNT_SUB_HEADER   = OptionManager.getInstance().getPrintingOptions()
                                                    .getFntSubHeader();

  protected Font               FNT_PLAIN        = OptionManager.getInstance().getPrintingOptions()
                                                    .getFntPlainTxt();

  protected static final int   HEADER_FIELDS_GAP = 10;

  protected static final int   dx               = 5;

  /**
   * Direction is captured at construction; the header row methods query the current orientation on
   * each call instead.
   */
  protected boolean    isLeftToRight  = UIUtils.getComponentOrientation().isLeftToRight();

  /**
   * Draws the running header at origin 0,0.
   */
  protected int printCommonHeader(Graphics g, int pageNumber, int pWidth) {
    return printCommonHeader(g, pageNumber, pWidth, 0, 0);
  }

  protected int printCommonHeader(Graphics g, int pageNumber, int pWidth, int i, int j) {
    return 0;
  }

  public ImageIcon getIcon() {
    return null;
  }

  public void onPrintBegin() {

  }

  protected void paintHeaderRow(Graphics g, String title, String text, int y) {
    if (text == null)
      text = "";

    paintHeaderRow(g, title, text, y, g.getFont(), g.getFont());
    int x = (int) g.getFontMetrics().getStringBounds(title, g).getWidth();

    if (UIUtils.getComponentOrientation().isLeftToRight()) {
      g.drawString(title, 0, y);
      g.drawString(text, x + dx, y);
    } else {
      g.drawString(title, pageWidth - x, y);
      int textWidth = (int) g.getFontMetrics().getStringBounds(text, g).getWidth();
      g.drawString(text, pageWidth - x - textWidth - dx, y);
    }
  }

  /**
   * Null text prints as empty. In right-to-left layouts the title ends at pageWidth, and the value
   * ends dx (5) units to the title's left.
   */
  protected void paintHeaderRow(Graphics g, String title, String text, int y, Font lFont,
      Font rFont) {
    if (text == null)
      text = "";

    int x = (int) g.getFontMetrics(lFont).getStringBounds(title, g).getWidth();

    if (UIUtils.getComponentOrientation().isLeftToRight()) {
      g.setFont(lFont);
      g.drawString(title, 0, y);
      g.setFont(rFont);
      g.drawString(text, x + dx, y);
    } else {
      g.setFont(lFont);
      g.drawString(title, pageWidth - x, y);
      int textWidth = (int) g.getFontMetrics(rFont).getStringBounds(text, g).getWidth();
      g.setFont(rFont);
      g.drawString(text, pageWidth - x - textWidth - dx, y);
    }
  }

  /**
   * In right-to-left mode, shifts x so the string ends at i plus pageWidth; for example, pageWidth
   * 500, width 120 and i 0 draw at 380. A string wider than pageWidth keeps its x.
   */
  protected void drawAlignedString(Graphics g, String s, int i, int j, int pageWidth) {
    if (!isLeftToRight) {
      int width = (int) g.getFontMetrics().getStringBounds(s, g).getWidth();
      if (pageWidth > width)
        i += pageWidth - width;
    }
    g.drawString(s, i, j);
  }

}
