package com.novell.gw.jclient.application.frames.options.compose;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;

import org.apache.log4j.Logger;

/**
 * The <code>ChangesListener</code> marks <code>ComposeOption</code> if the
 * model value of this option changed
 * 
 *  
 */
public class ChangesListener {
	private static Logger logger = Logger.getLogger(ChangesListener.class);
	private boolean valueChanged = false;
	private MVCController controller;
	
	public ChangesListener() {
		super();
		// With no controller, changes are only recorded and no command is sent.
		this.controller = null;
	}
	
	public ChangesListener(MVCController controller) {
		super();
		this.controller = controller;
	}
	
	/**
	 * Sends a command on every call, even when the flag is already set, so each edit sends command
	 * OPTIONS_VALUE_CHANGED again.
	 */
	public void setValueChanged() {
		valueChanged = true;
		sendNotification();
	}
	
	public boolean valueHasChanged() {
		return valueChanged;
	}
	
	/**
	 * Only clears the flag. No command is sent.
	 */
	public void setValueSaved() {
		valueChanged = false;
	}
	
	private void sendNotification() {
		if(controller != null) {
			// options value changed
			Command changedCmd = new Command(Commands.OPTIONS_VALUE_CHANGED);
	
			controller.processCommand(changedCmd);
		}
	}
}
