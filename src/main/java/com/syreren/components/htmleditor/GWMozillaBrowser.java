/*
 * Extends the scrolled browser with application wiring. Hyperlink and window events go to an
 * external-viewer listener, and link changes become SHOW_HYPERLINK commands. Focus changes and
 * mouse clicks become EXTERNAL_BROWSER_SELECTED commands, and a right click opens a
 * Cut/Copy/Paste/View Source menu. Every load and set override calls the superclass first and then
 * checkWebRendererVerion. That method shows the about dialog and stores the renderer version when
 * the static flag is set, then clears the flag.
 */
package com.syreren.components.htmleditor;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrame;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.itemview.contentviewer.HTMLExternalViewerHyperlinkListener;
import com.novell.gw.jclient.application.dialogs.AboutWebRendererDialog;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.webrenderer.IMozillaBrowserCanvas;
import com.webrenderer.event.BrowserAdapter;
import com.webrenderer.event.BrowserEvent;
import com.webrenderer.event.KeyEvent;
import com.webrenderer.event.KeyListener;
import com.webrenderer.event.MouseAdapter;
import com.webrenderer.event.MouseEvent;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.InputStream;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.FocusManager;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class GWMozillaBrowser extends ScrolledMozillaBrowser
{
	Logger logger;
	/**
	 * Starts false, so the about dialog appears only after other code sets this to true, and only
	 * once per setting.
	 */
	public static boolean SHOW_WEBRENDERER_ABOUT_DIALOG;
	private JPopupMenu browserPopupMenu;
	private MVCController controller;

	public GWMozillaBrowser(
		IMozillaBrowserCanvas browser,
		MVCController controller)
	{
		super(browser);
		logger = Logger.getLogger(GWMozillaBrowser.class);
		this.controller = controller;
		// One listener instance receives both browser events and window events.
		HTMLExternalViewerHyperlinkListener l = new HTMLExternalViewerHyperlinkListener(controller);
		addBrowserListener(l);
		addWindowListener(l);
		addBrowserListener(new GWMozillaBrowser.HTMLExternalViewerStatusbarHyperlinkListener(this, controller));
		// Registered on the wrapped canvas itself, so key presses inside the native view reach
		// this class.
		this.browser.addKeyListener(new GWMozillaBrowserKeyListener());
		// Built once per browser and reused by every right click.
		browserPopupMenu = new BrowserPopupMenu(this);
		addMouseListener(new BrowserMouseListener(this));
		((Component)this.browser).addFocusListener(new BrowserFocusListener());
	}

	/**
	 * Command EXTERNAL_BROWSER_SELECTED carries this browser when focused and null when not, so receivers can tell
	 * which browser holds focus.
	 */
	private void processBrowserFocusedCommand(boolean focused)
	{
		GWMozillaBrowser focusedBrowser = focused ? this : null;
		Command c = new Command(Commands.EXTERNAL_BROWSER_SELECTED, focusedBrowser);
		controller.processCommand(c);
	}

	/**
	 * The renderer version is written to the general options and those options are passed back to
	 * OptionManager. The flag is then cleared, so later loads skip the dialog.
	 */
	private void checkWebRendererVerion()
	{
		ApplicationFrame applicationFrame;
		String webRendererVersion;
		if (SHOW_WEBRENDERER_ABOUT_DIALOG)
		{
			applicationFrame = ControlsUtils.getFrameForController(controller);
			(new AboutWebRendererDialog(applicationFrame)).showMe();
			webRendererVersion = GWBrowserFactory.getWebrendererVersion();
			OptionManager.getInstance().getGeneralOptions().setWebRendererVersion(webRendererVersion);
			OptionManager.getInstance().setGeneralOptions(OptionManager.getInstance().getGeneralOptions());
			SHOW_WEBRENDERER_ABOUT_DIALOG = false;
		}
	}

	public void loadURL(
		int method,
		String url,
		byte postData[],
		String contentType,
		String charset)
	{
		// The superclass load runs before the check, so content is requested before any dialog
		// appears.
		super.loadURL(method, url, postData, contentType, charset);
		checkWebRendererVerion();
	}

	public void loadURL(
		String url)
	{
		super.loadURL(url);
		checkWebRendererVerion();
	}

	public void loadURL(URL url)
	{
		super.loadURL(url);
		checkWebRendererVerion();
	}

	public void loadHTML(
		String contents,
		String url)
	{
		super.loadHTML(contents, url);
		checkWebRendererVerion();
	}

	public void loadHTML(
		byte contents[],
		String url)
	{
		super.loadHTML(contents, url);
		checkWebRendererVerion();
	}

	public void loadHTML(
		InputStream inputStream,
		String url)
	{
		super.loadHTML(inputStream, url);
		checkWebRendererVerion();
	}

	public void setPage(URL url)
	{
		super.setPage(url);
		checkWebRendererVerion();
	}

	public void setStyledText(String html)
	{
		super.setStyledText(html);
		checkWebRendererVerion();
	}

	static 
	{
		SHOW_WEBRENDERER_ABOUT_DIALOG = false;
	}

	private class BrowserFocusListener
		implements FocusListener
	{

		public void focusGained(FocusEvent event)
		{
			processBrowserFocusedCommand(true);
		}

		public void focusLost(FocusEvent event)
		{
			// A loss of focus is reported only when there is no permanent focus owner and focus is
			// not moving to a JRootPane; otherwise no command is sent.
			if (FocusManager.getCurrentManager().getPermanentFocusOwner() 
					== null && !(event.getOppositeComponent() instanceof JRootPane))
				processBrowserFocusedCommand(false);
		}

		private BrowserFocusListener()
		{
			super();
		}
	}

	private static class ActionViewSource extends AbstractAction
	{
		private final GWMozillaBrowser outer;

		public void actionPerformed(
			ActionEvent e)
		{
			// Shows the source text of the document currently loaded in the wrapped canvas.
			ViewSourceFrame.display(outer.browser.getDocument().getDocumentSource());
		}

		public ActionViewSource(GWMozillaBrowser outer)
		{
			super(StringResources.VIEW_SOURCE);
			this.outer = outer;
		}
	}

	private static class ActionBrowserPaste extends AbstractAction
	{
		private final GWMozillaBrowser outer;

		public void actionPerformed(
			ActionEvent e)
		{
		}

		public ActionBrowserPaste(GWMozillaBrowser outer)
		{
			super(StringResources.PASTE);
			this.outer = outer;
			setEnabled(false);
		}
	}

	private static class ActionBrowserCut extends AbstractAction
	{
		private final GWMozillaBrowser outer;

		public void actionPerformed(
			ActionEvent e)
		{
		}

		public ActionBrowserCut(GWMozillaBrowser outer)
		{
			super(StringResources.CUT);
			this.outer = outer;
			setEnabled(false);
		}
	}

	private static class ActionBrowserCopy extends AbstractAction
	{
		private final GWMozillaBrowser outer;

		public void actionPerformed(
			ActionEvent e)
		{
			outer.browser.copy();
		}

		public ActionBrowserCopy(GWMozillaBrowser outer)
		{
			super(StringResources.COPY);
			this.outer = outer;
		}
	}

	private static class BrowserPopupMenu extends JPopupMenu
	{
		private final GWMozillaBrowser outer;

		public BrowserPopupMenu(GWMozillaBrowser outer)
		{
			this.outer = outer;
			// Turning off lightweight popups makes Swing use a heavyweight window, which can be
			// drawn over native components such as a browser canvas.
			if (GWClient.USE_EXTERNAL_HTML_VIEWER())
				setLightWeightPopupEnabled(false);
			add(new JMenuItem(new ActionBrowserCut(outer)));
			add(new JMenuItem(new ActionBrowserCopy(outer)));
			add(new JMenuItem(new ActionBrowserPaste(outer)));
			add(new JSeparator());
			add(new JMenuItem(new ActionViewSource(outer)));
		}
	}

	private static class BrowserMouseListener extends MouseAdapter
	{
		private final GWMozillaBrowser outer;

		public void onMouseDown(MouseEvent event)
		{
			Component canvas = (Component)outer.browser;
			// If the canvas lacks focus, requesting it leads to focusGained and the command.
			// Otherwise the command is sent directly, so every click re-announces this browser.
			if (FocusManager.getCurrentManager()
					.getPermanentFocusOwner() != outer.browser.getCanvas())
				canvas.requestFocusInWindow();
			else
				outer.processBrowserFocusedCommand(true);
			// A right click opens the menu at the click point inside the canvas, and any other
			// button hides a menu that is still visible.
			if (OS.isRightMouseButton(event))
			{
				JPopupMenu menu = outer.browserPopupMenu;
				menu.show(canvas, event.getX(), event.getY());
				menu.repaint();
			} else
			if (outer.browserPopupMenu.isVisible())
				outer.browserPopupMenu.setVisible(false);
		}

		private BrowserMouseListener(GWMozillaBrowser outer)
		{
			super();
			this.outer = outer;
		}
	}

	private static class HTMLExternalViewerStatusbarHyperlinkListener
		extends BrowserAdapter
	{
		private MVCController controller;
		private final GWMozillaBrowser outer;

		public void onLinkChange(BrowserEvent e)
		{
			// Command SHOW_HYPERLINK carries the link reported by each link change.
			Command c = new Command(Commands.SHOW_HYPERLINK, e.getLink());
			controller.processCommand(c);
		}

		public HTMLExternalViewerStatusbarHyperlinkListener(GWMozillaBrowser outer, MVCController controller)
		{
			super();
			this.outer = outer;
			this.controller = controller;
		}
	}

	private class GWMozillaBrowserKeyListener
		implements KeyListener
	{

		public void onKeyDown(KeyEvent e)
		{
		}

		public void onKeyUp(KeyEvent e)
		{
		}

		public void onKeyPress(KeyEvent e)
		{
			// forward the key as a Swing DELETE key so the key bindings of this component handle it
			if (e.getKeyCode() == 46
					&& (e.getModifiers() & 8) != 0)
			{
				// The synthesized event keeps the original id, time and modifiers, uses this
				// wrapper as source and sets both key code and key char to 127.
				SwingUtilities.processKeyBindings(new java.awt.event.KeyEvent(GWMozillaBrowser.this, e.getID(),
						e.getWhen(), e.getModifiers(), 127, (char)127));
			}
		}

		private GWMozillaBrowserKeyListener()
		{
			super();
		}
	}
}
