package com.novell.gw.jclient.application.controls.itemview.contentviewer;

import com.syreren.mvc.MVCController;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.actions.ActionNewMail;
import com.novell.gw.jclient.application.controls.ControlsUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * A HyperlinkListener that provides behavior for following links.
 */
public abstract class HTMLHyperlinkListener 
{
	//Logger
	private static Logger logger = Logger.getLogger(HTMLHyperlinkListener.class);
	
	//MVCControler currently this is necessary because we use the to trigger commands.
	private MVCController controller; 
	
	//Construtor
	public HTMLHyperlinkListener(MVCController controller)
	{
		super();
		this.controller = controller;
	}
	
    /**
     * Processes the given URL in a thread safe manner.<br>
     * Outside the event dispatch thread the request is posted with invokeLater.
     * 
     * @param theURL the URL to process
     */
    protected void processURL( final String theURL )
    {
        if ( SwingUtilities.isEventDispatchThread() == true ){
            doProcessURL( theURL );
            return;
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                doProcessURL( theURL );
            }
        });
    }
    
 /**
     * Processes the given URL.<br>
     * mailto: links open a new mail, all other URLs are passed to an external application.
     * 
     * @param urlString the URL to process
     */
    
    protected void doProcessURL( String urlString )
    {
        
        URL url=null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e1) {
            logger.error(e1,e1);
        }
        
        if ( url == null ) {
            return;
        }
         
        String protocol = url.getProtocol();
        if ( protocol == null ) {
            return;
        }
        
        if ( protocol.equals("mailto")) {
            int qPos = urlString.indexOf("?");
            if ( qPos == -1 )
                mailTo(urlString, "");
            else {
                mailTo(urlString.substring(0, qPos), urlString.substring(qPos) );
            }
            
        } else {
        	// Hand the URL to an external application
        	
        	Utils.callExternal( url.toExternalForm() );
        }
    }
    
    /**
     * Helper method to send mail. 
     * This method uses the new mail action to initiate sending of an email. Data from <em>query</em> 
     * is used to fill up some fields of the new mail editor
     * 
     * @param s1 the email address 
     * @param query the additional query elements
     */
    protected void mailTo(String s1, String query) {
        ActionNewMail ac = (ActionNewMail)controller.getActionList().getAction( "New Mail" );
        if ( ac == null )
            return;

        int simcolonPos = s1.indexOf("mailto:");
        if ( simcolonPos != -1 ) {
            s1 = s1.substring( simcolonPos + ("mailto:").length(), s1.length() );
        }

        ac.setToRecipients(ControlsUtils.convertToRecipientsList(s1, 1));
        SendMailInformation mailInfo = parseQuery(query);
        
        if ( mailInfo.getCC() != null )
            ac.setCCRecipients(ControlsUtils.convertToRecipientsList( mailInfo.getCC(), 2 ));
        if ( mailInfo.getBC() != null )
            ac.setBCRecipients(ControlsUtils.convertToRecipientsList( mailInfo.getBC(), 4 ));
        if ( mailInfo.getSubject() != null )
            ac.setSubject( mailInfo.getSubject() );

        if ( mailInfo.getBody() != null )
            ac.setMessage( mailInfo.getBody() );

        ac.actionPerformed(null);
    }
    
    /**
     * Take the query string from a mailTo hyperlink and parse it to get all mail information
     * @param query the query string from the mailTo hyperlink
     * @return A SendMailInformation helper object with all information parsed
     */
    SendMailInformation parseQuery( String query ) {
        
    	String theQuery = "";
    	
        if (query != null) {
            try {
                URLDecoder.decode(query,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                logger.error(e,e);
                theQuery = query;
            }
        }
        SendMailInformation mailInfo = new SendMailInformation();

        // parse the query string
        if (query != null) {
            // split the query string into its tokens
            String[] queryTokens = (query.startsWith("?") ? query.substring(1) : query).split("&");
            for (int i=0; i< queryTokens.length; i++ ) {
                if ( queryTokens[i].indexOf("body=")==0 ) {
                    String body= queryTokens[i];
                    // put the rest of the string into the body
                    for (int j=i+1; j< queryTokens.length; j++)
                        body = body + "&" + queryTokens[j];
                    
                    setInformationFromToken(mailInfo, body);
                    break;
                } else {
                    setInformationFromToken(mailInfo, queryTokens[i]);
                }
            }
        }
        
        return mailInfo;
    }
    
    /**
     * Helper method to fill the appropriate fields in SendMailInformation from the queryToken data
     * @param mailInfo the SendMailInformation instance
     * @param token query token that contains some email information in the format: field=value
     */
    private void setInformationFromToken( SendMailInformation mailInfo, String token ) {
        
        // do the field seperation for one token
        String lowerCaseToken = token.toLowerCase();
        int bcPos = lowerCaseToken.indexOf("bcc=");
        int ccPos = lowerCaseToken.indexOf("cc=");
        int subjectPos = lowerCaseToken.indexOf("subject=");
        int textBodyPos = lowerCaseToken.indexOf("body=");

        if (bcPos != -1) {
            mailInfo.setBc(decodeAddress(token.substring(bcPos+"bcc=".length(), token.length())));
        } else if (ccPos != -1) {
            mailInfo.setCc(decodeAddress(token.substring(ccPos+"cc=".length(), token.length())));
        } else if (subjectPos != -1) {
            try {
				mailInfo.setSubject(URLDecoder.decode(token.substring( subjectPos+"subject=".length(), token.length()),"UTF-8"));
			} catch (UnsupportedEncodingException e) {
				//This really should never happen
				logger.error("Error in token: cannot set mail subject",e);
			}
        } else if (textBodyPos != -1) {
            // set the body (which is rest of the query string
            try {
				mailInfo.setBody(URLDecoder.decode(token.substring(textBodyPos+"body=".length(), token.length()),"UTF-8"));
			} catch (UnsupportedEncodingException e) {
				// this really should not happen
				logger.error("Error in token: cannot set mail body",e);				
			}
        }
    }
    private String decodeAddress( String value ) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            logger.error(e,e);
            return value;
        }
    }

    //Inner Class
    class SendMailInformation {
        
        private String cc;
        private String bc;
        private String subject;
        private String body;
        
        public String getCC() {
            return cc;
        }
        public void setCc(String cc) {
            this.cc = cc;
        }
        public String getBC() {
            return bc;
        }
        public void setBc(String bc) {
            this.bc = bc;
        }
        public String getSubject() {
            return subject;
        }
        public void setSubject(String subject) {
            this.subject = subject;
        }
        public String getBody() {
            return body;
        }
        public void setBody(String body) {
            this.body = body;
        }
        
    }
}
