/*
 * A styled text pane that takes its orientation from UIUtils and a white background from either
 * constructor, and only replaces its text when the new text differs.
 */
package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.StyledDocument;

public class OrientableTextPane extends JTextPane {

    /**
     * Creates a new instance of OrientableTextPane
     */
    public OrientableTextPane() {
        super();
        init();
    }

    public OrientableTextPane(StyledDocument doc) {
        super(doc);
        init();
    }


    private void init() {
        // initialize component orientation
        setComponentOrientation(UIUtils.getComponentOrientation());

        setBackground(Color.WHITE);
    }

    public void setBackground(Color c) {
        super.setBackground(c);
    }

    public void setText(String text) {
        String currentText = this.getText();
        // A null current text counts as empty so that equals can be called on it.
        if (currentText == null) {
            currentText = "";
        }
        // Equal text leaves the content untouched; a null argument never equals the current
        // string, so it still reaches the superclass.
        if (!currentText.equals(text)) {
            super.setText(text);
        }
    }
}
