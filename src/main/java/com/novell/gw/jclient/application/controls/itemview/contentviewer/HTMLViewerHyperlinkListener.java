package com.novell.gw.jclient.application.controls.itemview.contentviewer;

import com.syreren.mvc.MVCController;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.apache.log4j.Logger;

/**
 * A HyperlinkListener that provides behavior for following links. A
 * hyperlink selection in the {@link HTMLViewer} an external Application
 * is called with the URL. For mailto: links a new mail window is called.
 */
public class HTMLViewerHyperlinkListener extends HTMLHyperlinkListener implements HyperlinkListener 
{
	//Logger
	private static Logger logger = Logger.getLogger(HTMLViewerHyperlinkListener.class);

	/* constructor
	 *
	 */
	public HTMLViewerHyperlinkListener( MVCController controller )
	{
		super(controller);
	}
	
	 /**
     * Process a user triggered hyperlink event.<br>
     * In case of a mailto: link, a new mail is initiated with all fields set.
     * In all other cases the URL is passed to an external application
     * for further processing.
     *
     * @param e The HyperlinkEvent to process
     */
    public void hyperlinkUpdate( HyperlinkEvent e )
    {
        if ( e.getEventType().toString().equals( HyperlinkEvent.EventType.ACTIVATED.toString() ) == false )
            return;
        
        final String theURL = ( e.getURL() != null ) ? e.getURL().toString() : e.getDescription();
        processURL( theURL );
    }
    
    /** 
     * Logic to process URL's, if necessary the URL is corrected so
     * that a URL is obtained which Java can process
     * 
     * @param theURL - the URL to process
     */ 
    public void processURL( String theURL) {
        if ( theURL.toLowerCase().startsWith("www.") ) {
            theURL = "http://" + theURL;
        } else if ( theURL.toLowerCase().startsWith("ftp.") ) {
            theURL = "ftp://" + theURL;
        } else if (theURL.indexOf("@") > 0 && theURL.indexOf("/") == -1 && !theURL.toLowerCase().startsWith("mailto:")) {
            theURL = "mailto:" + theURL;
        }
        
        super.processURL(theURL);
        
        return;
    }
}
