/*
 * Draws each list cell as a large icon with its caption below. One label inside a padded panel is
 * reused for every cell. Row 0 shows the generic message icon and text when it holds an item and
 * viewMessage is set. Other rows get an icon by file name and download state, or by item type.
 * Selected cells use the list's selection colors, except that with selection disabled only the
 * popup item keeps the selection background and others turn light gray. The popup item always gets
 * a border.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

class LargeIconsListRenderer implements ListCellRenderer
{
  /**
   * Shared by every cell, so each call sets all of its text, icon, colors and border afresh.
   */
  private BorderLabel lbIcon = new BorderLabel();
  private JPanel pnlContent;
  private boolean viewMessage;
  private ViewContent viewContent;

  private static final Color LIGHT_SELECTION_COLOR = Color.LIGHT_GRAY;

  public LargeIconsListRenderer(boolean viewMessage, ViewContent viewContent)
  {
    lbIcon.setHorizontalTextPosition(JLabel.CENTER);
    lbIcon.setVerticalTextPosition(JLabel.BOTTOM);
    lbIcon.setOpaque(true);
    lbIcon.setHorizontalAlignment(JLabel.CENTER);
    // The panel's empty border adds 10 pixels on each side and 25 below this 100x55 label.
    lbIcon.setPreferredSize(new Dimension(100,55));
    pnlContent = new OrientablePanel(new BorderLayout(0,5));
    pnlContent.add(lbIcon, BorderLayout.CENTER);
    pnlContent.setOpaque(false);
    pnlContent.setBorder(BorderFactory.createEmptyBorder(0,10,25,10));
    this.viewMessage = viewMessage;
    this.viewContent = viewContent;
  }

  private Icon getIconForAttachment(Object attachment)
  {
    if (attachment instanceof GWAttachment)
    {
      GWAttachment attachmentComposition = (GWAttachment)attachment;
      return ControlsUtils.getBigIconForAttachment(attachmentComposition.getFileName(),
                                                   attachmentComposition.getDownloadState());
    }
    else if (attachment instanceof AbstractItem)
    {
      return ControlsUtils.getAttachmentIconForGWItem((AbstractItem)attachment, true);
    }

    // Any other value, such as a plain String, throws here.
    throw new IllegalArgumentException("Unsupported attachment type [" + attachment.getClass().getName() + "]");
  }

  public boolean isMessage(Object attachment)
  {
    if (attachment instanceof AbstractItem)
    {
      return true;
    }

    return false;
  }

  /**
   * iStat is the isSelected argument of the JList renderer contract, and iStat2 is cellHasFocus,
   * which is unused.
   */
  public Component getListCellRendererComponent(JList jList, Object o, int index, boolean iStat, boolean iStat2)
  {
    if (index == 0 && isMessage(o) && viewMessage)
    {
      lbIcon.setText(StringResources.MESSAGE);
      lbIcon.setIcon(ImageResources.ICON_MESSAGE);
    }
    else
    {
      lbIcon.setIcon(getIconForAttachment(o));
      lbIcon.setText(o.toString());
    }

    if (iStat)
    {
      if (viewContent.isSelectionEnabled())
      {
        lbIcon.setBackground(jList.getSelectionBackground());
      }
      else
      {
        // With selection disabled, only the cell the popup was opened on keeps the normal
        // selection background.
        if (viewContent.getPopupItem() == o)
        {
          lbIcon.setBackground(jList.getSelectionBackground());
        }
        else
        {
          lbIcon.setBackground(LIGHT_SELECTION_COLOR);
        }
      }
      lbIcon.setForeground(jList.getSelectionForeground());
    }
    else
    {
      lbIcon.setBackground(jList.getBackground());
      lbIcon.setForeground(jList.getForeground());
    }
    // The border depends only on being the popup item, not on selection.
    lbIcon.setPaintBorder(o == viewContent.getPopupItem());
    return pnlContent;
  }
}
