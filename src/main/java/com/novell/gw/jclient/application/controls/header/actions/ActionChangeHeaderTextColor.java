package com.novell.gw.jclient.application.controls.header.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.actions.ActionChangeColor;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.EnvironmentOptions;

import java.awt.Color;

/**
 * action for the header text color.
 */
public class ActionChangeHeaderTextColor extends ActionChangeColor {

	public ActionChangeHeaderTextColor(ActionList actionList) {
		super(actionList, new AppActionModel("change header text color", StringResources.HEADER_TEXT_COLOR_D),
				StringResources.HEADER_TEXT_COLOR);
	}

	protected void initColor() {
		this.color = OptionManager.getInstance().getEnvironmentOptions().getHeaderTextColor();
	}

	/**
	 * Choosing the same color does nothing. Otherwise command HEADER_TEXT_COLOR_CHANGED reaches HeaderPanelController,
	 * which sets the foreground of the content panel's direct children, and then the option is
	 * persisted. this.color must already be set by initColor.
	 */
	protected void colorChanged(Color newColor) {
		if (!this.color.equals(newColor)) {
			this.color = newColor;

			GlobalCommand command = new GlobalCommand(Commands.HEADER_TEXT_COLOR_CHANGED, this.color);
			this.getActionList().processCommand(command);

			EnvironmentOptions opt = OptionManager.getInstance().getEnvironmentOptions();
			opt.setHeaderTextColor(this.color);
			OptionManager.getInstance().setEnvironmentOptions(opt);
		}
	}
}
