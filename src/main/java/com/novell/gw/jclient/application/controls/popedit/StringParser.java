package com.novell.gw.jclient.application.controls.popedit;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Splits text into tokens at delimiter characters.
 */
public class StringParser {

    private StringParser() {
    }

    /**
     * Returns the trimmed, non-empty pieces of the text between delimiters; "a; b;;" gives [a, b].
     * Null or empty text gives an empty list.
     */
    public static List getTokens(String text, String delimiters) {
        List tokens = new ArrayList();
        if (text == null) {
            return tokens;
        }
        StringTokenizer st = new StringTokenizer(text, delimiters);
        while (st.hasMoreTokens()) {
            String token = st.nextToken().trim();
            if (token.length() > 0) {
                tokens.add(token);
            }
        }
        return tokens;
    }

    /**
     * Returns every piece between delimiters, empty and untrimmed ones included, so the last token
     * is the text after the last delimiter: "a;b;" gives [a, b, ""] and "" gives [""].
     */
    public static List getAllTokens(String text, char[] delimiters) {
        List tokens = new ArrayList();
        String delims = new String(delimiters);
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (delims.indexOf(text.charAt(i)) >= 0) {
                tokens.add(text.substring(start, i));
                start = i + 1;
            }
        }
        tokens.add(text.substring(start));
        return tokens;
    }
}
