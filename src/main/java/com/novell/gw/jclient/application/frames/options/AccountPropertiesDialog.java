/*
 * Shows one account's settings in a two-tab dialog, General and Advanced, with OK and Cancel
 * buttons, and edits the account object in place. The constructor builds the controls, then copies
 * the account's values into them, then sets the spinner's enabled state from the checkbox. Each
 * step uses what the one before it produced. Only the OK action writes anything back: applyChanges
 * copies the field texts into the account and, for a GroupWise account, also the server address,
 * port and refresh interval, and then the dialog is disposed. The refresh checkbox and the day
 * spinner are tied together through enableControls, which runs again on every checkbox click.
 */
package com.novell.gw.jclient.application.frames.options;

import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.account.Account;
import com.novell.gw.account.GroupWiseAccount;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableSpinner;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.dialogs.passworddialog.PasswordChangeDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import org.apache.log4j.Logger;

public class AccountPropertiesDialog extends GWDialog {

	/**
	 * The account being edited; applyChanges writes into this same object rather than returning
	 * new values.
	 */
	private Account account;
	private JTextField tfAccountName;
	private JLabel lblAccountTypeString;
	private JTextField tfFromName;
	private JTextField tfOrganization;
	private JTextField tfEmailAddress;
	private JTextField tfIPAddress;
	private JTextField tfIPPort;
	/**
	 * Selected means a nonzero sync interval; its state decides whether the spinner below is
	 * enabled.
	 */
	private JCheckBox ckRefreshAddressBookAndRules;
	private JSpinner spRefreshAddressBooksTime;
	private JButton btnOnlinePassword;

	private static Logger logger = Logger.getLogger(AccountPropertiesDialog.class);

	public AccountPropertiesDialog(JFrame parent, Account account) {
		super(parent);

		this.account = account;

		buildUI();
		initControls();

		setTitle(account.getName() + " " + StringResources.PROPERTIES_C);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		// Must run after initControls, since the checkbox is only selected there; run earlier, an
		// account with interval 3 would leave the spinner disabled.
		enableControls();
	}

	/**
	 * Fills the controls created by buildUI. Name, from text, organization and email are filled
	 * for every account; the address, port and refresh fields only for a GroupWise account,
	 * otherwise they keep empty text, an unchecked box and the spinner's initial 1.
	 */
	private void initControls() {
		tfAccountName.setText(account.getName());
		lblAccountTypeString.setText(AccountUtils.getAccountTypeString(account));

		tfFromName.setText(account.getFromText());
		tfOrganization.setText(account.getOrganization());
		tfEmailAddress.setText(account.getEmailAddress());

		if (account instanceof GroupWiseAccount) {
			GroupWiseAccount gwAccount = (GroupWiseAccount)account;

			tfIPAddress.setText(gwAccount.getIpAddress());
			// The int port is shown as decimal text; applyChanges parses it back.
			tfIPPort.setText(String.valueOf(gwAccount.getIpPort()));

			int interval = gwAccount.getSystemSyncInterval();
			// An interval of 0 means refresh is off: 0 leaves the box unchecked, while 3 checks it
			// and puts 3 in the spinner.
			ckRefreshAddressBookAndRules.setSelected(interval != 0);

			// refresh disabled: show a default of 7 days in the spinner
			if (interval == 0)
				interval = 7;

			// The spinner model's minimum is 1, which is why 0 is replaced above before it is
			// shown.
			spRefreshAddressBooksTime.setValue(new Integer(interval));
		}
	}

	/**
	 * Must run before initControls, because the panel builders create the text fields, label,
	 * checkbox and spinner it fills.
	 */
	private void buildUI() {
		JPanel contentPanel = (JPanel)getContentPane();
		contentPanel.setLayout(new BorderLayout());

		JPanel generalPanel = buildGeneralPanel();
		JPanel advancedPanel = buildAdvancedPanel();

		JButton btnOK = new JButton(new OKDialogAction(this));
		setDefaultButton(btnOK);
		JButton btnCancel = new JButton(new CancelDialogAction(this));
		setCancelButton(btnCancel);

		JPanel buttonPanel = new OrientablePanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
		OS.addButtons(buttonPanel, btnOK, btnCancel);

		JTabbedPane tabbedPane = new OrientableTabbedPane();
		tabbedPane.addTab(StringResources.GENERAL, generalPanel);
		tabbedPane.addTab(StringResources.ADVANCED, advancedPanel);
		tabbedPane.setSelectedIndex(0);
		contentPanel.add(tabbedPane, BorderLayout.CENTER);
		contentPanel.add(buttonPanel, BorderLayout.SOUTH);
	}

