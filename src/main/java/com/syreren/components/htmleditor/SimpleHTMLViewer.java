package com.syreren.components.htmleditor;

import java.net.URL;

/**
 * Minimal view contract: load a URL, show an HTML string, or empty the view.
 */
public interface SimpleHTMLViewer {
    void setPage(URL url);

    /**
     * Replaces all text in the view with the given string.
     *
     * @param styledText string to be displayed in the text pane
     */
    void setStyledText(String styledText);

    void clear();
}
