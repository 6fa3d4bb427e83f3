/*
 * Opens the product home page externally, building the address from a fixed site plus an optional
 * language path segment.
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

/**
 * Visits the product web site.
 */
public class ActionHomePage extends AppAction
{
    private static Logger logger = Logger.getLogger(ActionHomePage.class);
    
    public ActionHomePage(ApplicationFrameActionList actionList)
    {
        super(actionList, new AppActionModel("Home Page", StringResources.NOVELL_GROUPWISE_HOME_PAGE));
    }
    
    protected void performAction(ActionEvent ae)
    {
        String Language=GWClient.getNovellWebSiteLanguageName();
        // The unbraced if governs only the next statement. A non-empty language name gets a
        // trailing slash so it forms its own path segment, while an empty one leaves the path at
        // the site root.
        if (!Language.equals(""))

            Language=Language+"/";

        Utils.callExternal("http://www.vendor.example/"+Language+"products/groupwise/");
    }

}
