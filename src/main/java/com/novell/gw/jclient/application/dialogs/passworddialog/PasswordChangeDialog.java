/*
 * Shows a PasswordPanel inside a GWDialog and passes the panel's entered passwords and cancel
 * state on to the caller. Each constructor fixes three flags before build hands them to the panel:
 * whether to change the online password while in caching mode, whether pressing OK performs the
 * change, and whether the old-password field is disabled. build titles the dialog by engine mode,
 * and the first two constructors then overwrite that with the caller's title.
 */
package com.novell.gw.jclient.application.dialogs.passworddialog;

import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class PasswordChangeDialog extends GWDialog {

	private PasswordPanel passwordPanel;
	private boolean changeOnlineFromCaching = false; // only need if change mode from caching
	private boolean performChange = true; // when false no change should be done
	private boolean disableOldPass = false;
	private String userGuid;

	public PasswordChangeDialog(JDialog parent, String title,
			boolean changeOnlineFromCaching) {
		super(parent, true);
		userGuid = EngineCommandManager.getUserGuid();
		this.changeOnlineFromCaching = changeOnlineFromCaching;
		performChange = true;
		// init must run before build, because build passes disableOldPass into the panel's
		// constructor.
		init();
		build();
		setTitle(title);
	}

	public PasswordChangeDialog(JFrame parent, String title,
			boolean performChange, boolean disableOldPass) {
		super(parent);
		changeOnlineFromCaching = false;
		this.performChange = performChange;
		this.disableOldPass = disableOldPass;
		userGuid = EngineCommandManager.getUserGuid();
		// There is no init call here, so disableOldPass comes only from the caller.
		build();
		setTitle(title);
	}

	public PasswordChangeDialog(JDialog parent, String userGuid) {
		super(parent);
		this.userGuid = userGuid;
		init();
		build();
	}

	private void init() {
		// When changeOnlineFromCaching is set, disableOldPass keeps its value; otherwise the old
		// field is disabled exactly when the data store reports no password.
		if (!changeOnlineFromCaching)
			disableOldPass = !GWCommandManager.getInstance(
					userGuid).getDataStoreSettings()
					.isPasswordSet();
	}

	private void build() {
		int iMode = EngineCommandManager.getCurrentMode();
		// 1 = online mode, 6 = caching mode
		if (iMode == 1)
			setTitle(StringResources.CHANGE_ONLINE_MAILBOX_PASSWORD);
		else if (iMode == 6)
			setTitle(StringResources.CHANGE_CACHING_MAILBOX_PASSWORD);

		getContentPane().setLayout(new BorderLayout());
		passwordPanel = new PasswordPanel(changeOnlineFromCaching,
				performChange, disableOldPass, userGuid);
		getContentPane().add(passwordPanel, BorderLayout.CENTER);
		setSize(400, 200);
	}

	public String getOldPass() {
		return passwordPanel.getOldPass();
	}

	public String getNewPass() {
		return passwordPanel.getNewPass();
	}

	public boolean wasCancelled() {
		return passwordPanel.wasCancelled();
	}

}
