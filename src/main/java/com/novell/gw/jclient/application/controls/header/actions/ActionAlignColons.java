/*
 * Toggles the header-aligned option, saves it, and broadcasts ALIGN_COLONS so headers and check
 * marks follow the new value. The check mark belongs to one menu item held in a SameButtonGroup
 * that starts from the saved option; both performAction and the frame-level listener set it from
 * the new value.
 */
package com.novell.gw.jclient.application.controls.header.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.components.customizedbutton.SameButtonGroup;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.EnvironmentOptions;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

/**
 * action that toggles alignment of the header colons.
 */
public class ActionAlignColons extends AppAction {

	private static Logger logger = Logger.getLogger(ActionAlignColons.class);

	private SameButtonGroup group;

	private JMenuItem menuItem;

	public ActionAlignColons(ActionList actionList) {
		super(actionList, new AppActionModel("Align Colons", StringResources.ALIGN_COLONS, 2));

		// The option is read only once here; later changes reach this action only through
		// performAction or the ALIGN_COLONS listener.
		boolean currentAligned = OptionManager.getInstance().getEnvironmentOptions().isHeaderAligned();
		this.menuItem = OS.createMenuItem(this);

		this.group = new SameButtonGroup(currentAligned);
		this.group.add(this.menuItem);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syreren.AppAction#performAction(java.awt.event.ActionEvent)
	 */
	protected void performAction(ActionEvent ev) {
		EnvironmentOptions opt = OptionManager.getInstance().getEnvironmentOptions();
		// The new value is the negation of the saved option, not of the menu item's state, so a
		// check mark that is out of date cannot reverse the toggle.
		boolean aligned = !opt.isHeaderAligned();
		opt.setHeaderAligned(aligned);
		OptionManager.getInstance().setEnvironmentOptions(opt);

		this.group.setSelected(aligned);

		// Command ALIGN_COLONS carries the new value. Frame-level listeners on ALIGN_COLONS, including this action's
		// own, update the check mark, so every copy of this menu item stays in sync.
		GlobalCommand command = new GlobalCommand(Commands.ALIGN_COLONS, new Boolean(aligned));
		this.getController().processCommand(command);
	}

	public JMenuItem getMenuItem() {
		return this.menuItem;

	}

	protected void registerListeners() {
		// Listens at the frame level of the action list's level, the same level the header
		// controller uses for its commands.
		Level frameLevel = LevelManager.getInstance().getFrameLevel(this.getActionList().getLevel());
		AppEventListener listener = new ALIGN_COLONS_Listener();
		AppEventManager.getInstance().addListener(frameLevel, Commands.ALIGN_COLONS, listener);
	}

	private class ALIGN_COLONS_Listener extends AppEventListener {
		public void handle(AppEvent event) {
			// The event data must be a Boolean, as performAction sends; any other type throws
			// ClassCastException.
			ActionAlignColons.this.group.setSelected(((Boolean) event.getData()).booleanValue());
		}
	}
}
