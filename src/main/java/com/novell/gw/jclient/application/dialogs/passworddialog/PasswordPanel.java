/*
 * Collects an old password, a new password and its confirmation, and on OK either closes or
 * changes the password through the engine. A shared document listener re-runs checkFieldsValue on
 * every edit, enabling OK and making it the default button only while both new fields are
 * non-empty and equal. OK clears the cancelled flag and calls changePassword; Cancel and Escape
 * set the flag and dispose the enclosing window. Callers read the entered values and the flag
 * through the public getters.
 */
package com.novell.gw.jclient.application.dialogs.passworddialog;

import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;

import java.awt.ComponentOrientation;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.log4j.Logger;

public class PasswordPanel extends OrientablePanel {
	private static Logger logger = Logger.getLogger(PasswordPanel.class);
	
	private JPasswordField pfOldPass = new JPasswordField();
	private JPasswordField pfNewPass = new JPasswordField();
	private JPasswordField pfNewPassConfirm = new JPasswordField();
	private JButton btnOK;
	private JButton btnCancel;

	/**
	 * Bottom inset of the field rows; build assigns it before buildFieldsPane reads it.
	 */
	private int iSizeBetweenRows;
	/**
	 * While caching mode (6) is active, this makes OK set the online password instead of calling
	 * GWCommandManager.changePassword.
	 */
	private boolean changeOnline = false;
	private boolean performChange = true;
	private boolean disableOldPass = false;
	/**
	 * Starts true so that closing the window any way other than OK reads as cancelled.
	 */
	private boolean cancelled = true;
	private String userGuid;

	/**
	 * Class constructor.
	 */
	public PasswordPanel(boolean andChangeOnlineWhenPressOk,
			boolean performChange, boolean disableOld, String userGuid) {
		this.userGuid = userGuid;
		changeOnline = andChangeOnlineWhenPressOk;
		this.performChange = performChange;
		disableOldPass = disableOld;
		build();
	}

	private void build() {

		// calculate const for gridbaglayout
		iSizeBetweenRows = 5;
		// layout this
		this.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;

		// fields
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.weighty = 0;
		// Fields are built before buttons; their listeners reach btnOK only on document edits, and
		// none occur during construction.
		this.add(buildFieldsPane(), gbc);

		// buttons
		gbc.gridy = 1;
		gbc.weighty = 0;
		gbc.insets = new Insets(10, 0, 0, 1);
		this.add(buildButtonsPane(), gbc);

	}

