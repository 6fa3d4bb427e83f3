/*
 * Holds view-mode, zoom and margin constants, and resolves the default font name and size for a
 * mode. Values come from the user's text options and fall back to look-and-feel values when unset.
 * Modes 1, 3 and 2 read the compose-HTML, compose-plain-text and read-plain-text options, and any
 * other mode goes straight to the fallback.
 */
package com.syreren.components.htmleditor;

import com.syreren.utils.OS;
import com.novell.gw.engine.MachineSettings;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.plaf.PLAFChanger;

public class HTMLConstants
{
	private static final int DEFAULT_FONT_SIZE = 10;
	public static final int MODE_INITIAL = -1;
	public static final int MODE_HTML_VIEW = 1;
	public static final int MODE_RTF_TEXT_VIEW = 2;
	public static final int MODE_RTF_TEXT_EDIT = 3;
	public static final int DEFAULT_COMPOSER_ZOOM_FACTOR = 100;
	public static final int DEFAULT_VIEWER_ZOOM_FACTOR = 120;
	public static final int MIN_ZOOM_FACTOR = 50;
	public static final int MAX_ZOOM_FACTOR = 500;
	public static final int ZOOM_STEP = 20;
	public static final int MARGIN_LEFT_DEFAULT = 5;
	public static final int MARGIN_RIGHT_DEFAULT = 5;
	public static final int MARGIN_TOP_DEFAULT = 5;
	public static final int MARGIN_BOTTOM_DEFAULT = 5;

	public static String getDefaultFontName(int mode)
	{
		String defaultFontFamily;
		MachineSettings.TextOption textOpt = OptionManager.getInstance()
				.getTextOption();
		defaultFontFamily = null;
		// The literals 1, 3 and 2 match MODE_HTML_VIEW, MODE_RTF_TEXT_EDIT and MODE_RTF_TEXT_VIEW.
		if (mode == 1)
			defaultFontFamily = textOpt.getDefaultComposeHTMLFont();
		else
		if (mode == 3)
			defaultFontFamily = textOpt.getDefaultComposePlainTextFont();
		else
		if (mode == 2)
			defaultFontFamily = textOpt.getDefaultReadPlainTextFont();
		// Null, empty or whitespace-only names all fall back to the look-and-feel font.
		if (defaultFontFamily == null || defaultFontFamily.trim().equals(""))
			defaultFontFamily = PLAFChanger.getFontName();
		return defaultFontFamily;
	}

	public static String getDefaultFontName(int mode, boolean useCSSForCompose)
	{
		return getDefaultFontName(mode);
	}

	public static int getDefaultFontSize(int mode)
	{
		int defaultFontSize;
		MachineSettings.TextOption textOpt = OptionManager.getInstance()
				.getTextOption();
		Integer intSize = null;
		if (mode == 1)
			intSize = textOpt.getDefaultComposeHTMLFontSize();
		else
		if (mode == 3)
			intSize = textOpt.getDefaultComposePlainTextFontSize();
		else
		if (mode == 2)
			intSize = textOpt.getDefaultReadPlainTextFontSize();
		// A stored size of 0 counts as unset, just like null.
		if (intSize == null || intSize.intValue() == 0)
		{
			defaultFontSize = PLAFChanger.getFontSize();
			// The look-and-feel size is kept only on Mac or for Asian languages. Elsewhere a
			// look-and-feel size of 12 is replaced by the fixed 10.
			if (!OS.isMacOS() && !PLAFChanger.isAsianLang())
				defaultFontSize = DEFAULT_FONT_SIZE;
			intSize = new Integer(defaultFontSize);
		}
		return intSize.intValue();
	}

	public static int getDefaultFontSize(int mode, boolean useCSSForCompose)
	{
		return getDefaultFontSize(mode);
	}

}
