/*
 * Turns exceptions into user-visible error dialogs. Each public entry point captures the
 * throwable's stack trace as the details text and picks a title and message by exception type. It
 * then finds the nearest Frame or Dialog above the given component to own the dialog, and centers
 * and shows an ExErrorDialog. processThrowable routes GWException and EngineException to their own
 * handlers and treats anything else as unexpected. A static test-mode flag, shared by all callers,
 * suppresses every dialog while it is set.
 */
package com.novell.gw.jclient.application.dialogs.error;

import com.syreren.utils.UIUtils;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.exceptions.GWException;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.Icon;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

/**
 * Use this class to notify users when an error occurs.
 */

public class ErrorDialog {
	private static Logger logger = Logger.getLogger( ErrorDialog.class );
	/**
	 * Shared by every caller; when true, each process method returns before building anything.
	 */
	private static boolean testMode = false;
	
	public ErrorDialog() {
	}
	
	public static void processGWException( GWException e ) {
		processGWException( e, null);
	}
    
    /**
     * Walks up the parent chain from c and returns the first Frame or Dialog, which includes
     * JFrame and JDialog as subclasses. It returns null when c is null or when no such ancestor
     * exists, and callers then create an unowned dialog.
     */
    private static Window getTopParentForComponent(Component c) {
        if ( c != null) {
            if (c instanceof Dialog || c instanceof Frame) {
                return (Window)c;
            } else {
                return getTopParentForComponent(c.getParent());
            }
        }        
        return null;
    }

    public static void processEngineException( EngineException e,  Component c ) {
        if (testMode) return;
        // The error code is shown in upper-case hex, so code 33025 gives "[8101]". A negative code
        // prints as its 32-bit two's complement, so -1 gives "[FFFFFFFF]".
        String title = StringResources.GROUPWISE_ERROR + " [" +
                        Integer.toHexString( e.getErrorCode() ).toUpperCase() + "]";
        String errorMsg = EngineException.getErrorString( e.getErrorCode() );
        String detailsMsg = getStackTrace( e );
        // An empty lookup result falls back to the generic unexpected-exception text, so the
        // dialog does not show a blank message.
        if ( errorMsg.equals( "" ) ) {
            errorMsg = StringResources.UNEXPECTED_EXCEPTION;
        }

        ExErrorDialog dialog = null;
        Window top = getTopParentForComponent(c);
        Icon icon = (Icon) UIManager.getDefaults().get("OptionPane.warningIcon");
        // The owner is cast to Frame or Dialog because ExErrorDialog only has constructors for
        // those two parent types. In any other case the dialog stays null and falls through to the
        // unowned constructor.
        if (top != null) {
            if (top instanceof Frame) {
                dialog = new ExErrorDialog(title, errorMsg, detailsMsg, icon, (Frame)top);
            } else if (top instanceof Dialog) {
                dialog = new ExErrorDialog(title, errorMsg, detailsMsg, icon, (Dialog)top);
            }
        }        
        if (dialog == null) {
            dialog = new ExErrorDialog(title, errorMsg, detailsMsg, icon);
        }        
        // Centering happens after construction, and top is passed even when it is null because no
        // owner was found.
        UIUtils.centerWindow(dialog, top);
        dialog.setVisible(true);
     }    

	public static void processGWException( GWException e, Component c ) {
        if (testMode) return;
        // The exception's explanation becomes the main message and the stack trace goes behind the
        // details button. The title is the same generic error text for every GWException.
        String detailsMsg = getStackTrace( e );        
		ExErrorDialog dialog = null;
        Window top = getTopParentForComponent(c);
        Icon icon = (Icon) UIManager.getDefaults().get("OptionPane.warningIcon");
        if (top != null) {
            if (top instanceof Frame) {
                dialog = new ExErrorDialog( StringResources.ERROR+" ...", e.getExplanation(), detailsMsg, icon, (Frame)top );
            } else if (top instanceof Dialog) {
                dialog = new ExErrorDialog( StringResources.ERROR+" ...", e.getExplanation(), detailsMsg, icon, (Dialog)top );
            }
        }        
        if (dialog == null) {
            dialog = new ExErrorDialog( StringResources.ERROR+" ...", e.getExplanation(), detailsMsg, icon );
        }        
        UIUtils.centerWindow(dialog, top);
        dialog.setVisible(true);
     }

	public static void processThrowable( Throwable e ) {
        processThrowable(e, null);
    }    
    public static void processThrowable( Throwable e, Component c ) {
        if (testMode) return;        
        // The two known types are delegated so they get their own titles and messages, and each
        // handler repeats the test-mode check. Everything else shows the generic
        // unexpected-exception text with the stack trace as details.
        if (e instanceof GWException) {
            processGWException((GWException)e, c);
        } else if (e instanceof EngineException) {
            processEngineException((EngineException)e, c);
        } else {
            String detailsMsg = getStackTrace( e );            
            ExErrorDialog dialog = null;
            Window top = getTopParentForComponent(c);
            Icon icon = (Icon) UIManager.getDefaults().get("OptionPane.warningIcon");
            if (top != null) {
                if (top instanceof Frame) {
                    dialog = new ExErrorDialog( StringResources.ERROR+" ...", StringResources.UNEXPECTED_EXCEPTION, detailsMsg, icon, (Frame)top );
                } else if (top instanceof Dialog) {
                    dialog = new ExErrorDialog( StringResources.ERROR+" ...", StringResources.UNEXPECTED_EXCEPTION, detailsMsg, icon, (Dialog)top );
                }
            }        
            if (dialog == null) {
                dialog = new ExErrorDialog( StringResources.ERROR+" ...", StringResources.UNEXPECTED_EXCEPTION, detailsMsg, icon );
            }        
            UIUtils.centerWindow(dialog, top);
            dialog.setVisible(true);
        }
     }    

 	/**
 	 * Renders the full stack trace, including causes as printStackTrace does, into memory. The
 	 * flush makes sure all output reaches the byte array before it is read, and the bytes are
 	 * decoded with the platform default charset.
 	 */
 	private static String getStackTrace( Throwable e ) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream( baos );
		e.printStackTrace( ps );
		ps.flush();
		return new String( baos.toByteArray() );
	}
	
	/**
	 * Used for testing. By calling this method then this class won't show
	 * ErrorDialogs while being in Test mode.
	 *
	 * @param	testMode	true to use this class when running tests.
	 *						otherwise false not to use it.
	 */
	public static void setTestMode( boolean testMode ) {
		ErrorDialog.testMode = testMode;
	}
}
