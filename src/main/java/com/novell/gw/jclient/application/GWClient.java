/*
 * Starts the desktop mail client and keeps its top-level frames coordinated. main reads its own
 * flags (-aa=, -r/--rmi, -wr=, -h, mailto:) into the CommandLineOptions object. When RMI is
 * enabled, it first tries to reach an already running instance and hands any mailto to that
 * instance instead of starting. The constructor migrates old option folders, applies the saved
 * locale, shows a splash, logs in, builds the main frame and opens an eml file named on the
 * command line. Listeners registered in initListeners update status text on sync events and keep
 * every frame's Window menu listing the other frames. Exit runs on a Closer thread that saves
 * options, waits for sync to end, closes frames, frees per-user resources, logs out and ends the
 * JVM through EXIT.
 */
package com.novell.gw.jclient.application;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.Application;
import com.syreren.ApplicationFrame;
import com.syreren.components.htmleditor.GWBrowserFactory;
import com.syreren.components.htmleditor.GWMozillaBrowser;
import com.syreren.drag.DragManager;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.filter.FiltersFactory;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.GlobalCommand;
import com.syreren.selection.SelectionManagersFactory;
import com.syreren.utils.CommandLineUtils;
import com.syreren.utils.OS;
import com.syreren.utils.OSXAdapter;
import com.syreren.utils.UIUtils;
import com.syreren.utils.Utils;
import com.syreren.utils.wait.WaitCursorEventQueue;
import com.novell.gw.account.Account;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.LoginParameters;
import com.novell.gw.jclient.application.actions.ActionNewMail;
import com.novell.gw.jclient.application.actions.ActionShowWindow;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwtooltips.GWToolTipUI;
import com.novell.gw.jclient.application.controls.menus.GWMenu;
import com.novell.gw.jclient.application.controls.menus.GWMenuBar;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.open.FrameOpen;
import com.novell.gw.jclient.application.frames.options.AccountOptionsFrame;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.options.mailto.CommandLineOptions;
import com.novell.gw.jclient.application.options.mailto.MailToOptions;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GwAWTErrorHandler;
import com.novell.gw.jclient.bl.eng_impl.SSLSetup;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;
import com.novell.gw.jclient.bl.impl.cache.ItemsCache;
import com.novell.gw.jclient.bl.impl.saver.AlarmManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.PathManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.ItemListsCache;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.rmi.one_instance.RMIException;
import com.novell.gw.jclient.rmi.one_instance.client.GWClientRMIClient;
import com.novell.gw.jclient.rmi.one_instance.server.GWClientRMIServer;

import java.awt.Toolkit;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

/**
 * Application entry point; starts the client and keeps the Window menus
 * of all open frames in step.
 */

public class GWClient extends Application
{

    /**
     * Set in main from the -wr= option before the constructor runs, then forced to false in the
     * constructor on Mac OS with i386 architecture. Closer reads it to decide whether to register
     * a shutdown hook that destroys spawned browsers.
     */
    private static boolean USE_EXTERNAL_HTML_VIEWER;
    // reference to application that made startUp
    private static Application application = null;
    /**
     * Created on the first call to getGwClientActionList; later calls return that same instance.
     */
    private static GWClientActionList gwClientActionList = null;

    //following variable must be always equal to quantity of menu item in
    // Windows menu
    private static final int WINDOW_MENU_ITEMS_COUNT = 2;

    /**
     * Created in beforeCreating and shut down in EXIT, so EXIT relies on the constructor having
     * reached beforeCreating.
     */
    private static WaitCursorEventQueue waitQueue;

    // logger used for logging application events
    static Logger logger = Logger.getLogger(GWClient.class);

    // we have an exit from os
    private static boolean performingExit = false;

    // Accessor to performing of exit from os
    public static void setperformingExit(boolean value)
    {
        // Closer sets this to true when it starts and back to false at the end of its run. Because
        // EXIT ends the JVM, the reset to false only happens when canExit or closeAllFrames stops
        // the exit.
        performingExit = value;
    }

    public static boolean isPerformingExit()
    {
        return performingExit;
    }


    // flag for determine if synchronization thread alive
    private static volatile boolean inSync = false;

    // accessor to inSync flag
    public static boolean isInSync()
    {
        // Closer polls this every 100 ms and does not close anything while it returns true.
        return inSync;
    }

    public static void setInSync(boolean is)
    {
        // The field is volatile, so a value written here from another thread is seen by Closer's
        // polling loop without any locking.
        inSync = is;
    }

    /**
     * Assigned only by initializeRMIServer, and only when RMI is enabled; the static field holds a
     * reference to the server object for the life of the process.
     */
    private static GWClientRMIServer rmiServer = null;

