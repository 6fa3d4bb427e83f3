/*
 * Builds the checklist placeholder cell: a disabled check box stretched across the cell. Its
 * initLabels never calls the parent's version, so the parent's icon layout is skipped.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public class AddToCheckListColumnPanel extends CheckImagesColumnPanel {
  public AddToCheckListColumnPanel() {
    super(0, false);
  }

  /**
   * Runs from the parent constructor, here with width 1 and height 0; weightx 1.0 lets the box
   * take all spare width.
   */
  protected void initLabels(int width, int height) {
    this.constraints.insets = new Insets(1, 2, 1, 1);

    checkBox.setEnabled(false);

    GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
    gridBagConstraints21.anchor = GridBagConstraints.LINE_START;
    gridBagConstraints21.insets = new Insets(1, 3, 1, 1);
    gridBagConstraints21.weightx = 1.0D;
    add(checkBox, gridBagConstraints21);
  }
}
