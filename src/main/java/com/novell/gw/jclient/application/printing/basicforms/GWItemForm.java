/*
 * Prints a single mail item. onPrintBegin must run first: it builds the text pane from the message
 * body (RTF or plain), optionally followed by a list of attachments. On each page, print then
 * draws the common header when PRINT_HEADER is on, and the From/To/Cc header on the first page
 * only. It hands the remaining height to an RtfPreview, whose boolean result decides between
 * PAGE_EXISTS and NO_SUCH_PAGE. itemChecksPanel, supplied through setMVCModel, decides which
 * header parts and whether the page number appear, so it must be set before printing.
 */
package com.novell.gw.jclient.application.printing.basicforms;

import com.syreren.ApplicationFrame;
import com.syreren.components.htmleditor.HTMLTextPane;
import com.syreren.components.htmleditor.PrintHTMLTextPane;
import com.syreren.components.htmleditor.RTFDocument;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.printing.preview.RtfPreview;
import com.novell.gw.jclient.application.printing.printingitem.ItemChecksPanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MessageBody;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicTextUI;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.View;

import org.apache.log4j.Logger;

public class GWItemForm extends PrintForm implements MVCView {

    // Attributes
    private static Logger logger = Logger.getLogger(ApplicationFrame.class);
    // Controller
    private GWItemFormController controller;

    // Properties/Model
    protected ItemChecksPanel itemChecksPanel;
    // Other attributes
    private HTMLTextPane textPane;
    /**
     * Kept across print calls: it is built on the first page and dropped when paintPage returns
     * false.
     */
    private RtfPreview rtfPreview;
    protected String itemType = "";
    private AbstractItem item;
    // Attachments options
    public static int DONT_PRINT_ATTACHMENT_LIST = 0;

    /**
     * Mode value compared with == against printAttachmentList; DONT_PRINT_ATTACHMENT_LIST (0)
     * means the body only.
     */
    public static int PRINT_ATTACHMENT_LIST = 1;

    /**
     * Holds one of the two mode constants; it selects both the pane content and the icon.
     */
    protected int printAttachmentList;

    /**
     * Static and therefore shared by every instance; printHeader overwrites it with the label
     * width plus 5 before each To or Cc value.
     */
    private static int LEFT_TEXT_INSET = 80;

    public GWItemForm(AbstractItem aItem, MVCController aParentController) {
        // Defaults to printing the body without the attachment list.
        this(aItem, DONT_PRINT_ATTACHMENT_LIST, aParentController);
    }

    public GWItemForm(AbstractItem aItem, int printAttachmentList, MVCController aParentController) {
        this.controller = new GWItemFormController(this, aParentController);
        this.item = aItem;
        this.printAttachmentList = printAttachmentList;
    }

    /**
     * Called before rendering targets.  All of the pages should be available for
     * pagination.
     */
    public void onPrintBegin() {
        // A new pane is made for each print run, so earlier content never carries over.
        textPane = new PrintHTMLTextPane();
        textPane.setEditable(false);
        textPane.setIgnoreDefaultFontAttributes(true);
        textPane.setMode(2);
        // A null item or a null body leaves the pane empty.
        if (item != null) {
            MessageBody body = item.getMessage();
            if (body != null) {
                if (printAttachmentList == PRINT_ATTACHMENT_LIST) {
                    // In attachment-list mode the body is loaded too, inside
                    // prepareAttachmentsList, so the else branch is not needed.
                    prepareAttachmentsList(body);
                } else {
                    if (body.isRTFMessage()) {
                        String rtfDoc = body.getRTFMessage();
                        textPane.setStyledText(rtfDoc);
                    } else {
                        String message = body.getMessage();
                        textPane.setText(message);
                    }
                }
            }
        }
    }

