package com.novell.gw.jclient.application.printing.printingcalendar.printforms;

import com.syreren.cache.IDObjectsCollection;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.printing.printingcalendar.CalendarChecksPanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * Instances of this class launches printing 'Appointments, Tasks and Reminder Notes' form
 */
public class DailyListForm extends CalendarForm {

	//Index of the last page processed by print method
	protected int dayPageIndex = -1;
	//First and last visible days on a page
	private int firstDayOnPage = 0;
	/**
	 * Snapshot of the matching field, taken when a new pageIndex first arrives. refreshPrint
	 * restores it when the same page is requested again.
	 */
	private int firstDayOnPageCopy = 0;
	private int lastDayOnPage = -1;
	//First and last events on a page
	protected int firstAllDayEventOnPage = 0;
	protected int firstAllDayEventOnPageCopy = 0;
	protected int lastAllDayEventOnPage = 0;
	private int lastAllDayEventOnPageCopy = 0;
	protected boolean isPrintingAllDayEventsFinished = true;
	protected boolean isPrintingAllDayEventsFinishedCopy = true;
	//First and last appointment on a page
	protected int firstAppointmentOnPage = 0;
	protected int firstAppointmentOnPageCopy = 0;
	protected int lastAppointmentOnPage = 0;
	private int lastAppointmentOnPageCopy = 0;
	protected boolean isPrintingAppointmentsFinished = true;
	protected boolean isPrintingAppointmentsFinishedCopy = true;
	//First and last task on a page
	private int firstTaskOnPage = 0;
	private int firstTaskOnPageCopy = 0;
	private int lastTaskOnPageCopy = 0;
	private int lastTaskOnPage = 0;
	private boolean isPrintingTasksFinished = true;
	private boolean isPrintingTasksFinishedCopy = true;
	//First and last note on a page
	private int firstReminderNoteOnPage = 0;
	private int firstReminderNoteOnPageCopy = 0;
	private int lastReminderNoteOnPage = 0;
	private int lastReminderNoteOnPageCopy = 0;
	private boolean isPrintingReminderNotesFinished = true;
	private boolean isPrintingReminderNotesFinishedCopy = true;
	//Additional page width for specific fields
	protected static int DATE_WIDTH = 80;
	protected static final int CELL_WIDTH = 80;
	protected static final int PLACE_WIDTH = 100;
	//Define whether printing of the current day is finished or not
	private boolean isPrintingDayFinished = false;
	private boolean isPrintingDayFinishedCopy = false;
	//Vertical position on a page to insert next print string 
	protected int printingY = 0;
	//Define whether it it the first entering to print method or not
	private boolean isPrintFirstTime = true;
	//Define whether we are printing last day on a page or not
	private boolean isPrintingLastDay = false;
	//Define whether print method is called to print a new page or repainting of the same
	protected boolean isPriningNewPage = true;
	
	
	//Current date for printing
	protected GregorianCalendar gcDay;
	//Current date on entering print method
	private GregorianCalendar gcDayCopy; 
	//Vertical offset of the column header box
	private static int H_GAP = 4;
	private AbstractFolder folder;
	private ItemList itemList;
	/**
	 * Creates new instance of DailyListForm class
	 * @param controller Controller holding all information of application
	 */
	public DailyListForm(final MVCController controller) {
		setController(controller); 
		// If the calendar folder cannot be obtained, an error dialog is shown and folder and
		// itemList stay null.
		try {
			folder = GWCommandManager.getInstance(ControlsUtils.getUserGuid(getController())).getCalendarFolder();
			itemList = folder.getItemList();
		} catch (GWCommandException e) {
			ErrorDialog.processGWException(e);
		}
		
	}
	
	/**
	 * @return Returns folder the form is working with.
	 */
	public AbstractFolder getFolder() {
		return folder;
	}

