package com.novell.gw.jclient.application.frames;

import com.syreren.ApplicationFrame;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

/**
 * <b>Description:</b> <BR>
 * This class is ancestor for classes that provides view of the gw item.
 */
public abstract class AbstractOpenViewFrame extends ApplicationFrame {

    protected ItemDescription itemDescription;

    protected AbstractOpenViewFrame(String caption, String frameName,
            String font) {
        super(caption, frameName, font);
    }

    public AbstractItem getGwItem() {
        // Throws NullPointerException whenever itemDescription is null, including after release()
        // has cleared it.
        return itemDescription.getItem();
    }

    /**
     * Hide frame and disable it.
     */
    public void disableFrame() {
        setEnabled(false);
        hide();
    }

    /* (non-Javadoc)
     * @see com.syreren.ApplicationFrame#release()
     */
    public void release() {
        super.release();

        // Cleared only after the superclass release has run. getGwItem() must not be called after
        // this.
        itemDescription = null;
    }
}