    /**
     * Builds "\n\n" + the attachments label + "\n" followed by each attachment's toString on its
     * own line, and appends it to the body. Example: attachments a and b give "\n\nLABEL\na\nb\n"
     * after the message.
     */
    private void prepareAttachmentsList(MessageBody aBody) {
        String attachmentsList = new StringBuffer().append("\n\n").append(
                StringResources.ATTACHMENTS_C).append('\n').toString();
        String attachments = "";
        int count = item.getAttachments().size();
        for (int cntr = 0; cntr < count; cntr++) {
            attachments = new StringBuffer().append(attachments).append(
                    item.getAttachments().getIDObjectAt(cntr).toString())
                    .append("\n").toString();

        }

        if (aBody.isRTFMessage()) {
            String rtfDoc = aBody.getRTFMessage();
            textPane.setStyledText(rtfDoc);
            try {
                // Uses the attributes of the first character so the appended list matches the
                // style at the start of the body.
                AttributeSet set = ((RTFDocument) textPane.getDocument()).getCharacterElement(0).getAttributes();
                // The insert goes at the document's length, so the list always follows the whole
                // RTF body.
                textPane.getDocument().insertString(textPane.getDocument().getLength(),
                        new StringBuffer().append(attachmentsList).append(attachments).toString(), set);
            } catch (BadLocationException ble) {
                // On failure the RTF body stays in the pane without the list, and only an error is
                // logged.
                logger.error(StringResources.ERROR_COULD_NOT_INSERT_ATTACHMENTS_LIST, ble);

            }
        } else {
            String message = aBody.getMessage();
            // StringBuffer appends a null message as the text "null".
            message = new StringBuffer().append(message).append(attachmentsList).append(attachments).toString();
            textPane.setText(message);
        }
    }

    /**
     * onPrintBegin must have run, since textPane is null until then.
     */
    public void setMessage(String aMessage) {
        textPane.setText(aMessage);
    }

    public int print(Graphics graph, PageFormat pf, int pageIndex) throws PrinterException {
        graph.translate((int) pf.getImageableX(), (int) pf.getImageableY());
        pageWidth = (int) pf.getImageableWidth();
        pageHeight = (int) pf.getImageableHeight();
        graph.setColor(Color.black);
        graph.setClip(0, 0, pageWidth, pageHeight);
        if (ApplicationOptions.getInstance().getBoolean("PRINT_HEADER", true)) {
            commonHeaderH = printCommonHeader(graph, pageIndex, pageWidth);
            graph.translate(0, commonHeaderH);
        }
        int headerHeight = 0;
        // The item header appears only on the first page; on other pages headerHeight stays 0,
        // which leaves more room for the body.
        if (pageIndex == 0) {
            headerHeight = printHeader(graph);
            graph.translate(0, headerHeight);
        }
        // The preview is built once, with the height free on the first page. Example: pageHeight
        // 700, common header 33 and item header 60 give 607.
        if (rtfPreview == null) {
            BasicTextUI basicUI = (BasicTextUI) textPane.getUI();
            View rootView = basicUI.getRootView(textPane);
            rtfPreview = new RtfPreview(textPane.getDocument().getDefaultRootElement(), rootView, pageWidth, pageHeight - headerHeight - commonHeaderH);
        }

        // Each call passes the height free on this page; after page 0 it no longer subtracts the
        // item header.
        boolean paintResult = rtfPreview.paintPage(graph, pageHeight - headerHeight - commonHeaderH, pageIndex);

        // Requests a garbage collection after every rendered page.
        System.gc();
        if (paintResult) {
            return Printable.PAGE_EXISTS;
        } else {
            // Clearing the preview makes the next print run build a new one from the current pane.
            rtfPreview = null;
            return Printable.NO_SUCH_PAGE;
        }
    }

