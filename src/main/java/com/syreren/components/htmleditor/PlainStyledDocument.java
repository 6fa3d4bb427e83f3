/*
 * A styled document that keeps no named styles and always reports black foreground on white
 * background, while fonts still come from the attributes.
 */
package com.syreren.components.htmleditor;

import java.awt.Color;
import java.awt.Font;

import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;

public class PlainStyledDocument extends DefaultStyledDocument {

    /**
     * addStyle and getStyle return null and removeStyle does nothing, so no named style is ever
     * kept.
     */
    public Style addStyle(String name, Style style) {
        return null;
    }

    public void removeStyle(String name) {
    }

    public Style getStyle(String name) {
        return null;
    }

    public Color getForeground(AttributeSet attributeset) {
        return Color.BLACK;
    }

    public Color getBackground(AttributeSet attributeset) {
        return Color.WHITE;
    }

    public Font getFont(AttributeSet attributeset) {
        return super.getFont(attributeset);
    }

}
