/*
 * Paginates an HTML or plain-text editor for java.awt.print and draws each page with a one-line
 * running header. The editor sits in an offscreen JHFrame. On the first print call for page 0,
 * item headers are merged into the editor's HTML. createTransforms then lays the document out once
 * at page size divided by scale and cuts it into bands whose breaks avoid splitting text lines.
 * Each band is a PageTransform that maps its slice onto the imageable area and records where the
 * slice ends. print applies that transform, clips to the slice, draws the header above it and
 * paints the editor; onPrintBegin drops the cached bands.
 */
package com.novell.gw.jclient.application.printing.basicforms;

import com.syreren.components.htmleditor.HTMLTextPane;
import com.syreren.components.htmleditor.PrintHTMLTextPane;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.printing.printingitem.ItemChecksPanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.store.GWItemFormatSerializer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.BoxView;
import javax.swing.text.Position;
import javax.swing.text.View;

import org.apache.log4j.Logger;

public class HTMLPrintForm extends PrintForm {
  private static Logger         logger             = Logger.getLogger(HTMLPrintForm.class);

  /**
   * Offscreen host whose layout and graphics calls are redirected, so the editor can be laid out
   * and painted without showing a window.
   */
  private JHFrame               frame              = new JHFrame(this);

  protected HTMLTextPane        editor;

  /**
   * Cached PageTransform list, one per page, built on the first print call and cleared only by
   * onPrintBegin; it stays fixed until then even if the page format changes.
   */
  private Vector                transforms;

  /**
   * Imageable-area origin of the current PageFormat, stored in print before the transforms are
   * built.
   */
  private double                imgX;

  private double                imgY;

  private final Font            fontHeader          = new Font(PLAFChanger.getFontName(), Font.PLAIN, 8);

  protected final static String BODY_TAG            = "<body";

  protected final static String START_HEADER        = "<!-- START ITEM HEADER -->";

  protected final static String END_HEADER          = "<!-- END ITEM HEADER -->";

  protected AbstractItem        item;

  protected ItemChecksPanel     itemChecksPanel;

  private String                userGuid;

  private static double         scale              = 0.7;

  static {
    // View content is drawn at 70 percent except on macOS. Layout width and height are divided by
    // this factor, so with 0.7 a 504-point imageable width lays out 720 units wide.
    if (OS.isMacOS()) {
      scale = 1.0;
    } else {
      scale = 0.7;
    }
  }

  /**
   * Loads HTML from the URL in mode 1; a null URL leaves no page loaded, which the item
   * constructor relies on.
   */
  public HTMLPrintForm(URL page, ItemChecksPanel itemChecksPanel, String userGuid) {
    this.editor = new PrintHTMLTextPane();
    this.itemChecksPanel = itemChecksPanel;
    this.userGuid = userGuid;
    editor.setEditable(false);
    editor.setMode(1);
    editor.setIgnoreDefaultFontAttributes(true);
    frame.getContentPane().add(editor);
    setPage(page);
  }

  /**
   * Starts with no page loaded; the item feeds getItemHeaders and the subject shown in the running
   * header.
   */
  public HTMLPrintForm(AbstractItem item, ItemChecksPanel itemChecksPanel, String userGuid) {
    this((URL) null, itemChecksPanel, userGuid);
    this.item = item;
  }

  /**
   * Shows the given text in mode 2 without loading a page.
   */
  protected HTMLPrintForm(String refinedBody, ItemChecksPanel itemChecksPanel, String userGuid) {
    this.editor = new PrintHTMLTextPane();
    this.itemChecksPanel = itemChecksPanel;
    this.userGuid = userGuid;
    editor.setEditable(false);
    editor.setMode(2);
    editor.setPlainText(refinedBody);
    editor.setIgnoreDefaultFontAttributes(true);
    frame.getContentPane().add(editor);
  }

