/*
 * A toggle button that paints its own background from one of three image sets (plain, rollover,
 * selected) and switches text colour with them. paint picks the set and colour from the model
 * state, lays the images out with paintBackground and fillWithImage, and then lets the superclass
 * draw text and icon on top. The preferred height follows the rollover middle image.
 */
package com.syreren.components.customizedbutton;

import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

public class NavBarButton extends JToggleButton {
  private static Color DEFAULT_FOREGROUND_COLOR = new Color(0,40,98);
  private static Color PRESSED_FOREGROUND_COLOR = Color.WHITE;
  
  /**
   * Each array holds the left border, the tiled middle and the right border at indices 0, 1 and 2.
   * A null slot is simply not drawn.
   */
  private ImageIcon[] backgroundImages;
  private ImageIcon[] rolloverBackgroundImages;
  private ImageIcon[] selectedBackgroundImages;
 
  private Color foregrondColor;
  private Color rolloverForegroundColor;
  private Color selectedForegroundColor;

  public NavBarButton(String text) {
    super(text);
    backgroundImages = new ImageIcon[3];
    rolloverBackgroundImages = new ImageIcon[3];
    selectedBackgroundImages = new ImageIcon[3];

    // All three colours start as the current foreground, and the calls below then replace each of
    // them.
    foregrondColor = this.getForeground();
    rolloverForegroundColor = this.getForeground();
    selectedForegroundColor = this.getForeground();
    
    setFocusPainted(false);
    setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
    setRolloverEnabled(true);
    // With content filling off, the only background is what paintBackground draws.
    setContentAreaFilled(false);
    setFont(new Font(PLAFChanger.getFontName(), Font.PLAIN, 16));
    setForegrondColor(DEFAULT_FOREGROUND_COLOR);
    // Only the rollover and selected sets are filled here. The plain set stays null, so an idle
    // button paints no background until it is given images.
    setRollOverBackgroundImages(
    ImageResources.ICON_NAV_BAR_ROLLOVER_LEFT_BORDER,
        ImageResources.ICON_NAV_BAR_ROLLOVER_BACKGROUND,
        ImageResources.ICON_NAV_BAR_ROLLOVER_RIGHT_BORDER);
    setRolloverForegroundColor(DEFAULT_FOREGROUND_COLOR);
     setSelectedBackgroundImages(
        ImageResources.ICON_NAV_BAR_SELECTED_LEFT_BORDER,
        ImageResources.ICON_NAV_BAR_SELECTED_BACKGROUND,
        ImageResources.ICON_NAV_BAR_SELECTED_RIGHT_BORDER);
     setSelectedForegroundColor(PRESSED_FOREGROUND_COLOR);
  }

  private void paintBackground(Graphics g,
      ImageIcon borderLeft, ImageIcon background, ImageIcon borderRight) {
    // Example: width 100 with borders 4 wide each. The left border fills 0..4, the middle 4..96 (4
    // + (100 - 8)), and the right border 96..100.
    int width = getSize().width;
    int widthLeft = (borderLeft!=null)?borderLeft.getIconWidth():0;
    int widthRight = (borderRight!=null)?borderRight.getIconWidth():0;
    fillWithImage(g, borderLeft, 0, widthLeft, 0, getSize().height);
    // If the button is no wider than both borders together, the middle is skipped. With width 6
    // and borders of 4, the right border is drawn at 2..6, over the left one.
    if (width > widthLeft+widthRight) {
            fillWithImage(g, background, widthLeft, widthLeft+(width-(widthLeft+widthRight)), 0, getSize().height);
    }
    if (width>widthRight) {
        fillWithImage(g, borderRight, width-widthRight, width, 0, getSize().height);
    }
  }
  
  
  /**
   * Tiles the image in steps of its own width and height from (x1, y1) while the start lies before
   * (x2, y2). The last tile can reach past x2: a 10-wide image over 4..96 starts its last tile at
   * 94. Null, zero-sized images and empty ranges draw nothing.
   */
  public static void fillWithImage(Graphics g, ImageIcon image, int x1, int x2, int y1, int y2) {
      if (g == null || image == null) {
          return;
      }
      if (image.getIconHeight() < 1 || image.getIconWidth() < 1 || x2 - x1 <= 0 || y2 - y1 <= 0) {
          return;
      }
      for (int y = y1; y < y2; y += image.getIconHeight()) {
          for (int x = x1; x < x2; x += image.getIconWidth()) {
              g.drawImage(image.getImage(), x, y, null, null);
          }
      }
  }  

  public void paint(Graphics g) {
    // Selection wins over rollover, so a selected button keeps the selected look while hovered.
    if (getModel().isRollover() && !getModel().isSelected()) {
      this.setForeground(getRolloverForegroundColor());
      paintBackground(g, getRollOverBorderLeft(), getRollOverBackgroundImage(),
          getRollOverBorderRight());
    } else if (getModel().isSelected()) {
      this.setForeground(getSelectedForegroundColor());
      paintBackground(g, getSelectedBorderLeft(),
          getSelectedBackgroundImage(), getSelectedBorderRight());
    } else {
      this.setForeground(getForegrondColor());
      paintBackground(g, getBorderLeft(), getBackgroundImage(), getBorderRight());
    }
    // Drawn after the background so text and icon stay visible on top of it.
    super.paint(g);
  }

