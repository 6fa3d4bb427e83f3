/*
 * Wraps a shared address book notification. It keeps its own typed reference to the notification,
 * next to the one passed to the superclass, so the rights can be read without a cast.
 */
package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.message.SharedAddressBookNotification;

/**
 * GroupWise SharedAddressBookNotificationItem
 */
public class SharedAddressBookNotificationItem extends AbstractItem {

    protected SharedAddressBookNotification item;

    /**
     * Constructs SharedAddressBookNotificationItem from an existing SharedAddressBookNotification
     * @param item
     */
    public SharedAddressBookNotificationItem(SharedAddressBookNotification item) {
        super(item);
        this.item = item;
    }

    /**
     * Returns a text description of the rights
     */
    public String getTextGrantedRights() {
        // Read-only is checked before all access. If neither flag is set, the result stays the
        // empty string.
        String rights = "";
        if(item.isReadOnly()) {
            rights = StringResources.READ;
        } else if(item.isAllAccess()) {
            rights = StringResources.ALL;
        }

        return rights;
    }

    public String getType() {
        return "SharedAddressBookNotification";
    }
}
