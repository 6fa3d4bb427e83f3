package com.apple.eawt;

/**
 * Empty stand-in for the Apple extension event; setHandled does nothing.
 */
public class ApplicationEvent {
    public void setHandled(boolean handled) {
    }
}
