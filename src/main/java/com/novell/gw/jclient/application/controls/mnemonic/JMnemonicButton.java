/*
 * Button whose mnemonic key and underlined character come from its text through StringResources;
 * outside macOS these are reset on every text change, and on macOS they are left untouched.
 */
package com.novell.gw.jclient.application.controls.mnemonic;

import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.Action;
import javax.swing.Icon;

public class JMnemonicButton extends OrientableButton {

	public JMnemonicButton() {
		super();
	}

	public JMnemonicButton(Icon icon) {
		super(icon);
	}

	public JMnemonicButton(String text) {
		super(text);
	}

	public JMnemonicButton(Action a) {
		super(a);
	}

	public JMnemonicButton(String text, Icon icon) {
		super(text, icon);
	}

	/**
	 * Text-taking constructors reach this override through Swing's own setText call, so the
	 * mnemonic also applies to text passed at construction.
	 */
	public void setText(String text) {
		super.setText(text);
		if (!OS.isMacOS()) {
			setMnemonic(StringResources.getMnemonic(text));
			setDisplayedMnemonicIndex(StringResources.getDisplayedMnemonicIndex(text));
		}
	}
}
