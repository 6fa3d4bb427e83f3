package com.syreren.components.htmleditor;

import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

/**
 * View factory of HTMLStyledEditorKit. Text runs and implied paragraphs get the views that can
 * break long words, images get MyImageView, comments are hidden; the rest is HTMLFactory's.
 */
public class StyledHTMLFactory extends HTMLEditorKit.HTMLFactory {

    public View create(Element elem) {
        Object name = elem.getAttributes().getAttribute(StyleConstants.NameAttribute);
        if (name == HTML.Tag.CONTENT) {
            return new MyInlineView(elem, null);
        }
        if (name == HTML.Tag.IMPLIED && !"pre".equals(elem.getAttributes().getAttribute(CSS.Attribute.WHITE_SPACE))) {
            return new MyParagraphView(elem);
        }
        if (name == HTML.Tag.IMG) {
            return new MyImageView(elem);
        }
        if (name == HTML.Tag.COMMENT) {
            return new InvisibleView(elem);
        }
        return super.create(elem);
    }
}
