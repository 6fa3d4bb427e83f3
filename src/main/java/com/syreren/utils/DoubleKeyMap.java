package com.syreren.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 *          Two keys map.
 */
public class DoubleKeyMap {
    
    /**
     * Maps each first key to its own HashMap of second key to value. A first key is present only
     * while its inner map holds at least one entry.
     */
    private HashMap map = new HashMap();

    //**************************************************************************
    // get methods.
    
    /**
     * Returns the object stored under this keys.
     *
     * @param understandableKey This is first key for the object
     * @param key This is last key for the object
     * 
     * @return the aqiured object or <code>null</code> if the keys does not exists
     */
    public Object get(Object understandableKey, Object key) {
        
        Object object = null;
        HashMap subMap = (HashMap)map.get(understandableKey);
        
        if (subMap != null) {
            
            object = subMap.get(key);
        }
        
        return object;
    }
    
    public Object remove(Object understandableKey, Object key) {
        
		Object objectToRemove = null;
        HashMap subMap = (HashMap)map.get(understandableKey);
        
        if (subMap != null) {
        	
        	objectToRemove = subMap.remove(key);
        	
        	// Dropping the emptied inner map keeps containsPrimaryKey false once the last entry
        	// under that key is gone.
        	if (subMap.size() == 0) {
        		
        		map.remove(understandableKey);
        	}
        }
        
		return objectToRemove;
    }
    
    public Object remove(Object understandableKey) {
        
        // Returns the whole inner HashMap, or null if the first key is absent.
        return map.remove(understandableKey);
    }
    
    public Collection values() {
        
        // A new list is built on each call, so later changes to the map do not show in it.
        ArrayList values = new ArrayList();
        
        Iterator myMapIterator = map.values().iterator();
        
        while (myMapIterator.hasNext()) {
            
            HashMap subMap = (HashMap)myMapIterator.next();
            
            Iterator subMapValues = subMap.values().iterator();
            
            while (subMapValues.hasNext()) {
                
                values.add(subMapValues.next());
            }
        }
        
        return values;
    }
    
    public Collection values(Object understandableKey) {
		
        HashMap map = (HashMap)this.map.get(understandableKey);
        
        if (map != null) {
            
            // This is the inner map's live values view, so it changes with later put and remove
            // calls under the same first key.
            return map.values();
        }
        
        // An unknown first key gives an empty list, never null.
        return new ArrayList();
    }
	
	public HashMap getMap(Object understandableKey) {
		
		// Returns the live inner map, so changes to it change this map. It is null for an unknown
		// key.
		return (HashMap)this.map.get(understandableKey);
	}
    
    /**
     * Puts an object under this keys.
     *
     * @param understandableKey This is first identifier for the object
     * @param key This is last identifier for the object
     * @param object The object
     */
    public void put(Object understandableKey, Object key, Object object) {
        
        HashMap subMap = (HashMap)map.get(understandableKey);
        
        // The inner map is created on the first put for a first key. A repeated pair of keys
        // replaces the old value.
        if (subMap == null) {
            
            subMap = new HashMap();
            map.put(understandableKey, subMap);
        }
        
        subMap.put(key, object);
    }
    
    public boolean containsKeys(Object understandableKey, Object key) {
        
        HashMap subMap = (HashMap)map.get(understandableKey);
        
        if (subMap != null) {
            
            return subMap.containsKey(key);
        }
        
        return false;
    }
    
    public boolean containsPrimaryKey(Object understandableKey) {
        
        return map.containsKey(understandableKey);
    }
    
    public void clear() {
        
        Iterator mapSet = map.values().iterator();
        
        while (mapSet.hasNext()) {
            
            HashMap aMap = (HashMap)mapSet.next();
            
            // Each inner map is emptied before the outer clear, so maps handed out by getMap are
            // left empty as well.
            aMap.clear();
        }
        
        map.clear();
    }
}
