/*
 * Opens the user guide web page through Utils.callExternal. The URL is built from a fixed host, an
 * optional language segment taken from GWClient, and a fixed document path.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionUserGuide extends AppAction
{
	private static Logger logger = Logger.getLogger(ActionUserGuide.class);
	
	public ActionUserGuide(ApplicationFrameActionList actionList)
	{
		super(actionList, new AppActionModel("User Guide", StringResources.USER_GUIDE));
	}

	protected void performAction(ActionEvent e)
	{
        String locale = GWClient.getNovellWebSiteLanguageName();
        
        // A non-empty language name gets a trailing slash so it forms its own path segment. An
        // empty name leaves the host followed directly by the document path.
        if(!locale.equals(""))
        {
        	locale = locale + "/";
        }
        
		String userGuideUrl = new StringBuffer().append("http://www.vendor-docs.example/").append(locale)
			.append("documentation/gw7/gw7_userxplat/data/ab32nt1.html").toString();
		
		Utils.callExternal(userGuideUrl);
	}
}
