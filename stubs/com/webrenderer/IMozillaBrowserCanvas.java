// Stand-in for WebRenderer's IMozillaBrowserCanvas: the browser canvas as the client drives it.
package com.webrenderer;

import com.webrenderer.dom.IDocument;
import com.webrenderer.event.BrowserListener;
import com.webrenderer.event.KeyListener;
import com.webrenderer.event.MouseListener;
import com.webrenderer.event.NetworkListener;
import com.webrenderer.event.WindowListener;

import java.awt.Canvas;
import java.awt.Dimension;
import java.io.InputStream;
import java.net.URL;

/**
 * Declares the calls the client makes on a browser canvas; in these stubs
 * BrowserFactory.spawnMozilla returns a BrowserCanvas for it.
 */
public interface IMozillaBrowserCanvas {
	void loadURL(String url);

	void loadURL(URL url);

	void loadURL(int method, String url, byte[] postData, String contentType, String charset);

	void loadHTML(String contents, String url);

	void loadHTML(byte[] contents, String url);

	void loadHTML(InputStream contents, String url);

	IDocument getDocument();

	Canvas getCanvas();

	void enableDefaultContextMenu(boolean enabled);

	void disableCache();

	void setJavascriptEnabled(boolean enabled);

	void showScrollBars(boolean show);

	ScrollBarInfo getScrollBarInfo();

	void scrollToX(int x);

	void scrollToY(int y);

	void increaseTextZoom();

	void decreaseTextZoom();

	void selectAll();

	void copy();

	String getSelectedText();

	boolean findInPage(String text, boolean forward, boolean ignoreCase, boolean wrap);

	void setPreferredSize(int width, int height);

	Dimension getPreferredSize();

	void grabFocus();

	void addBrowserListener(BrowserListener listener);

	void removeBrowserListener(BrowserListener listener);

	void addWindowListener(WindowListener listener);

	void removeWindowListener(WindowListener listener);

	void addMouseListener(MouseListener listener);

	void removeMouseListener(MouseListener listener);

	void addNetworkListener(NetworkListener listener);

	void removeNetworkListener(NetworkListener listener);

	void addKeyListener(KeyListener listener);

	void destroy();
}
