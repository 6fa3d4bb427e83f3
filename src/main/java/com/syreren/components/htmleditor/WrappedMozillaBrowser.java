/*
 * Wraps a WebRenderer browser canvas in an AWT panel and forwards most calls to it, so callers can
 * use the panel as a GWMozillaBrowserCanvas or a SimpleHTMLViewer. The constructor stores the
 * browser and registers a listener that records when a document first completes. It then calls the
 * overridable buildUI, which subclasses use to replace the default layout. A few methods add
 * behaviour: getSelectedText returns null before the first load completes, setBrowserFont and
 * setMargins rewrite the style attribute of the document's first BODY element, and destroy
 * releases the native browser.
 */
package com.syreren.components.htmleditor;

import com.syreren.components.htmleditor.hyperlink.HTMLUtils;
import com.syreren.utils.OS;
import com.webrenderer.BrowserFactory;
import com.webrenderer.IMozillaBrowserCanvas;
import com.webrenderer.dom.IElement;
import com.webrenderer.dom.IElementCollection;
import com.webrenderer.event.BrowserListener;
import com.webrenderer.event.MouseListener;
import com.webrenderer.event.NetworkAdapter;
import com.webrenderer.event.NetworkEvent;
import com.webrenderer.event.NetworkListener;
import com.webrenderer.event.WindowListener;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Panel;
import java.awt.event.FocusListener;
import java.io.InputStream;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.text.html.CSS;

import org.apache.log4j.Logger;

public class WrappedMozillaBrowser extends Panel implements GWMozillaBrowserCanvas, SimpleHTMLViewer {
    private static Logger logger =
            Logger.getLogger(WrappedMozillaBrowser.class);
    private static Border UNFOCUSED_BORDER = BorderFactory.createLineBorder(Color.GRAY, 1);
    private static Border FOCUSED_BORDER = BorderFactory.createLineBorder(Color.BLACK, 1);
    /**
     * Shared with subclasses; buildUI and ScrolledMozillaBrowser's listeners use it directly.
     */
    protected IMozillaBrowserCanvas browser;
    /**
     * Becomes true on the first completed document and is never reset, so later loads leave it
     * true.
     */
    boolean firstPageLoaded = false;

    public WrappedMozillaBrowser(IMozillaBrowserCanvas browser) {
        super();
        this.browser = browser;
        browser.addNetworkListener(new NetworkAdapter() {
            public void onDocumentComplete(NetworkEvent event) {
                firstPageLoaded = true;
            }
        });
        // Called last so that buildUI sees the browser field set; overrides run before any
        // subclass constructor body.
        buildUI();
    }

    protected void buildUI() {
        setLayout(new BorderLayout());
        // The cast requires the browser object to be an AWT Canvas.
        add(BorderLayout.CENTER, (Canvas) browser);
    }

    /**
     * Reports the browser component's focus listeners instead of the panel's own.
     */
    public synchronized FocusListener[] getFocusListeners() {
        return ((Component) browser).getFocusListeners();
    }

    public boolean findInPage(String queryText,
                              boolean forward,
                              boolean ignoreCase,
                              boolean wrapi) {
        return browser.findInPage(queryText, forward, ignoreCase, wrapi);
    }

    public void copy() {
        browser.copy();
    }

    public void selectAll() {
        browser.selectAll();
    }

    public void loadURL(String s) {
        browser.loadURL(s);

    }

    public void loadURL(URL url) {
        browser.loadURL(url);
    }

    public void loadHTML(String str, String str2) {
        browser.loadHTML(str, str2);
    }

    public void loadHTML(byte abyte0[], String str) {
        browser.loadHTML(abyte0, str);
    }

    public void loadHTML(InputStream inputstream, String str) {
        browser.loadHTML(inputstream, str);
    }

    public void loadURL(int i, String str, byte abyte0[],
                        String str1, String str2) {
        browser.loadURL(i, str, abyte0, str1, str2);
    }

    public void addBrowserListener(BrowserListener browserlistener) {
        browser.addBrowserListener(browserlistener);
    }

    public void removeBrowserListener(BrowserListener browserlistener) {
        browser.removeBrowserListener(browserlistener);
    }

    public void addWindowListener(WindowListener windowlistener) {
        browser.addWindowListener(windowlistener);
    }

