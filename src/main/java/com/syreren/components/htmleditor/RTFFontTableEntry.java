package com.syreren.components.htmleditor;

/**
 * Represents an entry in the font table of an RTF document.
 */
public class RTFFontTableEntry {

	/**
	 * This prefix marks the font number in an entry.
	 */
	public static final String TAG = "f";
	public static final String PREFIX = "\\" + TAG;

	/**	Font number */
	private int num = -1;
	private String fontfamily = null;
	/**	After prefix and 'charset' keyword */
	private int charset = -1;
	/**	After prefix and 'prq' keyword */
	private int prq = -1;
	/**	subgroup {\*\panose	information} */
	private String panose = null;
	/**	{\* font name}, located in a subgroup but untagged */
	private String nontaggedname = null;
	/**	top-level group after the control words, located right before the ';' */
	private String fontname = null;
	/**	\* - {\*\falt	alternative font}	subgroup {\*\font name} */
	private String fontaltname = null;
	/**	{\fontemb} is used to specify the dependence on an embedded TrueType font. When you must specify dependence on an embedded TrueType font, use {\fontemb}.  The information in the embedded font takes precedence over the information in this font */
	private String fontemb = null;
	/**	Font type keyword, e.g. 'tnil' or 'ttruetype' */
	private String fonttype = null;
	/**	{\*\fontfname }, which specifies the filename of the font */
	private String fontfname = null;
	private String codepage = null;

	private boolean ok = false;
	private String result = "";

