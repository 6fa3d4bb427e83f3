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
 * action for the header background color.
 */
public class ActionChangeHeaderColor extends ActionChangeColor {

	public ActionChangeHeaderColor(ActionList actionList) {
		super(actionList, new AppActionModel("change header color", StringResources.HEADER_COLOR_D), StringResources
				.HEADER_COLOR);
	}

	protected void initColor() {
		this.color = OptionManager.getInstance().getEnvironmentOptions().getHeaderBkColor();
	}

	/**
	 * Choosing the same color does nothing, so no event is sent and no options are written.
	 * this.color must already be set by initColor. Command HEADER_COLOR_CHANGED reaches HeaderPanelController,
	 * which recolors the header, and then the option is persisted.
	 */
	protected void colorChanged(Color newColor) {
		if (!this.color.equals(newColor)) {
			this.color = newColor;

			GlobalCommand command = new GlobalCommand(Commands.HEADER_COLOR_CHANGED, this.color);
			this.getActionList().processCommand(command);

			EnvironmentOptions opt = OptionManager.getInstance().getEnvironmentOptions();
			opt.setHeaderBkColor(this.color);
			OptionManager.getInstance().setEnvironmentOptions(opt);
		}
	}
}
