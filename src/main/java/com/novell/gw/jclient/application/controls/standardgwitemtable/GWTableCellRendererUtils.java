/*
 * Picks a table cell's foreground and background colors, sets a renderer component's tooltip and
 * bold or plain font, and fills an ImagesColumnPanel's labels with icons for a table row. Colors
 * depend on selection, focus, the Mac platform check and row parity; fonts and icons depend on the
 * item's read, sent, delegated, forwarded, replied, draft, personal and attachment state, or on
 * the folder type and unopened items. All methods are static and share only the color fields.
 * setItemIcons writes labels by fixed index, so an item panel needs at least five labels and a
 * folder panel at least three.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwtooltips.GWToolTip;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.folders.TrashFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.TableItem;
import com.novell.gw.jclient.bl.om.options.EnvironmentOptions;

import java.awt.Color;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTable;

import org.apache.log4j.Logger;

/**
 * Helpers for the table cell renderers: cell colors, fonts, tooltips and item
 * icons.
 */
public class GWTableCellRendererUtils {
    /**
     * Used only to log rows that are neither items nor folders.
     */
    private static Logger logger = Logger.getLogger(GWTableCellRendererUtils.class);

    /** sort of white color (254,254,254) */
    public static Color whiteColor = new Color(254, 254, 254);

    /** an sort of ligh blue color (237,243,254) */
    public static Color lightColor = new Color(237, 243, 254);

    /** selection color (61,128,223) */
    public static Color selectedColor = new Color(61, 128, 223);

    /** row height */
    private static int ROW_HEIGHT = 18;

    /**
     * The renderer passes its own isFocused flag as hasFocus, not the JTable's focus argument.
     * Without selection, the foreground always stays the table's foreground.
     */
    public static Colors getCellColors(JTable table, boolean isSelected_, boolean hasFocus, int row) {
        Color foregroundColor = table.getForeground();
        Color backgroundColor = table.getBackground();
        if (isSelected_) {
            // overwrite the foreground and background colors by options
            EnvironmentOptions eo = OptionManager.getInstance().getEnvironmentOptions();

            if (hasFocus) {
                if (OS.isMacOS()) {
                    foregroundColor = whiteColor;
                    backgroundColor = selectedColor;
                } else {
                    foregroundColor = table.getSelectionForeground();
                    backgroundColor = table.getSelectionBackground();
                }
            } else {
                // Selected but unfocused rows take the inactive selection colors from the
                // environment options on every platform.
                foregroundColor = eo.getColorOptions().getInactiveSelectionForeground();
                backgroundColor = eo.getColorOptions().getInactiveSelectionBackground();
            }
        } else if (OS.isMacOS()) {
            // alternating row colors on the Mac
            if (row % 2 == 0) {
                // Even rows get the light blue, odd rows near-white. For example, row 4 is light
                // blue and row 5 is white. Off the Mac, unselected rows keep the table background.
                backgroundColor = lightColor;
            } else {
                backgroundColor = whiteColor;
            }
        }
        return new Colors(foregroundColor, backgroundColor);
    }

    /**
     * Sets the smart tooltip and the bold font for unread or pending sent
     * items, plain font otherwise.
     */
    public static void setFontsAndToolTips(TableItem item, JComponent component) {
        // The font is read once so the style bit can be tested. setFont is called only when the
        // style actually has to change, which avoids deriving a new font on every render.
        Font f = component.getFont();
        if (item instanceof AbstractItem) {
            final AbstractItem aiItem = (AbstractItem) item;
            if (OptionManager.getInstance().getGeneralOptions().isSmartToolTipEnabled()) {
                component.setToolTipText(GWToolTip.getString(aiItem));
            } else {
                component.setToolTipText(null);
            }

            // Bold marks unread items and sent items whose sent status is 3, the same value
            // setItemIcons maps to the pending icon.
            if (!aiItem.isStatusRead()
                    || (aiItem.isSentItem() && aiItem.getSentItemStatus() == 3)) {
                if ((f.getStyle() & Font.BOLD) == 0)
                    component.setFont(f.deriveFont(Font.BOLD));
            } else {
                if ((f.getStyle() & Font.BOLD) != 0) {
                    component.setFont(f.deriveFont(Font.PLAIN));
                }
            }
        } else {
            /*
             * folder and others
             */
            component.setToolTipText(null);
            // Folders and other non-item rows always render plain with no tooltip.
            if ((f.getStyle() & Font.BOLD) != 0) {
                component.setFont(f.deriveFont(Font.PLAIN));
            }
        }

    }

