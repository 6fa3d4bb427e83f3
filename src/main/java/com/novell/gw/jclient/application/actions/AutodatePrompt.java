/*
 * Asks the user, in a modal dialog, whether an action applies to this instance or to all
 * instances, and hands the choice back as a Result. The static showDialog builds the dialog under
 * the caller's window, shows it, and blocks until it is hidden. Each button action writes its
 * constant into the shared result field and hides the dialog. Closing the window writes the cancel
 * code. Only after that does showDialog read the field and wrap it in a Result.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.components.AbstractCancelAction;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.BasicDialog;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class AutodatePrompt extends BasicDialog {
	
    private static Logger logger =  Logger.getLogger(AutodatePrompt.class);

    public static final int THIS_INSTANCE = 0;
	public static final int ALL_INSTANCES = 1;
	public static final int ACTION_CANCELED = 2;

	/**
	 * Starts at -1, which Result rejects. Reading it is only valid after a button or the
	 * window-closing listener has set one of the three constants.
	 */
	int result = -1;
	
	private JLabel messageLabel;
	
	private JButton btnCancel;

	
	private AutodatePrompt(Dialog dialog) {
		super(dialog);
		buildUI();
	}

	private AutodatePrompt(Frame frame) {
		super(frame);
		buildUI();
	}

	private AutodatePrompt() {
		super();
		buildUI();
	}
	
	private void buildUI() {
		// Default title only; showDialog replaces it with the caller's title before the dialog is
		// shown.
		setTitle(StringResources.DELETE_ITEM);
		getContentPane().setLayout(new BorderLayout());
		
		messageLabel = new JLabel(" ");
		messageLabel.setBorder(BorderFactory.createEmptyBorder(15,15,5,15));
		getContentPane().add(messageLabel,BorderLayout.NORTH);
		
		JPanel btnPanel = new OrientablePanel();
		btnPanel.setBorder(BorderFactory.createEmptyBorder(5,15,10,15));
		JButton btnThisInstance = new JMnemonicButton(new ButtonThisInstanceAction(this));
		// Marks This Instance as the dialog's default button, so it is the choice offered first.
		setDefaultButton(btnThisInstance);
		Insets btnInsets = new Insets(2,5,2,5);
		btnThisInstance.setMargin(btnInsets);
		btnPanel.add(btnThisInstance);
		
		JButton btnAllInstances = new JMnemonicButton(new ButtonAllInstancesAction(this));
		btnAllInstances.setMargin(btnInsets);
		btnPanel.add(btnAllInstances);
		
		btnCancel = new JButton(new ButtonCancelAction(this));
		btnCancel.setMargin(btnInsets);
		btnPanel.add(btnCancel);
		
		getContentPane().add(btnPanel,BorderLayout.SOUTH);
		
		setCancelButton(btnCancel);
		
		// Closing the window with its frame control would otherwise leave result at -1. Mapping it
		// to ACTION_CANCELED makes that case read the same as pressing Cancel.
		addWindowListener( new WindowAdapter() {
		
			public void windowClosing(WindowEvent e) {
				result = ACTION_CANCELED;
			}	
		});
		
	}

	private void setMessage(String string) {
		messageLabel.setText(string);
	}

	private int getResultID(){
		return result;
	}

	public static Result showDialog(Component parentComponent, String title, String message) {
		AutodatePrompt dialog;

		// Picks the constructor that matches the enclosing window, so a Frame or a Dialog becomes
		// the owner. Any other window, or none, gives an ownerless dialog.
		Window w = ControlsUtils.getWindowForComponent(parentComponent);
		if (w instanceof Frame ) {
			dialog = new AutodatePrompt((Frame)w);
		} else if( w instanceof Dialog ) {
			dialog = new AutodatePrompt((Dialog)w);
		} else {
			dialog = new AutodatePrompt();
		}

		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setModal(true);
		
		UIUtils.centerWindow(dialog, parentComponent);
		
		dialog.pack();
		// The dialog is modal, so this call returns only after a button action or a window close
		// has hidden it. By then result holds the user's choice.
		dialog.setVisible(true);
		
		// The comment is always empty on this path; only the numeric choice is passed back.
		return new Result(dialog.getResultID(), "");		
	}
	
	/**
	 * Chooses this instance and closes the dialog.
	 */
	private static class ButtonThisInstanceAction extends AbstractAction {
		private final AutodatePrompt prompt;
		public ButtonThisInstanceAction(AutodatePrompt prompt) {
			super(StringResources.THIS_INSTANCE);
			this.prompt = prompt;
		}

		/**
		 * Sets the choice before hiding, because hiding is what releases the blocked showDialog
		 * call, which then reads the field.
		 */
		public void actionPerformed(ActionEvent e) {
			prompt.result = THIS_INSTANCE;
			prompt.setVisible(false);
			
		}		
	}
	
	/**
	 * Chooses all instances and closes the dialog.
	 */
	private static class ButtonAllInstancesAction extends AbstractAction {
		private final AutodatePrompt prompt;
		public ButtonAllInstancesAction(AutodatePrompt prompt) {
			super(StringResources.ALL_INSTANCES);
			this.prompt = prompt;
		}

		public void actionPerformed(ActionEvent e) {
			prompt.result = ALL_INSTANCES;
			prompt.setVisible(false);
		}		
	}
	
	/**
	 * Cancels and closes the dialog.
	 */
	private static class ButtonCancelAction extends AbstractCancelAction {
		private final AutodatePrompt prompt;
		
		private ButtonCancelAction(AutodatePrompt prompt) {
			this.prompt = prompt;
		}
		public void actionPerformed(ActionEvent e) {
			prompt.result = ACTION_CANCELED;
			prompt.setVisible(false);
		}		
	}
	
	
	public static class Result {
		private int resultID;
		private String comment = "";
		
		private Result(int resultID,String comment) {
			// The accepted range 0 to 2 covers exactly THIS_INSTANCE, ALL_INSTANCES and
			// ACTION_CANCELED.
			if (resultID < 0 || resultID > 2) { 
				throw new IllegalArgumentException();
			}
			this.resultID = resultID;
			this.comment = comment;
		}

		public String getComment() {
			return comment;
		}

		public int getResultID() {
			return resultID;
		}				
	}
}
