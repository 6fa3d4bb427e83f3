/*
 * Delete action for an open item, registered as "deleteOpenItem", with the item delete key plus
 * Alt as its accelerator. Because initAccelerator is overridden, the inherited key-change listener
 * also reapplies Alt to the model and the tracked menu items.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.InputEvent;

import javax.swing.KeyStroke;

public class ActionDeleteOpenItem extends ActionDeleteItem {
    public ActionDeleteOpenItem(ApplicationFrameActionList actionList) {
        super(actionList, new AppActionModel("deleteOpenItem", StringResources.ACTION_DELETE, ImageResources.ICON_ACT_DELETE));
        // The protected superclass constructor sets no accelerator, so this call is what installs
        // the Alt keystroke.
        initAccelerator();
    }

    protected void initAccelerator() {
        appActionModel.setAccelerator(KeyStroke.getKeyStroke(OptionManager.getInstance().getGeneralOptions().getItemDeleteKey(), InputEvent.ALT_MASK));
    }
}
