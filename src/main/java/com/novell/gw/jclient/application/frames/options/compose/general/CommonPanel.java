/*
 * Builds the "General" options page and moves values in both directions between its Swing controls
 * and three option stores: OptionManager, the GeneralOptions object passed to setOptions, and
 * ApplicationOptions. The constructor lays out the controls, attaches the shared item listener and
 * fills the font and size lists. setOptions must come before fireOptionsChanged or collectValues,
 * because both read the generalOptions field. fireOptionsChanged copies stored values into the
 * controls and then calls setValueSaved. collectValues writes the controls back into the stores.
 * The delete-key choice is stored as a KeyEvent code but shown as an OS-dependent label, and two
 * static helpers convert between the two.
 */
package com.novell.gw.jclient.application.frames.options.compose.general;

import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.MachineSettings;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.frames.options.compose.ChangesListener;
import com.novell.gw.jclient.application.frames.options.compose.FileChooserPanel;
import com.novell.gw.jclient.application.frames.options.compose.country.Language;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.options.fonts.FontOptions;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;
import com.novell.gw.jclient.bl.om.options.GeneralOptions;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

public class CommonPanel extends AbstractOptionPanel {
	private static Logger logger = Logger.getLogger(CommonPanel.class);

	public final static String SHOW_NOTIFICATION = "Show notif";
	public final static String REFRESH_TIME = "Refresh time";
	public final static String PREVIEW_AT_STARTUP = "Preview";
	public final static String DELETE_CONFIRMATION = "Delete confirm";
	public final static String PREFIX = "Message prefix";
	public final static String BROWSER = "Browser";
	public final static String TEMP_DIR = "Temp dir";
	public final static String BROWSER_BUTTON = "Browser button";
	public final static String TEMP_DIR_BUTTON = "Temp files dir button";

	private JCheckBox cbShowDeletionConf =
		new JMnemonicCheckBox(StringResources.ITEM_DELETION_CONFIRMATION);
	private JCheckBox cbReadNextAfter =
		new JMnemonicCheckBox(StringResources.READ_NEXT_AFTER_ACCEPT_DECLINE_OR_DELETE);
	private JCheckBox cbSmartToolTip =
		new JMnemonicCheckBox(StringResources.ENABLE_SMART_TOOL_TIPS_FOR_ITEMS);
	private JCheckBox cbShowHiddenFiles =
		new JMnemonicCheckBox(StringResources.SHOW_HIDDEN_FILES);
	private JCheckBox cbSpellCheckBefore =
		new JMnemonicCheckBox(StringResources.SPELL_CHECK_BEFORE_SEND);
	private JCheckBox cbSpellCheckAsYouType =
		new JMnemonicCheckBox(StringResources.ACTION_RT_SPELL_CHECKER);
	/**
	 * Only enabled while the plain-text reader radio is selected; the listener in buildUI clears
	 * it whenever that radio is deselected.
	 */
	private JCheckBox cbForce = new JMnemonicCheckBox(StringResources.FORCE);

	// UI components
	private JLabel lbLanguage =
		new JMnemonicLabel(StringResources.INTERFACE_LANGUAGE_C, this.cmbLanguage);
	private JComboBox cmbLanguage = new OrientableComboBox();
	private JLabel lbItemDeleteKey =
		new JMnemonicLabel(StringResources.ITEM_DELETION_METHOD, this.cmbItemDeleteKey);
	private JComboBox cmbItemDeleteKey = new OrientableComboBox();

	private FileChooserPanel archiveDirChooser =
		new FileChooserPanel(StringResources.ARCHIVE_DIRECTORY, "", JFileChooser.DIRECTORIES_ONLY);
	private FileChooserPanel cachingDirChooser =
		new FileChooserPanel(
			StringResources.CACHING_MAILBOX_DIRECTORY,
			"",
			JFileChooser.DIRECTORIES_ONLY);
	/**
	 * Assigned only by setOptions and dereferenced by collectValues and fireOptionsChanged, so
	 * those two fail with a NullPointerException until setOptions has run.
	 */
	private GeneralOptions generalOptions;

