/*
 * Label that shows a mnemonic taken from its text outside macOS; the two-argument constructor also
 * links the label to a component.
 */
package com.novell.gw.jclient.application.controls.mnemonic;

import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Component;

import org.apache.log4j.Logger;

public class JMnemonicLabel extends OrientableLabel {
	
  Logger logger = Logger.getLogger(JMnemonicLabel.class.getName());
	public JMnemonicLabel() {
		super();
	}

	/**
	 * With labelFor set, pressing the label's mnemonic moves focus to that component.
	 */
	public JMnemonicLabel(String text, Component labelFor) {
		super(text);
		setLabelFor(labelFor);
	}
	
	public void setText(String text) {
		// The superclass may append a space after a trailing "y", but the index below is computed
		// from the original text, and the added space comes after it.
		super.setText(text);
		if (!OS.isMacOS()) {
			setDisplayedMnemonic(StringResources.getMnemonic(text));
			setDisplayedMnemonicIndex(StringResources.getDisplayedMnemonicIndex(text));
		}
	}
}
