package com.syreren.utils;

import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.components.htmleditor.hyperlink.LinkParser;
import com.novell.gw.engine.EngineLocale;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.frames.open.FrameOpen;
import com.novell.gw.jclient.application.frames.options.compose.country.Language;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.rtf.RTFEditorKit;

import org.apache.log4j.Logger;

/**
 * Utility class for UI-specific tasks
 * 
 */
public final class UIUtils {

	private static Logger	logger = Logger.getLogger(UIUtils.class);

	/**
	 * TRUE if the GTK LookAndFeel is in use
	 */
	public final static boolean	GTK_LAF_USED;
	/**
	 * Size of toolbar button
	 */
	public final static Dimension	TOOL_BUTTON_DIMENSION = new Dimension(21, 21);

	public static final int	MAX_CHARACTERS_PER_LINE = 100;

	/**
	 * Key to use for forward traversal such as Tab or Right Arrow.
	 */
	private static Set	FORWARD_KEYS;

	/**
	 * Key to use for backward traversal such as Shift Tab or Left Arrow.
	 */
	private static Set	BACKWARD_KEYS;

	/**
	 * ComponentOrientation cache
	 */
	private static ComponentOrientation uiOrientation;

	// initializing static
	static {
		// Initializing FORWARD_KEYS static
		FORWARD_KEYS = new HashSet();
		FORWARD_KEYS.add(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0));
		FORWARD_KEYS.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
		// Made unmodifiable because the same set is shared by every component passed to
		// setFocusTraversalKeys().
		FORWARD_KEYS = Collections.unmodifiableSet(FORWARD_KEYS);

