// Stand-in for WebRenderer's BrowserFactory: spawns browser canvases that draw pages with Swing's JEditorPane.
package com.webrenderer;

public class BrowserFactory {
	/** The stand-in keeps no profile on disk. */
	public static void setHomeDirectory(String path) {
	}

	/** The stand-in needs no licence. */
	public static void setLicenseData(String user, String key) {
	}

	public static IMozillaBrowserCanvas spawnMozilla() {
		return new BrowserCanvas();
	}

	/** The stand-in holds no native browser, so destroy() alone releases it. */
	public static void destroyBrowser(IMozillaBrowserCanvas browser) {
	}

	public static String getWebrendererVersion() {
		return "Swing JEditorPane " + System.getProperty("java.version");
	}
}
