package com.syreren.components.htmleditor;

import javax.swing.text.AbstractDocument;
import javax.swing.text.ComponentView;
import javax.swing.text.Element;
import javax.swing.text.IconView;
import javax.swing.text.LabelView;
import javax.swing.text.ParagraphView;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.StyleSheet;

/**
 * View factory of ScaledRTFEditorKit: the views of a styled document, with the section in a
 * ScaledBlockView so the whole text follows the document's "ZOOM_FACTOR".
 */
public class ScaledViewFactory implements ViewFactory {

    public View create(Element elem) {
        String kind = elem.getName();
        if (AbstractDocument.ParagraphElementName.equals(kind)) {
            return new ParagraphView(elem);
        }
        if (AbstractDocument.SectionElementName.equals(kind)) {
            return new SectionView(elem);
        }
        if (StyleConstants.ComponentElementName.equals(kind)) {
            return new ComponentView(elem);
        }
        if (StyleConstants.IconElementName.equals(kind)) {
            return new IconView(elem);
        }
        return new LabelView(elem);
    }

    /**
     * BlockView reads its CSS from an HTMLDocument; an RTF document has none, so the section gets
     * an empty style sheet of its own.
     */
    private static class SectionView extends ScaledBlockView {
        private StyleSheet styleSheet;

        SectionView(Element elem) {
            super(elem, View.Y_AXIS);
        }

        protected StyleSheet getStyleSheet() {
            if (styleSheet == null) {
                styleSheet = new StyleSheet();
            }
            return styleSheet;
        }
    }
}