	/**
	 * Runs enableControls again on each checkbox click, so the spinner follows the checkbox.
	 */
	private class RefreshAddressBooksUpdateListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			enableControls();
		}
	}

	/**
	 * Lays out rows on a GridBagLayout with one shared constraints object. Each add stores a copy,
	 * so a later change only affects later components, but any field not reset, such as gridx,
	 * fill or gridwidth, carries over to the next add.
	 */
	private JPanel buildGeneralPanel() {
		JPanel retPanel = new OrientablePanel();
		retPanel.setLayout(new GridBagLayout());
		retPanel.setBorder(BorderFactory.createEmptyBorder());

		GridBagConstraints gbc = new GridBagConstraints();

		JLabel lblAccountName = new JLabel(StringResources.ACCOUNT_NAME_DESCRIPTION + ".");
		lblAccountName.setHorizontalTextPosition(SwingConstants.LEFT);
		tfAccountName = new OrientableTextField("");

		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(10, 10, 0, 10);
		// The name label and field each span both columns, in rows 0 and 1.
		gbc.gridwidth = 2;
		retPanel.add(lblAccountName, gbc);

		gbc.gridy = 1;
		gbc.insets = new Insets(5, 10, 10, 10);
		retPanel.add(tfAccountName, gbc);

		JLabel lblAccountType = new JLabel(StringResources.ACCOUNT_TYPE_C);
		lblAccountType.setHorizontalTextPosition(SwingConstants.LEFT);
		gbc.insets = new Insets(10, 10, 10, 10);
		gbc.fill = GridBagConstraints.NONE;
		// Back to one column, so the label and value pairs below sit in columns 0 and 1.
		gbc.gridwidth = 1;
		gbc.gridy = 2;
		retPanel.add(lblAccountType, gbc);
		lblAccountTypeString = new JLabel("");

		gbc.gridx = 1;
		gbc.insets = new Insets(10, 26, 10, 10);
		retPanel.add(lblAccountTypeString, gbc);

		JLabel lblFromName = new JLabel(StringResources.FROM_NAME_C);
		lblFromName.setHorizontalTextPosition(SwingConstants.LEADING);
		gbc.insets = new Insets(10, 10, 5, 10);
		gbc.gridx = 0;
		gbc.gridy = 3;
		retPanel.add(lblFromName, gbc);
		tfFromName = new OrientableTextField("");

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 1;
		gbc.insets = new Insets(10, 26, 5, 10);
		retPanel.add(tfFromName, gbc);

		JLabel lblOrganization = new JLabel(StringResources.ORGANIZATION_C);
		lblOrganization.setHorizontalTextPosition(SwingConstants.LEFT);
		gbc.insets = new Insets(0, 10, 5, 10);
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridy = 4;
		gbc.gridx = 0;
		retPanel.add(lblOrganization, gbc);
		tfOrganization = new OrientableTextField("");

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 1;
		gbc.insets = new Insets(0, 26, 5, 10);
		retPanel.add(tfOrganization, gbc);

		JLabel lblEmailAddress = new JLabel(StringResources.EMAIL_ADDRESS_C);
		lblEmailAddress.setHorizontalTextPosition(SwingConstants.LEFT);
		gbc.insets = new Insets(0, 10, 5, 10);
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridy = 5;
		gbc.gridx = 0;
		retPanel.add(lblEmailAddress, gbc);

		tfEmailAddress = new OrientableTextField("");
		// Shown but not editable; applyChanges still writes this text back, so the account
		// receives the value initControls loaded.
		tfEmailAddress.setEditable(false);
		tfEmailAddress.setEnabled(false);

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 1;
		gbc.insets = new Insets(0, 26, 5, 10);
		retPanel.add(tfEmailAddress, gbc);

		JCheckBox includeAccount = new OrientableCheckBox(StringResources.INCLUDE_ACCOUNT_DESCRIPTION);
		includeAccount.setSelected(true);
		includeAccount.setEnabled(false);
		gbc.insets = new Insets(20, 10, 10, 10);
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridy = 6;
		gbc.gridwidth = 2;
		gbc.gridx = 0;
		retPanel.add(includeAccount, gbc);

		// Empty filler with weight 1 both ways; it takes all spare space and keeps the rows above
		// packed at the top.
		OrientablePanel p1 = new OrientablePanel();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.gridy = 7;
		gbc.gridwidth = 2;
		gbc.weighty = 1;
		gbc.weightx = 1;
		retPanel.add(p1, gbc);

		return retPanel;
	}

	/**
	 * Built the same way as the General tab; only a GroupWise account loads and saves the address,
	 * port and refresh values shown here.
	 */
	private JPanel buildAdvancedPanel() {
		JPanel retPanel = new OrientablePanel();
		retPanel.setLayout(new GridBagLayout());
		retPanel.setBorder(BorderFactory.createEmptyBorder());

		GridBagConstraints gbc = new GridBagConstraints();

		JLabel lblIPAddress = new JLabel(StringResources.IP_ADDRESS_C);
		lblIPAddress.setHorizontalTextPosition(SwingConstants.LEADING);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = new Insets(10, 10, 10, 10);
		retPanel.add(lblIPAddress, gbc);
		tfIPAddress = new OrientableTextField("");

		gbc.gridx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(10, 10, 10, 10);
		retPanel.add(tfIPAddress, gbc);

		JLabel lblIPPort = new JLabel(StringResources.IP_PORT_C);
		lblIPPort.setHorizontalTextPosition(SwingConstants.LEADING);
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 10, 10, 10);
		retPanel.add(lblIPPort, gbc);
		tfIPPort = new OrientableTextField("");

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 1;
		gbc.insets = new Insets(0, 10, 10, 10);
		retPanel.add(tfIPPort, gbc);

		JPanel onlinePasswordPanel = new OrientablePanel(new BorderLayout());
		btnOnlinePassword = new JButton(new OnlinePasswordAction(this));
		onlinePasswordPanel.add(btnOnlinePassword, BorderLayout.BEFORE_LINE_BEGINS);

		gbc.gridy = 2;
		gbc.gridx = 0;
		gbc.gridwidth = 2;
		gbc.insets = new Insets(10, 10, 10, 10);
		retPanel.add(onlinePasswordPanel, gbc);

		ckRefreshAddressBookAndRules = new OrientableCheckBox(StringResources.REFRESH_ADDRESS_BOOKS_AND_RULES + " " + StringResources.EVERY_SMALL + " ");
		ckRefreshAddressBookAndRules.addActionListener(new RefreshAddressBooksUpdateListener());

		// Allows 1 to 999 in steps of 1, starting at 1; the label after it gives the unit as days.
		spRefreshAddressBooksTime = new OrientableSpinner(new SpinnerNumberModel(1, 1, 999, 1));
		spRefreshAddressBooksTime.setBorder(new LineBorder(Color.LIGHT_GRAY, 1));
		JLabel lblDays = new JLabel(" " + StringResources.DAYS);

		JPanel refreshPanel = new OrientablePanel(new BorderLayout());
		refreshPanel.add(ckRefreshAddressBookAndRules, BorderLayout.WEST);
		refreshPanel.add(spRefreshAddressBooksTime, BorderLayout.CENTER);
		refreshPanel.add(lblDays, BorderLayout.EAST);

		gbc.insets = new Insets(10, 10, 10, 10);
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridy = 3;
		gbc.gridx = 0;
		retPanel.add(refreshPanel, gbc);

		// Filler that takes the spare space, as on the General tab.
		OrientablePanel p1 = new OrientablePanel();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.weighty = 1;
		gbc.weightx = 1;
		retPanel.add(p1, gbc);

		return retPanel;
	}

	/**
	 * Enables the spinner only while the checkbox is selected.
	 */
	private void enableControls() {
		spRefreshAddressBooksTime.setEnabled(ckRefreshAddressBookAndRules.isSelected());
	}

	/**
	 * Called only from OKDialogAction, so edits reach the account only on OK.
	 */
	private void applyChanges() {
		account.setName(tfAccountName.getText());
		account.setFromText(tfFromName.getText());
		account.setOrganization(tfOrganization.getText());
		account.setEmailAddress(tfEmailAddress.getText());

		if (account instanceof GroupWiseAccount) {
			// Reads the from text back from the account, so it must follow setFromText above.
			EngineCommandManager.getUserInfo().setFromText(account.getFromText());

			GroupWiseAccount gwAccount = (GroupWiseAccount)account;
			// Starts from the stored port so bad input keeps it: "80" gives 80, while "" or "80a"
			// throws NumberFormatException, is logged at debug level, and the old port is saved
			// again.
			int port = gwAccount.getIpPort();
			try {
				port = Integer.valueOf(tfIPPort.getText());
			} catch (NumberFormatException nfe) {
				logger.debug(nfe,nfe);
			}
			// Address and port are saved together in one call, even when only one of them changed.
			gwAccount.setIpAddress(tfIPAddress.getText(), port);

			// 0 turns the refresh off
			int interval = 0;
			// When unchecked, 0 is saved whatever the spinner shows; the 7 placed there by
			// initControls is not stored.
			if (ckRefreshAddressBookAndRules.isSelected())
				interval = ((Integer)spRefreshAddressBooksTime.getValue()).intValue();
			gwAccount.setSystemSyncInterval(interval);
		}
	}

	/**
	 * Applies the edits to the account, then disposes the dialog.
	 */
	private static class OKDialogAction extends AbstractAction {
		private final AccountPropertiesDialog owner;

		public OKDialogAction(AccountPropertiesDialog owner) {
			super(StringResources.OK);
			this.owner = owner;
		}

		public void actionPerformed(ActionEvent e) {
			owner.applyChanges();
			owner.disposeDialog(owner);
		}
	}

	private static class OnlinePasswordAction extends AbstractAction {
		private final AccountPropertiesDialog owner;

		public OnlinePasswordAction(AccountPropertiesDialog o) {
			super(StringResources.ONLINE_MAILBOX_PASSWORD + "...");
			owner = o;
		}

		/**
		 * Centers the password dialog on this one, sizes it with pack, shows it, and disposes it
		 * once setVisible returns.
		 */
		public void actionPerformed(ActionEvent e) {
			PasswordChangeDialog pwd = new PasswordChangeDialog(owner, StringResources.CHANGE_ONLINE_MAILBOX_PASSWORD, true);

			UIUtils.centerWindow(pwd, owner);
			pwd.pack();
			pwd.setVisible(true);
			pwd.dispose();
		}
	}
}
