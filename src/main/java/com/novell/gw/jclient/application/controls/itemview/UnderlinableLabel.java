/*
 * Shows a bold, focusable label that underlines its text while it owns the focus. Each focus
 * change triggers a repaint. paint uses SwingUtilities.layoutCompoundLabel to work out where the
 * text lies within the insets, draws a line in the foreground colour along the bottom of that
 * text, and then lets the label paint itself.
 */
package com.novell.gw.jclient.application.controls.itemview;

import com.syreren.utils.Utils;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class UnderlinableLabel extends JLabel implements FocusListener {

  /**
   * These rectangles and insets are reused on every paint instead of being allocated each time.
   */
  private Rectangle paintIconR = new Rectangle();
  private Rectangle paintTextR = new Rectangle();
  private Rectangle paintViewR = new Rectangle();
  private Insets paintViewInsets = new Insets(0, 0, 0, 0);

  public UnderlinableLabel() {

    setFont(Utils.deriveFont(getFont(), Font.BOLD));

    setFocusable(true);

    addFocusListener(this);
  }

  @Override
  public void paint(Graphics g) {

    if (isFocusOwner()) {
      // paint underlined label
      FontMetrics fm = g.getFontMetrics();
      // getInsets fills and returns the supplied Insets object, so this allocates nothing.
      Insets insets = getInsets(paintViewInsets);

      paintViewR.x = insets.left;
      paintViewR.y = insets.top;
      paintViewR.width = getWidth() - (insets.left + insets.right);
      paintViewR.height = getHeight() - (insets.top + insets.bottom);

      // Reset before layout so that no values from the previous paint carry over.
      paintIconR.x = paintIconR.y = paintIconR.width = paintIconR.height = 0;
      paintTextR.x = paintTextR.y = paintTextR.width = paintTextR.height = 0;

      SwingUtilities.layoutCompoundLabel(this, fm, getText(), getIcon(), getVerticalAlignment(), getHorizontalAlignment(),
        getVerticalTextPosition(), getHorizontalTextPosition(), paintViewR, paintIconR, paintTextR, getIconTextGap());

      g.setColor(getForeground());
      // The line runs the width of the text rectangle, on its last pixel row, so it does not go
      // under the icon.
      g.drawLine(paintTextR.x, paintTextR.y + paintTextR.height - 1, paintTextR.x + paintTextR.width, paintTextR.y
        + paintTextR.height - 1);

    }

    super.paint(g);
  }

  /**
   * Repainting on both focus gain and loss is what adds and removes the underline.
   */
  public void focusGained(FocusEvent e) {
    repaint();
  }

  public void focusLost(FocusEvent e) {
    repaint();
  }

}
