package com.novell.gw.jclient.application.controls.gwcalendar;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.actions.ActionNewCalendarItem;
import com.novell.gw.jclient.application.actions.send.DefaultSendCallbackImpl;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.calendarpanel.CalendarToolBar;
import com.novell.gw.jclient.application.controls.gwcalendar.daily.dailyview.DailyView;
import com.novell.gw.jclient.application.controls.gwcalendar.monthly.monthlyview.MonthlyView;
import com.novell.gw.jclient.application.controls.gwcalendar.weekly.weeklyview.WeeklyView;
import com.novell.gw.jclient.application.controls.gwcalendar.yearly.YearlyView;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.calendar.FrameCalendar;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.TaskItem;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Panel that stacks the daily, weekly, monthly and yearly views in one CardLayout and drives them
 * with a 3-second clock. In daily-only mode only the daily view is built, and the other view
 * fields stay null.
 */
public class GWCalendar extends OrientablePanel implements MVCView {
   private static Logger logger=Logger.getLogger(GWCalendar.class);
   private static final String daily = "daily";
private static final String weekly = "weekly";
private static final String monthly = "monthly";
private static final String yearly = "yearly";


   private MVCController controller;
   
   // main panel
   private JPanel pnlGWCalendar;
   
   // calendar views
   private DailyView pnlDaily;
   private WeeklyView pnlWeekly;
   private MonthlyView pnlMonthly;
   private YearlyView pnlYear;

   // Calendar date
   private GregorianCalendar currentDay;
   
   // Calendar toggles
   private TypesToggle typesToggle;
   private ViewsToggle viewsToggle;
   private TypesToggle typesToggleDaily;
   private TypesToggle typesToggleWeekly;
   private TypesToggle typesToggleMonthly;
   private TypesToggle typesToggleYearly;
   private boolean activated; // determines if the calendar is actually
							  // underneath QuickViewer or not

   private ArrayList stateListeners; // calendar state listeners
   
  
   /**
    * Clock tick period in milliseconds: one tick every 3 seconds.
    */
   private static final int CLOCK_PERIOD=3000;
   
   // only show daily and today panel?
   private boolean isDailyOnly;

   // Timer Related Data
   private CalendarTimer clock;
   private ClockAction clockAction;
   private ArrayList clockListeners;

   
   // Look at the hack in doLayout() and setVisible().
   private int resizingCount;
   
   private AbstractFolder folder;
 
   // === Constructors ===
   /**
    * constructor
    * 
    * @param currentDay
    * @param isDailyOnly
    * @param controller
    */
    public GWCalendar(  GregorianCalendar currentDay, boolean isDailyOnly, MVCController controller) {
	// init must run first because it creates the listener lists and the toggles that the build
	// methods use.
	init(currentDay, isDailyOnly, controller);

	buildDailyPanel();

	if (!this.isDailyOnly) {
	    buildWeeklyPanel();
	    buildMonthlyPanel();
	    buildYearlyPanel();
	    // In daily-only mode the views toggle is ignored and the daily card is always shown.
	    adjustView(viewsToggle.getType());
	}
	else {
	    adjustView(0);
	}
    }
    
   public AbstractFolder getFolder() {
       return folder;
   }

    public void setFolder(AbstractFolder folder) {
        this.folder=folder;
        //set folder for each of the views
        pnlDaily.setFolder(this.folder);
        // The other views exist only when not daily-only, so they are skipped here to avoid null
        // fields.
        if (!isDailyOnly) {
          pnlWeekly.setFolder(this.folder);
          pnlMonthly.setFolder(this.folder);
          pnlYear.setFolder(this.folder);
        }
        // happens only when quickViewer is not open
        if (activated) notifyRefresh(null);

    }

    // view types: 0 daily, 1 weekly, 2 monthly, 3 yearly
    private void adjustView(int viewType) {
	// Card names must match the ones used in the build methods. A value outside 0..3 leaves the
	// current card shown but still fires the state event.
	CardLayout card = (CardLayout) pnlGWCalendar.getLayout();

	switch (viewType) {
	case 0:
	    card.show(pnlGWCalendar, daily);
	    break;
	case 1:
	    card.show(pnlGWCalendar, weekly);
	    break;
	case 2:
	    card.show(pnlGWCalendar, monthly);
	    break;
	case 3:
	    card.show(pnlGWCalendar, yearly);
	    break;
	}

	fireStateChanged(new CalendarStateEvent(activated, viewType));
	
	// In daily-only mode only type 0 has a built view to focus.
	requestFocus(viewType);
    }

