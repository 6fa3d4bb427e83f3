/*
 * Prints one day as an hourly table of appointments followed by a list of the day's appointments
 * outside the table hours. For each day, beforePrintNewDay loads a DailyView for gcDay and takes
 * its appointment grid, keyed by quarter hour and column, along with the column count.
 * printAppointments draws hour rows starting at firstAppointmentOnPage. Each hour expands every
 * appointment starting in it into one hmPrintApp entry per covered quarter and draws those entries
 * as boxes. Once hour 19 has been drawn, the table counts as finished and the midnight-to-8 and
 * 20-to-24 appointments are listed below it. refreshPrint snapshots the maps, the column count and
 * the finished flag on a new page and restores them when a page is rendered again. setMVCModel
 * must run first, because it creates the maps.
 */
package com.novell.gw.jclient.application.printing.printingcalendar.printforms;

import com.syreren.cache.IDObjectsCollection;
import com.syreren.mvc.MVCController;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.TypesToggle;
import com.novell.gw.jclient.application.controls.gwcalendar.daily.dailyview.DailyView;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.AppointmentParam;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 *
 * Daily agenda style in a table
 *
 */
public class DailyTableForm extends DailyListForm {
  private static Logger logger = Logger.getLogger( DailyTableForm.class );

  /**some of table form properties*/
  private final int MAX_HOURS = 20;
  /**
   * Width of the hour-label column, which sits at the left for left-to-right pages and at the
   * right otherwise.
   */
  private final int LEFT_MARGIN = 80;
  private final int WGAP = 5;
  /**
   * Height of one hour row; quarterHourH divides it into four 8-pixel quarters.
   */
  private int labelHeight = 32;
  int quarterHourH = labelHeight/4;
  /**
   * Dashed stroke (20 on, 5 off) for the half-hour line across the table.
   */
  BasicStroke halfHourLine = new BasicStroke(
      1,
      BasicStroke.CAP_BUTT,
      BasicStroke.JOIN_BEVEL,
      10,
      new float[] {20,5},
      0
  );
  BasicStroke hourLine = new BasicStroke(1);
  private final int quarterTickWidth = 8;

  /**
   * DailyView grid: an appointment starting in quarter q (hour*4 plus quarter) in column c is
   * stored under q*100 + c + 1.
   */
  private HashMap hmAppointments;
  private HashMap hmAppointmentsCopy;
  private int columnSize;
  private int columnSizeCopy;
  /**
   * Uses the same keys as hmAppointments, but with one entry for every quarter an appointment
   * covers, not just its start.
   */
  private HashMap hmPrintApp;
  private HashMap hmPrintAppCopy;
  private DailyView dailyViewNew;
  private Color colorNotWorking = new Color(240,240,240);
  private Color colorAppointment = new Color(225,225,225);
  /**printing font for subject*/
  private static float SUBJECT_FONT_SIZE = 8;

	/**
	 * False while the current day's table still has hours left to draw; the Copy field is the
	 * snapshot kept by refreshPrint.
	 */
	private boolean isTablePrintingAppointmentsFinished = true;
	private boolean isTablePrintingAppointmentsFinishedCopy = true;

  public DailyTableForm(MVCController mvcController){
    super(mvcController);
    dailyViewNew = new DailyView(
        GWCalendarUtils.getToday(),
        new TypesToggle("CALENDAR",true,true,true),
        getController());
    dailyViewNew.setFolder(getFolder());
  }

	/**
	 * Clears the expanded map, so setMVCModel must already have created it. A day whose grid
	 * reports 0 columns is raised to 1, so column-width division never divides by zero.
	 */
	protected void beforePrintNewDay(){
		super.beforePrintNewDay();
		isTablePrintingAppointmentsFinished = false;
		hmPrintApp.clear();
  	dailyViewNew.setMVCModel(gcDay.getTime());
		hmAppointments = dailyViewNew.getAppointmentHashMap();
		columnSize = dailyViewNew.getAppointmentsColumns();
		if (columnSize == 0){
			columnSize = 1;
		}
	}