	/**
	 * @return Returns itemList the form is working with.
	 */
	public ItemList getItemList() {
		return itemList;
	}
	
	
	public int print(Graphics graphics, PageFormat pf, int pageIndex)  throws PrinterException {
		super.print(graphics, pf, pageIndex);
		
		int printingResult = Printable.PAGE_EXISTS;
		// A higher pageIndex whose last day finished starts with the next day. Once every day is
		// used, the job ends with NO_SUCH_PAGE. An unfinished day keeps its index so the next page
		// can continue it.
		if (pageIndex > dayPageIndex && isPrintingDayFinished) {
			firstDayOnPage = lastDayOnPage + 1;
			if (firstDayOnPage >= calendarChecksPanel.daysForPrinting) {
				isPrintFirstTime = true;
				System.gc();
				return Printable.NO_SUCH_PAGE;
			}
		}
		refreshPrint(pageIndex);

		// beforePrintNewDay leaves firstDayOnPage one past the day being drawn. When the last day
		// spills onto another page, firstDayOnPage equals daysForPrinting and the loop below would
		// not run. Stepping back one and flagging the last day lets the loop make one more pass.
		if (isPrintingDayFinished == false && firstDayOnPage == calendarChecksPanel.daysForPrinting) {
			firstDayOnPage--;
			isPrintingLastDay = true;
		}
		
		// i is advanced only when a day finishes. A resumed, unfinished day is redrawn at the same
		// gcDay without moving the date.
		for (int i=firstDayOnPage; i<calendarChecksPanel.daysForPrinting;) {
			if (isPrintingDayFinished) {
				// gcDay advances before the day is drawn. For this reason onPrintBegin starts one
				// day before the first day to print.
				gcDay.add(GregorianCalendar.DATE, 1);
				lastDayOnPage = i;
				beforePrintNewDay();
				i++;
			}
			// Sets i to firstDayOnPage + 1. For the resumed final day this makes i equal
			// daysForPrinting, so the loop ends after this pass.
			if (isPrintingLastDay) {
				firstDayOnPage++;
				i = firstDayOnPage;
			}
			graphics.setFont(FNT_HEADER);
			FontMetrics fm = graphics.getFontMetrics();
			paintHeaderRow(graphics, StringResources.DATE_C, GWCalendarUtils.getDateFormat().format(gcDay.getTime()), printingY);
			printingY += fm.getHeight()+10;
			
			if (calendarChecksPanel.cbAllDayEvents.isSelected()) {
				// true with the section unfinished means the page is full. Returning PAGE_EXISTS
				// ends this page, and the next pageIndex resumes from the saved cursors. true with
				// the section finished falls through to the next section. false means this section
				// was already done for the day.
				if (printAllDayEvents(graphics)) {
					if (isPrintingAllDayEventsFinished == false)
						return printingResult;
				}
			}
			
			if (calendarChecksPanel.cbAppointments.isSelected()) {
				if (printAppointments(graphics)) {
					if (isPrintingAppointmentsFinished == false) 
						return printingResult;
				}
			}

			if (calendarChecksPanel.cbTasks.isSelected()) {
				if (printTasks(graphics)) {
					if (isPrintingTasksFinished == false)
						return printingResult;
				}
			}

			if (calendarChecksPanel.cbReminderNotes.isSelected()) {
				if (printReminderNotes(graphics)) {
					if (isPrintingReminderNotesFinished == false) 
						return printingResult;
				}
			}
			isPrintingDayFinished = true;

			//If user has chosen to print each day on a separate page		
			if (calendarChecksPanel.cbNewPage.isSelected()) {
				Runtime.getRuntime().gc();
				return printingResult;				
			}
		}
		// Reached when the remaining days fit on this page without a break.
		isPrintingDayFinished = true;
		return printingResult;
	}
	
	
	public void onPrintBegin() {
		// 0, 1 and 2 pick the current day, week or month start. Any other type keeps the gcDay
		// that is already set.
		if (calendarChecksPanel.getPrintingType() == 0) {
			gcDay = (GregorianCalendar) calendarChecksPanel.gcCurrDay.clone();	
		}
		else if (calendarChecksPanel.getPrintingType() == 1) {
			gcDay = (GregorianCalendar) calendarChecksPanel.gcCurrWeek.clone();
		}
		else if (calendarChecksPanel.getPrintingType() == 2) {
			gcDay = (GregorianCalendar) calendarChecksPanel.gcCurrMonth.clone();
		}
		// Moved back one day because the first pass of the print loop adds a day before drawing.
		gcDay.add(GregorianCalendar.DATE, -1);
		//Day page index
		dayPageIndex = -1;
		//Day index on page
		isPrintingLastDay = false;
		lastDayOnPage = -1;
		// -1 so that print computes firstDayOnPage = lastDayOnPage + 1 = 0 for the first page.
		firstDayOnPage = -1;
		//AllDayEvents index on page
		firstAllDayEventOnPage = 0;
		lastAllDayEventOnPage = -1;
		isPrintingAllDayEventsFinished = true;
		//Appointments index on page
		firstAppointmentOnPage = 0;
		lastAppointmentOnPage = -1;
		isPrintingAppointmentsFinished = true;
		//Tasks index on page
		firstTaskOnPage = 0;
		lastTaskOnPage = -1;
		isPrintingTasksFinished = true;
		//ReminderNotes index on page
		firstReminderNoteOnPage = 0;
		lastReminderNoteOnPage = -1;
		isPrintingReminderNotesFinished = true;
		//Rest of properties
		isPrintingDayFinished = true;
		printingY = 0;
		// isPrintingDayFinished starts true so the first print call takes the new-day branch.
		isPrintFirstTime = false;
		isPriningNewPage = true;
		findAdditionsLength();
	}

	/**
	 * Specifies width of date fields
	 */
	private void findAdditionsLength() {
		// Text is measured on an off-screen image because no printer Graphics exists yet at print
		// begin.
		BufferedImage img = new BufferedImage(1000, 100, BufferedImage.TYPE_INT_ARGB);
		Graphics g = img.getGraphics();
		g.setFont(FNT_PLAIN);
		FontMetrics fm = g.getFontMetrics();
		GregorianCalendar gc = GWCalendarUtils.getToday();
		// A fixed sample date and time is formatted only to measure how wide a formatted date is
		// in FNT_PLAIN. MONTH is zero based in GregorianCalendar.
		gc.set(GregorianCalendar.DATE, 29);
		gc.set(GregorianCalendar.MONTH, 11);
		gc.set(GregorianCalendar.YEAR, 0);
		gc.set(GregorianCalendar.HOUR_OF_DAY, 11);
		gc.set(GregorianCalendar.MINUTE, 59);
		int w = (int)(fm.getStringBounds(GWCalendarUtils.getDateFormat().format(gc.getTime()), g).getWidth());
 		// DATE_WIDTH is static, so this measured width plus 20 pixels of padding applies to every
 		// instance of this form. For example, a 62-pixel date gives 82.
 		DATE_WIDTH = w + 20;
	}


	/**
	 * Initializes fields before printing new day 
	 */
	protected void beforePrintNewDay() {
		firstDayOnPage = lastDayOnPage + 1;
		isPrintingDayFinished = false;
		//AllDayEvents index on page
		isPrintingAllDayEventsFinished = false;
		lastAllDayEventOnPage = -1;
		firstAllDayEventOnPage = 0;
		//Appointments index on page 
		isPrintingAppointmentsFinished = false;
		lastAppointmentOnPage = -1;
		// Appointments may start at a non-zero index. Subclasses set it through
		// getStartAppointments.
		firstAppointmentOnPage = getStartAppointments();
		//tasks index on page
		isPrintingTasksFinished = false;
		lastTaskOnPage = -1;
		firstTaskOnPage = 0;
		//ReminderNotes index on page
		isPrintingReminderNotesFinished = false;
		lastReminderNoteOnPage = -1;
		firstReminderNoteOnPage = 0;
	}


