/*
 * Detects the platform once in init and stores the results in static fields that every other
 * method reads. It then adapts Swing behaviour to the platform: mouse button mapping, menu item
 * construction and the order of buttons in panels. init must run first, since before it the flags
 * hold defaults, MetaKey is zero and myLocale is null.
 */
package com.syreren.utils;

import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.components.multyactionlabel.CombinedCheckedIcon;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBoxMenuItem;
import com.novell.gw.jclient.application.controls.orientable.OrientableMenuItem;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButtonMenuItem;

import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.util.Locale;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

public final class OS {
	
	private static Logger logger = Logger.getLogger(OS.class);

	/**
	 * Only init writes these flags. Until it runs, every flag is false except i386Arch, which
	 * starts true.
	 */
	private static boolean MacOS = false;
	private static boolean WinOS = false;
	private static boolean LinuxOS = false;
	private static boolean i386Arch = true;
	private static boolean AquaLAF = false;
	private static boolean KDESession = false;
	
	private static int MetaKey;
	
	private static Locale myLocale;
	
	public static void init() {

        String arch = System.getProperty("os.arch");
        String os = System.getProperty("os.name");
        
        // Mac and Linux need exact os.name matches, while Windows needs only the substring "Win".
        // Any other system leaves all three flags false.
        if (os.equals("Mac OS X")) {
        	
            MacOS = true;
        	
        	// Only a "ppc" architecture clears i386Arch. Every other Mac architecture, and every
        	// non-Mac system, keeps it true.
        	if (arch.equals("ppc")) {
        		
        		i386Arch = false;
        	}
        	
        	setMacPreferences();
        	
        	// This reflects the look and feel installed when init runs, and a later change of look
        	// and feel does not update it.
        	if (UIManager.getLookAndFeel().getName().equals("Mac OS X Aqua")) {
        		
        		AquaLAF = true;
        	}
        }
        else if (os.indexOf("Win") != -1) {
        	
        	WinOS = true;
        }
        else if (os.equals("Linux")) {
        	
            LinuxOS = true;
        	KDESession = Utils.isKDESession();
        }
        
        // This is the platform's menu shortcut modifier, Command on Mac and Ctrl elsewhere.
        MetaKey = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
        
        // The locale is captured once, so a later Locale.setDefault does not affect getLanguage or
        // getDictLanguage.
        myLocale = Locale.getDefault();
	}
	
	/**
	 * UIManager defaults are read when components are created, so file choosers built before init
	 * do not get these values.
	 */
	private static void setMacPreferences() {
		
        UIManager.put("JFileChooser.appBundleIsTraversable", "never");
        UIManager.put("JFileChooser.packageIsTraversable", "never");
        
        System.setProperty("apple.awt.use-file-dialog-packages", "true");
        System.setProperty("com.apple.eawt.CocoaComponent.CompatibilityMode", "false");

        System.setProperty("apple.laf.useScreenMenuBar", "true");
	}
	
	public static boolean isMacOS() { return MacOS; }	
	public static boolean isWinOS() { return WinOS; }
	public static boolean is_i386Arch() { return i386Arch; }
	public static boolean isKDESession() { return KDESession; }
	public static boolean isAquaLAF() { return AquaLAF; }
	public static boolean isLinuxOS() { return LinuxOS; }
	public static int getMetaKey() { return MetaKey; }

	public static String getLanguage() {
		
		String language = myLocale.getLanguage();
		
		logger.debug("language = " + language);
		
		return language;
	}
	
	public static String getDictLanguage() {
		
		String language = myLocale.getLanguage();
		String country = myLocale.getCountry();
		String variant = myLocale.getVariant();
				
		// The country is appended only when it is non-empty and differs from the language ignoring
		// case. For example, en_US gives "en-US", de_DE gives "de" and fr gives "fr". The variant
		// is only logged.
		if (country != null) {
			
			if (!country.equals("")) {
				
				if (!language.equalsIgnoreCase(country)) {
					
					language += "-" + country;
				}
			}
		}
		
		logger.debug("country = " + country);
		logger.debug("variant = " + variant);
		logger.debug("language = " + language);
		
		return language;
	}
	
