package com.novell.gw.jclient.application.controls.addressbook;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;

import org.apache.log4j.Logger;

/**
 * Displays address book entries and allows user to select one or more of
 * them.
 */
public class GroupMembersDialog extends DLSelectorDialog {
	private static Logger logger = Logger.getLogger(GroupMembersDialog.class);

	/**
	 * Creates a new dialog for selecting group members.
	 */
	public GroupMembersDialog(JDialog owner, List selectedEntries,
			MVCController abstractAddressBookController) {
		super(owner, selectedEntries, abstractAddressBookController);
		setTitle(StringResources.SELECT_GROUP_MEMBERS);
		((JComponent) getContentPane()).setPreferredSize(new Dimension(600, 410));
		removeSaveGroupButton();
		toggleSizeSaving("Group Members Dialog");
	}

    @Override
    protected void performOkAction()
    {
        // OK only marks the action as successful. No other work is done here.
        setActionCompleteSuccessfully(true);
	}
}
