/*
 * Calendar window that builds a menu bar, a toolbar and a GWCalendar view, then binds that view to
 * a folder. The constructor sets the start day (today when date is null) and builds the UI, and
 * only then creates the folder listener, because the listener takes gwCalendar. setFolder
 * registers that listener on the folder's item list, and beforeDispose removes it. beforeShow and
 * beforeDispose turn the calendar's activity on and off.
 */
package com.novell.gw.jclient.application.frames.calendar;

import com.syreren.ApplicationFrame;
import com.novell.gw.jclient.application.CalendarFolderChangeListener;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.ActionSwitchMainToolBar;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendar;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.menus.FrameCalendarMenuBar;
import com.novell.gw.jclient.application.controls.toolbars.FrameCalendarToolBar;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBarPanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class FrameCalendar extends ApplicationFrame {

   private static Logger logger = Logger.getLogger(FrameCalendar.class);
   
   private GWCalendar gwCalendar;
   /**
    * Starts as today; the constructor then overwrites its time, either from date or from a fresh
    * today.
    */
   private GregorianCalendar gcCurrDay = GWCalendarUtils.getToday();
   private CalendarFolderChangeListener calendarFolderChangedListener;
   private AbstractFolder folder;

  public FrameCalendar(Date date, AbstractFolder folder, String levelId) {
    this(date, folder, false, levelId);
  } //FrameCalendar
  
  public FrameCalendar(Date date, AbstractFolder folder, boolean inlineReadPane, String levelId) {
    super(StringResources.CALENDAR, "CALENDAR_FRAME", levelId);
    
    // The action list must be set before buildUI, which reads it for the menu bar and toolbar, and
    // before the "Main Toolbar" lookup below.
    setAppActionList(new FrameCalendarActionList(this, GWClient.getApplication()));
 
		toolBarName = "FRAME_CALENDAR_TOOLBAR_VISIBLE";
    
    if (date != null) {
      gcCurrDay.setTime(date);
    } else {
      gcCurrDay.setTime(GWCalendarUtils.getToday().getTime());
    }
    
    buildUI(inlineReadPane);

		//create listener after buildUI so gwCalendar exists
      
	  calendarFolderChangedListener = new CalendarFolderChangeListener(
																								 levelId, gwCalendar);
    // setFolder needs calendarFolderChangedListener and gwCalendar to exist already; a null folder
    // throws NullPointerException when its item list is read.
    setFolder(folder);
    gwCalendar.requestFocus();
    ((ActionSwitchMainToolBar)appActionList.getAction("Main Toolbar")).setToolBarName(toolBarName);
		showToolbar();	
  } //FrameCalendar
  
  protected void buildUI(boolean inlineReadPane) {                 
     ((JPanel)getContentPane()).setPreferredSize(new Dimension(800, 600));
      
      setGWMenuBar(new FrameCalendarMenuBar(getAppActionList()));
      
		GWToolBarPanel toolBarPanel = new GWToolBarPanel();
		toolBarPanel.add(new FrameCalendarToolBar(getAppActionList()), BorderLayout.CENTER);            
      setToolBarPanel(toolBarPanel, BorderLayout.NORTH);
            
    // Built from gcCurrDay, so the start day must be set before buildUI runs.
    gwCalendar = new GWCalendar(gcCurrDay, inlineReadPane, getController());    
    centeredContentPanel.add(gwCalendar, BorderLayout.CENTER);

		setIconImage(ImageResources.ICON_ACT_VIEW_CALENDAR.getImage());
   } //buildUI

  public GWCalendar getGWCalendar()
  {
    return gwCalendar;
  }
  
   public AbstractFolder getFolder() {
      // Reads the folder back from gwCalendar, not from the folder field.
      return gwCalendar.getFolder();
   } //folder
   
   public void setFolder(AbstractFolder folder) {
      this.folder = folder;
      // The listener is added to this folder's item list; beforeDispose removes it from whichever
      // folder the field holds at that time.
      this.folder.getItemList().addItemListListener(calendarFolderChangedListener);
      gwCalendar.setFolder(this.folder);
   }
   
   protected void beforeShow() {
	   super.beforeShow();
	   gwCalendar.activate(true);
   }
   
   public void beforeDispose() {
      super.beforeDispose();

         //remove listener to folder model
      folder.getItemList().removeItemListListener(calendarFolderChangedListener);
      gwCalendar.activate( false );      
   } //beforeDispose
   
   public void release() {
       super.release();
       // After release, getGWCalendar returns null and getFolder throws NullPointerException.
       gwCalendar = null;
       gcCurrDay = null;
   }
}