    public GWClient()
    {
        this(null);
    }
    /**
     * Constructor for GWClient
     */
    public GWClient(String[] args)
    {
    	
    	// Remove old options area
    	migrateAndCleanupOldOptions();
        
        // Login parameters come from the same raw argument array that main has already scanned for
        // its own flags; unknown flags are ignored there.
        LoginParameters params = EngineCommandManager.parseCommandLine(args);
        
        // Use saved locale
        Locale locale = EngineCommandManager.getLocale();
        
        // A null saved locale leaves the JVM default unchanged. Otherwise the default locale and
        // the user.language and user.country properties are set together, so code reading either
        // source sees the same language. A failure such as a SecurityException is logged and
        // startup continues.
        if (locale != null)
        {
            try
            {
                Locale.setDefault(locale);
                System.setProperty("user.language", locale.getLanguage());
                System.setProperty("user.country", locale.getCountry());
            }
            catch (Exception e)
            {
                logger.error(e); logger.debug(e);
            }
        }

        // Must run before any frame is built: it installs the AWT error handler, sets up Mac
        // integration, the tooltip UI, the wait-cursor queue and the collector thread. It also
        // sets the static application reference that relogin and Closer use.
        beforeCreating();
        //test for Intel Macs
        //we don't use external HTML viewer on  Intel macs.
        if (OS.isMacOS() && OS.is_i386Arch())
        {
            // Overrides whatever -wr= value main stored, so on this platform the external viewer
            // stays off.
            USE_EXTERNAL_HTML_VIEWER = false;
        }

        // init localization
        StringResources.init(locale);

        // init PLAF
        PLAFChanger.changePlafWithSettingsFonts();
        // The option pane, file chooser and color chooser strings are bound after the localization
        // init above has run with the saved locale.
        PLAFChanger.bindOptionPaneStrings();
        PLAFChanger.bindFileChooserStrings();
        PLAFChanger.bindColorChooserStrings();

        // show splash window on the screen
        GWSplash gwSplash = GWSplash.getInstance();
        // The splash is packed, centered and shown before login, because the login call below runs
        // on this same thread and returns only when login succeeds or fails.
        gwSplash.pack();
        UIUtils.centerWindowOnScreen(gwSplash);
        gwSplash.setVisible(true);
        gwSplash.startConnecting();
        
        // On failure, login calls EXIT, which ends the JVM, so execution continues past this line
        // only after a successful login.
        login(params, gwSplash);

        // The option pane strings are bound a second time here, after the orientation reset that
        // follows login.
        UIUtils.resetOrientation();
        PLAFChanger.bindOptionPaneStrings();

        // use test resources if needed
        if (DevModeUtils.useTestResources())
        {
            // In development mode the test string resources replace the localized ones, and this
            // happens after login.
            StringResources.initTestStringResources();
        }

        // clear old opations data structures before we instance and initialazed
        // real persistent options storage.
        OptionManager.getInstance().clearOptions();
        // Options are cleared before the alarm manager starts; relogin repeats this same order.
        AlarmManager.getInstance().start();

        gwSplash.stopConnecting();

        // Runs after login because it reads the stored version from the user's general options.
        checkWebRendererVerion();
        
        // The main frame is announced through its own controller as a global NEW_WINDOW_CREATED
        // command, the same command type the listener from initListeners handles to update Window
        // menus and frame references.
        GWMainAppFrame mainFrame = new GWMainAppFrame();
        GlobalCommand cmd = new GlobalCommand(Commands.NEW_WINDOW_CREATED, mainFrame);
        mainFrame.getController().processCommand(cmd);

        // The splash is hidden and disposed before the main frame is shown, so the two never
        // appear together.
        gwSplash.setVisible(false);
        gwSplash.dispose();

        mainFrame.showMe();
        
        // Runs last so that an eml window opens on top of an existing main frame.
        afterCreating(args);
    }

    /**
     * Creates the base options folder. It removes three known temporary folders from the old
     * options folder, and removes that folder too if it is then empty. It then moves .gwuser.xml
     * and .spell from the user's home into the base folder. Each mkdirs, delete and renameTo
     * result is only logged; no failure stops startup.
     */
    private void migrateAndCleanupOldOptions()
    {
    	File baseDir = new File(PathManager.getInstance().getBaseOptionsPath());
    	if (!baseDir.exists())
    	{
    		// A false result is only logged; the steps below still build paths on baseDir.
    		boolean result = baseDir.mkdirs();
    		logger.debug("Created new base dir: " + result);
    	}
    	
    	File oldDir = new File(PathManager.OLDOPTIONSPATH);
    	if (oldDir.exists())
    	{
    		// Blow away Engine dir
    		File engine = new File(oldDir, "Engine");
    		if (engine.exists())
    		{
    			// The folder is emptied first because File.delete fails on a non-empty directory;
    			// the same pattern is used for each folder below.
    			Utils.clearDir(engine);
    			boolean result = engine.delete();
    			logger.debug("Deleted old temp Engine dir: " + result);
    		}
    		
    		// Blow away XpGWViews dir
    		File xpViews = new File(oldDir, "XpGWViews");
    		if (xpViews.exists())
    		{
    			Utils.clearDir(xpViews);
    			boolean result = xpViews.delete();
    			logger.debug("Deleted old temp XpGWViews dir: " + result);
    		}
    		
    		// Blow away .unknown_user dir
    		File unknownUser = new File(oldDir, ".unknown_user");
    		if (unknownUser.exists())
    		{
    			Utils.clearDir(unknownUser);
    			boolean result = unknownUser.delete();
    			logger.debug("Deleted old temp .unknown_user dir: " + result);
    		}
    		
    		// The old folder is removed only when nothing is left after the three removals, so any
    		// other content stays.
    		if (oldDir.listFiles().length == 0)
    		{
    			boolean result = oldDir.delete();
    			logger.debug("Deleted old .Groupwise dir: " + result);
    		}
    	}
    	
    	// Move old .gwuser.xml file to the new area, or delete it if already there
    	File oldGWUserXML = new File(Utils.USER_HOME + File.separator + ".gwuser.xml");
    	// If a gwuser.xml already exists in the new area, it is kept and the old file is deleted
    	// instead of overwriting it.
    	if (oldGWUserXML.exists())
    	{
    		File newGWUserXML = new File(baseDir, "gwuser.xml");
    		if (!newGWUserXML.exists())
    		{
    			// renameTo can fail, for example across file systems; the result is only logged.
    			boolean result = oldGWUserXML.renameTo(newGWUserXML);
    			logger.debug("Renamed old .gwuser.xml file to new area: " + result);
    		}
    		else
    		{
    			boolean result = oldGWUserXML.delete();
    			logger.debug("Deleted old .gwuser.xml file: " + result);
    		}
    	}
    	
    	// Move old spell checker dir to the new area
    	File oldSpellDir = new File(Utils.USER_HOME + File.separator + ".spell" + File.separator);
    	if (oldSpellDir.exists())
    	{
    		File newSpellDir = new File(baseDir, "spell" + File.separator);
    		// A missing new folder is handled with a single rename. Otherwise the contents are
    		// merged file by file below.
    		if (!newSpellDir.exists())
    		{
    			boolean result = oldSpellDir.renameTo(newSpellDir);
    			logger.debug("Renamed old .spell dir to new area: " + result);
    		}
    		else
    		{
    			// Only names missing from the new folder are moved. For example, with old {a, b}
    			// and new {b}, only a is moved, and the old b is removed with the old folder
    			// afterwards.
    			File[] files = oldSpellDir.listFiles();
    			for (int i = 0; i < files.length; i++)
				{
    				File f = files[i];
					File nf = new File(newSpellDir, f.getName());
					if (!nf.exists())
					{
						boolean result = f.renameTo(nf);
						logger.debug("Moved file (" + f.getName() + ") from old spell dir to new spell dir: " + result);
					}
				}
        		
    			// Whatever was not moved is cleared before the old folder is deleted.
    			Utils.clearDir(oldSpellDir);
    			boolean result = oldSpellDir.delete();
    			logger.debug("Deleted old .spell dir: " + result);
    		}     		
    	}
    }
    
