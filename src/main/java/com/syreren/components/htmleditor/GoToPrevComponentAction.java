/*
 * Moves keyboard focus from an HTMLTextPane to the previous component, as picked by the pane's
 * focus traversal policy.
 */
package com.syreren.components.htmleditor;

import com.novell.gw.jclient.application.controls.ControlsUtils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class GoToPrevComponentAction extends AbstractAction {
  private final HTMLTextPane textPane;

  GoToPrevComponentAction(HTMLTextPane textPane, String name) {
    super(name);
    this.textPane = textPane;
  }

  public void actionPerformed(ActionEvent evt) {
    // The window that holds the pane is passed to the policy as the focus cycle root.
    textPane.getFocusTraversalPolicy().getComponentBefore(ControlsUtils.getWindowForComponent(textPane), textPane).requestFocus();
  }
}