		// Initializing BACKWARD_KEYS static
		BACKWARD_KEYS = new HashSet();
		BACKWARD_KEYS.add(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0));
		BACKWARD_KEYS.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK));
		BACKWARD_KEYS = Collections.unmodifiableSet(BACKWARD_KEYS);

		// initializing GTK_LAF_USED
		GTK_LAF_USED = UIUtils.GTK_CLASS.equals(UIManager.getLookAndFeel().getClass().getName());
	}

	/**
	 * Default row height for trees with no row fixed height set
	 */
	public static final int			TREE_ROW_HEIGHT			= ((Integer)UIManager.getDefaults().get("Tree.rowHeight")).intValue();
	/**
	 * GTK LookAndFeel classname
	 */
	public static final String		GTK_CLASS				= "com.sun.java.swing.plaf.gtk.GTKLookAndFeel";

	/**
	 * Cache for system fonts
	 */
	private static final String[]	SYSTEM_FONTS			= GraphicsEnvironment.getLocalGraphicsEnvironment()
																	.getAvailableFontFamilyNames();

	/**
	 * True only when swing.aatext is "true", ignoring case. An absent property gives false.
	 */
	private static final boolean	USE_AATEXT				= new Boolean(System.getProperty("swing.aatext"))
																	.booleanValue();

	/**
	 * This function centers window on the screen
	 * 
	 * @param win
	 *            Window to center
	 */
	public static void centerWindowOnScreen(Window win) {
		// null selects the Window overload, and setLocationRelativeTo(null) centers the window on
		// the screen.
		centerWindow(win, null);
	}

	/**
	 * This function centers window number 1 over window number 2
	 * 
	 * @param win
	 *            Window to center
	 * @param over
	 *            Owner window
	 */
	public static void centerWindow(Window win, Component over) {
		centerWindow(win, ControlsUtils.getWindowForComponent(over));
	}

	/**
	 * This function centers window number 1 over window number 2
	 * 
	 * @param win
	 *            Window to center
	 * @param over
	 *            Owner window
	 */
	public static void centerWindow(Window win, Window over) {
		win.setLocationRelativeTo(over);
	}

	/**
	 * Sets preffered size of window passed as a parameter. When calculating
	 * this preffered size the following constraints should be met:
	 * <ul>
	 * <li><b>width</b> should be at least ww, but better be preffered width
	 * of the window when packed</li>
	 * <li>width should not exceed 75% of screen width</li>
	 * <li><b>height</b> is set to hh</li>
	 * </ul>
	 * 
	 * @param ww
	 *            Minimum width of the window
	 * @param hh
	 *            Preffered height of the window
	 * @param win
	 *            Window to resize
	 */
	public static void setPrefferedWindowSize(int ww, int hh, Window win) {
		if (win != null) {

			Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
			if (dim != null) {
				win.pack();
				// constraining width if pack() produces too much-just to be
				// sure
				win.setSize(new Dimension(Math.max(ww, Math.min(win.getWidth(), (int)(dim.width * 0.75))), hh));
			}
		}
	}

	/**
	 * Sets additional focus keys
	 * 
	 * @param comp
	 */
	public static void setFocusTraversalKeys(JComponent comp) {
		// Right and Left arrows also move focus, so these components lose those keys for other
		// uses.
		comp.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, FORWARD_KEYS);
		comp.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, BACKWARD_KEYS);
	}

	/**
	 * Restores state of the owner frame if it was iconified, waiting up to
	 * 20 polls for the change to take effect
	 * 
	 * @param owner
	 *            State of this frame is restored
	 */
	public static void restoreFrameState(Frame owner) {
		// Polls every 10 ms and gives up after 20 polls, about 200 ms.
		if (owner != null && ((owner.getExtendedState() & Frame.ICONIFIED) != 0)) {
			owner.setExtendedState(owner.getExtendedState() & ~Frame.ICONIFIED);

			int count = 0;
			while ((owner.getExtendedState() & Frame.ICONIFIED) != 0) {
				try {
					Thread.sleep(10);
					count++;
				} catch (InterruptedException e) {
					logger.error(e);
					logger.debug(e, e);
				}
				if (count == 20) {
					logger.debug("Returned by time-out");
					return;
				}
			}
		}
	}

	/**
	 * Closes the frame opened for item
	 * 
	 * @param item
	 */
	public static void closeOpenFrameForItem(AbstractItem item) {
		FrameOpen openFrame = GWClient.getOpenFrame(item);
		while (openFrame != null) {
			ApplicationFrameActionList controller = (ApplicationFrameActionList)openFrame.getController();
			controller.closeFrame();
			openFrame = null;
		}
	}

	public static List breakStringIntoSubstrings1(String value, FontMetrics fm, int width) {
		List subString = new ArrayList();

		return subString;
	}

	/**
	 * Breaks the String value into substrings, each of which fits the width
	 * (i.e. the summary of string widths withing these substrings should be
	 * less than width
	 */
	public static List breakStringIntoSubstrings(String value, FontMetrics fm, int width) {
		List subString = new ArrayList();

		String s1 = value;
		String nextLine = s1;
		boolean cool = false;

		do {
			// Trims from the end until the line fits, but never below one character. Every line
			// therefore consumes at least one character and the loop always advances. A word wider
			// than width is split mid-word.
			while (fm.stringWidth(nextLine) >= width && !(nextLine.length() == 1)) {
				nextLine = nextLine.substring(0, nextLine.length() - 1);
			}

			// here nextLine stores the biggest possible line that fits in the
			// width

			// if text remains, break the line after its last space
			if (s1.length() > nextLine.length()) {
				int cutReference = nextLine.lastIndexOf(" ");
				// The line is cut after its last space, which stays at the end of the line. A
				// space at index 0 is ignored so that the line is never cut to nothing.
				if (cutReference > 0) {
					nextLine = nextLine.substring(0, cutReference + 1);
				}
			}
			subString.add(nextLine);
			if (nextLine.length() >= s1.length()) {
				cool = true;
			}
			s1 = s1.substring(nextLine.length());
			nextLine = s1;
		} while (!cool);
		return subString;
	}

	/**
	 * Sets enabling/disabling of components higherarchy within topComp
	 * container.
	 * 
	 * @param topComp
	 *            Component, which childs nad grand childs should be
	 *            disabled/enabled
	 * @param enabled
	 *            TRUE if there should be enabled components, FALSE - disabled
	 */
	public static void setComponentsEnabled(Container topComp, boolean enabled) {
		Component[] cmps = topComp.getComponents();
		setComponentsEnabled(cmps, enabled);
	}

	public static void setComponentsEnabled(Component[] components, boolean enabled) {
		for (int i = 0; i < components.length; i++) {
			Component cmp = components[i];
			if (cmp instanceof JTextComponent) {
				((JTextComponent)cmp).setEditable(enabled);
			} else if (!(cmp instanceof JLabel)) {
				cmp.setEnabled(enabled);
			}
			// Recurses into every Container, which includes all Swing components.
			if (cmp instanceof Container) {
				setComponentsEnabled((Container)components[i], enabled);
			}
		}
	}

	/**
	 * Sets text to button
	 * 
	 */
	public static void setText(AbstractButton button, String text) {
		if (button != null && text != null) {
			button.setText(text);
			// Mac buttons get no mnemonic.
			if (!OS.isMacOS()) {
				button.setMnemonic(StringResources.getMnemonic(text));
				button.setDisplayedMnemonicIndex(StringResources.getDisplayedMnemonicIndex(text));
			}
		}
	}

	/**
	 * Sets mnemonic to button
	 * 
	 */
	public static void setMnemonic(AbstractButton button, int position) {
		if (!OS.isMacOS()) {
			if (EngineLocale.getCurrent().getLocale().getLanguage().equals("en")) {
				// The mnemonic is set only for English on non-Mac systems, and only when position
				// is before the last character.
				if (button.getText().length() > position + 1) {
					button.setDisplayedMnemonicIndex(position);
					button.setMnemonic(button.getText().charAt(position));
				}
			}
		}
	}

	/**
	 * Returns y-position of the container, which is calculated as sum of
	 * all containers' y-position, that are parents of this container included
	 * recursively
	 * 
	 * @param c
	 *            Container which y-position is to found
	 * @return y-position for container c taking into account all parents
	 */
	public static int getYLocation(Container c) {
		if (c == null) {
			return 0;
		}
		// Recursion ends at a null parent, so the top-level window's own y is included.
		return c.getY() + getYLocation(c.getParent());
	}

	/**
	 * Applies size correction of JLabel if necessary: the font descent is
	 * added to the preferred height.
	 */
	public static void updateLabelHeight(JLabel label) {
		FontMetrics fm = label.getFontMetrics(label.getFont());
		if (fm != null) {
			// Adds the descent to the preferred size it fixes, so a second call adds it again.
			// Call once per label.
			if (fm.getDescent() > 0) {
				Dimension size = label.getPreferredSize();
				size.height += fm.getDescent();
				label.setPreferredSize(size);
			}
		}
	}

	/**
	 * Returns component orientation for the UI. Priority is (1) engine locale,
	 * (2) interface language of the logged-in user, or the system language
	 * when there is no user, (3) default VM language.
	 */

	public static ComponentOrientation getComponentOrientation() {

		// The orientation is computed once and cached. Call resetOrientation() after a language
		// change.
		if (uiOrientation == null) { // cache orientatio

			// check for engine locale
			Locale locale = EngineCommandManager.getLocale();
			
			if (locale == null) // no locale passed in
			{
				if (EngineCommandManager.getUserInfo() != null) // try to us user language
				{
					Language languageOption = OptionManager.getInstance().getGeneralOptions().getInterfaceLanguage();
					if (languageOption.getCode() != null) {
						// Only the language code is used; the country is not used.
						locale = new Locale(languageOption.getCode().toLowerCase());
					}
				} else {
					// ... or system language
					String systemLanguage = System.getProperty("user.lang");
					if (systemLanguage != null && systemLanguage.length() > 0) {
						locale = new Locale(systemLanguage);
					}
				}
			}			

			if (locale == null) {
				// fallback to VM default value
				locale = Locale.getDefault();
			}

			uiOrientation = ComponentOrientation.getOrientation(locale);
		}

		return uiOrientation;
	}

	/**
	 * Call this function after language change (options applied).
	 */
	public static void resetOrientation() {
		uiOrientation = null;
	}

	/**
	 * Sets bounds of window passed as a parameter. The window is placed at
	 * (w, h); its width is the preferred width of the window, but not more
	 * than 75% of screen width; its height is hh.
	 * 
	 * @param win
	 *            Window to resize
	 * @param hh
	 *            Height of the window
	 * @param w
	 *            X-position of the window
	 * @param h
	 *            Y-position of the window
	 */
	public static void setPrefferedWindowSizeLocation(Window win, int hh, int w, int h) {
		if (win != null) {
			Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
			if (dim != null) {
				// Unlike setPrefferedWindowSize, there is no minimum width here.
				win.setBounds(w, h, Math.min((int)win.getPreferredSize().getWidth(), (int)(dim.width * 0.75)), hh);
			}
		}
	}

	public static AbstractButton createToolButton(AbstractAction action) {
		AbstractButton button = new ToolBarButton(action);
		button.setPreferredSize(TOOL_BUTTON_DIMENSION);
		return button;
	}

	public static void initFocusTraversalKeys(Component table) {
		Set newKeys = new HashSet();
		newKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
		table.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newKeys);
		newKeys.clear();
		newKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK));
		table.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, newKeys);
	}

	public static void initTabbedPaneMaps(JTabbedPane tabbedPane) {
		InputMap inputMap = SwingUtilities.getUIInputMap(tabbedPane, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		KeyStroke[] keys = inputMap.allKeys();
		for (int i = 0; i < keys.length; i++) {
			KeyStroke keyStroke = keys[i];
			int keyCode = keyStroke.getKeyCode();
			if (keyCode == KeyEvent.VK_KP_UP
			|| keyCode == KeyEvent.VK_UP) {
				// Removes the Up arrow bindings from the tabbed pane's ancestor map.
				inputMap.remove(keyStroke);
			}
		}
		// copy the remaining bindings into a new map
		InputMap newMap = new InputMap();
		KeyStroke[] allKeys = inputMap.allKeys();
		for (int i = 0; i < allKeys.length; i++) {
			KeyStroke keyStroke = allKeys[i];
			newMap.put(keyStroke, inputMap.get(keyStroke));
		}

		// allKeys() also lists keys from parent maps. The copy holds every remaining binding, as
		// resolved by get(), in one map with no parent.
		SwingUtilities.replaceUIInputMap(tabbedPane, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, newMap);
	}

	/**
	 * Sets table focus traversal keys: Tab moves focus forward,
	 * Shift Tab moves it backward
	 * 
	 */
	public static void initTableFocusTraversalKeys(JTable table) {
		Set newKeys = new HashSet();
		newKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
		table.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newKeys);
		newKeys = new HashSet();
		newKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK));
		table.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, newKeys);
	}

	public static void scrollComponent(Point location, JComponent component, int offset) {

		// Shifts the point by offset near each edge so that a margin around it is scrolled in as
		// well. The caller's Point is modified.
		if (location.y + component.getY() + offset > component.getVisibleRect().height) {
			location.y += offset;
		}

		if (location.y + component.getY() < offset) {
			location.y -= offset;
		}

		if (location.x + component.getX() + offset > component.getVisibleRect().width) {
			location.x += offset;
		}

		if (location.x + component.getX() < offset) {
			location.x -= offset;
		}

		// scroll the adjusted location into view
		component.scrollRectToVisible(new Rectangle(location));
	}

	/**
	 * Returns localized names of system fonts available for use both with
	 * java.awt.* and javax.swing.* tools
	 * 
	 */
	public static String[] getSystemFonts() {
		// Returns a copy so that callers cannot change the cache. The font list is read once when
		// the class loads.
		return SYSTEM_FONTS.clone();
	}

	/**
	 * Cuts the string to fit in the specified width
	 * 
	 */
	public static String cutStringToWidth(String inputString, Graphics grp, int width) {
		return cutStringToWidth(inputString, grp.getFontMetrics(), width);
	}

	/**
	 * Cuts the string to fit in the specified width
	 * 
	 */
	public static String cutStringToWidth(String inputString, FontMetrics fm, int width) {
		if (width <= 0) {
			return "";
		}
		int strWidth = SwingUtilities.computeStringWidth(fm, inputString);
		if (strWidth <= width) {
			return inputString;
		}
		// The length is estimated from the width ratio, less 4 characters to make room for "...".
		// For example, 40 characters measuring 200 px at width 100 give 40 * 0.5 - 4 = 16
		// characters plus "...".
		int length = (int)(inputString.length() * ((double)width / strWidth)) - 4;
		if (length < 0) {
			return "";
		}
		StringBuffer sb = new StringBuffer(inputString.substring(0, length)).append("...");
		strWidth = SwingUtilities.computeStringWidth(fm, sb.toString());
		while (strWidth > width) {
			// Removes the last kept character, just before the three dots, until the text fits.
			sb.deleteCharAt(sb.length() - 4);
			strWidth = SwingUtilities.computeStringWidth(fm, sb.toString());
		}
		return sb.toString();
	}

	public final static int computeMaxWidth(JComponent displayedComp, String[] strings) {
		int[] presentedWidthArray = new int[strings.length];
		for (int i = 0; i < presentedWidthArray.length; i++) {
			presentedWidthArray[i] = getStrWidthForComponent(displayedComp, strings[i]);
		}
		Arrays.sort(presentedWidthArray);
		// The array is sorted ascending, so the last element is the maximum. strings must not be
		// empty.
		return presentedWidthArray[presentedWidthArray.length - 1];
	}

	public static int getStrWidthForComponent(JComponent comp, String str) {
		if (str == null) {
			return 0;
		}
		return SwingUtilities.computeStringWidth(comp.getFontMetrics(comp.getFont()), str);
	}

	public static void setButtonPreferedSize(AbstractButton button, String[] strings) {
		int presentedWidth = computeMaxWidth(button, strings);
		// correction is the part of the preferred width not taken by the current text. For
		// example, preferred width 80 with text width 50 gives 30, and a widest string of 70 makes
		// the width 100.
		int correction = button.getPreferredSize().width - getStrWidthForComponent(button, button.getText());
		int width = correction + presentedWidth;
		Dimension newSize = new Dimension(width, button.getPreferredSize().height);
		button.setPreferredSize(newSize);
	}

	/**
	 * Returns TRUE if JRE version is at least 1.5, FALSE - otherwise
	 * 
	 * @return TRUE if JRE version is at least 1.5, FALSE - otherwise
	 */
	public static boolean isJDKMoreThan5() {
		return System.getProperty("java.version").compareTo("1.5.0") >= 0;
	}

	public static String wrapIntoHTML(String s) {
		StringBuffer sb = new StringBuffer();
		sb.append("<html><head></head>");
		sb.append("<body>");
		sb.append(LinkParser.createLinkedText(s));
		sb.append("</body></html>");
		return sb.toString();
	}

	public static String wrapIntoRTF(String string) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			JEditorPane jEditorPane = new JTextPane();
			jEditorPane.setText(string);
			Document doc = jEditorPane.getDocument();
			int length = doc.getLength();
			RTFEditorKit rtfKit = new RTFEditorKit();
			rtfKit.write(baos, doc, 0, length);
			baos.close();
		} catch (Exception e) {
			logger.debug(e);
			logger.error(e, e);
		}
		// After a failure, whatever was written so far is returned, possibly an empty string.
		// toString() uses the platform default charset.
		return baos.toString();
	}

	public static Graphics enableAntialiasing(Graphics graphics) {
		// Does nothing on Mac or for plain Graphics. Otherwise the given object itself is changed
		// and returned.
		if (USE_AATEXT && (graphics instanceof Graphics2D) && !OS.isMacOS()) {
			Graphics2D g2d = (Graphics2D)graphics;
			g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		}
		return graphics;
	}

	/**
	 * Computes width of the columns number chars
	 */
	public static int getColumnWidth(int columns, Component comp) {
		int width = 0;
		if (columns > 0 && comp != null) {
			// Example: 10 columns with an 'm' 8 px wide gives 80. Zero or negative columns, or a
			// null component, give 0.
			width = columns * comp.getFontMetrics(comp.getFont()).charWidth('m');
		}
		return width;
	}

}
