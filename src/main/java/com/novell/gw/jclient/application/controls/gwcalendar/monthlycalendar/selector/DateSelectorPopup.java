/*
 * Undecorated dialog, owned by the selector's window, that holds a MonthlyCalendar at the
 * calendar's preferred size. Listeners added to the calendar hide the dialog when it loses focus,
 * is clicked, or gets Space or Escape. The focus policy answers every query with the calendar, so
 * focus lands on it. Each construction adds another set of these listeners to the calendar passed
 * in.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.MonthlyCalendar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.LayoutFocusTraversalPolicy;

public class DateSelectorPopup extends JDialog {
    private MonthlyCalendar calendar;

    public DateSelectorPopup(JDialog parent, MonthlyCalendar calendar) {
        super(parent);
        init(calendar);
    }

    public DateSelectorPopup(JFrame parent, MonthlyCalendar calendar) {
        super(parent);
        init(calendar);
    }

    public void setLocation(int x, int y) {
        // Only a negative x is clamped, to 0; y and the right edge are passed through unchanged.
        if (x < 0) {
            x = 0;
        }

        super.setLocation(x, y);
    }

    private void init(MonthlyCalendar calendar) {
        setFocusable(true);
        setFocusTraversalPolicy(new FocusPolicy(this));
        setUndecorated(true);

        this.calendar = calendar;

        this.calendar.addFocusListener(new CloseFocusListener(this));
        this.calendar.addKeyListener(new CloseKeyListener(this));
        this.calendar.addMouseListener(new CloseMouseListener(this));

        JPanel content = (JPanel) this.getContentPane();

        // Copied because MonthlyCalendar.getPreferredSize returns its own cached instance; the
        // minimum size is set too, so the content pane asks for no less than the calendar.
        Dimension calSize = new Dimension(this.calendar.getPreferredSize());
		content.setPreferredSize(calSize);
		content.setMinimumSize(calSize);

        content.add(this.calendar, BorderLayout.CENTER);
        this.setSize(calSize);
    }

    private void handleKey(int code){
        // Space and Escape both close the popup; other keys leave it open for the calendar's own
        // key handling.
        switch (code){
            case KeyEvent.VK_SPACE:
                hide();
                break;
            case KeyEvent.VK_ESCAPE:
                hide();
                break;
            default:
        }
    }

    // adapters
    private static class CloseMouseListener extends MouseAdapter {
        private final DateSelectorPopup popup;

        private CloseMouseListener(DateSelectorPopup popup) {
            this.popup = popup;
        }

        /**
         * Any click on the calendar, including one that picks a day, closes the popup.
         */
        public void mouseClicked(MouseEvent e) {
            popup.hide();
        }
    }

    private static class CloseKeyListener extends KeyAdapter {
        private final DateSelectorPopup popup;

        private CloseKeyListener(DateSelectorPopup popup) {
            this.popup = popup;
        }

        public void keyPressed(KeyEvent e) {
            popup.handleKey(e.getKeyCode());
        }
    }

    private static class CloseFocusListener extends FocusAdapter {
        private final DateSelectorPopup popup;

        private CloseFocusListener(DateSelectorPopup popup) {
            this.popup = popup;
        }

        /**
         * Focus leaving the calendar, for example to the owner window, closes the popup.
         */
        public void focusLost(FocusEvent e) {
            popup.hide();
        }
    }

    /**
     * Every traversal query returns the calendar, so Tab cannot move focus to anything else in the
     * dialog.
     */
    private static class FocusPolicy extends LayoutFocusTraversalPolicy {
        private final DateSelectorPopup popup;

        private FocusPolicy(DateSelectorPopup popup) {
            this.popup = popup;
        }

        public Component getDefaultComponent(Container aContainer) {
            return popup.calendar;
        }

        public Component getFirstComponent(Container aContainer) {
            return popup.calendar;
        }

        public Component getComponentAfter(Container aContainer, Component aComponent) {
            return popup.calendar;
        }

        public Component getComponentBefore(Container aContainer, Component aComponent) {
            return popup.calendar;
        }
    }
}
