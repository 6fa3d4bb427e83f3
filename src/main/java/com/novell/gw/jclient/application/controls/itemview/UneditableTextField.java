/*
 * A non-editable, borderless text field that tells an optional Underlinable about focus changes.
 * It clears its selection on focus loss, and also on focus gain unless a subclass set the
 * selection by hand. setManualSelected marks a selection made just before requesting focus: the
 * next focus gain keeps that selection and clears the flag.
 */
package com.novell.gw.jclient.application.controls.itemview;

import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalTextFieldUI;

public class UneditableTextField extends OrientableTextField {

  private boolean manualSelected;

  public UneditableTextField(Underlinable underlinable) {
    super();

    setEditable(false);

    // The look and feel is matched by class name, so no GTK class is needed at compile time.
    if ("com.sun.java.swing.plaf.gtk.GTKLookAndFeel".equals(UIManager.getLookAndFeel().getClass().getName())) {
      // use the Metal text field UI under the GTK look and feel
      setUI(new MetalTextFieldUI());
    }

    setBorder(null);

    // underlinable may be null; the listener then only handles the selection.
    addFocusListener(new UnderlineFocusListener(underlinable));
  }

  /**
   * Three cases: gained with the flag set keeps the selection; gained without the flag, or any
   * focus loss, collapses the selection to offset 0. The flag is cleared in every case.
   */
  protected void handleFocus(boolean gained) {
    if (gained && manualSelected) {
      manualSelected = false;
    } else {
      setSelectionStart(0);
      setSelectionEnd(0);
      manualSelected = false;
    }
  }

  // **********************
  // UTILS
  // **********************

  public void setManualSelected(boolean manualSelected) {
    this.manualSelected = manualSelected;
  }

  // **********************
  // INNER CLASSES
  // **********************

  private class UnderlineFocusListener implements FocusListener {

    private Underlinable underlinable;

    public UnderlineFocusListener(Underlinable underlinable) {
      this.underlinable = underlinable;
    }

    public void focusGained(FocusEvent e) {
      if (underlinable != null) {
        underlinable.setUnderlined(true);
      }

      handleFocus(true);
    }

    public void focusLost(FocusEvent e) {
      if (underlinable != null) {
        underlinable.setUnderlined(false);
      }

      handleFocus(false);

      // Repaints after focus loss so the selection highlight disappears right away.
      repaint();
    }
  }
}