    /***
     * Sets the icons of the item or folder into the labels of the panel.
     * 
     * @param panel
     *            the panel whose labels get the icons
     */
    public static void setItemIcons(TableItem item, ImagesColumnPanel panel) {
        // Item slots are fixed: 0 holds the sent status, 1 the item image, 2 the sent marker, 3
        // the personal or delegated/forwarded/replied/draft icon, and 4 the attachment. The index
        // advances even when a slot is not written, so every icon keeps its position.
        if (item instanceof AbstractItem) {
            int controlsIndex = 0; // index of the next label
            AbstractItem aiItem = (AbstractItem) item;

            // sent status icon
            ImageIcon sent = null;
            if (aiItem.isSentItem()) {
                // A status outside 0 to 3 leaves sent null, which clears slot 0. Items that are
                // not sent do not touch slot 0 at all.
                switch (aiItem.getSentItemStatus()) {
                case 0:
                    sent = ImageResources.ICON_ITEM_UNDELIVERABLE;
                    break;

                case 1:
                    sent = ImageResources.ICON_ITEM_REJECTED;
                    break;

                case 2:
                    sent = ImageResources.ICON_ITEM_STATUS;
                    break;

                case 3:
                    sent = ImageResources.ICON_ITEM_PENDING;
                    break;

                default:
                    break;
                }

                panel.setLabelImage(controlsIndex, sent);
            }
            // Incremented outside the if, so the item image always lands in slot 1.
            ++controlsIndex;

            // item icon
            panel.setLabelImage(controlsIndex, ControlsUtils.getImageForTableItem(item));
            ++controlsIndex;

            // delegated/forwarded/replied icon
            ImageIcon defStatus = null;
            // Combinations are tested from most to least specific. For example, replied and
            // forwarded but not delegated reaches the forwarded-replied icon. Draft is chosen only
            // when none of the three flags is set.
            if (aiItem.isDelegated() && aiItem.isForwarded() && aiItem.isReplied()) {
                defStatus = ImageResources.ICON_ITEM_DELEGATED_FORWARDED_REPLIED;
            } else if (aiItem.isDelegated() && aiItem.isForwarded()) {
                defStatus = ImageResources.ICON_ITEM_DELEGATED_FORWARDED;
            } else if (aiItem.isDelegated() && aiItem.isReplied()) {
                defStatus = ImageResources.ICON_ITEM_DELEGATED_REPLIED;
            } else if (aiItem.isForwarded() && aiItem.isReplied()) {
                defStatus = ImageResources.ICON_ITEM_FORWARDED_REPLIED;
            } else if (aiItem.isReplied()) {
                defStatus = ImageResources.ICON_ITEM_REPLIED;
            } else if (aiItem.isForwarded()) {
                defStatus = ImageResources.ICON_ITEM_FORWARDED;
            } else if (aiItem.isDelegated()) {
                defStatus = ImageResources.ICON_ITEM_DELEGATED;
            } else if (aiItem.isDraft()) {
                defStatus = ImageResources.ICON_ITEM_DRAFT;
            }

            // sent icon
            if (aiItem.isSentItem()) {
                // Slot 2 is written only for sent items, so for other items it keeps whatever icon
                // it already had.
                panel.setLabelImage(controlsIndex, ImageResources.ITM_SENT);
            }

            ++controlsIndex;

            // Personal items show the posted icon instead of any delegated/forwarded/replied/draft
            // status.
            if (aiItem.isPersonal()) {
                panel.setLabelImage(controlsIndex, ImageResources.ICON_POSTED);
            } else {
                panel.setLabelImage(controlsIndex, defStatus);
            }
            ++controlsIndex;

            // attachment icon
            if (aiItem.hasPaperClipAttachments()) {
                panel.setLabelImage(controlsIndex, ImageResources.ICON_ATTACHMENT_SMALL);
            } else {
                // Cleared explicitly so a reused panel does not keep an old attachment icon.
                panel.setLabelImage(controlsIndex, null);
            }

        } else // AbstractFolder
        if (item instanceof AbstractFolder) {
            // Folders use slot 1 for the folder image and slot 2 for the unopened-items indicator.
            // Slot 2 is written only when an indicator is chosen.
            final AbstractFolder folder = (AbstractFolder) item;
            ImageIcon unreadOrShared = null;

            // Unread / shared icon
            panel.setLabelImage(1, ControlsUtils.getImageForTableItem(item));

            // Calendar folders with unopened items get the clock icon. Other folders get the
            // unopened-items icon, except the Trash folder.
            if (folder instanceof CalendarFolder) {
                if (folder.hasUnopenedItems()) {
                    unreadOrShared = ImageResources.ICON_CLOCK_CAL_ITEMS;
                }
            } else {
                // do no unopenedItems icon for Trash folder
                if (folder.hasUnopenedItems() && !(folder instanceof TrashFolder)) {
                    unreadOrShared = ImageResources.ICON_UNOPENED_ITEMS_SMALL;
                }
            }

            if (unreadOrShared != null) {
                panel.setLabelImage(2, unreadOrShared);
            }
        } else {
            // The panel's labels are left unchanged for such rows.
            logger.debug("unknown item");

        }
    }

}
