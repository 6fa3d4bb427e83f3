package com.syreren.components.htmleditor.hyperlink;

import org.apache.log4j.Logger;

/**
 * Finds Links in text and modifies them to HTML-String
 */

public class LinkFinder {
    private static Logger logger = Logger.getLogger(LinkFinder.class);
    private static final String MAIL_ENTRY = "@";
    private static final String[] ENTRIES = { MAIL_ENTRY, "https://", "http://", "news://", "gopher://", "wais://", "ftp://", "www.", "ftp." };
    private static final String[] DELIMETERS = { "<", ">", "\n", "\t", " ", ";", "*" };

    /**
     * Splits text for links and normal text
     * 
     * @param text
     *            Text which has to be analysed
     * 
     * @return LinkFinderResult with links and normal text .
     */
    public static LinkFinderResult getLinks(String text) {
        // Entries are tried in ENTRIES order, not by position, so the first entry type present
        // anywhere wins. The text before and after it is searched again recursively, so every link
        // is still found. Each call that finds no link adds exactly one prefix (possibly ""),
        // which gives links + 1 prefixes in text order.
        String old = text;
        LinkFinderResult result = new LinkFinderResult();
        int index;
        for (int i = 0; i < ENTRIES.length; i++) {
            // The index is taken on text but applied to old; both are equal at this point because
            // old is only reassigned after the match.
            index = getStartIndex(text, ENTRIES[i], 0);
            if (index >= 0) {
                // something found
                // the text before the link is checked for links too
                result.add(getLinks(old.substring(0, index)));
                // prefix gets cutted off
                old = old.substring(index);
                // The link runs from the entry start (or the mail start) up to the first
                // delimiter, so trailing punctuation outside DELIMETERS stays part of the link.
                int endLinkIndex = getLinkEnd(old, 0);
                // found link gets added to already finished result
                result.addLink(getLinkForString(old.substring(0, endLinkIndex)));
                // Text after verified link has to be checked again links
                result.add(getLinks(old.substring(endLinkIndex)));
                return result;
            }
        }
        // no links found - return prefix
        if (result.getLinks().size() == 0) {
            result.addPrefix(text);
        }
        return result;
    }

    /**
     * Searches after entry in given text. Verifies the start index of found Link (e.g. check before
     * @ character of mailaddress)
     * 
     * @param text
     *            Text which has to be analysed
     * @param entry
     *            Entry to find in text
     * @param offset
     *            Start index inside text
     * 
     * @return start index of link (absolute Position inside text !!)
     */
    private static int getStartIndex(String text, String entry, int offset){
        int index = -1;
        index = text.indexOf(entry, offset);
        if (index >= 0) {
            // For "@" the link starts before the entry, so the start has to be moved back to the
            // beginning of the address.
            if (entry.equalsIgnoreCase(MAIL_ENTRY)) {
                // special process for mail links to find start position of link (e.g. look for space before the address)
                index = getMailStart(text, index);
            }
        }
        return index;
    }

    /**
     * Searches DELIMETER right before @ entry in given text. (Used to find valid mail link start)
     * 
     * @param text
     *            Text which has to be analysed
     * @param mailIndex
     *            index of mail entry (@ character)
     * @return start index of link inside text
     */
    private static int getMailStart(String text, int mailIndex){
        int index = -1;
        String tempS = text.substring(0, mailIndex);
        for (int i = 0; i < DELIMETERS.length; i++) {
            int tempIndex = tempS.lastIndexOf(DELIMETERS[i]);
            if (tempIndex >= 0 && tempIndex > index && tempIndex < text.length()) {
                index = tempIndex;
            }
        }
        if (index >= 0) {
            index = index + 1;
        }
        else {
            index = 0;
        }
        return index;
    }

    /**
     * Searches DELIMETER for ending of link in given text.
     * 
     * @param text
     *            Text which has to be analysed
     * @param startIndex
     *            absolute index inside text (is startindex e.g. of www. entry )
     * @return index of of link ending inside text
     */
    private static int getLinkEnd(String text, int startIndex){
        // The only caller passes 0, so this default is text.length(): a link with no delimiter
        // after it runs to the end of the text.
        int index = text.substring(startIndex, text.length()).length();
        for (int i = 0; i < DELIMETERS.length; i++) {
            int tempIndex = text.indexOf(DELIMETERS[i], startIndex);
            if (tempIndex >= 0 && tempIndex < index) {
                index = tempIndex;
            }
        }
        return index;
    }

    /**
     * Converts text to clickable Link
     * 
     * @param text
     *            Text (without DELIMITER)
     * 
     * @return HTML representation of link
     */
    public static Link getLinkForString(String text){
        Link link = new Link();
        StringBuffer result = new StringBuffer();

        if (text.startsWith("mailto:") || text.startsWith("https://") || text.startsWith("http://") || text.startsWith("ftp://")
                || text.startsWith("news://") || text.startsWith("gopher://") || text.startsWith("wais://")) {
            result.append("<a href=\"");
            link.setNameWithProtocol(text);
        }
        else {
            if (text.indexOf("@") >= 0) {
                link.setNameWithProtocol("mailto:" + text);
                result.append("<a href=\"mailto:");
            }
            else {
                if (text.indexOf("www.") >= 0) {
                    result.append("<a href=\"http://");
                    link.setNameWithProtocol("http://" + text);
                }
                else {
                    if (text.indexOf("ftp.") >= 0) {
                        result.append("<a href=\"ftp://");
                        link.setNameWithProtocol("ftp://" + text);
                    }
                    else {
                        result.append("<a href=\"http://");
                        link.setNameWithProtocol("http://" + text);
                    }
                }
            }
        }
        result.append(escapeHTML(text));
        result.append("\">");

        result.append(escapeHTML(text));

        result.append("</a>");
        link.setName(text);
        link.setValue(result.toString());

        return link;
    }

    private static String escapeHTML(String text){
        // Quotes are escaped as well, because the result is placed inside a double-quoted href
        // attribute.
        StringBuffer escaped = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    escaped.append("&amp;");
                    break;
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                case '"':
                    escaped.append("&quot;");
                    break;
                case '\'':
                    escaped.append("&#39;");
                    break;
                default:
                    escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
