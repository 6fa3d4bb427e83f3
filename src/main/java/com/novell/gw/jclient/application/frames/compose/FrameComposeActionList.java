/*
 * Supplies the actions and event listeners for a compose frame. The constructor hands the view and
 * controller to the base list and then registers thirteen actions, so FrameCompose can fetch one
 * of them and cast it right after creating this list. initListeners adds two listeners at the
 * frame's level, and both cast the view to FrameCompose: one rewrites the title from the event
 * data, the other calls showToolbar. windowClosing sends a window close through the cancel-frame
 * action instead of closing directly.
 */
package com.novell.gw.jclient.application.frames.compose;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.actions.ActionAttachFile;
import com.novell.gw.jclient.application.actions.ActionCancelFrame;
import com.novell.gw.jclient.application.actions.ActionNextItem;
import com.novell.gw.jclient.application.actions.ActionPrevItem;
import com.novell.gw.jclient.application.actions.ActionSetAllDayEvent;
import com.novell.gw.jclient.application.actions.ActionSwitchMainToolBar;
import com.novell.gw.jclient.application.actions.ActionViewAdressSelector;
import com.novell.gw.jclient.application.actions.edit.text.ActionSpellCheck;
import com.novell.gw.jclient.application.actions.item.ActionDeleteOpenItem;
import com.novell.gw.jclient.application.actions.item.ActionPrintComposed;
import com.novell.gw.jclient.application.actions.item.ActionSaveDraft;
import com.novell.gw.jclient.application.actions.item.ActionSaveGWItem;
import com.novell.gw.jclient.application.actions.send.ActionPost;
import com.novell.gw.jclient.application.actions.send.ActionSend;

import java.awt.event.WindowEvent;

import org.apache.log4j.Logger;

public class FrameComposeActionList extends ApplicationFrameActionList {
  private static Logger logger = Logger.getLogger(FrameComposeActionList.class);

  /**
   * The view passed in must be a FrameCompose, because both listener classes cast getMVCView() to
   * it.
   */
  public FrameComposeActionList(MVCView view, MVCController ctrl) {
    super(view, ctrl);
    createActions();
  }

  /**
   * Both send and post are registered because FrameCompose.buildUI binds Alt+S to one or the other
   * by frame type, and the FrameCompose constructor needs the switch-toolbar action to exist as
   * soon as this list is built.
   */
  private void createActions() {
    addAction(new ActionSaveDraft(this));
    addAction(new ActionSend(this));
    addAction(new ActionAttachFile(this));
    addAction(new ActionPost(this));
    addAction(new ActionPrevItem(this));
    addAction(new ActionNextItem(this));
    addAction(new ActionViewAdressSelector(this));
    addAction(new ActionSpellCheck(this));
    addAction(new ActionPrintComposed(this));
    addAction(new ActionSetAllDayEvent(this));
    addAction(new ActionSaveGWItem(this));
    addAction(new ActionSwitchMainToolBar(this));
    addAction(new ActionDeleteOpenItem(this));
  }

  protected void initListeners() {
    super.initListeners();

    // The level comes from this list's own getLevel(), so both descriptors below are scoped to it.
    Level level = LevelManager.getInstance().getFrameLevel(getLevel());

    AppEventListener l;

    // ADD_RECIPIENT_TO
    l = new ADD_RECIPIENT_TO_listener();
    addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.ADD_RECIPIENT_TO, l));

    // ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED
    l = new ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED_Listener();
    addListenerDescriptor(new AppEventListenerDescriptor(level,
            Commands.ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED,
            l));
  }

  /**
   * {@inheritDoc}
   */
  public void windowClosing(WindowEvent evt) {
    // While the cancel action is already performing, the close event does nothing, so the cancel
    // action is never started a second time from here.
    isClosing = ((ActionCancelFrame) getAction("Cancel Frame")).isPerforming();
    if (!isClosing) {
      // The flag stays true for the whole cancel action and is lowered afterwards, so code that
      // checks isClosing during the action sees true.
      isClosing = true;
      ((ActionCancelFrame) getAction("Cancel Frame")).doPerformAction();
      isClosing = false;
    }
  }

  private class ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED_Listener extends AppEventListener {
    public void handle(AppEvent event) {
      ((FrameCompose) FrameComposeActionList.this.getMVCView()).showToolbar();
    }
  }

  private class ADD_RECIPIENT_TO_listener extends AppEventListener {
    /**
     * Appends the string form of the event data to the title prefix: with prefix P and data Bob,
     * the title becomes "P Bob". The data must be non-null.
     */
    public void handle(AppEvent event) {
      ((FrameCompose) FrameComposeActionList.this.getMVCView()).updateTitle(event.getData().toString());
    }
  }
}
