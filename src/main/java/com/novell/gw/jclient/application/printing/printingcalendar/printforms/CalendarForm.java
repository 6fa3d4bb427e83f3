/*
 * Draws the shared page header for calendar print forms and holds the controller and the
 * CalendarChecksPanel model that subclasses read options from. print moves the origin to the
 * page's imageable area, records the page size in pageWidth and pageHeight, and clips to that
 * area. When the PRINT_HEADER option is on, print draws the header and shifts the origin below it,
 * leaving its height in commonHeaderH. The header puts the client name, the current date and time,
 * and optionally a page number on one line, mirrored for right-to-left orientation, with a rule
 * beneath. setMVCModel must receive a CalendarChecksPanel before printing, because the header
 * reads its page-number checkbox.
 */
package com.novell.gw.jclient.application.printing.printingcalendar.printforms;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.printing.basicforms.PrintForm;
import com.novell.gw.jclient.application.printing.printingcalendar.CalendarChecksPanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 *
 * Some thing for all print forms to hold
 *
 */
public class CalendarForm extends PrintForm implements MVCView{
	private static Logger logger = Logger.getLogger( CalendarForm.class );

	protected MVCController controller;

	protected CalendarChecksPanel calendarChecksPanel;

	/**
	 * Always returns PAGE_EXISTS; when a header is printed, the caller's graphics origin ends up
	 * just below it.
	 */
	public int print(Graphics g, PageFormat pageFormat, int pi) throws PrinterException {
		g.translate((int) pageFormat.getImageableX(), (int) pageFormat.getImageableY());
		pageWidth = (int) pageFormat.getImageableWidth();
		pageHeight = (int) pageFormat.getImageableHeight();
		g.setColor(Color.black);
		g.setClip(0, 0, pageWidth, pageHeight);

		// The option defaults to true, so the header is printed unless PRINT_HEADER is explicitly
		// false.
		if (ApplicationOptions.getInstance().getBoolean("PRINT_HEADER",true)){
			commonHeaderH = printCommonHeader(g, pi, pageWidth);
			g.translate(0, commonHeaderH);
		}
		return Printable.PAGE_EXISTS;
	}

	/**
	 * Returns the height to reserve for the header: font ascent plus line height plus 10 pixels.
	 */
	protected int printCommonHeader(Graphics g, int pi, int width){
    int x1 = 0;
    int y1 = 0;

    g.setFont(FNT_PLAIN);
    FontMetrics fontMetrics = g.getFontMetrics();
    y1 = y1 + fontMetrics.getAscent();
    String headerRCText = StringResources.GROUPWISE_CLIENT;
    int rcTextW = SwingUtilities.computeStringWidth(fontMetrics,headerRCText);
    String headerLCText = GWCalendarUtils.getDateTimeFormat().format(GWCalendarUtils.getToday().getTime());
    int lcTextW = SwingUtilities.computeStringWidth(fontMetrics,headerLCText);
    String headerMCText = "";
    boolean isMC = calendarChecksPanel.cbPageNumber.isSelected();
    int mcTextW = 0;
    if (isMC){
      // pi is zero-based, so the first page prints as page 1.
      headerMCText = StringResources.PAGE+" "+(pi + 1);
      mcTextW = SwingUtilities.computeStringWidth(fontMetrics,headerMCText);
    }
    int offset = 10;
    // Example for left to right: with pageWidth 500, date width 120 and page-number width 40, the
    // page number starts at 460 and the date at 500-120-40-10 = 330, while the client name starts
    // at 0.
    if (UIUtils.getComponentOrientation().isLeftToRight()){
      int lcx = x1 + pageWidth - lcTextW;
      if(isMC){
        g.drawString(headerMCText,x1 + pageWidth - mcTextW,y1);
        lcx = lcx - mcTextW - offset;
      }
      g.drawString(headerLCText,lcx,y1);
      g.drawString(headerRCText,x1,y1);
    }
    else {
      // Right to left mirrors this: the page number goes at the left edge, the date follows it
      // after a 10-pixel gap, and the client name is flush right.
      int lcx = x1;
      int mcx = x1 + lcTextW + offset;
      if (isMC){
        g.drawString(headerMCText,x1,y1);
        lcx = lcx + mcTextW + offset;
        mcx = mcx + mcTextW + offset;
      }
      g.drawString(headerLCText,lcx,y1);
      g.drawString(headerRCText,x1 + pageWidth - rcTextW,y1);
    }
    // The rule is drawn 5 pixels below the baseline and spans the width argument.
    g.drawLine(x1,y1 + 5,x1 + width,y1 + 5);
	  return y1 + fontMetrics.getHeight() + 10;
	}

  public void setController(MVCController controller) {
		this.controller = controller;
	}

	public MVCController getController() {
		return controller;
	}

	/**
	 * Models of any other type are ignored, and the previous panel stays in place.
	 */
	public void setMVCModel(Object mvcModel) {
    if (mvcModel instanceof CalendarChecksPanel){
      this.calendarChecksPanel = (CalendarChecksPanel)mvcModel;
    }
	}

	public Object getMVCModel() {
		return calendarChecksPanel;
	}

}
