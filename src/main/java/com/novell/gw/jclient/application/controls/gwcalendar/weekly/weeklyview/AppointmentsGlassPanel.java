/*
 * Overlays a transparent glass on a calendar panel so that a floating copy of the appointment
 * label under the mouse can be dragged. The wrapped panel sits on the default layer and the glass
 * on the modal layer above it. The glass's mouse handler passes its events down to the panel
 * through redispatch. On mouse moves it also uses getPanel to find the label under the pointer and
 * puts a bordered copy of it on the glass. That copy carries a LabelDragHandler, which hides the
 * original while the copy follows the mouse within the panel's bounds and shows the original again
 * on release.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.weekly.weeklyview;

import com.novell.gw.jclient.application.controls.gwcalendar.ActiveItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.AppointmentPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.monthly.monthlyview.Glass;
import com.novell.gw.jclient.application.controls.gwcalendar.monthly.monthlyview.GlassPanelLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

public class AppointmentsGlassPanel extends JLayeredPane {

        /**
         * The covered calendar content. It is either an AppointmentPanel itself or a container
         * whose children include AppointmentPanels; getPanel and redispatch handle both cases.
         */
        private JPanel panel;
        private GlassPanelMouseHandler mouseHandler; 
        /**
         * Top layer that receives the mouse events and holds the drag copy.
         */
        private Glass glass;     
        
        
        public AppointmentsGlassPanel(JPanel panel) {
            super();
            this.panel = panel;
            this.setLayout(new GlassPanelLayout());
            this.add(this.panel, BorderLayout.CENTER);
            setLayer(this.panel, JLayeredPane.DEFAULT_LAYER.intValue(), 0);
            glass = new Glass();
            this.add(glass, "Glass");
            // Putting the glass on the modal layer places it above the panel's default layer, so
            // pointer events land on the glass and reach the panel only through redispatch.
            setLayer(glass, JLayeredPane.MODAL_LAYER.intValue(), 0);
            // The handler gets the same panel, so its drag handler keeps drag positions within
            // that panel's size.
            mouseHandler = new GlassPanelMouseHandler(this.panel);
            glass.addMouseListener(mouseHandler);
            glass.addMouseMotionListener(mouseHandler);
        }
        
        /**
         * If the mouse coordinates match the needed component will return it
         */
        private ActiveItemLabel getPanel(MouseEvent e) {
            // The glass and the panel are separate components, so the event point is converted
            // into panel coordinates before the hit test.
            Point p = SwingUtilities.convertPoint(glass, e.getPoint(), panel);
            // If the panel is itself an AppointmentPanel, labels are its direct children.
            // Otherwise the AppointmentPanel is looked up one level down and the point is
            // converted again into its coordinates. Anything else under the point gives null.
            if (panel instanceof AppointmentPanel) {
                Component c = panel.getComponentAt(p);
                if (c instanceof ActiveItemLabel) {
                    return (ActiveItemLabel) c;
                }                             
            } else {
                Component component = panel.getComponentAt(p);
                if (component instanceof AppointmentPanel) {
                    p = SwingUtilities.convertPoint(panel, p, component);
                    Component c = component.getComponentAt(p);
                    if (c instanceof ActiveItemLabel) {
                        return (ActiveItemLabel) c;
                    }
                }
            }
            return null;
        }
        
        /**
         * All events received by glass panel will be redispatched to the
         * appropriate component 
         */
        private void redispatch(MouseEvent e) {
            // Uses the same two-case lookup as getPanel. A fresh MouseEvent is built with the
            // target as its source and converted coordinates, keeping the id, time, modifiers,
            // click count and popup flag.
            Point p = SwingUtilities.convertPoint(glass, e.getPoint(), panel);
            if (panel instanceof AppointmentPanel) {
                panel.dispatchEvent(new MouseEvent(panel, e.getID(), e.getWhen(),
                        e.getModifiers(), p.x, p.y, e.getClickCount(),
                        e.isPopupTrigger()));
                
            } else {
                // When the panel is not an AppointmentPanel and no AppointmentPanel lies under the
                // point, the event is dropped.
                Component component = panel.getComponentAt(p);
                if (component instanceof AppointmentPanel) {
                    p = SwingUtilities.convertPoint(panel, p, component);
                    component.dispatchEvent(new MouseEvent(component, e.getID(), e
                            .getWhen(), e.getModifiers(), p.x, p.y, e
                            .getClickCount(), e.isPopupTrigger()));
                }
            }
        }
        
        /**
         * The handler added to the glass; forwards its mouse events and
         * places a drag label over the label under the mouse
         */
        private class GlassPanelMouseHandler implements MouseListener,
                MouseMotionListener {

            /**
             * label is the floating copy on the glass and oldlabel is the panel label it was
             * copied from; both are null while the pointer is over no label.
             */
            private ActiveItemLabel label;
            private ActiveItemLabel oldlabel;
            /**
             * One drag handler is reused for every copy; createDragLabel sets its original and
             * disposeDragLabel clears it.
             */
            private LabelDragHandler listener;

            public GlassPanelMouseHandler(JPanel panel) {
                this.listener = new LabelDragHandler(panel);
            }

            public void mouseClicked(MouseEvent e) {
                redispatch(e);
            }

            public void mousePressed(MouseEvent e) {
                redispatch(e);
            }

            public void mouseReleased(MouseEvent e) {
                redispatch(e);                
            }

            public void mouseEntered(MouseEvent e) {
                redispatch(e);
            }

            public void mouseExited(MouseEvent e) {
                redispatch(e);
            }

            private void disposeDragLabel() {
                // Removes the copy from the glass and from the drag handler, then clears both
                // references so that mouseMoved starts fresh.
                if (label != null) {
                    glass.remove(label);
                    glass.repaint();                    
                    listener.setOriginalLabel(null);
                    label.removeMouseListener(listener);
                    label.removeMouseMotionListener(listener);
                    label = null;
                    oldlabel = null;
                }
            }

            private void createDragLabel() {
                // When the pointer is over no label, nothing is created, so empty space leaves the
                // glass without a copy.
                if (oldlabel != null) {
                    // The copy shares the original's item and controller but uses this pane's
                    // background; the black border marks it as the draggable copy.
                    label = new ActiveItemLabel(true, oldlabel.getItem(),
                            AppointmentsGlassPanel.this.getBackground(), oldlabel.getController(), false);
                    label.setBorder(new LineBorder(Color.BLACK, 1));
                    label.setSize(oldlabel.getWidth(), oldlabel.getHeight());
                    // The original is registered before the listeners are attached, so a press or
                    // drag on the copy already knows which label to hide.
                    listener.setOriginalLabel(oldlabel);
                    label.addMouseListener(listener);
                    label.addMouseMotionListener(listener);
                    // The original's location is relative to its own parent. Converting it through
                    // screen coordinates places the copy exactly over it on the glass, and the
                    // resulting point is passed as the add constraint.
                    Point p = oldlabel.getLocation();
                    SwingUtilities.convertPointToScreen(p, oldlabel.getParent());
                    SwingUtilities.convertPointFromScreen(p, AppointmentsGlassPanel.this.glass);
                    glass.add(label,p);
                    glass.revalidate();
                }
            }

            public void mouseDragged(MouseEvent e) {
                redispatch(e);
            }

            /**
             * The copy is rebuilt only when the label under the pointer changes, compared by
             * identity. Moving within the same label keeps the existing copy and its listeners.
             */
            public void mouseMoved(MouseEvent e) {                
                ActiveItemLabel l = getPanel(e);
                if (l != oldlabel) {
                    disposeDragLabel();
                    oldlabel = l;
                    createDragLabel();
                }
                redispatch(e);
            }
        }

        private class LabelDragHandler implements MouseListener, MouseMotionListener {

            /**
             * The press point inside the copy. It is null outside a press, which makes
             * mouseDragged return at once.
             */
            private Point pointPressed = null;
            private JPanel panel;
            private ActiveItemLabel original; 
            /**
             * Set when a press or release was a popup trigger, so that the matching release is
             * skipped.
             */
            private boolean wasPopupTrigger;
            private boolean dragStarted;
            
            
            public LabelDragHandler(JPanel panel) {
                this.panel = panel;
            }

            public void mouseClicked(MouseEvent e) {

            }

            public void mousePressed(MouseEvent e) {
                // A popup-trigger press only records the flag and leaves pointPressed unchanged,
                // so it does not start a drag.
                if (e.isPopupTrigger()) {
                    wasPopupTrigger = true;
                    return;
                }

                ensurePopupClosed(e.getSource());
                wasPopupTrigger = false;

                pointPressed = e.getPoint();
                dragStarted = true;
            }

            private void ensurePopupClosed(Object source) {
                // Shows an empty, zero-size popup at the source's origin and hides it again
                // straight away.
                JPopupMenu ensureClosePopup = new JPopupMenu();
                ensureClosePopup.setSize(0, 0);
                ensureClosePopup.show((Component)source, 0, 0);
                ensureClosePopup.setVisible(false);
            }

            public void mouseReleased(MouseEvent e) {
                // A release that follows a popup-trigger press is consumed and clears the flag.
                // The second check covers platforms where the release itself is the popup trigger.
                if (wasPopupTrigger) {
                    wasPopupTrigger = false;
                    return;
                }

                if (e.isPopupTrigger()) {
                    wasPopupTrigger = true;
                    return;
                }

                ensurePopupClosed(e.getSource());

                // Clearing pointPressed ends the drag, and the original label, hidden while
                // dragging, is shown again in its place.
                pointPressed = null;
                original.setVisible(true);
                dragStarted = true;
            }

            public void setOriginalLabel(ActiveItemLabel original) {
                this.original = original;
            }

            public void mouseDragged(MouseEvent e) {
                synchronized (this) {
                    if (pointPressed == null)
                        return;
                    // the original label is not moved while dragging,
                    // it is only hidden
                    if (dragStarted) {

                        original.setVisible(false);
                        dragStarted = false;
                    }

                    original.setVisible(false);
                    ActiveItemLabel item = (ActiveItemLabel) e.getSource();
                    Point p = item.getLocation();

                    p = e.getPoint();

                    // The event point is moved into the copy's parent coordinates and the press
                    // offset is taken off, so the grabbed spot stays under the pointer. Example: a
                    // copy at (10,50), pressed at (5,3) and dragged to (20,8) gives (20+10-5,
                    // 8+50-3) = (25,55).
                    p.translate(item.getLocation().x, item.getLocation().y);
                    p.translate(-pointPressed.x, -pointPressed.y);

                    // Clamps the copy inside the wrapped panel. With a panel width of 100 and a
                    // copy width of 80, x = 25 reaches 105 > 100, so x becomes 20. A copy wider
                    // than the panel ends with a negative x, because the right-edge check runs
                    // after the left one.
                    if (p.x < 0) {
                        p.x = 0;
                    }
                    if (p.x + item.getWidth() > panel.getWidth()) {
                        p.x = panel.getWidth() - item.getWidth();
                    }
                    if (p.y < 0) {
                        p.y = 0;
                    }
                    if (p.y + item.getHeight() > panel.getHeight()) {
                        p.y = panel.getHeight() - item.getHeight();
                    }
                    
                    // Scrolls this pane toward the target bounds before moving the copy there.
                    Rectangle newpos = item.getBounds();
                    newpos.setLocation(p);        
                    scrollRectToVisible(newpos);                    
                    item.setLocation(p);
                }
            }

            public void mouseEntered(MouseEvent e) {

            }

            public void mouseExited(MouseEvent e) {

            }

            public void mouseMoved(MouseEvent e) {

            }

        }

    }
