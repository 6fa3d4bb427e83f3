/*
 * Shows a dialog asking for a restore source path and a password. The constructor builds a
 * three-row grid (path label, field and folder button; password label and field; button row), sets
 * the starting path, then gets the current user's GWCommandManager and locks the password field
 * when it reports an online data store. The folder button's SelectFolderAction opens a platform
 * folder picker and writes the chosen directory into the path field. getFilePath and getPassword
 * return the two fields' contents as strings.
 */
package com.novell.gw.jclient.application.dialogs.backup;

import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.filechoser.GWFileChooser;
import com.novell.gw.jclient.application.controls.filechoser.GWMacFileChooser;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class RestorePathDialog extends GWDialog {
	private JTextField tfFilePath = new OrientableTextField();
	private JPasswordField tfPassword = new JPasswordField();
	
	/** Creates a new instance of RestorePathDialog */
	public RestorePathDialog( String aCurrentPath) {
		// No owner frame is given; the cast sets the static type of the null argument, and with it
		// which superclass constructor is chosen.
		super( (JFrame) null, true);
		
		// JPasswordField turns input methods off by default; turning them back on lets characters
		// composed with an input method be typed.
		tfPassword.enableInputMethods( true);
		
		setTitle( StringResources.GROUPWISE_RESTORE_PATH);

		buildUI();
		
		// Twenty-five columns sets the field's preferred width, which the grid uses as its
		// starting size.
		tfFilePath.setColumns( 25);
		tfFilePath.setText( aCurrentPath);
		
		// if online mode, disable the password field
		GWCommandManager gwMgr = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
		
		// In online mode the password field is both disabled and read-only, so getPassword returns
		// only what the field already held.
		if (gwMgr.isOnlineDataStore()) {
			this.tfPassword.setEnabled(false);
			this.tfPassword.setEditable(false);
		}
	}
	
	public String getPassword() {
		// Copies the char array into a String; an empty field gives an empty string.
		return new String( tfPassword.getPassword());
	}

	public String getFilePath() {
		return tfFilePath.getText();
	}


	private void buildUI() {
        JPanel content = (JPanel) this.getContentPane();
		
		content.removeAll();
		content.setLayout( new GridBagLayout());
		
		// One constraints object is reused for all cells, so each value carries into later cells
		// until a section reassigns it.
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
		content.add( new JMnemonicLabel( StringResources.RESTORE_FROM_C, tfFilePath), gbc);
		//
		//	Text Field part
		//
		gbc.gridx = 1;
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
		AbstractAction aFolderAction = new SelectFolderAction(this);
		ToolBarButton bFolder = new ToolBarButton( aFolderAction);
		GWToolBar toolBar = new GWToolBar();
		toolBar.add( bFolder);
		toolBar.setBorder(null);
		content.add( toolBar, gbc);

		//
		//	Line 2
		//
		gbc.insets.left = 5;
		
		// The left inset zeroed for the folder button was set back to 5 just above, so the
		// password label lines up with the path label.
		gbc.gridy = 1;
		gbc.gridx = 0;
		// Weight and anchor are reset from the button cell's values so the label keeps its width
		// and sits at the left.
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.LINE_START;
		
		content.add( new JMnemonicLabel( StringResources.PASSWORD_C, tfPassword), gbc);
		//	
		//	Text Field part
		//
		gbc.gridx = 1;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// Spanning columns 1 and 2 makes the password field as wide as the path field plus the
		// folder button.
		gbc.gridwidth = 2;
		content.add( tfPassword, gbc);
		
		
		//
		//	Line 3
		//
		gbc.gridy = 2;
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		// weighty 1.0 gives this last row all extra height, and FIRST_LINE_END keeps the buttons
		// at the top right of it.
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.FIRST_LINE_END;
		
		gbc.gridwidth = 3;
		
		// A zero right inset lets the buttons reach the right edge, inside the 5 pixel empty
		// border set below.
		gbc.insets.right = 0;
		
		content.add( buildButtonsPane(), gbc);
		
		content.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5));
	}
	
	private static class SelectFolderAction extends AbstractAction {
		private final RestorePathDialog dialog;
		
		public SelectFolderAction(RestorePathDialog aDialog) {
			super( "", ImageResources.ICON_FOLDER);
			
			dialog = aDialog;
		}

		public void actionPerformed(ActionEvent e) {
			String currentFolder = null;

			// On Mac an AWT file dialog is put into folder mode through a system property;
			// elsewhere GWFileChooser is used.
			if (OS.isMacOS()) {
				String message = StringResources.SELECT_DIRECTORY;
				//	Make sure we use the AWT file dialog to permit directory selection
				System.setProperty("apple.awt.fileDialogForDirectories", "true");

				Frame iFrame = ControlsUtils.getFrameForComponent( dialog);
				// With no frame no dialog opens; the property is reset before returning and the
				// path field keeps its text.
				if ( iFrame == null)
				{
					System.setProperty("apple.awt.fileDialogForDirectories", "false");
					return;
				}
				
				GWMacFileChooser chooser = new GWMacFileChooser( iFrame, message, null, FileDialog.LOAD);
                chooser.setVisible( true);

				// getFile returns the chosen folder's name, or null on cancel, and getDirectory
				// returns its parent directory.
				String folder = chooser.getFile();
				String parentFolder = chooser.getDirectory();

				if ( folder != null)
				{
					// The two strings are joined with no separator added, so "/Users/me/" plus
					// "Mail" gives "/Users/me/Mail"; anything that is not an existing directory
					// leaves the field unchanged.
					File newSelectedFile = new File( parentFolder + folder);
					if ( newSelectedFile.isDirectory())
					{
						currentFolder = newSelectedFile.getPath();
						dialog.tfFilePath.setText( currentFolder);
					}
				}
					
				// Resetting the property makes later AWT file dialogs choose files again.
				System.setProperty("apple.awt.fileDialogForDirectories", "false");

			} else {
				GWFileChooser gwfc = new GWFileChooser( dialog, StringResources.OPEN, null, 1, 0, false /* aMultiSelection */);
				gwfc.setVisible( true);
				
				// A null result is taken as no selection; otherwise the selected file's path
				// replaces the field text.
				if ( gwfc.getResult() != null) {
					File selectedFile = gwfc.getChooser().getSelectedFile();
					currentFolder = selectedFile.getPath();
					dialog.tfFilePath.setText( currentFolder);
				}
			}
			
		}
		
	}

	//
	//	******************************* Helpers          *******************************
	//
	private Container buildButtonsPane() {
		JPanel buttonsPanel = new OrientablePanel();

		// Adds GWDialog's inherited btnOK and btnCancel to the panel, in that order.
		buttonsPanel.add( btnOK);
		buttonsPanel.add( btnCancel);
		
		return buttonsPanel;
	}
}
