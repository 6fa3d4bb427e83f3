/*
 * Toggles the attachment list, with its visible state stored in ApplicationOptions under
 * ATTACHLIST_VISIBLE. performAction inverts the stored flag and hands it to performSwitch, which
 * updates the shared button group, saves the flag and sends ACTION_SWITCH_ATTACHMENT_WINDOW. In a
 * GWMainAppFrame the action is enabled only when QUICKVIEWER_VISIBLE is true (default false). In
 * any other frame it starts enabled.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.components.customizedbutton.SameButtonGroup;
import com.syreren.components.customizedbutton.ToolBarToggleButton;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

public class ActionSwitchAttachmentWindow extends AbstractSwitchViewAction
{
	private static Logger logger =
		Logger.getLogger(ActionSwitchAttachmentWindow.class);
	private SameButtonGroup group = null;

	public ActionSwitchAttachmentWindow(ActionList actionList)
	{
		super(
			actionList,
			new AppActionModel(
				"Attachment Window",//$NON-NLS-1$
				StringResources.ATTACHMENT_WINDOW,
				2));
		if (getFrame() instanceof GWMainAppFrame)
		{
			boolean isEnable =
				ApplicationOptions.getInstance().getBoolean(
					"QUICKVIEWER_VISIBLE", //$NON-NLS-1$
					false);
			setEnabled(isEnable);
		}
		else
			setEnabled(true);
		boolean isSelect =
			ApplicationOptions.getInstance().getBoolean(
				"ATTACHLIST_VISIBLE", //$NON-NLS-1$
				false);
		this.menuItem = OS.createMenuItem(this);
		// The group starts selected when ATTACHLIST_VISIBLE was stored as true. It keeps the menu
		// item and every toolbar button in one selected state.
		this.group = new SameButtonGroup(isSelect);
		this.group.add(this.menuItem);
	}

	public JComponent getToolBarComponent()
	{
		ToolBarToggleButton button = new ToolBarToggleButton(this);
		button.setIcon(ImageResources.ICON_ATTACHMENT_WINDOW);
		button.setText(null);
		button.setToolTipText(getToolTipText());
		// Each call builds a new button and joins it to the group, so every toolbar copy follows
		// performSwitch.
		this.group.add(button);
		return button;
	}

	protected void performAction(ActionEvent e)
	{
		// Inverts the stored flag: a missing or false value gives performSwitch(true), and true
		// gives performSwitch(false).
		this.performSwitch(
			!ApplicationOptions.getInstance().getBoolean(
				"ATTACHLIST_VISIBLE", //$NON-NLS-1$
				false));
	}

	public void performSwitch(boolean on)
	{
		this.group.setSelected(on);
		// Saved before ACTION_SWITCH_ATTACHMENT_WINDOW is sent, so ACTION_SWITCH_ATTACHMENT_WINDOW listeners read the new value.
		ApplicationOptions.getInstance().put(
			"ATTACHLIST_VISIBLE", //$NON-NLS-1$
			new Boolean(on));
		getActionList().processCommand(
			new Command(Commands.ACTION_SWITCH_ATTACHMENT_WINDOW));
	}
}