	/**
	 * Stores fields state when a new page is printed or restores it when the same page is printed again 
	 * @param pageIndex - number of the page to print
	 */
	protected void refreshPrint(final int pageIndex) {
		// A print service can call print more than once for the same pageIndex. The first call for
		// a page snapshots every cursor into the *Copy fields, and any repeat call restores them,
		// so each repeat draws the same content instead of moving on.
		if (pageIndex > dayPageIndex) {
			dayPageIndex = pageIndex;
			printingY = 0;
			//Copy current fields values
			firstDayOnPageCopy = firstDayOnPage;
			gcDayCopy = (GregorianCalendar) gcDay.clone();
			isPrintingDayFinishedCopy = isPrintingDayFinished;
			
			isPrintingAllDayEventsFinishedCopy = isPrintingAllDayEventsFinished;
			// If the previous page stopped inside this section, the new page resumes at the item
			// after the last one drawn. Otherwise the section starts over from its first item.
			if (isPrintingAllDayEventsFinished) {
				firstAllDayEventOnPage = 0;
				lastAllDayEventOnPage = -1;
			} else {
				firstAllDayEventOnPage = lastAllDayEventOnPage + 1;
			}
			firstAllDayEventOnPageCopy = firstAllDayEventOnPage;
			lastAllDayEventOnPageCopy = lastAllDayEventOnPage;

			isPrintingAppointmentsFinishedCopy = isPrintingAppointmentsFinished;
			if (isPrintingAppointmentsFinished) {
				firstAppointmentOnPage = getStartAppointments();
				lastAppointmentOnPage = -1;
			} else {
				firstAppointmentOnPage = lastAppointmentOnPage + 1;
			}
			firstAppointmentOnPageCopy = firstAppointmentOnPage;
			lastAppointmentOnPageCopy = lastAppointmentOnPage;

			isPrintingTasksFinishedCopy = isPrintingTasksFinished;
			if (isPrintingTasksFinished) {
				firstTaskOnPage = 0;
				lastTaskOnPage = -1;
			} else {
				firstTaskOnPage = lastTaskOnPage + 1;
			}
			firstTaskOnPageCopy = firstTaskOnPage;
			lastTaskOnPageCopy = lastTaskOnPage;

			isPrintingReminderNotesFinishedCopy = isPrintingReminderNotesFinished;
			if (isPrintingReminderNotesFinished) {
				firstReminderNoteOnPage = 0;
				lastReminderNoteOnPage = -1;
			} else {
				firstReminderNoteOnPage = lastReminderNoteOnPage + 1;
			}
			firstReminderNoteOnPageCopy = firstReminderNoteOnPage;
			lastReminderNoteOnPageCopy = lastReminderNoteOnPage;

			isPriningNewPage = true;
		} else {
			firstDayOnPage = firstDayOnPageCopy;
			gcDay = (GregorianCalendar) gcDayCopy.clone();
			printingY = 0;
			isPrintingDayFinished = isPrintingDayFinishedCopy;
			isPrintingAllDayEventsFinished = isPrintingAllDayEventsFinishedCopy;
			lastAllDayEventOnPage = lastAllDayEventOnPageCopy;
			firstAllDayEventOnPage = firstAllDayEventOnPageCopy;
			isPrintingAppointmentsFinished = isPrintingAppointmentsFinishedCopy;
			lastAppointmentOnPage = lastAppointmentOnPageCopy;
			firstAppointmentOnPage = firstAppointmentOnPageCopy;
			isPrintingTasksFinished = isPrintingTasksFinishedCopy;
			firstTaskOnPage = firstTaskOnPageCopy;
			lastTaskOnPage = lastTaskOnPageCopy;
			isPrintingReminderNotesFinished = isPrintingReminderNotesFinishedCopy;
			lastReminderNoteOnPage = lastReminderNoteOnPageCopy;
			firstReminderNoteOnPage = firstReminderNoteOnPageCopy;
			isPriningNewPage = false;
		}
	}

	/**
	 * Prints all day events in the day defined by 'gcDay' and returns true if 'gcDay' is within 
	 * the period of all day events printing and there are enough place on the page to print something 
	 * If printing is finished fields values are reinitialized by 'beforePrintNewDay' method 
	 * @param graphics - graphics to use
	 * @return true if 'gcDay' is within the period of all day events printing and there are enough place on the page
	 * to print something, false - otherwise
	 */
	protected boolean printAllDayEvents(final Graphics graphics) {
		graphics.setFont(FNT_HEADER);
		int rowHeight = graphics.getFontMetrics().getHeight();
		int duplicateRowHeight = printingY;
		int limitY = pageHeight - commonHeaderH;

		if (isPrintingAllDayEventsFinished) {
			return false;
		}
		// The section needs room for its title, the column header and at least one row, which is
		// three row heights. If there is less, the page is reported full, so the whole section
		// moves to the next page rather than leaving an orphan header.
		if (duplicateRowHeight + rowHeight * 3 > limitY) {
    		printingY = 0;
    		return true;
		}
		int startY = printAppointmentsHeader(graphics, duplicateRowHeight, rowHeight, StringResources.ALL_DAY_EVENTS_C);
		// One pixel of space between the column header band and the first row.
		startY++; //For better place for strings of first row 
		IDObjectsCollection allDayEvents = GWCalendarUtils.getAllDayEvents(getItemList(), gcDay.getTime());
		printAllDayEventsCollection(allDayEvents, startY, rowHeight, limitY, graphics);
		
    return true;	
	}