	/**
	 * The table is marked finished until beforePrintNewDay opens a day, so nothing is drawn before
	 * that.
	 */
	public void onPrintBegin() {
		super.onPrintBegin();
		isTablePrintingAppointmentsFinished = true;
	}

  /**
   * Also marks the end of the early interval collected by getNonWorkingHoursAppointments.
   */
  protected int getStartAppointments(){
    return 8;
  }

  /**
   * The table is finished once a row for this hour or a later one has been drawn.
   */
  private int getEndAppointments(){
    return 19;
  }

	protected void refreshPrint(int pi){
		super.refreshPrint(pi);

		// When pi is above dayPageIndex, the current finished flag is saved; otherwise the saved
		// flag is put back.
		if (pi > dayPageIndex){
			isTablePrintingAppointmentsFinishedCopy = isTablePrintingAppointmentsFinished;
		}

		else {
			isTablePrintingAppointmentsFinished = isTablePrintingAppointmentsFinishedCopy;
		}

		// On a new page the maps and column count are snapshotted. On any other call, clones of
		// the snapshot replace them, so drawing the same page again starts from identical state.
		// This means a new-page call must come first.
		if (isPriningNewPage){
			hmAppointmentsCopy = (HashMap)hmAppointments.clone();
			hmPrintAppCopy = (HashMap)hmPrintApp.clone();
			columnSizeCopy = columnSize;
		}
		else {
			hmAppointments = (HashMap)hmAppointmentsCopy.clone();
			hmPrintApp = (HashMap)hmPrintAppCopy.clone();
			columnSize = columnSizeCopy;			
		}
	}

  /**
   * Returns false only when the inherited finished flag is set. The table is skipped and printingY
   * reset to 0 when fewer than three row heights (96 pixels) remain.
   */
  protected boolean printAppointments(Graphics g){

    if (isPrintingAppointmentsFinished) {
      return false;
    }
    if (!isTablePrintingAppointmentsFinished){
      int startY = printingY;
      int endY = pageHeight - commonHeaderH;

      if (startY + labelHeight * 3 > endY) {
        printingY = 0;
        return true;
      }
      printTableAppointments(g,startY,endY);
    }
    return printNotWorkHoursAppointments(g,getNonWorkingHoursAppointments(),(Graphics2D)g,StringResources.APPOINTMENTS_C);
  }

  /**
   * Collects the day's appointments from 00:00 to 08:00 and from 20:00 to 24:00. Hour 24 rolls
   * over to midnight of the next day on a lenient GregorianCalendar, and the evening set is
   * appended to the morning collection.
   */
  private IDObjectsCollection getNonWorkingHoursAppointments(){
    GregorianCalendar startTime = (GregorianCalendar)gcDay.clone();
    startTime.set(Calendar.HOUR_OF_DAY,0);
    startTime.set(Calendar.MINUTE,0);
    startTime.set(Calendar.SECOND,0);
    GregorianCalendar endTime = (GregorianCalendar)startTime.clone();
    endTime.set(Calendar.HOUR_OF_DAY,getStartAppointments());
    IDObjectsCollection itemList = GWCalendarUtils.getAppointments(getItemList(),gcDay.getTime());
    IDObjectsCollection morningNWAppointments = GWCalendarUtils
      .getAppointmentsForTimeInterval(itemList,new TimeInterval(startTime.getTime(),endTime.getTime()));
    startTime.set(Calendar.HOUR_OF_DAY,20);
    startTime.set(Calendar.MINUTE,0);
    startTime.set(Calendar.SECOND,0);
    endTime.set(Calendar.HOUR_OF_DAY,24);
    morningNWAppointments.addCollection(GWCalendarUtils
      .getAppointmentsForTimeInterval(itemList,new TimeInterval(startTime.getTime(),endTime.getTime())));
    return morningNWAppointments;
  }

