/*
 * Connects the page selector view to its parent controller and registers one frame-level listener,
 * which hands event data on to the view.
 */
package com.novell.gw.jclient.application.frames.options.pageselector;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

/**
 * Controller of the page selector. It passes data from event OPTIONS_PAGE_SELECTED to the view.
 */
class OptionsPageSelectorController extends MVCController
{
  public OptionsPageSelectorController(MVCView view, MVCController parentController)
  {
    super(view,parentController);
  }//OptionsPageSelectorController

  /**
   * The listener is registered at the frame level found from this controller's level.
   */
  protected void initListeners()
  {
    Level level = LevelManager.getInstance().getFrameLevel(getLevel());

    OPTIONS_PAGE_SELECTED_listener l = new OPTIONS_PAGE_SELECTED_listener();
    addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.OPTIONS_PAGE_SELECTED, l));
  }

  private class OPTIONS_PAGE_SELECTED_listener extends AppEventListener
  {
    public void handle(AppEvent event)
    {
      // The event data goes to the view unchanged, with no cast or check.
      getMVCView().setMVCModel(event.getData());
    }//handle
  }
}//OptionsPageSelectorController