	/**
	 * Prints all appointments in the day defined by 'gcDay' and returns true if 'gcDay' is within 
	 * the period of appointments printing and there are enough place on the page to print something 
	 * If printing is finished fields values are reinitialized by 'beforePrintNewDay' method 
	 * @param graphics - graphics to use
	 * @return true if 'gcDay' is within the period of appointments printing and there are enough place on the page
	 * to print something, false - otherwise
	 */
	protected boolean printAppointments(final Graphics graphics) {
		graphics.setFont(FNT_HEADER);
		int rowHeight = graphics.getFontMetrics().getHeight();
		int duplicateRowHeight = printingY;
		int limitY = pageHeight - commonHeaderH;

		if (isPrintingAppointmentsFinished) {
			return false;
		}
		if (duplicateRowHeight + rowHeight * 3 > limitY) {
    		printingY = 0;
    		return true;
		}
		int startY = printAppointmentsHeader(graphics, duplicateRowHeight, rowHeight, StringResources.APPOINTMENTS_C);
		IDObjectsCollection appointments = GWCalendarUtils.getAppointments(getItemList(), gcDay.getTime());
		printAppointmentsCollection(appointments, startY, rowHeight, limitY, graphics);
		
    return true;	
	}

	
	 /**
	 * Print all appointments in the 'allDayEvents' collection to the zone beginning from 'startY' and ending by 'limitY'
	 * @param allDayEvents - collection of appointments to print
	 * @param startY - vertical position on the page to begin with
	 * @param rowHeight - height of a row
	 * @param limitY - bottom edge of the page region to draw appointments in
	 * @param graphics - graphics to print on
	 */
	protected void printAllDayEventsCollection(IDObjectsCollection allDayEvents, int startY, int rowHeight, int limitY, Graphics graphics) {
		int yPos = startY;
		// The fit test uses a single row height, but an item may take several lines.
		// lastAllDayEventOnPage records the last index actually drawn, so the next page resumes
		// after it.
		for (int i = this.firstAllDayEventOnPage; i < allDayEvents.size(); i++) {
			if (yPos + rowHeight > limitY) {
				printingY = 0;
				break;
			}
			lastAllDayEventOnPage = i;
			yPos = printAppointmentItem(allDayEvents, i, graphics, yPos);
		}
		// With an empty collection lastAllDayEventOnPage stays -1 and size()-1 is also -1, so the
		// section is marked finished at once.
		if (lastAllDayEventOnPage >= allDayEvents.size()-1) {
			isPrintingAllDayEventsFinished = true;
		}
		// The 10 pixels separate this section from the next one on the page.
		printingY =  yPos + 10;
	}


	/**
	 * Print all appointments in the 'appointments' collection to the zone beginning from 'startY' and ending by 'limitY'
	 * @param appointments - collection of appointments to print
	 * @param startY - vertical position on the page to begin with
	 * @param rowHeight - height of a row
	 * @param limitY - bottom edge of the page region to draw appointments in
	 * @param graphics - graphics to print on
	 */
	protected void printAppointmentsCollection(IDObjectsCollection appointments, int startY, int rowHeight, int limitY, Graphics graphics) {
		int yPos = startY;
		// Starts from firstAppointmentOnPage, which is either a fresh start or one past the last
		// appointment drawn on the previous page.
		for (int i = this.firstAppointmentOnPage; i < appointments.size(); i++) {
			if (yPos + rowHeight > limitY) {
				printingY = 0;
				break;
			}
			lastAppointmentOnPage = i;
			yPos = printAppointmentItem(appointments, i, graphics, yPos);
		}
		// Finished only when the final index was drawn. If the loop broke early, the flag stays
		// false and print ends the page.
		if (lastAppointmentOnPage >= appointments.size()-1) {
			isPrintingAppointmentsFinished = true;
		}
		printingY =  yPos + 10;
	}
	

	/**
	 * Prints appointment extracted from collection by given index
	 * @param collection - IDObjectsCollection containing appointment
	 * @param index - index of the appointment in collection
	 * @param graphics - graphics to print on
	 * @param startY - vertical position in the graphics to start at
	 * @return - vertical position that points for next string to print after appointment
	 */
	private int printAppointmentItem(IDObjectsCollection collection, int index, Graphics graphics, int startY) {
		int yPos = startY;
		int placeY = startY;
		int subjectY = startY;
		
		AppointmentItem appointment = (AppointmentItem) collection.getIDObjectAt(index);
		if (calendarChecksPanel.cbAFrom.isSelected()) {
			drawAlignedString(graphics, 
							  appointment.getSender().getDisplayText() == null?"":appointment.getSender().getDisplayText(), 
							  getFromX(), 
							  yPos, 
							  CELL_WIDTH);
		}
		
		if (calendarChecksPanel.cbAEndTime.isSelected()) {
			GregorianCalendar gcEndTime = new GregorianCalendar();
			gcEndTime.setTime(appointment.getEndDate());
			String endTime = GWCalendarUtils.getTimeFormat().format(gcEndTime.getTime());
			drawAlignedString(graphics, 
							  endTime, 
							  getAppointmentEndTimeX(), 
							  yPos, 
							  DATE_WIDTH);
		}
		
		if (calendarChecksPanel.cbAStartTime.isSelected()) {
			GregorianCalendar gcStartTime = new GregorianCalendar();
			gcStartTime.setTime(appointment.getStartDate());
			String startTime = GWCalendarUtils.getTimeFormat().format(gcStartTime.getTime());
			drawAlignedString(graphics, 
							  startTime, 
							  getAppointmentStartTimeX(), 
							  yPos, 
							  DATE_WIDTH);
		}
		
		if (calendarChecksPanel.cbAPlace.isSelected()) {
			if (appointment.getLocation() != null) {
				placeY += printMultilineString(graphics, 
											   appointment.getLocation(), 
											   PLACE_WIDTH, 
											   placeY, 
											   getAppointmentPlaceX()	);
			}
			else {
				// A missing location still prints a blank line, so the place column keeps a
				// one-line height.
				placeY += printMultilineString(graphics, " ", PLACE_WIDTH, placeY, getAppointmentPlaceX());
			}
		}
		
		String subject = composeAppointmentSubjectString(appointment);
		subjectY += printMultilineString(graphics, 
										 subject, 
										 getSubjectWidth(AppointmentItem.class), 
										 subjectY, 
										 getSubjectX(AppointmentItem.class)	);
		
		// Returns an absolute y position, not a height: the bottom of whichever of place and
		// subject ran lower.
		yPos = placeY > subjectY ? placeY: subjectY;
		return yPos;
	}


