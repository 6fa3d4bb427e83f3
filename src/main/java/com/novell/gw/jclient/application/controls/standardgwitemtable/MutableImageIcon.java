package com.novell.gw.jclient.application.controls.standardgwitemtable;

import javax.swing.GrayFilter;
import javax.swing.ImageIcon;

/**
 * Own copy of a shared item icon, so a renderer may change it without touching the icon in
 * ImageResources. A disabled icon is drawn grayed.
 */
public class MutableImageIcon extends ImageIcon {

    /**
     * @param priority the item's priority (4 high, 1 low); the caller has already picked the icon
     *        for it, so it changes nothing here
     */
    public MutableImageIcon(ImageIcon icon, boolean enabled, int priority) {
        super(enabled ? icon.getImage() : GrayFilter.createDisabledImage(icon.getImage()), icon.getDescription());
    }
}
