/*
 * Shows a progress window for a mailbox backup that another thread can update and poll.
 * setProgressString, setProgress, showMe and hideMe can be called from any thread: each applies
 * its change directly on the Swing event thread or queues it there with invokeLater. The Cancel
 * button sets a flag under syncObject and hides the window, and isCancelPressed reports that flag
 * to any thread. The window's own close box does not hide it.
 */
package com.novell.gw.jclient.application.dialogs.backup;

import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class BackupProgressDialog extends JDialog {
	/**
	 * A single space rather than empty text gives the label a line of height when pack sizes the
	 * dialog before any progress text is set.
	 */
	private JLabel lbProgress = new OrientableLabel( " "); 
	/**
	 * The default range is 0 to 100, so setProgress(40) fills 40 percent of the bar.
	 */
	private JProgressBar pbBackup = new JProgressBar();
	private JButton btnCancel = new OrientableButton( new CancelAction( this));
	
	private boolean cancelPressed = false;
	/**
	 * This lock guards cancelPressed, which is written on the event thread by Cancel and read by
	 * other threads.
	 */
	private Object syncObject = new Object();
	
	/** Creates a new instance of BackupProgressDialog */
	public BackupProgressDialog() {
		setTitle( StringResources.GROUPWISE_MAILBOX_BACKUP);
		buildUI();
	}
	
	private void buildUI() {
        JPanel content = (JPanel) getContentPane();
		content.removeAll();
		content.setLayout( new GridBagLayout());
		
		GridBagConstraints gbc = new GridBagConstraints();
		
		//
		//	Line 1
		//
		gbc.gridy = 0;
		gbc.insets = new Insets( 5, 5, 5, 5);
		content.add( new OrientableLabel( StringResources.MAILBOX_BACKUP_IN_PROGRESS_D), gbc);
		//	
		//	Line 2
		//
		gbc.gridy = 1;
		content.add( lbProgress, gbc);
		//
		//	Line 3
		//
		gbc.gridy = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		content.add( pbBackup, gbc);
		//	
		//	Line 4
		//
		gbc.gridy = 3;
		gbc.weightx = 0.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTH;
		
		content.add( btnCancel, gbc);
		
		pack();

		// The close box is ignored; Cancel sets the flag and hides the window, while hideMe hides
		// it without setting the flag.
		setDefaultCloseOperation( JDialog.DO_NOTHING_ON_CLOSE);
	}

	public void setProgressString( final String theProgressString) {
		// Runs at once on the event thread; from another thread the update is queued, and queued
		// updates run later in the order they were posted.
		if ( SwingUtilities.isEventDispatchThread()) {
			doSetProgressString( theProgressString);
		}
		else {
			SwingUtilities.invokeLater( new Runnable() {
				public void run() {
					doSetProgressString( theProgressString);
				}
			});
		}
	}

	
	private void doSetProgressString( String theProgressString) {
		lbProgress.setText( theProgressString);
	}
	
	public void setProgress( final int theProgress) {
		if ( SwingUtilities.isEventDispatchThread()) { 
			doSetProgress( theProgress);
		}
		else {
			SwingUtilities.invokeLater( new Runnable() {
				public void run() {
					doSetProgress( theProgress);
				}
			});
		}
	}
	
	private void doSetProgress( final int theProgress) {
		pbBackup.setValue( theProgress);
	}
	
	/**
	 * Only CancelAction calls this, always with true, so once set the flag is never cleared.
	 */
	private void setCancelPressed( boolean value) {
		synchronized ( syncObject) {
			cancelPressed = value;
		}
	}
	
	public boolean isCancelPressed() {
		synchronized ( syncObject) {
			return cancelPressed;
		}
	}
	
	
	//
	//	Cancel action
	//
	private static class CancelAction extends AbstractAction {
		private final BackupProgressDialog dialog;
		
		public CancelAction(BackupProgressDialog aDialog) {
			super( StringResources.CANCEL);
			
			dialog = aDialog;
		}

		public void actionPerformed(ActionEvent e) {
			// The flag is recorded before the window is hidden; the running backup learns of the
			// cancel only through isCancelPressed.
			dialog.setCancelPressed( true);
			dialog.setVisible( false);
		}
	}
	
	public void showMe() {
		if ( SwingUtilities.isEventDispatchThread() == false) {
			SwingUtilities.invokeLater( new Runnable() {
				public void run() {
					doShowMe();
				}
			});
		}
		else {
			doShowMe();
		}
	}

	private void doShowMe() { 
		// Passing null centres the dialog on the screen.
		setLocationRelativeTo( null);
		setVisible( true);
	}
	
	public void hideMe() {
		if ( SwingUtilities.isEventDispatchThread()) {
			setVisible( false);
		}
		else {
			SwingUtilities.invokeLater( new Runnable() {
				public void run() {
					setVisible( false);
				}
			});
		}
	}
	
	public static void main(String[] args) {
		StringResources.initTestStringResources();
		
		BackupProgressDialog dialog = new BackupProgressDialog();
		
		// Test entry point using test string resources; closing the window disposes it here
		// instead of being ignored.
		dialog.setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE);
		dialog.showMe();
	}
}