	/**
	 * Builds subject string of appointment
	 * @param appointment - appointment our string is composed of
	 * @return - appointment's subject or empty string
	 */
	protected String composeAppointmentSubjectString(final AppointmentItem appointment) {
		// A null subject gives an empty string. Subclasses can override this to add more text to
		// the subject.
		String subject;
		StringBuffer result = new StringBuffer("");
		if (appointment.getSubject() != null) {
			result.append(appointment.getSubject());
		}
		subject = result.toString();
		return subject;
	}


	/**
	 * @param type Type of object from which has been called the method
	 * @return X-coordinate to start 'subject' field at
	 */
	protected int getSubjectX(final Class type) {
		// Left to right, the subject fills the left side from x = 0 and the optional columns sit
		// at the right edge. Right to left, this is mirrored.
		int pos = isLeftToRight ? 0 : pageWidth - getSubjectWidth(type);
		return pos;
	}


	/**
	 * @param type Type of object from which has been called the method
	 * @return Calculates the page width for subjects of given item type
	 */
	protected int getSubjectWidth(final Class type) {
		int lengthAll = 0;
		if (type.equals(AppointmentItem.class)) {
			if (calendarChecksPanel.cbAFrom.isSelected()) {
				lengthAll = lengthAll + CELL_WIDTH;
			}
			if (calendarChecksPanel.cbAEndTime.isSelected()) {
				lengthAll = lengthAll + DATE_WIDTH;
			}
			if (calendarChecksPanel.cbAStartTime.isSelected()) {
				lengthAll = lengthAll + DATE_WIDTH;
			}
			if (calendarChecksPanel.cbAPlace.isSelected()) {
				lengthAll = lengthAll + PLACE_WIDTH;
			}
		}
		else if (type.equals(TaskItem.class)) {
			if (calendarChecksPanel.cbTFrom.isSelected()) {
				lengthAll = lengthAll + CELL_WIDTH;
			}
			if (calendarChecksPanel.cbTStartDate.isSelected()) {
				lengthAll = lengthAll + DATE_WIDTH;
			}
			if (calendarChecksPanel.cbTDueDate.isSelected()) {
				lengthAll = lengthAll + DATE_WIDTH;				
			}
			if (calendarChecksPanel.cbTPriority.isSelected()) {
				lengthAll = lengthAll + CELL_WIDTH;				
			}
		}
		else if (type.equals(ReminderNote.class)) {
			if (calendarChecksPanel.cbRNFrom.isSelected()) {
				lengthAll = lengthAll + CELL_WIDTH;
			}
			if (calendarChecksPanel.cbRNStartDate.isSelected()) {
				lengthAll = lengthAll + DATE_WIDTH;
			}
		}
		return pageWidth - lengthAll;
	}


	/**
	 * @return X-coordinate to print field 'Place' of appointment item
	 */
	private int getAppointmentPlaceX() {
		int pos = isLeftToRight ? pageWidth - PLACE_WIDTH : 0;
		if (calendarChecksPanel.cbAFrom.isSelected()) {
			pos = isLeftToRight ? pos - CELL_WIDTH : pos + CELL_WIDTH;
		}
		if (calendarChecksPanel.cbAEndTime.isSelected()) {
			pos = isLeftToRight ? pos - DATE_WIDTH : pos + DATE_WIDTH;
		}
		if (calendarChecksPanel.cbAStartTime.isSelected()) {
			pos = isLeftToRight ? pos - DATE_WIDTH : pos + DATE_WIDTH;
		}
		pos = isLeftToRight ? pos - 5 : pos + 5;
		return pos;
	}


	/**
	 * @return X-coordinate to print field 'Start' time of appointment item
	 */
	protected int getAppointmentStartTimeX() {
		int pos = isLeftToRight ? pageWidth - DATE_WIDTH : 0;
		if (calendarChecksPanel.cbAFrom.isSelected()) {
			pos = isLeftToRight ? pos - CELL_WIDTH : pos + CELL_WIDTH;
		}
		if (calendarChecksPanel.cbAEndTime.isSelected()) {
			pos = isLeftToRight ? pos - DATE_WIDTH : pos + DATE_WIDTH;
		}
		return pos;
	}


	/**
	 * @return X-coordinate to print field 'End' time of appointment item
	 */
	protected int getAppointmentEndTimeX() {
		int pos = isLeftToRight ? pageWidth - DATE_WIDTH : 0;
		if (calendarChecksPanel.cbAFrom.isSelected()) {
			pos = isLeftToRight ? pos - CELL_WIDTH : pos + CELL_WIDTH;
		}
		return pos;
	}

	
	/**
	 * @return X-coordinate to print field 'Priority' of task item
	 */
	private int getTaskPriorityX() {
		int pos = isLeftToRight ? pageWidth - CELL_WIDTH : 0;
		if (calendarChecksPanel.cbTFrom.isSelected()) {
			pos = isLeftToRight ? pos - CELL_WIDTH : pos + CELL_WIDTH;
		}
		if (calendarChecksPanel.cbTDueDate.isSelected()) {
			pos = isLeftToRight ? pos - DATE_WIDTH : pos + DATE_WIDTH;
		}
		if (calendarChecksPanel.cbTStartDate.isSelected()) {
			pos = isLeftToRight ? pos - DATE_WIDTH : pos + DATE_WIDTH;
		}
		return pos;
	}


