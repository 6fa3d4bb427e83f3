/*
 * Clears the header display options (header background colour, text colour, text size, alignment
 * and the embedded-header colour, text colour and text size) and tells the rest of the client
 * about the change. It reads the shared EnvironmentOptions from the OptionManager singleton, nulls
 * the seven header fields, stores the object back, and then sends one GlobalCommand per field
 * through the owning ActionList. Options are stored before any command is sent, so listeners that
 * consult OptionManager already see the reset state.
 */
package com.novell.gw.jclient.application.controls.header.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.EnvironmentOptions;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * This action resets the header in WC to its default value in the DB
 * 
 */
public class ActionResetHeaderToDefault extends AppAction {
	private static Logger logger = Logger.getLogger(ActionResetHeaderToDefault.class);

	/**
	 * Registers the action with its ActionList under the internal id given here and the localized
	 * reset-to-default label.
	 */
	public ActionResetHeaderToDefault(ActionList _actionList) {
		super(_actionList, new AppActionModel("reseet header to default", StringResources.RESET_TO_DEFAULT));
	}

	/* @see com.syreren.AppAction#performAction(java.awt.event.ActionEvent)
	 */
	protected void performAction(ActionEvent _event) {
       // Edits the same options object that is stored again below, so all seven fields change
       // together.
       EnvironmentOptions environmentOptions =  OptionManager.getInstance().getEnvironmentOptions();

       // All values in EnvironmentOption should be null to reset the dirty values in the db
       environmentOptions.setHeaderBkColor(null);
       environmentOptions.setHeaderTextColor(null);
       environmentOptions.setHeaderTextSize(null);
       environmentOptions.setHeaderAligned(null);
       environmentOptions.setEmbHeaderColor(null);
       environmentOptions.setEmbHeaderTextColor(null);
       environmentOptions.setEmbHeaderTextSize(null);
       // Stores the cleared options before any command is broadcast, so a listener that reads
       // OptionManager meets the reset values.
       OptionManager.getInstance().setEnvironmentOptions(environmentOptions);

       // Each command carries the value read back from the options object rather than a literal
       // null, so listeners get whatever the getters report after the reset.
       GlobalCommand command = new GlobalCommand(Commands.HEADER_COLOR_CHANGED, environmentOptions.getHeaderBkColor());
       this.getActionList().processCommand(command);

       command = new GlobalCommand(Commands.HEADER_TEXT_COLOR_CHANGED,  environmentOptions.getHeaderTextColor());
       this.getActionList().processCommand(command);

       command = new GlobalCommand(Commands.HEADER_TEXT_SIZE_CHANGED,  environmentOptions.getHeaderTextSize());
       this.getActionList().processCommand(command);
               
       // Alignment goes out under the ALIGN_COLONS command, not a HEADER_* command like the other
       // header fields.
       command = new GlobalCommand(Commands.ALIGN_COLONS, environmentOptions.isHeaderAligned());
       this.getActionList().processCommand(command);

       command = new GlobalCommand(Commands.EMB_HEADER_COLOR_CHANGED, environmentOptions.getEmbHeaderColor());
       this.getActionList().processCommand(command);

       command = new GlobalCommand(Commands.EMB_HEADER_TEXT_COLOR_CHANGED, environmentOptions.getEmbHeaderTextColor());
       this.getActionList().processCommand(command);

       command = new GlobalCommand(Commands.EMB_HEADER_TEXT_SIZE_CHANGED, environmentOptions.getEmbHeaderTextSize());
       this.getActionList().processCommand(command);

	}
}
