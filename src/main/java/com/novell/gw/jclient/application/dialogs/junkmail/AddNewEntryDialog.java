package com.novell.gw.jclient.application.dialogs.junkmail;

import com.syreren.components.AbstractCancelAction;
import com.syreren.components.EmptyStringDocumentListener;
import com.syreren.components.GWTextArea;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * This dialog consists of a single text field: User has to enter an address or a domain there and
 * after clicking 'OK' the entered text is returned
 *
 */
class AddNewEntryDialog extends GWDialog
{
	// address/domain
	private JTextField tfData = new OrientableTextField(45);


	/**
	 * Factory method for address/domain entry dialog box
	 * @param aClient component used to find the owner window
	 * @param aData pre-populated entry's data
	 * @param anAddressType address type: 1 for an address, 2 for a domain
	 * @return what the user has entered, <code>null</code> if cancelled, empty string for an unknown type
	 */
	public static String show(Component aClient, String aData, int anAddressType)
	{
		// Stays "" for any type other than 1 or 2, and the dialog is then never shown.
		String result = "";

		if(anAddressType == 1) result = show(aClient, aData, StringResources.EDIT_ADDRESS);
		else if(anAddressType == 2) result = show(aClient, aData, StringResources.EDIT_DOMAIN);
		return result;
	}

	/**
	 * Shows the dialog with its default title
	 @see #show(Component, java.lang.String, int)
	 */
	public static String show(Component aClient, String aData)
	{
		// A null title keeps the default NEW_ADDRESS_OR_DOMAIN title that buildUI sets.
		return show(aClient, aData, null);
	}


	/**
	 * The common method
	 * @param aClient component used to find the owner window
	 * @param aData pre-populated entry's data
	 * @param anEntryAction dialog's title
	 * @return what the user has entered, <code>null</code> if cancelled
	 */
	private static String show(Component aClient, String aData, String anEntryAction)
	{
		Window window = ControlsUtils.getWindowForComponent(aClient);

		AddNewEntryDialog dialog;
		// With no window the dialog has no owner. Otherwise the owner's type picks the super
		// constructor.
		if(window == null) dialog = new AddNewEntryDialog();
		else if(window instanceof Frame) dialog = new AddNewEntryDialog((JFrame)window);
		else dialog = new AddNewEntryDialog((JDialog)window);


		// This must come after construction, because buildUI has already set the default title.
		if(anEntryAction != null) dialog.setTitle(anEntryAction);
		// Setting the text here lets the document listener on btnOK see the pre-filled value.
		if(aData != null) dialog.tfData.setText(aData);

		// Pack before centering so the final size is used for placement.
		dialog.pack();
		UIUtils.centerWindow(dialog, window);
		// The dialog is modal, so this call blocks until the dialog is hidden and the result below
		// is final.
		dialog.setVisible(true);
		// Cancel only hides the dialog, so text is returned only after OK completed.
		return dialog.isActionCompleteSuccessfully() ? dialog.tfData.getText() : null;
	}


    private AddNewEntryDialog() throws HeadlessException
    {
        super();
        buildUI();
    }

    private AddNewEntryDialog(JFrame aFrame) throws HeadlessException
    {
        super(aFrame);
        buildUI();
    }

    private AddNewEntryDialog(JDialog aDialog) throws HeadlessException
    {
        super(aDialog);
        buildUI();
    }


	/**
	 * Construct components and their listeners
	 */
	private void buildUI()
	{
        setTitle(StringResources.NEW_ADDRESS_OR_DOMAIN);
        setModal(true);


		// listeners
		tfData.getDocument().addDocumentListener(new EmptyStringDocumentListener(btnOK));
		btnCancel.setAction(new AbstractCancelAction()
		{
			public void actionPerformed(ActionEvent anActionEvent)
			{
				// Hiding ends the blocking setVisible call in show.
				setVisible(false);
			}
		});


		// create UI
        JPanel panel = (JPanel)getContentPane();
        // Clears the superclass content pane. btnOK and btnCancel are added back in the grid
        // below.
        panel.removeAll();
        panel.setBorder(new EmptyBorder(10, 10, 10, 10));
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // REMAINDER makes the text field and comment span the whole row above both buttons.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridx = 0;
		gbc.gridy = 0;
        gbc.weightx = 1;
        panel.add(tfData, gbc);

          // comment
		gbc.gridy++;
		// Insets stay in gbc across rows, so they are reset again for the button row.
		gbc.insets.top = 5;
		gbc.insets.bottom = 15;
		JTextArea comment = new GWTextArea(2, 0);
		comment.setText(StringResources.NEW_ADDRESS_OR_DOMAIN_COMMENT);
		comment.setEditable(false);
		// Read-only and transparent, so the text area reads as a note.
		comment.setOpaque(false);
		panel.add(comment, gbc);

          // buttons
		gbc.anchor = GridBagConstraints.LINE_END;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
		gbc.gridy++;
		gbc.insets.top = 0;
		gbc.insets.bottom = 0;

		// OK keeps weightx 1 and LINE_END, so it absorbs the extra width and sits against Cancel.
		panel.add(btnOK, gbc);

		gbc.gridx = 1;
		gbc.insets.left = 5;
		// With weightx 0, Cancel stays at its preferred width at the trailing edge.
		gbc.weightx = 0;
		panel.add(btnCancel, gbc);
	}


}