  /**
   * Null URLs are ignored. On a load failure the error is logged, and the editor is still switched
   * to mode 1 and repainted.
   */
  protected void setPage(URL url) {
    if (url == null) {
      return;
    }
    try {
      editor.setPage(url);
    } catch (IOException e) {
      logger.error(e);
      logger.debug(e, e);
    }
    editor.setMode(1);
    editor.updateUI();
    editor.repaint();
  }

  /**
   * Each pass moves y down one page height in view units, finds the text line at that depth and
   * picks ynext, the page's last view row. It then scans sideways for other boxes crossing y, such
   * as table cells, and moves the break so none is cut. Example: pageHeight 720 and scale 0.7 give
   * bands of about 1028.6 units; if y=1028.6 hits a line spanning 1020 to 1035, ynext becomes
   * 1019. The loop stops once y passes the layout height or after 101 pages.
   */
  public Vector createTransforms(JEditorPane pane) {
    double y = 0, corrFaktor = 20;
    int countPages = 0;
    double gap = 1;
    double corrScl = scale;
    Vector<AffineTransform> vect = new Vector<AffineTransform>();
    View view = pane.getUI().getRootView(pane);
    int pageRec = 100;
    Rectangle viewRect = getViewRec(view, (float) pageWidth / (float) corrScl,
        (float) pageHeight / (float) corrScl);
    Insets insets = pane.getInsets();
    frame.setBounds(0, 0, viewRect.width + insets.left + insets.right, viewRect.height + insets.top
        + insets.bottom);
    // Showing the frame lays the editor out at the computed size before the view is queried.
    frame.setVisible(true);
    Rectangle2D.Double r = new Rectangle2D.Double(0.0, 0.0, pageWidth, pageHeight / corrScl);
    Shape shape;
    Position.Bias[] biasArr = new Position.Bias[1];
    do {
      double nextY = y;
      y += r.getHeight();
      // Model offset under the left edge at the tentative break; its line box decides the default
      // break.
      int offset = view.viewToModel(0, (float) y, viewRect, biasArr);

      shape = null;
      try {
        shape = view.modelToView(offset, viewRect, biasArr[0]);
      } catch (BadLocationException ex) {
        logger.debug(ex);
      }
      Rectangle2D line = shape.getBounds2D();
      double ystart = nextY;
      double ynext = line.getY() - 1;
      // If y is already below the found line, the whole line fits, so the break goes right after
      // the line instead of before it.
      if (y >= line.getY() + line.getHeight()) {
        ynext = line.getY() + line.getHeight() - 1;
      }
      double startY = line.getY();
      double endY = line.getY() + line.getHeight() - 1;
      double currX = line.getX() + corrFaktor, currY;
      Rectangle2D lastLine = line;
      // scan across the page so the page break does not cut through a line of text
      while (currX <= pageWidth / corrScl) {
        int currPos = view.viewToModel((float) currX, (float) y, viewRect, biasArr);
        Shape currLine = null;
         try {
            currLine = view.modelToView(currPos, viewRect, biasArr[0]);
         } catch (BadLocationException ex) {
            logger.debug(ex);
         }
        Rectangle2D currRec = currLine.getBounds2D();
        // Skip boxes already handled or lying left of the probe, stepping right by corrFaktor (20
        // units).
        if (lastLine.equals(currRec) || (currRec.getX() < currX)) {
          currX = currX + corrFaktor;
          continue;
        }
        currY = currRec.getY();
        double currYEnd = currRec.getY() + currRec.getHeight() - 1;
        // Only boxes reaching below the band top matter. A box ending before y fits on this page,
        // so the break follows it. A box crossing y pushes the break to just above that box or the
        // band it joins, so the row moves to the next page whole.
        if (currYEnd > startY) {
          if (currYEnd > endY) {
            if (currYEnd < y) {
              ynext = currYEnd;
              endY = currYEnd;
              if (currY < startY) {
                startY = currY;
              }
            } else if (currY > endY) {
              ynext = currY - gap;
              endY = currYEnd;
              startY = currY;
            } else if (currY < startY) {
              ynext = currY - gap;
              startY = currY;
              endY = currYEnd;
            } else {
              ynext = startY - gap;
              endY = currYEnd;
            }
          } else {
            if (endY < y) {
              ynext = endY;
              if (currY < startY) {
                startY = currY;
              }
            } else {
              if (startY > currY) {
                ynext = currY - gap;
                startY = currY;
              } else {
                ynext = startY - gap;
              }
            }
          }
        }
        lastLine = currRec;
        // Continue 20 units past the left edge of the box just examined.
        currX = lastLine.getX() + corrFaktor;
      }

      // Maps view row ystart+insets.top to the imageable origin at the given scale. The stored
      // height ynext+insets.top is the page's last row in view coordinates, which print uses to
      // trim the clip.
      AffineTransform af = new PageTransform(this);
      af.translate(imgX, imgY);
      af.translate(-insets.left * scale, -(ystart + insets.top) * scale);
      af.scale(scale, scale);
      ((PageTransform) af).setHeight(ynext + insets.top);
      vect.add(countPages, af);
      // The next page starts one gap below this page's last row.
      y = ynext + gap;
      countPages++;
    } while (!((y >= viewRect.getHeight()) || (countPages > pageRec)));
    return vect;
  }

