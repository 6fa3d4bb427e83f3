/*
 * A text area that wraps at word boundaries and uses plain Tab and Shift+Tab to move focus.
 * Ctrl+Tab inserts a literal tab instead. Both constructors call init, so this setup applies
 * however the area is created.
 */
package com.syreren.components;

import com.novell.gw.jclient.application.controls.orientable.OrientableTextArea;

import java.awt.Color;
import java.awt.KeyboardFocusManager;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.KeyStroke;
import javax.swing.UIManager;

public class GWTextArea extends OrientableTextArea {

  public GWTextArea() {
    super();
    init();
  }

  public GWTextArea(int rows, int columns) {
    super(rows, columns);
    init();
  }

  /**
   * Only the KEY_PRESSED event of Ctrl+Tab is consumed here, by inserting at the caret. Its typed
   * and released events, and every other key, go to the superclass.
   */
  protected void processKeyEvent(KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.VK_TAB
        && event.isControlDown()
        && event.getID() == KeyEvent.KEY_PRESSED) {
          insert("\t", getCaretPosition());
    } else {
      super.processKeyEvent(event);
    }
  }

  public void setEditable(boolean editable) {
    super.setEditable(editable);
    if (!editable) {
      // A read-only area takes the panel colour under the GTK look and feel and is made non-opaque
      // elsewhere. Turning editing back on undoes neither change.
      if ("com.sun.java.swing.plaf.gtk.GTKLookAndFeel".equals( UIManager.getLookAndFeel().getClass().getName())) {
        this.setBackground(new Color(UIManager.getColor(
        "Panel.background").getRGB()));
      } else {
        this.setOpaque(false);
      }
    }
  }

  /**
   * Ctrl+Tab is in neither set, so it reaches processKeyEvent instead of moving focus.
   */
  private void init() {
    Set set = new HashSet(2); // tab key
    set.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
    setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);

    set.clear(); // shift + tab key
    set.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK));
    setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, set);

    setLineWrap(true);
    setWrapStyleWord(true);
  }

}