    /**
     * Draws From (when selected), then To and Cc (when To is selected and the text is not empty),
     * wrapping long address lists. Returns the baseline below the last row. The first ascent is
     * taken from whatever font the Graphics holds on entry.
     */
    protected int printHeader(Graphics graph) {
        int y;
        y = graph.getFontMetrics().getAscent();
        Font labelFont = FNT_SUB_HEADER;
        Font propertyFont = FNT_PLAIN;

        if (itemChecksPanel.isFromSelected()) {
            graph.setFont(FNT_SUB_HEADER);
            // The sender, its recipient and its addressable must all be non-null here.
            paintHeaderRow(graph, StringResources.FROM_C, item.getSender().getRecipient().getAddressable().getDisplayName(), y, labelFont, propertyFont);
            y += graph.getFontMetrics().getHeight();
        }

        if (itemChecksPanel.isToSelected()) {
            graph.setFont(FNT_SUB_HEADER);
            String text = item.getTo();
            if ((text != null) && (text.length() > 0)) {
                Rectangle2D rect = graph.getFontMetrics().getStringBounds(StringResources.TO_C, graph);
                int strWidth=(int)rect.getWidth();
                graph.drawString(StringResources.TO_C, getTitleX(strWidth), y);
                // The value may wrap within pageWidth minus this inset, so a wide label leaves
                // less room for the addresses.
                LEFT_TEXT_INSET = strWidth+5;
                // drawStringIntoRect returns the baseline of the last wrapped line, and the added
                // font height then moves down to the next row.
                y = drawStringIntoRect(graph, text, y, pageWidth-LEFT_TEXT_INSET, getValueX(strWidth));
                y += graph.getFontMetrics().getHeight();

            }
            text = item.getCc();
            if ((text != null) && (text.length() > 0)) {
                Rectangle2D rect = graph.getFontMetrics().getStringBounds(StringResources.CC_C, graph);
                int strWidth=(int)rect.getWidth();
                graph.drawString(StringResources.CC_C, getTitleX(strWidth), y);
                LEFT_TEXT_INSET = strWidth+5;
                y = drawStringIntoRect(graph, text, y, pageWidth-LEFT_TEXT_INSET, getValueX(strWidth));
                y += graph.getFontMetrics().getHeight();
            }
        }

        return y;
    }

    /**
     * In left-to-right order the value starts 5 px after the label. In right-to-left order it
     * starts at pageWidth minus the label width, and drawStringIntoRect moves leftwards from
     * there. Example: pageWidth 500 and label 30 give 35 or 470.
     */
    private int getValueX(int aStrWidth){
        int x;

        if (UIUtils.getComponentOrientation().isLeftToRight()) {
            x = aStrWidth + 5;
        } else {
            x = pageWidth - aStrWidth;
        }
        return x;
    }
    /**
     * The label is flush left in left-to-right order and flush right otherwise.
     */
    protected int getTitleX(int aStrWidth){
        int x;

        if (UIUtils.getComponentOrientation().isLeftToRight()) {
            x = 0;
        } else {
            x = pageWidth - aStrWidth;
        }
        return x;
    }

    /**
     * Draws one line holding the owner name plus " - subject" (when there is an item), the date
     * and, optionally, "Page n", with the owner text cut to the room left. It draws a rule 5 px
     * below the baseline and returns ascent + 5 + font height.
     */
    protected int printCommonHeader(Graphics graph, int pageIndex, int lineWidth) {
        int x = 0;
        int y = 0;
        graph.setFont(FNT_PLAIN);
        FontMetrics fm = graph.getFontMetrics();
        y += fm.getAscent() ;
        // The owner name is looked up on every page through the command manager for this
        // controller's user.
        String owner = GWCommandManager.getInstance(ControlsUtils.getUserGuid(controller)).getUserFields().getUserName();
        String text = owner;
        if (item != null) {
            text = new StringBuffer().append(owner).append(" - ").append(item.getSubject()).toString();
        }

        boolean isPageNumberSelected = itemChecksPanel.isPageNumberSelected();
        String pageNumInfo = "";
        int pageNumInfoWidth = 0;
        if (isPageNumberSelected) {
            pageNumInfo = new StringBuffer().append(StringResources.PAGE).append(" ").append(pageIndex + 1).toString();
            pageNumInfoWidth = SwingUtilities.computeStringWidth(fm, pageNumInfo);
        }
        String date = GWCalendarUtils.getDateTimeFormat().format(GWCalendarUtils.getToday().getTime());
        Rectangle2D rect = graph.getFontMetrics().getStringBounds(date, graph);
        int rightStrWidth = (int) rect.getWidth();

        if(UIUtils.getComponentOrientation().isLeftToRight()) {
            // Example with pageWidth 500, date 100 and page text 40: "Page n" goes at 460, the
            // date at 500-100-40-10=350, and the owner text is cut to 500-100-10-40-10=340.
            int currentWidth = pageWidth - rightStrWidth + x;

            int maxUserNameWidth = (pageWidth - rightStrWidth - 10) + x;

            if (isPageNumberSelected) {
                graph.drawString(pageNumInfo, pageWidth - pageNumInfoWidth + x, y);
                currentWidth = currentWidth - pageNumInfoWidth - 10;
                maxUserNameWidth = maxUserNameWidth - pageNumInfoWidth - 10;
            }

            //draws current date
            graph.drawString(date, currentWidth, y);

            graph.drawString(UIUtils.cutStringToWidth(text, fm, maxUserNameWidth), x, y);
        } else {
            // Right-to-left mirrors the layout: the page text sits at x (0), the date follows it
            // after a 10 px gap, and the owner text is right-aligned.
            int currentWidth =  + x;

            int maxUserNameWidth = (pageWidth - x - rightStrWidth - 10);

            if (isPageNumberSelected) {
                graph.drawString(pageNumInfo, x, y);
                currentWidth =currentWidth + pageNumInfoWidth + 10;
                maxUserNameWidth = maxUserNameWidth  - pageNumInfoWidth - 10;
            }

            //draws current date
            graph.drawString(date, currentWidth, y);

            String dispText = UIUtils.cutStringToWidth(text, fm, maxUserNameWidth);

            // Right-aligns the cut text by subtracting its measured width from pageWidth.
            graph.drawString(dispText,
                                pageWidth - SwingUtilities.computeStringWidth(fm, dispText),
                                y);
        }

        y += 5;
        // The rule spans lineWidth, which print passes as pageWidth.
        graph.drawLine(0, y, lineWidth, y);
        y += fm.getHeight();
        return y;
    }

