/*
 * Paints an all-day event label as a table row. The type icon is placed through getIconX, the
 * status icon follows after a gap, and the text starts past both icons. A selected label is filled
 * with the selected colour and outlined in black; an unselected one gets only light grey top and
 * bottom lines.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;

import java.awt.Color;
import java.awt.Graphics;

import org.apache.log4j.Logger;

/**
 * AllDayEventTableItemLabel is a table representation of an all-day event label.
 */
public class AllDayEventTableItemLabel extends AllDayEventItemLabel {
  static private Logger logger = Logger.getLogger(AllDayEventTableItemLabel.class.getName());

  public AllDayEventTableItemLabel(boolean isItemSelected,
                                   AppointmentItem item,
                                   Color selectedColor,
                                   MVCController actionController)
  {
    super(isItemSelected, item, selectedColor, actionController);
  }

  protected void paintIcons(Graphics g) {
    int startX = 0;

    if(getTypeIcon() != null) {
      int iconX = getIconX(iconXOffset, getTypeIconWidth());
      getTypeIcon().paintIcon(this, g, iconX, iconYOffset);
      startX += getTypeIconWidth() + iconXOffset;
    }

    // The gap is added even without a type icon, so in that case the status icon starts at
    // iconIconGap.
    startX += iconIconGap;

    if(getStatusIcon() != null) {
      getStatusIcon().paintIcon(this, g, startX, iconYOffset);
    }
  }

  protected int getTextStartX() {
    // With both icons, the text starts at iconTextGap + type width + iconXOffset + status width +
    // iconIconGap; for example, gaps of 2 and 4, an offset of 3 and 16-pixel icons give
    // 2+16+3+16+4 = 41.
    int textStartX = iconTextGap;

    if(getTypeIcon() != null) {
      textStartX += getTypeIconWidth() + iconXOffset;
    }
    if (getStatusIcon() != null){
      textStartX += getStatusIconWidth() + iconIconGap;
    }

    return textStartX;
  }

  protected void paintSelection(Graphics g) {
    Color color = g.getColor();
    if(isSelected()) {
      g.setColor(getSelectedColor());
      g.fillRect(0, 0, getWidth(), getHeight());
      g.setColor(Color.BLACK);
      // Width and height minus one keep the outline inside the label, because drawRect covers one
      // pixel more than its size arguments.
      g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
    } else {
      g.setColor(Color.LIGHT_GRAY);
      g.drawLine(0, 0,              getWidth() - 1, 0);
      g.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);
    }
    // The caller's colour is restored so that later painting is unaffected.
    g.setColor(color);
  }
}
