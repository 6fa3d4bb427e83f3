package com.syreren.tools;

import com.syreren.utils.Utils;
import com.novell.gw.jclient.bl.impl.StreamHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * LanguageResourceBuilder builds properties file with all variables from final StringResources.java
 * with one variable per line.
 * No dublication of parameters in other resources are not checked.
 * Usage:
 * 1) to create test language file.
 * 2) to create standard input en_US.properties file.
 * 3) to detect if new variable was added to StringResources.properties and not added to properties file.
 * 
 *
 */
public class LangResourceBuilder {
	
	private static Logger logger = Logger.getLogger(LangResourceBuilder.class);
	
	public static String TEST_PREFIX = "--- >>>";
	public static final String SOURCE_FILE = "StringResources.java";
	
	private static final String TEST = "test"; 
	private static final String EMPTY = "empty"; 
	private static final String ENG = "eng"; 
	
	private static String mode = EMPTY;

	/**
	 * Point into the source trees under Utils.USER_DIR (src/main/java for StringResources.java,
	 * src/main/resources for the language files). The tool reads and writes source files, not
	 * classpath resources.
	 */
	public static final String RESOURCE_PATH = 
			Utils.USER_DIR + File.separator + "src" + File.separator + "main" + File.separator + "java" + File.separator + "com" + File.separator + "novell" + 
			File.separator + "gw" + File.separator + "jclient" + File.separator + "application" + File.separator + "resources" + File.separator;  
	public static final String LANG_PROPERTIES_PATH = 
			Utils.USER_DIR + File.separator + "src" + File.separator + "main" + File.separator + "resources" + File.separator + "com" + File.separator + "novell" + 
			File.separator + "gw" + File.separator + "jclient" + File.separator + "application" + File.separator + "resources" + File.separator + "lang" + File.separator;

	/**
	 * Builds properties according to given parameters.
	 * @param commands
	 */
	public static void main(String[] commands) {
		
		// No argument selects ENG. An unrecognized argument keeps the current mode, which starts
		// as EMPTY.
		if (commands.length > 0) {
			if (TEST.equals(commands[0])) {
				mode = TEST;
			} else if (ENG.equals(commands[0])) {
				mode = ENG;
			} else if (EMPTY.equals(commands[0])) {
				mode = EMPTY;
			} else if ("prop".equals(commands[0])) {
				//generates propeerties file from last version of StringResources.java as it is 
				mode = "prop";
			}
		} else {
			mode = ENG;
		}
		buildProperties();
		
	}
	
	/**
	 * Builds properties file
	 */
	private static void buildProperties(){
		Properties properties = null;
		String path = LANG_PROPERTIES_PATH;
		if (EMPTY.equals(mode)) {
			properties = buildEmptyProperties();
			path += "empty.properties";
		} else if (TEST.equals(mode)) {
			properties = buildTestProperties();
			path += "test_en_US.properties";
		} else if (ENG.equals(mode)) {
			properties = buildEngProperties();
			path += "GWClient_en_US.properties";
		} else if ("prop".equals(mode)) {
			properties = build();
			path += "half-done.properties";
		} else {
			logger.debug("WRONG MODE NAME");
			return;
		}
		mergeProperties(path, properties);
	}

	/**
	 * Merges current version of properties with old properties file. 
	 * @param path
	 * @param properties
	 */
	private static void mergeProperties(String path, Properties properties) {
		// A missing or unreadable file only logs. All built keys then count as new, and append
		// mode creates the file.
		Properties existingProperties = new Properties();
		Properties newProperties = new Properties();
		try {
			FileInputStream stream = new FileInputStream(path);

			existingProperties.load(stream);
			stream.close();
		} catch (IOException e) {
			logger.error("No old properties file.");
		}
		Object[] keys = properties.keySet().toArray();
	 	// Only keys absent from the existing file are kept, so existing values are never
	 	// overwritten.
	 	for (int i = 0; i < keys.length; i++) {
			Object object = existingProperties.get(keys[i]);
			if (object == null) {
				newProperties.put(keys[i], properties.get(keys[i]));
			}
		}
		if (newProperties.size() > 0) {
			try {
				String fileName = path;
				FileOutputStream stream = new FileOutputStream(fileName, true);
				// Starts the appended block on a fresh line even when the file lacks a trailing
				// newline.
				stream.write("\n".getBytes());
				String date = System.getProperty("user.name");
				Object[] newKeys = newProperties.keySet().toArray();
				Arrays.sort(newKeys);
				if (newKeys.length > 0) {
				}
				for (int i = 0; i < newKeys.length; i++) {
					newProperties.get(newKeys[i]);
				}
				// The header comment names the user from user.name. Properties.store also adds its
				// own timestamp comment line.
				newProperties.store(stream,
						date == null ? "" : "Added by " + date);
				stream.close();
				System.out.println("Added new properties:");
				Object[] newKeysObjects = newProperties.keySet().toArray();
				// Prints every key but the last with a trailing comma. The enclosing size check
				// guarantees at least one key.
				for (int i = 0; i < newKeysObjects.length - 1; i++) {
					System.out.print(newKeysObjects[i] + ", ");
				}
				System.out.println(newKeysObjects[newKeysObjects.length - 1]);
			} catch (IOException e1) {
				logger.error("There was an error while writing merged resources.");
			}
		} else {
			System.out.println("\nThere are no new properties.");
		}
	}
	
