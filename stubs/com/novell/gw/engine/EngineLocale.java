// Stand-in for the outside mail engine: the interface languages the engine offers.
package com.novell.gw.engine;

import java.util.Locale;

public class EngineLocale {
	private static final String[][] LOCALES = { { "US", "en", "US" }, { "DE", "de", "DE" }, { "FR", "fr", "FR" },
			{ "ES", "es", "ES" }, { "BR", "pt", "BR" }, { "JP", "ja", "JP" }, { "KR", "ko", "KR" },
			{ "CT", "zh", "TW" }, { "RU", "ru", "RU" } };
	private final String code;
	private final Locale locale;

	private EngineLocale(String code, Locale locale) {
		this.code = code;
		this.locale = locale;
	}

	public static EngineLocale[] getAvailableLocales() {
		EngineLocale[] l = new EngineLocale[LOCALES.length];
		for (int i = 0; i < l.length; i++)
			l[i] = new EngineLocale(LOCALES[i][0], new Locale(LOCALES[i][1], LOCALES[i][2]));
		return l;
	}

	public static EngineLocale getLocale(String code) {
		for (EngineLocale l : getAvailableLocales())
			if (l.code.equals(code))
				return l;
		return null;
	}

	/** The saved interface language, else the one of the system's language, else US English. */
	public static EngineLocale getCurrent() {
		EngineLocale l = getLocale(MachineSettings.get("language"));
		if (l != null)
			return l;
		for (EngineLocale e : getAvailableLocales())
			if (e.locale.getLanguage().equals(Locale.getDefault().getLanguage()))
				return e;
		return getLocale("US");
	}

	public String getCode() { return code; }
	public Locale getLocale() { return locale; }
	public String getDisplayName() { return locale.getDisplayLanguage(locale); }
}