  /**
   * The first call for page 0 rewrites the editor's HTML with item headers before any layout, so
   * the page bands include them; repeated calls replace the block rather than add another. Page
   * size and origin must be stored before createTransforms reads them.
   */
  public int print(Graphics graphics, PageFormat pageFormat, int page) {
    if (page == 0) {
      printHeader();
    }
    pageWidth = (int) pageFormat.getImageableWidth();
    pageHeight = (int) pageFormat.getImageableHeight();
    imgX = pageFormat.getImageableX();
    imgY = pageFormat.getImageableY();
    graphics.setColor(Color.black);
    commonHeaderH = getHeaderHeight(graphics);
    Graphics2D g2 = (Graphics2D) graphics;
    editor.setDropTarget(null);
    // Hands the printer graphics to the offscreen frame, so getGraphics during layout returns it.
    frame.setGraphics(g2);
    if (transforms == null) {
      transforms = createTransforms(editor);
    }
    // Pages beyond the computed bands are refused.
    if (page >= transforms.size()) {
       return NO_SUCH_PAGE;
    }

    // Page index 30 and above is refused even when more bands exist.
    if (page >= 30) {
      return NO_SUCH_PAGE;
    }

    // A missing clip is replaced by the imageable area, so the clip math below has bounds.
    if (g2.getClip() == null) {
      g2.setClip(new Rectangle2D.Double(imgX, imgY, pageWidth, pageHeight));
    }
    g2.transform((PageTransform) transforms.get(page));

    // After the transform the clip is in view coordinates, so it can be compared with the page
    // height.
    Rectangle2D currentRect = g2.getClip().getBounds2D();

    double currPageH = ((PageTransform) transforms.get(page)).getHeight();
    double currBottomy = currentRect.getY() + currentRect.getHeight() - 1;
    // Trim the clip so nothing below this page's last row, which belongs to the next page, is
    // drawn.
    double delta = currBottomy - currPageH;
    if (delta > 0) {
      g2.clip(new Rectangle2D.Double(currentRect.getX(), currentRect.getY(), currentRect
          .getWidth(), currentRect.getHeight() - delta));

      currentRect = g2.getClip().getBounds2D();
    }

    // A clip starting at or below the page end means there is nothing to print. Otherwise the
    // header is drawn in a commonHeaderH strip just above the clip, and the clip is restored
    // before painting the editor.
    if (currentRect.getY() < currPageH) {
      Shape s = g2.getClip();
      Rectangle2D r = s.getBounds2D();
      r.setRect(r.getX(), r.getY() - commonHeaderH, r.getWidth(), commonHeaderH);
      g2.setClip(r);
      if (ApplicationOptions.getInstance().getBoolean("PRINT_HEADER", true)) {
        printCommonHeader(g2, page, pageWidth, (int)r.getX(), (int)r.getY()+10);
      }
      g2.setClip(s);
      editor.paint(g2);
    } else {
      return NO_SUCH_PAGE;
    }
    return PAGE_EXISTS;
  }

