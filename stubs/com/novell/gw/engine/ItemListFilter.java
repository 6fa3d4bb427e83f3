// Stand-in for the outside mail engine: which items an ItemList shows.
package com.novell.gw.engine;

import java.io.Serializable;
import java.util.*;

public class ItemListFilter implements Serializable {
	private int boxType, itemType;
	private String fromText, toCcText, subjectText, message;
	private Date rangeStart, rangeEnd;
	private final Map<Integer, Object[]> dates = new HashMap<Integer, Object[]>();

	public int getBoxType() { return boxType; }
	public void setBoxType(int boxType) { this.boxType = boxType; }
	public int getItemType() { return itemType; }
	public void setItemType(int itemType) { this.itemType = itemType; }
	public String getFromText() { return fromText; }
	public void setFromText(String s) { fromText = s; }
	public String getToCcText() { return toCcText; }
	public void setToCc(String s) { toCcText = s; }
	public String getSubjectText() { return subjectText; }
	public void setSubject(String s) { subjectText = s; }
	public String getMessage() { return message; }
	public void setMessage(String s) { message = s; }

	public void setDateRange(int itemType, Date start, Date end) {
		this.itemType = itemType;
		rangeStart = start;
		rangeEnd = end;
	}

	/** The item's date field must be on or after (after == true) or on or before the date. */
	public void setDateValue(int field, Date date, boolean after) { dates.put(field, new Object[] { date, after }); }

	private static boolean contains(Item i, String text, int... fields) {
		if (text == null || text.length() == 0)
			return true;
		for (int f : fields) {
			Object v = i.getValue(f, null);
			if (v != null && v.toString().toLowerCase().contains(text.toLowerCase()))
				return true;
		}
		return false;
	}

	private static Date date(Item i, int field) {
		Object v = i.getValue(field, null);
		if (!(v instanceof Date) && field == 53)
			v = i.getValue(34, null);
		return v instanceof Date ? (Date) v : null;
	}

	public boolean accept(Item i) {
		if (boxType != 0 && (i.getBoxType() & boxType) == 0 || itemType != 0 && (i.getItemTypeBit() & itemType) == 0)
			return false;
		if (!contains(i, fromText, 61) || !contains(i, toCcText, 97, 44) || !contains(i, subjectText, 116)
				|| !contains(i, message, 2))
			return false;
		if (rangeStart != null) {
			Date s = date(i, 34), e = date(i, 53);
			if (s == null || s.after(rangeEnd) || e.before(rangeStart))
				return false;
		}
		for (Map.Entry<Integer, Object[]> d : dates.entrySet()) {
			Date v = date(i, d.getKey()), limit = (Date) d.getValue()[0];
			if (v == null || limit == null)
				continue;
			if ((Boolean) d.getValue()[1] ? v.before(limit) : v.after(limit))
				return false;
		}
		return true;
	}
}