	private JRadioButton rbPlanTextComposer = new OrientableRadioButton(StringResources.PLAIN_TEXT);
	private JRadioButton rbHTMLComposer = new OrientableRadioButton(StringResources.HTML);

	private AbstractButton rbPlanTextReader = new OrientableRadioButton(StringResources.PLAIN_TEXT);
	private JRadioButton rbHTMLReader = new OrientableRadioButton(StringResources.HTML);
	private FontNameComboBox cbDefaultReadPlainTextFont = new FontNameComboBox();
	private FontSizeComboBox cbDefaultReadPlainTextFontSize = new FontSizeComboBox();
	private FontNameComboBox cbDefaultComposePlainTextFont = new FontNameComboBox();
	private FontSizeComboBox cbDefaultComposePlainTextFontSize = new FontSizeComboBox();
	private FontNameComboBox cbDefaultComposeHTMLFont = new FontNameComboBox();
	private FontSizeComboBox cbDefaultComposeHTMLFontSize = new FontSizeComboBox();
	private FontNameComboBox cbInterfaceFont = new FontNameComboBox();
	private FontSizeComboBox cbInterfaceFontSize = new FontSizeComboBox();
	/**
	 * Passed to OptionManager when reading and writing the archive directory, so that path is
	 * stored per user.
	 */
	private String userGuid;

	/**
	 * Creates panel
	 *
	 * @param listener    listens for changes of content
	 * @param parent      controller of panel
	 */
	public CommonPanel(ChangesListener listener, MVCController parent, String userGuid) {
		super(listener, parent);
		setName(StringResources.GENERAL);
		this.userGuid = userGuid;

		// Listeners are attached after the layout is built, and the font lists are filled after
		// the listeners are attached. Selection changes made while filling the lists therefore
		// also reach itemListener.
		buildUI();
		cbSmartToolTip.getModel().addItemListener(itemListener);
		cbShowHiddenFiles.getModel().addItemListener(itemListener);
		cbShowDeletionConf.getModel().addItemListener(itemListener);
		cbReadNextAfter.getModel().addItemListener(itemListener);
		archiveDirChooser.setChangesListener(changesListener);
		cachingDirChooser.setChangesListener(changesListener);
		cmbLanguage.addItemListener(itemListener);
		cmbItemDeleteKey.addItemListener(itemListener);
		cbSpellCheckBefore.addItemListener(itemListener);
		cbForce.addItemListener(itemListener);
		cbSpellCheckAsYouType.addItemListener(itemListener);

		rbPlanTextComposer.getModel().addItemListener(itemListener);
		rbHTMLComposer.getModel().addItemListener(itemListener);
		rbPlanTextReader.getModel().addItemListener(itemListener);
		rbHTMLReader.getModel().addItemListener(itemListener);
		cbDefaultReadPlainTextFont.addItemListener(itemListener);
		cbDefaultReadPlainTextFontSize.addItemListener(itemListener);
		cbDefaultComposePlainTextFont.addItemListener(itemListener);
		cbDefaultComposePlainTextFontSize.addItemListener(itemListener);
		cbDefaultComposeHTMLFont.addItemListener(itemListener);
		cbDefaultComposeHTMLFontSize.addItemListener(itemListener);
		cbInterfaceFont.addItemListener(itemListener);
		cbInterfaceFontSize.addItemListener(itemListener);

		// Only the HTML compose pair passes true and gets the HTML size list; the reader,
		// plain-text compose and interface pairs get the plain-text sizes.
		readSystemFonts(cbDefaultComposePlainTextFont, cbDefaultComposePlainTextFontSize, false);
		readSystemFonts(cbDefaultReadPlainTextFont, cbDefaultReadPlainTextFontSize, false);
		readSystemFonts(cbDefaultComposeHTMLFont, cbDefaultComposeHTMLFontSize, true);
		readSystemFonts(cbInterfaceFont, cbInterfaceFontSize, false);
		// Only the interface size list gets a leading empty entry, and it is selected. That entry
		// is a String, so getSelectedFontSize reports null until the user picks a number. The
		// other size lists instead start with no selection at all.
		insertEmptyElement(cbInterfaceFontSize);
	}

