/*
 * Lays out a recipients text field that fills the centre, with a 16x16 label after the line end.
 * On every resize the label shows a down-arrow icon only when the field cannot display all of its
 * text.
 */
package com.novell.gw.jclient.application.controls.itemview;

import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JLabel;

class RecipientsPanel extends OrientablePanel {

  private RecipientsTextField recipientsTextField;

  private JLabel lbAllRecipients;

  public RecipientsPanel(RecipientsTextField recipientsTextField, JLabel lbAllRecipients) {

    super(new BorderLayout());

    this.recipientsTextField = recipientsTextField;
    this.lbAllRecipients = lbAllRecipients;

    // The 16x16 size holds the arrow icon, and it keeps the label's space fixed when the icon is
    // removed.
    Dimension size = new Dimension(16, 16);
    this.lbAllRecipients.setMaximumSize(size);
    this.lbAllRecipients.setMinimumSize(size);

    add(this.recipientsTextField, BorderLayout.CENTER);
    // AFTER_LINE_ENDS follows the component orientation, so the label is at the right in
    // left-to-right layouts and at the left in right-to-left ones.
    add(this.lbAllRecipients, BorderLayout.AFTER_LINE_ENDS);

    addComponentListener(new ComponentAdapter() {

      public void componentResized(ComponentEvent e) {
        updateLabelState();
      }

    });

  }

  /**
   * Resizing calls this, but a text change does not, so code that changes the text must call it
   * itself.
   */
  final void updateLabelState() {
    boolean isAllTextVisible = recipientsTextField.isAllTextVisible();
    lbAllRecipients.setIcon(isAllTextVisible ? null : ImageResources.ICON_DOWN_ARROW);
  }
}
