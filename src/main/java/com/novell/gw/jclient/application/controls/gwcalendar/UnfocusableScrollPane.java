/*
 * Scroll pane whose vertical and horizontal scroll bars are made non-focusable by every
 * constructor through init, so keyboard focus moves past them to the content. Everything else
 * behaves as the OrientableScrollPane superclass defines.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;

import java.awt.Component;

import org.apache.log4j.Logger;

public class UnfocusableScrollPane
  extends OrientableScrollPane {
  private static Logger logger = Logger
      .getLogger(UnfocusableScrollPane.class);

  public UnfocusableScrollPane() {
    init();
  }

  public UnfocusableScrollPane(Component view){
    super(view);
    init();
  }

  public UnfocusableScrollPane(Component view, int vsbPolicy, int hsbPolicy){
    super(view, vsbPolicy, hsbPolicy);
    init();
  }

  private void init(){
    this.getVerticalScrollBar().setFocusable(false);
    this.getHorizontalScrollBar().setFocusable(false);
  }
}