	private JPanel buildFieldsPane() {
		JPanel oTempPane = new OrientablePanel();
		oTempPane.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), StringResources.CHANGE_PASSWORD));

		FieldsDocumentListener listener = new FieldsDocumentListener();

		pfOldPass.enableInputMethods(true);
		pfNewPass.enableInputMethods(true);
		pfNewPassConfirm.enableInputMethods(true);

		pfOldPass.setColumns(8);
		// Edits to the old field also trigger the check, though the check compares only the two
		// new fields.
		pfOldPass.getDocument().addDocumentListener(listener);
		pfNewPass.getDocument().addDocumentListener(listener);
		pfNewPassConfirm.getDocument().addDocumentListener(listener);
		pfNewPass.setColumns(8);
		pfNewPassConfirm.setColumns(8);
		// A disabled old field stays empty unless set in code, so getOldPass then yields an empty
		// string.
		pfOldPass.setEnabled(!disableOldPass);
		pfOldPass.setEditable(!disableOldPass);

		ComponentOrientation oCO = UIUtils.getComponentOrientation();
		pfOldPass.setComponentOrientation(oCO);
		pfNewPass.setComponentOrientation(oCO);
		pfNewPassConfirm.setComponentOrientation(oCO);

		GridBagConstraints gbc = new GridBagConstraints();
		oTempPane.setLayout(new GridBagLayout());
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(5, 5, iSizeBetweenRows, 5);

		gbc.weightx = 0;
		oTempPane.add(new OrientableLabel(StringResources.OLD_PASSWORD), gbc);

		gbc.gridx = 1;
		gbc.weightx = 1;
		oTempPane.add(pfOldPass, gbc);

		gbc.gridx = 0;
		gbc.gridy++;
		gbc.insets = new Insets(5, 5, iSizeBetweenRows, 5);

		gbc.weightx = 0;
		oTempPane.add(new OrientableLabel(StringResources.NEW_PASSWORD), gbc);

		gbc.gridx = 1;
		gbc.weightx = 1;
		oTempPane.add(pfNewPass, gbc);

		gbc.gridx = 0;
		// The confirmation row reuses the insets set for the second row.
		gbc.gridy++;

		gbc.weightx = 0;
		oTempPane.add(new OrientableLabel(StringResources.CONFIRM_NEW_PASSWORD),
				gbc);

		gbc.weightx = 1;
		gbc.gridx = 1;
		oTempPane.add(pfNewPassConfirm, gbc);

		return oTempPane;
	}

	private class FieldsDocumentListener implements DocumentListener {
		public void insertUpdate(DocumentEvent e) {
			checkFieldsValue();
		}

		public void removeUpdate(DocumentEvent e) {
			checkFieldsValue();
		}

		public void changedUpdate(DocumentEvent e) {
			checkFieldsValue();
		}
	}

	private JPanel buildButtonsPane() {
		OrientablePanel oTempPane = new OrientablePanel();

		btnOK = new JButton(new BtnOkAction(this));
		btnCancel = new JButton(new BtnCancelAction(this));

		// Stays disabled until checkFieldsValue sees two matching non-empty new passwords.
		btnOK.setEnabled(false);

        OS.addButtons(oTempPane,btnOK, btnCancel);

		// pressing escape is the same as pressing Cancel
		btnCancel.registerKeyboardAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Delegating to the Cancel button's action also sets the cancelled flag;
				// WHEN_IN_FOCUSED_WINDOW lets Escape work from whichever field has focus.
				btnCancel.getAction().actionPerformed(e);
			}
		}, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);

		return oTempPane;
	}

	/**
	 * Fixed padding of 4 pixels at the top and 6 on the other sides.
	 */
	public Insets getInsets() {
		return new Insets(4, 6, 6, 6);
	}

	public String getOldPass() {
		char[] tmp = pfOldPass.getPassword();
		// A null array is mapped to an empty string, so this getter never returns null.
		if (tmp == null)
			return "";
		else
			return String.valueOf(tmp);
	}

	public String getNewPass() {
		char[] tmp = pfNewPass.getPassword();
		if (tmp == null)
			return "";
		else
			return String.valueOf(tmp);
	}

	public String getNewPassConfirm() {
		char[] tmp = pfNewPassConfirm.getPassword();
		if (tmp == null)
			return "";
		else
			return String.valueOf(tmp);
	}

	/**
	 * Only the new fields are cleared; the resulting document events disable OK again through
	 * checkFieldsValue.
	 */
	public void clearFields() {
		pfNewPass.setText("");
		pfNewPassConfirm.setText("");
	}

    private static class BtnOkAction extends AbstractAction {

        private final PasswordPanel passwordPanel;

        public BtnOkAction(PasswordPanel passwordPanel) {
            super(StringResources.OK);
            this.passwordPanel = passwordPanel;
        }

        public void actionPerformed(ActionEvent e) {
			// The flag is cleared before the attempt, so wasCancelled reports false after OK
			// whether or not the change succeeds.
			passwordPanel.cancelled = false;
			passwordPanel.changePassword();
        }
    }

    private static class BtnCancelAction extends AbstractAction {

        private final PasswordPanel passwordPanel;

        public BtnCancelAction(PasswordPanel passwordPanel) {
            super(StringResources.CANCEL);
            this.passwordPanel = passwordPanel;
        }

        public void actionPerformed(ActionEvent e) {
			passwordPanel.cancelled = true;
			ControlsUtils.getWindowForComponent(passwordPanel).dispose();
        }
    }

    public boolean wasCancelled() {
		return this.cancelled ;
	}

	/**
	 * For example, new "abc" and confirm "abc" enable OK so Enter submits; "abc" against "ab", or
	 * either field empty, disables it and Enter goes to Cancel.
	 */
	private void checkFieldsValue() {
		String newPass = getNewPass();
		String newPassTest = getNewPassConfirm();
		if (newPass.length() > 0 && newPassTest.length() > 0
				&& newPass.equals(newPassTest)) {
			btnOK.setEnabled(true);
			getRootPane().setDefaultButton(btnOK);
		} else {
			btnOK.setEnabled(false);
			getRootPane().setDefaultButton(btnCancel);
		}
	}

	private void changePassword() {

		// When performChange is false the window just closes, and the caller reads the values
		// through the getters.
		if (performChange) {
			try {
				// 6 = caching mode
				if (EngineCommandManager.getCurrentMode() == 6
						&& changeOnline) {
					// Mode 6 with changeOnline sets the online password; the window closes only if
					// this call returns without throwing.
					EngineCommandManager.setOnlinePassword(getOldPass(),
							getNewPass());
					Window oParent = ControlsUtils.getWindowForComponent(this);
					oParent.dispose();
				} else {
					// A false result shows an error and keeps the window open with the fields
					// intact.
					if (GWCommandManager.getInstance(userGuid).changePassword(
							getOldPass(), getNewPass())) {
						Window oParent = ControlsUtils
								.getWindowForComponent(this);
						oParent.dispose();
					} else {
						JOptionPane.showMessageDialog(this, StringResources.PASSWORD_WAS_NOT_CHANGED, StringResources.ERROR, JOptionPane.ERROR_MESSAGE);
					};
				}
			} catch (GWCommandException exException) {
				
				logger.error(exException,exException);
				// After the error is reported, the new fields are cleared, which disables OK until
				// they are entered again.
				ErrorDialog.processGWException(exException, this);
				clearFields();
			}
		} else
			ControlsUtils.getWindowForComponent(this).dispose();
	}
}
