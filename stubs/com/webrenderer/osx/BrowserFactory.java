// Stand-in for WebRenderer's Mac browser factory; the Swing stand-in never loads Safari.
package com.webrenderer.osx;

public class BrowserFactory {
	public static void dontLoadSafari() {
	}
}
