/*
 * Closes its busy search frame when the application-wide exit command is raised. BusySearchFrame
 * creates this controller and sets itself as the view. initListeners then registers a single
 * listener on the global level, and that listener disposes the frame, which also cancels its
 * running search.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;

import org.apache.log4j.Logger;

/**
 * Controller to handle application wide commands for the GW busy search.
 * 
 */
public class BusySearchFrameController extends MVCController
{
    private static Logger logger = Logger.getLogger(BusySearchFrameController.class);    
  
  public BusySearchFrameController(Level level)
  {
    super(level);
  }
  /**
   * @see com.syreren.mvc.MVCController#initListeners()
   */
  protected void initListeners()
  {
    // The listener is registered on the global level rather than on this controller's level, so it
    // hears the application-wide exit command.
    Level globalLevel = LevelManager.getInstance().getGlobalLevel();
    AppEventListenerDescriptor ledEXIT_APPLICATION = new AppEventListenerDescriptor(
        globalLevel, Commands.EXIT_APPLICATION, new EXIT_APPLICATION_listener());
    addListenerDescriptor(ledEXIT_APPLICATION);
  }

  /**
   * get the MVC view
   *
   * @return the busy search frame
   */
  private BusySearchFrame getFrame()
  {
    // The cast holds because BusySearchFrame sets itself as this controller's view right after
    // creating it.
    return(BusySearchFrame)getMVCView();
  }

  // =================================================================================
  // Listener inner classes
  // =================================================================================

  private class EXIT_APPLICATION_listener extends AppEventListener
  {
    public EXIT_APPLICATION_listener() { }
    public void handle(AppEvent event)
    {
      BusySearchFrame busySearchFrame = getFrame();
      busySearchFrame.dispose();
    }
  }
}
