package com.syreren.event;

/**
 * Handles the AppEvents of one id on one level. A disabled listener is skipped by the dispatcher.
 */
public abstract class AppEventListener {
    private boolean listenerEnabled = true;

    public abstract void handle(AppEvent event);

    public void setListenerEnabled(boolean enabled){
        listenerEnabled = enabled;
    }

    public boolean isListenerEnabled(){
        return listenerEnabled;
    }
}