    public void activate(boolean activate) {
	// Repeated calls with the same value do nothing, so the clock is started or stopped only once
	// per change.
	if (activate != activated) {
	    activated = activate;
	    if (activated)
		clock.start();
	    else
		clock.stop();

	    int viewType = 0;
	    if (!isDailyOnly)
		viewType = viewsToggle.getType();

	    fireStateChanged(new CalendarStateEvent(activated, viewType));
	}
    }

    public void setController(MVCController controller) {
	// Any controller that is not a GWCalendarController is silently ignored.
	if (controller instanceof GWCalendarController)
	    this.controller = controller;
    }

    public MVCController getController() {
    	return controller;
    }
    
    public void setMVCModel(Object aModel) {
    }

    public Object getMVCModel() {
    	return null;
    }

    public static void createNewCalendarItem(String type, Date currentDay, MVCController controller, boolean posted) {
    
    	ActionNewCalendarItem action = null;
    	// The posted flag selects the "Posted ..." action instead of the "New ..." one. Only the
    	// four type names are mapped.
    	if (posted) {
	    	if (type == "Appointment")
	    		action = (ActionNewCalendarItem)controller.getActionList().getAction("Posted Appointment");
	    	else if (type == "AllDayEvent")
	    		action = (ActionNewCalendarItem)controller.getActionList().getAction("Posted All Day Event");
	    	else if (type == "Task") 
	    		action = (ActionNewCalendarItem)controller.getActionList().getAction("Posted Task");
	    	else if (type == "Note")
	    		action = (ActionNewCalendarItem)controller.getActionList().getAction("Posted Reminder Note");
    	}
    	else {                    
    		if (type == "Appointment")
    			action = (ActionNewCalendarItem)controller.getActionList().getAction("New Appointment");
    		else if (type == "AllDayEvent")
    			action = (ActionNewCalendarItem)controller.getActionList().getAction("New All Day Event");
    		else if (type == "Task") 
    			action = (ActionNewCalendarItem)controller.getActionList().getAction("New Task");
    		else if (type == "Note")
    			action = (ActionNewCalendarItem)controller.getActionList().getAction("New Reminder Note"); 
    	}
   
    	action.setSelectedDate(currentDay);
    	action.actionPerformed(null);
    }
	    	
    public void postNewCalendarItem(String type, GregorianCalendar currentDay, String subject) {
	    	String userGuid=ControlsUtils.getUserGuid(this);
	    	AbstractCalendarItem itemToPost=null;
			try {
				AbstractFolder f=this.getFolder();
				// The default end is one hour after the start, for example 10:00 to 11:00. Tasks
				// and notes keep this one-hour end.
				GregorianCalendar endTime=(GregorianCalendar)currentDay.clone();
				endTime.add(Calendar.MILLISECOND, 3600000);
				if (type == "Appointment") {
					itemToPost=(AppointmentItem)GWCommandManager.getInstance(userGuid).composeNewItem(AppointmentItem.class, f);
				}
				else if (type == "AllDayEvent") {
					itemToPost=(AppointmentItem)GWCommandManager.getInstance(userGuid).composeNewItem(AppointmentItem.class, f);
					((AppointmentItem)itemToPost).setAllDayEvent(true);
					// This adjusts the caller's calendar in place. The end is cloned again
					// afterwards so it lies one calendar day after the adjusted start.
					GWCalendarUtils.clearTime(currentDay);
					endTime=(GregorianCalendar)currentDay.clone();
					endTime.add(Calendar.DAY_OF_MONTH, 1);
				}
				else if (type == "Task") 
					itemToPost=(TaskItem)GWCommandManager.getInstance(userGuid).composeNewItem(TaskItem.class, f);
				else if (type == "Note") 
					itemToPost=(ReminderNote)GWCommandManager.getInstance(userGuid).composeNewItem(ReminderNote.class, f);
				
				// For any other type name, nothing is composed or posted.
				if (itemToPost != null) {
					itemToPost.setStartDates(new Date[]{currentDay.getTime()});
					itemToPost.setEndDate(endTime.getTime());
					itemToPost.setSubject(subject);
					GWCommandManager.getInstance(userGuid).postItem(itemToPost,new DefaultSendCallbackImpl());
				}
				
			} catch (GWCommandException e) {
				// Composing and posting failures are reported in an error dialog and are not
				// rethrown.
				ErrorDialog.processGWException(e);
			}
			
	}
 
