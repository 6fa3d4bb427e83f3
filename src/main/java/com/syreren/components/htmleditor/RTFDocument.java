/*
 * A styled document for the RTF modes that gives elements a default font family and size when
 * their attributes name no family. Leaf and branch creation both pass attributes through toMutable
 * and then setDefaultFont before the superclass builds the element. The mode given at construction
 * chooses the defaults from HTMLConstants.
 */
package com.syreren.components.htmleditor;

import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class RTFDocument extends DefaultStyledDocument {

    private int mode;
    
    public RTFDocument(int mode) {
        this.mode = mode;
    }
    
    /**
     * The size is set only together with the family, so a set that names a family but no size
     * keeps its own size. The cast relies on callers passing toMutable's result.
     */
    private void setDefaultFont(AttributeSet attrs, boolean addContent)
    {
        if(attrs.getAttribute(StyleConstants.FontFamily) == null)
        { 
            String defaultFontName = HTMLConstants.getDefaultFontName(mode);
            int defaultFontSize = HTMLConstants.getDefaultFontSize(mode);
            StyleConstants.setFontFamily((MutableAttributeSet)attrs, defaultFontName);
            StyleConstants.setFontSize((MutableAttributeSet)attrs, defaultFontSize);
        }
    }

    protected Element createLeafElement(Element parent, AttributeSet a, int p0, int p1)
    {
        MutableAttributeSet attrs = toMutable(a);
        setDefaultFont(attrs, p0 == 0);
        return super.createLeafElement(parent, attrs, p0, p1);
    }

  protected Element createBranchElement(Element parent, AttributeSet attributes)
  {
      MutableAttributeSet attrs = toMutable(attributes);
      setDefaultFont(attrs, false);
      return super.createBranchElement(parent, attrs);
   }

    /**
     * An already mutable set is returned as is, so defaults are written into the caller's object;
     * otherwise a copy is made, or an empty set for null.
     */
    private MutableAttributeSet toMutable(AttributeSet a)
    {
        if(a instanceof MutableAttributeSet)
            return (MutableAttributeSet)a;
        return a == null ? new SimpleAttributeSet() : new SimpleAttributeSet(a);
    }

}
