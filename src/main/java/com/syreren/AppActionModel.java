/*
 * Describes how an action is shown. All five shorter constructors delegate to the last one and
 * fill in a null tooltip, a null icon or TYPE_BUTTON where a value is not given. The accelerator
 * can be set only afterwards, through its setter. Mnemonic data are not stored; they are looked up
 * from StringResources by the caption on each call, so they follow setCaption.
 */
package com.syreren;

import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * What an AppAction shows: its key name in the action list, caption, tooltip, icon, accelerator
 * and kind (plain, check box or radio item).
 */
public class AppActionModel {
    /**
     * isCheckable and isRadio test for these kinds; any other type value, including one not listed
     * here, makes both return false, so it acts as a plain button.
     */
    private static final int TYPE_BUTTON = 1;
    private static final int TYPE_CHECKBOX = 2;
    private static final int TYPE_RADIO = 3;

    /**
     * ActionList stores the action under this name; calling setName later does not re-key an
     * action that was already added.
     */
    private String name;
    private String caption;
    private String toolTip;
    private ImageIcon icon;
    private int type;
    private KeyStroke accelerator;

    public AppActionModel(String name, String caption) {
        this(name, caption, null, null, TYPE_BUTTON);
    }

    public AppActionModel(String name, String caption, int type) {
        this(name, caption, null, null, type);
    }

    public AppActionModel(String name, String caption, ImageIcon icon) {
        this(name, caption, null, icon, TYPE_BUTTON);
    }

    public AppActionModel(String name, String caption, ImageIcon icon, int type) {
        this(name, caption, null, icon, type);
    }

    public AppActionModel(String name, String caption, String toolTip, ImageIcon icon) {
        this(name, caption, toolTip, icon, TYPE_BUTTON);
    }

    public AppActionModel(String name, String caption, String toolTip, ImageIcon icon, int type) {
        this.name = name;
        this.caption = caption;
        this.toolTip = toolTip;
        this.icon = icon;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * Falls back to the caption when no tooltip of its own was given.
     */
    public String getToolTip() {
        // AppAction reads this once at construction for its tooltip text. Example: new
        // AppActionModel("n", "Save") has no tooltip, so this returns "Save".
        return toolTip != null ? toolTip : caption;
    }

    public ImageIcon getIcon() {
        return icon;
    }

    public KeyStroke getAccelerator() {
        return accelerator;
    }

    /**
     * No constructor takes an accelerator, so it stays null until this setter is called.
     */
    public void setAccelerator(KeyStroke accelerator) {
        this.accelerator = accelerator;
    }

    /**
     * The mnemonic StringResources recorded for the caption, or null when it has none.
     */
    public KeyStroke getMnemonic() {
        // A char of 0 means no mnemonic and maps to null, not to a key stroke for the NUL
        // character.
        char mnemonic = StringResources.getMnemonic(caption);
        return mnemonic == 0 ? null : KeyStroke.getKeyStroke(mnemonic);
    }

    public int getMnemonicIndex() {
        return StringResources.getDisplayedMnemonicIndex(caption);
    }

    public boolean isCheckable() {
        return type == TYPE_CHECKBOX;
    }

    public boolean isRadio() {
        return type == TYPE_RADIO;
    }
}