	/**
	 * Implements template method of superclass
	 */
	protected void build() {
	}

	/**
	 * Fills a font-name list from the system fonts with an empty first entry selected, and fills a
	 * size list from FontOptions with its selection cleared.
	 */
	private void readSystemFonts(JComboBox cbFont, JComboBox cbSize, boolean allFonts) {
		cbFont.setModel(new DefaultComboBoxModel(UIUtils.getSystemFonts()));
		insertEmptyElement(cbFont);
		cbSize.setModel(new DefaultComboBoxModel(allFonts ? FontOptions.SIZES_HTML : FontOptions.SIZES_PLAINTEXT));
		cbSize.setSelectedItem(null);
	}

	/**
	 * Casts to DefaultComboBoxModel, so the combo must already hold one, as readSystemFonts
	 * ensures. An empty list gets no blank entry, so index 0 is only the blank when at least one
	 * font exists.
	 */
	private void insertEmptyElement(JComboBox cbFont) {
		if (cbFont.getModel().getSize() > 0) {
			((DefaultComboBoxModel) cbFont.getModel()).insertElementAt("", 0); // allow empty selection
			cbFont.setSelectedIndex(0);
		}
	}

	private void buildUI() {
		// Keeps cbForce tied to the plain-text reader radio. Selecting HTML disables and unticks
		// it, and selecting plain text enables it again without ticking it.
		rbPlanTextReader.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				boolean enabled = e.getStateChange() == ItemEvent.SELECTED;
				cbForce.setEnabled(enabled);
				if (!enabled)
					cbForce.setSelected(false);
			}
		});
		
		archiveDirChooser.setDisplayedMnemonic(StringResources.getMnemonic(StringResources.ARCHIVE_DIRECTORY));
		cachingDirChooser.setDisplayedMnemonic(StringResources.getMnemonic(StringResources.CACHING_MAILBOX_DIRECTORY));
		
		// The caching-directory chooser is placed on the page only when the engine's current mode
		// equals 1. The chooser object exists in every mode.
		boolean cachingMode =
			EngineCommandManager.getCurrentMode() == 1;

		setLayout(new GridBagLayout());

		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.LINE_START;
		cs.insets = new Insets(5, 5, 1, 0);

		// Inner grid p: row 0 holds the language and interface-font labels, row 1 their controls,
		// and rows 2 to 4 the checkboxes. Row 5 holds the hidden-files checkbox, which is added on
		// every OS except macOS.
		OrientablePanel p = new OrientablePanel(new GridBagLayout());
		cs.gridy = 0;
		cs.gridx = 0;
		cs.fill = GridBagConstraints.HORIZONTAL;
		p.add(lbLanguage, cs);
		cs.gridx = 1;
		cs.insets.left = 15;
		p.add(new OrientableLabel(StringResources.INTERFACE_FONT_C), cs);
		cs.insets.left = 5;

		cs.gridx = 0;
		cs.gridy++;
		p.add(cmbLanguage, cs);
		cs.gridx = 1;
		cs.fill = GridBagConstraints.HORIZONTAL;
		JPanel pFont = new OrientablePanel(new BorderLayout(5, 5));
		pFont.add(cbInterfaceFont, BorderLayout.CENTER);
		pFont.add(cbInterfaceFontSize, BorderLayout.LINE_END);
		cs.insets.left = 15;
		p.add(pFont, cs);
		cs.insets.left = 5;

		cs.gridx = 0;
		cs.gridy++;
		cs.fill = GridBagConstraints.NONE;
		p.add(cbSmartToolTip, cs);
		cs.gridy++;
		p.add(cbShowDeletionConf, cs);

		cs.gridy++;
		p.add(cbReadNextAfter, cs);
		if (!OS.isMacOS()) {
			cs.gridy++;
			cbShowHiddenFiles.setToolTipText(StringResources.SHOW_HIDDEN_FILES_AND_DIRECTORIES_IN_OPEN_SAVEAS_DIALOGS);
			p.add(cbShowHiddenFiles, cs);
		}
		
		cs.gridx = 1;
		// Row 3, column 1 is the row of the deletion-confirmation checkbox, so the delete-key
		// chooser sits right-aligned beside it.
		cs.gridy = 3;
		cs.anchor = GridBagConstraints.LINE_END;
		cs.insets.left = 15;
		JPanel pp = new OrientablePanel(new BorderLayout(5, 5));
		pp.add(lbItemDeleteKey, BorderLayout.CENTER);
		pp.add(cmbItemDeleteKey, BorderLayout.LINE_END);
		p.add(pp, cs);

		cs.gridx = 0;
		cs.gridy = 0;
		cs.insets.left = 5;
		cs.anchor = GridBagConstraints.LINE_START;
		// The outer grid continues below p: archive chooser, then the caching chooser when shown,
		// then the view panel, then the spell-checker panel. gridy is only incremented, so leaving
		// out the caching row shifts the later rows up with no gap.
		add(p, cs);
		cs.insets.bottom = 5;
		cs.weightx = 1.0;
		cs.fill = GridBagConstraints.HORIZONTAL;
		cs.gridy++;

		add(archiveDirChooser, cs);

		// GroupWise mailbox caching
		if (cachingMode) {
			cs.gridy++;
			add(cachingDirChooser, cs);
		}

		JPanel pViewPanel = composeDefaultViewPanel();
		cs.anchor = GridBagConstraints.LINE_START;
		cs.gridx = 0;
		cs.gridy++;
		cs.weighty = 0.0;
		// A fresh Insets object is used here, so the 20-pixel top gap applies only to the view
		// panel and the rows added after it.
		cs.insets = new Insets(20, 5, 5, 5);
		add(pViewPanel, cs);

		JPanel pSpellCheckerPanel = new OrientablePanel(new GridLayout(2, 1));
		pSpellCheckerPanel.setBorder(BorderFactory.createTitledBorder(StringResources.SPELL_CHECKER));
		pSpellCheckerPanel.add(cbSpellCheckBefore);
		pSpellCheckerPanel.add(cbSpellCheckAsYouType);
		cs.anchor = GridBagConstraints.FIRST_LINE_START;
		cs.gridx = 0;
		cs.fill = GridBagConstraints.HORIZONTAL;
		cs.gridy++;
		// Only the last row has weighty 1, so it takes all spare vertical space and keeps the rows
		// above packed at the top.
		cs.weighty = 1.0;
		cs.insets.top = 5;
		add(pSpellCheckerPanel, cs);

		setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
		changesListener.setValueSaved();
	}

	/**
	 * Places the compose and read panels side by side in two equal GridLayout cells. Each panel
	 * has a radio pair with its font controls indented 20 pixels beneath the plain-text choice,
	 * and the compose panel also has fonts under HTML. Each radio pair gets its own ButtonGroup,
	 * so the compose and read choices are independent.
	 */
	private JPanel composeDefaultViewPanel() {
		JPanel pView = new OrientablePanel();
		JPanel pDefaultCompose = new OrientablePanel();
		pDefaultCompose.setBorder(new TitledBorder(StringResources.DEFAULT_COMPOSE_VIEW_AND_FONT));
		ButtonGroup bg = new ButtonGroup();
		bg.add(rbPlanTextComposer);
		bg.add(rbHTMLComposer);
		pDefaultCompose.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.LINE_START;
		c.gridx = 0;
		c.gridy = 0;
		pDefaultCompose.add(rbPlanTextComposer, c);
		c.gridy++;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 20, 0, 5);
		pDefaultCompose.add(cbDefaultComposePlainTextFont, c);
		c.gridx = 1;
		c.weightx = 0;
		c.insets = new Insets(0, 0, 0, 5);
		pDefaultCompose.add(cbDefaultComposePlainTextFontSize, c);
		c.gridy++;
		c.gridx = 0;
		c.fill = GridBagConstraints.NONE;
		pDefaultCompose.add(rbHTMLComposer, c);
		c.gridy++;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 20, 5, 5);
		pDefaultCompose.add(cbDefaultComposeHTMLFont, c);
		c.gridx = 1;
		c.weighty = 1;
		c.insets = new Insets(0, 0, 5, 5);
		pDefaultCompose.add(cbDefaultComposeHTMLFontSize, c);

		JPanel pDefaultRead = new OrientablePanel();
		pDefaultRead.setLayout(new GridBagLayout());
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.LINE_START;
		c.gridx = 0;
		c.gridy = 0;
		JPanel pTmp = new OrientablePanel(new BorderLayout());
		pTmp.add(rbPlanTextReader, BorderLayout.BEFORE_LINE_BEGINS);
		pTmp.add(cbForce, BorderLayout.AFTER_LINE_ENDS);
		pDefaultRead.add(pTmp, c);

		c.gridy++;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 20, 0, 5);
		pDefaultRead.add(cbDefaultReadPlainTextFont, c);
		c.gridx = 1;
		c.weightx = 0;
		c.insets = new Insets(0, 0, 0, 5);
		pDefaultRead.add(cbDefaultReadPlainTextFontSize, c);
		c.gridy++;
		c.gridx = 0;
		c.fill = GridBagConstraints.NONE;
		c.weighty = 1;
		pDefaultRead.add(rbHTMLReader, c);

		pDefaultRead.setBorder(new TitledBorder(StringResources.DEFAULT_READ_VIEW_AND_FONT));
		// The reader pair gets a new ButtonGroup; adding it to the compose group would make the
		// two views exclusive of each other.
		bg = new ButtonGroup();
		bg.add(rbPlanTextReader);
		bg.add(rbHTMLReader);

		pView.setLayout(new GridLayout(1, 2));
		pView.add(pDefaultCompose);
		pView.add(pDefaultRead);
		return pView;
	}

	/**
	 * Collect content of option's components into common option object
	 */
	public void collectValues() {
		// setTextOption receives booleans for HTML compose, HTML read and forced plain text, then
		// name/size pairs for HTML compose, plain-text compose and plain-text read. Any name or
		// size may be null when its empty entry or no entry is selected.
		OptionManager.getInstance().setTextOption(isSelected(rbHTMLComposer),
				isSelected(rbHTMLReader), isSelected(cbForce),
				cbDefaultComposeHTMLFont.getSelectedFontName(),
				cbDefaultComposeHTMLFontSize.getSelectedFontSize(),
				cbDefaultComposePlainTextFont.getSelectedFontName(),
				cbDefaultComposePlainTextFontSize.getSelectedFontSize(),
				cbDefaultReadPlainTextFont.getSelectedFontName(),
				cbDefaultReadPlainTextFontSize.getSelectedFontSize());
		OptionManager.getInstance().setArchiveDir(archiveDirChooser.getText(), userGuid);
		generalOptions.setSmartToolTipEnabled(cbSmartToolTip.isSelected());
		generalOptions.setDeletionConfirmation(cbShowDeletionConf.isSelected());
		generalOptions.setReadNextAfter(cbReadNextAfter.isSelected());
		// The cast assumes the language list holds Language objects, as fireOptionsChanged
		// installs.
		generalOptions.setInterfaceLanguage((Language) cmbLanguage.getSelectedItem());
		generalOptions.setItemDeleteKey(
			getItemDeleteKeyForString((String) cmbItemDeleteKey.getSelectedItem()));
		ApplicationOptions.getInstance().put("SPELL_CHECKER_BEFORE_SEND", new Boolean(cbSpellCheckBefore.isSelected()));
		ApplicationOptions.getInstance().put("SPELL_CHECKER_AS_YOU_TYPE", new Boolean(cbSpellCheckAsYouType.isSelected()));
		ApplicationOptions.getInstance().put("SHOW_HIDDEN_FILES", new Boolean(cbShowHiddenFiles.isSelected()));

		// interface font options
		String fontName = cbInterfaceFont.getSelectedFontName();
		if (fontName != null) {
			OptionManager.getInstance().getInterfaceFontOptions().setFontName(fontName.toString());
		} else {
			OptionManager.getInstance().getInterfaceFontOptions().setFontName(null);
		}
		Integer fontSize = cbInterfaceFontSize.getSelectedFontSize();
		if (fontSize != null) {
			OptionManager.getInstance().getInterfaceFontOptions().setFontSize(
					new Integer(fontSize.toString()));
		} else {
			OptionManager.getInstance().getInterfaceFontOptions().setFontSize(null);
		}
		// A failed write of the interface font options is only logged. The values already set in
		// every other store stay set, and the call returns normally.
		try {
			OptionManager.getInstance().writeOptions(
					OptionManager.getInstance().getInterfaceFontOptions());
		} catch (GWCommandException e) {
		  logger.error(e);
		}
	}

	/**
	 * Converts the chosen label to a KeyEvent code. DELETE_KEY (or null) means Backspace on macOS
	 * and Delete elsewhere, BACKSPACE_KEY means Backspace, DEL_KEY means Delete, and any other
	 * text falls back to Delete. For example, on macOS the DELETE_KEY label yields VK_BACK_SPACE.
	 */
	private static int getItemDeleteKeyForString(String str) {
		if (str == null || str.equals(StringResources.DELETE_KEY))
			return OS.isMacOS() ? KeyEvent.VK_BACK_SPACE : KeyEvent.VK_DELETE;

		if (str.equals(StringResources.BACKSPACE_KEY))
			return KeyEvent.VK_BACK_SPACE;

		if (str.equals(StringResources.DEL_KEY))
			return KeyEvent.VK_DELETE;

		return KeyEvent.VK_DELETE;
	}

	/**
	 * Inverse of getItemDeleteKeyForString for the labels fireOptionsChanged puts in the list. On
	 * macOS, VK_BACK_SPACE yields DELETE_KEY and VK_DELETE yields DEL_KEY. Elsewhere they yield
	 * BACKSPACE_KEY and DELETE_KEY. Any other code shows DELETE_KEY, so a mac round trip of
	 * VK_BACK_SPACE returns VK_BACK_SPACE.
	 */
	private static String getStringForItemDeleteKey(int keyeEvent) {
		if (keyeEvent == KeyEvent.VK_BACK_SPACE)
			return OS.isMacOS() ? StringResources.DELETE_KEY : StringResources.BACKSPACE_KEY;

		if (keyeEvent == KeyEvent.VK_DELETE)
			return OS.isMacOS() ? StringResources.DEL_KEY : StringResources.DELETE_KEY;

		return StringResources.DELETE_KEY;
	}
	
	/**
	 * Boxes the selection state into a Boolean for the setTextOption call.
	 */
	private Boolean isSelected(AbstractButton b) {
		return b.isSelected();
	}

	/**
	 * Loads every control from the stores. Setting a selection here can fire itemListener, so
	 * setValueSaved is called last to follow all of these programmatic changes.
	 */
	public void fireOptionsChanged() {
	  MachineSettings.TextOption txo = OptionManager.getInstance().getTextOption();

		cbDefaultComposePlainTextFont.setSelectedItem(txo.getDefaultComposePlainTextFont());
		cbDefaultComposePlainTextFontSize.setSelectedItem(txo.getDefaultComposePlainTextFontSize());
		cbDefaultReadPlainTextFont.setSelectedItem(txo.getDefaultReadPlainTextFont());
		cbDefaultReadPlainTextFontSize.setSelectedItem(txo.getDefaultReadPlainTextFontSize());
		cbDefaultComposeHTMLFont.setSelectedItem(txo.getDefaultComposeHTMLFont());
		cbDefaultComposeHTMLFontSize.setSelectedItem(txo.getDefaultComposeHTMLFontSize());
		//set font options into corresponding components
		cbInterfaceFont.setSelectedItem(OptionManager.getInstance().getInterfaceFontOptions().getFontName());
		cbInterfaceFontSize.setSelectedItem(OptionManager.getInstance().getInterfaceFontOptions().getFontSize());

		cbSmartToolTip.setSelected(generalOptions.isSmartToolTipEnabled());
		cbShowDeletionConf.setSelected(generalOptions.isDeleteConfirmationAllowed());
		cbReadNextAfter.setSelected(generalOptions.isReadNextAfter());
		archiveDirChooser.setText(OptionManager.getInstance().getArchiveDir(userGuid));

		// Arrays.sort puts the languages in their natural order; it needs them to be mutually
		// Comparable. A new model is installed on each call, so repeated loads replace the list
		// instead of adding to it.
		Language[] languages = generalOptions.getAvailableLanguages();
		Arrays.sort(languages);
		cmbLanguage.setModel(new DefaultComboBoxModel(languages));
		cmbLanguage.setSelectedItem(generalOptions.getInterfaceLanguage());

		String[] keys;
		// The labels differ by OS so that each pair maps to two distinct key codes through
		// getItemDeleteKeyForString: Delete and Backspace on both platforms.
		if (OS.isMacOS())
			keys = new String[] { StringResources.DEL_KEY, StringResources.DELETE_KEY };
		else 
			keys = new String[] { StringResources.DELETE_KEY, StringResources.BACKSPACE_KEY };

		cmbItemDeleteKey.setModel(new DefaultComboBoxModel(keys));
		cmbItemDeleteKey.setSelectedItem(getStringForItemDeleteKey(generalOptions.getItemDeleteKey()));

		// The radios are set before cbForce because selecting HTML reader makes the listener
		// untick cbForce. Setting the stored value afterwards keeps that listener from overwriting
		// it.
		if (txo.isDefaultComposeHTML())
			rbHTMLComposer.setSelected(true);
		else
			rbPlanTextComposer.setSelected(true);
		if (txo.isDefaultReadHTML())
			rbHTMLReader.setSelected(true);
		else
			rbPlanTextReader.setSelected(true);
		cbForce.setSelected(txo.isPlainTextReadForced());
		// The enabled state is set directly because setSelected on a radio that is already
		// selected fires no item event. In that case the listener would not update cbForce.
		cbForce.setEnabled(rbPlanTextReader.isSelected());

		// When nothing is stored, spell-check before send defaults to off and spell-check as you
		// type defaults to on.
		cbSpellCheckBefore.setSelected(ApplicationOptions.getInstance().getBoolean("SPELL_CHECKER_BEFORE_SEND", false));
		cbSpellCheckAsYouType.setSelected(ApplicationOptions.getInstance().getBoolean("SPELL_CHECKER_AS_YOU_TYPE", true));
		cbShowHiddenFiles.setSelected(ApplicationOptions.getInstance().getBoolean("SHOW_HIDDEN_FILES"));

		changesListener.setValueSaved();
	}

	/**
	 * Only a GeneralOptions object is accepted. Any other type, or null (which fails instanceof),
	 * gets an IllegalArgumentException before any control is touched.
	 */
	public void setOptions(AbstractCloneObject options) throws IllegalArgumentException {
		if (options instanceof GeneralOptions) {
			generalOptions = (GeneralOptions) options;
			fireOptionsChanged();
			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Reads and writes the caching chooser in every engine mode, even when buildUI left it off the
	 * page.
	 */
	void setCashingPath(String path) {
		cachingDirChooser.setText(path);
	}

	String getCashingPath() {
		return cachingDirChooser.getText();
	}

	/**
	 * Delete or Backspace in the combo jumps to index 0. This relies on insertEmptyElement having
	 * placed the blank entry there.
	 */
	static class FontNameComboBox extends OrientableComboBox {

		public FontNameComboBox() {
			// Delete or Backspace selects the empty entry
			addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_DELETE || e.getKeyCode() == KeyEvent.VK_BACK_SPACE)
						setSelectedIndex(0); 
				}
			});
		}
		
		/**
		 * Both a missing selection and the blank entry give null, so callers only ever receive a
		 * real font name or null.
		 */
		public String getSelectedFontName() {
			Object o = getSelectedItem();
			if (o != null && !"".equals(o)) {
				return o.toString();
			}
			return null;
		}
		
	}
	
	private static class FontSizeComboBox extends OrientableComboBox {

		public FontSizeComboBox() {
		}
		
		/**
		 * Any non-Integer item gives null. This includes the empty String heading the interface
		 * size list, or no selection at all. For example, the blank entry returns null while a
		 * selected Integer is returned unchanged.
		 */
		public Integer getSelectedFontSize() {
			Object o = getSelectedItem();
			if (o instanceof Integer) { 
				return (Integer) o;
			}
			return null;
		}
	}
}