    /**
     * Compares the version stored in the general options with the one the browser factory reports.
     * A null report only logs a warning. Any difference, including a null stored value
     * (String.equals(null) is false), sets the static about-dialog flag. For example, stored "3.0"
     * and reported "3.1" set the flag, while equal strings leave it untouched.
     */
    private void checkWebRendererVerion()
    {
        String webRVersion = OptionManager.getInstance().getGeneralOptions().getWebRendererVersion();
        String gwRVersion = GWBrowserFactory.getWebrendererVersion();
        
        if (gwRVersion == null)
        {
        	logger.warn("Incorrect WebRenderer version received: [null]");
        }
        else
        {
	        if (!gwRVersion.equals(webRVersion))
	        {
	        	// version differs from the stored one: show the WebRenderer about dialog
	        	GWMozillaBrowser.SHOW_WEBRENDERER_ABOUT_DIALOG = true;
	        }
        }
        
        
    }
    
    /**
     * executed before instantiating the client
     *  
     */
    private void beforeCreating()
    {
        // The error handler and OS setup come first, because the Mac check below and everything
        // after it depend on them.
        GwAWTErrorHandler.init();
        OS.init();
        if (OS.isMacOS())
        {
            //set the system root menu menu;
            OSXAdapter.registerMacOSXApplication(this);
            OSXAdapter.enablePrefs(true);
        }
        //init gw tooltip manager
        GWToolTipUI.initialize();
        // Stored statically so that EXIT can shut the queue down.
        waitQueue = new WaitCursorEventQueue();
        // The collector thread starts itself in its constructor, so no reference is kept here.
        new GarbageCollector(this);
        // From here on, getApplication, relogin and Closer can reach this instance; before this
        // point the field is null.
        application = this;
        logger.debug("awt.toolkit=" + Toolkit.getDefaultToolkit());
    }

    /**
     * executed after instantiating the client; opens the eml file given
     * on the command line, if any
     */
    private void afterCreating(String args[])
    {
        // A null result means no eml file was named, and nothing is opened.
        File emlFile = CommandLineUtils.getOpenEmlFile(args);
        if (emlFile != null)
            actionOpenEml(emlFile);
    }

    /**
     * Inner class to spawn a thread to periodically garbage collect
     */
    static class GarbageCollector extends Thread
    {

        private final GWClient gwClient;

        public GarbageCollector(GWClient gwClient)
        {
            // The thread is named for log output and started from its own constructor.
            super("Garbage Collector");
            this.gwClient = gwClient;
            start();
        }

        public void run()
        {
            // Loops until interrupted, running finalization and garbage collection every 30
            // seconds. An interrupt is logged and ends the thread.
            while (true)
            {
                try
                {
                    Thread.sleep(30000);
                    System.runFinalization();
                    System.gc();
                }
                catch (InterruptedException e)
                {
                    //no interrupthandling for now
                    e.printStackTrace();
                    logger.error(e, e);
                    return;
                }
            }
        }
    }

    /** decides weither we should use an external html viewer or not */
    public static boolean USE_EXTERNAL_HTML_VIEWER()
    {
        return USE_EXTERNAL_HTML_VIEWER;
    }


    /**
     * GWClient's list of actions
     * 
     */
    public static GWClientActionList getGwClientActionList()
    {
        // Lazy creation: the list is built on first use, and later callers share it.
        if (gwClientActionList == null)
        {
            gwClientActionList = new GWClientActionList();
        }
        return gwClientActionList;
    }


    public static Application getApplication()
    {
        return application;
    }

    /**
     * logs the current user out
     *  
     */
    public static void logout()
    {
        // A GWCommandException is logged and swallowed, so callers such as Closer continue to
        // EXIT.
        logger.debug("logout entered");
        // logout through Engine
        try
        {            
            EngineCommandManager.logoutUser();
        }
        catch (GWCommandException e)
        {
            // do nothing we are going to terminate application
            logger.error(e); logger.debug(e,e);
        }
        logger.debug("logout exited");
    }
    /**
     * A null result from loginUser is treated like an exception: the splash animation stops and
     * EXIT ends the JVM. The user temp folder is therefore deleted only after a successful login.
     */
    private void login(LoginParameters params, GWSplash gwSplash)
    {
        try
        {
            if(EngineCommandManager.loginUser(params) == null)
            {
                gwSplash.stopConnecting();
                // disconnect application
                GWClient.EXIT();
            }
            
            PathManager.getInstance().deleteUserTempDir();

        } catch (GWCommandException e)
        {
            logger.error(e,e);
            EXIT();
        }
    }