  /**
   * Only the height is replaced, and only when the rollover middle image has a positive height;
   * the width stays the superclass value.
   */
  public Dimension getPreferredSize() {
    Dimension d = super.getPreferredSize();
    if (getRollOverBackgroundImage() != null
        && getRollOverBackgroundImage().getIconHeight() > 0) {
      d.height = getRollOverBackgroundImage().getIconHeight();
    }
    return d;
  }

  public Color getForegrondColor() {
    return foregrondColor;
  }


  public void setForegrondColor(Color foregrondColor) {
    this.foregrondColor = foregrondColor;
  }


  public Color getRolloverForegroundColor() {
    return rolloverForegroundColor;
  }


  public void setRolloverForegroundColor(Color rolloverForegroundColor) {
    this.rolloverForegroundColor = rolloverForegroundColor;
  }


  public Color getSelectedForegroundColor() {
    return selectedForegroundColor;
  }


  public void setSelectedForegroundColor(Color selectedForegroundColor) {
    this.selectedForegroundColor = selectedForegroundColor;
  }

  public ImageIcon getBorderLeft() {
    return backgroundImages[0];
  }

  public ImageIcon getBackgroundImage() {
    return backgroundImages[1];
  }

  public ImageIcon getBorderRight() {
    return backgroundImages[2];
  }

  public void setBackgroundImage(ImageIcon btnBackgroundImage) {
    this.backgroundImages[1] = btnBackgroundImage;
  }

  public void setBackgroundImages(ImageIcon btnBorderLeft,
      ImageIcon btnBackgroundImage, ImageIcon btnBorderRight) {
    this.backgroundImages[0] = btnBorderLeft;
    this.backgroundImages[1] = btnBackgroundImage;
    this.backgroundImages[2] = btnBorderRight;
  }

  /**
   * Replaces only slots 0 and 2; the middle image is kept.
   */
  public void setBorders(ImageIcon btnBorderLeft, ImageIcon btnBorderRight) {
    this.backgroundImages[0] = btnBorderLeft;
    this.backgroundImages[2] = btnBorderRight;
  }


  public void setBorderLeft(ImageIcon btnBorderLeft) {
    this.backgroundImages[0] = btnBorderLeft;
  }

  public void setBorderRight(ImageIcon btnBorderRight) {
    this.backgroundImages[2] = btnBorderRight;
  }

  public ImageIcon getRollOverBorderLeft() {
    return rolloverBackgroundImages[0];
  }

  public ImageIcon getRollOverBackgroundImage() {
    return rolloverBackgroundImages[1];
  }

  public ImageIcon getRollOverBorderRight() {
    return rolloverBackgroundImages[2];
  }

  public void setRollOverBackgroundImage(ImageIcon btnBackgroundImage) {
    this.rolloverBackgroundImages[1] = btnBackgroundImage;
  }

  public void setRollOverBackgroundImages(ImageIcon btnBorderLeft,
      ImageIcon btnBackgroundImage, ImageIcon btnBorderRight) {
    this.rolloverBackgroundImages[0] = btnBorderLeft;
    this.rolloverBackgroundImages[1] = btnBackgroundImage;
    this.rolloverBackgroundImages[2] = btnBorderRight;
  }

  public void setRollOverBorders(ImageIcon btnBorderLeft,
      ImageIcon btnBorderRight) {
    this.rolloverBackgroundImages[0] = btnBorderLeft;
    this.rolloverBackgroundImages[2] = btnBorderRight;
  }

  public void setRollOverBorderLeft(ImageIcon btnBorderLeft) {
    this.rolloverBackgroundImages[0] = btnBorderLeft;
  }

  public void setRollOverBorderRight(ImageIcon btnBorderRight) {
    this.rolloverBackgroundImages[2] = btnBorderRight;
  }

  public ImageIcon getSelectedBorderLeft() {
    return selectedBackgroundImages[0];
  }

  public ImageIcon getSelectedBackgroundImage() {
    return selectedBackgroundImages[1];
  }

  public ImageIcon getSelectedBorderRight() {
    return selectedBackgroundImages[2];
  }

  public void setSelectedBackgroundImage(ImageIcon btnBackgroundImage) {
    this.selectedBackgroundImages[1] = btnBackgroundImage;
  }

  public void setSelectedBackgroundImages(ImageIcon btnBorderLeft,
      ImageIcon btnBackgroundImage, ImageIcon btnBorderRight) {
    this.selectedBackgroundImages[0] = btnBorderLeft;
    this.selectedBackgroundImages[1] = btnBackgroundImage;
    this.selectedBackgroundImages[2] = btnBorderRight;
  }

  public void setSelectedBorders(ImageIcon btnBorderLeft,
      ImageIcon btnBorderRight) {
    this.selectedBackgroundImages[0] = btnBorderLeft;
    this.selectedBackgroundImages[2] = btnBorderRight;
  }

  public void setSelectedBorderLeft(ImageIcon btnBorderLeft) {
    this.selectedBackgroundImages[0] = btnBorderLeft;
  }

  public void setSelectedBorderRight(ImageIcon btnBorderright) {
    this.selectedBackgroundImages[2] = btnBorderright;
  }

}