  private void printTableAppointments(Graphics g,int startY,int endY){
    Graphics2D g2 = (Graphics2D)g;
    //Print the header
    g2.setFont(FNT_HEADER);
    g2.setColor(Color.black);
    paintHeaderRow(g,StringResources.APPOINTMENTS_C,"",startY);
    // currY is the label baseline; each hour line is drawn hourOffset above it, so the label sits
    // just under its line.
    int currY = startY + g.getFontMetrics().getHeight() + WGAP;
    // Only the hour of printTime matters, since it is used solely to format the labels.
    GregorianCalendar printTime = GWCalendarUtils.getToday();
    printTime.set(Calendar.HOUR_OF_DAY,0);
    printTime.set(Calendar.MINUTE,0);
    printTime.set(Calendar.SECOND,0);
    g.setFont(FNT_HEADER);

    Stroke s = g2.getStroke();

    int hourOffset;
    int lineH = g.getFontMetrics().getHeight();
    hourOffset = (lineH / 2) + 3;

    for (int i = firstAppointmentOnPage;i < MAX_HOURS ;i++){
      printTime.set(Calendar.HOUR_OF_DAY,i);
      //Check if the hour can be printed on this page
      if (currY + labelHeight > endY) {
        printingY = 0;
        break;
      }
      lastAppointmentOnPage = i;
      //get the y of the line
      int lineY = currY - hourOffset;
      //Paint the hour text
      g2.setColor(Color.black);
      // Right-to-left labels start 3 pixels inside the label column at the right edge.
      int tx = isLeftToRight ? 3 : pageWidth-LEFT_MARGIN + 3;
      g.drawString(
          GWCalendarUtils.getTimeFormat().format(printTime.getTime()),
          tx,currY + 3);
      //Paint the hour line
      g2.setColor(Color.gray);
      g2.setStroke(hourLine);
      g2.drawLine(0,lineY,pageWidth,lineY);
      //Paint the vertical hour line in the end
      int x3 = isLeftToRight ? LEFT_MARGIN : pageWidth-LEFT_MARGIN;
      g2.drawLine(x3,lineY,x3,lineY+labelHeight);
      //Paint the short quarter lines
      int x1 = isLeftToRight ? LEFT_MARGIN - quarterTickWidth : pageWidth - LEFT_MARGIN;
      int x2 = isLeftToRight ? LEFT_MARGIN : pageWidth - LEFT_MARGIN + quarterTickWidth;
      g2.drawLine(x1,lineY+quarterHourH,x2,lineY+quarterHourH);
      g2.drawLine(x1,lineY+quarterHourH*2,x2,lineY+quarterHourH*2);
      g2.drawLine(x1,lineY+quarterHourH*3,x2,lineY+quarterHourH*3);
      //Paint the long half hour line
      g2.setStroke(halfHourLine);
      int xStart = isLeftToRight ? LEFT_MARGIN : 0;
      int xEnd = isLeftToRight ? pageWidth : pageWidth - LEFT_MARGIN;
      g2.drawLine(xStart,lineY+labelHeight/2,xEnd,lineY+labelHeight/2);
      // The original stroke is restored before the boxes are drawn, so they do not use the dashed
      // stroke.
      g2.setStroke(s);
      printAppointmentsTable(g,i,lineY);

      currY +=  labelHeight;
    }
    //Paint the last line
    g2.setStroke(hourLine);
    g2.drawLine(0,currY - hourOffset,pageWidth,currY - hourOffset);
    g2.setStroke(s);
    printingY = currY + WGAP;
    // Once hour 19 is drawn, the table is finished and the row counters are reset for the next
    // day.
    if (lastAppointmentOnPage >= getEndAppointments()){
      isTablePrintingAppointmentsFinished = true;
      firstAppointmentOnPage = 0;
      lastAppointmentOnPage = -1;
    }

    printingY = currY + (WGAP*2);
    g2.setColor(Color.black);
  }