	/**
	 * @return X-coordinate to print field 'Start' date of task item
	 */
	private int getTaskStartDateX() {
		int pos = isLeftToRight ? pageWidth - DATE_WIDTH : 0;
		if (calendarChecksPanel.cbTFrom.isSelected()) {
			pos = isLeftToRight ? pos - CELL_WIDTH : pos + CELL_WIDTH;
		}
		if (calendarChecksPanel.cbTDueDate.isSelected()) {
			pos = isLeftToRight ? pos - DATE_WIDTH : pos + DATE_WIDTH;
		}
		return pos;
	}


	/**
	 * @return X-coordinate to print field 'End' date of task item
	 */
	private int getTaskDueDateX() {
		int pos = isLeftToRight ? pageWidth - DATE_WIDTH : 0;
		if (calendarChecksPanel.cbTFrom.isSelected()) {
			pos = isLeftToRight ? pos - CELL_WIDTH : pos + CELL_WIDTH;
		}
		return pos;
	}


	/**
	 * @return X-coordinate to print field 'From' of any calendar item
	 */
	protected int getFromX() {
		return isLeftToRight ? pageWidth - CELL_WIDTH : 0;
	}


	 /**
	 * @return X-coordinate to print field 'Start' date of reminder note item
	 */
	private int getReminderNoteStartDateX() {
		int pos = isLeftToRight ? pageWidth - DATE_WIDTH : 0; 
		if (calendarChecksPanel.cbRNFrom.isSelected()) {
			pos = isLeftToRight ? pos - CELL_WIDTH : pos + CELL_WIDTH;
		}
		return pos;
	}


	/**
	 * Prints header of AllDayEvents and Appointment item starting from given coordinates
	 * @param graphics - graphics to draw on
	 * @param y - y-position of graphics to start printing at
	 * @param rowHeight - rowHeight
	 * @param header - string header for
	 * @return Next position to start subsequently from
	 */
	protected int printAppointmentsHeader(Graphics graphics, int y, int rowHeight, String header) {
		int xPos = 0;
		int yPos = y;
		paintHeaderRow(graphics, header, "", yPos);
		yPos += rowHeight; 
		// The light grey band sits H_GAP pixels below the title row and is outlined in black. The
		// column titles are drawn on the same yPos and cut to their cell widths.
		graphics.setColor(new Color(240, 240, 240));
		graphics.fillRect(xPos, yPos-rowHeight+H_GAP, pageWidth, rowHeight);
		graphics.setColor(Color.black);								
		graphics.drawRect(xPos, yPos-rowHeight+H_GAP, pageWidth, rowHeight);
		graphics.setFont(FNT_PLAIN);
		
		drawAlignedString(graphics, StringResources.SUBJECT, getSubjectX(AppointmentItem.class), yPos, getSubjectWidth(AppointmentItem.class));
		if (calendarChecksPanel.cbAFrom.isSelected()) {
			drawAlignedString(graphics, 
							  UIUtils.cutStringToWidth(StringResources.FROM, graphics, CELL_WIDTH),
							  getFromX(), 
							  yPos, 
							  CELL_WIDTH);
		}
		if (calendarChecksPanel.cbAEndTime.isSelected()) {
			drawAlignedString(graphics, 
							  UIUtils.cutStringToWidth(StringResources.END_TIME, graphics, DATE_WIDTH),
							  getAppointmentEndTimeX(), 
							  yPos, 
							  DATE_WIDTH);
		}
		if (calendarChecksPanel.cbAStartTime.isSelected()) {
			drawAlignedString(graphics, 
							  UIUtils.cutStringToWidth(StringResources.START_TIME, graphics, DATE_WIDTH),
							  getAppointmentStartTimeX(), 
							  yPos, 
							  DATE_WIDTH);
		}
		if (calendarChecksPanel.cbAPlace.isSelected()) {
			drawAlignedString(graphics, 
							  UIUtils.cutStringToWidth(StringResources.PRINT_PLACE, graphics, PLACE_WIDTH),
							  getAppointmentPlaceX(), 
							  yPos, 
							  PLACE_WIDTH);
		}
		
		// Returns the y position just below the column header band, where the first item row goes.
		yPos += rowHeight;
		return yPos;
	}



