/*
 * Creates native Mozilla browser canvases through the webrenderer BrowserFactory, wraps them in
 * one of three browser classes, or returns them bare. Each result is registered in a weak map so
 * that destroySpawnedBrowsers can later destroy those still reachable. The static block sets the
 * factory's home directory, Mac behaviour and license data before the first spawn call. Every
 * canvas comes from getNativeBrowser, which turns off the default context menu, the cache and
 * JavaScript.
 */
package com.syreren.components.htmleditor;

import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.jclient.bl.om.PathManager;
import com.webrenderer.BrowserFactory;
import com.webrenderer.IMozillaBrowserCanvas;

import java.util.Collection;
import java.util.Iterator;
import java.util.WeakHashMap;

import org.apache.log4j.Logger;

public class GWBrowserFactory
{
	private static Logger logger = Logger.getLogger(GWBrowserFactory.class);

	/**
	 * Tracks every spawned browser so destroySpawnedBrowsers can reach it. Each browser is stored
	 * as a key.
	 */
	private static WeakHashMap spawnedBrowsers;

	static
	{
		// Weak keys let a browser drop out of the map once nothing else references it; only the
		// keys matter.
		spawnedBrowsers = new WeakHashMap();

		BrowserFactory.setHomeDirectory(PathManager.getInstance().getBaseOptionsPath());
		if (OS.isMacOS())
		{
			logger.debug("### Preventing from loading Safari...");
			com.webrenderer.osx.BrowserFactory.dontLoadSafari();
		}
		BrowserFactory.setLicenseData("LICENSE_USER", "LICENSE_KEY");
	}

	public static WrappedMozillaBrowser spawnWrappedMozilla()
	{
		logger.debug("### Creating new wrapped native browser...");

		IMozillaBrowserCanvas currBrowser = getNativeBrowser();
		WrappedMozillaBrowser browser = new WrappedMozillaBrowser(currBrowser);
		logger.debug("### New browser: [" + browser.hashCode() + "]");

		spawnedBrowsers.put(browser, Boolean.TRUE);
		return browser;
	}

	public static ScrolledMozillaBrowser spawnScrolledMozilla()
	{
		logger.debug("### Creating new scrollable native browser with...");

		IMozillaBrowserCanvas currBrowser = getNativeBrowser();
		ScrolledMozillaBrowser browser = new ScrolledMozillaBrowser(currBrowser);
		logger.debug("### New browser: [" + browser.hashCode() + "]");

		spawnedBrowsers.put(browser, Boolean.TRUE);
		return browser;
	}

	public static GWMozillaBrowser spawnGWMozilla(MVCController controller)
	{
		logger.debug("### Creating new scrollable native browser with...");

		IMozillaBrowserCanvas currBrowser = getNativeBrowser();
		GWMozillaBrowser browser = new GWMozillaBrowser(currBrowser, controller);
		logger.debug("### New browser: [" + browser.hashCode() + "]");

		spawnedBrowsers.put(browser, Boolean.TRUE);
		return browser;
	}

	/**
	 * Returns the configured canvas with no wrapper around it.
	 */
	public static IMozillaBrowserCanvas spawnNativeMozilla()
	{
		logger.debug("### Creating new native browser...");

		IMozillaBrowserCanvas browser = getNativeBrowser();
		logger.debug("### New browser: [" + browser.hashCode() + "]");

		spawnedBrowsers.put(browser, Boolean.TRUE);
		return browser;
	}

	private static IMozillaBrowserCanvas getNativeBrowser()
	{
		IMozillaBrowserCanvas browser = BrowserFactory.spawnMozilla();
		browser.enableDefaultContextMenu(false);
		browser.disableCache();
		browser.setJavascriptEnabled(false);

		return browser;
	}

	public static void destroySpawnedBrowsers()
	{
		Collection c = spawnedBrowsers.keySet();
		for (Iterator iterator = c.iterator(); iterator.hasNext();)
		{
			Object nb = iterator.next();
			// Only entries implementing GWMozillaBrowserCanvas are destroyed; any other tracked
			// object is skipped.
			if (nb instanceof GWMozillaBrowserCanvas)
			{
				logger.debug("Found undeleted browser: [" + nb.hashCode() + "]");
				((GWMozillaBrowserCanvas)nb).destroy();
			}
		}
	}

	public static String getWebrendererVersion()
	{
		return BrowserFactory.getWebrendererVersion();
	}
}
