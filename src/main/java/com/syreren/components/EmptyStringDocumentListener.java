/*
 * Document listener that enables an Action, or else a button, only while the document holds
 * non-whitespace text. It re-checks on every insert, remove and attribute change. Nothing is set
 * at construction, so the state first changes on the first document event.
 */
package com.syreren.components;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.apache.log4j.Logger;

public class EmptyStringDocumentListener implements DocumentListener {
	private static Logger logger = Logger.getLogger(EmptyStringDocumentListener.class);

	protected Action action;
	protected AbstractButton button;

	public EmptyStringDocumentListener(Action action) {
		this.action = action;
	}

	public EmptyStringDocumentListener(AbstractButton button) {
		this.button = button;
	}

	protected String getText(Document doc) {
		String text = "";

		try {
			text = doc.getText(0, doc.getLength());
		} catch (BadLocationException e) {
			logger.error( e );
		}

		return text;
	}

	protected void setActionEnable(Document doc) {
		String text = getText(doc).trim();

		boolean enable = !text.equals("");

		// The Action wins when set; the button constructor leaves action null, so the button is
		// used then.
		if (action != null) {
			action.setEnabled(enable);
		} else {
			button.setEnabled(enable);
		}
	}

	public void insertUpdate(DocumentEvent e) {
		setActionEnable(e.getDocument());
	}

	public void removeUpdate(DocumentEvent e) {
		setActionEnable(e.getDocument());
	}

	public void changedUpdate(DocumentEvent e) {
		setActionEnable(e.getDocument());
	}
}
