/*
 * A two-pixel horizontal rule, drawn as a darker line above a brighter one for an etched look.
 */
package com.syreren.components.customizedbutton;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class EtchedSeparator extends JPanel  {

  private static Logger logger = Logger.getLogger(EtchedSeparator.class);
	
  private Dimension dimension = new Dimension(1600,2);

  public EtchedSeparator() {
    setPreferredSize(dimension);
    setMinimumSize(dimension);
    setMaximumSize(dimension);
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    g.setColor(getBackground().darker());
    // Both lines use the fixed 1600-pixel width from the field, not the current size.
    g.drawLine(0, 0, (int) dimension.getWidth(), 0);
    g.setColor(getBackground().brighter());
    g.drawLine(0, 1, (int) dimension.getWidth(), 1);
  }

  /**
   * With a parent, reports the parent's width and height 2; without one, 1600 by 2. A passed
   * Dimension is filled and returned; null gets a new one.
   */
  public Dimension getSize(Dimension dim) {
    Dimension dimension = this.dimension;
    if (this.getParent() != null) {

      dimension = new Dimension((int) this.getParent().getSize().getWidth(),
          2);
    }
    if (dim == null) {
      dim = new Dimension();
    }
    dim.setSize(dimension);
    return dim;
  }

}
