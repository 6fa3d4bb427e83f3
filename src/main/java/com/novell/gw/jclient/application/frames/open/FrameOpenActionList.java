/*
 * Action list for the single-item window. It registers eleven actions for the window's toolbars
 * and menus, plus three event listeners that route application events back to the view. The
 * listeners cast the view to AbstractOpenViewFrame or FrameOpen, so the view must be a FrameOpen,
 * as it is when FrameOpen passes itself in.
 */
package com.novell.gw.jclient.application.frames.open;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.actions.ActionHideSystemAttachments;
import com.novell.gw.jclient.application.actions.ActionNextItem;
import com.novell.gw.jclient.application.actions.ActionPrevItem;
import com.novell.gw.jclient.application.actions.ActionSwitchAttachmentWindow;
import com.novell.gw.jclient.application.actions.ActionSwitchMainToolBar;
import com.novell.gw.jclient.application.actions.item.ActionDeleteOpenItem;
import com.novell.gw.jclient.application.controls.header.actions.ActionAlignColons;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderColor;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderFontSize;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderTextColor;
import com.novell.gw.jclient.application.controls.header.actions.ActionResetHeaderToDefault;
import com.novell.gw.jclient.application.frames.AbstractOpenViewFrame;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import org.apache.log4j.Logger;

public class FrameOpenActionList extends ApplicationFrameActionList {

  private static Logger logger = Logger.getLogger(FrameOpenActionList.class);
  /**
   * FrameOpen passes its main view controller as styleController; the actions are created only
   * after the superclass constructor has run.
   */
  public FrameOpenActionList(MVCView view, MVCController styleController) {
      super(view, styleController);
    createActions();
  }
  
  /**
   * Each action receives this list; FrameOpen.init later looks one up by the name "Main Toolbar"
   * and casts it to ActionSwitchMainToolBar.
   */
  private void createActions(){
      addAction(new ActionSwitchAttachmentWindow(this));
      addAction(new ActionPrevItem(this));
      addAction(new ActionNextItem(this));
      addAction(new ActionSwitchMainToolBar(this));
 		addAction( new ActionChangeHeaderColor(this));
    addAction( new ActionChangeHeaderTextColor(this));
    addAction( new ActionChangeHeaderFontSize(this));
    addAction( new ActionResetHeaderToDefault(this));
    addAction( new ActionAlignColons(this));
    addAction( new ActionHideSystemAttachments(this));
    addAction( new ActionDeleteOpenItem(this));
  }

  /**
   * Registers handlers for event ids SHOW_HYPERLINK, ATTACHMENT_SELECTED and ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED at this list's level.
   */
  protected void initListeners() {
    /* create listeners and initialise listerners list */
    SHOW_HYPERLINK_Listener  _SHOW_HYPERLINK_Listener = new SHOW_HYPERLINK_Listener();
    // Each descriptor pairs this list's level with an event id and the handler for it.
    addListenerDescriptor(new
      AppEventListenerDescriptor(getLevel(),
				Commands.SHOW_HYPERLINK,
				_SHOW_HYPERLINK_Listener));

    GWITEM_SELECTED_listener  _GWITEM_SELECTED_listener = new GWITEM_SELECTED_listener();
    // The handler named for GWITEM_SELECTED is registered for ATTACHMENT_SELECTED, so selecting an
    // attachment that is itself an item refreshes the frame's properties tab.
    addListenerDescriptor(new
      AppEventListenerDescriptor(level,
			 Commands.ATTACHMENT_SELECTED,
				_GWITEM_SELECTED_listener));


    ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED_Listener  _ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED_Listener = new ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED_Listener();
    addListenerDescriptor(new
      AppEventListenerDescriptor(level,
				Commands.ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED,
				_ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED_Listener));
  }

  private class SHOW_HYPERLINK_Listener extends AppEventListener{
      /**
       * Shows the event data, which must be a String, in the frame's status bar.
       */
      public void handle(AppEvent event) {
         ((AbstractOpenViewFrame)FrameOpenActionList.this.getMVCView()).getStatusBar().setMessage((String)event.getData());
	  }
  }

   private class GWITEM_SELECTED_listener extends AppEventListener{
      public void handle(AppEvent event) {
          // Data that is not an AbstractItem is ignored.
          if (event.getData() instanceof AbstractItem)
              ((FrameOpen)FrameOpenActionList.this.getMVCView()).itemSelected((AbstractItem)event.getData());
	  }
  }

  private class ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED_Listener extends AppEventListener{
      /**
       * Asks the frame to show its toolbar again after the main-toolbar switch action has run.
       */
      public void handle(AppEvent event) {
         ((FrameOpen)FrameOpenActionList.this.getMVCView()).showToolbar();
	  }
  }

}
