package com.novell.gw.jclient.application.helpsystem;

import com.syreren.utils.OS;
import com.syreren.utils.Utils;
import com.novell.gw.engine.Engine;
import com.novell.gw.engine.EngineLocale;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JFrame;

import org.apache.log4j.Logger;

/**
 * Keeps one HelpBroker for the whole application in a static field, shared by every instance.
 */
public class HelpManager {
	private static Logger logger = Logger.getLogger(HelpManager.class);

	private static final String GWCLHLP = "gwclhlp";
	private static final String GW_HELP_EXTENSION = ".hs";
	private static final String DEFAULT_LANGUAGE = "en";

	private HelpSet mainHS = null;
	private static HelpBroker mainHB;

	/**
	 * Constructor 
	 * Initializes the javax.help.HelpSet class
	 */
	public HelpManager (JFrame frame) {
		// A failed load leaves the broker null, so the next instance tries again.
		if (mainHB == null)
			createHelp();
	}

	/**
	 * Searches and opens up the help File
	 */
	protected void createHelp() {
		// get the help jar file for the current locale
		// if not found, try language only
		// if not found, try default (en) English
		String helpSetName = "";   
		try {
			// Lookup order is language_country, then language alone, then "en". For de_DE it tries
			// a jar ending "de_DE.jar", then "de.jar", then "en.jar".
			String language = EngineLocale.getCurrent().getLocale().getLanguage();
			String countryCode = EngineLocale.getCurrent().getLocale().getCountry();
			//use language_countrycode to find gwclhlp
			StringBuffer helpsetLocale = new StringBuffer(language);
			helpsetLocale.append("_").append(countryCode);
			helpSetName = helpsetLocale.toString();

			//check language_countryCode Ex. gwclhlpde_DE.hs
			String jarName = findHelpJar(helpSetName);
			if (jarName == null) { // next check for language only
				helpSetName = language;
				jarName = findHelpJar(helpSetName);
			}
			// Skips the third lookup when the language-only attempt was already "en".
			if (jarName == null  && (!helpSetName.equals(DEFAULT_LANGUAGE))) { // finally check for base language (en)
				helpSetName = DEFAULT_LANGUAGE;
				jarName = findHelpJar(helpSetName);
			}
			StringBuffer encodedURL = new StringBuffer("file:");
			encodedURL.append(jarName);
			URL[] cp = parseURLs(encodedURL.toString());
			URLClassLoader loader = new URLClassLoader(cp);
			URL hsURL = HelpSet.findHelpSet(loader, GWCLHLP + helpSetName + GW_HELP_EXTENSION);

			mainHS = new HelpSet(loader, hsURL);
		} catch (Exception  ee) {
			//	in case the help doesn't exist
			logger.debug("HelpManager Set " + GWCLHLP + helpSetName + GW_HELP_EXTENSION + " not found");
			// On any failure mainHB stays null, and getInstance returns null.
			return;
		}
		// Trap the requests for help in the applications
		mainHB = mainHS.createHelpBroker();
	}

	/**
	 * Returns null while no help set has been loaded.
	 */
	public static HelpBroker getInstance () {
		return mainHB;
	}
	
	/** 
	 * locates the help jar; jar will have same locale specifier
	 * @param helpSuffix from engine locale ex. zh_TW
	 * @return the name of the jar file; null is returned if no file found
	 */
	static String findHelpJar(String helpSuffix) {
		String helpJarName = null;
		String installLibPath = Engine.getInstance().getInstallLibPath();
		if (OS.isWinOS()) {	// help jars are in the lib subdir on windows
			installLibPath = installLibPath + Utils.FILE_SEPARATOR + "lib"; 
		}
		File installLibPathFile = new File(installLibPath);
		String[] jarFiles = installLibPathFile.list();
		// File.list returns null when the path is not a readable directory. The user directory's
		// lib is tried next.
		if (jarFiles == null) { // try the other path
			installLibPath = Utils.USER_DIR + Utils.FILE_SEPARATOR + "lib";
			installLibPathFile = new File(installLibPath);
			jarFiles = installLibPathFile.list();
		}
		if (jarFiles != null) {
			for (int i = 0; i<jarFiles.length; i++) {
				String jarName = GWCLHLP + helpSuffix + ".jar";
				// The first name with a matching suffix wins. File.list guarantees no order, so
				// with several matches the choice is not fixed.
				if (jarFiles[i].endsWith(jarName)) {
					helpJarName = jarFiles[i];
					break;
				}
			}
		}
		if (helpJarName != null) {
			// Returns a full path, or null when nothing matched.
			helpJarName = installLibPath + Utils.FILE_SEPARATOR + helpJarName; 
		}
		return helpJarName;
	}

	/**
	 * Returns an empty array when the string is not a valid URL, otherwise a single element.
	 */
	private static URL[] parseURLs (String encodedURLs)  {
		Vector vURL = new Vector ();
		try {
			vURL.addElement (new URL(encodedURLs));
		} catch (Exception  e) {
			logger.debug("cannot create URL for " + encodedURLs);
		}
		URL result[] = new URL[vURL.size()];
		vURL.copyInto (result);
		return result;
	}
}
