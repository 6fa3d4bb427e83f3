/*
 * Caches items per user, each user's cache being a map from item ID to item that holds at most
 * 1000 entries and discards the earliest inserted entry beyond that. Per-user maps are created on
 * first access through getItemList and removed by clear. putItem keeps the first item stored under
 * an ID rather than replacing it.
 */
package com.novell.gw.jclient.bl.impl.cache;

import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class ItemsCache {

    private static Logger logger = Logger.getLogger(ItemsCache.class);

    private static volatile Map items = new Cashe();
    private static volatile Map cache = new Hashtable();

    // Map that drops its oldest entry once it holds more than MAX_COUNT entries
    private static class Cashe extends LinkedHashMap {
        private final static int MAX_COUNT = 1000;
        /**
         * LinkedHashMap calls this after every put; built with the default constructor it keeps
         * insertion order, so when the 1001st entry arrives size() is 1001 > 1000 and the earliest
         * inserted item is evicted, leaving 1000.
         */
        protected boolean removeEldestEntry(Map.Entry eldest){
            return size()>MAX_COUNT;
        }
    }

    synchronized static public AbstractItem getItem(String ID, String userGuid) {
    	return (AbstractItem) getItemList(userGuid).get(ID);
    }

    /**
     * Creates the bounded map the first time a guid is seen, so getItem, containsItem and getCount
     * on an unknown guid leave an empty map behind.
     */
    synchronized private static Cashe getItemList(String userGuid) {
        Cashe itemList = (Cashe) cache.get(userGuid);
        if (itemList == null) {
            itemList = new Cashe();
            cache.put(userGuid, itemList);
        }
        return itemList;
    }

    synchronized static public boolean containsItem(String key, String userGuid) {
        return getItemList(userGuid).containsKey(key);
    }

    /**
     * First write wins: an item whose ID is already cached is ignored, so a newer object for the
     * same ID neither replaces the old one nor changes its eviction position.
     */
    synchronized static public void putItem(AbstractItem item, String userGuid) {
    	if (!containsItem(item.getID(), userGuid))
            getItemList(userGuid).put(item.getID(), item);
    }

    /**
     * Empties the shared items map and drops the per-user lists of every user.
     */
    static public void clear() {
        items.clear();
        cache.clear();
    }

    /**
     * Empties the user's map, then unmaps it, so the next access for this guid starts with a new
     * map.
     */
    synchronized static public void clear(String userGuid) {
    	getItemList(userGuid).clear();
    	cache.remove(userGuid);
    }

    public static int getCount(String userGuid) {
    	return getItemList(userGuid).size();
    }
}
