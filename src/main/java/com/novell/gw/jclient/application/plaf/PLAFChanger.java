/*
 * Adjusts the shared Swing defaults for the client: it installs fonts sized from interface options
 * or per-platform resources, registers custom tree and menu item UI classes, rewires several key
 * bindings, sets the tree row height and binds localized texts for option panes, color choosers
 * and file choosers. The font name and size are static state filled either by
 * changePlafWithSettingsFonts or lazily on first read, and both assignDefaultFonts and
 * setTreeRowHeight read them, so option values must be stored before changePlaf runs if they are
 * to be used. Components read these defaults when their UI is installed, so the changes reach
 * components created afterwards.
 */
package com.novell.gw.jclient.application.plaf;

import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.EngineLocale;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.util.Enumeration;

import javax.swing.InputMap;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.InputMapUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.apache.log4j.Logger;

/**
 * PLAFChanger changes default look and feel properties to make them unified for the whole Client.
 */
public class PLAFChanger {
    private static final Logger logger = Logger.getLogger(PLAFChanger.class);
    private static final String DEFAULT_FONT_NAME = "Dialog";
    private static final int DEFAULT_FONT_SIZE = 12;

    public static final int ICON_HEIGHT = 16;

    /**
     * Cached font name and size; null means not yet resolved, and once set they are kept until
     * changePlafWithSettingsFonts overwrites them. isAsianLang is only ever set to true, never
     * back to false.
     */
    private static String defaultFont = null;
    private static Integer defaultFontSize = null;
    private static boolean isAsianLang = false;

    /**
     * changes default look and feel properties using the interface font options.
     */
    public static void changePlafWithSettingsFonts() {
        // Under GTK the look and feel's fonts are kept and only the row height is set, which then
        // takes its size from the GTK Label.font unless a size is already cached.
        if ( isGTKLAF() ) {
            setTreeRowHeight();
            return;
        }

        // Storing the option values first makes getFontName and getFontSize return them instead of
        // the platform defaults; a null value falls back to the lazy default.
        defaultFont = OptionManager.getInstance().getInterfaceFontOptions().getFontName();
        defaultFontSize = OptionManager.getInstance().getInterfaceFontOptions().getFontSize();
        changePlaf();
    }