	/**
	 * Parses at once; callers must check isOk() and getResult().
	 */
	public RTFFontTableEntry(String rtfFontTableEntryGroup) {
		parse(rtfFontTableEntryGroup);
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getFontfamily() {
		return fontfamily;
	}

	public void setFontfamily(String fontfamily) {
		this.fontfamily = fontfamily;
	}

	public int getCharset() {
		return charset;
	}

	public void setCharset(int charset) {
		this.charset = charset;
	}

	public int getPrq() {
		return prq;
	}

	public void setPrq(int prq) {
		this.prq = prq;
	}

	public String getPanose() {
		return panose;
	}

	public void setPanose(String panose) {
		this.panose = panose;
	}

	public String getNontaggedname() {
		return nontaggedname;
	}

	public void setNontaggedname(String nontaggedname) {
		this.nontaggedname = nontaggedname;
	}

	public String getFontname() {
		return fontname;
	}

	public void setFontname(String fontname) {
		this.fontname = fontname;
	}

	public String getFontaltname() {
		return fontaltname;
	}

	public void setFontaltname(String fontaltname) {
		this.fontaltname = fontaltname;
	}

	public String getFontemb() {
		return fontemb;
	}

	public void setFontemb(String fontemb) {
		this.fontemb = fontemb;
	}

	public String getFonttype() {
		return fonttype;
	}

	public void setFonttype(String fonttype) {
		this.fonttype = fonttype;
	}

	public String getFontfname() {
		return fontfname;
	}

	public void setFontfname(String fontfname) {
		this.fontfname = fontfname;
	}

	public String getCodepage() {
		return codepage;
	}

	public void setCodepage(String codepage) {
		this.codepage = codepage;
	}

	public boolean isOk() {
		return ok;
	}

	public String getResult() {
		return result;
	}

	private void parse(String fontEntry) {

		if (fontEntry == null || fontEntry.length() < 1) {
			result = "Null or empty input string [" + fontEntry + "]";
			return;
		}

		if (!fontEntry.startsWith("{\\" + TAG)) {
			result = "Missing START bracket [" + fontEntry + "]";
			return;
		}

		if (!fontEntry.endsWith(";}")) {
			result = "Missing closing bracket [" + fontEntry + "]";
			return;
		}

		// Drops the leading "{" and trailing ";}". For example, "{\f0\fswiss Arial;}" becomes
		// "\f0\fswiss Arial".
		StringBuffer buffer = new StringBuffer(fontEntry.substring(1, fontEntry.length() - ";}".length()));

		int index = 0;
		boolean isSlash = false;
		boolean isF = false;
		boolean isStar = false;

		// Flags track context: isSlash after '\', isF after "\f", isStar after "\*". An 'f' counts
		// only when a backslash came first.
		while (buffer.length() > 0 && index < buffer.length()) {

			char c = buffer.charAt(index);

			if (c == '\\') {
				isSlash = true;
			} else if (c == 'f') {
				if (isSlash) {
					isF = true;
				}
			} else if (c == '*') {
				if (isSlash) {
					isStar = true;
					isSlash = false;
				}
			} else if (c == '{') {
				// A subgroup ends at the first '}' with no nesting. It is handed on, then cut out,
				// and index is reset so the character after it is read next.
				int startIndex = index;
				while (index < buffer.length()) {
					if (buffer.charAt(index++) == '}') {
						break;
					}
				}
				parseSubgroup(buffer.substring(startIndex, index));
				buffer.delete(startIndex, index);
				index = startIndex;
			} else {
				if (isStar && c == 'p') {
					if (buffer.substring(index).startsWith("panose")) {
						setPanose("");
						isStar = false;
						isSlash = false;
						isF = false;
					}
				} else if (isF) {
					// The token after "\f" runs up to, but not including, the next '\' or space.
					// In "\fswiss Arial" the token is "swiss", and tokenEnd stops on the space.
					int tokenEnd = index;
					char c1 = 0;
					do {
						tokenEnd++;
						if (tokenEnd >= buffer.length()) {
							break;
						}
						c1 = buffer.charAt(tokenEnd);
					} while (c1 != '\\' && c1 != ' ');

					String token = buffer.substring(index, tokenEnd);

					// For every field the first value wins; later repeats in the same entry are
					// ignored.
					if (RTFUtils.isNumber(token)) {
						if (getNum() == -1) {
							setNum(Integer.parseInt(token));
						}
					} else if ("nil".equals(token)) {
						if (getFontfamily() == null) {
							setFontfamily(token);
						}
					} else if ("roman".equals(token)) {
						if (getFontfamily() == null) {
							setFontfamily(token);
						}
					} else if ("swiss".equals(token)) {
						if (getFontfamily() == null) {
							setFontfamily(token);
						}
					} else if ("tech".equals(token)) {
						if (getFontfamily() == null) {
							setFontfamily(token);
						}
					} else if ("modern".equals(token)) {
						if (getFontfamily() == null) {
							setFontfamily(token);
						}
					} else if ("script".equals(token)) {
						if (getFontfamily() == null) {
							setFontfamily(token);
						}
					} else if ("decor".equals(token)) {
						if (getFontfamily() == null) {
							setFontfamily(token);
						}
					} else if ("bidi".equals(token)) {
						if (getFontfamily() == null) {
							setFontfamily(token);
						}
					} else if (token.startsWith("charset")) {
						// "charset0" yields 0; a non-numeric suffix leaves charset at -1.
						String charsetNumber = token.substring("charset".length());
						if (RTFUtils.isNumber(charsetNumber)) {
							if (getCharset() == -1) {
								setCharset(Integer.parseInt(charsetNumber));
							}
						}
					} else if (token.startsWith("prq")) {
						String prqNumber = token.substring("prq".length());
						if (RTFUtils.isNumber(prqNumber)) {
							if (getPrq() == -1) {
								setPrq(Integer.parseInt(prqNumber));
							}
						}
					} else if ("tnil".equals(token)) {
						if (getFonttype() == null) {
							setFonttype(token);
						}
					} else if ("ttruetype".equals(token)) {
						if (getFonttype() == null) {
							setFonttype(token);
						}
					} else if (isStar && "name".equals(token)) {
						if (getNontaggedname() == null) {
							setNontaggedname(token.substring("name".length()));
						}
						isStar = false;
					}

					// Flags are cleared, so the next keyword needs its own backslash.
					isF = false;
					isSlash = false;

					// Continue with the delimiter that ended the token
					index = tokenEnd;
					continue;

				} else if (isSlash) {
					// Any other keyword is skipped up to its delimiter.
					while (index < buffer.length() && buffer.charAt(index) != '\\'
							&& buffer.charAt(index) != ' ' && buffer.charAt(index) != '{') {
						index++;
					}
					isSlash = false;
					continue;
				} else {
					// Plain text is the font name. It starts after the delimiter's spaces and runs
					// to the next '\', '{' or the end, so " Arial" at the end gives "Arial".
					while (index < buffer.length() && buffer.charAt(index) == ' ') {
						index++;
					}
					int tokenStart = index;
					while (index < buffer.length() && buffer.charAt(index) != '\\'
							&& buffer.charAt(index) != '{') {
						index++;
					}
					String token = buffer.substring(tokenStart, index);

					// An empty name, as before a further keyword, gives way to a later one.
					if (getFontname() == null || getFontname().length() == 0) {
						setFontname(token);
					}
					continue;
				}
			}
			index++;
		}
		// Only the three format checks above can leave ok false; any text that passes them marks
		// the entry ok.
		ok = true;
	}

	private void parseSubgroup(String subgroupData) {
		System.out.println(subgroupData);
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("Font #").append(getNum()).append(":\n");
		buffer.append("\tcharset: ").append(getCharset()).append("\n");
		buffer.append("\tfamily: ").append(getFontfamily()).append("\n");
		buffer.append("\tprq: ").append(getPrq()).append("\n");
		buffer.append("\tname: ").append(getFontname()).append("\n");
		return buffer.toString();
	}
}