    private void init(GregorianCalendar currentDay, boolean isDailyOnly, MVCController controller) {
		this.currentDay = currentDay;
		// The given controller becomes the parent of a new GWCalendarController, which handles
		// this view's events.
		this.controller=new GWCalendarController(this,controller);
	
		// Handle all events involving state changes here.
		this.stateListeners = new ArrayList();
	
		pnlGWCalendar = new OrientablePanel(new CardLayout());
		
		clockListeners = new ArrayList();
	
		clockAction = new ClockAction(this);
		// Only created here; the clock runs only between activate(true) and activate(false).
		clock = new CalendarTimer(CLOCK_PERIOD, clockAction);
	
		// should daily calendar panel be the only option?
		this.isDailyOnly = isDailyOnly;

	// 500 by 360

		this.setPreferredSize(new Dimension(500, 360));
	
		this.setLayout(new BorderLayout());
		this.add(pnlGWCalendar, BorderLayout.CENTER);

	viewsToggle = new ViewsToggle();
	viewsToggle.addChangeListener(new ViewsChangeListener());

	if (this.isDailyOnly) {
	    typesToggleDaily = new TypesToggle(
		    "CALENDAR_DAILY",
		    ApplicationOptions.getInstance().getBoolean("CALENDAR_DAILY.SHOW_APPOINTMENTS"),
		    ApplicationOptions.getInstance().getBoolean("CALENDAR_DAILY.SHOW_TASKS"),
			ApplicationOptions.getInstance().getBoolean("CALENDAR_DAILY.SHOW_NOTES"));
	    typesToggle = typesToggleDaily;
	}
	else {
	    // show Calendar Panel
	    
	    // create all the preferred daily/weekly/monthly/yearly types
	    // toggles
	    typesToggleDaily = new ActiveTypesToggle(
		    "CALENDAR_DAILY",
		    ApplicationOptions.getInstance().getBoolean("CALENDAR_DAILY.SHOW_APPOINTMENTS"),
			ApplicationOptions.getInstance().getBoolean("CALENDAR_DAILY.SHOW_TASKS"),
			ApplicationOptions.getInstance().getBoolean("CALENDAR_DAILY.SHOW_NOTES"));

	    typesToggleWeekly = new ActiveTypesToggle(
		    "CALENDAR_WEEKLY",
		    ApplicationOptions.getInstance().getBoolean("CALENDAR_WEEKLY.SHOW_APPOINTMENTS"),
			ApplicationOptions.getInstance().getBoolean("CALENDAR_WEEKLY.SHOW_TASKS"),
			ApplicationOptions.getInstance().getBoolean("CALENDAR_WEEKLY.SHOW_NOTES"));

	    typesToggleMonthly = new ActiveTypesToggle(
		    "CALENDAR_MONTHLY",
		    ApplicationOptions.getInstance().getBoolean("CALENDAR_MONTHLY.SHOW_APPOINTMENTS"),
			ApplicationOptions.getInstance().getBoolean("CALENDAR_MONTHLY.SHOW_TASKS"),
			ApplicationOptions.getInstance().getBoolean("CALENDAR_MONTHLY.SHOW_NOTES"));

	    // The yearly view always shows all three item types, whatever the saved options say.
	    typesToggleYearly = new ActiveTypesToggle("CALENDAR_YEARLY",
		    true, true, true);

	    // The active toggle follows the view selected at startup.
	    if (viewsToggle.getType() == 0)
		typesToggle = typesToggleDaily;
	    else if (viewsToggle.getType() == 1)
		typesToggle = typesToggleWeekly;
	    else if (viewsToggle.getType() == 2)
		typesToggle = typesToggleMonthly;
	    else
		typesToggle = typesToggleYearly;
	}
	
	// If it is only the daily view then do not build the Calendar
	// Panel.
	if (!this.isDailyOnly)
	    this.add(new CalendarToolBar(currentDay, typesToggle, viewsToggle,
		    getController(), typesToggleDaily, typesToggleWeekly, typesToggleMonthly, typesToggleYearly), BorderLayout.NORTH);
    }
    /**
     * Need to override doLayout for QuickViewer Panel - the daily Calendar view
     */

