package com.apple.eawt;

/**
 * Empty stand-in for the Apple extension interface.
 */
public interface ApplicationListener {
}
