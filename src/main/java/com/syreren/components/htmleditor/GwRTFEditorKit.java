package com.syreren.components.htmleditor;

import javax.swing.text.Document;
import javax.swing.text.rtf.RTFEditorKit;

/**
 * RTF kit of the text panes in the RTF modes (HTMLConstants.MODE_RTF_TEXT_VIEW and
 * MODE_RTF_TEXT_EDIT). Its documents fill in the mode's default font.
 */
public class GwRTFEditorKit extends RTFEditorKit {
    private int mode;

    public GwRTFEditorKit(int mode) {
        this.mode = mode;
    }

    public Document createDefaultDocument() {
        return new RTFDocument(mode);
    }
}
