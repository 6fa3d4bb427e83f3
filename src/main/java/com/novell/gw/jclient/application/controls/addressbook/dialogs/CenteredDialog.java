package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.BasicDialog;

import java.awt.Frame;
import java.awt.HeadlessException;

/**
 * Dialog that places itself over the centre of its owner each time it is shown.
 */
public class CenteredDialog extends BasicDialog {

	public CenteredDialog(Frame owner, boolean modal) throws HeadlessException {
		super(owner, modal);
	}

	public void setVisible(boolean isVisible) {
		if (isVisible) {
			UIUtils.centerWindow(this, getOwner());
		}
		super.setVisible(isVisible);
	}
}
