/*
 * Switches a card-layout panel between an embedded browser and a rich text viewer, building the
 * controller first because the browser factory receives it. setMode adds each card on first use
 * and shows it. The text, clear and zoom methods then dispatch on the stored mode, which starts at
 * -1, so they throw until setMode(1) or setMode(2) has run. Browser zoom is counted in currentZoom
 * so it can be clamped and undone.
 */
package com.syreren.components.htmleditor;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.GWClient;
import com.webrenderer.event.BrowserListener;
import com.webrenderer.event.NetworkAdapter;
import com.webrenderer.event.NetworkEvent;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.security.InvalidParameterException;

import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

/**
 * Shows content either in an embedded browser (HTML mode) or in a rich text viewer.
 */
public class HTMLExternalTextViewer extends HTMLViewer implements MVCView {
	private static Logger logger = Logger.getLogger(HTMLExternalTextViewer.class);
	
	/**
	 * The browser zoom is only nudged one step at a time, so currentZoom is the net number of
	 * steps, and these bounds cap it at five either way.
	 */
	private static final int MIN_ZOOM_STEPS = -5;
	private static final int MAX_ZOOM_STEPS = 5;

	private static final String BROWSER = "Browser";
	private static final String MESSAGE_VIEWER = "Message Viewer";

	private GWMozillaBrowser browser;
	private HTMLTextViewer simpleMessageViewer;

	/**
	 * Stays -1 until setMode runs, and setMode stores only 1 (browser card) or 2 (message viewer
	 * card).
	 */
	private int mode = -1;
	private int currentZoom = 0;

	private CardLayout cardLayout;
	private MVCController controller;

	public HTMLExternalTextViewer(MVCController parent) {
		controller = new HTMLExternalTextViewerController(this, parent);
		setFocusable(false);
		buildUI(controller);
	}

	/**
	 * No card is added here, so the panel stays empty until setMode picks a mode.
	 */
	private void buildUI(MVCController controller) {
		this.browser = GWBrowserFactory.spawnGWMozilla(controller);
		this.browser.addNetworkListener(new MozillaBrowserDocumentLoadListener(this));
		this.simpleMessageViewer = new HTMLTextViewer();
		this.simpleMessageViewer.setMode(2);
		this.cardLayout = new CardLayout();
		setLayout(cardLayout);
	}

	public void addBrowserHyperlinkListener(BrowserListener listener) {
		browser.addBrowserListener(listener);
	}
	
	public void addRTFViewerMouseListeners(MouseListener mouseListener,
			MouseMotionListener mouseMotionListener) {
		simpleMessageViewer.getTextComponent().addMouseListener(mouseListener);
		simpleMessageViewer.getTextComponent().addMouseMotionListener(mouseMotionListener);
	}

	public void setMode(int mode) {
		// Values other than 1 and 2, or a repeat of the current mode, fall through both branches
		// and change nothing.
		if (mode == 2 && this.mode != 2) {
			logger.debug("Set RTF view mode");
			
			this.mode = mode;
			// The browser is hidden explicitly before the message viewer is shown, and
			// CardLayout.show in the HTML branch makes it visible again.
			if (browser.isVisible()) {
				browser.setVisible(false);
			}
			if(!contains(simpleMessageViewer)){
				add(simpleMessageViewer, MESSAGE_VIEWER);
			}
			cardLayout.show(HTMLExternalTextViewer.this, MESSAGE_VIEWER);
		} else if (mode == 1 && this.mode != 1) {
			logger.debug("Set HTML view mode");
			
			this.mode = mode;
			if(!contains(browser)){
				add(browser, BROWSER);
			}
			cardLayout.show(HTMLExternalTextViewer.this, BROWSER);
		}
	}
	
	/**
	 * Compares by identity against direct children only, which keeps each card from being added
	 * twice.
	 */
	private boolean contains(Component view) {
		Component[] components = getComponents();
		for (int i = 0; i < components.length; i++) {
			if (components[i] == view) {
				return true;
			}
		}
		return false;
	}

	public int getMode() {
		return mode;
	}

	/**
	 * Pages load only in HTML mode, and any other mode, including the unset -1, throws.
	 */
	public void setPage(URL url) {
		if (mode == 1) {
			logger.debug("Set HTML page: [" + url + "]");
			browser.setPage(url);
		} else {
			throw new InvalidParameterException("Invalid mode: [" + mode + "]");
		}
	}

	public void setDragEnabled(boolean enabled) {
		if (mode == 2) {
			simpleMessageViewer.setDragEnabled(enabled);
		}
	}

