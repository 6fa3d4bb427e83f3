/*
 * Action list for the main client window, built with the client application handed to ActionList.
 * The constructor adds the exit, header-colour and open actions, and adds the options action only
 * on macOS. The edit methods point ten text actions, found by name, at a text component or detach
 * them with null. Each of those names must match, exactly, an action registered in this list.
 */
package com.novell.gw.jclient.application;

import com.syreren.ActionList;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionExit;
import com.novell.gw.jclient.application.actions.ActionOpenEmlItem;
import com.novell.gw.jclient.application.actions.ActionOptions;
import com.novell.gw.jclient.application.actions.item.ActionOpenItem;
import com.novell.gw.jclient.application.controls.itemview.actions.ActionChangeEmbHeaderColor;
import com.novell.gw.jclient.application.controls.itemview.actions.ActionChangeEmbHeaderTextColor;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTable;

import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

public class GWClientActionList extends ActionList {

    private static Logger logger = Logger.getLogger(GWClientActionList.class);

    public GWClientActionList() {
        super(null, GWClient.getApplication());

        if (OS.isMacOS()) {
            addAction(new ActionOptions());
        }

        addAction(new ActionExit());
        addAction(new ActionChangeEmbHeaderColor(this));
        addAction(new ActionChangeEmbHeaderTextColor(this));
        addAction(new ActionOpenItem(this));
        addAction(new ActionOpenEmlItem(this));
    }

    public void setEditActionsModel(JTextComponent textComponent) {
        getAction("Cut").setMVCModel(textComponent);
        getAction("Copy").setMVCModel(textComponent);
        getAction("Paste").setMVCModel(textComponent);
        getAction("find text").setMVCModel(textComponent);
        getAction("find next").setMVCModel(textComponent);
        getAction("find previous").setMVCModel(textComponent);
        getAction("font").setMVCModel(textComponent);
        getAction("zoomInText").setMVCModel(textComponent);
        getAction("zoomOutText").setMVCModel(textComponent);
        getAction("zoomResetText").setMVCModel(textComponent);
    }

    public void setEditActionsModel(ItemListTable table) {

    }

    /**
     * Clears the same ten names that setEditActionsModel(JTextComponent) sets. A name added to one
     * method must also go in the other, or that action stays bound to the old component.
     */
    public void clearEditActionsModel() {
        getAction("Cut").setMVCModel(null);
        getAction("Copy").setMVCModel(null);
        getAction("Paste").setMVCModel(null);
        getAction("find text").setMVCModel(null);
        getAction("find next").setMVCModel(null);
        getAction("find previous").setMVCModel(null);
        getAction("font").setMVCModel(null);
        getAction("zoomInText").setMVCModel(null);
        getAction("zoomOutText").setMVCModel(null);
        getAction("zoomResetText").setMVCModel(null);
    }

    /**
     * Rebinds only Copy and leaves the other nine actions on whatever model they had before.
     */
    public void setCopyActionModel(JTextComponent textComponent) {
        getAction("Copy").setMVCModel(textComponent);
    }
}
