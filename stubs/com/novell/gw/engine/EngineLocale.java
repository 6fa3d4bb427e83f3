// Stand-in for the outside mail engine.
package com.novell.gw.engine;

public class EngineLocale {
}
