/*
 * Combines the look-and-feel check box menu item icon with an optional main icon into one image
 * icon, with the check first and the main icon after a gap, mirrored for right-to-left
 * orientation. The size methods give the combined extent, and paintIcon renders both icons into a
 * fresh offscreen ARGB image and draws that image at the requested spot.
 */
package com.syreren.components.multyactionlabel;

import com.syreren.resources.GWIcons;
import com.syreren.utils.UIUtils;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.plaf.basic.BasicIconFactory;

public class CombinedCheckedIcon extends ImageIcon {
    /**
     * Horizontal space in pixels between the check and the main icon; the no-argument constructor
     * sets it to 7.
     */
    private int gap = 4;
    protected Icon checkIcon;
    protected Icon mainIcon;
    private BufferedImage bufferedImage;
    private boolean isLeftToRight = true;

    /**
     * A null icon is replaced by GWIcons.EMPTY_ICON. Both icons are set before the image is sized,
     * because getIconWidth and getIconHeight read them.
     */
    public CombinedCheckedIcon(Icon icon){
        if (icon == null) {
            icon = GWIcons.EMPTY_ICON;
        }
        mainIcon = icon;
        checkIcon = BasicIconFactory.getCheckBoxMenuItemIcon();
        bufferedImage = new BufferedImage(getIconWidth(), getIconHeight(), BufferedImage.TYPE_INT_ARGB);
        setImage(bufferedImage);
        // Orientation is read once here, so a later orientation change does not flip an existing
        // icon.
        isLeftToRight = UIUtils.getComponentOrientation().isLeftToRight();
    }

    public CombinedCheckedIcon(){
        checkIcon = BasicIconFactory.getCheckBoxMenuItemIcon();
        gap = 7;
        bufferedImage = new BufferedImage(getIconWidth(), getIconHeight(), BufferedImage.TYPE_INT_ARGB);
        setImage(bufferedImage);
        isLeftToRight = UIUtils.getComponentOrientation().isLeftToRight();
    }

    public void paintIcon(Component c, Graphics g, int x, int y){
        int addCheckHeigth = 0;
        // Centers a smaller check vertically: a main icon 16 high and a check 10 high give 3, so
        // the check is drawn at y 4.
        if (mainIcon != null && checkIcon.getIconHeight() < mainIcon.getIconHeight()) {
            addCheckHeigth = (mainIcon.getIconHeight() - checkIcon.getIconHeight()) / 2;
        }
        bufferedImage = new BufferedImage(getIconWidth(), getIconHeight(), BufferedImage.TYPE_INT_ARGB);
        setImage(bufferedImage);
        Graphics graphics = bufferedImage.createGraphics();
        graphics.setColor(g.getColor());

        if (isLeftToRight) {
            checkIcon.paintIcon(c, graphics, 0, addCheckHeigth + 1);
            if (mainIcon != null) {
                mainIcon.paintIcon(c, graphics, checkIcon.getIconWidth() + gap, 0);
            }
        }
        else {
            // Right to left, the check sits at the right edge: a check 13 wide, a main icon 16
            // wide and a gap of 4 give width 33, so the check is at x 20 and the main icon at x 0.
            checkIcon.paintIcon(c, graphics, (getIconWidth()) - checkIcon.getIconWidth(), addCheckHeigth + 1);
            if (mainIcon != null) {
                mainIcon.paintIcon(c, graphics, (getIconWidth()) - (checkIcon.getIconWidth() + gap + mainIcon.getIconWidth()), 0);
            }
        }

        graphics.dispose();
        g.drawImage(getImage(), x, y, getImageObserver());
    }

    public int getIconWidth(){
        if (mainIcon != null) {
            return checkIcon.getIconWidth() + mainIcon.getIconWidth() + gap;
        }
        else {
            return checkIcon.getIconWidth() + gap;
        }
    }

    public int getIconHeight(){
        if (mainIcon != null) {
            return Math.max(checkIcon.getIconHeight(), mainIcon.getIconHeight());
        }
        else {
            return checkIcon.getIconHeight();
        }
    }
}