   public void doLayout()
	{
		Window w = SwingUtilities.getWindowAncestor(this);
		boolean isQuickViewerOpen = 
				ApplicationOptions.getInstance().getBoolean("QUICKVIEWER_VISIBLE",false); 
		
		
		if (this.isVisible())
		{
			// While the QuickViewer is open outside the calendar frame, the first two layout
			// passes after showing are skipped.
			if ((w instanceof FrameCalendar) || 	// will be in the Calendar Screen
			(this.resizingCount >= 2) ||		// Second time or more
			(!isQuickViewerOpen)				// Quik Viewer is closed
			)		
			{
				super.doLayout();
			}
			// Counted only while visible, so hidden layout calls do not use up the skipped passes.
			this.resizingCount++;
		}
	}
	
	/**
	 * Have to override setVisible, if not, doLayout call is never issued,
	 * and the daily view is set to the inital size, not the size specified 
	 * in the Controller
	 */
	public void setVisible(boolean x)
	{
		boolean isQuickViewerOpen = 
			ApplicationOptions.getInstance().getBoolean("QUICKVIEWER_VISIBLE",false); 
		if (isQuickViewerOpen && x)
		{
		// Re-arms the skipped layout passes each time the panel is shown with the QuickViewer
		// open.
		resizingCount = 0;
		}
	
		super.setVisible(x);
	}

    // === Views ===

    // === Daily View panels build ===
    private void buildDailyPanel() {
	pnlDaily = new DailyView(currentDay, typesToggleDaily, getController());
	
	// The order of registration sets the order in which the views receive state and refresh
	// events.
	stateListeners.add(pnlDaily);
	
	// point to register Daily panel to the clock timer
	clockListeners.add(pnlDaily);

	pnlGWCalendar.add(daily, pnlDaily);
    }

    // === Weekly View panels build ===
    private void buildWeeklyPanel() {

	pnlWeekly = new WeeklyView(currentDay, typesToggleWeekly, getController());

	stateListeners.add(pnlWeekly);
	
	// point to register Weekly panel to the clock timer
	clockListeners.add(pnlWeekly);

	pnlGWCalendar.add(weekly, pnlWeekly);
    }

    // === Monthly View panels build ===
    private void buildMonthlyPanel() {
	pnlMonthly = new MonthlyView(currentDay, typesToggleMonthly, getController());
	
	stateListeners.add(pnlMonthly);

	// point to register Monthly panel to the clock timer
	clockListeners.add(pnlMonthly);
	
	pnlGWCalendar.add(monthly, pnlMonthly);
    }

    // === Yearly View panels build ===
    private void buildYearlyPanel() {
	pnlYear = new YearlyView(currentDay, typesToggleYearly, getController());
	
	// The yearly view gets state and refresh events but is not registered for clock ticks.
	stateListeners.add(pnlYear);

	pnlGWCalendar.add(yearly, pnlYear);
    }

    // === Global Calendar Refresh definition ===

    private void fireNotifyRefresh(CalendarRefreshEvent event) {
	// The size is read once, so listeners added during dispatch are not called in this pass.
	int size = stateListeners.size();

	for (int i = 0; i < size; i++) {
	    CalendarStateListener l = (CalendarStateListener) stateListeners
		    .get(i);
	    l.refresh(event);
	}
    }

    public void notifyRefresh(TimeInterval interval) {
	CalendarRefreshEvent evt = new CalendarRefreshEvent();
	// A null interval (as passed from setFolder) is forwarded unchanged to every view.
	evt.setRefreshInterval(interval);
	fireNotifyRefresh(evt);
    }

    private void fireStateChanged(CalendarStateEvent event) {
	int size = stateListeners.size();

	for (int i = 0; i < size; i++) {
	    CalendarStateListener l = (CalendarStateListener) stateListeners
		    .get(i);
	    l.change(event);
	}
    }

    // === Calendar Listeners ===

    private class ViewsChangeListener implements ViewsToggleChangeListener {
	public void changed(ViewsToggleEvent evt) {
	    adjustView(evt.getNewValue());
	}
    }
    
    private void fireClockTik() {
		int size = clockListeners.size();
	
		for (int i = 0; i < size; i++) {
		    ClockListener l = (ClockListener) clockListeners.get(i);
		    l.clockTik();
		}
    }

