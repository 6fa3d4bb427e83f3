/*
 * A whole-number spinner whose text field and value are kept in step both ways. Typing updates the
 * model through a document listener, and model changes rewrite the field through a change
 * listener. The document side detaches the change listener while it sets the value, so neither
 * listener triggers the other.
 */
package com.syreren.components;

import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;

import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class IntegerSpinner extends JSpinner {

  private JTextField editor = new OrientableTextField();
  private SpinnerChangeListener spinnerListener;

  public IntegerSpinner(SpinnerNumberModel model) {
    super(model);
    editor.setDocument(new DigitDocument());
    this.setEditor(editor);
    editor.setText(getValue().toString());// ensure value is shown in the field
    editor.getDocument().addDocumentListener(new EditorChangeListener());

    spinnerListener = new SpinnerChangeListener();
    this.addChangeListener(spinnerListener);
  }

  class EditorChangeListener implements DocumentListener {

    public void insertUpdate(DocumentEvent e) {
      doUpdate();
    }

    public void removeUpdate(DocumentEvent e) {
      doUpdate();
    }

    public void changedUpdate(DocumentEvent e) {
      doUpdate();
    }

    /**
     * Text that does not fit an int makes the Integer constructor throw NumberFormatException, and
     * the model value stays as it was.
     */
    private void doUpdate() {
      // push the typed value into the spinner, skipping empty or sign-only input
      if (editor.getText().equals("") || editor.getText().equals("-")) return;
      // A value outside the model's bounds (null for none) is stored as the nearer bound.
      Comparable value = new Integer(editor.getText());
      // Example with bounds 0..10: typing 15 stores 10. Because the change listener is detached,
      // the field keeps showing 15.
      SpinnerNumberModel model = (SpinnerNumberModel) getModel();
      if (model.getMinimum() != null && ((Comparable) model.getMinimum()).compareTo(value) > 0)
        value = model.getMinimum();
      if (model.getMaximum() != null && ((Comparable) model.getMaximum()).compareTo(value) < 0)
        value = model.getMaximum();
      // Otherwise stateChanged would rewrite the document during its own notification, which Swing
      // rejects. The finally block re-attaches the listener even if setValue throws.
      removeChangeListener(spinnerListener);
      try {
        setValue(value);
      } finally {
        addChangeListener(spinnerListener);
      }
    }

  }

  class SpinnerChangeListener implements ChangeListener {

    /**
     * Runs for arrow clicks and other model changes, replacing the field text with the value's
     * toString form.
     */
    public void stateChanged(ChangeEvent e) {
      editor.setText(getValue().toString());
    }
  }
}
