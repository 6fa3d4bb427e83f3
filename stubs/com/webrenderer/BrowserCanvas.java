// Stand-in for WebRenderer's Mozilla browser canvas: draws the page with an off-screen Swing JEditorPane and calls the listeners.
package com.webrenderer;

import com.webrenderer.dom.IDocument;
import com.webrenderer.dom.IElement;
import com.webrenderer.dom.IElementCollection;
import com.webrenderer.event.BrowserEvent;
import com.webrenderer.event.BrowserListener;
import com.webrenderer.event.KeyEvent;
import com.webrenderer.event.KeyListener;
import com.webrenderer.event.MouseEvent;
import com.webrenderer.event.MouseListener;
import com.webrenderer.event.NetworkEvent;
import com.webrenderer.event.NetworkListener;
import com.webrenderer.event.ScrollEvent;
import com.webrenderer.event.ScrollPositionListener;
import com.webrenderer.event.WindowEvent;
import com.webrenderer.event.WindowListener;

import java.awt.Canvas;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.Position;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/**
 * Imitates the embedded browser with a JEditorPane that is never shown. Swing's HTML kit parses
 * each page, the pane is laid out at the canvas width divided by the zoom, and paint draws it onto
 * the canvas shifted by the scroll offset and scaled by 1.1 to the power of the zoom steps (two
 * steps give 1.21). AWT mouse, key and resize events become calls on the registered listeners.
 * Swing's HTML support is far smaller than a browser engine, so pages can lay out differently and
 * scripts never run.
 */
class BrowserCanvas extends Canvas implements IMozillaBrowserCanvas {
	private static final Pattern CHARSET = Pattern.compile("charset=[\"']?([\\w.:-]+)", Pattern.CASE_INSENSITIVE);

	private final Kit kit = new Kit();
	private final JEditorPane pane = new JEditorPane() {
		// The pane is never shown, so its repaint requests (images, selection) go to the canvas.
		public void repaint(long tm, int x, int y, int width, int height) {
			BrowserCanvas.this.repaint();
		}
	};
	private final List<BrowserListener> browserListeners = new CopyOnWriteArrayList<>();
	private final List<WindowListener> windowListeners = new CopyOnWriteArrayList<>();
	private final List<MouseListener> mouseListeners = new CopyOnWriteArrayList<>();
	private final List<NetworkListener> networkListeners = new CopyOnWriteArrayList<>();
	private final List<KeyListener> keyListeners = new CopyOnWriteArrayList<>();
	private Page page = new Page(null, "");
	private String link = "";
	private int scrollX, scrollY, zoomSteps;

	BrowserCanvas() {
		pane.setEditable(false);
		pane.setDoubleBuffered(false);
		pane.setEditorKitForContentType("text/html", kit);
		pane.setContentType("text/html");
		pane.getCaret().setSelectionVisible(true);
		pane.addPropertyChangeListener("page", e -> loaded());
		java.awt.event.MouseAdapter mouse = new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent e) {
				if (SwingUtilities.isLeftMouseButton(e))
					pane.setCaretPosition(position(e.getPoint()));
				MouseEvent event = new MouseEvent(e);
				for (MouseListener l : mouseListeners)
					l.onMouseDown(event);
			}

			public void mouseDragged(java.awt.event.MouseEvent e) {
				if (SwingUtilities.isLeftMouseButton(e))
					pane.moveCaretPosition(position(e.getPoint()));
			}

			public void mouseMoved(java.awt.event.MouseEvent e) {
				AttributeSet a = linkAt(e.getPoint());
				String href = href(a);
				if (href.equals(link))
					return;
				link = href;
				setCursor(Cursor.getPredefinedCursor(a == null ? Cursor.DEFAULT_CURSOR : Cursor.HAND_CURSOR));
				BrowserEvent event = new BrowserEvent(page.url, link);
				for (BrowserListener l : browserListeners)
					l.onLinkChange(event);
			}

			public void mouseClicked(java.awt.event.MouseEvent e) {
				AttributeSet a = SwingUtilities.isLeftMouseButton(e) ? linkAt(e.getPoint()) : null;
				if (a != null)
					follow(href(a), "_blank".equals(a.getAttribute(HTML.Attribute.TARGET)));
			}