	/**
	 * Prints all tasks in the day defined by 'gcDay' and returns true if 'gcDay' is within 
	 * the period of tasks printing and there are enough place on the page to print something 
	 * If printing is finished fields values are reinitialized by 'beforePrintNewDay' method 
	 * @param graphics - graphics to use
	 * @return true if 'gcDay' is within the period of tasks printing and there are enough place on the page
	 * to print something, false - otherwise
	 */
	protected boolean printTasks(Graphics graphics) {
		TaskItem task;
		graphics.setFont(FNT_HEADER);
		int rowHeight = graphics.getFontMetrics().getHeight();
		int startY = printingY;
		int limitY = pageHeight - commonHeaderH;

		if (isPrintingTasksFinished) {
			return false;
		}
		if (startY + rowHeight * 3 > limitY) {
    		printingY = 0;
    		return true;
		}
		int yPos = startY;
		
		yPos = printTaskHeader(graphics, yPos, rowHeight);
		yPos++; //For better place for strings of first row
		IDObjectsCollection tasks = GWCalendarUtils.getTasks(getItemList(), gcDay.getTime());
		// Same paging rule as appointments: resume from firstTaskOnPage and record lastTaskOnPage
		// before drawing each row.
		for (int i=this.firstTaskOnPage; i < tasks.size(); i++) {
			if (yPos + rowHeight > limitY) {
				printingY = 0;
				break;
			}
			//updating last tasks printed
			lastTaskOnPage = i;
			
			task = (TaskItem) tasks.getIDObjectAt(i);
			if (calendarChecksPanel.cbTFrom.isSelected()) {
				drawAlignedString(graphics, 
								  task.getSender().getDisplayText() == null?" ":task.getSender().getDisplayText(), 
								  getFromX(), 
								  yPos, 
								  CELL_WIDTH);
			}
			if (calendarChecksPanel.cbTDueDate.isSelected()) {
				GregorianCalendar gcDueDate = new GregorianCalendar();
				gcDueDate.setTime(task.getEndDate());
				drawAlignedString(graphics, 
								  GWCalendarUtils.getDateFormat().format(gcDueDate.getTime()), 
								  getTaskDueDateX(), 
								  yPos, 
								  DATE_WIDTH);
			}
			if (calendarChecksPanel.cbTStartDate.isSelected()) {
				// getDateTaskAssigned is used as epoch milliseconds for the Start column.
				Date dateAssigned = new Date(task.getDateTaskAssigned());
				GregorianCalendar gcDateAssigned  = new GregorianCalendar();
				gcDateAssigned.setTime(dateAssigned);
				drawAlignedString(graphics, 
								  GWCalendarUtils.getDateFormat().format(gcDateAssigned.getTime()), 
								  getTaskStartDateX(), 
								  yPos, 
								  DATE_WIDTH);
			}
			if (calendarChecksPanel.cbTPriority.isSelected()) {
				drawAlignedString(graphics, 
								  task.getPriorityName(), 
								  getTaskPriorityX(), 
								  yPos, 
								  CELL_WIDTH);
			}
			
			if (task.getSubject() != null) {
				yPos += printMultilineString(graphics, 
										  	task.getSubject(),
										  	getSubjectWidth(TaskItem.class),
										  	yPos, 
										  	getSubjectX(TaskItem.class)	);
			}
			else {
				// A task with no subject still advances by one row height.
				yPos += rowHeight;
			}
			// One pixel of space between task rows.
			yPos++;
		}
		// An empty task list leaves lastTaskOnPage at -1, which equals size()-1, so the section
		// counts as finished.
		if (lastTaskOnPage >= tasks.size()-1) {
			isPrintingTasksFinished = true;
		}
		printingY =  yPos + 10;
		return true;
	}


	/**
	 * Prints header for task item starting from given coordinates
	 * @param graphics - graphics to draw on
	 * @param y - y-position of graphics to start printing at
	 * @param rowHeight - rowHeight
	 * @return Next position to start subsequently from
	 */
	private int printTaskHeader(Graphics graphics, int y, int rowHeight) {
		int xPos = 0;
		int yPos = y;
		paintHeaderRow(graphics, StringResources.TASKS_C, "", yPos);
		yPos += rowHeight;
		graphics.setFont(FNT_PLAIN);
		graphics.setColor(new Color(240, 240, 240));
		graphics.fillRect(xPos, yPos-rowHeight+H_GAP, pageWidth, rowHeight);
		graphics.setColor(Color.black);								
		graphics.drawRect(xPos, yPos-rowHeight+H_GAP, pageWidth, rowHeight);
		
		drawAlignedString(graphics,
						  StringResources.SUBJECT, 
						  getSubjectX(TaskItem.class), 
						  yPos,
						  getSubjectWidth(TaskItem.class));
		if (calendarChecksPanel.cbTFrom.isSelected()) {
			drawAlignedString(graphics, 
							  UIUtils.cutStringToWidth(StringResources.FROM, graphics, CELL_WIDTH),
							  getFromX(), 
							  yPos,
							  CELL_WIDTH);
		}
		if (calendarChecksPanel.cbTDueDate.isSelected()) {
			drawAlignedString(graphics, 
							  UIUtils.cutStringToWidth(StringResources.DUE_DATE, graphics, DATE_WIDTH),
							  getTaskDueDateX(), 
							  yPos,
							  DATE_WIDTH);
		}
		if (calendarChecksPanel.cbTStartDate.isSelected()) {
			drawAlignedString(graphics, 
							  UIUtils.cutStringToWidth(StringResources.START_DATE, graphics, DATE_WIDTH), 
							  getTaskStartDateX(), 
							  yPos, 
							  DATE_WIDTH);
		}
		if (calendarChecksPanel.cbTPriority.isSelected()) {
			drawAlignedString(graphics, 
							  UIUtils.cutStringToWidth(StringResources.PRIORITY, graphics, CELL_WIDTH), 
							  getTaskPriorityX(), 
							  yPos, 
							  CELL_WIDTH);
		}
				                            
		yPos += rowHeight;
		return yPos;
	}


