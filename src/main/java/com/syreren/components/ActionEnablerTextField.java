package com.syreren.components;

import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;

import javax.swing.Action;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A JTextField which enables an associated action whenever there is text in
 * the text field.
 */

public class ActionEnablerTextField extends OrientableTextField {

	private Action action;
	private class AEDocumentListener implements DocumentListener {
		
		public void insertUpdate(DocumentEvent e) {
			enableAction();
		}
		public void removeUpdate(DocumentEvent e) {
			enableAction();
		}
		public void changedUpdate(DocumentEvent e) {
			enableAction();
		}
	}
	
	/**
	 * The constructor needs an Action which it will enable and disable
	 * @param action The Action which will be enabled/disabled.
	 */
	public ActionEnablerTextField(Action action) {
		this(null, action);
	}
	
	/**
	 * The constructor needs an Action which it will enable and disable
	 * @param initialText The initial text for the text field
	 * @param action The Action which will be enabled/disabled.
	 */
	public ActionEnablerTextField(String initialText, Action action) {
		// The null check runs after super, so the superclass constructor still runs even when
		// action is null.
		super(initialText);
		if( action == null ){
			throw new NullPointerException();
		}
		this.action = action;
		// Applies the state for initialText before any edits happen; the listener added next
		// handles later changes.
		enableAction();
		getDocument().addDocumentListener(new AEDocumentListener());
	}
	
	/**
	 * Enables and disables the action.
	 */
	private void enableAction(){
		String text = getText().trim();
		// Text made only of whitespace counts as empty and disables the action.
		boolean enable = !text.equals("");
		action.setEnabled(enable);
	}
	
}