  /**
   * Sizes the root view to the requested box, widening to the minimum width the content needs and
   * taking its preferred height. When the first child is a BoxView, its laid-out size is used
   * instead.
   */
  public Rectangle getViewRec(View view, float width, float height) {
    Rectangle allocation = new Rectangle();
    view.setSize(width, height);
    allocation.width = (int) Math.max((long) (Math.ceil(view.getMinimumSpan(View.X_AXIS))), (long) width);
    allocation.height = (int) Math.min((long) (Math.ceil(view.getPreferredSpan(View.Y_AXIS))),
        Integer.MAX_VALUE);
    view.setSize(allocation.width, allocation.height);
    if (view.getView(0) instanceof javax.swing.text.BoxView) {
      BoxView boxView = (BoxView) view.getView(0);
      allocation.width = boxView.getWidth();
      allocation.height = boxView.getHeight();
    } else
      allocation.height = (int) Math.min((long) (Math.ceil(view.getPreferredSpan(View.Y_AXIS))),
          Integer.MAX_VALUE);
    return allocation;
  }

  /**
   * Page transform that also carries the page's last view row; print clips below that row.
   */
  static class PageTransform extends AffineTransform {
    private double       height;

    private final HTMLPrintForm owner;

    PageTransform(HTMLPrintForm printForm) {
      owner = printForm;
    }

    public double getHeight() {
      return height;
    }

    public void setHeight(double height) {
      this.height = height;
    }
  }

  public String toString() {
    return StringResources.HTML_PRINT_FORM;
  }

  public ImageIcon getIcon() {
    return ImageResources.PRINT_FRM_MAIL_HTML;
  }

  /**
   * Offscreen frame that notifies only its root pane on addNotify, validates its tree directly,
   * and returns the graphics set by print from getGraphics.
   */
  static class JHFrame extends JFrame {

    private       Graphics g;

    private final HTMLPrintForm owner;

    JHFrame(HTMLPrintForm printForm) {
      owner = printForm;
    }

    public void addNotify() {
      getRootPane().addNotify();
    }

    public void validate() {
      validateTree();
    }

    public Graphics getGraphics() {
      return g;
    }

    public void setGraphics(Graphics g) {
      this.g = g;
    }
  }

  /**
   * Header strip height is font ascent plus full line height plus 10; for example, ascent 8 and
   * height 10 give 28.
   */
  protected int getHeaderHeight(Graphics g) {
    int y = 0;
    int shift = 10;
    g.setFont(fontHeader);
    FontMetrics metrics = g.getFontMetrics();
    y += metrics.getAscent() + metrics.getHeight();
    y += shift;
    return y;
  }

