// Stand-in for the outside mail engine: settings of this machine (a properties file in the user's home).
package com.novell.gw.engine;

import java.io.*;
import java.util.Properties;

public class MachineSettings {
	private static final File FILE = new File(System.getProperty("user.home"), ".gwclient-machine.properties");
	private final Properties props = new Properties();

	public MachineSettings() {
		if (FILE.exists())
			try (InputStream in = new FileInputStream(FILE)) {
				props.load(in);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
	}

	private void set(String key, String value) {
		if (value == null)
			props.remove(key);
		else
			props.setProperty(key, value);
		try (OutputStream out = new FileOutputStream(FILE)) {
			props.store(out, null);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static String get(String key) { return new MachineSettings().props.getProperty(key); }

	public String getPathToCache() {
		return props.getProperty("cache", new File(System.getProperty("user.home"), ".gwclient-cache").getPath());
	}

	public void setPathToCache(String path) { set("cache", path); }
	public boolean isBackupEnabled() { return Boolean.parseBoolean(props.getProperty("backup", "false")); }
	public void setBackupEnabled(boolean b) { set("backup", String.valueOf(b)); }
	public boolean isBackupPromptEnabled() { return Boolean.parseBoolean(props.getProperty("backupPrompt", "true")); }
	public void setBackupPromptEnabled(boolean b) { set("backupPrompt", String.valueOf(b)); }

	public EngineLocale getInterfaceLanguage() {
		EngineLocale l = EngineLocale.getLocale(props.getProperty("language"));
		return l != null ? l : EngineLocale.getCurrent();
	}

	public void setInterfaceLanguage(EngineLocale locale) { set("language", locale.getCode()); }
	public TextOption getTextOption(DataStore ds) { return ds.getTextOption(); }

	public boolean setTextOption(DataStore ds, Boolean composeHTML, Boolean readHTML, Boolean forcePlain,
			String composeHTMLFont, Integer composeHTMLSize, String composePlainFont, Integer composePlainSize,
			String readPlainFont, Integer readPlainSize) {
		TextOption t = ds.getTextOption();
		t.composeHTML = composeHTML;
		t.readHTML = readHTML;
		t.forcePlain = forcePlain;
		t.composeHTMLFont = composeHTMLFont;
		t.composeHTMLSize = composeHTMLSize;
		t.composePlainFont = composePlainFont;
		t.composePlainSize = composePlainSize;
		t.readPlainFont = readPlainFont;
		t.readPlainSize = readPlainSize;
		ds.save();
		return true;
	}

	/** How mail text is composed and read; kept in the mailbox. */
	public static class TextOption implements Serializable {
		boolean composeHTML, readHTML, forcePlain;
		String composeHTMLFont = "Arial", composePlainFont = "Courier New", readPlainFont = "Courier New";
		Integer composeHTMLSize = 12, composePlainSize = 12, readPlainSize = 12;

		public boolean isHTMLDisallowed() { return false; }
		public boolean isDefaultComposeHTML() { return composeHTML; }
		public boolean isDefaultReadHTML() { return readHTML; }
		public boolean isPlainTextReadForced() { return forcePlain; }
		public String getDefaultComposeHTMLFont() { return composeHTMLFont; }
		public Integer getDefaultComposeHTMLFontSize() { return composeHTMLSize; }
		public String getDefaultComposePlainTextFont() { return composePlainFont; }
		public Integer getDefaultComposePlainTextFontSize() { return composePlainSize; }
		public String getDefaultReadPlainTextFont() { return readPlainFont; }
		public Integer getDefaultReadPlainTextFontSize() { return readPlainSize; }
	}
}
