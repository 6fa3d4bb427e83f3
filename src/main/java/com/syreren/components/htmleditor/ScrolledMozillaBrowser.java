/*
 * Replaces the embedded browser's own scroll bars with Swing scroll bars placed right of and below
 * the browser canvas, and keeps the two in step. Browser state reaches the bars in three ways:
 * through refreshScrollers on each scroll event, through refreshScrollers when a document
 * completes, and through new range models built on each canvas resize. Bar movements go back to
 * the browser through the two adjustment listeners as scrollToY and scrollToX calls. Right-to-left
 * orientation is handled by mirroring the horizontal position in both directions. The scroll
 * position listener is attached only after a document completes loading, so scrolling before then
 * does not move the bars.
 */
package com.syreren.components.htmleditor;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollBar;
import com.webrenderer.IMozillaBrowserCanvas;
import com.webrenderer.ScrollBarInfo;
import com.webrenderer.event.NetworkAdapter;
import com.webrenderer.event.NetworkEvent;
import com.webrenderer.event.ScrollEvent;
import com.webrenderer.event.ScrollPositionListener;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JScrollBar;

import org.apache.log4j.Logger;

/**
 * The superclass constructor calls buildUI before this class's field initializers run. vScroll,
 * hScroll and positionListener must therefore stay without initializers, or the values set in
 * buildUI would be overwritten; logger is still null while buildUI runs.
 */
public class ScrolledMozillaBrowser extends WrappedMozillaBrowser {
    Logger logger =
            Logger.getLogger(ScrolledMozillaBrowser.class);
    private JScrollBar vScroll;
    private JScrollBar hScroll;
    private MyScrollPositionListener positionListener;

    public ScrolledMozillaBrowser(IMozillaBrowserCanvas browser) {
        super(browser);
    }

    /**
     * Runs from the superclass constructor. Native scroll bars are turned off so only the Swing
     * bars show. The grid puts the browser at column 0, row 0, taking all spare space, the
     * vertical bar at column 1 and the horizontal bar at row 1.
     */
    protected void
    buildUI() {
        vScroll = new OrientableScrollBar(OrientableScrollBar.VERTICAL);
        vScroll.setFocusable(false);
        vScroll.addAdjustmentListener(new VerticalScrollerListener());
        hScroll = new OrientableScrollBar(OrientableScrollBar.HORIZONTAL);
        hScroll.setFocusable(false);
        hScroll.addAdjustmentListener(new HorizontalScrollerListener());
        positionListener = new MyScrollPositionListener();
        // Each arrow click moves 30 units vertically; the horizontal bar keeps its default unit
        // increment.
        vScroll.setUnitIncrement(30);
        browser.addNetworkListener(new BrowserDocumentLoadListener(this));
        browser.getCanvas().addComponentListener(new BrowserResizedListener(this));
        browser.showScrollBars(false);
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        add((Component) browser, gbc);
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 0.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.VERTICAL;
        add(vScroll, gbc);
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        add(hScroll, gbc);
    }

    /**
     * Uses the browser's viewport size as the thumb extent and the document size as the maximum,
     * with a minimum of 0.
     */
    private void refreshScrollers(ScrollBarInfo scrollInfo) {
        vScroll.setValues(scrollInfo.getYPos(),
                scrollInfo.getCurrentHeight(),
                0,
                scrollInfo.getTotalHeight());
        int xPos = scrollInfo.getXPos();
        // mirror the horizontal position for right-to-left orientation
        if (!UIUtils.getComponentOrientation().isLeftToRight()) {
            // Example: total width 1000, visible 400 and browser xPos 0 give 1000 - 400 - 0 = 600,
            // so the thumb sits at the right end; HorizontalScrollerListener applies the same
            // formula in reverse.
            xPos = scrollInfo.getTotalWidth() - scrollInfo.getCurrentWidth() - xPos;
        }
        hScroll.setValues(xPos,
                scrollInfo.getCurrentWidth(),
                0,
                scrollInfo.getTotalWidth());
    }

    private class MyScrollPositionListener implements ScrollPositionListener {
        public void
        onScrollPositionChange(ScrollEvent event) {
            final ScrollBarInfo scrollBarInfo = browser.getScrollBarInfo();
            refreshScrollers(scrollBarInfo);
        }
    }

    private static class BrowserDocumentLoadListener extends NetworkAdapter {
        private final ScrolledMozillaBrowser owner;

