/*
 * Caches native item lists by user and folder ID, and tracks for each user which lists are marked
 * dirty. Every public method is static and synchronized on the class, so all access is serialized,
 * and each user's map and list are created on first lookup. AbstractFolder.getItemList calls
 * containsKey, then puts a fresh list from the native folder on a miss, and then calls get.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.engine.ItemList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public final class ItemListsCache
{
	private static Logger logger = Logger.getLogger(ItemListsCache.class);

	// These maps track multiple userGuid's, so each user can get and use the ItemList for a certain folderId
	private static volatile Map listsMap     = new HashMap(); // userGuid -> (folderId -> ItemList)
	private static volatile Map dityListMap = new HashMap(); // userGuid -> list of dirty ItemLists

  /**
   * Per-user folder map capped at five entries, because LinkedHashMap asks removeEldestEntry after
   * each put. Adding a sixth folder drops the oldest inserted one. The default insertion order is
   * kept, so reading a list does not protect it from eviction.
   */
  private static class Cashe extends LinkedHashMap
  {
    private static final int MAX_COUNT = 5;

    protected boolean removeEldestEntry(Map.Entry eldest)
    {
      return size() > MAX_COUNT;
    }
  }

	public synchronized static void put(String fid, ItemList il, String userGuid)
	{
		getItemList( userGuid ).put( fid, il );
	}

	private synchronized static Cashe getItemList(String userGuid)
	{
		Cashe cashe = (Cashe)listsMap.get( userGuid );
		if ( cashe == null )
		{
			cashe = new Cashe();
			listsMap.put( userGuid, cashe );
		}
		return cashe;
	}

	private synchronized static List getDityItemList(String userGuid)
	{
		List list = (List)dityListMap.get( userGuid );
		if ( list == null )
		{
			list = new ArrayList();
			dityListMap.put( userGuid, list );
		}
		return list;
	}

	public synchronized static ItemList get(String fid, String userGuid)
	{
		return (ItemList) getItemList( userGuid ).get(fid );
	}

	public synchronized static boolean containsKey(String fid, String userGuid)
	{
		return getItemList( userGuid ).containsKey(fid);
	}

	public synchronized static void clear()
	{
		logger.debug("CLEARING ITEM LIST CACHE !");
		listsMap.clear();
		dityListMap.clear();
	}

	/**
	 * The lookup helpers create containers that are absent, so clearing an unknown user briefly
	 * creates empty entries and then removes them.
	 */
	public synchronized static void clear(String userGuid)
	{
		logger.debug("CLEARING ITEM LIST CACHE !");
		getItemList( userGuid ).clear();
		getDityItemList( userGuid ).clear();
		listsMap.remove( userGuid );
		dityListMap.remove( userGuid );
	}

	public synchronized static void addDirty(ItemList il, String userGuid )
	{
		if ( !getDityItemList( userGuid ).contains(il) )
		{
			getDityItemList( userGuid ).add(il);
		}
	}

	public synchronized static void clearDirty(ItemList il, String userGuid)
	{
		getDityItemList( userGuid ).remove(il);
	}

	public synchronized static boolean containsDirty(ItemList il, String userGuid)
	{
		return getDityItemList( userGuid ).contains(il);
	}

	public synchronized static void remove(String fid, String userGuid)
	{
		getItemList( userGuid ).remove(fid);
	}
}
