package com.novell.gw.jclient.application.controls.popedit;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JFrame;

import org.apache.log4j.Logger;

/**
 * This class represent very simple popup window usable as JPopupMenu
 * replacement.
 *
 */
class CEPopupMenu extends JDialog {

    private static Logger logger = Logger.getLogger(CEPopupMenu.class.getName());
    private boolean shownAlowed;

    /**
     * Creates a new instance of CEPopupMenu
     */
    public CEPopupMenu(JFrame owner) {
        super(owner);
        setUndecorated(true);
    }

    public CEPopupMenu(JDialog owner) {
        super(owner);
        setUndecorated(true);
    }

    /**
     * Defaults to false, so nothing shows until this is set to true.
     */
    public void setShownAlowed(boolean allowed) {
        shownAlowed = allowed;
    }

    /**
     * Ignores x and y and drops down right below the invoker, matching its width.
     */
    public void show(Component invoker, int x, int y) {
        setLocation(invoker.getLocationOnScreen().x, invoker.getLocationOnScreen().y + invoker.getHeight());

        setSize(invoker.getWidth(), this.getPreferredSize().height);

        setVisible(true);
    }

    public void setVisible(boolean show) {
        // the popup only becomes visible while showing is allowed
        super.setVisible(shownAlowed && show);
    }
}
