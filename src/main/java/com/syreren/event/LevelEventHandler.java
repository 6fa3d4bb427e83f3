/*
 * Holds one level's listeners as a map from event ID to a list of listeners, and dispatches each
 * event to the list for its ID. Delivery runs on the Swing event dispatch thread: directly when
 * already on it, otherwise queued, in which case process returns before the listener runs.
 */
package com.syreren.event;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.SwingUtilities;

class LevelEventHandler {
    private final static String ERROR_LISTENER_CONTAINS = "Listener already contains in LevelEventHandler";
    private HashMap handlers = new HashMap();

    /**
     * A listener may appear only once per ID; a new list is made for the first listener of an ID.
     */
    void add(Integer id, AppEventListener listener){
        if (handlers.containsKey(id)) {
            if (contains(id, listener)) {
                throw new IllegalArgumentException(ERROR_LISTENER_CONTAINS);
            }
            else {
                getListeners(id).add(listener);
            }
        }
        else {
            ArrayList list = new ArrayList();
            list.add(listener);
            handlers.put(id, list);
        }
    }

    boolean contains(Integer id, AppEventListener listener){
        ArrayList listeners = getListeners(id);
        return listeners != null && listeners.contains(listener);
    }

    /**
     * Does nothing for an unknown ID. An emptied list is dropped so that isEmpty reports no
     * listeners, which AppEventManager uses to drop the level.
     */
    void remove(Integer id, AppEventListener listener){
        ArrayList listeners = getListeners(id);
        if (listeners != null) {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                // if list is empty remove it from handlers
                handlers.remove(id);
            }
        }
    }

    void process(AppEvent event){
        ArrayList listeners = getListeners(event.getEventID());
        // Iterates a copy, so listeners that add or remove themselves during dispatch leave this
        // pass unchanged.
        ArrayList listener = listeners == null ? null : new ArrayList(listeners);
        if (listener != null) {
            for (int i = 0; i < listener.size(); i++) {
                AppEventListener handler = (AppEventListener) listener.get(i);
                // The enabled state is checked at dispatch time, so a queued call still runs if
                // the listener is disabled before the queue reaches it.
                if (handler.isListenerEnabled()) {
                    handleEvent(event, handler);
                }
            }
        }
    }

    private void handleEvent(final AppEvent event, final AppEventListener handler){
        if (SwingUtilities.isEventDispatchThread()) {
            handler.handle(event);
        }
        else {
            SwingUtilities.invokeLater(new Runner(event, handler));
        }
    }

    ArrayList getListeners(Integer id){
        return (ArrayList) handlers.get(id);
    }

    boolean isEmpty(){
        return handlers.isEmpty();
    }

    int size(){
        return handlers.size();
    }

    private class Runner implements Runnable {
        private AppEvent appEvent;
        private AppEventListener appEventListener;

        public Runner(AppEvent appEvent, AppEventListener appEventListener){
            this.appEvent = appEvent;
            this.appEventListener = appEventListener;
        }

        public void run(){
            appEventListener.handle(appEvent);
        }
    }
}
