package com.syreren.utils;

import com.apple.eawt.Application;
import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.dialogs.AboutDialog;

import org.apache.log4j.Logger;

/**
 * OSX application adapter.
 * This class handles the standard application menu items About, Open File, Preferences and Quit.
 * 
 */
public class OSXAdapter
extends ApplicationAdapter {

	private static Logger logger = Logger.getLogger(OSXAdapter.class);

  private static OSXAdapter adapter;
  private static Application application;

  private GWClient mainApp;
  /**
   * Event that is fired by <code>OSX Application</code>
   */
  private static ApplicationEvent applicationEvent = null;
  private static boolean waiting = false;

  // private constructor and singleton access
  private OSXAdapter(GWClient aGWClient) {
    this.mainApp = aGWClient;
  }

  public void handleAbout(ApplicationEvent applicationEvent) {
  	logger.debug("handle About by OSX");
    if (mainApp != null) {
      // Marked handled so the system does not show its own About box.
      applicationEvent.setHandled(true);
      AboutDialog ad = new AboutDialog();
      ad.pack();
      // A null argument centers the dialog on the screen.
      ad.setLocationRelativeTo(null);
      ad.setVisible(true);
    } else
      throw new IllegalStateException("handleAbout: GWClient instance detached from listener");
  }

  public void handlePreferences(ApplicationEvent applicationEvent) {
  	logger.debug("handle Preferences by OSX");
    if (mainApp != null) {
      mainApp.actionPreferences();
      applicationEvent.setHandled(true);
    } else
      throw new IllegalStateException("handlePreferences: GWClient instance detached from listener");
  }  

  public void handleQuit(ApplicationEvent applicationEvent) {
  	logger.debug("handle Quit by OSX");
    // The quit event stays unhandled until setHandled() is called by the application
  	OSXAdapter.applicationEvent = applicationEvent;
    if (mainApp != null) {
      OSXAdapter.applicationEvent.setHandled(false);
      mainApp.actionExit();
    } else
      throw new IllegalStateException("handleQuit: GWClient instance detached from listener");
  }

  
  public void handleOpenFile(ApplicationEvent applicationEvent) {
  	logger.debug("handle Open File by OSX");
    if (mainApp != null) {
      mainApp.actionOpenFile();
      applicationEvent.setHandled(true);
    } else
      throw new IllegalStateException("handleOpenFile: GWClient instance detached from listener");
  }

	/**
	 * Register GWClient to handle OSX callbacks on <code>About</code>, <code>Preferences</code>,
	 * <code>Open File</code> and <code>Quit</code>.
	 * @param aGWClient GWClient instance
	 */
	public static void registerMacOSXApplication(GWClient aGWClient) {
		logger.debug("registerMacOSXApplication");
		if (application == null) {
			application = new Application();
		}
		// The adapter is created only once, so later calls keep the GWClient from the first call.
		if (adapter == null) {
			adapter = new OSXAdapter(aGWClient);
		}
		application.addApplicationListener(adapter);
	}

	/**
	 * Enabled <code>Preferences</code> menu item
	 * @param enabled should menu item be enabled or not
	 */
	public static void enablePrefs(boolean enabled) {
		if (application == null) {
			Assertions.assertIllegalState("Illeagl State of OSX adapter");
		}
		application.setEnabledPreferencesMenu(enabled);
	}

  /**
   * Answers only the most recent quit event. It does nothing when no quit has been requested yet.
   */
  public static void setHandled(boolean handled){
    waiting = false;
    if (applicationEvent != null) {
        System.out.println("setHandled:"+handled);
        applicationEvent.setHandled(handled);
    }
  }

}
