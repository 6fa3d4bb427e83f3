/*
 * Shows a modal dialog that collects a backup directory and a do-not-prompt choice for a mailbox
 * backup. The constructor builds a three-row grid (label, path field and folder button; checkbox;
 * button row) and then fills the path field with the given path. The folder button runs
 * SelectFolderAction, which opens a platform folder picker and writes the chosen directory back
 * into the dialog's path field. getBackupToPath and doNotPrompt report the field text and checkbox
 * state as they stand when called.
 */
package com.novell.gw.jclient.application.dialogs.backup;

import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.filechoser.GWFileChooser;
import com.novell.gw.jclient.application.controls.filechoser.GWMacFileChooser;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class BackupMailBoxDialog extends GWDialog {
	private JTextField tfFilePath = new OrientableTextField();
	private JCheckBox cbPrompt = new JMnemonicCheckBox( StringResources.DO_NOT_PROMPT_BEFORE_PERFORMING_BACKUP);

	/** Creates a new instance of BackupMailBoxDialog */
	public BackupMailBoxDialog( JFrame anOwner, String BackupPath) {
		// Modal, so showing the dialog blocks the caller until it is hidden, and the caller can
		// read the fields right after that.
		setModal( true);
		
		setTitle( StringResources.GROUPWISE_MAILBOX_BACKUP);

		buildUI();
		
		// A null path leaves the field empty, since JTextField treats null text as deleting the
		// old text.
		tfFilePath.setText( BackupPath);
	}


	private void buildUI() {
        JPanel content = (JPanel) getContentPane();
		// The pane is cleared first so the grid holds only the components added below.
		content.removeAll();
		content.setLayout( new GridBagLayout());
		
		// One constraints object is reused for every cell, so each value carries into later cells
		// until it is reassigned; each section resets only what it changes.
		GridBagConstraints gbc = new GridBagConstraints();
		
		//
		//	Line 1
		//
		//
		//	Label part
		//
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = new Insets( 5, 5, 5, 5);
		
		gbc.insets.bottom = 5;
		content.add( new JMnemonicLabel( StringResources.DIRECTORY, tfFilePath), gbc);
		//
		//	Text Field part
		//
		gbc.gridx = 1;
		// Only this column takes horizontal weight, so widening the dialog stretches the path
		// field while the label and button keep their width.
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		content.add( tfFilePath, gbc);

		//
		//	Select folder button
		//	
		
		gbc.gridx = 2;
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.LINE_END;
		gbc.fill = GridBagConstraints.NONE;
		//
		//	Need to compensate for the 5 left insets form the text field
		//
		gbc.insets.left = 0;
		// The action keeps a reference to this dialog so it can write the chosen folder into
		// tfFilePath.
		AbstractAction aFolderAction = new SelectFolderAction(this);
		JButton bFolder = new ToolBarButton( aFolderAction);
		//
		//	Make the select folder button the same height as the text field
		//
		bFolder.setPreferredSize( new Dimension( bFolder.getPreferredSize().width, tfFilePath.getPreferredSize().height));
		GWToolBar toolBar = new GWToolBar();
		toolBar.add( bFolder);
		toolBar.setBorder(null);
		content.add( toolBar, gbc);
		//
		//	Line 2
		//
		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// Spanning three columns puts the checkbox on its own row beneath the label, field and
		// button.
		gbc.gridwidth = 3;
		content.add( cbPrompt, gbc);
		
		//
		//	Line 3
		//
		gbc.gridy = 2;
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		// weighty 1.0 gives this last row all extra height, and FIRST_LINE_END keeps the buttons
		// at the top right of that space.
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.FIRST_LINE_END;
		
		gbc.gridwidth = 3;
		
		// A zero right inset lets the button row reach the right edge, inside the 5 pixel empty
		// border set below.
		gbc.insets.right = 0;
		
		content.add( buildButtonsPane(), gbc);
		
		content.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5));
	}
	
	
	private static class SelectFolderAction extends AbstractAction {
		private final BackupMailBoxDialog dialog;
		
		public SelectFolderAction(BackupMailBoxDialog aDialog) {
			super( "", ImageResources.ICON_FOLDER);
			
			dialog = aDialog;
		}

		public void actionPerformed(ActionEvent e) {
			String currentFolder = null;

			// On Mac an AWT file dialog is switched into folder mode through a system property;
			// other platforms use GWFileChooser.
			if (OS.isMacOS()) {
				String message = StringResources.SELECT_DIRECTORY;
				//	Make sure we use the AWT file dialog to permit directory selection
				System.setProperty("apple.awt.fileDialogForDirectories", "true");

				Frame iFrame = ControlsUtils.getFrameForComponent( dialog);
				// With no frame the native dialog is not opened, and the property is reset before
				// returning so the path stays unchanged.
				if ( iFrame == null)
				{
					System.setProperty("apple.awt.fileDialogForDirectories", "false");
					return;
				}
				
				GWMacFileChooser chooser = new GWMacFileChooser( iFrame, message, null, FileDialog.LOAD);
				chooser.setVisible( true);
				
				// getFile gives the chosen folder's own name and getDirectory its parent; getFile
				// returns null when the dialog is cancelled.
				String folder = chooser.getFile();
				String parentFolder = chooser.getDirectory();

				if ( folder != null)
				{
					// Plain concatenation adds no separator, so "/Users/me/" plus "Backups" gives
					// "/Users/me/Backups"; if the result is not an existing directory the field
					// keeps its old text.
					File newSelectedFile = new File( parentFolder + folder);
					if ( newSelectedFile.isDirectory())
					{
						currentFolder = newSelectedFile.getPath();
						dialog.tfFilePath.setText( currentFolder);
					}
				}
				
				// The property is reset so later AWT file dialogs go back to choosing files.
				System.setProperty("apple.awt.fileDialogForDirectories", "false");
				} else {
                GWFileChooser gwfc = new GWFileChooser( dialog, StringResources.OPEN, null, 1, 0, false /* aMultiSelection */);
				gwfc.setVisible( true);
					
				// A null result is taken as no selection; otherwise the chooser's selected file
				// path replaces the field text.
				if ( gwfc.getResult() != null) {
					File selectedFile = gwfc.getChooser().getSelectedFile();
					currentFolder = selectedFile.getPath();
					dialog.tfFilePath.setText( currentFolder);
				}
			}
				
		}
		
	}


	public String getBackupToPath() {
		return tfFilePath.getText();
	}

	public boolean doNotPrompt() {
		return cbPrompt.isSelected();
	}
	
	//
	//	******************************* Helpers          *******************************
	//
	private Container buildButtonsPane() {
		// The panel holds GWDialog's inherited btnOK and btnCancel, added in that order.
		JPanel buttonsPanel = new OrientablePanel();

		buttonsPanel.add( btnOK);
		buttonsPanel.add( btnCancel);
		return buttonsPanel;
	}
	
}