    /**
     * Word-wraps aString on whitespace starting at aX. In left-to-right it moves down one line
     * when a word would reach aWidth, measured from aX. Returns the baseline of the last line drawn; aString must
     * not be null.
     */
    private int drawStringIntoRect(Graphics aGraph, String aString, int aY, int aWidth, int aX) {
        int yVal = aY;
        int xVal = aX;
        int spaceWidth = aGraph.getFontMetrics().charWidth(' ');
        // StringTokenizer with no delimiters argument splits on whitespace, so runs of spaces and
        // line breaks all collapse to single gaps.
        StringTokenizer checker = new StringTokenizer(aString);
        String token;
        int strWidth;
        while (checker.hasMoreTokens()) {
            token = checker.nextToken();
            strWidth = aGraph.getFontMetrics().stringWidth(token);
            // Right-to-left moves left by the word plus a space before drawing. When that goes
            // below 0, the word restarts on the next line at aX minus its width, and aWidth is not
            // used.
            if(!UIUtils.getComponentOrientation().isLeftToRight()) {
                xVal -= strWidth + spaceWidth;
                if (xVal < 0) {
                    xVal = aX - (strWidth + spaceWidth);
                    yVal += aGraph.getFontMetrics().getHeight();
                }
            } else if ((xVal - aX + strWidth) >= aWidth) {
                xVal = aX;
                yVal += aGraph.getFontMetrics().getHeight();
            }
            aGraph.drawString(token, xVal, yVal);
            // Only left-to-right advances after drawing. Example: xVal 35, word 50 and space 4
            // give 89 for the next word.
            if (UIUtils.getComponentOrientation().isLeftToRight()) {
                xVal = xVal + strWidth + spaceWidth;
            }
        }
        return yVal;
    }

    /**
     * The attachment-list mode gets its own icon; any other value uses the plain mail icon.
     */
    public ImageIcon getIcon() {
        if (printAttachmentList == PRINT_ATTACHMENT_LIST) {
            return ImageResources.PRINT_FRM_MAIL_ATTACH;
        }
        return ImageResources.PRINT_FRM_MAIL;
    }

    /**
     * @see com.syreren.mvc.MVCView#setController(com.syreren.mvc.MVCController)
     */
    public void setController(MVCController aController) {
        this.controller = (GWItemFormController) aController;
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
        if (aModel instanceof ItemChecksPanel) {
            itemChecksPanel = (ItemChecksPanel) aModel;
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
