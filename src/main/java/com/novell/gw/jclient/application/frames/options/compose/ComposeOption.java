package com.novell.gw.jclient.application.frames.options.compose;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import javax.swing.BorderFactory;

/**
 * The <code>ComposeOption</code> is the base panel for compose options.
 * References to all components of one option are represented here
 *  
 */
public abstract class ComposeOption
		extends OrientablePanel
		implements MVCView {
  // ID-s
	public static final String SHOW_NOTIFICATION = "Show notification";  // change notification parts
	public static final String LOCAL = "Local";
	public static final String REMOTE = "Remote";
	public static final String REMOTE_COUNT = "Remote count";
	public static final String MAIL_OPEN = "Mail open";                            // accessory parts
	public static final String APPOINTMENT_OPEN = "Appointment open";
	public static final String TASK_OPEN = "Task open";
	public static final String PHONE_OPEN = "Phone open";
	public static final String REMINDER_OPEN = "Reminder open";
	public static final String DISCUSSION_OPEN = "Discussion open";
	public static final String MAIL_VIEW = "Mail view";
	public static final String APPOINTMENT_VIEW = "Appointment view";
	public static final String TASK_VIEW = "Task view";
	public static final String PHONE_VIEW = "Phone view";
	public static final String REMINDER_VIEW = "Reminder view";
	public static final String DISCUSSION_VIEW = "Discussion view";
	public static final String PRINTING_TAB = "Printing tab";                      // printing part
	public static final String PRINT_PAGE_NUMBER = "Print page number";
	public static final String PRINT_USER_NAME = "Print user name";
	public static final String PRINT_MESSAGE_TYPE = "Print message type";
	public static final String PRINT_FROM = "Print from";
	public static final String PRINT_TO = "Print to";
	public static final String PRINT_SUBJECT = "Print subject";
	public static final String DAYS_NUMBER = "Days number";           // appointment printing part
	public static final String DATE_ON_EVERY_PAGE = "Date on every page";
	public static final String PRINT_APPOINTMENTS = "Print appointments";
	public static final String PRINT_TASKS = "Print tasks";      // task printing part
	public static final String PRINT_NOTES = "Print notes";   // notes printing part
	public static final String PRINT_APP_FROM = "Print app from";
	public static final String PRINT_APP_START_DATE = "Print app start date";
	public static final String PRINT_APP_END_DATE = "Print app end date";
	public static final String PRINT_TASK_FROM = "Print task from";
	public static final String PRINT_TASK_START_DATE = "Print task start date";
	public static final String PRINT_TASK_DUE = "Print task due";
	public static final String PRINT_NOTE_FROM = "Print note from";
	public static final String PRINT_NOTE_START_DATE = "Print note start date";
	public static final String ROWS_NUMBER = "Rows number";        //  printing part
	public static final String COLS_NUMBER = "Cols number";
	public static final String ADDRESS_BOOK_FIELDS = "address book fields";         //  printing part
	public static final String TIME_ZONE = "Time zone";
	
	
	private String optionID;

	/**
	 * this listens for changes in model
	 */
	protected ChangesListener changesListener;
	
	/**
	 * The <code>MVCController</code> of this <code>ComposeOption</code>
	 */
	protected MVCController controller;
	
	/**
	 * @param optionID
	 * @param controller
	 */
	public ComposeOption(String optionID, MVCController controller) {
		super();
		this.optionID = optionID;
		// The given controller is wrapped as the parent of a new ComposeOptionController.
		// getController() returns that wrapper until setController replaces it.
		this.controller = new ComposeOptionController(this, controller);
	}

  /**
   * changesListener is made here and not in the constructor. It takes the controller current at
   * this moment.
   */
  protected void build() {
    changesListener = new ChangesListener(getController());
    setBorder(BorderFactory.createEmptyBorder());
  }
  
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syreren.mvc.MVCView#setController(com.syreren.mvc.MVCController)
	 */
	public void setController(MVCController controler) {
		// Replaces only this field. The ChangesListener made in build() keeps the controller it
		// was given.
		this.controller = controler;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syreren.mvc.MVCView#getController()
	 */
	public MVCController getController() {
		return this.controller;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syreren.mvc.MVCView#setMVCModel(java.lang.Object)
	 */
	public void setMVCModel(Object model) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syreren.mvc.MVCView#getMVCModel()
	 */
	public Object getMVCModel() {
		// This view holds no model: setMVCModel ignores its argument and this always returns null.
		return null;
	}
	
	/**
	 * Should return the unique identifier for this option
	 * @return unique identifier for this option
	 */
	public String getOptionID() {
		return optionID;
	}
	
  /**
   * Tells whether there are changes that could be saved
   *
   */
  public boolean needSaving() {
  	// Throws NullPointerException if build() has not run yet.
  	return this.changesListener.valueHasChanged();
  }
  
	/**
	 * Saves this option by calling <code>save()</code>
	 */
	public void save( MVCController controller) {
		// The controller argument is ignored.
		save();
	}
	
	// override to do the saving
	public abstract void save();
	
	/**
	 * Override to put option values into components
	 */
	public abstract void putOptionValuesIntoFields();
	
	/**
	 * Override this method to do every thing that has to be done
	 * to collect all values in the controls.
	 *
	 */
	public abstract void collectValues();

}
