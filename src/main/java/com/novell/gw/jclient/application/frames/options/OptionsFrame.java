package com.novell.gw.jclient.application.frames.options;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrame;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 Main options Frame
 */
public class OptionsFrame extends GWDialog  {

	// UI Elements
	private JButton btnApply;
	/**
	 * Modal dialog hosting Options. OK, Cancel and Apply each send a Command with ID OPTIONS_OK, OPTIONS_CLOSE or
	 * OPTIONS_APPLY to the controller.
	 */
	private Options optionsPane;

	// Other Constants
	private int top = 10;
	private int left = 10;
	private int bottom = 10;
	private int right = 10;

	/**
	 * Starts as applied, which matches Apply starting disabled.
	 */
	private OptionsFrameModel model = new OptionsFrameModel(true);
	private String userGuid;

	public OptionsFrame(ApplicationFrame parent, MVCController parentController) {
		super(parent, true);

		if ( OS.isMacOS() ) {
		    setTitle( StringResources.PREFERENCES );
		} else {
		    setTitle(StringResources.OPTIONS);
		}
		this.setName("Frame Options");

		setModal(true);
		setController(new OptionsFrameActionList(this, parentController));

		// Determine which settings to get for user settings
		Object displayedController = parentController.getActionList().getOwnerComponent();
		// With an ApplicationFrame owner the GUID comes from the parent controller; otherwise the
		// current engine user is used.
		if (displayedController instanceof  ApplicationFrame ){
			userGuid = ControlsUtils.getUserGuid(parentController);
		}else {
			userGuid = EngineCommandManager.getUserGuid(); // get current user settings
		}

		// Closing is handled by OptionWindowAdapter, not by a default action.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);


		btnOK = new JButton(new CommandAction(this, StringResources.OK, 130));
		btnCancel = new JButton(new CommandAction(this, StringResources.CANCEL, 180));
		btnApply = new JButton(new CommandAction(this, StringResources.APPLY, 140));
		// Stays disabled until setMVCModel reports options that are not applied.
		btnApply.setEnabled(false);

		buildUI();
	}

	private static class OptionWindowAdapter extends WindowAdapter {
		private final OptionsFrame owner;

		private OptionWindowAdapter(OptionsFrame owner) {
			this.owner = owner;
		}

		public void windowOpened(WindowEvent e) {
			owner.btnOK.grabFocus();

		}

		// closing the window issues the same command as the OK button
		public void windowClosing(WindowEvent event) {
			Command cmd = new Command(Commands.OPTIONS_OK);
			owner.getController().processCommand(cmd);
		}
	}

	private static class CommandAction extends AbstractAction {
		private final OptionsFrame owner;
		private int commandID;

		public CommandAction(OptionsFrame owner, String text, int commandID) {
			super(text);
			this.owner = owner;
			this.commandID = commandID;
		}

		public void actionPerformed(ActionEvent e) {
			Command cmd = new Command(commandID);
			owner.getController().processCommand(cmd);
		}
	}

	/**
	 Model passed through setMVCModel; tells whether the options have been applied.
	 */
	public static class OptionsFrameModel {
		private boolean optinsApplied;

		public OptionsFrameModel(boolean isApplied) {
			optinsApplied = isApplied;
		}

		public boolean isOptinsApplied() {
			return optinsApplied;
		}
	}

	/**
	 Builds basic UI and appends content pane.
	 Options content pane is taken from Options class and is appended to
	 content pane's center.
	 Button panel is also creted and added to bottom.
	 */
	private void buildUI() {
		// Drops every window listener already registered, so closing runs only
		// OptionWindowAdapter.
		removeWindowListeners();
		addWindowListener(new OptionWindowAdapter(this));
		// Needs the controller and userGuid set up in the constructor.
		optionsPane = new Options(getController(), userGuid);
		// Options already starts on General, so this call changes nothing.
		optionsPane.setPreferencesPage(Options.OPTION_GENERAL);
		appendEmptyBorder(optionsPane);

		getContentPane().add(optionsPane, BorderLayout.CENTER);
		getContentPane().add(createButtonsPanel(), BorderLayout.SOUTH);
		UIUtils.centerWindowOnScreen(this);
	}

	/**
	 Creates an empty border around the given panel, wrapping its existing
	 border if it has one.
	 */
	private void appendEmptyBorder(JPanel component) {
		if (component.getBorder() == null) {
			component.setBorder(new EmptyBorder(top, left, bottom, right));
		}else {
			// The new empty margin sits outside the existing border.
			component.setBorder(BorderFactory.createCompoundBorder(new EmptyBorder(top, left, bottom, right), component.getBorder()));
		}
	}

	/**
	 Creates the 'ok/cancel/apply' buttons panel.
	 */
	private JPanel createButtonsPanel() {
		setCancelButton(btnCancel);
		setDefaultButton(btnOK);
		JPanel buttonsPanel = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING));
		buttonsPanel.setBorder(new EmptyBorder(0, left, bottom, right));
		OS.addButtons(buttonsPanel, btnOK, btnCancel, btnApply);
		return buttonsPanel;
	}

	/*
	 Executed during instance creation.
	 Removes all the window listeners.
	 */
	private void removeWindowListeners() {

		WindowListener[] listeners = getWindowListeners();
		for (int i = 0; i < listeners.length; i++) {
			removeWindowListener(listeners[i]);
		}
	}

	/**
	 Sets up preference page.
	 Simply delegates the request to Options.
	 */
	public void setPreferencesPage(String page) {
		optionsPane.setPreferencesPage(page);
	}

	/**
	 Handles OptionsFrameModel only: the Apply button is enabled while the
	 options are not applied.
	 */
	public void setMVCModel(Object mvc) {
		if (mvc instanceof OptionsFrameModel) {
			// Only a change in the applied flag replaces the model and toggles Apply. Equal states
			// and other model types are ignored.
			if (model.isOptinsApplied() != ((OptionsFrameModel)mvc).isOptinsApplied()) {
				model = (OptionsFrameModel)mvc;
				if (model.isOptinsApplied()) {
					btnApply.setEnabled(false);
				}else {
					btnApply.setEnabled(true);
				}
			}
		}
	}

	/**
	 Delegates save request to the Options.
	 */
	public void save() {
		optionsPane.getOptionsViewPane().saveOptions();
	}

}