	public static boolean isLeftMouseButton(MouseEvent e) {
		
		boolean isLeftMouseButton = false;
		
		// On Mac, a control-left click is treated as a right click, so it is excluded here and
		// included by isRightMouseButton.
		if (isMacOS()) {
			
			isLeftMouseButton = SwingUtilities.isLeftMouseButton(e) && !e.isControlDown();
		}
		else {
			
			isLeftMouseButton = SwingUtilities.isLeftMouseButton(e);
		}
		
		return isLeftMouseButton;
	}
	
	public static boolean isRightMouseButton(MouseEvent e) {
		
		boolean isRightMouseButton = false;
		
		if (isMacOS()) {
			
			isRightMouseButton = (SwingUtilities.isLeftMouseButton(e) && e.isControlDown()) ||
								  SwingUtilities.isRightMouseButton(e);
		}
		else {
			
			isRightMouseButton = SwingUtilities.isRightMouseButton(e);
		}
		
		return isRightMouseButton;
	}
	
	public static boolean isDoubleClick(MouseEvent e) {
				
		// This inherits the Mac control rule, and the exact count of 2 means a third click in the
		// same sequence returns false.
		return isLeftMouseButton(e) && e.getClickCount() == 2;
	}
	
	public static JMenuItem createMenuItem(AppAction appAction) {
		
		JMenuItem menuItem = null;
		
		AppActionModel model = appAction.getAppActionModel();
		
		// Checkable takes precedence over radio. Off Mac, a checkable action becomes a plain item
		// carrying a CombinedCheckedIcon built from the model's icon.
		if (model.isCheckable()) {
			
			if (MacOS) {
				
				menuItem = new OrientableCheckBoxMenuItem(appAction);
				
			}
			else {
				
				menuItem = new OrientableMenuItem(appAction);
				menuItem.setIcon(new CombinedCheckedIcon(appAction.getAppActionModel().getIcon()));
			}
		}
		else if (model.isRadio()) {
			
			menuItem = new OrientableRadioButtonMenuItem(appAction);
		}
		else {
			
			menuItem = new OrientableMenuItem(appAction);
		}
		
		// On Mac, any icon is removed and no mnemonic is set. Elsewhere, a mnemonic is set only
		// when both the key stroke and the index are present. The accelerator below applies on
		// every platform.
		if (MacOS) {

			menuItem.setIcon(null);
		}
		else {
			
			KeyStroke mnemonic = model.getMnemonic();
			int mnemonicIndex = model.getMnemonicIndex();
			
			if (mnemonic != null && mnemonicIndex != -1) {
				
				menuItem.setMnemonic(mnemonic.getKeyChar());
				menuItem.setDisplayedMnemonicIndex(mnemonicIndex);
			}
		}
		
		if (model.getAccelerator() != null) {
						
			menuItem.setAccelerator(model.getAccelerator());
		}
		
		return menuItem;
	}
	
	public static JMenuItem createMenuItemForAction(Action action) {
		
		return createMenuItemForAction(action, false);
	}
	
	public static JMenuItem createMenuItemForAction(Action action, boolean checkable) {
		
		JMenuItem menuItem = null;
		
		// This follows the same check split as createMenuItem, but without a model, so radio items
		// are never produced.
		if (checkable) {
			
			if (MacOS) {
				
				menuItem = new OrientableCheckBoxMenuItem(action);
				
			}
			else {
				
				menuItem = new OrientableMenuItem(action);
				menuItem.setIcon(new CombinedCheckedIcon());
			}
		}
		else {
			
			menuItem = new OrientableMenuItem(action);
		}
		
		if (MacOS) {
			
			menuItem.setIcon(null);
		}
		
		return menuItem;
	}
	
	public static void addButtons(JPanel panel, JButton button_1, JButton button_2) {
		
		// On Mac the order is reversed, so button_1 is added last.
		if (isMacOS()) {
			
			panel.add(button_2);
			panel.add(button_1);
		}
		else {
			
			panel.add(button_1);
			panel.add(button_2);
		}
	}
	
	public static void addButtons(JPanel panel, JButton button_1, JButton button_2, JButton button_3) {
		
		if (isMacOS()) {
			
			panel.add(button_3);
			panel.add(button_2);
			panel.add(button_1);
		}
		else {
			
			panel.add(button_1);
			panel.add(button_2);
			panel.add(button_3);
		}
	}
}
