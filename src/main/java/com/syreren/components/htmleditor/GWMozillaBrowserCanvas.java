/*
 * Contract for browser canvases that the factory's cleanup can destroy. It groups content loading,
 * text zoom and listener registration for browser, window, mouse and network events. It also
 * covers selection, copy and in-page search, plus font, margins and teardown.
 */
package com.syreren.components.htmleditor;

import com.webrenderer.event.BrowserListener;
import com.webrenderer.event.MouseListener;
import com.webrenderer.event.NetworkListener;
import com.webrenderer.event.WindowListener;

import java.awt.Font;
import java.net.URL;

public interface GWMozillaBrowserCanvas
{
	public abstract void loadHTML(String contents, String url);

	public abstract void loadHTML(byte contents[], String url);

	public abstract void loadURL(String url);

	public abstract void loadURL(URL url);

	public abstract void increaseTextZoom();

	public abstract void decreaseTextZoom();

	public abstract void addBrowserListener(BrowserListener browserlistener);

	public abstract void removeBrowserListener(BrowserListener browserlistener);

	public abstract void addWindowListener(WindowListener windowlistener);

	public abstract void removeWindowListener(WindowListener windowlistener);

	public abstract void addMouseListener(MouseListener mouselistener);

	public abstract void removeMouseListener(MouseListener mouselistener);

	public abstract void addNetworkListener(NetworkListener networklistener);

	public abstract void removeNetworkListener(
		NetworkListener networklistener);

	public abstract void selectAll();

	public abstract void copy();

	public abstract String getSelectedText();

	public abstract boolean findInPage(String s, boolean flag, boolean flag1,
		boolean flag2);

	public abstract void setBrowserFont(Font font2);

	/**
	 * Margins are passed in top, right, bottom, left order, matching the CSS shorthand order.
	 */
	public abstract void setMargins(int marginTop, int marginRight,
		int marginBottom, int marginLeft);

	/**
	 * Called by GWBrowserFactory.destroySpawnedBrowsers for each tracked browser that implements
	 * this interface.
	 */
	public abstract void destroy();
}
