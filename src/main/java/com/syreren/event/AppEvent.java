/*
 * Event value routed by AppEventManager: the level picks which group of listeners receives it, the
 * event ID picks the listener list within that group, and source, data and a string-keyed
 * attribute map carry the payload.
 */
package com.syreren.event;

import com.syreren.level.Level;
import com.syreren.level.LevelHolder;

import java.util.HashMap;

public class AppEvent implements LevelHolder {
    private Level level;
    private Integer eventID;
    private Object source;
    private Object data;
    private HashMap attributes = new HashMap();

    private AppEvent(){}

    public AppEvent(Level level, Integer eventID){
        this();
        this.level = level;
        this.eventID = eventID;
    }

    /**
     * Leaves level null, so processEvent only reaches listeners registered under a null level;
     * processGlobalEvent ignores the level.
     */
    public AppEvent(Integer eventID){
        this();
        this.eventID = eventID;
    }

    public Level getLevel(){
        return level;
    }

    public Integer getEventID(){
        return eventID;
    }

    public void setSource(Object source){
        this.source = source;
    }

    public Object getSource(){
        return source;
    }

    public void setData(Object data){
        this.data = data;
    }

    public Object getData(){
        return data;
    }

    public void setLevel(Level l){
        this.level = l;
    }

    public void setAttributes(HashMap a){
        this.attributes = a;
    }

    public Object getAttribute(String key){
        return attributes.get(key);
    }
}
