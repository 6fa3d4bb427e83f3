package com.syreren.components.htmleditor;

import com.syreren.utils.OS;

import java.awt.Font;
import java.awt.FontMetrics;

/**
 * Text pane whose font metrics on Linux and Windows come from increaseFontSize rather than the
 * given font.
 */
public class ViewHTMLTextPane extends HTMLTextPane {
    public ViewHTMLTextPane() {
        super();
    }

    public FontMetrics getFontMetrics(Font font) {// on Linux and Windows the metrics are taken from an enlarged font
        Font newFont = font;
        // Other platforms measure with the font unchanged.
        if (OS.isLinuxOS() || OS.isWinOS()) {
            newFont = increaseFontSize(font);
        }
        return super.getFontMetrics(newFont);
    }
}
