/*
 * Wraps a component so that hovering shows a hand cursor and pressing the mouse opens a popup menu
 * anchored below it. The constructor places the content in a transparent horizontal box panel. It
 * then attaches a press listener and a motion listener that each hold the popup reference, and
 * setPopupMenu swaps the menu in both. The static initComponent attaches the same pair of
 * listeners directly to any component, removing earlier pairs first so repeated calls do not stack
 * listeners.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.syreren.utils.UIUtils;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class ComponentWithMenu extends JComponent {

    private JComponent cContent;
    private ALMouseMotionListener mouseMotionListener;
    private ALMouseListener mouseListener;

    /**
     * The listeners are added to this wrapper rather than to the content, yet the press listener
     * positions the menu relative to the content.
     */
    public ComponentWithMenu(JComponent content, JPopupMenu popupMenu) {
        this.setLayout(new BorderLayout());

        cContent = content;

        JPanel p = new JPanel();
        p.setOpaque(false);
        p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
        p.add(cContent);
        add(p, BorderLayout.CENTER);

        mouseMotionListener = new ALMouseMotionListener(popupMenu);
        mouseListener = new ALMouseListener(content, popupMenu);
        addMouseMotionListener(mouseMotionListener);
        addMouseListener(mouseListener);
        setComponentOrientation(UIUtils.getComponentOrientation());
    }

    /**
     * Calling this again on the same component replaces the earlier pair instead of adding a
     * second one, because removeListeners first drops any listener of these two private types.
     */
    public static void initComponent(JComponent component, JPopupMenu popupMenu) {
        removeListeners(component);
        component.addMouseMotionListener(new ALMouseMotionListener(popupMenu));
        component.addMouseListener(new ALMouseListener(component, popupMenu));
    }

    /**
     * Only listeners of this file's own two classes are removed; any other mouse listeners on the
     * component remain.
     */
    private static void removeListeners(JComponent component) {
        MouseListener[] listeners = component.getMouseListeners();
        for(int i = 0; i < listeners.length; i++) {
            MouseListener listener = listeners[i];
            if(listener instanceof ALMouseListener){
                component.removeMouseListener(listener);
            }
        }

        MouseMotionListener[] motionListeners = component.getMouseMotionListeners();
        for(int i = 0; i < motionListeners.length; i++) {
            MouseMotionListener listener = motionListeners[i];
            if(listener instanceof ALMouseMotionListener) {
                component.removeMouseMotionListener(listener);
            }
        }

    }


    /**
     * Forwards the font to the wrapped content so its text matches the wrapper.
     */
    public void setFont(Font font) {
        super.setFont(font);
        cContent.setFont(font);
    }

    public void setPopupMenu(JPopupMenu popupMenu) {
        mouseListener.setPopupMenu(popupMenu);
        mouseMotionListener.setPopupMenu(popupMenu);
    }

    private static class ALMouseListener extends MouseAdapter {

        private JComponent component;
        private JPopupMenu popupMenu;

        public ALMouseListener(JComponent component, JPopupMenu popupMenu) {
            this.component = component;
            this.popupMenu = popupMenu;
        }



        public void mousePressed(MouseEvent e) {

            // Places the menu so its horizontal center sits at the component's right edge and its
            // top at the component's bottom. For example, a component width of 100 and a menu
            // width of 40 give x = 100 - 40/2 = 80, with y equal to the component height.
            int horicontalPos = component.getWidth() - (popupMenu.getWidth() / 2);
            popupMenu.show(component, horicontalPos, component.getHeight());
            // The hand cursor set while hovering is switched back to the default once the menu
            // opens.
            e.getComponent().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }

        public void setPopupMenu(JPopupMenu popupMenu) {
            this.popupMenu = popupMenu;
        }
    }

    private static class ALMouseMotionListener extends MouseMotionAdapter {

        private JPopupMenu popupMenu;


        public ALMouseMotionListener(JPopupMenu popupMenu) {
            this.popupMenu = popupMenu;
        }

        /**
         * Shows the hand cursor only while the menu is hidden, marking the component as clickable.
         * While the menu is visible, the default cursor is shown instead.
         */
        public void mouseMoved(MouseEvent e) {
            if(!popupMenu.isVisible()) {
                e.getComponent().setCursor(new Cursor(Cursor.HAND_CURSOR));
            } else {
                e.getComponent().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        }

        public void setPopupMenu(JPopupMenu popupMenu) {
            this.popupMenu = popupMenu;
        }

    }

}
