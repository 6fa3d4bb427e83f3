/*
 * Scroll pane for calendar views that scrolls 30 pixels per vertical unit step. In right-to-left
 * orientation, it keeps the view's width matched to the viewport on every resize.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.utils.UIUtils;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JScrollPane;

/**
 * A scroll pane for calendar views.
 */
public class CalendarScrollPane extends UnfocusableScrollPane {
  public CalendarScrollPane() {init();}

  public CalendarScrollPane(Component view) {
    super(view);
    init();
  }

  public CalendarScrollPane(Component view, int vsbPolicy, int hsbPolicy) {
    super(view, vsbPolicy, hsbPolicy);
    init();
  }

  public static final int  UNIT_INCREMENT = 30;

  private void init() {
    getVerticalScrollBar().setUnitIncrement(UNIT_INCREMENT);

    // The orientation is read once, at construction. The view keeps its own height, so only its
    // width follows the viewport and vertical scrolling still works.
    if(!UIUtils.getComponentOrientation().isLeftToRight()) {
      addComponentListener(new ComponentAdapter() {
        public void componentResized(ComponentEvent e) {
          JScrollPane scrollPane = (JScrollPane)e.getComponent();
          Component view = scrollPane.getViewport().getView();
          view.setSize(scrollPane.getViewport().getWidth(), view.getHeight());
        }
      });
    }
  }
}
