/*
 * Offers the header text size as radio-button submenus, one new submenu per getSubMenu call, and
 * keeps every built submenu showing the current size. Choosing a size sends
 * HEADER_TEXT_SIZE_CHANGED with the size as a string and saves it to the options; the frame-level
 * listener then records the new size and runs selectMenuItem again over all submenus. Sizes come
 * from FontOptions.SIZES_PLAINTEXT and item texts are their decimal strings, so matching is a
 * string comparison.
 */
package com.novell.gw.jclient.application.controls.header.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButtonMenuItem;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.options.fonts.FontOptions;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.EnvironmentOptions;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class ActionChangeHeaderFontSize extends AppAction {
	private static Logger logger = Logger.getLogger(ActionChangeHeaderFontSize.class);

	private static final Integer[] textSizes = FontOptions.SIZES_PLAINTEXT;

	/**
	 * Decimal string such as "12", compared with item texts; it starts from the saved option and
	 * then follows the size command.
	 */
	private String headerTextSize;

	/**
	 * Every submenu built so far; it grows by one on each getSubMenu call, and each entry keeps
	 * being updated.
	 */
	ArrayList menus;

	public ActionChangeHeaderFontSize(ActionList actionList) {
		super(actionList, new AppActionModel("change header font size", StringResources.HEADER_FONT_SIZE));

		this.headerTextSize = OptionManager.getInstance().getEnvironmentOptions().getHeaderTextSize();

		this.menus = new ArrayList();
	}

	/**
	 * In each submenu, selects the first item whose text equals headerTextSize, and that submenu's
	 * ButtonGroup clears the previous choice; if no item's text matches, the submenu keeps its old
	 * mark.
	 */
	private void selectMenuItem() {
		for (int i = 0; i < this.menus.size(); i++) {
			JMenu menu = (JMenu) this.menus.get(i);

			Component[] components = menu.getMenuComponents();
			for (int j = 0; j < components.length; j++) {
				Component comp = components[j];
				if (comp instanceof JMenuItem) {
					JMenuItem menuItem = (JMenuItem) comp;
					String text = menuItem.getText();
					if (text.equals(this.headerTextSize)) {
						menuItem.setSelected(true);
						break;
					}
				}
			}
		}
	}

	private JMenu buildSubMenu() {
		ComponentOrientation orientation = UIUtils.getComponentOrientation();

		JMenu subMenu = new JMenu(this);

		// use a heavyweight popup while the external HTML viewer is in use
		if(GWClient.USE_EXTERNAL_HTML_VIEWER()) {
			subMenu.getPopupMenu().setLightWeightPopupEnabled(false);
		}
		
		subMenu.setComponentOrientation(orientation);

		ButtonGroup group = new ButtonGroup();
		// Each item's action is named after its size, so size 12 gives the item text "12", which
		// selectMenuItem later matches.
		for (int i = 0; i < textSizes.length; i++) {
			OrientableRadioButtonMenuItem item = new OrientableRadioButtonMenuItem(new SubAction(this, textSizes[i].intValue()));
			group.add(item);
			subMenu.add(item);
		}

		this.menus.add(subMenu);

		// Runs over all submenus, not only the new one, so the new submenu starts with the current
		// size marked.
		this.selectMenuItem();

		return subMenu;
	}

	public JMenu getSubMenu() {
		return this.buildSubMenu();
	}

	protected void registerListeners() {
		Level frameLevel = LevelManager.getInstance().getFrameLevel(this.getActionList().getLevel());

		AppEventListener eventListener = new HEADER_TEXT_SIZE_CHANGED_EventListener();
		AppEventManager.getInstance().addListener(frameLevel, Commands.HEADER_TEXT_SIZE_CHANGED, eventListener);
	}

	private class HEADER_TEXT_SIZE_CHANGED_EventListener extends AppEventListener {
		public void handle(AppEvent event) {
			ActionChangeHeaderFontSize.this.headerTextSize = (String) event.getData();
			ActionChangeHeaderFontSize.this.selectMenuItem();
		}
	}

	/**
	 * Static, holding its owner in a field, so each item uses the owner's action list to send the
	 * command.
	 */
	private static class SubAction extends AbstractAction {
		private String textSize;

		private final ActionChangeHeaderFontSize owner;

		public SubAction(ActionChangeHeaderFontSize owner, int size) {
			super(String.valueOf(size));
			this.owner = owner;
			this.textSize = String.valueOf(size);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent event) {
			// There is no check against the current size, so choosing the same size again still
			// broadcasts HEADER_TEXT_SIZE_CHANGED and rewrites the option.
			GlobalCommand command = new GlobalCommand(Commands.HEADER_TEXT_SIZE_CHANGED, this.textSize);
			this.owner.getActionList().processCommand(command);

			EnvironmentOptions opt = OptionManager.getInstance().getEnvironmentOptions();
			opt.setHeaderTextSize(this.textSize);
			OptionManager.getInstance().setEnvironmentOptions(opt);
		}
	}
}