  /**
   * Always returns true. The list waits until the table is finished, and it moves to the next page
   * (printingY 0) when fewer than three text lines fit.
   */
  private boolean printNotWorkHoursAppointments(Graphics g,IDObjectsCollection itemList, Graphics2D g2,String appName){
		if (!isTablePrintingAppointmentsFinished){
			return true;
		}
    if (isPrintingAppointmentsFinished) {
      return true;
    }

    g.setFont(FNT_HEADER);
    int lineH = g.getFontMetrics().getHeight();

    int startY = printingY;
    int endY = pageHeight - commonHeaderH;

    if (startY + lineH * 3 > endY) {
      printingY = 0;
      return true;
    }

    // The list starts one pixel below the y that the header drawing returns.
    int bb = printAppointmentsHeader(g, startY,g.getFontMetrics().getHeight(), appName);
    printAppointmentsCollection(
        itemList,bb + 1,
        g.getFontMetrics().getHeight(),
        endY,
        g);

    g2.setColor(Color.black);
    return true;
  }

  //Print appointments for each hour
  private void printAppointmentsTable(Graphics g,int hour,int startY){
    //Prepare print appointments map
    prepareAppointmentsPrintingMap(hour);
    //Pint each row in each quarter hour
    int appWidth = (pageWidth - LEFT_MARGIN - WGAP) / columnSize;
    // Example: with pageWidth 500 and one column, the box width is (500-80-5)/1 - 5 = 410; with
    // two columns it is 415/2 - 5 = 202.
    appWidth -= WGAP;
    //For each quarter
    for (int i = hour*4;i < hour*4 +4;i++){
      int y = startY + (i - hour*4) * quarterHourH;
      //For each column
      for (int column = 0;column < columnSize;column++){
        //Get the appointment for this column
        Integer indexInteger = new Integer(i*100+(column + 1));
        AppPrintParam appParam = (AppPrintParam)hmPrintApp.get(indexInteger);
        if (appParam != null){
          //Find the x of the current column
          int x = isLeftToRight ? LEFT_MARGIN : 0;
          // Example: on a left-to-right page with width 202, column 1 starts at 80 + 5 + 1*207 =
          // 292.
          x += WGAP + (column * (appWidth + WGAP));
          //Paint the rectangle
          g.setColor(colorAppointment);
          // The fill starts one pixel in, so the left border stays visible. Top and bottom lines
          // appear only on the first and last quarters, so a multi-quarter appointment reads as a
          // single box.
          g.fillRect(x+1,y,appWidth-1,quarterHourH);
          //Paint the left border
          g.setColor(Color.black);
          g.drawLine(x,y,x,y+quarterHourH);
          //Paint the right border
          g.drawLine(x+appWidth,y,x+appWidth,y+quarterHourH);
          g.drawLine(x+appWidth+1,y,x+appWidth+1,y+quarterHourH);
          //Paint top line
          if (appParam.isFirst){
            g.drawLine(x,y,x + appWidth,y);
          }
          //Paint bottom line
          if (appParam.isLast){
            g.drawLine(x,y + quarterHourH,x+appWidth,y+quarterHourH);
          }
          //Paint appointment subject
          if (appParam.isSubjectPrinted){
            printSubject(g,x,y,appParam);
          }
        }
      }
    }
  }

  private void printSubject(Graphics g,int x,int y,AppPrintParam appParam){
    //Print subject
    int appWidth = (pageWidth - LEFT_MARGIN - WGAP) / columnSize;
    appWidth -= WGAP;
    // The clip starts one row above y, is two rows tall and is WGAP narrower than the box, so long
    // subjects are cut at its right edge. The font and clip are restored afterwards.
    Shape s = g.getClip();
    Font f = g.getFont();
    g.setClip(new Rectangle(
        x + WGAP,
        y - labelHeight,
        appWidth - WGAP,
        labelHeight *2));

    g.setFont(Utils.deriveFontForSize(FNT_PLAIN,SUBJECT_FONT_SIZE));
    int subjectBaseLine = y;
    // Boxes of one or two quarters put the baseline at the bottom of the current quarter, less the
    // font descent. Taller boxes use y as the baseline, so the text sits in the quarter above.
    if (appParam.getGridHeigth() == 1 || appParam.getGridHeigth() == 2){
      subjectBaseLine += quarterHourH - g.getFontMetrics().getDescent();
    }
    g.drawString(
        appParam.item.getSubject() == null ? "" : appParam.item.getSubject(),
        x + WGAP,
        subjectBaseLine);
    g.setClip(s);
    //return font to inital value
    g.setFont(f);
  }

