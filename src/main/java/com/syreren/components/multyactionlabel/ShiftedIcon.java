/*
 * Wraps an icon and paints it moved right by shift pixels. The reported width grows by shift so
 * the moved icon still fits, and a fresh offscreen image is drawn on each paint.
 */
package com.syreren.components.multyactionlabel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 *
 * Icon-Wrapper which gives ability to paint that icon with some shift
 *
 */
public class ShiftedIcon extends ImageIcon {
    private int shift = 0;
    private Icon icon;
    private BufferedImage bufferedImage;

    public ShiftedIcon(int shift, Icon icon){
        this.shift = shift;
        this.icon = icon;
        // BufferedImage rejects zero sizes, so a null icon with shift 0 still yields a 1 by 1
        // image.
        bufferedImage = new BufferedImage(Math.max(1, getIconWidth()), Math.max(1, getIconHeight()), BufferedImage.TYPE_INT_ARGB);
        setImage(bufferedImage);
    }

    public void paintIcon(Component c, Graphics g, int x, int y){
        bufferedImage = new BufferedImage(Math.max(1, getIconWidth()), Math.max(1, getIconHeight()), BufferedImage.TYPE_INT_ARGB);
        setImage(bufferedImage);
        Graphics graphics = bufferedImage.createGraphics();
        graphics.setColor(g.getColor());
        // With no icon nothing is drawn, though the empty image is still kept as this icon's
        // image.
        if (icon != null) {
            icon.paintIcon(c, graphics, shift, 0);
            g.drawImage(getImage(), x, y, getImageObserver());
        }
        graphics.dispose();
    }

    public int getIconWidth(){
        return (icon == null ? 0 : icon.getIconWidth()) + shift;
    }

    public int getIconHeight(){
        return (icon == null ? 0 : icon.getIconHeight());
    }
}
