/*
 * Opens the help system in a new window and is bound to F1. The action depends on
 * HelpManager.getInstance returning a HelpBroker: when none is available at construction the
 * action is disabled, and performAction checks again before building anything.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.frames.FrameHelp;
import com.novell.gw.jclient.application.helpsystem.HelpManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.JHelp;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionHelpTopics extends AppAction
{
    private static Logger logger = Logger.getLogger(ActionHelpTopics.class);
    private CSH.DisplayHelpFromSource cshDisplayHelpFromSource;

    public ActionHelpTopics(ApplicationFrameActionList actionList)
    {
        super(actionList, new AppActionModel("Help Topics", StringResources.HELP_TOPICS,
                ImageResources.ICON_ACT_HELP));

        appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));

        HelpBroker hb = HelpManager.getInstance();
        // Without a broker there is nothing to show, so the action is disabled instead of creating
        // the context help handler.
        if (hb != null)
        {
            cshDisplayHelpFromSource = new CSH.DisplayHelpFromSource(HelpManager.getInstance());
        }
        else
        {
            setEnabled(false);
        }
    }

    protected void performAction(ActionEvent ae)
    {
        final HelpBroker helpBroker = HelpManager.getInstance();
        if (helpBroker != null)
        {
            // Each call builds a fresh JHelp viewer from the broker's help set and a new FrameHelp
            // around it, so repeated use opens separate frames.
            JHelp help = new JHelp(helpBroker.getHelpSet());
            FrameHelp frameHelp = new FrameHelp(help);
            frameHelp.setVisible(true);
        }
    }
}
