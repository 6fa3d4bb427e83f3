package com.apple.eawt;

/**
 * Empty stand-in for the Apple extension class.
 */
public class CocoaComponent {
}
