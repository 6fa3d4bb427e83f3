/*
 * Abstract base for a three-button spinner: a small arrow button at each end and a wide centre
 * button, placed with BorderLayout regions. Subclasses call buildUI themselves, attach their own
 * listeners and fill the centre text in refreshView.
 */
package com.novell.gw.jclient.application.controls.autodate;

import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public abstract class SpinButtons extends JPanel {
    private static Logger logger = Logger.getLogger(SpinButtons.class);

    /**
     * Both sizes are set again by init, which runs from the constructor and can be overridden to
     * change them.
     */
    protected Dimension dimension = new Dimension(110, 18);
    protected Dimension dimSmall = new Dimension(18, 18);
    protected JButton btnCenter;
    protected JButton btnLess;
    protected JButton btnMore;

    public SpinButtons( LayoutManager layout) {
        super(layout);
        init();
    }

    protected void init() {
        dimension = new Dimension(110, 18);
        dimSmall = new Dimension(18, 18);
    }

    /**
     * Adds the buttons with BorderLayout region keys, so the layout given to the constructor must
     * be a BorderLayout. LINE_START and LINE_END follow the component's orientation.
     */
    protected void buildUI() {
        btnLess = new OrientableButton(ImageResources.ICON_ARROW_LESS);
        btnLess.setMinimumSize(dimSmall);
        btnLess.setPreferredSize(dimSmall);
        btnLess.setFocusable(false);
        add(btnLess, BorderLayout.LINE_START);

        btnCenter = new JButton(" ");
        btnCenter.setFocusable(false);
        add(btnCenter, BorderLayout.CENTER);

        btnMore = new OrientableButton(ImageResources.ICON_ARROW_MORE);
        btnMore.setMinimumSize(dimSmall);
        btnMore.setPreferredSize(dimSmall);
        btnMore.setFocusable(false);
        add(btnMore, BorderLayout.LINE_END);
    }

    protected abstract void refreshView();



    /**
     * Starts at the parent of source, not source itself, and walks up one level per call. With no
     * JDialog above source, the chain reaches a null parent and the next call throws
     * NullPointerException.
     */
    protected JDialog getParentDialog(Component source) {
        Container parent = source.getParent();
        if (parent instanceof JDialog) {
            return (JDialog) parent;
        } else {
            return getParentDialog(parent);
        }
    }
}
