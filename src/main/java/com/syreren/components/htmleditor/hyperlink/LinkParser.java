package com.syreren.components.htmleditor.hyperlink;

import org.apache.log4j.Logger;

/**
 * Parser for links in text messages
 */

public class LinkParser {
    private static Logger logger = Logger.getLogger(LinkParser.class);

    /**
     * Searches for links in text and creates a hrml-link substring for the situated the links in text
     *
     */
    public static String createLinkedText(String source){
        String result = "";
        // Any Throwable is caught, including a StackOverflowError from deep recursion on text with
        // many links. The text is then returned without links, so callers always get HTML.
        try {
            result = HTMLUtils.replaceEOLs(LinkFinder.getLinks(source).getAsHTML());
        } catch (Throwable exception) {
            logger.error(exception, exception);
            result = HTMLUtils.replaceEOLs(HTMLUtils.normalizeTextToHTML(source));
        }
        return result;
    }
}
