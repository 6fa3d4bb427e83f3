/*
 * Helpers that locate control words and groups in raw RTF text and insert a stylesheet entry and a
 * default-font keyword. indexOfGroupBegin finds "{\name", indexOfGroupEnd counts braces from there
 * to the matching '}', and parseFontTable uses both to cut out the fonttbl group for RTFFontTable.
 * insertGWStyleDefinition chains them: it adds a style to an existing stylesheet, or a new
 * stylesheet after colortbl, filetbl or fonttbl, then adds \deff when none exists.
 */
package com.syreren.components.htmleditor;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

public class RTFUtils {

	public static final String RTF_STYLESHEET_GROUP = "stylesheet";
	public static final String RTF_COLORTBL_GROUP = "colortbl";
	public static final String RTF_FILETBL_GROUP = "filetbl";
	public static final String RTF_FONTTBL_GROUP = "fonttbl";

	public static final String RTF_DEFF_KEYWORD = "deff";

	private static RTFUtils instance = new RTFUtils();

	/**
	 * Checks only the first match; gives -1 when it is absent, at index 0, or preceded by another
	 * backslash.
	 */
	public static int indexOfKeyword(String rtfText, String keywordName) {
		int result = -1;

		int nameIndex = rtfText.indexOf("\\" + keywordName);
		if (nameIndex > 0) {
			if (rtfText.charAt(nameIndex - 1) != '\\') {
				// Keyword found
				result = nameIndex;
			}
		}
		return result;
	}

	public static int indexOfGroupBegin(String rtfText, String groupName) {
		return rtfText.indexOf("{\\" + groupName);
	}

	public static int indexOfGroupEnd(String rtfText, String groupName) {
		int result = -1;

		int beginIndex = indexOfGroupBegin(rtfText, groupName);
		if (beginIndex == -1) {
			return beginIndex;
		}
		// Skips "{\" and the name; beginIndex then tracks one past each character read. For
		// "{\fonttbl{\f0 A;}}" reading starts at 9, the count reaches 0 at index 17, and 17 is
		// returned.
		beginIndex = beginIndex + groupName.length() + 2;

		StringReader reader = new StringReader(rtfText.substring(beginIndex));
		int countBrackets = 1;
		int c;
		do {
			try {
				c = reader.read();
				beginIndex++;
				switch (c) {
					case '{' :
						countBrackets++;
						break;

					case '}' :
						countBrackets--;
						break;
				}
			} catch (IOException e) {
				return result;
			}
		} while (c != -1 && countBrackets != 0);
		// Without a matching closing bracket the group end is not found
		if (countBrackets == 0) {
			result = beginIndex - 1;
		}

		return result;
	}

	public static String getGroupWiseRTFStyleDefinition(int fontSize) {
		// \fs takes half-points, so fontSize 12 yields "{\fs24 GroupWiseView;}".
		return "{\\fs" + fontSize * 2 + " GroupWiseView;}";
	}

	public static String getGroupWiseRTFStyleInStylesheet(int fontSize) {
		return "{\\" + RTF_STYLESHEET_GROUP + getGroupWiseRTFStyleDefinition(fontSize) + "}";
	}

	public static String insertGWStyleDefinition(String rtfText, int fontSize) {

		String result = rtfText;
		int groupBeginIndex = -1;
		int groupEndIndex = -1;

		// The "> 0" tests treat a group at index 0 as absent; the style goes right after
		// "{\stylesheet".
		if ((groupBeginIndex = indexOfGroupBegin(rtfText, RTF_STYLESHEET_GROUP)) > 0) {
			// Group "stylesheet" found
			result = insertString(rtfText, groupBeginIndex + RTF_STYLESHEET_GROUP.length() + 2, getGroupWiseRTFStyleDefinition(fontSize));

		} else if ((groupEndIndex = indexOfGroupEnd(rtfText, RTF_COLORTBL_GROUP)) > 0) {
			// Group "colortbl" found
			result = insertString(rtfText, groupEndIndex + 1, getGroupWiseRTFStyleInStylesheet(fontSize));

		} else if ((groupEndIndex = indexOfGroupEnd(rtfText, RTF_FILETBL_GROUP)) > 0) {
			// Group "filetbl" found
			result = insertString(rtfText, groupEndIndex + 1, getGroupWiseRTFStyleInStylesheet(fontSize));

		} else if ((groupEndIndex = indexOfGroupEnd(rtfText, RTF_FONTTBL_GROUP)) > 0) {
			// Group "fonttbl" found
			result = insertString(rtfText, groupEndIndex + 1, getGroupWiseRTFStyleInStylesheet(fontSize));
		}

		// If no "deff" present and group "fonttbl" found, set the default font (e.g. font #xx)
		if (indexOfKeyword(result, RTF_DEFF_KEYWORD) < 0) {
			// Puts \deffN in front of the fonttbl group, where N is the first number for the name
			// from HTMLConstants.getDefaultFontName(3), or 0 when no table or no such name is
			// found.
			if ((groupBeginIndex = indexOfGroupBegin(rtfText, RTF_FONTTBL_GROUP)) > 0) {
				int fontID = 0;
				RTFFontTable fontTable = parseFontTable(result);
				if (fontTable != null) {
					List IDs = fontTable.getFontIDsByFontName(HTMLConstants.getDefaultFontName(3));
					if (IDs != null && IDs.size() > 0) {
						fontID = ((Integer) IDs.get(0)).intValue();
					}
				}
				result = insertString(result, groupBeginIndex, "\\" + RTF_DEFF_KEYWORD + fontID);
			}
		}

		return result;

	}

	public static String insertString(String fullString, int offset, String inserted) {
		// Offsets run from 0 to the length inclusive; ("abc", 1, "X") gives "aXbc".
		if (offset < 0 || offset > fullString.length()) {
			throw new IllegalArgumentException("Incorrect index: [" + offset + "]");
		}
		StringBuffer result = new StringBuffer();
		result.append(fullString.substring(0, offset));
		result.append(inserted);
		result.append(fullString.substring(offset));
		return result.toString();
	}

	/**
	 * parseInt accepts a leading sign and throws for null or out-of-range text, so those give
	 * false.
	 */
	public static boolean isNumber(String str) {
		try {
			Integer.parseInt(str);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static RTFFontTable parseFontTable(String rtfText) {

		RTFFontTable result = null;
		int beginIndex = indexOfGroupBegin(rtfText, RTF_FONTTBL_GROUP);
		int endIndex = indexOfGroupEnd(rtfText, RTF_FONTTBL_GROUP);

		// Yields null when the group is missing, starts at index 0 or has no matching brace; the
		// slice keeps its closing brace.
		if (beginIndex > 0 && endIndex > beginIndex) {
			result = new RTFFontTable(rtfText.substring(beginIndex, endIndex + 1));
		}
		return result;
	}

}
