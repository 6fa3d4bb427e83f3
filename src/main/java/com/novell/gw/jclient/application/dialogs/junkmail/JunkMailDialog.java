package com.novell.gw.jclient.application.dialogs.junkmail;

import com.syreren.ApplicationFrame;
import com.syreren.components.AbstractApplyAction;
import com.syreren.components.AbstractOKAction;
import com.syreren.utils.OS;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.JunkMailList;
import com.novell.gw.engine.JunkMailListManager;
import com.novell.gw.engine.JunkMailSettings;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.HeadlessException;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * This is the dialog for junk mail handling
 */
public class JunkMailDialog extends GWDialog
{
	private static Logger logger = Logger.getLogger(JunkMailDialog.class);


	// address type covering all addresses
	public static final int ADDRESS_TYPE_ALL = 3;


	private JTabbedPane tabOptions = new OrientableTabbedPane();

	JButton btnApply;

	private JunkMailSettings junkMailSettings;

	private JunkSettingsPanel junkSettingsPanel;
	private JunkMailListManager junkMailListManager;
	private JPanel junkListPanel;



	public JunkMailDialog(JFrame aFrame) throws HeadlessException
	{
		super(aFrame);
		init();
	}


	/**
	 * Main API entry for this dialog
	 * @param anOwner owner frame
	 */
	public static void show(Window anOwner)
	{
		// The owner must be a JFrame for this cast.
		JunkMailDialog damnDialog = new JunkMailDialog((JFrame)anOwner);
		// Pack first so the panels have real sizes to read below.
		damnDialog.pack();

		if(damnDialog.junkListPanel != null)
		{
			int height = damnDialog.junkListPanel.getSize().height;
			int width = damnDialog.junkSettingsPanel.getPreferredSize().height;

			// The settings panel takes the list panel's packed width but keeps its own preferred
			// height, which is the value held in width.
			damnDialog.junkSettingsPanel.setPreferredSize(new Dimension(damnDialog.junkListPanel.getSize().width, width));
		}

		damnDialog.showMe();
	}			// end of show


	/**
	 * Initialize dialog -- load all addresses' lists here, create these lists UIs and panels we could use
	 * for changes tracking
	 */
	private void init()
	{
		// Needs an ApplicationFrame ancestor. Its user GUID selects the GWCommandManager instance
		// that all data comes from.
		ApplicationFrame frame = (ApplicationFrame)SwingUtilities.getAncestorOfClass(ApplicationFrame.class, this);
		String userGuid = frame.getUserGuid();
		try
		{
			// On EngineException the manager stays null and only a log entry remains.
			junkMailListManager = GWCommandManager.getInstance(userGuid).getJunkMailListManager();
		}
		catch(EngineException e)
		{
			logger.error(e);
		}
		// buildUI creates the lists from junkMailListManager and creates junkSettingsPanel, so it
		// runs after the lookup and before the settings are loaded.
		buildUI();

		// get settings
		junkMailSettings = GWCommandManager.getInstance(userGuid).getJunkMailSettings();
		// junkMailSettings is the baseline that checkModel compares against.
		junkSettingsPanel.setSettings(junkMailSettings);
	}


	/**
	 * Second part(after initializing datum) of initialization process. Here we actually create
	 * our UI and populate its components with a data
	 */
	private void buildUI()
	{
		setTitle(StringResources.JUNK_MAIL_HANDLING);

		// create options tabbed pane and fill it with tabs
		tabOptions.setBorder(new EmptyBorder(5, 5, 5, 5));

		// settings
		junkSettingsPanel = new JunkSettingsPanel(settingChangeListener);
		tabOptions.addTab(StringResources.SETTINGS, new OrientableScrollPane(junkSettingsPanel));

		// junk list
		if(junkMailListManager != null) try
		{
			// All lists come from one manager, so the single apply() in applyChanges covers every
			// list. Tab order is settings, junk, block, trust.
			JunkMailList junkList = junkMailListManager.createList(3, 3);
			junkListPanel = new JunkListPanel(junkList);
			((AddressesListPane)junkListPanel).setChangeListener(listsChangeListener);
			tabOptions.addTab(junkListPanel.getName(), new OrientableScrollPane(junkListPanel));

			// block list
			junkList = junkMailListManager.createList(2, 3);
			BlockListPanel blockListPanel = new BlockListPanel(junkList);
			blockListPanel.setChangeListener(listsChangeListener);
			tabOptions.addTab(blockListPanel.getName(), new OrientableScrollPane(blockListPanel));

			// trust list
			junkList = junkMailListManager.createList(1, 3);
			TrustListPanel trustListPanel = new TrustListPanel(junkList);
			trustListPanel.setChangeListener(listsChangeListener);
			tabOptions.addTab(trustListPanel.getName(), new OrientableScrollPane(trustListPanel));
		}
		catch(EngineException e)
		{
			// A failure here skips the remaining list tabs, and only the tabs already added are
			// shown.
			logger.error(e, e);
		}


		getContentPane().add(tabOptions, BorderLayout.CENTER);
		getContentPane().add(createButonsPanel(), BorderLayout.SOUTH);
	}


