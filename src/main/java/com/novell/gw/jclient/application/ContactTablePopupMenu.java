/*
 * Builds the right-click menu for the contacts table once, at construction, from actions looked up
 * by name in the shared ActionList. The menu holds a details entry, a New submenu of item and
 * directory-entry creators, and a remove entry. build reads the actionList field kept by the
 * superclass, so it must run after super(actionList) has stored it.
 */
package com.novell.gw.jclient.application;

import com.syreren.ActionList;
import com.syreren.resources.GWIcons;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.menus.AbstractActionsPopupMenu;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

class ContactTablePopupMenu extends AbstractActionsPopupMenu {
    public ContactTablePopupMenu(ActionList actionList) {
        super(actionList);
        build();
    }

    private void build() {
        this.add(actionList.getAction("Directory Entry Details").getMenuItem());
        this.addSeparator();
        JMenu newMenu = new JMenu(StringResources.NEW);
        // Only platforms other than macOS give the submenu the empty icon.
        if (!OS.isMacOS()) {
            newMenu.setIcon(GWIcons.EMPTY_ICON);
        }
        newMenu.add(actionList.getAction("New Mail").getMenuItem());
        newMenu.add(actionList.getAction("New Appointment").getMenuItem());
        newMenu.add(actionList.getAction("New Task").getMenuItem());

        newMenu.add(actionList.getAction("New Reminder Note").getMenuItem());
        newMenu.add(actionList.getAction("New Phone Message").getMenuItem());
        newMenu.addSeparator();

        // The four directory-entry items get short labels from StringResources because they
        // already sit under the New submenu.
        JMenuItem mi = actionList.getAction("New Contact").getMenuItem();
        mi.setText(StringResources.CONTACT);
        newMenu.add(mi);
        mi = actionList.getAction("New Organization").getMenuItem();
        mi.setText(StringResources.ORGANIZATION);
        newMenu.add(mi);
        mi = actionList.getAction("New Resource").getMenuItem();
        mi.setText(StringResources.RESOURCE);
        newMenu.add(mi);
        mi = actionList.getAction("New Group").getMenuItem();
        mi.setText(StringResources.GROUP);
        newMenu.add(mi);
        this.add(newMenu);
        this.add(actionList.getAction("Remove Directory Entry").getMenuItem());
    }
}
