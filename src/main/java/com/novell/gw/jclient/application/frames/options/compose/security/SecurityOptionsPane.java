/*
 * Shows the security options as two tabs, a password change pane and the proxy access pane inside
 * a scroll pane, both created for the same user GUID. Saving is delegated to the proxy access pane
 * alone.
 */
package com.novell.gw.jclient.application.frames.options.compose.security;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.frames.options.compose.ComposeOption;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;

public class SecurityOptionsPane extends ComposeOption
{
	public static final String PASS = "PASS";

	private ProxyAccessPane pnlProxy;
	private String userGuid;

	public SecurityOptionsPane( final String groupName, final MVCController controller, String userGuid )
	{
		super(groupName, controller);
		// userGuid must be assigned before build runs, because build passes it to both tabs.
		this.userGuid = userGuid;
		build();
	}
	
	protected void build() {
		super.build();

		pnlProxy = new ProxyAccessPane( userGuid );
		setLayout(new BorderLayout());
		JTabbedPane tbpSecurityOptions = new OrientableTabbedPane();
		tbpSecurityOptions.add(new ChangePasswordPane(userGuid));
		// The proxy tab takes its title from the name ProxyAccessPane sets on itself.
		tbpSecurityOptions.add(pnlProxy.getName(), new OrientableScrollPane(pnlProxy));
		add( tbpSecurityOptions, BorderLayout.CENTER );
	}

	public void save()
	{
		pnlProxy.saveChanges();
	}

	public void putOptionValuesIntoFields()
	{
		// nothing
	}

	public void collectValues()
	{
		// nothing
	}

}