  //Fills the print map with one entry per quarter hour covered by each appointment
  private void prepareAppointmentsPrintingMap(int hour){
    // Each hour only adds appointments that start in its own quarters. Entries copied forward into
    // later hours stay in the map until those hours are drawn.
    for (int i = hour*4;i < hour*4 +4;i++){
      for (int column = 0;column < columnSize;column++){
        Integer indexInteger = new Integer(i*100+(column + 1));
        AppointmentParam appointmentParam = (AppointmentParam)hmAppointments.get(indexInteger);
        if (appointmentParam != null){
          int gridHeigth = appointmentParam.getGridHeigh();
          int subjectQuarter;
          int startQuarter = 0;
          //Detetmines the level of the subject according to grid size
          if (gridHeigth == 1 || gridHeigth == 2) {
            subjectQuarter = gridHeigth -1;
          }
          else {
            if (gridHeigth == 3){
              subjectQuarter = 2;
            }
            else {
              subjectQuarter = gridHeigth / 2;
            }
          }
          for (int j = startQuarter;j < gridHeigth;j++){
            AppPrintParam appPrintParam = new AppPrintParam(appointmentParam.getAppointmentItem());
            if (j == startQuarter){
              appPrintParam.isFirst = true;
            }
            if (j == gridHeigth-1){
              appPrintParam.isLast = true;
            }
            if (j == subjectQuarter){
              appPrintParam.isSubjectPrinted = true;
            }
            appPrintParam.setGridHeigth(gridHeigth);
            // Adding j*100 moves the entry j quarters later. A 9:00 appointment in the first
            // column with height 4 fills keys 3601, 3701, 3801 and 3901, with its subject on 3801.
            hmPrintApp.put(new Integer(i*100+(column + 1)+j*100),appPrintParam);
          }
        }
      }
    }
  }

  public String toString() {
    return StringResources.CALENDAR_PRINT_TABLE_AND_LIST;
  }

  public ImageIcon getIcon() {
    return ImageResources.PRINT_FRM_DAILY_TABLE;
  }

  /**
   * Fresh maps are created on every call. A GregorianCalendar model also points the DailyView at
   * that day.
   */
  public void setMVCModel(Object mvcModel){
  	super.setMVCModel(mvcModel);
    if (mvcModel instanceof GregorianCalendar){
      dailyViewNew.setMVCModel(((GregorianCalendar)mvcModel).getTime());
    }
    hmPrintApp = new HashMap();
    hmAppointments = new HashMap();
  }

  /**
   * Drawing state for one quarter-hour cell of an appointment: whether it opens or closes the box,
   * whether it carries the subject, and the appointment's total height in quarters.
   */
  class AppPrintParam{
    AbstractItem item;
    boolean isFirst = false;
    boolean isLast = false;
    boolean isSubjectPrinted = false;
    private int gridHeigth = 0;

    public AppPrintParam(AbstractItem item,boolean isFirst,boolean isLast){
      this.item = item;
      this.isFirst = isFirst;
      this.isLast = isLast;
    }

    public AppPrintParam(AbstractItem item){
      this(item,false,false);
    }

    public int getGridHeigth() {
      return gridHeigth;
    }
    public void setGridHeigth(int gridHeigth) {
      this.gridHeigth = gridHeigth;
    }
  }
}
