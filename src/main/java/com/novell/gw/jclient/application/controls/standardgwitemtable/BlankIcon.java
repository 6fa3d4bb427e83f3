/*
 * A square icon that reserves size by size pixels and draws an outline only when a color is given.
 * The no-argument form uses null and 9, so it paints nothing and just holds space.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class BlankIcon implements Icon {
  private Color fillColor;
  private int size;

  public BlankIcon() {
    this(null, 9);
  }

  public BlankIcon(Color fillColor, int size) {
    this.fillColor = fillColor;
    this.size = size;
  }

  public void paintIcon(Component parent, Graphics g, int x, int y) {
    if (fillColor != null) {
      g.setColor(fillColor);
      // drawRect covers width plus one pixels, so size - 1 keeps the outline inside the icon,
      // spanning 0 to 8 for size 9.
      g.drawRect(x, y, size - 1, size - 1);
    }
  }

  public int getIconWidth() {
    return size;
  }

  public int getIconHeight() {
    return size;
  }
}