    public void removeWindowListener(WindowListener windowlistener) {
        browser.removeWindowListener(windowlistener);
    }

    public void addMouseListener(MouseListener mouselistener) {
        browser.addMouseListener(mouselistener);
    }

    public void removeMouseListener(MouseListener mouselistener) {
        browser.removeMouseListener(mouselistener);
    }

    /**
     * Sets the size on the browser, not the panel, and getPreferredSize reads it back from the
     * browser, so the panel's layout follows the browser's preference.
     */
    public void setPreferredSize(int width, int height) {
        browser.setPreferredSize(width, height);
    }

    public Dimension getPreferredSize() {
        return browser.getPreferredSize();
    }

    public String getSelectedText() {
        //we return a null if the first page load hasn't completed
        if (firstPageLoaded) {
            return browser.getSelectedText();
        }

        return null;
    }

    public void grabFocus() {
        browser.grabFocus();
    }

    public void increaseTextZoom() {
        browser.increaseTextZoom();
    }

    public void decreaseTextZoom() {
        browser.decreaseTextZoom();
    }

    /**
     * Scans every element for the first BODY, passes its current style string and the font to
     * HTMLUtils, and writes the returned style back. Only the first BODY found is changed; with no
     * BODY element nothing changes.
     */
    public void setBrowserFont(Font newFont) {
        IElementCollection elementCollection = browser.getDocument().getAll();
        for (int i = 0; i < elementCollection.length(); ++i) {
            IElement element = elementCollection.item(i);
            if (element.getTagName().equalsIgnoreCase("BODY")) {
                String oldStyleAttr = element.getAttribute("style", 0L);
                String updatedStyleAttr
                        = HTMLUtils.getCSSFontStyleFromFont(oldStyleAttr, newFont);
                element.setAttribute("style", updatedStyleAttr, 0L);
                break;
            }
        }
    }

    public void setMargins(int left, int top, int right, int bottom) {
        IElementCollection elementCollection = browser.getDocument().getAll();
        for (int i = 0; i < elementCollection.length(); ++i) {
            IElement element = elementCollection.item(i);
            if (element.getTagName().equalsIgnoreCase("BODY")) {
                String attrStyle = element.getAttribute("style", 0L);
                // Each update takes the previous result, so all four margins build up in one style
                // string before the single write.
                attrStyle = HTMLUtils.checkAndUpdateMarginAttribute(attrStyle, CSS.Attribute.MARGIN_LEFT, left);
                attrStyle = HTMLUtils.checkAndUpdateMarginAttribute(attrStyle, CSS.Attribute.MARGIN_RIGHT, right);
                attrStyle = HTMLUtils.checkAndUpdateMarginAttribute(attrStyle, CSS.Attribute.MARGIN_TOP, top);
                attrStyle = HTMLUtils.checkAndUpdateMarginAttribute(attrStyle, CSS.Attribute.MARGIN_BOTTOM, bottom);
                element.setAttribute("style", attrStyle, 0L);
                break;
            }
        }
    }

    /**
     * On macOS the factory also destroys the browser before the canvas's own destroy; other
     * systems call only destroy.
     */
    public void destroy() {
        logger.debug("### Destroying native browser: [" + browser.hashCode() + "]");
        if (OS.isMacOS()) {
            BrowserFactory.destroyBrowser(browser);
        }
        browser.destroy();
    }

    public String getSource() {
        return browser.getDocument().getDocumentSource();
    }

    public void addNetworkListener(NetworkListener listener) {
        browser.addNetworkListener(listener);
    }

    public void removeNetworkListener(NetworkListener networkListener) {
        browser.removeNetworkListener(networkListener);
    }

    /**
     * Behaves like loadURL(URL).
     */
    public void setPage(URL url) {
        browser.loadURL(url);
    }

    public void setStyledText(String styledText) {
        browser.loadHTML(styledText, "");
    }

    /**
     * Clears the view by loading an empty HTML string rather than removing the canvas.
     */
    public void clear() {
        browser.loadHTML("", "");
    }

    /**
     * Exposes the wrapped canvas for calls not forwarded here.
     */
    public IMozillaBrowserCanvas getBrowser() {
        return browser;
    }

}
