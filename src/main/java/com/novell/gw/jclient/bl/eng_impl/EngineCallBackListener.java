/*
 * Implements the engine's callback interface as the client's user-interface side. The engine calls
 * in to ask the user for logins, passwords, paths, retract choices and yes/no answers, and to
 * report sync and backup progress. Most prompting methods follow one pattern: on the Swing event
 * dispatch thread they call their private do* partner directly. Otherwise they run it through
 * SwingUtilities.invokeAndWait and hand the answer back in a one-element array, so the engine
 * thread blocks until the dialog closes. Sync notifications instead queue work with invokeLater
 * and update one shared StatusWindowFrame, created in the constructor, along with application-wide
 * commands.
 */
package com.novell.gw.jclient.bl.eng_impl;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.Application;
import com.syreren.ApplicationFrame;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.MultilineOptionPane;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.BackupToInfo;
import com.novell.gw.engine.ChangePasswordInfo;
import com.novell.gw.engine.DeleteRetractInfo;
import com.novell.gw.engine.EngineCallback;
import com.novell.gw.engine.JunkMailAddParams;
import com.novell.gw.engine.LoginParameters;
import com.novell.gw.engine.RestoreFromInfo;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.AutodatePrompt;
import com.novell.gw.jclient.application.actions.item.RetractDialog;
import com.novell.gw.jclient.application.actions.item.RetractFromCalendarDialog;
import com.novell.gw.jclient.application.dialogs.RenameFolderDialog;
import com.novell.gw.jclient.application.dialogs.backup.BackupMailBoxDialog;
import com.novell.gw.jclient.application.dialogs.backup.BackupProgressDialog;
import com.novell.gw.jclient.application.dialogs.backup.RestorePathDialog;
import com.novell.gw.jclient.application.dialogs.junkmail.JunkMailAddDialog;
import com.novell.gw.jclient.application.dialogs.login.GWLoginDialogImproved2;
import com.novell.gw.jclient.application.dialogs.passworddialog.PasswordChangeDialog;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.LoginOptions;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/** This Class implement | interface that will be called 
 *  by engine
 * 
 */
public class EngineCallBackListener implements EngineCallback
{
    
    /**
     * One logger for the class; the prompt, login and sync methods write entered/exited debug
     * lines so a trace shows which callback the engine is blocked in.
     */
    private static Logger logger = Logger.getLogger(EngineCallBackListener.class);
    /**
     * The status window shared by every sync callback and by restartApp, which disposes it. It is
     * created once in the constructor and never replaced, so getSyncFrame always returns the same
     * instance.
     */
    private volatile StatusWindowFrame modeSwitchFrame;
    
    /**
     * Mode stored by setCurrentSwitchingMode and written into the login options by restartApp
     * before the relogin thread starts.
     */
    int currentSwitchingMode;
    /**
     * One-shot preset answer for the next retract prompt: values 1 to 3 are returned by
     * doPromptRetract without a dialog and then reset to -1; any other value means ask the user.
     */
    int promtRetractMode=-1; 
    /**
     * Lazily created by getProgressDialog and set back to null by dissmissProgressDialog, so null
     * means no backup progress dialog is on screen.
     */
    private BackupProgressDialog progressDialog;
    /**
     * Written by the AWT listener on every window activation and read by doPrompt as the owner of
     * its message dialog; clearLastActiveWindow sets it to null.
     */
    private Window lastActiveWindow;

    /**
     * Builds the status window up front and registers a toolkit-wide listener for window events,
     * so activations of any window in the application are tracked from construction on.
     */
    public EngineCallBackListener() {
        modeSwitchFrame = new StatusWindowFrame();
        // get the last active window 
        Toolkit.getDefaultToolkit().addAWTEventListener (
            new AWTEventListener()
            {
                // Called by AWT for every window event; only activations matter here, and each one
                // overwrites the previous value, so the field holds the most recently activated
                // window.
                public void eventDispatched (java.awt.AWTEvent event)
                {
                    // Other window events, such as deactivation or closing, leave the remembered
                    // window unchanged.
                    if (event.getID() == WindowEvent.WINDOW_ACTIVATED)
                    {
                        lastActiveWindow = ((WindowEvent)event).getWindow();
                    }
                }
            },
            AWTEvent.WINDOW_EVENT_MASK
        );
    }

    private Window getLastActiveWindow()
    {
        return lastActiveWindow;
    }

    /**
     * After this call, doPrompt dialogs are created with a null owner until another window is
     * activated.
     */
    public void clearLastActiveWindow()
    {
        lastActiveWindow = null;
    }

    /**
     * Sets the preset consumed by the next doPromptRetract; for example, setting 2 makes the next
     * retract prompt return a DeleteRetractInfo with mode 2 and an empty comment without showing
     * RetractDialog.
     */
    public void setPromtRetractMode(int _promtRetractMode)
    {
        promtRetractMode = _promtRetractMode;
    }
    
    /**
     * Asks the user to confirm a junk-mail entry and returns 1 when the dialog completed
     * successfully, otherwise 2. The dialog is always shown on the event dispatch thread.
     */
    public int promptJunkMailAdd(final JunkMailAddParams params)
    {
        // A final one-element array lets the anonymous Runnable write the answer that this method
        // returns after invokeAndWait.
        final int[] result = new int[1];
        // invokeAndWait must not be called from the event dispatch thread itself, so in that case
        // the dialog is shown directly.
        if (SwingUtilities.isEventDispatchThread())
        {
            result[0] = doPromptJunkMailAdd( params);
        }
        else
        {
        
            try
            {
                SwingUtilities.invokeAndWait(new Runnable()
                                             {
                                                 public void run()
                                                 {
                                                     result[0] =
                                                             doPromptJunkMailAdd( params);
                                                 }
                                             });
            }
            catch (InterruptedException e)
            {
                // On interruption or an exception inside the dialog, the stack trace is printed
                // and result[0] keeps its default of 0.
                e.printStackTrace();
            }
            catch (InvocationTargetException e)
            {
                e.printStackTrace();
            }
        }
        return result[0];
    }