	/**
	 * When user changes a setting we compare it with the current settings and enable Apply button if they differ
	 */
	private void checkModel()
	{
		// With no baseline, any change counts as a modification.
		if(junkMailSettings != null)
		{
			JunkMailSettings modifiedSettings = junkSettingsPanel.getSettings();
			// Comparing with equals means reverting a change disables Apply again.
			btnApply.setEnabled(!junkMailSettings.equals(modifiedSettings));
		}
		else btnApply.setEnabled(true);
	}


	/**
	 * This is the handling for changes in JunkMailLists
	 */
	private void modelChanged()
	{
		btnApply.setEnabled(true);
	}


	/**
	 * This method passes entered settings to GroupWise engine and applies the list changes
	 */
	final void applyChanges()
	{
		ApplicationFrame frame = (ApplicationFrame)SwingUtilities.getAncestorOfClass(ApplicationFrame.class, this);
		String userGuid = frame.getUserGuid();
		// The baseline is replaced before saving, so later checks compare against what was
		// submitted, even if the save fails.
		junkMailSettings = junkSettingsPanel.getSettings();
		try
		{
			GWCommandManager.getInstance(userGuid).setJunkMailSettings(junkMailSettings);
			// List changes are applied only if saving the settings did not throw.
			if(junkMailListManager != null) junkMailListManager.apply();
		}
		catch(GWCommandException aGwe)
		{
			aGwe.printStackTrace();
			JOptionPane.showMessageDialog(this,
										  StringResources.JUNK_MAIL_SETTINGS_ERROR,
										  "",																		// $NON-NLS-1$
										  JOptionPane.ERROR_MESSAGE);
		}
		// Disabled after both success and error.
		btnApply.setEnabled(false);
	}


	/**
	 * This dialog asks user if he really want to 'lose' his changes in Junk Mail Settings dialog
	 * @return <code>true</code> if user really want to -- <code>false</code> otherwise
	 */
	final boolean askForChangesLose()
	{
		return JOptionPane.showConfirmDialog(this,
											 StringResources.JUNK_SETTINGS_LOSE_CHANGES_Q,
											 StringResources.WARNING,
											 JOptionPane.OK_CANCEL_OPTION,
											 JOptionPane.WARNING_MESSAGE) == JOptionPane.OK_OPTION;
	}


	/**
	 * Set up 'OK', 'Cancel' and 'Apply' buttons and declare their actions
	 * @return created JPanel with buttons
	 */
	private JPanel createButonsPanel()
	{
		// OK and Cancel buttons come from the superclass, here we just declare their actions
		btnOK.addActionListener(new AbstractOKAction()
		{
			public void actionPerformed(ActionEvent actionEvent)
			{
				// addActionListener keeps any action btnOK already carries and only adds the
				// saving.
				applyChanges();
			}
		});

		btnCancel.setAction(new AbstractAction()
		{
			public void actionPerformed(ActionEvent e)
			{
				// An enabled Apply button is the only unsaved-changes signal, so confirmation is
				// asked only then.
				if(btnApply.isEnabled())
				{
					if(!askForChangesLose()) return;
				}
				JunkMailDialog.this.dispose();
			}
		});
		btnCancel.setText(StringResources.CANCEL);


		// Apply button
		btnApply = new JButton(new AbstractApplyAction()
		{
			public void actionPerformed(ActionEvent e)
			{
				applyChanges();
			}
		});
		btnApply.addActionListener(settingChangeListener);
		// Starts disabled because nothing has changed yet.
		btnApply.setEnabled(false);


		// buttons panel
		OrientablePanel buttonsPanel = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING));

		// OS.addButtons decides the platform's button order.
		OS.addButtons(buttonsPanel, btnOK, btnCancel, btnApply);
		return buttonsPanel;
	}


	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * init hands it to JunkSettingsPanel.
	 */
	private final ActionListener settingChangeListener = new ActionListener()
	{
		public void actionPerformed(ActionEvent actionEvent)
		{
			checkModel();
		}
	};

	private final ActionListener listsChangeListener = new ActionListener()
	{
		public void actionPerformed(ActionEvent anActionEvent)
		{
			modelChanged();
		}
	};



}