        private BrowserDocumentLoadListener(ScrolledMozillaBrowser owner) {
            this.owner = owner;
        }

        /**
         * After each completed load, syncs the bars and hides any bar whose visible size equals
         * the full document size, meaning the content fits. It then lays the panel out again and
         * attaches the position listener to the newly loaded document.
         */
        public void
        onDocumentComplete(NetworkEvent event) {
            final ScrollBarInfo scrollInfo = owner.browser.getScrollBarInfo();
            owner.refreshScrollers(scrollInfo);
            if (scrollInfo.getTotalHeight() == scrollInfo.getCurrentHeight()) {
                owner.vScroll.setVisible(false);

            } else {
                owner.vScroll.setVisible(true);
            }
            if (scrollInfo.getTotalWidth() == scrollInfo.getCurrentWidth()) {
                owner.hScroll.setVisible(false);

            } else {
                owner.hScroll.setVisible(true);
            }
            // GridBagLayout gives hidden bars no space, so validating after the visibility changes
            // lets the browser take the freed area.
            owner.vScroll.getParent().validate();
            owner.hScroll.getParent().validate();
            owner.validate();
            owner.repaint();
            owner.setBounds(owner.getBounds());
            owner.browser.getDocument().addScrollPositionListener(owner.positionListener);
        }
    }

    private class VerticalScrollerListener implements AdjustmentListener {
        public void
        adjustmentValueChanged(AdjustmentEvent evt) {
            browser.scrollToY(vScroll.getValue());
        }
    }

    private class HorizontalScrollerListener implements AdjustmentListener {
        public void
        adjustmentValueChanged(AdjustmentEvent evt) {
            // mirror the scroll bar value for right-to-left orientation
            int pos = UIUtils.getComponentOrientation().isLeftToRight() ?
                    hScroll.getValue() :
                    hScroll.getMaximum() - hScroll.getValue() - hScroll.getVisibleAmount();
            browser.scrollToX(pos);
        }
    }

    private static class BrowserResizedListener
            extends ComponentAdapter {
        private final ScrolledMozillaBrowser owner;

        private BrowserResizedListener(ScrolledMozillaBrowser owner) {
            this.owner = owner;
        }

        public void
        componentResized(ComponentEvent event) {
            // Rebuilds both range models from the browser after each canvas resize; any exception
            // is swallowed, so a resize never propagates an error.
            try {
                ScrollBarInfo scrollInfo = owner.browser.getScrollBarInfo();

                owner.vScroll.setModel(new DefaultBoundedRangeModel(scrollInfo.getYPos(),
                        scrollInfo.getCurrentHeight(),
                        0,
                        scrollInfo.getTotalHeight()));
                // A click on the track moves one visible height, for example 500 for a 500-high
                // viewport.
                owner.vScroll.setBlockIncrement(scrollInfo.getCurrentHeight());

                int xPos = scrollInfo.getXPos();
                // mirror the horizontal position for right-to-left orientation
                if (!UIUtils.getComponentOrientation().isLeftToRight()) {
                    xPos = scrollInfo.getTotalWidth() - scrollInfo.getCurrentWidth() - xPos;
                }
                owner.hScroll.setModel(new DefaultBoundedRangeModel(xPos,
                        scrollInfo.getCurrentWidth(),
                        0,
                        scrollInfo.getTotalWidth()));
                if (scrollInfo.getTotalHeight() == scrollInfo.getCurrentHeight()) {
                    owner.vScroll.setVisible(false);
                    owner.vScroll.getParent().validate();
                } else {
                    owner.vScroll.setVisible(true);
                }
                if (scrollInfo.getTotalWidth() == scrollInfo.getCurrentWidth()) {
                    owner.hScroll.setVisible(false);

                    owner.vScroll.getParent().validate();

                    // Growing the canvas's parent by one pixel and shrinking it back leaves its
                    // size unchanged, but makes AWT process two size changes after the horizontal
                    // bar is hidden.
                    final Component canvas = owner.browser.getCanvas().getParent();
                    canvas.setSize(canvas.getWidth() + 1, canvas.getHeight() + 1);
                    canvas.setSize(canvas.getWidth() - 1, canvas.getHeight() - 1);

                } else {
                    owner.hScroll.setVisible(true);
                }
                owner.vScroll.getParent().validate();
                owner.hScroll.getParent().validate();
                owner.validate();
                owner.repaint();
            } catch (Exception ex) {//ignore
            }
        }
    }
}