	public void setCaretPosition(int position) {
		if (mode == 2) {
			simpleMessageViewer.setCaretPosition(position);
		}
	}

	/**
	 * In HTML mode the text is wrapped by UIUtils.wrapIntoHTML and routed through setStyledText,
	 * so both modes share one error path.
	 */
	public void setPlainText(String text) {
		if (mode == 2) {
			logger.debug("Set RTF plain test");
			simpleMessageViewer.setPlainText(text);
		} else if (mode == 1) {
			logger.debug("Set HTML plain test");
			setStyledText(UIUtils.wrapIntoHTML(text));
		} else {
			throw new RuntimeException("Invalid mode: [" + mode + "]");
		}
	}

	public void setStyledText(String html) {
		if (mode == 2) {
			logger.debug("Set RTF text");
			simpleMessageViewer.setStyledText(html);
		} else if (mode == 1) {
			logger.debug("Set HTML text");
			browser.setStyledText(html);
		} else {
			throw new RuntimeException("Invalid mode: [" + mode + "]");
		}
	}

	public void clear() {
		if (mode == 2) {
			simpleMessageViewer.clear();
		} else if (mode == 1) {
			browser.clear();
		} else {
			throw new RuntimeException("Invalid mode: [" + mode + "]");
		}
	}

	/**
	 * Only the rich text viewer has a text component, so in HTML mode or before a mode is set this
	 * throws, reporting the external viewer setting and the mode.
	 */
	public JTextComponent getTextComponent() {
		if (mode == 2 || mode == 3) {
			return simpleMessageViewer.getTextComponent();
		} else {
			throw new RuntimeException("Invalid component state. Use external brawser: [" + GWClient.USE_EXTERNAL_HTML_VIEWER() + "], " + "mode: [" + mode + "]");
		}
	}

	public void zoom(boolean zoomIn) {
		if (mode == 2) {
			simpleMessageViewer.zoom(zoomIn);
		} else if (mode == 1) {
			// At a limit the request is dropped without touching the browser: with currentZoom at
			// 5, zoom(true) does nothing, which keeps the counter and the browser in step.
			if (zoomIn && currentZoom < MAX_ZOOM_STEPS) {
				browser.increaseTextZoom();
				currentZoom++;
			} else if (!zoomIn && currentZoom > MIN_ZOOM_STEPS) {
				browser.decreaseTextZoom();
				currentZoom--;
			}
		} else {
			throw new RuntimeException("Invalid mode: [" + mode + "]");
		}
	}

	/**
	 * Reset replays the counted steps in reverse: currentZoom 3 gives three decreaseTextZoom calls
	 * and -2 gives two increaseTextZoom calls, both ending at 0.
	 */
	public void resetZoom() {
		if (mode == 2) {
			simpleMessageViewer.resetZoom();
		} else if (mode == 1) {
			if (currentZoom > 0) {
				while (true) {
					if (currentZoom > 0) {
						browser.decreaseTextZoom();
						currentZoom--;
					} else {
						break;
					}
				}
			} else if (currentZoom < 0) {
				while (true) {
					if (currentZoom < 0) {
						browser.increaseTextZoom();
						currentZoom++;
					} else {
						break;
					}
				}
			}
		} else {
			throw new RuntimeException("Invalid mode: [" + mode + "]");
		}
	}

	/**
	 * In rich text mode the browser is shown and then hidden at once, so it ends up invisible,
	 * while in HTML mode nothing happens.
	 */
	public void refreshTabs() {
		if ( mode == 2 ) {
			browser.setVisible(true);
			browser.setVisible(false);
		}
	}

	public Component getBrowser() {
		return ((Component) browser.getBrowser());
	}

	public void setController(MVCController controller) {
		// not implemented
	}
	
	public MVCController getController() {
		return null;
	}
	
	public void setMVCModel(Object object) {
		// not implemented
			}
			
	public Object getMVCModel() {
		return null;
	}

	/**
	 * The listener is static, so it reaches its viewer only through the explicit field, and after
	 * each document completes it sets the browser margins to 5 on every side.
	 */
	private static class MozillaBrowserDocumentLoadListener extends NetworkAdapter {
		private final HTMLExternalTextViewer viewer;

		private MozillaBrowserDocumentLoadListener(HTMLExternalTextViewer viewer) {
			this.viewer = viewer;
		}

		public void onDocumentComplete(NetworkEvent event) {
			viewer.browser.setMargins(5, 5, 5, 5);
		}
	}
	
}
