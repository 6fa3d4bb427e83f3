package com.novell.gw.jclient.application.options.fonts;

import com.novell.gw.jclient.application.plaf.PLAFChanger;

import java.awt.Font;

/**
 * Font sizes offered by the editors and the fonts of the item and calendar controls, all in the
 * interface font.
 */
public class FontOptions {

	/** The sizes HTML text can take (the seven HTML font sizes). */
	public static final Integer[] SIZES_HTML = { new Integer(8), new Integer(10), new Integer(12),
			new Integer(14), new Integer(18), new Integer(24), new Integer(36) };

	public static final Integer[] SIZES_PLAINTEXT = { new Integer(8), new Integer(9), new Integer(10),
			new Integer(11), new Integer(12), new Integer(14), new Integer(16), new Integer(18),
			new Integer(20), new Integer(22), new Integer(24), new Integer(26), new Integer(28),
			new Integer(36), new Integer(48), new Integer(72) };

	public static final int ITEM_READ = 100;
	public static final int ITEM_UNREAD = 110;
	public static final int CALENDAR_DATES = 140;
	public static final int CALENDAR_DAYS = 150;
	public static final int TIME_PICKER_HOURS = 160;
	public static final int CALENDAR_ITEM_NOT_ACCEPTED_READ = 170;
	public static final int CALENDAR_ITEM_NOT_ACCEPTED_UNREAD = 180;

	/**
	 * Unread items are bold, calendar items not yet accepted are italic and the day names of the
	 * small calendar are bold; any other id gets the plain interface font.
	 */
	public static Font getFontFor(int id) {
		int style;
		switch (id) {
		case ITEM_UNREAD:
		case CALENDAR_DAYS:
			style = Font.BOLD;
			break;
		case CALENDAR_ITEM_NOT_ACCEPTED_READ:
			style = Font.ITALIC;
			break;
		case CALENDAR_ITEM_NOT_ACCEPTED_UNREAD:
			style = Font.BOLD | Font.ITALIC;
			break;
		default:
			style = Font.PLAIN;
		}
		return new Font(PLAFChanger.getFontName(), style, PLAFChanger.getFontSize());
	}
}