  protected int printCommonHeader(Graphics g, int pageNumber, int pWidth, int i, int j) {
    int y = 0, shift = 10;
    // The graphics is already scaled, so font size and width are divided by scale. With 0.7, the
    // 8-point font becomes about 11.4 and prints at 8 points.
    g.setFont(Utils.deriveFontForSize(fontHeader, (float)(fontHeader.getSize() / scale)));

    FontMetrics metrics = g.getFontMetrics();
    y += metrics.getAscent();
    pWidth = (int)(pWidth / scale);
    // The name text is the user name, followed by the item subject when an item is set. It is cut
    // to fit the space left by the date and page number.
    String email = GWCommandManager.getInstance(userGuid).getUserFields().getUserName();
    if (item != null)
      email = email + " - " + item.getSubject();
    String time = GWCalendarUtils.getDateTimeFormat().format(GWCalendarUtils.getToday().getTime());
    int tlen = SwingUtilities.computeStringWidth(metrics, time);
    String pgn = "";
    int plen = 0;
    boolean isPrintPageNumber = itemChecksPanel.isPageNumberSelected();
    if (isPrintPageNumber) {
      pgn = StringResources.PAGE + " " + (pageNumber+1);
      plen = SwingUtilities.computeStringWidth(metrics, pgn);
    }

    // Left-to-right puts the page number flush right, the time 10 units to its left and the name
    // at the left edge. Right-to-left mirrors this, with the page number at the left and the name
    // flush right.
    if (UIUtils.getComponentOrientation().isLeftToRight()) {
      int pgnX = pWidth - plen + i;
      int timeX = pWidth - tlen + i;
      int timeTmpX = timeX - 10;
      int emailX = i;
      int emailTmpX = pWidth - tlen - shift + i;
      if (isPrintPageNumber) {
        g.drawString(pgn, pgnX, y+j);
        timeX = timeTmpX - plen;
        emailTmpX = emailTmpX - plen - shift;
      }
      g.drawString(time, timeX, y+j);
      email = UIUtils.cutStringToWidth(email, metrics, emailTmpX);
      g.drawString(email, emailX, y+j);
    } else {
      int timeX = i;
      int emailTmpX = pWidth - i - tlen - shift;
      if (isPrintPageNumber) {
        g.drawString(pgn, i, y+j);
        timeX = timeX + plen + shift;
        emailTmpX = emailTmpX - plen - shift;
      }
      g.drawString(time, timeX, y+j);
      email = UIUtils.cutStringToWidth(email, metrics, emailTmpX);
      g.drawString(email, pWidth - SwingUtilities.computeStringWidth(metrics, email), y+j);
    }
    // Rule under the text, half the shift below the baseline, across the full scaled width.
    g.drawLine(i, y + shift/2+j, i + pWidth, y + shift/2+j);
    return y;
  }

  /**
   * Wraps the item headers in the START and END markers, with newlines turned into br tags. If the
   * markers are already present, the block between them is replaced; otherwise it goes right after
   * the opening body tag's closing bracket. With no body tag, or an end marker not after the
   * start, the text is left unchanged.
   */
  protected void printHeader() {
    String headers = getItemHeaders();
    StringBuffer sb = new StringBuffer(START_HEADER).append(headers).append(END_HEADER);
    headers = sb.toString().replaceAll("\n", "<br>");
    String refinedText = editor.getText();
    sb = new StringBuffer(refinedText);
    int startHeaderIndex = sb.indexOf(START_HEADER);
    if (startHeaderIndex >= 0) {
      int endHeaderIndex = sb.indexOf(END_HEADER);
      if (endHeaderIndex > startHeaderIndex) {
        sb.replace(startHeaderIndex, endHeaderIndex + END_HEADER.length(), headers);
      }
    } else {
      int bodyStartIndex = sb.indexOf(BODY_TAG);
      if (bodyStartIndex >= 0) {
        int startContentIndex = sb.indexOf(">", bodyStartIndex) + 1;
        sb.insert(startContentIndex, headers);
      }
    }
    refinedText = sb.toString();

    editor.setStyledText(refinedText);
  }

  /**
   * Builds the header from the item's serialized header plus additional fields, each included
   * according to the checkboxes in itemChecksPanel.
   */
  protected String getItemHeaders() {
    GWItemFormatSerializer serializer = new GWItemFormatSerializer(item);
    String additionalHeader = serializer.getItemHeader(item, itemChecksPanel.isDateSelected());
    additionalHeader += serializer.getAdditionalItemHeader(item, itemChecksPanel.isFromSelected(),
        itemChecksPanel.isToSelected(), itemChecksPanel.isDateSelected(),
        itemChecksPanel.isSubjectSelected());

    return additionalHeader;
  }

  /**
   * Clears the cached page bands, so the next print job lays the document out again.
   */
  public void onPrintBegin() {
    super.onPrintBegin();
    transforms = null;
  }
}
