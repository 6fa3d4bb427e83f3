/*
 * Declares the Tip of the Day action with only its name and caption. It defines no performAction,
 * so its behaviour on click comes entirely from AppAction.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

public class ActionTip extends AppAction
{
    private static Logger logger = Logger.getLogger(ActionTip.class);

    public ActionTip(ApplicationFrameActionList actionList)
    {
        super(actionList, new AppActionModel("Tip of the Day", StringResources.TIP_OF_THE_DAY));
    }
}
