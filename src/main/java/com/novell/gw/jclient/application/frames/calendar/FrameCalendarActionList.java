package com.novell.gw.jclient.application.frames.calendar;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.actions.ActionNewCalendarItem;
import com.novell.gw.jclient.application.actions.ActionSwitchMainToolBar;

import org.apache.log4j.Logger;

public class FrameCalendarActionList extends ApplicationFrameActionList {

   private static Logger logger = Logger.getLogger(FrameCalendarActionList.class);

   /**
   * Creates a new FrameCalendarActionList based on information from the given
   * <CODE>MVCView</CODE> and <CODE>MVCController</CODE>.
   *
   * @param mv the <CODE>MVCView</CODE>
   * @param mc the <CODE>MVCController</CODE>
   */
   public FrameCalendarActionList(MVCView mv, MVCController mc) {
      super(mv, mc);
      // createActions casts inherited actions, including the "Posted" variants, by name. They must
      // already exist after super(mv, mc) and be ActionNewCalendarItem, or the cast throws
      // ClassCastException.
      createActions();
   }
   
   /**
   * Marks the inherited calendar item actions as calendar view actions and
   * adds the main toolbar switch action.
   */
   private void createActions() {
      ((ActionNewCalendarItem)getAction("New Appointment")).setCalendarView(true);
      ((ActionNewCalendarItem)getAction("Posted Appointment")).setCalendarView(true);
      
      ((ActionNewCalendarItem)getAction("New Task")).setCalendarView(true);
      ((ActionNewCalendarItem)getAction("Posted Task")).setCalendarView(true);
      
      ((ActionNewCalendarItem)getAction("New Reminder Note")).setCalendarView(true);
      ((ActionNewCalendarItem)getAction("Posted Reminder Note")).setCalendarView(true);
      
      // FrameCalendar fetches "Main Toolbar" and casts it to ActionSwitchMainToolBar. This is the
      // only action of that type added here.
      addAction(new ActionSwitchMainToolBar(this));
   } //createActions
   
   protected void initListeners() {
      // Calling super keeps the inherited listeners registered before the toolbar listener is
      // added.
      super.initListeners();
      
      // Event ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED is heard at the frame level above this list's
      // level.
      final Level LEVEL_FRAME = LevelManager.getInstance().getFrameLevel(getLevel());
      ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED_Listener ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED_LISTENER = new ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED_Listener();
      addListenerDescriptor(new AppEventListenerDescriptor(LEVEL_FRAME, Commands.ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED, ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED_LISTENER));
   } //initListeners
   
   /**
   * Shows the frame's toolbar when the main toolbar switch action was performed.
   */
   private class ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED_Listener extends AppEventListener {

      /**
       * The view is cast to FrameCalendar, which holds because FrameCalendar passes itself as the
       * view when it creates this list.
       */
      public void handle(AppEvent event) {
		  ((FrameCalendar)FrameCalendarActionList.this.getMVCView()).showToolbar();
      } //handle
   } // end innerclass ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED_Listener
}
