/*
 * A Swing text view that takes no space and draws nothing, so its element stays in the model but
 * has no visible footprint.
 */
package com.syreren.components.htmleditor;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.View;

public class InvisibleView extends View {
  
  
  public InvisibleView(Element elem) {
    super(elem);
  }
  
  public float getPreferredSpan(int axis) {
    return 0;
  }
  public void paint(Graphics g, Shape a) {
    //never paint.
  }

  /**
   * Every position maps to an empty rectangle, and every point maps back to offset 0, whatever the
   * element's range.
   */
  public Shape modelToView(int pos, Shape a, Position.Bias b) throws BadLocationException {
   return new Rectangle();
  }

  public int viewToModel(float x, float y, Shape a, Position.Bias[] bias) {
    return 0;
  }



}//end of class
