package com.apple.eawt;

/**
 * Empty stand-in for the Apple extension class; its methods do nothing.
 */
public class Application {
    /**
     * Both methods ignore their arguments, so calls change nothing.
     */
    public void setEnabledPreferencesMenu(boolean aNewState) {
    }

    public void addApplicationListener( ApplicationListener l ) {
    }
}
