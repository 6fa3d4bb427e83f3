/*
 * Radio button that recomputes its mnemonic key and underlined index from each new text, except on
 * macOS.
 */
package com.novell.gw.jclient.application.controls.mnemonic;

import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.Action;

public class JMnemonicRadioButton extends OrientableRadioButton {
	public JMnemonicRadioButton() {
		super();
	}

	public JMnemonicRadioButton(Action a) {
		super(a);
	}

	public JMnemonicRadioButton(String text) {
		super(text);
	}

	public void setText(String text) {
		super.setText(text);
		if (!OS.isMacOS()) {
			setMnemonic(StringResources.getMnemonic(text));
			setDisplayedMnemonicIndex(StringResources.getDisplayedMnemonicIndex(text));
		}
	}
}
