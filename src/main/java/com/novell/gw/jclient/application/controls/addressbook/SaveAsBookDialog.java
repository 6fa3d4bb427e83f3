/*
 * Asks for a new address book name and will not close while the entered name equals the current
 * name given to the constructor. The OK action checks the name and either shows a message and
 * keeps the dialog open, or flags success and disposes it. Callers then read the chosen name
 * through getDirectoryName.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.syreren.ApplicationFrame;
import com.syreren.components.ActionEnablerTextField;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.GridBagAdapter;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class SaveAsBookDialog extends GWDialog
{
    private static Logger logger = Logger.getLogger(SaveAsBookDialog.class);

    private JTextField tfName;
    private String oldDirectoryName;

    public static final String NAME = "Name";

    public SaveAsBookDialog (ApplicationFrame parent, String oldDirectoryName)
	{
		super(parent);
		// The OK button must exist before the text field, because the field is built around the
		// button's action.
		btnOK = new OrientableButton(new OkAction(this));
		setDefaultButton(btnOK);
		tfName = new ActionEnablerTextField(btnOK.getAction());
		setTitle(StringResources.SAVE_AS_ADDRESS_BOOK);
        this.oldDirectoryName = oldDirectoryName;
		buildUI();
		tfName.requestFocusInWindow();
	}

	private void buildUI()
	{
		OrientablePanel nc = new OrientablePanel(new GridBagLayout());
		GridBagAdapter adapter = new GridBagAdapter(nc);
		// The adapter has two columns with column 0 resizable, and components are added in the
		// order label, OK, field, Cancel.
		adapter.setColumnCount(2);
		adapter.setResizableColumn(0);
		adapter.setAnchor(GridBagConstraints.EAST);
        JLabel label = new JLabel(StringResources.SAVE_AS_ADDRESS_BOOK_C);
		adapter.addComponent(label);
		adapter.addComponent(btnOK);
		adapter.addComponent(tfName);
		adapter.addComponent(btnCancel);
		tfName.requestFocus();
		panCenterPanel.add(nc, BorderLayout.CENTER);
		setNames();
	}

	private void setNames()
	{
		tfName.setName(NAME);
	}
	
	public String getDirectoryName()
	{
		// The text is returned untrimmed, so "Work " and "Work" count as different names.
		return tfName.getText();
	}

	private static class OkAction extends AbstractAction
	{
		private final SaveAsBookDialog dialog;

    	public OkAction (SaveAsBookDialog dialog)
		{
			super(StringResources.OK);
			this.dialog = dialog;
		}

		public void actionPerformed(ActionEvent e)
		{
            // The comparison is exact and case-sensitive. With an old name of "Work", typing
            // "Work" shows the message and keeps the dialog open, while "work" is accepted. This
            // also requires oldDirectoryName to be non-null.
            if (dialog.oldDirectoryName.equals(dialog.getDirectoryName()) ) {
                JOptionPane.showMessageDialog(dialog, StringResources.formatString(StringResources.AN_ADDRESS_BOOK_WITH_NAME, new String[]{dialog.getDirectoryName()}));
            } else {
				dialog.setActionCompleteSuccessfully(true);
				disposeDialog(dialog);
			}
		}
	}
}
