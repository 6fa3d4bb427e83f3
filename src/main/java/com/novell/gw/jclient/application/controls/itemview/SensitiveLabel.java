/*
 * Shows a bold label that draws a 1-pixel white line along its bottom edge while
 * setUnderlined(true) is in effect. A field's focus listener can switch this line on and off.
 */
package com.novell.gw.jclient.application.controls.itemview;

import com.syreren.utils.Utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseListener;

import javax.swing.JLabel;

public class SensitiveLabel extends JLabel implements Underlinable {

  private boolean isUnderlined;

  public SensitiveLabel(String text, MouseListener listener) {
    super(text);

    addMouseListener(listener);

    setFont(Utils.deriveFont(getFont(), Font.BOLD));
  }

  public void setUnderlined(boolean isUnderlined) {

    this.isUnderlined = isUnderlined;

    repaint();
  }

  public void paint(Graphics g) {
    super.paint(g);

    if (isUnderlined) {
      paintUnderlined(g);
    }
  }

  private void paintUnderlined(Graphics g) {
    g.setColor(Color.WHITE);
    // The line is drawn after super.paint, on the bottom pixel row, across the full width.
    g.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1);
  }

}