			public void mouseWheelMoved(MouseWheelEvent e) {
				scrollTo(scrollX, scrollY + e.getUnitsToScroll() * 16);
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
		addMouseWheelListener(mouse);
		addKeyListener(new KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent e) {
				KeyEvent event = new KeyEvent(e);
				for (KeyListener l : keyListeners)
					l.onKeyPress(event);
			}
		});
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				scrollTo(scrollX, scrollY);
			}
		});
	}

	public void loadURL(String url) {
		URL u = toURL(url);
		if (u != null)
			loadURL(u);
		else
			loadHTML("", url);
	}

	public void loadURL(URL url) {
		start(new Page(url.toString(), null));
		pane.getDocument().putProperty(Document.StreamDescriptionProperty, null);
		try {
			pane.setPage(url);
		} catch (IOException e) {
			loadHTML(e.toString(), url.toString());
		}
	}

	/** Posts postData when there is any, otherwise gets the page. */
	public void loadURL(int method, String url, byte[] postData, String contentType, String charset) {
		// The method argument is not read here. With postData, the connection sends a POST,
		// because an HTTP URLConnection with output enabled posts. The reply is shown through
		// loadHTML. Without postData, the page is fetched as by loadURL(String).
		if (postData == null) {
			loadURL(url);
			return;
		}
		try {
			URLConnection c = new URL(url).openConnection();
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", charset == null ? contentType : contentType + "; charset=" + charset);
			try (OutputStream out = c.getOutputStream()) {
				out.write(postData);
			}
			try (InputStream in = c.getInputStream()) {
				loadHTML(in, url);
			}
		} catch (IOException e) {
			loadHTML(e.toString(), url);
		}
	}

	public void loadHTML(InputStream contents, String url) {
		try {
			loadHTML(contents.readAllBytes(), url);
		} catch (IOException e) {
			loadHTML(e.toString(), url);
		}
	}

	/** Decodes with the charset the page names near its top, else UTF-8. */
	public void loadHTML(byte[] contents, String url) {
		Matcher m = CHARSET.matcher(new String(contents, 0, Math.min(contents.length, 2048), StandardCharsets.ISO_8859_1));
		Charset cs = m.find() && Charset.isSupported(m.group(1)) ? Charset.forName(m.group(1)) : StandardCharsets.UTF_8;
		loadHTML(new String(contents, cs), url);
	}

	/** url, when it is one, is the base of the page's relative links. */
	public void loadHTML(String contents, String url) {
		Doc doc = (Doc) kit.createDefaultDocument();
		doc.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
		URL base = toURL(url);
		if (base != null)
			doc.setBase(base);
		try {
			kit.read(new StringReader(contents), doc, 0);
		} catch (IOException | BadLocationException e) {
			throw new IllegalStateException(e);
		}
		start(new Page(url, contents));
		pane.setContentType("text/html");
		pane.setDocument(doc);
		SwingUtilities.invokeLater(this::loaded);
	}

	private void start(Page p) {
		page = p;
		link = "";
		scrollX = scrollY = 0;
		repaint();
	}

	private void loaded() {
		repaint();
		NetworkEvent event = new NetworkEvent();
		for (NetworkListener l : networkListeners)
			l.onDocumentComplete(event);
	}

	/** A link may open a new window (target _blank) or load in place unless a listener blocks it. */
	private void follow(String url, boolean newWindow) {
		if (newWindow) {
			// The canvas handed to the window listeners has nothing loaded, and the link's URL is
			// neither passed on nor loaded into it.
			WindowEvent event = new WindowEvent(new BrowserCanvas());
			for (WindowListener l : windowListeners)
				l.onNewWindow(event);
			return;
		}
		BrowserEvent event = new BrowserEvent(url, link);
		for (BrowserListener l : browserListeners)
			l.onLoadIntercept(event);
		if (!event.isLoadBlocked())
			loadURL(url);
	}

	private static URL toURL(String s) {
		try {
			return s == null || s.isEmpty() ? null : new URL(s);
		} catch (MalformedURLException e) {
			return null;
		}
	}

	private String href(AttributeSet a) {
		if (a == null)
			return "";
		String href = a.getAttribute(HTML.Attribute.HREF).toString();
		Document doc = pane.getDocument();
		URL base = doc instanceof HTMLDocument ? ((HTMLDocument) doc).getBase() : null;
		try {
			return base == null ? href : new URL(base, href).toString();
		} catch (MalformedURLException e) {
			return href;
		}
	}

	private double zoom() {
		return Math.pow(1.1, zoomSteps);
	}

	/** Lays the page out at the canvas width and returns its size in canvas pixels, at least the canvas size. */
	private Dimension layoutPane() {
		double z = zoom();
		int w = Math.max(Math.max(1, (int) (getWidth() / z)), pane.getMinimumSize().width);
		pane.setSize(w, Short.MAX_VALUE);
		pane.setSize(w, Math.max((int) (getHeight() / z), pane.getPreferredSize().height));
		return new Dimension(Math.max(getWidth(), (int) Math.ceil(pane.getWidth() * z)),
				Math.max(getHeight(), (int) Math.ceil(pane.getHeight() * z)));
	}

	private Point2D toPage(Point p) {
		layoutPane();
		double z = zoom();
		return new Point2D.Double((p.x + scrollX) / z, (p.y + scrollY) / z);
	}

	private int position(Point p) {
		return pane.viewToModel2D(toPage(p));
	}

	/** The attributes of the link under p, or null. */
	private AttributeSet linkAt(Point p) {
		Point2D at = toPage(p);
		Position.Bias[] bias = new Position.Bias[1];
		int pos = pane.getUI().viewToModel2D(pane, at, bias);
		if (bias[0] == Position.Bias.Backward && pos > 0)
			pos--;
		Document doc = pane.getDocument();
		try {
			Rectangle2D r = pane.modelToView2D(pos), next = pane.modelToView2D(Math.min(pos + 1, doc.getLength()));
			if (r == null || next == null || at.getX() < r.getX() || at.getY() < r.getY() || at.getY() > r.getMaxY()
					|| next.getY() == r.getY() && at.getX() > next.getX())
				return null;
		} catch (BadLocationException e) {
			return null;
		}
		if (!(doc instanceof HTMLDocument))
			return null;
		Object a = ((HTMLDocument) doc).getCharacterElement(pos).getAttributes().getAttribute(HTML.Tag.A);
		return a instanceof AttributeSet && ((AttributeSet) a).isDefined(HTML.Attribute.HREF) ? (AttributeSet) a : null;
	}

	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		layoutPane();
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setColor(pane.getBackground());
		g2.fillRect(0, 0, getWidth(), getHeight());
		g2.translate(-scrollX, -scrollY);
		g2.scale(zoom(), zoom());
		pane.paint(g2);
		g2.dispose();
	}

	private void scrollTo(int x, int y) {
		Dimension total = layoutPane();
		x = Math.max(0, Math.min(x, total.width - getWidth()));
		y = Math.max(0, Math.min(y, total.height - getHeight()));
		if (x == scrollX && y == scrollY)
			return;
		scrollX = x;
		scrollY = y;
		repaint();
		ScrollEvent event = new ScrollEvent();
		for (ScrollPositionListener l : page.scrollListeners)
			l.onScrollPositionChange(event);
	}

	public void scrollToX(int x) {
		scrollTo(x, scrollY);
	}

	public void scrollToY(int y) {
		scrollTo(scrollX, y);
	}

	public ScrollBarInfo getScrollBarInfo() {
		Dimension total = layoutPane();
		return new ScrollBarInfo(scrollX, scrollY, getWidth(), getHeight(), total.width, total.height);
	}

	public void increaseTextZoom() {
		zoomSteps++;
		scrollTo(scrollX, scrollY);
		repaint();
	}

	public void decreaseTextZoom() {
		zoomSteps--;
		scrollTo(scrollX, scrollY);
		repaint();
	}

	public void selectAll() {
		pane.selectAll();
	}

	public void copy() {
		pane.copy();
	}

	public String getSelectedText() {
		return pane.getSelectedText();
	}

	/** Selects the next match after (or the last before) the selection and scrolls it into view. */
	public boolean findInPage(String text, boolean forward, boolean ignoreCase, boolean wrap) {
		try {
			Document doc = pane.getDocument();
			String content = doc.getText(0, doc.getLength());
			if (ignoreCase) {
				content = content.toLowerCase();
				text = text.toLowerCase();
			}
			int i = forward ? content.indexOf(text, pane.getSelectionEnd()) : content.lastIndexOf(text, pane.getSelectionStart() - 1);
			if (i < 0 && wrap)
				i = forward ? content.indexOf(text) : content.lastIndexOf(text);
			if (i < 0)
				return false;
			pane.select(i, i + text.length());
			layoutPane();
			scrollTo(scrollX, (int) (pane.modelToView2D(i).getY() * zoom()) - getHeight() / 2);
			return true;
		} catch (BadLocationException e) {
			return false;
		}
	}

	public IDocument getDocument() {
		return page;
	}

	public Canvas getCanvas() {
		return this;
	}

	/** The stand-in has no context menu, cache, JavaScript or scroll bars of its own, so these change nothing. */
	public void enableDefaultContextMenu(boolean enabled) {
	}

	public void disableCache() {
	}

	public void setJavascriptEnabled(boolean enabled) {
	}

	public void showScrollBars(boolean show) {
	}

	public void setPreferredSize(int width, int height) {
		setPreferredSize(new Dimension(width, height));
	}

	public void grabFocus() {
		requestFocusInWindow();
	}

	public void addBrowserListener(BrowserListener listener) {
		browserListeners.add(listener);
	}

	public void removeBrowserListener(BrowserListener listener) {
		browserListeners.remove(listener);
	}

	public void addWindowListener(WindowListener listener) {
		windowListeners.add(listener);
	}

	public void removeWindowListener(WindowListener listener) {
		windowListeners.remove(listener);
	}

	public void addMouseListener(MouseListener listener) {
		mouseListeners.add(listener);
	}

	public void removeMouseListener(MouseListener listener) {
		mouseListeners.remove(listener);
	}

	public void addNetworkListener(NetworkListener listener) {
		networkListeners.add(listener);
	}

	public void removeNetworkListener(NetworkListener listener) {
		networkListeners.remove(listener);
	}

	public void addKeyListener(KeyListener listener) {
		keyListeners.add(listener);
	}

	public void destroy() {
		browserListeners.clear();
		windowListeners.clear();
		mouseListeners.clear();
		networkListeners.clear();
		keyListeners.clear();
		pane.setDocument(kit.createDefaultDocument());
	}

	/** The loaded page: its URL, the source it was given (null when fetched) and its scroll listeners. */
	private class Page implements IDocument {
		final String url;
		final String source;
		final List<ScrollPositionListener> scrollListeners = new CopyOnWriteArrayList<>();

		Page(String url, String source) {
			this.url = url;
			this.source = source;
		}

		public IElementCollection getAll() {
			List<IElement> all = new ArrayList<>();
			// The list walks Swing's element tree, not a browser DOM. It therefore includes
			// Swing's own elements, such as the "content" runs of text and the "p-implied"
			// paragraphs that the HTML kit inserts.
			collect(pane.getDocument().getDefaultRootElement(), all);
			return new IElementCollection() {
				public int length() {
					return all.size();
				}

				public IElement item(int index) {
					return all.get(index);
				}
			};
		}

		private void collect(Element e, List<IElement> all) {
			all.add(new Node(e));
			for (int i = 0; i < e.getElementCount(); i++)
				collect(e.getElement(i), all);
		}

		public String getDocumentSource() {
			// For a fetched page, this is the markup Swing writes back from its parsed model, not
			// the bytes the server sent.
			return source != null ? source : pane.getText();
		}

		public void addScrollPositionListener(ScrollPositionListener listener) {
			scrollListeners.add(listener);
		}
	}

	private class Node implements IElement {
		private final Element element;

		Node(Element element) {
			this.element = element;
		}

		public String getTagName() {
			// Gives Swing's element names in upper case, so text runs come back as "CONTENT"
			// rather than as any browser tag.
			return element.getName().toUpperCase();
		}

		public String getAttribute(String name, long flags) {
			AttributeSet a = element.getAttributes();
			Object key = key(name);
			return a.isDefined(key) ? a.getAttribute(key).toString() : null;
		}

		public void setAttribute(String name, String value, long flags) {
			if (element.getDocument() instanceof Doc)
				((Doc) element.getDocument()).setAttribute(element, key(name), value);
		}

		private Object key(String name) {
			HTML.Attribute key = HTML.getAttributeKey(name.toLowerCase());
			return key != null ? key : name;
		}
	}

	/** An HTML document whose element attributes can change after loading, as in a browser's DOM. */
	private static class Doc extends HTMLDocument {
		Doc(StyleSheet styles) {
			super(styles);
		}

		void setAttribute(Element e, Object key, String value) {
			writeLock();
			try {
				MutableAttributeSet a = (MutableAttributeSet) e.getAttributes();
				if (key == HTML.Attribute.STYLE) {
					if (a.isDefined(key))
						for (Object name : java.util.Collections.list(getStyleSheet().getDeclaration(a.getAttribute(key).toString()).getAttributeNames()))
							a.removeAttribute(name);
					a.addAttributes(getStyleSheet().getDeclaration(value));
				}
				a.addAttribute(key, value);
				DefaultDocumentEvent event = new DefaultDocumentEvent(e.getStartOffset(), e.getEndOffset() - e.getStartOffset(), DocumentEvent.EventType.CHANGE);
				event.end();
				fireChangedUpdate(event);
			} finally {
				writeUnlock();
			}
		}
	}

	private static class Kit extends HTMLEditorKit {
		public Document createDefaultDocument() {
			StyleSheet styles = new StyleSheet();
			styles.addStyleSheet(getStyleSheet());
			Doc doc = new Doc(styles);
			doc.setParser(getParser());
			doc.setAsynchronousLoadPriority(4);
			doc.setTokenThreshold(100);
			return doc;
		}
	}
}