    /**
     * Every step runs inside one try block, so the first exception, for instance a missing or
     * differently typed input map, is logged at debug level and skips all later steps.
     */
    public static void changePlaf() {
        debug();
        UIDefaults defaults = UIManager.getDefaults();

        try {
        	assignDefaultFonts(defaults);

            // Swing finds a component's UI class through its UI class ID, so a tree reporting the
            // ID "FoldersTreeUI" gets FoldersTreeUI and every menu item gets ImprovedMenuItemUI;
            // other look and feels keep their own classes.
            if ( isMetalLAF() || isWindowsLAF() ) {
                defaults.put("FoldersTreeUI", FoldersTreeUI.class.getName());
                defaults.put("MenuItemUI", ImprovedMenuItemUI.class.getName());
            }

            // Enter cancels table editing
            InputMapUIResource tin = (InputMapUIResource)defaults.get("Table.ancestorInputMap");
            // The cast above assumes the look and feel stores this map as an InputMapUIResource;
            // any other type throws ClassCastException, which the catch below swallows.
            tin.remove(KeyStroke.getKeyStroke("ENTER"));
            tin.put(KeyStroke.getKeyStroke("ENTER"), "cancel");

            InputMap tpin = (InputMap)defaults.get("TabbedPane.focusInputMap");
            // Ctrl+Tab and Ctrl+Shift+Tab switch to the next and previous tab, in addition to the
            // look and feel's own keys.
            tpin.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.CTRL_DOWN_MASK), "navigateRight");
            tpin.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK), "navigateLeft");

            // remove default tree key bindings
            InputMapUIResource tiin = (InputMapUIResource)defaults.get("Tree.focusInputMap");
            // These keys are left with no tree action, so they reach the bindings of ancestor
            // components instead.
            tiin.remove(KeyStroke.getKeyStroke("ctrl A"));
            tiin.remove(KeyStroke.getKeyStroke("SPACE"));
            tiin.remove(KeyStroke.getKeyStroke("ctrl SPACE"));
            tiin.remove(KeyStroke.getKeyStroke("ctrl DOWN"));
            tiin.remove(KeyStroke.getKeyStroke("ctrl UP"));
            tiin.remove(KeyStroke.getKeyStroke("shift SPACE"));
            tiin.remove(KeyStroke.getKeyStroke("ESCAPE"));

            // Set through UIManager rather than the defaults table, so it lands in the
            // developer-level defaults that take precedence over the look and feel's own value.
            UIManager.put("Table.background", Color.WHITE);

            InputMapUIResource sin = (InputMapUIResource)defaults.get("SplitPane.ancestorInputMap");
            KeyStroke f8 = KeyStroke.getKeyStroke(KeyEvent.VK_F8 , 0);
            // With its binding removed, F8 has no split pane action and stays free for other
            // bindings.
            sin.remove(f8);

            setTreeRowHeight();

            InputMap bin = (InputMap)defaults.get("Button.focusInputMap");
            // Enter presses and releases the focused button, taking the same press and release
            // actions that Space does.
            bin.put(KeyStroke.getKeyStroke("ENTER"), "pressed");
            bin.put(KeyStroke.getKeyStroke("released ENTER"), "released");

            // apply the component orientation to the shared owner of ownerless dialogs
            Container p = (new JDialog()).getParent();
            if (p != null)
                p.setComponentOrientation(UIUtils.getComponentOrientation());
        } catch (Exception e) {
            logger.debug(e);
        }
    }

    /**
     * Row height is the font size plus 7 on Mac or plus 4 elsewhere, raised when it is below
     * ICON_HEIGHT. Example: size 12 gives 16 elsewhere and 19 on Mac; size 10 gives 14, raised to
     * 16 elsewhere; size 8 on Mac gives 15, raised to 19, while size 9 on Mac gives 16 and stays.
     */
    private static void setTreeRowHeight() {
        int rowHeight = getFontSize();
        if (OS.isMacOS())
            rowHeight += 7;
        else
            rowHeight += 4;
        if (rowHeight < ICON_HEIGHT)
            rowHeight = OS.isMacOS() ? 19 : ICON_HEIGHT;

        UIManager.put("Tree.rowHeight", new Integer(rowHeight));
    }

    /**
     * Resolved once: the platform resource for Linux, Mac or Windows, falling back to "Dialog"
     * when the platform is none of these or the resource is marked undefined. The result is cached
     * in defaultFont, so later calls return it without rechecking.
     */
    public static String getFontName(){
    	if (defaultFont==null){
    		String font = null;
    		if (OS.isLinuxOS())
    			font = StringResources.DEFAULT_FONT_LINUX;
    		else if (OS.isMacOS()) {
    			font = StringResources.DEFAULT_FONT_MAC;
    		}
    		else if (OS.isWinOS())
    			font = StringResources.DEFAULT_FONT_WINDOWS;

    		if (font==null || font.equals(StringResources.getUNDEFINED_RESOURCE()))
				font = DEFAULT_FONT_NAME;
    		defaultFont = font;
    	}
    	return defaultFont;
    }

    /**
     * Resolved once, like getFontName; GTK is checked before the operating system, so GTK on Linux
     * takes the size from the current Label.font. Resource values are parsed with new Integer, so
     * a non-numeric resource throws NumberFormatException and leaves the cache null. Falls back to
     * 12.
     */
    public static int getFontSize(){
    	if (defaultFontSize==null){
    		String size = null;
    		if (isGTKLAF()) {
    			size = String.valueOf(UIManager.getDefaults().getFont("Label.font").getSize());
    		} else if (OS.isLinuxOS())
    			size = StringResources.DEFAULT_FONT_SIZE_LINUX;
    		else if (OS.isMacOS())
    			size = StringResources.DEFAULT_FONT_SIZE_MAC;
    		else if (OS.isWinOS())
    			size = StringResources.DEFAULT_FONT_SIZE_WINDOWS;

    		if (size==null || size.equals(StringResources.getUNDEFINED_RESOURCE()))
    			size = String.valueOf(DEFAULT_FONT_SIZE);
    		defaultFontSize = new Integer(size);
    	}
    	return defaultFontSize.intValue();
    }

    /**
     * True once assignDefaultFonts has seen a Chinese, Japanese, Korean or Thai engine locale;
     * false until then, including on Mac when no interface font is set, because the check is then
     * skipped.
     */
    public static boolean isAsianLang(){
        return isAsianLang;
    }

    private static void assignDefaultFonts(UIDefaults defaults){
        // on Mac the look and feel fonts are kept unless an interface font has been set
        if (!OS.isMacOS() || defaultFont!=null || defaultFontSize!=null) {
	        EngineLocale el = EngineLocale.getCurrent();
			if (el != null) {
				String lang = el.getLocale().getLanguage();
				if ("zh".equals(lang) || "ja".equals(lang) || "ko".equals(lang) || "th".equals(lang))
					isAsianLang = true;
			}

	    	String fontName = getFontName();
	    	FontUIResource font;
	    	FontUIResource acceleratorFont;
	    	// GTK uses the size minus one for ordinary fonts and the full size for accelerators;
	    	// other look and feels use the full size and the size minus two. Example, size 12: GTK
	    	// gives 11 and 12, others 12 and 10.
	    	if (isGTKLAF()) {
	    		font = new FontUIResource(fontName, Font.PLAIN, getFontSize()-1);
	    		acceleratorFont = new FontUIResource(fontName, Font.PLAIN, getFontSize());
	    	} else {
	    		font = new FontUIResource(fontName, Font.PLAIN, getFontSize());
	    		acceleratorFont = new FontUIResource(fontName, Font.PLAIN, getFontSize()-2);
	    	}

	    	Enumeration defaultsEnum = defaults.keys();
	    	while (defaultsEnum.hasMoreElements()) {
	    		// Suffix matching is case-sensitive: keys ending in "acceleratorFont" get the
	    		// accelerator font, keys ending in lowercase "font" get the body font, and any
	    		// other key ending in "Font" with a capital letter is left alone.
	    		String key = defaultsEnum.nextElement().toString();
	    		if (key.endsWith("acceleratorFont")) {
					defaults.put(key, acceleratorFont);
	    		} else {
	    			if (key.endsWith("font")) {
	    				// Under GTK the titled border and tooltip fonts keep their look and feel
	    				// values.
	    				if (!isGTKLAF() || !(key.equals("TitledBorder.font") || key.equals("ToolTip.font"))) {
	    					defaults.put(key, font);
	    				}
	    			}
	    		}
	    	}

	        // Set after the loop so TextPane.font always gets the full size, even under GTK, where
	        // the loop gave it the size minus one.
	        defaults.put("TextPane.font", new FontUIResource(fontName, Font.PLAIN, getFontSize()));
        }
    }


    /**
     * Logs the names of the installed look and feels and the active one at debug level; nothing is
     * changed.
     */
    private static void debug() {
        UIManager.LookAndFeelInfo[] lfs = UIManager.getInstalledLookAndFeels();
        for (int i = 0; i < lfs.length; i++) {
            logger.debug(lfs[i].getName());
        }

        logger.debug("The current look and feel is " + UIManager.getLookAndFeel().getName());
    }

    /**
     * Mnemonics are stored as the decimal string of the character code, and only outside Mac.
     */
    public static void bindOptionPaneStrings() {
        UIManager.put("OptionPane.yesButtonText", StringResources.YES);
        UIManager.put("OptionPane.noButtonText", StringResources.NO);
        UIManager.put("OptionPane.okButtonText", StringResources.OK);
        UIManager.put("OptionPane.cancelButtonText", StringResources.CANCEL);
        UIManager.put("OptionPane.messageDialogTitle", StringResources.MESSAGE);
        if (!OS.isMacOS()) {
            UIManager.put("OptionPane.yesButtonMnemonic", String.valueOf((int)StringResources.getMnemonic(StringResources.YES)));
            UIManager.put("OptionPane.noButtonMnemonic", String.valueOf((int)StringResources.getMnemonic(StringResources.NO)));
            UIManager.put("OptionPane.okButtonMnemonic", String.valueOf((int)StringResources.getMnemonic(StringResources.OK)));
            UIManager.put("OptionPane.cancelButtonMnemonic", String.valueOf((int)StringResources.getMnemonic(StringResources.CANCEL)));
        }
    }

    /**
     * Unlike the option pane, mnemonics here are set on every platform: ColorChooser ones as
     * Integer values and GTKColorChooserPanel ones as the decimal string of the character code.
     * The displayed-mnemonic-index entries choose which occurrence of the letter is underlined.
     */
    public static void bindColorChooserStrings() {
        UIManager.put("ColorChooser.okText", StringResources.OK);
        UIManager.put("ColorChooser.cancelText", StringResources.CANCEL);
        UIManager.put("ColorChooser.resetText", StringResources.RESET);
        UIManager.put("ColorChooser.hsbRedText", StringResources.HSB_RED_TEXT);
        UIManager.put("ColorChooser.hsbGreenText", StringResources.HSB_GREEN_TEXT);
        UIManager.put("ColorChooser.hsbBlueText", StringResources.HSB_BLUE_TEXT);
        UIManager.put("ColorChooser.hsbHueText", StringResources.HSB_HUE_TEXT);
        UIManager.put("ColorChooser.hsbSaturationText", StringResources.HSB_SATURATION_TEXT);
        UIManager.put("ColorChooser.hsbBrightnessText", StringResources.HSB_BRIGHTNESS_TEXT);
        UIManager.put("ColorChooser.hsbNameText", StringResources.HSB_NAME_TEXT);
        UIManager.put("ColorChooser.sampleText", StringResources.SAMPLE_TEXT);
        UIManager.put("ColorChooser.rgbNameText", StringResources.RGB_NAME_TEXT);
        UIManager.put("ColorChooser.rgbRedText", StringResources.RGB_RED_TEXT);
        UIManager.put("ColorChooser.rgbGreenText", StringResources.RGB_GREEN_TEXT);
        UIManager.put("ColorChooser.rgbBlueText", StringResources.RGB_BLUE_TEXT);
        UIManager.put("ColorChooser.swatchesRecentText", StringResources.SWATCHES_RECENT_TEXT_C);
        UIManager.put("ColorChooser.swatchesNameText", StringResources.SWATCHES_NAME_TEXT);
        UIManager.put("ColorChooser.previewText", StringResources.PREVIEW_TEXT);
        
        UIManager.put("GTKColorChooserPanel.saturationText", StringResources.SATURATION_TEXT_C);
        UIManager.put("GTKColorChooserPanel.valueText", StringResources.VALUE_TEXT_C);
        UIManager.put("GTKColorChooserPanel.hueText", StringResources.HUE_TEXT_C);
        UIManager.put("GTKColorChooserPanel.blueText", StringResources.BLUE_TEXT_C);
        UIManager.put("GTKColorChooserPanel.redText", StringResources.RED_TEXT_C);
        UIManager.put("GTKColorChooserPanel.greenText", StringResources.GREEN_TEXT_C);
        UIManager.put("GTKColorChooserPanel.colorNameText", StringResources.COLOR_NAME_TEXT_C);

        UIManager.put("ColorChooser.rgbBlueMnemonic", new Integer(StringResources.getMnemonic(StringResources.RGB_BLUE_TEXT)));
        UIManager.put("ColorChooser.rgbRedMnemonic", new Integer(StringResources.getMnemonic(StringResources.RGB_RED_TEXT)));
        UIManager.put("ColorChooser.rgbGreenMnemonic", new Integer(StringResources.getMnemonic(StringResources.RGB_GREEN_TEXT)));
        UIManager.put("ColorChooser.swatchesMnemonic", new Integer(StringResources.getMnemonic(StringResources.SWATCHES_NAME_TEXT)));
        UIManager.put("ColorChooser.hsbMnemonic", new Integer(StringResources.getMnemonic(StringResources.HSB_NAME_TEXT)));
        UIManager.put("ColorChooser.rgbMnemonic", new Integer(StringResources.getMnemonic(StringResources.RGB_NAME_TEXT)));
        UIManager.put("ColorChooser.swatchesDisplayedMnemonicIndex", new Integer(StringResources.getDisplayedMnemonicIndex(StringResources.SWATCHES_NAME_TEXT)));
        UIManager.put("ColorChooser.hsbDisplayedMnemonicIndex", new Integer(StringResources.getDisplayedMnemonicIndex(StringResources.HSB_NAME_TEXT)));
        UIManager.put("ColorChooser.rgbDisplayedMnemonicIndex", new Integer(StringResources.getDisplayedMnemonicIndex(StringResources.RGB_NAME_TEXT)));
        
        UIManager.put("GTKColorChooserPanel.blueMnemonic", String.valueOf((int)StringResources.getMnemonic(StringResources.BLUE_TEXT_C)));
        UIManager.put("GTKColorChooserPanel.redMnemonic", String.valueOf((int)StringResources.getMnemonic(StringResources.RED_TEXT_C)));
        UIManager.put("GTKColorChooserPanel.greenMnemonic", String.valueOf((int)StringResources.getMnemonic(StringResources.GREEN_TEXT_C)));
        UIManager.put("GTKColorChooserPanel.hueMnemonic", String.valueOf((int)StringResources.getMnemonic(StringResources.HUE_TEXT_C)));
        UIManager.put("GTKColorChooserPanel.saturationMnemonic", String.valueOf((int)StringResources.getMnemonic(StringResources.SATURATION_TEXT_C)));
        UIManager.put("GTKColorChooserPanel.valueMnemonic", String.valueOf((int)StringResources.getMnemonic(StringResources.VALUE_TEXT_C)));
        UIManager.put("GTKColorChooserPanel.colorNameMnemonic", String.valueOf((int)StringResources.getMnemonic(StringResources.COLOR_NAME_TEXT_C)));
    }

    /**
     * Labels and tool tips are set on every platform, and mnemonics only outside Mac, as Integer
     * values.
     */
    public static void bindFileChooserStrings() {
        UIManager.put("FileChooser.lookInLabelText", StringResources.FILE_CHOOSER_LOOK_IN);
        UIManager.put("FileChooser.fileNameLabelText", StringResources.FILE_CHOOSER_FILE_NAME);
        UIManager.put("FileChooser.filesOfTypeLabelText", StringResources.FILE_CHOOSER_FILES_OF_TYPE);
        UIManager.put("FileChooser.upFolderToolTipText", StringResources.FILE_CHOOSER_UP_FOLDER_TOOLTIP);
        UIManager.put("FileChooser.homeFolderToolTipText", StringResources.FILE_CHOOSER_HOME_FOLDER_TOOLTIP);
        UIManager.put("FileChooser.newFolderToolTipText", StringResources.FILE_CHOOSER_NEW_FOLDER_TOOLTIP);
        UIManager.put("FileChooser.listViewButtonToolTipText", StringResources.FILE_CHOOSER_LIST_VIEW_TOOLTIP);
        UIManager.put("FileChooser.detailsViewButtonToolTipText", StringResources.FILE_CHOOSER_DETAILS_VIEW_TOOLTIP);
        UIManager.put("FileChooser.saveButtonToolTipText", StringResources.FILE_CHOOSER_SAVE_BUTTON_TOOLTIP);
        UIManager.put("FileChooser.openButtonToolTipText", StringResources.FILE_CHOOSER_OPEN_BUTTON_TOOLTIP);
        UIManager.put("FileChooser.cancelButtonToolTipText", StringResources.FILE_CHOOSER_CANCEL_BUTTON_TOOLTIP);
        UIManager.put("FileChooser.saveButtonText", StringResources.SAVE);
        UIManager.put("FileChooser.openButtonText", StringResources.OPEN);
        UIManager.put("FileChooser.cancelButtonText", StringResources.CANCEL);
        UIManager.put("FileChooser.acceptAllFileFilterText", StringResources.FILE_CHOOSER_ALL_FILES);
        UIManager.put("FileChooser.deleteFileButtonText", StringResources.FILE_CHOOSER_DELETE_FILE);
        UIManager.put("FileChooser.filesLabelText", StringResources.FILE_CHOOSER_FILES);
        UIManager.put("FileChooser.filterLabelText", StringResources.FILE_CHOOSER_FILTER_C);
        UIManager.put("FileChooser.foldersLabelText", StringResources.FILE_CHOOSER_FOLDERS);
        UIManager.put("FileChooser.newFolderButtonText", StringResources.FILE_CHOOSER_NEW_FOLDER);
        UIManager.put("FileChooser.newFolderDialogText", StringResources.FILE_CHOOSER_FOLDER_NAME_C);
        UIManager.put("FileChooser.openDialogTitleText", StringResources.FILE_CHOOSER_OPEN);
        UIManager.put("FileChooser.pathLabelText", StringResources.FILE_CHOOSER_SELECTION_C);
        UIManager.put("FileChooser.renameFileButtonText", StringResources.FILE_CHOOSER_RENAME_FILE);
        UIManager.put("FileChooser.renameFileDialogText", StringResources.FILE_CHOOSER_RENAME_FILE_TO);
        UIManager.put("FileChooser.renameFileErrorText", StringResources.FILE_CHOOSER_RENAME_ERROR_TEXT);
        UIManager.put("FileChooser.renameFileErrorTitle", StringResources.ERROR);
        UIManager.put("FileChooser.saveDialogTitleText", StringResources.SAVE);

        if (!OS.isMacOS()) {
            UIManager.put("FileChooser.lookInLabelMnemonic", new Integer(StringResources.getMnemonic(StringResources.FILE_CHOOSER_LOOK_IN)));
            UIManager.put("FileChooser.fileNameLabelMnemonic", new Integer(StringResources.getMnemonic(StringResources.FILE_CHOOSER_FILE_NAME)));
            UIManager.put("FileChooser.filesOfTypeLabelMnemonic", new Integer(StringResources.getMnemonic(StringResources.FILE_CHOOSER_FILES_OF_TYPE)));
            UIManager.put("FileChooser.saveButtonMnemonic", new Integer(StringResources.getMnemonic(StringResources.SAVE)));
            UIManager.put("FileChooser.openButtonMnemonic", new Integer(StringResources.getMnemonic(StringResources.OPEN)));
            UIManager.put("FileChooser.cancelButtonMnemonic", new Integer(StringResources.getMnemonic(StringResources.CANCEL)));
        }
    }
    
    /**
     * Compares the exact class name instead of using instanceof, so a subclass of the GTK look and
     * feel is not recognized, and no compile-time reference to the GTK class is needed.
     */
    public static boolean isGTKLAF() {
    	return UIManager.getLookAndFeel().getClass().getName().equals("com.sun.java.swing.plaf.gtk.GTKLookAndFeel");
    }

    public static boolean isMetalLAF() {
        return UIManager.getLookAndFeel() instanceof MetalLookAndFeel;
    }

    public static boolean isWindowsLAF() {
        return UIManager.getLookAndFeel() instanceof WindowsLookAndFeel;
    }
}