    public void requestFocus() {
	int viewType = 0;
	if (!isDailyOnly)
	    viewType = viewsToggle.getType();

	requestFocus(viewType);
    }

    private void requestFocus(int viewType) {
	switch (viewType) {
	case 0:
	    pnlDaily.requestFocus();
	    break;
	case 1:
	    pnlWeekly.requestFocus();
	    break;
	case 2:
	    pnlMonthly.requestFocus();
	    break;
	case 3:
	    pnlYear.requestFocus();
	    break;
	}
    }

    
	/**
	 * Repeats an action on the Swing event thread every delay milliseconds, using its own
	 * background thread.
	 */
	public static class CalendarTimer {
	    /**
	     * Overwritten by the constructor.
	     */
	    int delay = 500;// in millis

	    ActionListener actionListener = null;// action listener

	    /**
	     * The timer thread.
	     */
	    private Thread thread;
	    /**
	     * Have I been started?
	     */
	    private boolean started = false;

	    /**
	     * Construtor that creates the Timer
	     * 
	     * @param delay
	     *            The delay in millis
	     * @param actionListener
	     *            The action listener
	     */
	    public CalendarTimer(int delay, ActionListener actionListener) {
		super();
			logger.debug("### Creating new CalendarTimer...");
		this.delay = delay;
		this.actionListener = actionListener;
	    }

	    /**
	     * Starts the Timer.
	     */
	    public void start() {
		// The started flag makes start and stop idempotent, so only one thread runs at a time.
		if (!started) {
		    startThread();
		    started = true;
		}
	    }

	    /**
	     * Stops the Timer.
	     */
	    public void stop() {
		if (started) {
		    stopThread();
		    started = false;
		}
	    }

	    /**
	     * Starts the timer thread.
	     */
	    private void startThread() {
		thread = new Thread() {
		    public void run() {
				final CalendarTimer timer = CalendarTimer.this;
				// This thread runs forever till it's interrupted...
				while (!this.isInterrupted()) {
				    if (timer.actionListener != null) {
				        // The listener runs on the event thread, so views can be updated from it
				        // directly.
				        SwingUtilities.invokeLater(new Runnable() {
				            public void run() {
								timer.actionListener.actionPerformed(null);
				            }
				        });						
				    }

					try {
					    this.sleep(timer.delay);
					} catch (InterruptedException ie) {
							// Catching the exception clears the interrupt flag, so it is set again
							// to end the loop.
							if(!this.isInterrupted()) {
								this.interrupt();
							}
					}
   				}
      	 }
			};

			// actually start the thread 
			thread.start();
	    }

	    /**
	     * Stop the thread.
	     */
	    private void stopThread() {
		// The loop ends after its current sleep. A tick that is already queued may still run.
		thread.interrupt();
		thread = null;
	    }

	}
	
	/**
	 * Runs on every clock tick. Once a day it moves the calendar to the new date, and it forwards
	 * each tick to the registered views.
	 */
	private static class ClockAction extends AbstractAction {
	    boolean isDateChanged;
	    private final GWCalendar calendar;

	    private ClockAction(GWCalendar calendar) {
		this.calendar = calendar;
		isDateChanged = false;
	    }
	    
	    public void actionPerformed(ActionEvent e) {
		GregorianCalendar today = GWCalendarUtils.getToday();

		// if user has the calendar open when midnight arrives then change
		// The dates for all panels for the next day
		if (today.get(GregorianCalendar.HOUR_OF_DAY) == 0 && !isDateChanged) {
		    isDateChanged = true;

		    // Only the Controller should be setting the Calendar's Model,
		    // so the date change is sent to it as a Command.
		    Command cmd=new Command(Commands.SELECTED_DATE_CHANGED,today.getTime());
		    // Command SELECTED_DATE_CHANGED carries the new date to the controller.
		    calendar.getController().processCommand(cmd);
		    
		}
		// The once-a-day flag is re-armed only when a tick falls in hour 23. If no tick runs
		// during that hour, the next midnight is not handled.
		if (today.get(GregorianCalendar.HOUR_OF_DAY) == 23) {
		    isDateChanged = false;
		}
		
		// Sent on every tick, whether or not the date changed.
		calendar.fireClockTik();
	    }

	}

}
