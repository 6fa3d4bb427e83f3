/*
 * Abstract base for actions that let the user pick a color in a modal chooser. Each run calls
 * initColor so the subclass can set the color field, then shows the dialog; pressing OK hands the
 * selection to colorChanged.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;
import javax.swing.JDialog;

public abstract class ActionChangeColor
    extends AppAction {

  protected Color color = Color.WHITE;
  private JColorChooser colorChooser;
  private ActionListener okActionListener = new OKAction();
  private String title;

  public ActionChangeColor(ActionList actionList, AppActionModel actionModel,
                           String title) {
    super(actionList, actionModel);
    this.title = title;
  }

  /**
   * Shows a modal color chooser; on OK the selected color is passed
   * to <code>colorChanged</code>.
   *
   * @param ae action event
   */
  protected void performAction(ActionEvent ae) {
    initColor();

    // The chooser is built once and then reused, so only the first run seeds it from color; later
    // runs keep whatever selection it had last.
    if(colorChooser==null)
      colorChooser = new JColorChooser(color);

    JDialog dialog = JColorChooser.createDialog(
        getActionList().getOwnerComponent(),
        title,
        true, // modal
        colorChooser,
        okActionListener,
        null); //no cancel listener
    // Cancelling or closing the modal dialog skips OKAction, so colorChanged is not called.
    dialog.show(); // blocks until user brings dialog down...
    dialog.dispose();
  }

  protected abstract void colorChanged(Color newColor);

  protected abstract void initColor();

  private class OKAction implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      colorChanged(colorChooser.getSelectionModel().getSelectedColor());
    }

  }
}
