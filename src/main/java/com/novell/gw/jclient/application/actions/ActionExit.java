/*
 * Exit action that calls GWClient.doExit, both when the action fires and when its public
 * doPerformAction is called directly.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionExit extends AppAction {
private static Logger logger = Logger.getLogger(ActionExit.class);

    public ActionExit() {
        // A null action list is passed, so this action is built without belonging to any action
        // list.
        super(null,
                new AppActionModel("Exit",
                        StringResources.EXIT,
                        ImageResources.ACT_EXIT));
    }

    protected void performAction(ActionEvent e) {
        doPerformAction();
    }

    public void doPerformAction() {
        GWClient.doExit();
    }
}
