package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.cache.IDObjectsCollection;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

/**
 * Constants and selection helpers shared by the item list table classes.
 */
class ItemListTableUtils {
    /** Icon slots of the images column: sent status, item, sent marker, reply state, attachment. */
    static final int IMAGES_COLUMN_COUNT = 5;

    /** Milliseconds the table waits for the selection to settle before reporting it. */
    static final int TIMER_DELAY = 400;

    private ItemListTableUtils() {
    }

    /**
     * True when the collection is not empty and holds only items.
     */
    static boolean isItemsCollection(IDObjectsCollection collection) {
        return isCollectionOf(collection, AbstractItem.class);
    }

    /**
     * True when the collection is not empty and holds only folders.
     */
    static boolean isFoldersCollection(IDObjectsCollection collection) {
        return isCollectionOf(collection, AbstractFolder.class);
    }

    private static boolean isCollectionOf(IDObjectsCollection collection, Class type) {
        if (collection == null || collection.size() == 0) {
            return false;
        }
        for (int i = 0; i < collection.size(); i++) {
            if (!type.isInstance(collection.getIDObjectAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a new collection with the items of the given one, in order; folders and other table
     * entries are left out.
     */
    static IDObjectsCollection extractItems(IDObjectsCollection collection) {
        IDObjectsCollection items = new IDObjectsCollection();
        for (int i = 0; i < collection.size(); i++) {
            if (collection.getIDObjectAt(i) instanceof AbstractItem) {
                items.addIDObject(collection.getIDObjectAt(i));
            }
        }
        return items;
    }
}
