/*
 * Panel with a single button that opens the password change dialog for the user given by userGuid.
 * The button's action finds the panel's window, opens a PasswordChangeDialog owned by it, and
 * centres the dialog over that window.
 */
package com.novell.gw.jclient.application.frames.options.compose.security;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.dialogs.passworddialog.PasswordChangeDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

class ChangePasswordPane extends JPanel
{
	private JButton btnChangePass;
	private String userGuid;

	public ChangePasswordPane(String userGuid)
	{
		super();
		setName(StringResources.PASSWORD);
		this.userGuid = userGuid;

		btnChangePass = new JMnemonicButton(new ChangePasswordAction(this));
		add(btnChangePass);
	}

	/**
	 * Static nested class with an explicit pane reference, so the action reads userGuid and finds
	 * the window through the pane it was built for.
	 */
	private static class ChangePasswordAction extends AbstractAction
	{
		private final ChangePasswordPane pane;

		public ChangePasswordAction(ChangePasswordPane pane)
		{
			super(StringResources.CHANGE_PASSWORD);
			this.pane = pane;
		}

		public void actionPerformed(ActionEvent e)
		{
			// The window is cast to JDialog below, so the pane must be shown inside a JDialog; any
			// other window type throws ClassCastException on click.
			Window window = ControlsUtils.getWindowForComponent(pane);
			PasswordChangeDialog dialog = new PasswordChangeDialog((JDialog) window, pane.userGuid);
			UIUtils.centerWindow(dialog, ControlsUtils.getWindowForComponent(pane));
			dialog.showMe();
		}
	}
}
