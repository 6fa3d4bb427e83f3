/*
 * Parses the text of an RTF fonttbl group into RTFFontTableEntry objects and indexes them by font
 * name. The constructor runs parse, which strips the opening "{\fonttbl" and the final brace. It
 * then repeatedly finds the entry tagged "f" plus the number of entries already added, hands it to
 * RTFFontTableEntry, records it through addEntry and deletes it from the buffer. On any failure
 * parse stops with ok still false and a message in result. fontIDs maps each name, in TreeMap
 * order, to its distinct font numbers for the lookup methods.
 */
package com.syreren.components.htmleditor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Represents a font table of an RTF document.
 */
public class RTFFontTable {

	public static final String RTF_FONTTABLE_GROUP = "fonttbl";

	/**
	 * This tag marks the beginning of a fonttbl group.
	 */
	public static final String RTF_FONTTABLE_GROUP_START = "{\\" + RTF_FONTTABLE_GROUP;

	/**
	 * Set by parse to an error message or to the entry count; ok turns true only after every entry
	 * has been parsed.
	 */
	private String result = null;
	private boolean ok = false;

	/**
	 * Entries in parse order; their count also chooses the next tag parse looks for.
	 */
	private List entries = new ArrayList();

	/** Contains keys of font names and values of Lists with ids. */
	private Map fontIDs = new TreeMap();

	/**
	 * A null entry is ignored; any other is always appended, but its number joins its name's list
	 * only once, so "Arial" at f0 and f3 gives [0, 3].
	 */
	public void addEntry(RTFFontTableEntry entry) {
		if (entry != null) {
			entries.add(entry);
			if (fontIDs.get(entry.getFontname()) == null) {
				List idList = new ArrayList();
				idList.add(new Integer(entry.getNum()));
				fontIDs.put(entry.getFontname(), idList);
			} else {
				List idList = (List) fontIDs.get(entry.getFontname());
				Integer id = new Integer(entry.getNum());
				if (!idList.contains(id)) {
					idList.add(id);
					fontIDs.put(entry.getFontname(), idList);
				}
			}
		}
	}

	/**
	 * Parsing happens here, so callers must check isOk and getResult afterwards.
	 */
	public RTFFontTable(String rtfFontTableData) {
		parse(rtfFontTableData);
	}

	/**
	 * Parses given string and constructs a font table.
	 * 
	 * @param rtfFontTableData
	 *            the RTF data.
	 */
	private void parse(String rtfFontTableData) {
		String tag = null;

		if (rtfFontTableData == null || rtfFontTableData.length() < 1) {
			result = "Null or empty input string [" + rtfFontTableData + "]";
			return;
		}

		if (!rtfFontTableData.startsWith(RTF_FONTTABLE_GROUP_START)) {
			result = "Missing START bracket and/or group name [" + rtfFontTableData + "]";
			return;
		}

		if (!rtfFontTableData.endsWith("}")) {
			result = "Missing closing bracket [" + rtfFontTableData + "]";
			return;
		}

		// For "{\fonttbl\f0\fswiss Arial;\f1\froman Times;}" this leaves "\f0\fswiss
		// Arial;\f1\froman Times;".
		StringBuffer buffer = new StringBuffer(rtfFontTableData.substring(RTF_FONTTABLE_GROUP_START.length(), rtfFontTableData.length() - 1));

		// A buffer that starts with "\f" and ends with ';' holds flat entries; otherwise each
		// entry is its own "{...}" group.
		if (buffer.indexOf("\\f") == 0 && buffer.lastIndexOf(";") == buffer.length() - 1) {
			// Entries are not enclosed in their own groups
			while (buffer.length() > 0) {

				// Entries must be numbered f0, f1, f2 and so on in sequence, because the count of
				// parsed entries builds the tag.
				tag = RTFFontTableEntry.TAG + entries.size();

				int startTagIndex = buffer.indexOf(RTFFontTableEntry.PREFIX + tag);
				// For the example, the first ';' sits at index 15, so the entry spans 0 to 16.
				int endBracketIndex = buffer.indexOf(";") + 1;

				if (startTagIndex == -1) {
					result = "Invalid entry encountered: Start tag \"" + tag + "\" not found [[[\n" + buffer + "\n]]]";
					return;
				}
				if (endBracketIndex == -1) {
					result = "Invalid entry encountered: End bracket \"" + tag + "\" not found [[[\n" + buffer + "\n]]]";
					return;
				}

				// RTFFontTableEntry expects "{\f...;}", so the flat text is wrapped in braces,
				// giving "{\f0\fswiss Arial;}".
				String fontEntry = "{" + buffer.substring(startTagIndex, endBracketIndex) + "}";
				RTFFontTableEntry entry = new RTFFontTableEntry(fontEntry);

				if (!entry.isOk()) {
					result = "Invalid entry encountered: \"" + tag + "\" not found [[[\n" + fontEntry + "\n]]]";
					return;
				}
				addEntry(entry);
				// Removing the consumed text lets the loop end once the buffer is empty.
				buffer.delete(startTagIndex, endBracketIndex);
			}
		} else {
			while (buffer.length() > 0) {

				tag = RTFFontTableEntry.TAG + entries.size();

				int startTagIndex = RTFUtils.indexOfGroupBegin(buffer.toString(), tag);
				// indexOfGroupEnd gives -1 when the group is missing or unbalanced, which becomes
				// 0 here, hence the check for 0 below.
				int endBracketIndex = RTFUtils.indexOfGroupEnd(buffer.toString(), tag) + 1;

				if (startTagIndex == -1) {
					result = "Invalid entry encountered: Start tag \"" + tag + "\" not found [[[\n" + buffer + "\n]]]";
					return;
				}
				if (endBracketIndex == 0) {
					result = "Invalid entry encountered: End bracket \"" + tag + "\" not found [[[\n" + buffer + "\n]]]";
					return;
				}

				// In grouped form the slice already carries its own braces.
				String fontEntry = buffer.substring(startTagIndex, endBracketIndex);
				RTFFontTableEntry entry = new RTFFontTableEntry(fontEntry);

				if (!entry.isOk()) {
					result = "Invalid entry encountered: \"" + tag + "\" not found [[[\n" + fontEntry + "\n]]]";
					return;
				}
				addEntry(entry);
				buffer.delete(startTagIndex, endBracketIndex);
			}
		}
		result = "Found " + entries.size() + " font entries";
		ok = true;
	}

	public boolean isOk() {
		return ok;
	}

	public void setOk(boolean ok) {
		this.ok = ok;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public List getEntries() {
		return entries;
	}

	/**
	 * Names come back in the TreeMap's sorted order.
	 */
	public Set getFontNames() {
		return fontIDs.keySet();
	}

	/**
	 * Returns null for a null or unknown name.
	 */
	public List getFontIDsByFontName(String fontName) {
		List result = null;
		if (fontName != null) {
			result = (List) fontIDs.get(fontName);
		}
		return result;
	}

	/**
	 * Returns the first number added for the name, or -1 when there is none.
	 */
	public int getFirstEntryIDByFontName(String fontName) {
		List fontIDs = getFontIDsByFontName(fontName);
		int firstID = -1;
		if (fontIDs != null && fontIDs.size() > 0) {
			firstID = ((Integer) fontIDs.get(0)).intValue();
		}
		return firstID;
	}

}
