/*
 * Popup menu with View, a separator, then Edit followed by the same cut, copy, paste, delete and
 * select all entries as PLMultiplePopupMenu, each taken by key from the given action list. Being
 * non-focusable, it leaves keyboard focus where it was when opened.
 */
package com.novell.gw.jclient.application.controls.popedit;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.controls.menus.AbstractActionsPopupMenu;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

class PLPopupMenu extends AbstractActionsPopupMenu {
    private static Logger logger = Logger.getLogger(PLPopupMenu.class);

    public PLPopupMenu(ActionList actionList) {
        super(actionList);
        build();
        setFocusable(false);
    }

    private void build() {
        this.add(new JMenuItem(actionList.getAction("CE_View")));
        this.addSeparator();
        this.add(new JMenuItem(actionList.getAction("CE_Edit")));
        this.add(new JMenuItem(actionList.getAction("CE_Cut")));
        this.add(new JMenuItem(actionList.getAction("CE_Copy")));
        this.add(new JMenuItem(actionList.getAction("CE_Paste")));
        this.add(new JMenuItem(actionList.getAction("CE_Delete")));
        this.add(new JMenuItem(actionList.getAction("CE_Select_All")));
    }
}
