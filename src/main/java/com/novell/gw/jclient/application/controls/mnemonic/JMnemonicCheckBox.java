/*
 * Check box that derives its mnemonic and underlined index from its text outside macOS, each time
 * the text is set.
 */
package com.novell.gw.jclient.application.controls.mnemonic;

import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.Action;

public class JMnemonicCheckBox extends OrientableCheckBox {
	public JMnemonicCheckBox() {
		super();
	}

	public JMnemonicCheckBox(String label) {
		super(label);
	}

	public JMnemonicCheckBox(Action a) {
		super(a);
	}

	/**
	 * The String constructor of OrientableCheckBox already sets the mnemonic; this override sets
	 * it again and adds the underline index.
	 */
	public void setText(String text) {
		super.setText(text);
		if (!OS.isMacOS()) {
			setMnemonic(StringResources.getMnemonic(text));
			setDisplayedMnemonicIndex(StringResources.getDisplayedMnemonicIndex(text));
		}
	}
}
