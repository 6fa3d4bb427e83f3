package com.novell.gw.jclient.bl.om.items.sendoptions;

/**
 * Character set a sent item is MIME encoded in; the value is its index in MIME_ENC_LIST.
 */
public class MimeEncoding {

	public static final MimeEncoding[] MIME_ENC_LIST = {
		new MimeEncoding(0, "ISO-8859-1"), new MimeEncoding(1, "UTF-8"),
		new MimeEncoding(2, "ISO-8859-2"), new MimeEncoding(3, "ISO-8859-5"),
		new MimeEncoding(4, "ISO-8859-7"), new MimeEncoding(5, "KOI8-R"),
		new MimeEncoding(6, "ISO-2022-JP"), new MimeEncoding(7, "Shift_JIS"),
		new MimeEncoding(8, "EUC-KR"), new MimeEncoding(9, "GB2312"),
		new MimeEncoding(10, "Big5") };

	private final int value;
	private final String charset;

	private MimeEncoding(int value, String charset) {
		this.value = value;
		this.charset = charset;
	}

	public int getValue() {
		return value;
	}

	/**
	 * A value outside the list gives its first entry.
	 */
	public static MimeEncoding getEncoding(int value) {
		if (value < 0 || value >= MIME_ENC_LIST.length) {
			return MIME_ENC_LIST[0];
		}
		return MIME_ENC_LIST[value];
	}

	public String toString() {
		return charset;
	}
}