	/**
	 * Builds properties from current version of StringResources.java
	 * @return
	 */
	private static Properties buildEngProperties(){
		Class clazz = com.novell.gw.jclient.application.resources.StringResources.class;
		Field[] fields = clazz.getFields();
		Properties properties = new Properties();
		try {
			FileInputStream stream = new FileInputStream(RESOURCE_PATH + SOURCE_FILE);
			// Fields declared "static public String" are read as "public static String" ones.
			String strings = new String(StreamHandler.getInstance().getStreamData(stream))
					.replace("static public String ", "public static String ");
			// The marker that StringResources gives a resource with no value yet.
			int markerStart = strings.indexOf('\"', strings.indexOf("String UNDEFINED_RESOURCE")) + 1;
			String marker = strings.substring(markerStart, strings.indexOf('\"', markerStart));
			for (int i = 0; i < fields.length; i++) {
				Field field = fields[i];
				
				int modifiers = field.getModifiers();
				// Only public static non-final String fields are taken. Final ones are treated as
				// non-translatable.
				if (!Modifier.isPublic(modifiers) || !Modifier.isStatic(modifiers) ||
						Modifier.isFinal(modifiers) || field.getType() != String.class) {
					continue;
				}
				
				String name = field.getName();
				
				int end = findStartPositionForSerchString(strings, "public static String " + name, 0);
				if (end < 0) {
					continue;
				}
				// The value is the string literal of the declaration. For example,
				// `public static String OK = "Ok";` gives OK=Ok. A declaration without one
				// (`= UNDEFINED_RESOURCE;`) or whose literal is the marker has no English value
				// and is left out.
				int substringStart = strings.indexOf('\"', end) + 1;		//position right after the opening quote
				String value = strings.substring(substringStart, strings.indexOf('\"', substringStart));
				if (substringStart > strings.indexOf(';', end) || value.equals(marker)) {
					continue;
				}
				properties.put(name, value);
			}
		} catch (IOException e) {
			logger.error("Can't read source file: " + SOURCE_FILE);
		}
		return properties;		
	}

	/**
	 * This method is to find start position of variable name in StringResources.java  
	 * @param strings
	 * @param lookingString
	 * @param start
	 * @return
	 */
	private static int findStartPositionForSerchString(String strings,
			String lookingString, int start) {
		if (strings.length() == 0) {
			return -1;
		}
		int end = strings.indexOf(lookingString, start);
		if (end < 0) {
			return -1;
		}

		// This checks the first character after the name. In "OK = " it is ' ' and the match is
		// accepted. In "OK_BUTTON" it is '_', so the search resumes past it to skip prefix
		// matches.
		int substringStart = end + lookingString.length();
		if (strings.charAt(substringStart) != ' ' && strings.charAt(substringStart) != '=' &&
				strings.charAt(substringStart) != '\t') {
			// Recursion depth grows with the number of prefix matches before the real declaration.
			return findStartPositionForSerchString(strings, lookingString, substringStart);
		}
		return end;
	}
	
	/**
	 * Builds properties for test mode
	 * @return
	 */
	private static Properties buildTestProperties(){
		Class clazz = com.novell.gw.jclient.application.resources.StringResources.class;
		Field[] fields = clazz.getFields();
		Properties properties = new Properties();
		// getFields includes final and non-String public fields. Values look like "--- >>>OK",
		// which makes untranslated text visible.
		for (int i = 0; i < fields.length; i++) {
			String name = fields[i].getName();
			properties.put(name, TEST_PREFIX + name);
		}
		return properties;		
		
	}

	/**
	 * Builds properties for EMPTY mode
	 * @return
	 */
	private static Properties buildEmptyProperties(){
		Class clazz = com.novell.gw.jclient.application.resources.StringResources.class;
		Field[] fields = clazz.getFields();
		Properties properties = new Properties();
		for (int i = 0; i < fields.length; i++) {
			// Every public field gets an empty value, giving a blank template.
			properties.put(fields[i].getName(), "");
		}
		return properties;
	}

	/**
	 * Builds properties for "prop" mode
	 * @return
	 */
	private static Properties build(){
		Class clazz = com.novell.gw.jclient.application.resources.StringResources.class;
		Field[] fields = clazz.getFields();
		Properties properties = new Properties();
		try {
			FileInputStream stream = new FileInputStream(RESOURCE_PATH + SOURCE_FILE);
			String strings = new String(StreamHandler.getInstance().getStreamData(stream));
			for (int i = 0; i < fields.length; i++) {
				String name = fields[i].getName();
				// Needs exactly one space on each side of '='.
				int end = strings.indexOf(' ' + name + " = ");
				end = strings.indexOf('\"',end);
				String value = strings.substring(end + 1, strings.indexOf('\"', end + 1));
				// The whole Java statement becomes the key with an empty value. For example, name
				// OK with literal "Ok" gives the key properties.put("OK", "Ok");.
				properties.put("properties.put(\"" + name + "\", \"" + value + "\");", "");
			}
		} catch (IOException e) {
			logger.error("Can't read source file: " + SOURCE_FILE);
		}
		return properties;
	}
}
