package com.novell.gw.jclient.application.controls.mnemonic;

import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.menus.GWMenu;
import com.novell.gw.jclient.application.resources.StringResources;

/**
 * A menu whose mnemonic is taken from the string it's given
 */
public class MnemonicMenu extends GWMenu {
	public MnemonicMenu(String s) {
		super("");
		// Here the mnemonic is computed from s only, and only off macOS.
		setText(s);
		if (!OS.isMacOS()) {
			setDisplayedMnemonicIndex(StringResources.getDisplayedMnemonicIndex(s));
			setMnemonic(StringResources.getMnemonic(s));
		}
	}
}
