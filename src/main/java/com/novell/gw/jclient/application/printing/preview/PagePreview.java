/*
 * A fixed-size panel that shows one page image scaled to width by height, inside a black matte
 * border of 1, 1, 2 and 2 pixels. A light grey rectangle marks the printable area. Preferred,
 * minimum and maximum size are all equal, so a layout cannot stretch the page.
 */
package com.novell.gw.jclient.application.printing.preview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * One printed page of the preview, drawn at the chosen scale with its printable area outlined.
 */
class PagePreview extends JPanel
{

   private final Image page;
   /**
    * The original image is kept, so each rescale starts from the full-size page rather than from
    * an earlier scaled copy.
    */
   private Image scaledPage;
   private int width;
   private int height;
   private final Rectangle margin = new Rectangle();

   PagePreview(int width, int height, Rectangle margin, Image page)
   {
      this.page = page;
      setBackground(Color.white);
      setBorder(BorderFactory.createMatteBorder(1, 1, 2, 2, Color.black));
      setScaledSize(width, height, margin);
   }

   /**
    * The margin is copied, since the preview passes the same rectangle to every page.
    */
   void setScaledSize(int width, int height, Rectangle margin)
   {
      this.width = width;
      this.height = height;
      this.margin.setBounds(margin);
      // Scaling is skipped when the image already has the requested size.
      scaledPage = (page.getWidth(null) == width && page.getHeight(null) == height) ? page
            : page.getScaledInstance(width, height, Image.SCALE_SMOOTH);
      // Revalidates because the preferred size has changed with the new scale.
      revalidate();
      repaint();
   }

   public Dimension getPreferredSize()
   {
      Insets insets = getInsets();
      // For example, a 300 by 400 page with insets of 1, 1, 2 and 2 asks for 303 by 403.
      return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
   }

   public Dimension getMinimumSize()
   {
      return getPreferredSize();
   }

   public Dimension getMaximumSize()
   {
      return getPreferredSize();
   }

   protected void paintComponent(Graphics g)
   {
      super.paintComponent(g);
      Insets insets = getInsets();
      g.drawImage(scaledPage, insets.left, insets.top, this);
      g.setColor(Color.lightGray);
      // The margin rectangle is relative to the page's top-left corner inside the border.
      g.drawRect(insets.left + margin.x, insets.top + margin.y, margin.width, margin.height);
   }
}
