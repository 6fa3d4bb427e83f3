/*
 * Process-wide registry that maps each Level to a LevelEventHandler holding that level's listeners
 * by event ID. processEvent delivers to the event's own level, processGlobalEvent delivers to
 * every registered level, and release drops a whole level at once.
 */
package com.syreren.event;

import com.syreren.level.Level;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class AppEventManager {
    private final static String ERROR_LISTENER_NOT_CONTAIN = "Listener is not contain in AppEventManager";
    private static Logger logger = Logger.getLogger(AppEventManager.class);
    private HashMap handlers = new HashMap();
    private static AppEventManager instance;

    private AppEventManager(){
        super();
    }

    /**
     * The single instance is created on the first call and reused afterwards.
     */
    public static AppEventManager getInstance(){
        if (instance == null) {
            instance = new AppEventManager();
        }
        return instance;
    }

    /**
     * Registering the same listener twice for one level and ID throws IllegalArgumentException
     * from LevelEventHandler.add.
     */
    public void addListener(Level level, int eventId, AppEventListener listener){
        Integer id = new Integer(eventId);
        if (handlers.containsKey(level)) {
            getLevelEventHandler(level).add(id, listener);
        }
        else {
            LevelEventHandler levelEventHandler = new LevelEventHandler();
            levelEventHandler.add(id, listener);
            handlers.put(level, levelEventHandler);
        }
    }

    /**
     * Removing an unregistered listener throws IllegalArgumentException. A level whose last
     * listener is removed is dropped, so the map holds only levels that still have listeners.
     */
    public void removeListener(Level level, int eventId, AppEventListener listener){
        Integer id = new Integer(eventId);
        if (contains(level, id, listener)) {
            LevelEventHandler levelEventHandler = getLevelEventHandler(level);
            levelEventHandler.remove(id, listener);
            if (levelEventHandler.isEmpty()) {
                // there are no handlers left for given level - remove level from handlerList
                handlers.remove(level);
            }
        }
        else {
            throw new IllegalArgumentException(ERROR_LISTENER_NOT_CONTAIN);
        }
    }

    private boolean contains(Level level, Integer id, AppEventListener listener){
        boolean rc = false;
        if (handlers.containsKey(level)) {
            rc = getLevelEventHandler(level).contains(id, listener);
        }
        return rc;
    }

    public void processEvent(AppEvent event){
        Level level = event.getLevel();
        if (handlers.containsKey(level)) {
            getLevelEventHandler(level).process(event);
        }
    }

    private LevelEventHandler getLevelEventHandler(Level level){
        return (LevelEventHandler) handlers.get(level);
    }

    public void processGlobalEvent(AppEvent event){
        // Handler values are copied to an array first, since a listener run directly on the event
        // dispatch thread may add or remove levels while this loop runs.
        Object[] handlerArray = handlers.values().toArray();
        for (int i = 0; i < handlerArray.length; i++) {
            ((LevelEventHandler) (handlerArray[i])).process(event);
        }

    }

    /**
     * Unlike removeListener, this throws nothing when the level has no entry.
     */
    public void release(Level l){
        handlers.remove(l);
    }
}
