package com.syreren.components.htmleditor;

import javax.swing.text.Element;
import javax.swing.text.html.ImageView;

/**
 * Image view that StyledHTMLFactory makes for IMG elements, so a kit can tell its images apart.
 */
public class MyImageView extends ImageView {

    public MyImageView(Element elem) {
        super(elem);
    }
}