    /**
     * Registers six listeners on the global level, one per command. Three sync listeners update
     * main-frame status, and the window listeners keep Window menus and frame references in step.
     */
    protected void initListeners()
    {
        Level level = LevelManager.getInstance().getGlobalLevel();
        AppEventListener l = new SYNC_STARTED_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level,
                Commands.SYNC_STARTED, l));
        l = new SYNC_FINISHED_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level,
                Commands.SYNC_FINISHED, l));
        l = new SYNC_UPDATE_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level,
                Commands.SYNC_UPDATE, l));
        l = new SYNC_CANCELED_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level,
                Commands.SYNC_CANCELED, l));
        l = new NEW_WINDOW_CREATED_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level,
                Commands.NEW_WINDOW_CREATED, l));

        // removes the window from GWCommandManager
        l = new WINDOW_CLOSED_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level,
        		Commands.WINDOW_CLOSED, l));        
    }

    /**
     * Repeats the post-login part of the constructor (options clear, alarm start, main frame)
     * after closing every frame. If closeAllFrames returns false, nothing else happens and the
     * current session stays. Migration, locale, look-and-feel and the version check are not rerun.
     */
    public static void relogin()
    {
        // reset on relogin
        application.processCommand(new GlobalCommand(Commands.EXIT_APPLICATION));
        // freeResources runs only after all frames are closed, so no frame still uses the per-user
        // caches it clears.
        if (closeAllFrames())
        {
                freeResources();

                GWSplash gwSplash = GWSplash.getInstance();
                gwSplash.pack();
                UIUtils.centerWindowOnScreen(gwSplash);
                gwSplash.setVisible(true);
                gwSplash.startConnecting();

                try
                {
                	// An EngineException here ends the JVM through EXIT; otherwise startup
                	// continues as in the constructor.
                	EngineCommandManager.relogin();
                }
                catch (EngineException e)
                {
                    logger.error(e,e);
                    gwSplash.stopConnecting();
                    // disconnect application
                    GWClient.EXIT();
                }

                // clear old opations data structures before we instance and
                // initialazed real persistent options storage.
                OptionManager.getInstance().clearOptions();
                AlarmManager.getInstance().start();

                gwSplash.stopConnecting();

                GWMainAppFrame mainFrame = new GWMainAppFrame();
                GlobalCommand cmd = new GlobalCommand(
                        Commands.NEW_WINDOW_CREATED, mainFrame);
                mainFrame.getController().processCommand(cmd);

                gwSplash.setVisible(false);
                gwSplash.dispose();

                mainFrame.showMe();
        }
    }

    /**
     * Drops per-user singletons and caches so that a later login starts empty; relogin and Closer
     * call it after all frames are closed. Options are cleared before their manager instance is
     * freed.
     */
    public static void freeResources()
    {
        // it is important to free this avaliable only to logedin user resources
        AccountOptionsFrame.freeInstance();
        OptionManager.getInstance().clearOptions();
        OptionManager.freeInstance();
        PathManager.freeInstance();

        // reset local application resources button collections
        SelectionManagersFactory.getInstance().clearAll();

        //reset drag and drop
        DragManager.getInstance().setItem(null);

        FiltersFactory.getInstance().clearAll();

        ItemsCache.clear();
        FoldersCache.clear();

        // clear the folder ItemListCache
        ItemListsCache.clear();
    }

    /**
     * method notifies all frames that new window was created
     * 
     * @param newFrame
     *            ApplicationFrame that was created
     */
    private static void notifyNewWindow(ApplicationFrame newFrame)
    {

        //we need to add to &Window menu all frames that was created before
        // newFrame
        ApplicationFrame frame;
        // Links the new frame with every other frame in both directions. For example, with frames
        // A and B open and C new, C gains items for A and B, and A and B each gain one for C. The
        // identity check stops a frame from listing itself.
        for (int i = 0; i < appFrames.size(); i++)
        {
            frame = (ApplicationFrame) appFrames.getIDObjectAt(i);
            if (newFrame != frame)
            {
                addWindowMenuItem(newFrame, new ActionShowWindow(frame));
                addWindowMenuItem(frame, new ActionShowWindow(newFrame));
            }
        }
    }

    /**
     * Removes the closed frame's item from each other frame's Window menu, and drops the separator
     * when no frame items remain.
     */
    private static void notifyCloseWindow(ApplicationFrame listenerFrame)
    {
        //we need to remove listenerFrame from the &Window menu of all other frames
        for (int i = 0; i < appFrames.size(); i++)
        {
            if (appFrames.getIDObjectAt(i) != listenerFrame)
            {
                GWMenu windowMenu = getWindowMenu((ApplicationFrame) appFrames
                        .getIDObjectAt(i));
                if (windowMenu != null)
                {
                    // Scanning starts at index 3 (WINDOW_MENU_ITEMS_COUNT + 1): indexes 0 and 1
                    // are the fixed items and 2 is the separator. Only the first matching item is
                    // removed.
                    for (int counter = WINDOW_MENU_ITEMS_COUNT + 1; counter < windowMenu.getItemCount(); counter++)
                    {
                        Action action = windowMenu.getItem(counter).getAction();
                        if (action != null && action instanceof ActionShowWindow)
                        {
                            if (((ActionShowWindow) action).getShowFrame() == listenerFrame)
                            {
                                windowMenu.remove(counter);
                                break;
                            }
                        }
                    }
                    // A count of 3 means only the two fixed items and the separator are left, so
                    // the separator at index 2 is removed. For example, 4 components minus the
                    // removed item gives 3, which triggers this.
                    if (windowMenu.getMenuComponentCount() == WINDOW_MENU_ITEMS_COUNT + 1)
                    {
                        //if no frame items are left, remove the separator
                        //between static menu items and frames list
                        windowMenu.remove(windowMenu.getMenuComponentCount() - 1);
                    }
                }
            }
        }

    }

    /**
     * method add to Window menu of frame an item that enable to restore window
     * 
     * @param frame
     *            ApplicationFrame that contains Window - 'that parent' frame
     * @param action
     *            AbstractAction that should be associated with new menu item
     */
    private static void addWindowMenuItem(ApplicationFrame frame,
            AbstractAction action)
    {
        // Frames without a Window menu are skipped silently.
        GWMenu windowMenu = getWindowMenu(frame);
        if (windowMenu != null)
        {
            // A count equal to WINDOW_MENU_ITEMS_COUNT (2) means no frame items exist yet, so a
            // separator is added first. The next item lands at index 3, where notifyCloseWindow
            // starts scanning.
            if (windowMenu.getMenuComponentCount() == WINDOW_MENU_ITEMS_COUNT)
            {
                //if we added first menu item to window menu, than we to add
                // separator
                windowMenu.addSeparator();
            }
            JMenuItem item = OS.createMenuItemForAction(action);
            // Matches the current UI orientation, so right-to-left locales lay the item out
            // correctly.
            item.setComponentOrientation(UIUtils.getComponentOrientation());

            windowMenu.add(item);
        }
    }

    /**
     * method cheks if frame contains &Window menu and returns this menu as
     * GWMenu
     * 
     * @param frame
     *            ApplicationFrame which 'Window' menu we are looking for
     * @return GWMenu if frame contains &Window menu ohterwise null
     */
    private static GWMenu getWindowMenu(ApplicationFrame frame)
    {
        // The menu is matched by its component name, not its visible label, so localized labels do
        // not affect the lookup. The match is cast to GWMenu.
        if (frame != null)
        {
            GWMenuBar menuBar = frame.getGWMenuBar();
            if (menuBar != null)
            {
                for (int i = 0; i < menuBar.getMenuCount(); i++)
                {
                    if ("Menu Window".equals(menuBar.getMenu(i).getName()))
                    {
                        return (GWMenu) menuBar.getMenu(i);
                    }
                }
            }

        }
        return null;
    }

    /**
     * Method checks if somethere in applicationFrames list exists FrameOepn
     * that shows item passed in arguments, and return it.
     * 
     * @param item
     *            AbstractItem
     * @return FrameOpen if it exist in applicationFrames list, otherwise null
     */
    public static FrameOpen getOpenFrame(AbstractItem item)
    {
        // Returns the first FrameOpen whose item equals the argument, compared with equals on the
        // frame's item; it returns null if none matches.
        for (int i = 0; i < appFrames.size(); i++)
        {
            if (appFrames.getIDObjectAt(i) instanceof FrameOpen)
            {
                if (((FrameOpen) appFrames.getIDObjectAt(i)).getGwItem().equals(
                        item))
                {
                    return (FrameOpen) appFrames.getIDObjectAt(i);
                }
            }
        }
        return null;
    }
    /**
     * Method checks if somethere in applicationFrames list exists FrameCompose
     * that shows item passed in arguments, and return it.
     * 
     * @param item
     *            AbstractItem
     * @return FrameCompose if it exist in applicationFrames list, otherwise null
     */
    public static FrameCompose getComposeFrame(AbstractItem item)
    {
        // Same lookup as getOpenFrame, but restricted to FrameCompose instances.
        for (int i = 0; i < appFrames.size(); i++)
        {
            if (appFrames.getIDObjectAt(i) instanceof FrameCompose)
            {
                if (((FrameCompose) appFrames.getIDObjectAt(i)).getGwItem().equals(
                        item))
                {
                    return (FrameCompose) appFrames.getIDObjectAt(i);
                }
            }
        }
        return null;
    }
    
    /**
     * Method that returns the language part of the localized web site path,
     * or an empty string for English and unknown languages
     * @return String
     */ 
    public static String getNovellWebSiteLanguageName()
    {
        // Maps the saved locale to a language-country path segment for a localized web site.
        // English and any unlisted language give "". Chinese needs the CN or TW country; for
        // example zh_HK falls through to "". Any Portuguese locale, including pt_PT, gives
        // "pt-br".
        String languageName = "";

        Locale userLocale = EngineCommandManager.getLocale();

        String language = userLocale.getLanguage();
        String country = userLocale.getCountry();
        
        
        if ("en".equals(language))
        {
            languageName = "";
        }
        else if ("zh".equals(language) && "CN".equals(country))
        {
            languageName = "zh-cn";
        }
        else if ("zh".equals(language) && "TW".equals(country))
        {
            languageName = "zh-tw";
        }
        else if ("da".equals(language))
        {
            languageName = "da-da";
        }
        else if ("fi".equals(language))
        {
            languageName = "fi-fi";
        }
        else if ("fr".equals(language))
        {
            languageName = "fr-fr";
        }
        else if ("de".equals(language))
        {
            languageName = "de-de";
        }
        else if ("it".equals(language))
        {
            languageName = "it-it";
        }
        else if ("ja".equals(language))
        {
            languageName = "ja-jp";
        }
        else if ("ko".equals(language))
        {
            languageName = "ko-ko";
        }
        else if ("no".equals(language))
        {
            languageName = "no-no";
        }
        else if ("pl".equals(language))
        {
            languageName = "pl-pl";
        }
        else if ("pt".equals(language))
        {
            languageName = "pt-br";
        }
        else if ("ru".equals(language))
        {
            languageName = "ru-ru";
        }
        else if ("es".equals(language))
        {
            languageName = "es-es";
        }
        else if ("sv".equals(language))
        {
            languageName = "sv-se";
        }
        else if ("ar".equals(language))
        {
            languageName = "ar-ar";
        }
        else if ("he".equals(language) || "iw".equals(language))
        {
            languageName = "he-he";
        }
        else if ("cs".equals(language))
        {
            languageName = "cs-cz";
        }
        else if ("nl".equals(language))
        {
            languageName = "nl-nl";
        }
        else if ("hu".equals(language))
        {
            languageName = "hu-hu";
        }

        return languageName;
    } 
    
    //utility method for command line options
    private static String getBooleanOption(String args[], int argsLength, ID id )
    {   int i=id.getI();
        String result = null;
        i++;
        if(i<argsLength)
        {   result = args[i];
            if(isBooleanOption(result))
            {
                id.setI(i);
            }
            else 
            {  result =null;
            }
        }
        return result;
    }
    
    private static String getBooleanOption(String param)
    {
        // Used for the "flag=value" forms. For example, "-aa=yes" passes "yes" through, while
        // "-aa=maybe" yields null.
        return isBooleanOption(param)?param:null;
        
    }
    
    private static boolean isBooleanOption(String param)
    {
        // The words on, off, true, false, yes and no match in any case; "1" and "0" must match
        // exactly. null is never a boolean word.
        return param!=null && (param.equalsIgnoreCase("on")||param.equalsIgnoreCase("off")||
                param.equalsIgnoreCase("false")||param.equalsIgnoreCase("true")
                || param.equalsIgnoreCase("yes")||param.equalsIgnoreCase("no") ||
                param.equals("1")|| param.equals("0") );
    }
    
    /**
     * Fills the object returned by CommandLineOptions.getOptions(). isRmiEnabled and
     * instanceExists read the values through the same call later. A null array gives a length of
     * -1, so the loop is skipped. Unrecognised arguments are ignored here.
     */
    private static CommandLineOptions processCommandLineArgs(String args[])
    {
        int paramsLength = (args==null)?-1:args.length;
        CommandLineOptions options = CommandLineOptions.getOptions();
        
        
        for(int i = 0; i<paramsLength; i++)
        {
            logger.debug("param ["+i+"] = "+ args[i]);
            String arg = args[i];
            String argLower = arg.toLowerCase();
            
            if(arg.startsWith("-aa="))   // anti-aliased fonts setting
            {
                options.setAAFontsEnabled(getBooleanOption(arg.substring(arg.indexOf("=")+1)));
            }
            else
            if(arg.equals("-r") || arg.equals("--rmi"))  // turn on(off) or Rmi
            {   ID id = new ID(i);
                String val = getBooleanOption(args, paramsLength, id);
                options.setRmiEnabled(val);
                // Writes back the index getBooleanOption may have advanced, so a consumed value
                // like "off" is not parsed again on the next pass.
                i = id.getI();
            }
            else
            if(arg.startsWith("-r=")|| arg.startsWith("--rmi="))
            {
                options.setRmiEnabled(getBooleanOption(arg.substring(arg.indexOf("=")+1)));
            }
            else
            if(arg.startsWith("-wr="))   // WebRendrerer setting: 
            {
                options.setWREnabled(getBooleanOption(arg.substring(arg.indexOf("=")+1)));
            }            
            else
            if(arg.equals("-h")|| arg.equals("--help"))
            {
                options.setHelp(true);
            }
            else
            if(argLower.startsWith("--mailto:") || argLower.startsWith("-mailto:") || argLower.startsWith("mailto:"))
            {
                // The prefix test is case-insensitive, and the value keeps the original case from
                // "mailto:" onward while dropping any leading dashes. For example, "--MailTo:abc"
                // gives "MailTo:abc".
                options.setMailTo(arg.substring(argLower.indexOf("mailto:")));
            }
            
            
        }
        
        return options;
        
    }
    
    private static void initializeRMIServer()
    {

        // Does nothing unless the RMI option is on.
        if (!isRmiEnabled())
        {
            return;
        }

        rmiServer = new GWClientRMIServer();
        logger.debug("Try to initialise RMI Server");
        try
        {
            // An RMIException is only logged, and the "Initialized" line below is logged whether
            // or not this succeeded.
            rmiServer.initialise();
        }
        catch (RMIException e1)
        {
            logger.debug("Unable to create RMI Server " + e1.getMessage());
        }
        logger.debug("RMI Server is Initialized");
    }
    
    private static boolean isRmiEnabled()
    {
        return CommandLineOptions.getOptions().isRmiEnabled();
    }
   
    public static void main(String[] args)
    {
        // Help is handled before any UI or login: the options text is printed and the JVM exits
        // with status 0.
        CommandLineOptions options = processCommandLineArgs(args);
        if(options.isHelp())
        {   
            System.out.print(options.toString());
            System.exit(0);
        }
        
        // swing.aatext is set before the first Swing component is created.
        System.setProperty("swing.aatext", Boolean.toString(options.isAAFontsEnabled()));
        USE_EXTERNAL_HTML_VIEWER = options.isWREnabled(); 
        // Without RMI there is no single-instance check; each launch starts its own client.
        if (!isRmiEnabled())
        {
            SSLSetup.overrideTrustManager();
            new GWClient(args);
        }
        else
        {
           
            boolean instenceExists = false;

            // connecting to rmi
            instenceExists = instanceExists();
            // instanceExists has already forwarded any mailto to the running instance, so this
            // process returns without creating a client.
            if (instenceExists)
            { // if instence is already created, nothing to do
                logger.debug("Starting 'New Mail' Window");
                return;
            }
            // If instance does not exist, then create a rmi server so that
            // successive instance will be prevented to run.
            // If the rmi server is in troubled state, keep going.
                        
            try
            {
                // Any exception from starting the server is swallowed, so this process keeps
                // starting even if it cannot block later launches.
                initializeRMIServer();
            }
            catch (Exception ex)
            {
            }
            
            // Runs before the constructor in both branches, because login happens inside the
            // constructor.
            SSLSetup.overrideTrustManager();
            // create new GWClient instance
            new GWClient(args);
        }
       
      // Runs only after the constructor returns, when the main frame that composeMail reaches
      // through getGWMainAppFrame already exists.
      if (!options.getMailTo().equals("")) 
      {
    	  composeMail(MailToOptions.createMailToOptions(options.getMailTo()));
      }
        
    }

    
    
    /**
     * A successful rmiClient.initialise is taken to mean another instance is running, and any
     * mailto is passed to it. An RMIException leaves the result false.
     */
    private static boolean instanceExists()
    {
        boolean instanceExist = false;

        GWClientRMIClient rmiClient = new GWClientRMIClient();
        try
        {
            rmiClient.initialise();
            instanceExist = true;
            logger.debug("One instance of GWClient is already started in system...");
                        
            CommandLineOptions options = CommandLineOptions.getOptions();
            if (!options.getMailTo().equals(""))
            {
              	rmiClient.showComposeNewMailForm(MailToOptions.createMailToOptions(options.getMailTo()));
            }
        }
        catch (RMIException rmiEx)
        {
            instanceExist = false;
            logger.debug("GWClient is not started in this system." + rmiEx.getMessage());
        }
        return instanceExist;
    }

    /**
     * Starts a Closer thread that saves the options, closes all frames,
     * frees resources, logs out and exits the application.
     *
     */
    public static void doExit()
    {
        // Returns at once; saving, closing and logout all happen on the Closer thread.
        logger.debug("doExit entered");

        Closer thread = new Closer();
        thread.start();
        logger.debug("doExit exited");
    }

    static class Closer extends Thread
    {
        private Closer()
        {
        }

        /**
         * Each step depends on the one before it: sync must stop before frames close, frames must
         * close before resources are freed, and logout comes before EXIT.
         */
        public void run()
        {
            logger.debug("CLOSER ENTERED");

            // The flag stays true for the whole run; isPerformingExit reports it to other code
            // while the exit is in progress.
            setperformingExit(true);

            ApplicationOptions.getInstance().saveChanges();

            // cancel sync - if it is running
            EngineCommandManager.cancelSync();
            // Sends SYNC_CANCELED so the main frames stop their sync animation.
            getApplication().processCommand(new GlobalCommand(Commands.SYNC_CANCELED));

            // check if the thread run finished
            while (isInSync())
            {
                try
                {
                    Thread.sleep(100);
                }
                catch (InterruptedException ex)
                { /* don't do anything */}
            }

            // When the engine refuses to exit, every closing step is skipped and only the flag
            // reset below runs.
            if (EngineCommandManager.canExit())
            {
                // reset on relogin
                application.processCommand(new GlobalCommand(Commands.EXIT_APPLICATION));
                if (closeAllFrames())
                {
                    GWCommandManager gm = GWCommandManager
                            .getInstance(EngineCommandManager.getUserGuid());
                    
                    // back up only the caching data store
                    if (gm.isCachingDataStore())
                    {
                        // Runs the backup only for a caching data store, passing false and true as
                        // its two flags.
                        gm.performBackupOnDB(false, true);
                    }
                    
                    freeResources();
                    
                    logout();
                    logger.debug("CLOSER EXITED JVM WILL CLOSE");
                    
                    if (USE_EXTERNAL_HTML_VIEWER) {
                        // The hook is added just before EXIT, so System.exit in EXIT runs it and
                        // spawned browsers are destroyed as the JVM stops.
                        Runtime.getRuntime().addShutdownHook(new Thread() {
                            public void run() {
                                logger.debug("Executing shutdown hook...");
                                GWBrowserFactory.destroySpawnedBrowsers();
                                logger.debug("Shutdown hook finished");
                                }
                            });
                    }
                    
                    EXIT();
                }
            }
            // Reached only when the exit did not happen, so the app keeps running and reports that
            // no exit is in progress.
            setperformingExit(false);
        }
    }

    /**
     * Ends the JVM with status 0 on every path, including failed logins. It shuts down the wait
     * queue and deletes the user temp folder first, then asks for finalization between two
     * collections.
     */
    public static void EXIT()
    {
        logger.debug("EXIT entered");
        waitQueue.shutdown();
        PathManager.getInstance().deleteUserTempDir();
        System.gc();
        System.runFinalization();
        System.gc();
        logger.debug("EXIT exiting...");
        logger.debug("JVM exiting...");
        System.exit(0);
    }

    private class SYNC_STARTED_listener extends AppEventListener
    {
        public synchronized void handle(AppEvent event)
        {
            // Only GWMainAppFrame instances show the sync animation; other frames are skipped.
            for (int counter = 0; counter < appFrames.size(); counter++)
            {
                ApplicationFrame frame = (ApplicationFrame) appFrames
                        .getIDObjectAt(counter);
                if (frame instanceof GWMainAppFrame)
                {
                    GWMainAppFrame mainFrame = (GWMainAppFrame) frame;

                    mainFrame.startStatusAnimation(
                            ImageResources.ICON_UPDATING_CACHING,
                            StringResources.ICON_UPDATING_CACHING,
                            new ClickAction()
                            {
                                // Clicking the status icon switches the view of the engine's sync
                                // frame.
                                public void click()
                                {
                                    EngineCommandManager.getCallBackListener()
                                            .getSyncFrame().switchView();
                                }

                            });
                }
            }
        }
    }

    private class SYNC_FINISHED_listener extends AppEventListener
    {
        public synchronized void handle(AppEvent event)
        {
            // The event data must be a Boolean. Each main frame is then set by the first matching
            // branch: current mode 6 first, then the flag.
            boolean wasError = ((Boolean) event.getData()).booleanValue();
            for (int counter = 0; counter < appFrames.size(); counter++)
            {
                ApplicationFrame frame = (ApplicationFrame) appFrames
                        .getIDObjectAt(counter);
                if (frame instanceof GWMainAppFrame)
                {
                    GWMainAppFrame mainFrame = (GWMainAppFrame) frame;

                    if (EngineCommandManager.getCurrentMode() == 6)
                    {
                        mainFrame.stopStatusAnimation();
                        // In mode 6, the status shows the last-connected message instead of an
                        // empty string.
                        mainFrame.setStatusText(Account.getLastConnectedMsg());
                    }
                    else if (wasError)
                    {
                        mainFrame.stopStatusAnimation();
                        mainFrame.setStatusText("");
                    }
                    else
                    {
                        mainFrame
                                .setStatusText(StringResources.ERROR_DURING_UPDATING_MAILBOX);
                    }
                }
            }

        }
    }

    private class SYNC_UPDATE_listener extends AppEventListener
    {
        public synchronized void handle(AppEvent event)
        {
            for (int counter = 0; counter < appFrames.size(); counter++)
            {
                ApplicationFrame frame = (ApplicationFrame) appFrames
                        .getIDObjectAt(counter);
                if (frame instanceof GWMainAppFrame)
                {
                    GWMainAppFrame mainFrame = (GWMainAppFrame) frame;
                    // The event data's string form becomes the status text of every main frame.
                    mainFrame.setStatusText(
                            event.getData().toString());
                }
            }
        }
    }

    private class SYNC_CANCELED_listener extends AppEventListener
    {
        public synchronized void handle(AppEvent event)
        {
            for (int counter = 0; counter < appFrames.size(); counter++)
            {
                ApplicationFrame frame = (ApplicationFrame) appFrames
                        .getIDObjectAt(counter);
                if (frame instanceof GWMainAppFrame)
                {
                    GWMainAppFrame mainFrame = (GWMainAppFrame) frame;
                    // The status is cleared first, then replaced with the last-connected message
                    // when the current mode is 6.
                    mainFrame.stopStatusAnimation();
                    // set status text to empty string
                    mainFrame.setStatusText("");

                    if (EngineCommandManager.getCurrentMode() == 6)
                    {
                        mainFrame.setStatusText(Account.getLastConnectedMsg());
                    }
                }
            }
        }
    }

    private class NEW_WINDOW_CREATED_listener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            // The event data must be the new ApplicationFrame. Its user GUID is counted in
            // GWCommandManager, and WINDOW_CLOSED_listener removes that count again.
            ApplicationFrame newFrame = (ApplicationFrame) event.getData();
            notifyNewWindow(newFrame);

            //add this frame to cache in comand manager
            GWCommandManager.addFrameRef(newFrame.getUserGuid());
        }
    }

    private class WINDOW_CLOSED_listener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            // The event data must be the closing ApplicationFrame; its menu items are removed from
            // the other frames before its reference is released.
            ApplicationFrame listenerFrame = (ApplicationFrame) event.getData();
            notifyCloseWindow(listenerFrame);
            //remove frame from command manager -
            //for garbage collection purpose
            GWCommandManager.removeFrameRef(listenerFrame.getUserGuid());
        }
    }

    /**
     * A mutable int holder that lets getBooleanOption report both the value it found and the
     * advanced argument index.
     */
    private static class ID
    {

        private int i;

        public ID(int i)
        {
            setI(i);
        }

        public int getI()
        {
            return i;
        }

        public void setI(int i)
        {
            this.i = i;
        }
    }

    /**
     * opens a new mail compose window filled from the mailto options
     */
    public static void composeMail(MailToOptions mailToOptions) {
       // Needs the main frame to exist, because the action is built from its action list. The
       // recipients, subject, body and attachments are set before actionPerformed(null) opens the
       // compose window.
       logger.info("Performing compose mail action for mailto: ...");
       
       ActionNewMail action = new ActionNewMail(Application.getGWMainAppFrame().getAppActionList());
        
       // 1: to, 2: cc, 4: bcc
       List to = ControlsUtils.convertToRecipientsList(mailToOptions.getToListAsString(), 1);
       List cc = ControlsUtils.convertToRecipientsList(mailToOptions.getCcListAsString(), 2);
       List bcc = ControlsUtils.convertToRecipientsList(mailToOptions.getBccListAsString(), 4);
       
       action.setToRecipients(to);
       action.setCCRecipients(cc);
       action.setBCRecipients(bcc);
       action.setSubject(mailToOptions.getSubject());
       action.setMessage(mailToOptions.getBody());
       
       action.setAttachments(mailToOptions.getAttachments());

       action.actionPerformed(null);       
    }
    

    public static void composeMail(String mailToAdress, String fileList[])
    {   
        logger.info("Performing compose mail action...");
        // Opens a compose window addressed to mailToAdress through the same ActionNewMail path,
        // with no other fields set.
        ActionNewMail action = new ActionNewMail(Application.getGWMainAppFrame().getAppActionList());
        action.setToRecipients(ControlsUtils.convertToRecipientsList(mailToAdress, 1));
        action.actionPerformed(null);
        
        List files = new ArrayList(fileList.length);
        
        for (int i = 0; i < fileList.length; i++)
        {
            String fileName = fileList[i];
            File f = new File(fileName);
            if (f.isFile())
            {
                files.add(f);
            }
        }
        
        
    }

    /**
     * opens the given eml file
     */
    public void actionOpenEml(File emlFile)
    {
        // The file is set as the action's model before the action runs, so the action knows which
        // eml file to open.
        getGwClientActionList().getAction("open eml item").setMVCModel(
                emlFile);
        getGwClientActionList().performAction("open eml item");
    }

    /**
     * shows the options
     */
    public void actionPreferences()
    {
        // Runs the same "Options" action the menus use.
        getGwClientActionList().performAction("Options");
    }

    public void actionOpenFile()
    {
        // Only logs the call; no file is opened.
        logger.debug("actionOpenFile");
    }

    /**
     * performs the exit action
     */
    public void actionExit()
    {
        // Runs the shared "Exit" action rather than calling doExit directly.
        getGwClientActionList().performAction("Exit");
    }
    
}