    /**
     * Runs on the event dispatch thread; showMe is expected to block until the dialog closes,
     * since its outcome is read on the next line.
     */
    private int doPromptJunkMailAdd(JunkMailAddParams params)
    {
        JunkMailAddDialog junkMailAddDlg =
                new JunkMailAddDialog(null, params);
        junkMailAddDlg.showMe();
        if (junkMailAddDlg.isActionCompleteSuccessfully())
            return 1;
        else
            return 2;
     
        
        
    }
    
    /**
     * Engine entry point for a retract choice; returns the DeleteRetractInfo built on the event
     * dispatch thread, or null if the user picks nothing that maps to a mode or if invokeAndWait
     * fails.
     */
    public DeleteRetractInfo promptRetract(final int retract_mode)
    {
        final DeleteRetractInfo[] result = new DeleteRetractInfo[1];
        if (SwingUtilities.isEventDispatchThread())
        {
            result[0] = doPromptRetract( retract_mode);
        }
        else
        {
        
            try
            {
                SwingUtilities.invokeAndWait(new Runnable()
                                             {
                                                 public void run()
                                                 {
                                                     result[0] = doPromptRetract( retract_mode);
                                                 }
                                             });
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            catch (InvocationTargetException e)
            {
                e.printStackTrace();
            }
        }
        return result[0];
    }
 
    /**
     * The retract_mode argument is not read here: the answer comes either from the preset field or
     * from RetractDialog.
     */
    private DeleteRetractInfo doPromptRetract(int retract_mode)
    {
        // Only presets 1, 2 and 3 short-circuit the dialog; the default -1 and any other value
        // fall through to asking the user.
        if ((promtRetractMode > 0)&&(promtRetractMode < 4))
        {
            DeleteRetractInfo deleteRetractInfo = new DeleteRetractInfo(promtRetractMode,"");
            // Resetting here makes the preset apply to exactly one prompt; without it, every later
            // retract would silently reuse the same answer.
            promtRetractMode=-1;
            return deleteRetractInfo;
        }
        else
        {
            // RetractDialog is shown with a null owner and returns a result object carrying both
            // the chosen row and the user's comment.
            RetractDialog.Result result = RetractDialog.showDialog(null);
            int selectedAction = result.getResultID(); //convert dialog selection to retract ID
             
            DeleteRetractInfo deleteRetractInfo = null;
            // Dialog rows map in reverse order to retract modes: row 0 gives mode 1, row 1 gives
            // mode 2 and row 2 gives mode 3. Any other ID, such as a cancel, leaves the result
            // null.
            if (selectedAction == 2)
            {
                deleteRetractInfo = new DeleteRetractInfo(3, result.getComment());
            }
            else if (selectedAction == 1)
            {
                deleteRetractInfo = new DeleteRetractInfo(2, result.getComment());
            }
            else if (selectedAction == 0)
            {
                deleteRetractInfo = new DeleteRetractInfo(1, result.getComment());
            }
            
            return deleteRetractInfo;
        }
    }
    
    
    /**
     * Same thread hand-off as promptRetract, but the dialog also receives the item type, subject
     * and recipient-deletion flag for display.
     */
    public DeleteRetractInfo promptRetractFromCalendar(
            final String itemType, 
            final String itemSubject, 
            final boolean bDeleteRecipients)
    {
        final DeleteRetractInfo[] result = new DeleteRetractInfo[1];
        if (SwingUtilities.isEventDispatchThread())
        {
            result[0] = doPromptRetractFromCalendar(
                    itemType, itemSubject, bDeleteRecipients  );
        }
        else
        {
        
            try
            {
                SwingUtilities.invokeAndWait(new Runnable()
                                             {
                                                 public void run()
                                                 {
                                                     result[0] = doPromptRetractFromCalendar(
                                                             itemType, itemSubject, bDeleteRecipients  );
                                                 }
                                             });
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            catch (InvocationTargetException e)
            {
                e.printStackTrace();
            }
        } 
        
        return result[0];
    }

    /**
     * Only two rows map to modes: row 0 gives mode 1 and row 1 gives mode 3, so mode 2 is never
     * produced by this dialog. Any other ID returns null.
     */
    private DeleteRetractInfo doPromptRetractFromCalendar(
            String itemType,
            String itemSubject,
            boolean bDeleteRecipients)
    {
         
        RetractFromCalendarDialog.Result result = RetractFromCalendarDialog.showDialog(
                null, 
                itemType, 
                itemSubject,
                bDeleteRecipients);
         
        int selectedAction = result.getResultID(); //convert dialog selection to retract ID
         
        DeleteRetractInfo deleteRetractInfo = null;
        if (selectedAction == 1)
        {
            deleteRetractInfo = new DeleteRetractInfo(3, result.getComment());
        }
        else if (selectedAction == 0)
        {
            deleteRetractInfo = new DeleteRetractInfo(1, result.getComment());
        }
        
        return deleteRetractInfo;
    }
    
    /**
     * Returns the password typed for the given account, or whatever PasswordDialog.getPassword
     * returns when the user gives none. The value is null if invokeAndWait fails.
     */
    public String getPassword(final String _account)
    {
        final String[] result = new String[1];
        if (SwingUtilities.isEventDispatchThread())
        { 
            result[0]=doGetPassword(_account);
        }
        else
        {
            try
            {
                SwingUtilities.invokeAndWait(new Runnable()
                                             {
                                                 public void run()
                                                 {
                                                    result[0]=doGetPassword(_account);
                                                 }
                                             });
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            catch (InvocationTargetException e)
            {
                e.printStackTrace();
            }
        }
        return result[0];
    }
    
    private String doGetPassword(String _account)
    {
        logger.debug("getPassword entered "+_account);
        String in_pass = PasswordDialog.getPassword(_account);
        logger.debug("getPassword exited");
        return  in_pass;
    }
    
    /**
     * Returns a ChangePasswordInfo holding the old and new passwords, or null when the user
     * cancels the dialog or the thread hand-off fails.
     */
    public ChangePasswordInfo promptToChangePassword(final String _login, final boolean _usePassSync)
    {
        final ChangePasswordInfo[] result = new ChangePasswordInfo[1];
        
        if (SwingUtilities.isEventDispatchThread())
        {
            result[0] = doPromptToChangePassword(_login, _usePassSync);
        }
        else
        {
            try
            {
                SwingUtilities.invokeAndWait(new Runnable()
                                             {
                                                 public void run()
                                                 {
                                                    result[0] = doPromptToChangePassword(_login, _usePassSync);
                                                 }
                                             });
            }
            catch (InterruptedException e1)
            {
                e1.printStackTrace();
            }
            catch (InvocationTargetException e1)
            {
                e1.printStackTrace();
            }
        }
        return result[0];
    }

    /**
     * The thread check below only logs; it does not change behaviour, but a loud log entry marks a
     * call that reached the dialog off the event dispatch thread.
     */
    private ChangePasswordInfo doPromptToChangePassword(String _login, boolean _usePassSync)
    {
        logger.debug("promptToChangePassword entered "+_login);
        if (SwingUtilities.isEventDispatchThread())
        {
            logger.debug("isEventDispatchThread");
        }
        else
        {
            logger.debug("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            logger.debug("is NOT EventDispatchThread");
            logger.debug("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        }
        ChangePasswordInfo new_pass_info = null;
        
        // The currently active application frame becomes the dialog's owner; the false argument
        // and the pass-sync flag are passed to PasswordChangeDialog as given.
        ApplicationFrame frame = Application.getActiveFrame();
        PasswordChangeDialog dlg = new PasswordChangeDialog( frame , _login, false, _usePassSync );
              
        UIUtils.centerWindowOnScreen(dlg);
        dlg.show();

        // Both passwords are copied out only when the user confirmed; a cancel leaves
        // new_pass_info null, which the engine receives as the answer.
        if (!dlg.wasCancelled())
        {
            new_pass_info = new ChangePasswordInfo();
            new_pass_info.oldPassword = dlg.getOldPass();
            new_pass_info.newPassword = dlg.getNewPass();
        }
        logger.debug("promptToChangePassword exited");
        return new_pass_info;
    }

    /**
     * Shows the login dialog and fills loginParams in place with what the user entered. It returns
     * the mode the user chose, or 0 when the dialog was not completed.
     */
    public int getLoginInfo(final LoginParameters loginParams, 
            final int defaultActionView,
            final boolean forceRemoteOnly,
            final String infoText)
    {
        final int[] result = new int[1];
        
        if (SwingUtilities.isEventDispatchThread())
        {
            result[0] = doGetLoginInfo( loginParams,                                   defaultActionView,
                    forceRemoteOnly,
                    infoText);
        }
        else
        {
        
            try
            {
                SwingUtilities.invokeAndWait(new Runnable()
                                             {
                                                 public void run()
                                                 {
                                                      result[0] = doGetLoginInfo( loginParams,                                                             defaultActionView,
                                                             forceRemoteOnly,
                                                             infoText);
                                                 }
                                             });
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            catch (InvocationTargetException e)
            {
                e.printStackTrace();
            }
        }
        return result[0];
     }

    /**
     * The stored login options are seeded from loginParams first, so the dialog can open with the
     * engine's server, user, remote path and port already filled in.
     */
    private int doGetLoginInfo(final LoginParameters loginParams,
            final int defaultActionView,
            final boolean forceRemoteOnly,
            final String infoText)
    {
        logger.debug("getLoginInfo entered");
        
        // This must run before the dialog is built, because the dialog is expected to read its
        // initial values from the stored login options.
        initLoginOptions(loginParams, defaultActionView);

        int returnCode = 0;
        
        GWLoginDialogImproved2 dlgImproved = new GWLoginDialogImproved2(
                StringResources.NOVELL_GROUPWISE_STARTUP,
                false, infoText);
        
        dlgImproved.pack();
        
        // Diagnostic only; the dialog is made modal and shown in the same way either way.
        if (SwingUtilities.isEventDispatchThread())
        {
            logger.debug("isEventDispatchThread");
        }
        else
        {
            logger.debug("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            logger.debug("is NOT EventDispatchThread");
            logger.debug("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        }
        dlgImproved.setModal(true);

        UIUtils.centerWindowOnScreen(dlgImproved);
        
                        dlgImproved.setVisible(true);
                
        // Nothing in loginParams changes unless the dialog reports success, so a cancelled login
        // returns 0 with the engine's parameters untouched.
        if (dlgImproved.isActionCompleteSuccessfully())
        {
            returnCode = dlgImproved.getMode();

            String userName = dlgImproved.getUserName();
            String userPassword = dlgImproved.getUserPassword();
            
            String cachingPath = dlgImproved.getCachingPath();

            String serverAddress = dlgImproved.getServerAddress();
            String sport = dlgImproved.getServerPort();
            // Fallback port used when the text from the dialog is not a number; for example, a
            // port field of "abc" logs the NumberFormatException and leaves iport at 1677.
            int iport = 1677;
            
            try
            {
                iport = Integer.parseInt(sport);
            }
            catch (NumberFormatException e)
            {
                logger.error(e, e);
            }
            
            // All values are read from the dialog before it is disposed; only then are they copied
            // into the engine's parameters.
            dlgImproved.dispose();
            
            loginParams.setUserId(userName);            
            loginParams.setPassword(userPassword);            
            loginParams.setPathToCache(cachingPath);
            
            loginParams.setIpAddress(serverAddress);

            loginParams.setPort(iport); // use the port.
           
        }
        
        logger.debug("getLoginInfo exited");
        return returnCode;
    }

    /**
     * Copies only the values the engine supplied into the stored options: null strings and a zero
     * port leave the stored values alone, while the mode is always overwritten.
     */
    private void initLoginOptions(LoginParameters loginParams,
            final int defaultActionView)
    {
        // The cache path is stored through OptionManager directly rather than through
        // LoginOptions.
        if (loginParams.getPathToCache() != null)
        {
            OptionManager.getInstance().setCashingPath(loginParams.getPathToCache());
        }
            
        LoginOptions lOpt = OptionManager.getInstance().getLoginOptions();
        if (loginParams.getIpAddress() != null)
        {
            lOpt.setServerName(loginParams.getIpAddress());
        }
            
        if (loginParams.getUserId() != null)
        {
            lOpt.setUserName(loginParams.getUserId());
        }
        
        if (loginParams.getPathToRemote() != null)
        {
            lOpt.setRemotePath(loginParams.getPathToRemote());
        }
        
        if (loginParams.getPort() != 0)
        {
            lOpt.setServerPort(loginParams.getPort());
        }
        
        // The mode is set unconditionally, so the dialog always opens on the action view the
        // engine asked for.
        lOpt.setMode(defaultActionView);
        
        OptionManager.getInstance().setLoginOptions(lOpt);
    }

    /**
     * Returns the directory the user picked, or null if the dialog returns none or the hand-off
     * fails. A non-null choice is also saved as the caching path.
     */
    public String getPath(final String message, final String defaultPath)
    {
        final String[] result =new String[1];
        if (SwingUtilities.isEventDispatchThread())
        {
            result[0] = doGetPath(message, defaultPath);
        }
        else
        {
            try
            {
                SwingUtilities.invokeAndWait(new Runnable()
                        {
                            public void run()
                            {
                                result[0] = doGetPath(message, defaultPath);
                            }
                        });
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            catch (InvocationTargetException e)
            {
                e.printStackTrace();
            }
        }
        return result[0];
    }

    /**
     * The defaultPath argument is not used: the dialog opens at the caching path already stored in
     * OptionManager.
     */
    private String doGetPath(final String message, final String defaultPath)
    {
        logger.debug("getPath entered");
        String title = StringResources.SELECT_DIRECTORY;
        String sOldPath = OptionManager.getInstance().getCachingPath();
        String sNewPath = DirPathDialog.getPath(sOldPath, title, message);
        // A null result leaves the stored caching path unchanged.
        if (sNewPath!=null)
		{
		    OptionManager.getInstance().setCashingPath(sNewPath);
		}
		
        logger.debug("getPath exited");	
        return sNewPath;
    }

    /**
     * notify the client that login started
     */
    public void loginStarted()
    {     
        logger.debug("loginStarted entered");
        logger.debug("loginStarted exited");
    }

    /**
     * notify the client that login finished
     */
    public void loginFinished()
    {
        logger.debug("loginFinished entered");
        logger.debug("loginFinished exited");
    }


    /**
     * notify the client that sync/send/receive is started
     */
    public void syncStarted()
    { 
        // startSync may only queue the window update with invokeLater, so setInSync(true) below
        // can take effect before the status window shows the sync.
        logger.debug("syncStarted entered");
        startSync();
        GWClient.setInSync(true);
        logger.debug("syncStarted exited");
    }
    
    /**
     * start progress bar
     */
    private void startSync()
    {
        // Unlike the prompts, this does not wait: the engine thread continues while the window
        // update is queued.
        if (SwingUtilities.isEventDispatchThread())
        {
            doStartSync();
        }
        else
        {
            SwingUtilities.invokeLater(new Runnable()
                                       {
                                           public void run()
                                           {
                                               doStartSync();
                                           }
                                       });
        }
    }
    
    
    /**
     * start progress bar
     */
    private void doStartSync()
    {
            // The frame is marked as syncing before the SYNC_STARTED command goes out, so
            // listeners reacting to the command see the frame already in that state.
            modeSwitchFrame.setSyncStarted(true);
            GWClient.getApplication().processCommand(new GlobalCommand(Commands.SYNC_STARTED));
            
            // The status window is only made visible when the account settings allow it, but its
            // status text, log and timer are updated either way.
            if (EngineCommandManager.getAccountSettings().isSyncStatusWindowEnabled())
            {
                modeSwitchFrame.show();
            }
            String statusMessage = StringResources.SEND_RETRIEVE_NOVELL_GROUPWISE;
            // Adds the start message to the window's log; the same text then becomes its current
            // status line.
            show(statusMessage);
            modeSwitchFrame.setStatus(statusMessage);
            modeSwitchFrame.startTimer();
    }

    /**
     * notify the client that sync/send/receive finished
     */
    public void syncFinished(final int errorCode, final String message)
    {
        // As with syncStarted, the UI work may be queued, so the in-sync flag is cleared possibly
        // before the window shows the result.
        logger.debug("syncFinished entered");
        finishSync( errorCode,  message);
        GWClient.setInSync(false);
        logger.debug("syncFinished exited");
    }
    
    
    /**
     * stop progress bar		  
     * @param errorCode
     * @param message
     */
    private void finishSync(final int errorCode, final String message )
    {
        // Queued with invokeLater when off the event dispatch thread, so calls made in order on
        // the engine thread are applied in that same order.
        if (SwingUtilities.isEventDispatchThread())
        {
            doFinishSync(errorCode, message);
        }
        else
        {
            SwingUtilities.invokeLater(new Runnable()
                                       {
                                           public void run()
                                           {
                                                doFinishSync( errorCode, message );
                                           }
                                       });
        }
    }
    
    /**
     * stop progress bar		  
     * @param errorCode
     * @param message
     */
    private void doFinishSync(final int errorCode, final String message )
    {
       // Clears the frame's sync state and then broadcasts SYNC_FINISHED with a Boolean success
       // flag before the timer stops.
       modeSwitchFrame.setSyncStarted(false);
       // Command SYNC_FINISHED carries whether the sync succeeded; errorCode 0 means success.
       GWClient.getApplication().processCommand(new GlobalCommand(Commands.SYNC_FINISHED, new Boolean(errorCode == 0)));

       modeSwitchFrame.stopTimer();

       String statusMessage = StringResources.GROUPWISE_REQUESTS_FINISHED;
       
       // On failure the engine's message replaces the standard finished text and the window stays
       // open so the user can read it; on success it closes only if showDuringSendReceive returns
       // true.
       if (errorCode != 0) 
       {
           statusMessage = message; 
       }
       else if (modeSwitchFrame.showDuringSendReceive())
       {
           modeSwitchFrame.dispose();
       }
       // The trailing newline separates this sync's log entry from whatever is appended next.
       show(statusMessage + "\n");
       modeSwitchFrame.setStatus(statusMessage);
    }

    /**
     * Saves the pending switching mode into the login options, then starts a separate thread that
     * interrupts the caller and logs in again. The status window is disposed first.
     */
    public void restartApp(int switchMode)
    {
        logger.debug("restartApp entered");
    	modeSwitchFrame.dispose();

        // The mode must be stored before relogin starts, since that thread may read the login
        // options right away.
        LoginOptions loginOptions = OptionManager.getInstance().getLoginOptions();
        loginOptions.setMode(currentSwitchingMode);
        OptionManager.getInstance().setLoginOptions(loginOptions);


		// Relogin runs on its own thread with a reference to the calling thread, which is usually
		// the engine thread making this callback.
		new ReloginThread(this, Thread.currentThread()).start();
        logger.debug("restartApp exited");
    }
    
	/**
	 * Static nested thread that ends the wait of the thread that called restartApp and then starts
	 * a fresh login.
	 */
	private static class ReloginThread extends Thread
	{
		/**
		 * The thread that called restartApp; it is interrupted only if still alive when this
		 * thread runs.
		 */
		private Thread waitTarget;
		private final EngineCallBackListener listener;

		public ReloginThread(EngineCallBackListener listener, Thread waitTarget)
		{
			this.listener = listener;
			this.waitTarget = waitTarget;
		}

		/**
		 * The interrupt comes before relogin, so a caller blocked in a wait or sleep is released
		 * before the new login begins.
		 */
		public void run()
		{
			if( waitTarget.isAlive() )
				waitTarget.interrupt();
			GWClient.relogin();
		}
	}

    /**
     * Hands shutdown to GWClient.doExit on the calling thread, without switching to the event
     * dispatch thread.
     */
    public void shutdownApp()
    {
        logger.debug("shutdownApp entered");
    	GWClient.doExit();
        logger.debug("shutdownApp exited");
    }

    
    /**
     * Turns a closed JOptionPane's value into an index. It returns CLOSED_OPTION when there is no
     * value, the Integer itself when the pane has no custom options, or the position of the
     * matching option.
     */
    private int getResult(JOptionPane pane)
    {
        int result = JOptionPane.CLOSED_OPTION;
        Object   value =pane.getValue();
        Object[]   options =pane.getOptions();
        // A null value means the dialog was dismissed without a button, for example with the
        // window's close box.
        if(value == null)
        {
            result =  JOptionPane.CLOSED_OPTION;
        }
        else if(options == null){
            if(value instanceof Integer)
            {
                result = ((java.lang.Integer)value).intValue();
            }
        }
        else   
        {
	        // The loop does not stop at the first match, so if two options are equal the last
	        // index wins; with no match the result stays CLOSED_OPTION.
	        int counter=0;
	        int maxCounter = options.length;
	        for(counter=0;counter<maxCounter;counter++)
	        {
	            if(options[counter].equals(value))
	            {
	                result = counter;
	            }
	        }
        }
        return result;
    }
    
    /**
     * Shows a message box on the event dispatch thread and returns doPrompt's reply code; the
     * result is 0 if the hand-off fails.
     */
    public int prompt(final String message,final String caption,final int type)
    {
        final int[] result = new int[1];
        if (SwingUtilities.isEventDispatchThread())
        {
            result[0] = doPrompt(message, caption, type);
        }
        else
        {
            try
            {
                SwingUtilities.invokeAndWait(new Runnable()
                                             {
                                                 public void run()
                                                 {
                                                      result[0]=doPrompt(message, caption, type);
                                                 }
                                             });
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            catch (InvocationTargetException e)
            {
                e.printStackTrace();
            }
        }
        return result[0];
    }

    /**
     * Like prompt, except that some error notices do not block the engine thread. The errorcode
     * argument only chooses between waiting and not waiting.
     */
    public int promptError(final int errorcode, final String message,final String caption,final int type)
    {
        final int[] result = new int[1];
        if (SwingUtilities.isEventDispatchThread())
        {
            result[0] = doPrompt(message, caption, type);
        }
        else
        {
            try
            {
                // When type has no button bits (type & 0xF is 0) and errorcode is non-zero, the
                // runnable is queued with invokeLater and this method returns 0 at once. For
                // example, type 0x10 with errorcode 5 shows an error box later and returns 0
                // immediately; every other case waits for the answer.
                final Runnable runnable = new Runnable()
                    {
                        public void run()
                        {
                            result[0]=doPrompt(message, caption, type);
                        }
                    };
                // plain error notices that need no answer are shown without waiting
                if ( (type & 0xF) == 0 && errorcode != 0)
                    SwingUtilities.invokeLater(runnable);
                else
                    SwingUtilities.invokeAndWait(runnable);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            catch (InvocationTargetException e)
            {
                e.printStackTrace();
            }
        }
        return result[0];
    }

    /**
     * Shows a message box and returns the reply code:
     * 1 OK, 2 Cancel, 6 Yes, 7 No.
     */
    private int doPrompt(String message, String caption, int type)
    {
        // The low four bits of type choose the buttons and the next four choose the icon; for
        // example, type 0x24 gives a question icon with Yes and No buttons.
        logger.debug("prompt entered");		
        int action_2_return = 0;
        JOptionPane pane = null;
        int icon = -1;
        int icontype = 0;
        int yesnoflag=-1;
        // ybasetype also drives the reply mapping below, so it must stay one of 0, 1, 3 or 4.
        int ybasetype = type & 0xF;
        // Any icon nibble other than 0x10, 0x20, 0x30 or 0x40 falls to the default case and gives
        // a plain message without an icon.
        int ibasetype = type & 0xF0;

        // icon flag to message type
        switch (ibasetype)
        {
            case 0x10:
                icontype = JOptionPane.ERROR_MESSAGE;
                break;
            case 0x20:
                icontype = JOptionPane.QUESTION_MESSAGE;
                break;
            case 0x30:
                icontype = JOptionPane.WARNING_MESSAGE;
                break;
            case 0x40:
                icontype = JOptionPane.INFORMATION_MESSAGE;
                break;
            default:
                icontype = JOptionPane.PLAIN_MESSAGE;
                break;
        }
        // button flag to option type
        switch (ybasetype)
        {
            case 1:
                yesnoflag = JOptionPane.OK_CANCEL_OPTION;
                break;
            case 3:
                yesnoflag = JOptionPane.YES_NO_CANCEL_OPTION;
                break;
            case 4:
                yesnoflag = JOptionPane.YES_NO_OPTION;
                break;
            default:
                yesnoflag = JOptionPane.DEFAULT_OPTION;
                // Unsupported button values, such as 2, are folded to 0 so the reply mapping
                // treats them like a plain OK box.
                ybasetype = 0;
                break;
        }
            
        // The anonymous subclass widens line wrapping to 100 characters per line, so long engine
        // messages wrap at that width.
        pane = new JOptionPane(message, icontype, yesnoflag) {
            public int getMaxCharactersPerLineCount()
            {
                return 100;
            }
        };
        
        pane.setComponentOrientation(UIUtils.getComponentOrientation());
        // The owner is the last window activated anywhere in the application, which may be null
        // after clearLastActiveWindow.
        JDialog dialog =  pane.createDialog(getLastActiveWindow(), caption);
        
        dialog.pack();
        // show blocks because JOptionPane dialogs are modal, so getResult below reads the button
        // the user actually pressed.
        dialog.show();
        
       // Maps the Swing button code to the reply codes listed above. For example, on a Yes/No box
       // (ybasetype 4) a click on Yes gives YES_OPTION, which returns 6.
       switch( getResult(pane) )
       {
       // The default case covers a closed dialog: an OK-only box still returns 1, OK/Cancel and
       // Yes/No/Cancel return 2, and Yes/No returns 7. For example, closing a type 0x34 box
       // returns 7.
       default:
           switch( ybasetype )
           {
           case 0:
               action_2_return = 1;
               break;
           case 1:
           case 3:
               action_2_return = 2;
               break;
           case 4:
               action_2_return = 7;
               break;
           }
           break;
       // YES_OPTION shares value 0 with OK_OPTION, so the button count decides whether 0 means OK
       // (reply 1) or Yes (reply 6).
       case JOptionPane.YES_OPTION:
           switch(ybasetype)
           {
           case 0:
           case 1:
               action_2_return = 1;
               break;
           
           case 3:
           case 4:
               action_2_return = 6;
               break;
           }
           break;
       // NO_OPTION and CANCEL_OPTION map straight to replies 7 and 2 whatever the button set.
       case JOptionPane.NO_OPTION:
           action_2_return =   7;
           break;
       case JOptionPane.CANCEL_OPTION:
           action_2_return =   2;
           break;
       }
       // The dialog is disposed only on macOS; elsewhere it is only hidden after closing.
       if(OS.isMacOS())
	   {
		   dialog.dispose();
	   }
       logger.debug("prompt exited");
       return action_2_return;
    }
    
    /**
     * Same hand-off as prompt, returning doPromptAutodate's code, or 0 if invokeAndWait fails.
     */
    public int promptAutodate(final String message, final String caption)
    {
        final int[] result = new int[1];
        if (SwingUtilities.isEventDispatchThread())
        {
            result[0] = doPromptAutodate(message, caption);
        }
        else
        {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run()
                    {
                        result[0] = doPromptAutodate(message, caption);
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return result[0];
    }

    /**
     * AutodatePrompt reports 1 for yes and 0 for no; any other result ID, including a closed
     * dialog, becomes the cancel code.
     */
    private int doPromptAutodate(String message, String caption)
    {   
        int resultFinal = 0;
     
        AutodatePrompt.Result result = AutodatePrompt.showDialog(null, caption
                , message);
        int resultID = result.getResultID();

        // 6 Yes, 7 No, 2 Cancel
        if (1 == resultID) {
            resultFinal = 6; 
        }
        else if (0 == resultID) {
            resultFinal = 7;
        }
        else {
            resultFinal = 2;
        }

        return resultFinal;
    }

    /**
     *  notify the client that sync/send/receive progress
     */
    public void syncStatus(String message, int queue_id,int phase, int currett_number_of_items, int total_number_of_items)
    {
        // Progress reports for queue IDs 0 and 11 are dropped before any UI work is queued.
        if ((queue_id == 0) || (queue_id == 11))
        {
            return;
            
        }
        
        // Phases come in pairs with the same handling: 1 and 4 start a progress run, 2 and 5
        // update it, 3 and 6 end it. Any other phase only appends the message to the log.
        switch (phase)
        {
            case 1:
            case 4:
                showBegin( message,  total_number_of_items,  currett_number_of_items);
                break;
            case 2:
            case 5:
                showUpdate(message, currett_number_of_items);
                break;
            case 3:
            case 6:
                showEnd(message, currett_number_of_items);
                break;
           default:
                show(message );
        }
    }
    
    /**
     * Calls doBegin directly on the event dispatch thread, or queues a BeginRunner otherwise,
     * without waiting.
     */
    private void showBegin( String message, int total_number_of_items, int currett_number_of_items)
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            doBegin( message, total_number_of_items, currett_number_of_items);
        }
        else
        {
            // A named Runnable keeps copies of the arguments, so the queued update uses the values
            // passed in this call.
            SwingUtilities.invokeLater(new BeginRunner(message, total_number_of_items, currett_number_of_items));
        }
    }
    
    /**
     * Captures one begin report for later execution on the event dispatch thread.
     */
    private class BeginRunner implements Runnable
    {
        private String message;
        private int total;
        private int current;
        
        public BeginRunner(String message, int total_number_of_items, int currett_number_of_items)
        {
            this.message = message;
            this.total = total_number_of_items;
            this.current = currett_number_of_items;
        }
        
        public void run()
        {
            doBegin(message, total, current);
        }
    };

    /**
     * Sets the maximum before the current value, so the progress bar is scaled to this run's total
     * before its position is set.
     */
    private void doBegin( String message, int total_number_of_items, int currett_number_of_items)
    {
        // Command SYNC_UPDATE passes the message to the application as well as to the status window.
        GWClient.getApplication().processCommand(new GlobalCommand(Commands.SYNC_UPDATE, message));
        modeSwitchFrame.setStatus(message);               
        modeSwitchFrame.setProgressMax(total_number_of_items);
        modeSwitchFrame.setProgressCurrect(currett_number_of_items);    
    }

    private void showUpdate( String message, int currett_number_of_items)
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            doUpdate( message, currett_number_of_items);
        }
        else
        {
            SwingUtilities.invokeLater(new UpdateRunner(message, currett_number_of_items));
        }
    }
    
    private class UpdateRunner implements Runnable
    {
        private String message;
        private int current;
        
        public UpdateRunner(String message, int currett_number_of_items)
        {
            this.message = message;
            this.current = currett_number_of_items;
        }
        
        public void run()
        {
            doUpdate(message, current);
        }
    };
    
    /**
     * Same as doBegin without touching the maximum, so the bar keeps the total from the last begin
     * report.
     */
    private void doUpdate( String message, int currett_number_of_items)
    {
        GWClient.getApplication().processCommand(new GlobalCommand(Commands.SYNC_UPDATE, message));
        modeSwitchFrame.setStatus(message);               
        modeSwitchFrame.setProgressCurrect(currett_number_of_items);
    }

    private void showEnd( String message, int currett_number_of_items)
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            doEnd( message, currett_number_of_items);
        }
        else
        {
            SwingUtilities.invokeLater(new EndRunner(message, currett_number_of_items));
        }
    }
    
    private class EndRunner implements Runnable
    {
        private String message;
        private int current;
        
        public EndRunner(String message, int currett_number_of_items)
        {
            this.message = message;
            this.current = currett_number_of_items;
        }
        
        public void run()
        {
            doEnd(message, current);
        }
    };
    
    /**
     * Unlike update, an end report also appends the message to the window's log, so finished steps
     * stay visible after the status line moves on.
     */
    private void doEnd( String message, int currett_number_of_items)
    {
        GWClient.getApplication().processCommand(new GlobalCommand(Commands.SYNC_UPDATE, message));
        modeSwitchFrame.setStatus(message);               
        modeSwitchFrame.setProgressCurrect(currett_number_of_items);
        modeSwitchFrame.updateLog(message );
    }
    
    /**
     * Appends to the status window's log on the event dispatch thread, queueing the work when
     * called from elsewhere.
     */
    private void show( String message)
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            doShow( message);
        }
        else
        {
            SwingUtilities.invokeLater(new ShowRunner(message));
        }
    }
    
    private class ShowRunner implements Runnable
    {
        private String message;
        
        public ShowRunner(String message)
        {
            this.message = message;
        }
        
        public void run()
        {
            doShow(message);
        }
    };
    
    /**
     * Only writes to the log; the status line and progress bar are not changed.
     */
    private void doShow( String message)
    {
        modeSwitchFrame.updateLog(message );
    }

    /**
     * Stores the mode that restartApp will save; call this before restartApp, or the stored value
     * is whatever was set last, or 0 if never set.
     */
    public void setCurrentSwitchingMode(int mode)
    {
        currentSwitchingMode = mode;
    }


    /**
     * Exposes the shared status window; its state is also changed by the sync callbacks.
     */
    public StatusWindowFrame getSyncFrame()
    {
        return modeSwitchFrame;
    }
 
    /**
     * Returns the restore source path and password, or null when the dialog is cancelled or the
     * hand-off fails.
     */
    public RestoreFromInfo getRestoreFromPath(final String defaultPath)
    {
        final RestoreFromInfo[] result = new RestoreFromInfo[1];
        if (SwingUtilities.isEventDispatchThread())
        {
            result[0] = doGetRestoreFromPath(defaultPath);
        }
        else
        {
            try
            {
                SwingUtilities.invokeAndWait(new Runnable()
                                             {
                                                 public void run()
                                                 {
                                                     result[0] = doGetRestoreFromPath(defaultPath);
                                                 }
                                             });
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
                // Setting null on failure makes the engine see the same answer as a cancelled
                // dialog.
                result[0] = null;
            }
            catch (InvocationTargetException e)
            {
                e.printStackTrace();
                result[0] = null;
            }
        }
        return result[0];
    }

    /**
     * The password is only read when the dialog completes; otherwise no RestoreFromInfo is created
     * and null is returned.
     */
    private RestoreFromInfo doGetRestoreFromPath(final String defaultPath)
    {
        RestorePathDialog dialog = new RestorePathDialog(defaultPath);
        dialog.showMe();
        RestoreFromInfo info = null;
        if (dialog.isActionCompleteSuccessfully())
        {
            String sPath = dialog.getFilePath();
            String sPassword = dialog.getPassword();
            
            info = new RestoreFromInfo();
            info.sRestoreFromPath = sPath;
            info.sPassword = sPassword;
        }
        return info;
    }

    /**
     * Returns the backup target and its do-not-prompt flag, or null on cancel or hand-off failure.
     */
    public BackupToInfo getBackupToPath(final String defaultPath)
    {
        final BackupToInfo[] result = new BackupToInfo[1];
        if (SwingUtilities.isEventDispatchThread())
        {
            result[0] = doGetBackupToPath(defaultPath);
        }
        else
        {
            try
            {
                SwingUtilities.invokeAndWait(new Runnable()
                                             {
                                                 public void run()
                                                 {
                                                     result[0] = doGetBackupToPath(defaultPath);
                                                 }
                                             });
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
                result[0] = null;
            }
            catch (InvocationTargetException e)
            {
                e.printStackTrace();
                result[0] = null;
            }
        }
        return result[0];
    }

    /**
     * The dialog starts from defaultPath and has a null owner; both fields of BackupToInfo are
     * filled only on success.
     */
    private BackupToInfo doGetBackupToPath(final String defaultPath)
    {
        BackupMailBoxDialog dialog = new BackupMailBoxDialog(null, defaultPath);
        dialog.showMe();
        BackupToInfo info = null;
        if (dialog.isActionCompleteSuccessfully())
        {
            info = new BackupToInfo();
            info.bDoNotPrompt = dialog.doNotPrompt();
            info.sBbackupToPath = dialog.getBackupToPath();
        }
        return info;
    }
    
    /**
     * Shows a three-button error box on the calling thread without moving to the event dispatch
     * thread. It returns 3, 4 or 5 to the engine.
     */
    public int reportBackupError(String sReportHeadLine, String sError2, String sError3)
    {
        // The second and third error texts are joined with the platform line separator and shown
        // below the headline as a second line.
        sError2 += System.getProperty("line.separator");
        sError2 += sError3;
        String[] newLine = new String[] {sReportHeadLine, sError2};
         
        int iResult = MultilineOptionPane.showConfirmDialog (null,
                                  newLine,
                                  StringResources.GROUPWISE_MAILBOX_BACKUP);
        // 3 retry, 4 skip, 5 stop
        int iRet = 3;
        // Yes maps to 3, No to 4 and Cancel to 5; any other reply, such as a closed dialog, keeps
        // the initial value and returns 3.
        switch (iResult)
        {
            case JOptionPane.YES_OPTION:
                iRet = 3;
            break;
            case JOptionPane.NO_OPTION:
                iRet = 4;
            break;
            case JOptionPane.CANCEL_OPTION:
                iRet = 5;
            break;
        }
        return iRet;
    }
    
    /**
     * Creates and shows the progress dialog on first use, so the first progress report both opens
     * the dialog and updates it.
     */
    private BackupProgressDialog getProgressDialog()
    {
        if (progressDialog == null)
        {
            progressDialog = new BackupProgressDialog();
            progressDialog.showMe();
        }
        return progressDialog;   
    }
    
    /**
     * Setting the field to null after disposal lets the next progress report open a fresh dialog
     * through getProgressDialog.
     */
    private void dissmissProgressDialog()
    {
        if (progressDialog != null)
        {
            progressDialog.hideMe();
            progressDialog.dispose();
            progressDialog = null;
        }    
    }
    /**
     * @return return cancel code or 0
     */
    public int updateBackupProgress(final String progressString, 
            final int percentDone, final boolean bDismissDialog)
    {
        // Runs the update on the event dispatch thread and waits, so the engine learns of a cancel
        // in the return value of this same call.
        final int[] result = new int[1];
        if (SwingUtilities.isEventDispatchThread())
        {
            result[0] = doUpdateBackupProgress(progressString, percentDone, bDismissDialog);
        }
        else
        {
            try
            {
                SwingUtilities.invokeAndWait(new Runnable()
                                             {
                                                 public void run()
                                                 {
                                                     result[0] = doUpdateBackupProgress(progressString, percentDone, bDismissDialog);
                                                 }
                                             });
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            catch (InvocationTargetException e)
            {
                e.printStackTrace();
            }
        }
        return result[0];
    }

    /**
     * Returns 2 when the user pressed cancel, otherwise 0. A dismiss request closes the dialog
     * without checking for cancel.
     */
    private int doUpdateBackupProgress(String progressString, int percentDone,
            boolean bDismissDialog )
    {
        logger.debug("updateBackupProgress entered: "+progressString+percentDone+bDismissDialog);
        int iRetVal = 0;
        if (bDismissDialog)
        {
            // destroy the dialog
            dissmissProgressDialog();
        }
        else
        { 
            // The cancel check comes before the update, so a cancelled dialog is closed and never
            // receives the new percentage.
            if (getProgressDialog().isCancelPressed())
            {
	        	iRetVal = 2;
	        	dissmissProgressDialog();
            }
            else
            {
	            // Both getProgressDialog calls return the same instance here, since the dialog was
	            // created, if needed, by the cancel check above.
	            getProgressDialog().setProgress(percentDone);
	            getProgressDialog().setProgressString(progressString);
            }
        }
        return iRetVal;
    }

	/**
	 * Returns the folder name from RenameFolderDialog, or null if invokeAndWait fails.
	 */
	public String renameFolderDialog(final String currentName)
	{
        final String[] result = new String[1];
        if (SwingUtilities.isEventDispatchThread())
        {
            result[0] = doRenameFolderDialog(currentName);
        }
        else
        {
            try
            {
                SwingUtilities.invokeAndWait(new Runnable()
                                             {
                                                 public void run()
                                                 {
                                                     result[0] = doRenameFolderDialog(currentName);
                                                 }
                                             });
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
                result[0] = null;
            }
            catch (InvocationTargetException e)
            {
                e.printStackTrace();
                result[0] = null;
            }
        }
        return result[0];
	}

	private String doRenameFolderDialog(String currentName)
	{
		return RenameFolderDialog.getFolderName(currentName);
	}
}