	/**
	 * Prints all reminder notes in the day defined by 'gcDay' and returns true if 'gcDay' is within 
	 * the period of notes printing and there are enough place on the page to print something 
	 * If printing is finished fields values are reinitialized by 'beforePrintNewDay' method 
	 * @param graphics - graphics to use
	 * @return true if 'gcDay' is within the period of reminder notes printing and there are enough place on the page
	 * to print something, false - otherwise
	 */
	protected boolean printReminderNotes(Graphics graphics) {
		ReminderNote note;
		graphics.setFont(FNT_HEADER);
		int rowHeight = graphics.getFontMetrics().getHeight();
		int startY = printingY;
		int limitY = pageHeight - commonHeaderH;

		if (isPrintingReminderNotesFinished) {
			return false;
		}
		if (startY + rowHeight * 3 > limitY) {
    		printingY = 0;
    		return true;
		}
		int yPos = startY;
		
		yPos = printNotesHeader(graphics, yPos, rowHeight);
		yPos++; //For better place for strings of first row
		
		IDObjectsCollection reminderNotes = GWCalendarUtils.getNotes(getItemList(), gcDay.getTime());
		// Same resume and finish rule as tasks, using the reminder note cursors.
		for (int i=this.firstReminderNoteOnPage; i < reminderNotes.size(); i++) {
			if (yPos + rowHeight > limitY) {
				printingY = 0;
				break;
			}
			//updating last notes printed
			lastReminderNoteOnPage = i;
			
			note = (ReminderNote) reminderNotes.getIDObjectAt(i);

			if (calendarChecksPanel.cbRNFrom.isSelected()) {
				drawAlignedString(graphics, 
								  note.getSender().getDisplayText() == null?" ":note.getSender().getDisplayText(), 
								  getFromX(), 
								  yPos, 
								  CELL_WIDTH);
			}
			if (calendarChecksPanel.cbRNStartDate.isSelected()) {
				GregorianCalendar gcStartDate = new GregorianCalendar();
				gcStartDate.setTime(note.getStartDate());

				drawAlignedString(graphics, 
								  GWCalendarUtils.getDateFormat().format(gcStartDate.getTime()), 
								  getReminderNoteStartDateX(), 
								  yPos, 
								  DATE_WIDTH);
			}
			if (note.getSubject() != null) {
				yPos += printMultilineString(graphics, 
											 note.getSubject(), 
											 getSubjectWidth(ReminderNote.class), 
											 yPos, 
											 getSubjectX(ReminderNote.class));
			}
			else {
				yPos += rowHeight;
			}
			yPos++;
		}
		// An empty list leaves lastReminderNoteOnPage at -1, so the section finishes at once.
		if (lastReminderNoteOnPage >= reminderNotes.size()-1) {
			isPrintingReminderNotesFinished = true;
		}
		printingY =  yPos + 10;
		return true;
	}


	/**
	 * Prints header of a reminder notes section starting from given coordinates
	 * @param graphics - graphics to draw on
	 * @param y - y-position of graphics to start printing at
	 * @param rowHeight - rowHeight
	 * @return Next position to start subsequently from
	 */
	private int printNotesHeader(final Graphics graphics, final int y, final int rowHeight) {
		int xPos = 0;
		int yPos = y;
		paintHeaderRow(graphics, StringResources.REMINDER_NOTES_C, "", yPos);
		yPos += rowHeight;
		graphics.setFont(FNT_PLAIN);
		graphics.setColor(new Color(240, 240, 240));
		graphics.fillRect(xPos, yPos-rowHeight+H_GAP, pageWidth, rowHeight);
		graphics.setColor(Color.black);								
		graphics.drawRect(xPos, yPos-rowHeight+H_GAP, pageWidth, rowHeight);

		drawAlignedString(graphics, 
						  StringResources.SUBJECT, 
						  getSubjectX(ReminderNote.class), 
						  yPos, 
						  getSubjectWidth(ReminderNote.class));
		if (calendarChecksPanel.cbRNFrom.isSelected()) {
			drawAlignedString(graphics, 
							  UIUtils.cutStringToWidth(StringResources.FROM, graphics, CELL_WIDTH),
							  getFromX(), 
							  yPos,
							  CELL_WIDTH);
		}
		if (calendarChecksPanel.cbRNStartDate.isSelected()) {
			drawAlignedString(graphics, 
							  UIUtils.cutStringToWidth(StringResources.START_DATE, graphics, DATE_WIDTH),
							  getReminderNoteStartDateX(), 
							  yPos,
							  DATE_WIDTH);
		}
		yPos += rowHeight;
		return yPos;
	}

	
	/**
	 * Prints string broken into lines that fit given width
	 * @return height taken by printed lines, at least one line height
	 */
	protected int printMultilineString(Graphics graphics, final String str, final int width, final int y, final int x) {

		int startY = y;
		int yPos = startY;
		int xPos = x;
		// Line breaks are computed with the metrics of getFont(), and each line advances by the
		// height of the Graphics' current font.
		List list = UIUtils.breakStringIntoSubstrings(str, graphics.getFontMetrics(getFont()), width);
		for (int i=0; i<list.size(); i++) {
			drawAlignedString(graphics, (String)list.get(i), xPos, yPos, width);
			yPos += graphics.getFontMetrics().getHeight();
		}
		
		int newHeight = yPos - startY;
		// When nothing was drawn, the height is still one line, so callers always move down.
		if (newHeight == 0) {
			newHeight = graphics.getFontMetrics().getHeight();
		}
		return newHeight;
	}

	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return StringResources.PRINT_APPOINTMENTSK_TASKS_AND_REMIN;
	}


	/**
	 * @return Returns the icon 
	 */
	public ImageIcon getIcon() {
		return ImageResources.PRINT_FRM_DAILY_LIST;
	}

	
	/**
	 * @return Start period day for appointments printing
	 */
	protected int getStartAppointments(){
		// Index of the first appointment to print for each day. Here it is always 0, and
		// subclasses can override it.
		return 0;
	}


	/**
	 * Sets current day when the model is a CalendarChecksPanel
	 * @param model - model object of the form
	 */
	public void setMVCModel(Object model) {
		super.setMVCModel(model);
		
		// The day is only reset when the model is a CalendarChecksPanel. Any other model leaves
		// gcDay unchanged.
		if (model instanceof CalendarChecksPanel) {
			gcDay =  (GregorianCalendar) calendarChecksPanel.gcCurrDay.clone();
		}
	}
}
