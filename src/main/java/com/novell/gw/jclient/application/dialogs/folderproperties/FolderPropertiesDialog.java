/*
 * Builds and runs a modal folder properties dialog with a general tab, a display tab for choosing,
 * editing, saving and deleting named display settings, and a sharing tab for folders that can be
 * shared. The constructor loads the folder's active settings, the list of available settings and
 * the full column pool before building the tabs, then copies the selected settings into the
 * display controls. Editable display controls report user edits through setSettingsChanged, while
 * a reloading flag keeps refills done from code from counting as edits. Save As writes the edited
 * controls into an existing or new named setting. OK first saves any pending edits, then applies
 * the general fields and sharing state, and applies a changed settings choice to the folder,
 * broadcasting column and sort change commands.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrame;
import com.syreren.cache.IDObjectsCollection;
import com.syreren.components.GWTextArea;
import com.syreren.mvc.Command;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.DisplaySettings;
import com.novell.gw.folder.FolderCountInfo;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.GridBagAdapter;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.utils.APIUtils;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfo;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfos;
import com.novell.gw.jclient.bl.eng_impl.utils.FolderDisplaySettings;
import com.novell.gw.jclient.bl.eng_impl.utils.SortOrder;
import com.novell.gw.jclient.bl.eng_impl.utils.ViewType;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.log4j.Logger;

/**
 * Dialog showing the general, display and sharing properties of a folder.
 */
public class FolderPropertiesDialog extends GWDialog {

	private static Logger logger = Logger.getLogger(FolderPropertiesDialog.class);

	/**
	 * OK and Cancel are backed by the static actions further down, which reach back into this
	 * dialog through the reference passed here.
	 */
	private JButton btnOK = new JButton(new OkAction(this));
	private JButton btnCancel = new JButton(new CancelAction(this));
	/**
	 * Created only when the folder can be shared and null otherwise; OkAction checks for null
	 * before saving sharing.
	 */
	private FPSharingPane pnlSharingProperty;
	private JTabbedPane tabProperties = new OrientableTabbedPane();
	/**
	 * Created only when the native folder offers the select-first-unread option; OkAction reads it
	 * under the same test.
	 */
	private JCheckBox chkAutoselect;
	private JTextArea taDescription;

	// Address books
	private JComboBox cbAddressBooks;

	private JButton btnDeleteSettings;
	private JButton btnSaveSetingsAs;
	private JButton btnEditColumns;
	private JTextArea taSettingsDescription;
	/**
	 * Read-only text view of the columns in columnInfos, rewritten by refreshColumnInfos; column
	 * changes go through the columns editor instead.
	 */
	private JTextArea columnsArea = new GWTextArea(4, 10);
	private JComboBox cbSortColumn;
	private JComboBox cbSortOrder;
	/**
	 * Holds allDisplaySettings; picking an entry loads it into the controls, and the first user
	 * edit clears the selection to show the values are unsaved.
	 */
	private JComboBox cbDisplaySettings;
	private JComboBox cbViewBy;
	private JCheckBox chkItemTypeMail;
	private JCheckBox chkItemTypeNotes;
	private JCheckBox chkItemTypeAppointments;
	private JCheckBox chkItemTypePhoneMessage;
	private JCheckBox chkItemTypeTasks;
	private JCheckBox chkItemTypeDocuments;
	private JCheckBox chkContactTypePerson;
	private JCheckBox chkContactTypeResource;
	private JCheckBox chkContactTypeGroup;
	private JCheckBox chkContactTypeOrganization;
	private JCheckBox chkReceived;
	private JCheckBox chkPosted;
	private JCheckBox chkSent;
	private JCheckBox chkDraft;
	private JCheckBox chkHideNonCheckListItems;
	private JCheckBox chkOverrideQV;
	private JCheckBox chkShowQV;
	
	private AbstractFolder folder;
	/**
	 * The folder's active settings when the dialog opened. It is never reassigned here, so it is
	 * the reference for bold rendering, for broadcasting in-place updates and for
	 * storeDisplayChanges.
	 */
	private FolderDisplaySettings currentSettings;
	/**
	 * Settings shown in the controls and selected in the combo; on OK they become the folder's
	 * settings only if they differ from currentSettings.
	 */
	private FolderDisplaySettings displaySettings;
	/**
	 * Working columns of displaySettings; the columns editor replaces them, and saving writes them
	 * back together with the chosen sort column.
	 */
	private ColumnInfos columnInfos;
	/**
	 * The folder's own custom settings, if any, followed by the system settings of the matching
	 * kind; rebuilt after a new save or a delete.
	 */
	private List allDisplaySettings;
	private ColumnInfos allColumnInfos;
	/**
	 * True while controls are filled from code, so their change events are not taken as user edits
	 * and the settings combo listener ignores selections.
	 */
	private boolean reloadingSettings = false; 
	/**
	 * Set by the first user edit since the last load; OK then requires the edits to be saved under
	 * a name before the dialog can close.
	 */
	private boolean settingsChanged = false;
	private String userGuid;
	
	public FolderPropertiesDialog(ApplicationFrame owner, AbstractFolder folder){
		super(owner);
		this.folder = folder;
		currentSettings = this.folder.getFolderDisplaySettings();
		displaySettings = currentSettings;
		columnInfos = currentSettings.getColumnInfos();
		setController(new FolderPropertiesDialogController(this,owner.getController()));
		// userGuid must be set before the settings list and column pool are loaded, since both
		// look up the command manager by it, and both must exist before buildUI fills the combos
		// from them.
		userGuid = owner.getUserGuid();
		initSystemDisplaySettings();
		initAllColumnsInfo();
		buildUI();
		setModal(true);
		// Runs after buildUI because it writes into the display controls created there.
		setDisplayPropertiesToUI();
	}

	/**
	 * The sharing tab exists only when the folder can be shared, so this relies on buildUI having
	 * created pnlSharingProperty.
	 */
	public void selectSharingProperties(){
		tabProperties.setSelectedComponent(pnlSharingProperty);
	}

	private void buildUI(){
		setTitle(StringResources.PROPERTIES_C);
		tabProperties.addTab(StringResources.GENERAL,buildGeneralPane());
		// ---- Display Tab
		tabProperties.addTab(StringResources.DISPLAY,buildDisplayPane());
		// ---- Display Tab END

		if (folder.canShare()){
			// The sharing pane gets the controller and folder directly; its state is read back
			// only in OkAction.
			pnlSharingProperty = new FPSharingPane(this,getController(),folder);
			tabProperties.addTab(StringResources.SHARING,pnlSharingProperty);
		}
		tabProperties.addChangeListener(new TabChangeListener());
		JPanel cp = (JPanel)getContentPane();
		cp.add(tabProperties,BorderLayout.CENTER);
		OrientablePanel pnl = new OrientablePanel();
		OS.addButtons(pnl,btnOK,btnCancel);
		cp.add(pnl,BorderLayout.SOUTH);
		setDefaultButton(btnOK);
		setCancelButton(btnCancel);

		pack();
	}

	public void showMe(){
		UIUtils.centerWindowOnScreen(this);
		// The dialog was made modal in the constructor, so this call blocks until the dialog is
		// disposed.
		setVisible(true);
	}

	private JComponent createTextField(String text){
		JTextField f = new OrientableTextField(text);
		// Borderless and read-only, so the name reads like a label while the text can still be
		// selected.
		f.setBorder(null);
		f.setEditable(false);
		// Caret at 0 keeps the start of a long folder name in view.
		f.setCaretPosition(0);
		return f;
	}

	private JPanel buildDisplayPane(){
		JPanel pnl = new OrientablePanel();
		pnl.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		pnl.setLayout(new BorderLayout());
		pnl.add(buildDisplayLeft(),BorderLayout.CENTER);
		pnl.add(buildDisplayRight(),BorderLayout.LINE_END);
		return pnl;
	}

	private JPanel buildDisplayRight() {
		columnsArea.setEditable(false);
				
		// Each of these combos is a ChangableComboBox, so any pick counts as a settings edit; the
		// view types offered depend on the folder.
		cbViewBy = new ChangableComboBox(this,APIUtils.getViewTypes(folder));
		// Sort candidates come from the full column pool, not just the shown columns, so
		// refreshSortColumnAndOption has to match them by name.
		cbSortColumn = new ChangableComboBox(this,allColumnInfos.toArray());
		cbSortOrder = new ChangableComboBox(this,APIUtils.getSortOrders());
		btnSaveSetingsAs = new OrientableButton(new SaveAsAction(this));
		btnDeleteSettings = new OrientableButton(new DeleteAction(this));
		btnEditColumns = new OrientableButton(StringResources.EDIT_COLUMNS_D);

		JPanel pnl = new OrientablePanel();
		pnl.setLayout(new GridBagLayout());
		GridBagAdapter adapter = new GridBagAdapter(pnl);
		adapter.setColumnCount(1);
		adapter.setResizableColumn(1);
		adapter.setDefaultInsets(new Insets(0,0,5,0));
		adapter.setAnchor(GridBagConstraints.LINE_START);
		adapter.setFill(GridBagConstraints.NONE);
		adapter.addComponent(new OrientableLabel(" "));
		JPanel pnl1 = new OrientablePanel(new GridLayout(1,2));
		pnl1.add(btnSaveSetingsAs);
		pnl1.add(btnDeleteSettings);
		adapter.addComponent(pnl1);
		adapter.addComponent(new OrientableLabel(StringResources.VIEW_BY_C));
		adapter.addComponent(cbViewBy);
		adapter.addComponent(new OrientableLabel(StringResources.SORT_BY_C));
		adapter.addComponent(cbSortColumn);
		adapter.addComponent(new OrientableLabel(StringResources.SORT_ORDER_C));
		adapter.addComponent(cbSortOrder);
		// Columns
		adapter.addComponent(new OrientableLabel(StringResources.COLUMNS_C));
		adapter.addComponent(new OrientableScrollPane(this.columnsArea));
		adapter.setWidthY(1);
		adapter.setFill(GridBagConstraints.NONE);
		adapter.setAnchor(GridBagConstraints.FIRST_LINE_END);
		adapter.addComponent(this.btnEditColumns);
		// Opens the columns editor on a copy of columnInfos; see EditColumnActionListener.
		btnEditColumns.addActionListener(new EditColumnActionListener());
		adapter.setWidthY(1);
		adapter.addComponent(new OrientableLabel(" "));
		return pnl;
	}

	private JPanel buildDisplayLeft() {						
		cbDisplaySettings = new OrientableComboBox();
		// The renderer shows the folder's active settings in bold.
		cbDisplaySettings.setRenderer(new DisplaySettingsRenderer(this));
		// Filled under the reloading flag and before the item listener is attached, so the initial
		// fill does not switch settings.
		loadDisplaySettingComboBoxInfo();
		cbDisplaySettings.addItemListener(new ChangeSettingsActionListener());
		// Typing in the description counts as a settings edit through the document listener of
		// ChangableTextArea.
		taSettingsDescription = new ChangableTextArea(this);
		
		JPanel pnl = new OrientablePanel();
		pnl.setLayout(new GridBagLayout());
		GridBagAdapter adapter = new GridBagAdapter(pnl);
		adapter.setColumnCount(1);
		adapter.setWidthX(100);
		adapter.setDefaultInsets(new Insets(0,0,5,10));
		adapter.setAnchor(GridBagConstraints.LINE_START);
		adapter.setFill(GridBagConstraints.BOTH);
		adapter.addComponent(new OrientableLabel(StringResources.SETTING_NAME_C));
		adapter.addComponent(cbDisplaySettings);
		adapter.addComponent(new OrientableLabel(StringResources.DESCRIPTION_C));
		adapter.setWidthY(3);
		adapter.addComponent(new OrientableScrollPane(taSettingsDescription));
		adapter.setWidthY(1);
		// Contacts folders filter by contact type, other folders by item source and item type, so
		// only one group of check boxes exists; code reading them must make the same instanceof
		// test.
		if (folder instanceof ContactsFolder){
			adapter.addComponent(buildContactTypePanel());
		}else{
			adapter.addComponent(buildItemSourcePanel());
			adapter.addComponent(buildItemTypePanel());
		}
		adapter.addComponent(buildQuickViewerCheckBoxesPanel());
		
		return pnl;
	}

	private JPanel buildItemSourcePanel() {
		// These four map to box type bits in setDisplayPropertiesToUI and getBoxTypeFromUI.
		chkReceived = new ChangableCheckBox(this,StringResources.RECEIVED);
		chkPosted = new ChangableCheckBox(this,StringResources.POSTED);
		chkSent = new ChangableCheckBox(this,StringResources.SENT);
		chkDraft = new ChangableCheckBox(this,StringResources.DRAFT);
		
		JPanel pnl = new OrientablePanel(new GridLayout(2,2));
		pnl.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),StringResources.ITEM_SOURCE_C));
		pnl.add(chkReceived);
		pnl.add(chkPosted);
		pnl.add(chkSent);
		pnl.add(chkDraft);
		return pnl;
	}

	private JPanel buildItemTypePanel() {
		// Each box maps to one item type bit; see getItemTypeFromUI.
		chkItemTypeMail = new ChangableCheckBox(this,StringResources.MAIL);
		chkItemTypeNotes = new ChangableCheckBox(this,StringResources.REMINDER_NOTES);
		chkItemTypeAppointments = new ChangableCheckBox(this,StringResources.APPOINTMENTS);
		chkItemTypePhoneMessage = new ChangableCheckBox(this,StringResources.PHONE_MESSAGES);
		chkItemTypeTasks = new ChangableCheckBox(this,StringResources.TASKS);
		chkItemTypeDocuments = new ChangableCheckBox(this,StringResources.DOCUMENTS);
		
		JPanel pnl = new OrientablePanel(new GridLayout(3,2));
		pnl.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),StringResources.ITEM_TYPE_C));
		pnl.add(chkItemTypeMail);
		pnl.add(chkItemTypeNotes);
		pnl.add(chkItemTypeAppointments);
		pnl.add(chkItemTypePhoneMessage);
		pnl.add(chkItemTypeTasks);
		pnl.add(chkItemTypeDocuments);
		return pnl;
	}

	private JPanel buildContactTypePanel() {
		// Each box maps to one contact type bit; see getContactTypeFromUI.
		chkContactTypePerson = new ChangableCheckBox(this,StringResources.PERSON);
		chkContactTypeResource = new ChangableCheckBox(this,StringResources.RESOURCE);
		chkContactTypeGroup = new ChangableCheckBox(this,StringResources.GROUP);
		chkContactTypeOrganization = new ChangableCheckBox(this,StringResources.ORGANIZATION);
		
		JPanel pnl = new OrientablePanel(new GridLayout(2,2));
		pnl.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),StringResources.CONTACT_TYPE_C));
		pnl.add(chkContactTypePerson);
		pnl.add(chkContactTypeResource);
		pnl.add(chkContactTypeGroup);
		pnl.add(chkContactTypeOrganization);
		return pnl;
	}

	private JPanel buildQuickViewerCheckBoxesPanel() {
		// Created as change-tracking boxes; setDisplayPropertiesToUI fills them and
		// saveChangedSettings reads them.
		chkHideNonCheckListItems = new ChangableCheckBox(this,StringResources.HIDE_NONCHECKLIST_ITEMS);
		chkOverrideQV = new ChangableCheckBox(this,StringResources.OVERRIDE_QUICKVIEWER_VISIBILITY);
		chkShowQV = new ChangableCheckBox(this,StringResources.SHOW_QUICKVIEWER);
		
		OrientablePanel pnl = new OrientablePanel(new GridBagLayout());
		GridBagConstraints cons = new GridBagConstraints();
		cons.anchor = GridBagConstraints.FIRST_LINE_START;
		cons.fill = GridBagConstraints.NONE;
		return pnl;
	}

	
	private JPanel buildGeneralPane(){
		JPanel pnl = new OrientablePanel();
		pnl.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		pnl.setLayout(new GridBagLayout());
		GridBagAdapter adapter = new GridBagAdapter(pnl);
		adapter.setColumnCount(2);
		adapter.setResizableColumn(1);
		adapter.setAnchor(GridBagConstraints.LINE_START);
		adapter.setFill(GridBagConstraints.NONE);

		// First row shows the folder icon and its selectable name, followed by a full-width
		// separator.
		JLabel l = new JLabel(ControlsUtils.getImageForFolder(folder));
		adapter.addComponent(l);
		adapter.addComponent(createTextField(folder.getName()));
		adapter.setGridWidth(2);
		adapter.addComponent(new JSeparator());

		adapter.addComponent(new OrientableLabel(StringResources.TYPE_C));
		adapter.addComponent(new OrientableLabel(folder.getTypeString()));

		adapter.addComponent(new OrientableLabel(StringResources.OWNER_C));
		adapter.addComponent(new OrientableLabel(folder.getNativeFolder().getOwnerName()));

		// Query folders get no contents row.
		if (!(folder instanceof QueryFolder)){
			adapter.addComponent(new OrientableLabel(StringResources.CONTAINS_C));

			FolderCountInfo fci = folder.getCountOFContents();
			int receivedCount = fci.getReceivedCount();
			int sentCount =	fci.getSentCount();
			int postedCount = fci.getPostedCount();
			int draftCount = fci.getDraftCount();
			int childFolde = fci.getChildFoldersCount();
			String msg;
			// The folder counts as empty only when all five counts sum to zero; otherwise every
			// count is listed, zeros included. For example, 3 received and nothing else gives 3
			// received, 0 sent, 0 posted and 0 draft items, plus 0 folders when the folder can
			// have children.
			if (sentCount+receivedCount+postedCount+draftCount+childFolde > 0){
				if (!(folder instanceof ContactsFolder)){
					msg = receivedCount + " " + StringResources.RECEIVED_ITEMS +", "
						+sentCount + " " + StringResources.SENT_ITEMS+", "
						+postedCount + " " + StringResources.POSTED_ITEMS+", "
						+draftCount + " " + StringResources.DRAFT_ITEMS
						+ (folder.canHaveChildren() ? ", "+childFolde + " " + StringResources.FOLDERS:"");
				}else{
					// Contacts folders reuse the same counters: received as contacts, sent as
					// groups, posted as resources and draft as organizations, and child folders
					// are not shown.
					msg = receivedCount + " " + StringResources.CONTACTS +", "
					+sentCount + " " + StringResources.GROUPS+", "
					+postedCount + " " + StringResources.RESOURCES+", "
					+draftCount + " " + StringResources.ORGANIZATIONS;
				}
			}else{
				msg = StringResources.FOLDER_IS_EMPTY;
			}
			// Read-only and transparent so the text blends with the panel background.
			GWTextArea ta = new GWTextArea();
			ta.setEditable(false);
			ta.setOpaque(false);
			ta.setText(msg);
			adapter.addComponent(ta);
		}
		// The check box and its explanation appear only when the native folder supports the
		// option; OkAction saves it under the same test.
		if (folder.getNativeFolder().canSelectFirstUnreadPropertyOption()){
			// Empty labels fill the first column so the check box and its explanation line up
			// under the values.
			adapter.addComponent(new JLabel(""));
			chkAutoselect = new OrientableCheckBox(StringResources.SELECT_UNREAD_ITEM_WHEN_FOLDER_IS_OPENED);
			chkAutoselect.setSelected(folder.isSelectFirstUnreadItemState());
			adapter.addComponent(chkAutoselect);
			
			adapter.addComponent(new JLabel(""));
			GWTextArea ta = new GWTextArea();
			ta.setEditable(false);
			ta.setOpaque(false);
			ta.setText(StringResources.SELECT_UNREAD_ITEM_DESCRIPTION);
			adapter.addComponent(ta);
		}
		// Only personal address books from the directory list are offered, and the book currently
		// used for contacts folders is preselected.
		if(folder instanceof ContactsFolder){ 
			PersonalAddressBook ab = null;

			IDObjectsCollection ic = EngineCommandManager.getDirectories();
			List al = new ArrayList(ic.size()-1);
			for (int i = 0; i < ic.size(); i++) {
				if (ic.getIDObjectAt(i) instanceof PersonalAddressBook){
					al.add(ic.getIDObjectAt(i));
				}
			}

			cbAddressBooks = new OrientableComboBox(al.toArray());
			adapter.setGridWidth(2);
			adapter.addComponent(new OrientableLabel(StringResources.ADDRESS_BOOK_C));
			cbAddressBooks.setSelectedItem(EngineCommandManager.getContactsFolderAddressBook());
			adapter.setGridWidth(2);
			adapter.addComponent(cbAddressBooks);
			
		}

		adapter.setGridWidth(2);
		adapter.addComponent(new JSeparator());

		adapter.setGridWidth(1);
		adapter.addComponent(new JLabel(StringResources.DESCRIPTION_C));
		adapter.addComponent(new JLabel(""));
		taDescription = new GWTextArea();
		taDescription.setText(folder.getDescription());
		OrientableScrollPane scr = new OrientableScrollPane(taDescription);
		adapter.setGridHeight(GridBagConstraints.REMAINDER);
		adapter.setGridWidth(GridBagConstraints.REMAINDER);
		adapter.setWidthX(3);
		adapter.setWidthY(3);
		adapter.addComponent(scr);
		adapter.setWidthY(100);
		adapter.addComponent(new JLabel());
		return pnl;
	}

	/**
	 * Shows the current display settings in the display tab controls.
	 */
	private void setDisplayPropertiesToUI() {
		// Raising the flag first keeps the setText and setSelected calls below from marking the
		// settings as edited or re-entering the settings combo listener.
		setReloadingSettings();
		this.cbDisplaySettings.setSelectedItem(this.displaySettings);
		this.taSettingsDescription.setText(this.displaySettings.getDescription());
		// contact, box and item types are bit flags
		if (this.folder instanceof ContactsFolder){
			// Contact bits: person 1, group 2, resource 4, organization 8; getContactTypeFromUI
			// builds the same bits back.
			this.chkContactTypePerson.setSelected((this.displaySettings.getContactType() & 1) == 1);
			this.chkContactTypeResource.setSelected((this.displaySettings.getContactType() & 4) == 4);
			this.chkContactTypeGroup.setSelected((this.displaySettings.getContactType() & 2) == 2);
			this.chkContactTypeOrganization.setSelected((this.displaySettings.getContactType() & 8) == 8);
		}else{
			// Box bits: received 1, sent 2, posted 4, draft 8.
			this.chkReceived.setSelected((this.displaySettings.getBoxType() & 1) == 1);
			this.chkPosted.setSelected((this.displaySettings.getBoxType() & 4) == 4);
			this.chkSent.setSelected((this.displaySettings.getBoxType() & 2) == 2);
			this.chkDraft.setSelected((this.displaySettings.getBoxType() & 8) == 8);
			// Item bits: mail 1, notes 2, tasks 4, appointments 8, phone messages 0x10, documents
			// 0x4000; for example, 0x4009 checks mail, appointments and documents.
			this.chkItemTypeMail.setSelected((this.displaySettings.getItemType() & 1) == 1);
			this.chkItemTypeNotes.setSelected((this.displaySettings.getItemType() & 2) == 2);
			this.chkItemTypeAppointments.setSelected((this.displaySettings.getItemType() & 8) == 8);
			this.chkItemTypePhoneMessage.setSelected((this.displaySettings.getItemType() & 0x10) == 0x10);
			this.chkItemTypeTasks.setSelected((this.displaySettings.getItemType() & 4) == 4);
			this.chkItemTypeDocuments.setSelected((this.displaySettings.getItemType() & 0x4000) == 0x4000);
		}		
		// Maps the stored view mode id to the ViewType object held by the combo.
		this.cbViewBy.setSelectedItem(APIUtils.getViewType(this.displaySettings.getViewMode()));
		refreshSortColumnAndOption();
		refreshColumnInfos();
		this.chkHideNonCheckListItems.setSelected(displaySettings.isHideNonChecklist());
		this.chkOverrideQV.setSelected(displaySettings.isQuickViewerApplyPerFolder());
		this.chkShowQV.setSelected(displaySettings.isQuickViewerVisible());
		// Clearing the edit flag last means a freshly loaded setting always starts unedited, even
		// if settingsChanged was set before the reload.
		clearReloadingSettings();
		clearSettingsChanged();
	}

	/**
	 * Inverse of the item checks in setDisplayPropertiesToUI: mail and tasks checked gives 1 | 4 =
	 * 5, and nothing checked gives 0.
	 */
	private int getItemTypeFromUI() {
		int res = 0;
		if (this.chkItemTypeMail.isSelected())
			res |= 1;
		if (this.chkItemTypeNotes.isSelected())
			res |= 2;
		if (this.chkItemTypeAppointments.isSelected())
			res |= 8;
		if (this.chkItemTypePhoneMessage.isSelected())
			res |= 0x10;
		if (this.chkItemTypeTasks.isSelected())
			res |= 4;
		if (this.chkItemTypeDocuments.isSelected())
			res |= 0x4000;
		return res;
	}

	/**
	 * Person and group checked gives 1 | 2 = 3.
	 */
	private int getContactTypeFromUI() {
		int res = 0;
		if (this.chkContactTypePerson.isSelected())
			res |= 1;
		if (this.chkContactTypeResource.isSelected())
			res |= 4;
		if (this.chkContactTypeGroup.isSelected())
			res |= 2;
		if (this.chkContactTypeOrganization.isSelected())
			res |= 8;
		return res;
	}

	/**
	 * Received and draft checked gives 1 | 8 = 9.
	 */
	private int getBoxTypeFromUI() {
		int res = 0;
		if(this.chkReceived.isSelected())
			res |= 1;
		if(this.chkPosted.isSelected())
			res |= 4;
		if(this.chkSent.isSelected())
			res |= 2;
		if(this.chkDraft.isSelected())
			res |= 8;
		return res;
	}

	private int getViewModeFromUI() {
		// Returns the numeric id of the selected ViewType.
		ViewType vt = (ViewType)this.cbViewBy.getSelectedItem();
		return vt.getID();
	}
	
	private void initSystemDisplaySettings(){
		// Starts a fresh list on each call, so it can be rerun after a save or a delete.
		this.allDisplaySettings = new ArrayList();
		DisplaySettings ds = folder.getNativeFolder().getCustomDisplaySettings();
		// The folder's own custom settings, when present, come first in the list.
		if (ds != null)
			allDisplaySettings.add(new FolderDisplaySettings(ds));
		// 1 selects the contact settings, 0 the mail settings
		Enumeration eds = GWCommandManager.getInstance(userGuid).getDisplaySettingsEnumeration(((folder instanceof ContactsFolder)?1:0));
		FolderDisplaySettings aps; 
		// Each system setting is wrapped in a FolderDisplaySettings in enumeration order.
		while(eds.hasMoreElements()){
			aps = new FolderDisplaySettings((DisplaySettings)eds.nextElement());
			allDisplaySettings.add(aps);
		}
		logger.debug("");
	}

	private void initAllColumnsInfo() {
		boolean isContact = folder.getType() == "Contacts";
		// allColumnInfos is the full column pool offered by the sort combo and by the columns
		// editor, which subtracts the columns already in use.
		allColumnInfos = new ColumnInfos(GWCommandManager.getInstance(userGuid).getCurrentDataStore().getDisplayColumnFields(isContact));
	}

	private void loadDisplaySettingComboBoxInfo() {
		// Removing and adding elements changes the combo selection, which the item listener would
		// otherwise treat as the user picking a setting; the cast assumes a DefaultComboBoxModel.
		this.setReloadingSettings();
		DefaultComboBoxModel cbModel = (DefaultComboBoxModel)this.cbDisplaySettings.getModel();
		cbModel.removeAllElements();
		for (int i = 0;i<allDisplaySettings.size(); i++)
			cbModel.addElement(allDisplaySettings.get(i));
		this.clearReloadingSettings();
	}

	private boolean isReloadingSettings() {
		return reloadingSettings;
	}

	private void setReloadingSettings() {
		this.reloadingSettings = true;
	}

	private void clearReloadingSettings() {
		this.reloadingSettings = false;
	}

	private void refreshColumnInfos() {
		// Shows the column list of columnInfos as text.
		this.columnsArea.setText(this.columnInfos.getColumnsListAsString());
	}

	private void refreshSortColumnAndOption() {
		ColumnInfo sortInfo = this.columnInfos.getSorted();
		if (sortInfo != null){
			ColumnInfo next;
			// Matches by name because the combo holds entries from allColumnInfos, which are
			// separate objects from those in columnInfos; the loop does not stop, so the last
			// entry with that name wins.
			for (int i = 0; i< cbSortColumn.getModel().getSize(); i++){
				next = (ColumnInfo)cbSortColumn.getModel().getElementAt(i);
				if (sortInfo.getName().equals(next.getName()))
					cbSortColumn.setSelectedItem(next);
			}
			cbSortOrder.setSelectedItem(sortInfo.getSortOrder());
		}else{
			logger.warn("Sorting column is not defined.");
		}
		
	}

	/**
	 * @return Returns the settingsChanged.
	 */
	public boolean isSettingsChanged() {
		return settingsChanged;
	}

	/**
	 * Marks the settings as edited and clears the selected settings name.
	 */
	public void setSettingsChanged() {
		// Only the first edit after a load acts, because later edits find settingsChanged already
		// set. Clearing the combo selection shows the values no longer match a saved setting; the
		// item listener reacts only to SELECTED events, so this deselection reloads nothing.
		if (!this.isReloadingSettings() && !settingsChanged){
			settingsChanged = true;
			cbDisplaySettings.setSelectedItem(null);
		}
		
	}

	private void clearSettingsChanged() {
		settingsChanged = false;
	}

	/**
	 * Description area that reports every insert or removal as a settings edit; attribute-only
	 * changes are ignored.
	 */
	static class ChangableTextArea extends GWTextArea{

		final FolderPropertiesDialog dialog;

		public ChangableTextArea(FolderPropertiesDialog dialog) {
			super(4,10);
			this.dialog = dialog;
			this.getDocument().addDocumentListener(new DocumentListener(){

				public void changedUpdate(DocumentEvent e) {
					
				}

				public void insertUpdate(DocumentEvent e) {
					dialog.setSettingsChanged();					 
				}

				public void removeUpdate(DocumentEvent e) {
					dialog.setSettingsChanged();					 					
				}
				
			});

		}
		
	}

	/**
	 * Combo that reports every action event as a settings edit. Swing fires these also when the
	 * selection is set from code, and the reloading flag filters those out.
	 */
	static class ChangableComboBox extends OrientableComboBox{

		final FolderPropertiesDialog dialog;

		public ChangableComboBox(FolderPropertiesDialog dialog) {
			super();
			this.dialog = dialog;
			this.initChangeListener();
		}

		/**
		 * @param items
		 */
		public ChangableComboBox(FolderPropertiesDialog dialog, Object[] items) {
			super(items);
			this.dialog = dialog;
			this.initChangeListener();
		}

		private void initChangeListener() {
			this.addActionListener(new ActionListener(){

				public void actionPerformed(ActionEvent e) {
					dialog.setSettingsChanged();					
				}
			});
		}
		
	}

	/**
	 * Check box that reports user clicks as settings edits; setSelected from code fires no action
	 * event.
	 */
	static class ChangableCheckBox extends OrientableCheckBox{

		final FolderPropertiesDialog dialog;
		
		/**
		 * @param text
		 */
		public ChangableCheckBox(FolderPropertiesDialog dialog, String text) {
			super(text);
			this.dialog = dialog;
			this.addActionListener(new ActionListener(){

				public void actionPerformed(ActionEvent e) {
					dialog.setSettingsChanged();
				}
			});
		}
	
	}

	protected static class CancelAction extends AbstractAction{

		private final FolderPropertiesDialog dialog;

		public CancelAction(FolderPropertiesDialog dialog) {
			super(StringResources.CANCEL);
			this.dialog = dialog;
		}

		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			// Re-enables the owner before disposing and marks the dialog as not completed; named
			// settings already saved or deleted through Save As or Delete stay as they are.
			dialog.getParent().setEnabled(true);
			dialog.setActionCompleteSuccessfully(false);
			GWDialog.disposeDialog(dialog);
		}
		
	}

	/**
	 * @return true if the settings were saved
	 */
	private boolean saveChangedSettings() {
		boolean res = false;
		// Asks for a name and description, prefilled from the shown settings; a null result means
		// the user backed out, so nothing is saved and false is returned.
		SettingsNamePane.Options options = SettingsNamePane.showSettingsNamePane(this,this.displaySettings.getName(),this.taSettingsDescription.getText());
		if (options != null){
			String name = options.getName();
			String description = options.getDescription();
			// The sort choice is written into columnInfos first, so both new and updated settings
			// carry it.
			columnInfos.setSortColumn(((ColumnInfo)cbSortColumn.getSelectedItem()).getFieldID(),(SortOrder)cbSortOrder.getSelectedItem());
			ColumnInfos columnsInfo = columnInfos;
			boolean hideNonChecklist = this.chkHideNonCheckListItems.isSelected();
			boolean quickViewerOverride = this.chkOverrideQV.isSelected();
			boolean quickViewerVisible = this.chkShowQV.isSelected();
			// A name matching an existing entry updates that entry in place; any other name
			// creates new settings.
			FolderDisplaySettings tempDisplaySettingFromUI = findDisplaySettings(name);
			if (this.folder instanceof ContactsFolder){
				int ct = getContactTypeFromUI();
				if (tempDisplaySettingFromUI == null){
					try {
						saveNewSettings(name,description,ct,columnsInfo,hideNonChecklist,quickViewerOverride,quickViewerVisible);
						res = true;
					} catch (GWCommandException e) {
						logger.error(e);	
						logger.debug(e,e);
					}
				}else{
					updateSettingsInfo(tempDisplaySettingFromUI,description,ct,columnsInfo,hideNonChecklist,quickViewerOverride,quickViewerVisible);
					res = true;
				}
			}else{
				int itemType = getItemTypeFromUI();
				int boxType = getBoxTypeFromUI();
				int viewMode = getViewModeFromUI();
				if (tempDisplaySettingFromUI == null){
					try {
						saveNewSettings(name,description,itemType,columnsInfo,boxType,viewMode,hideNonChecklist,quickViewerOverride,quickViewerVisible);
						res = true;
					} catch (GWCommandException e) {
						logger.error(e);	
						logger.debug(e,e);
					}
				}else{
					updateSettingsInfo(tempDisplaySettingFromUI,description,itemType,boxType,viewMode,columnsInfo,hideNonChecklist,quickViewerOverride,quickViewerVisible);
					res = true;
				}
			}
		}
		return res;
	}

	public FolderDisplaySettings findDisplaySettings(String name){
		// Linear search by exact, case-sensitive name; returns the first match or null.
		for (int i = 0;i<this.allDisplaySettings.size();i++){
			FolderDisplaySettings daps = (FolderDisplaySettings)allDisplaySettings.get(i);
			if (daps.getName().equals(name))
				return daps;
		}
		return null;  
	}
	
	/**
	 * @param fds
	 * @param description
	 * @param itemType
	 * @param boxType
	 * @param viewMode
	 * @param columnInfos
	 * @param hideNonChecklist 
	 * @param quickViewerOverride 
	 * @param quickViewerVisible 
	 */
	private void updateSettingsInfo(FolderDisplaySettings fds, String description, int itemType, int boxType, int viewMode,
			ColumnInfos columnInfos, boolean hideNonChecklist, boolean quickViewerOverride, boolean quickViewerVisible ) {
		// Mail variant: writes the description, item and box filters, view mode and columns into
		// the existing object, then reloads the controls from it.
		fds.setDescription(description);
		fds.setItemType(itemType);
		fds.setBoxType(boxType);
		fds.setViewMode(viewMode);
		fds.setColumnInfos(columnInfos);
		doUpdateSettings(fds);
	}

	/**
	 * @param fds
	 * @param description
	 * @param contactType
	 * @param columnInfos
	 * @param hideNonChecklist 
	 * @param quickViewerOverride 
	 * @param quickViewerVisible 
	 */
	private void updateSettingsInfo(FolderDisplaySettings fds, String description, int contactType, ColumnInfos columnInfos, boolean hideNonChecklist, boolean quickViewerOverride, boolean quickViewerVisible ) {
		// Contact variant: writes only the description, contact filter and columns.
		fds.setDescription(description);
		fds.setContactType(contactType);
		fds.setColumnInfos(columnInfos);
		doUpdateSettings(fds);
	}

	/**
	 * @param fds
	 */
	private void doUpdateSettings(FolderDisplaySettings fds) {
		// The updated object becomes the shown settings, and reloading the controls from it also
		// clears the edit flag.
		displaySettings = fds;
		columnInfos = displaySettings.getColumnInfos();
		setDisplayPropertiesToUI();
		// When the updated object is the folder's active settings the views must change now, since
		// storeDisplayChanges will find no difference on OK.
		if (this.displaySettings.equals(this.currentSettings)){
			fireFolderSettingsChanged();
		}
	}

	private void fireFolderSettingsChanged() {
		// Tells listeners that both the column layout and the sort of this folder changed, then
		// runs the controller's Refresh action.
		GWClient.getApplication().processCommand(new GlobalCommand(Commands.COLUMN_STRUCTURE_CHANGED,folder));			
		GWClient.getApplication().processCommand(new GlobalCommand(Commands.COLUMN_SORT_CHANGED,folder));
		getController().getActionList().performAction("Refresh");
	}

	/**
	 * @param name
	 * @param description
	 * @param itemType
	 * @param columnInfos
	 * @param boxType
	 * @param viewMode
	 * @param hideNonChecklist 
	 * @param quickViewerOverride 
	 * @param quickViewerVisible 
	 * @throws GWCommandException 
	 */
	private void saveNewSettings(String name,String description, int itemType, ColumnInfos columnInfos, int boxType, int viewMode, boolean hideNonChecklist, boolean quickViewerOverride, boolean quickViewerVisible ) throws GWCommandException {
		// Creates native settings in the current data store from the mail filters, view mode and
		// the native form of the columns.
		DisplaySettings settings = new DisplaySettings(GWCommandManager.getInstance(userGuid).getCurrentDataStore(),name,description,itemType,columnInfos.getNativeColumnInfos(),boxType,viewMode);
		FolderDisplaySettings fds = new FolderDisplaySettings(settings);
		doSaveNewSettings(fds);
	}

	/**
	 * @param name
	 * @param description
	 * @param contactType
	 * @param columnsInfo
	 * @param hideNonChecklist 
	 * @param quickViewerOverride 
	 * @param quickViewerVisible 
	 * @throws GWCommandException 
	 */
	private void saveNewSettings(String name,String description, int contactType, ColumnInfos columnsInfo, boolean hideNonChecklist, boolean quickViewerOverride, boolean quickViewerVisible ) throws GWCommandException {
		// Creates native settings in the current data store from the contact filter and the native
		// form of the columns.
		DisplaySettings settings = new DisplaySettings(GWCommandManager.getInstance(userGuid).getCurrentDataStore(),name,description,contactType,columnsInfo.getNativeColumnInfos());
		FolderDisplaySettings fds = new FolderDisplaySettings(settings);
		doSaveNewSettings(fds);
	}

	/**
	 * @param fds
	 */
	private void doSaveNewSettings(FolderDisplaySettings fds) {
		// The new settings become the shown ones; the list is rebuilt from the engine so the new
		// entry appears, and then the combo and controls are refilled in that order.
		displaySettings = fds;
		columnInfos = displaySettings.getColumnInfos();
		initSystemDisplaySettings();
		loadDisplaySettingComboBoxInfo();
		setDisplayPropertiesToUI();
	}

	private class EditColumnActionListener implements ActionListener {

		public EditColumnActionListener() {
			super();
		}

		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent arg0) {
			try {
				// The editor works on a clone, so cancelling it leaves columnInfos untouched.
				ColumnInfos wrk = (ColumnInfos)columnInfos.clone();
				// The available columns are those in the full pool whose field id is not already
				// used.
				ColumnInfos allLeftVars = ColumnInfos.getDifferenceByFieldID(allColumnInfos,wrk);
				ColumnsDialog dialog = new ColumnsDialog(FolderPropertiesDialog.this,wrk,allLeftVars);
				dialog.showMe();
				if (dialog.isActionCompleteSuccessfully()){
					// Only a confirmed and real change replaces the columns and marks the settings
					// as edited.
					if (!columnInfos.equals(wrk)){
						columnInfos = wrk;
						refreshColumnInfos();
						setSettingsChanged();
					}
				}
			} catch (CloneNotSupportedException e) {
				// If cloning fails, the error is logged and the columns stay unchanged.
				logger.error(e,e);
			}
		}
	}

	private class ChangeSettingsActionListener implements ItemListener {

		/* (non-Javadoc)
		 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
		 */
		public void itemStateChanged(ItemEvent arg0) {
			FolderPropertiesDialog dlg = FolderPropertiesDialog.this;
			// Ignores the DESELECTED half of each switch and any selection made while the combo is
			// being refilled; the instanceof test skips anything that is not a settings object.
			if (arg0.getStateChange() == ItemEvent.SELECTED && !dlg.isReloadingSettings()){
				logger.debug("--- CHANGE SETTINGS");
				if (arg0.getItem() instanceof FolderDisplaySettings){
					FolderDisplaySettings tempDSFromUI = (FolderDisplaySettings)arg0.getItem();
					dlg.displaySettings = tempDSFromUI;
					dlg.columnInfos = dlg.displaySettings.getColumnInfos();
					// Loading the picked settings discards unsaved edits in the controls and
					// clears the edit flag.
					dlg.setDisplayPropertiesToUI();
				}
			}
		}
	}

	private static class DisplaySettingsRenderer extends DefaultListCellRenderer{

		private final FolderPropertiesDialog dialog;
		/**
		 * @param dialog
		 */
		private DisplaySettingsRenderer(FolderPropertiesDialog dialog) {
			super();
			this.dialog = dialog;
		}

		/* (non-Javadoc)
		 * @see javax.swing.DefaultListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
		 */
		public Component getListCellRendererComponent(JList list,
				Object value, int index, boolean isSelected, boolean cellHasFocus) {
			JLabel res = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			FolderDisplaySettings fds = (FolderDisplaySettings)value;
			// The entry equal to the settings that were active when the dialog opened is drawn in
			// bold.
			FolderDisplaySettings new_name = dialog.currentSettings;
			// The combo renders null when nothing is selected, which happens after
			// setSettingsChanged clears the selection.
			if (fds != null && fds.equals(new_name)){
				res.setFont(res.getFont().deriveFont(Font.BOLD));
			}
			return res;
		}
		
	}

	private static class SaveAsAction extends AbstractAction{

		private final FolderPropertiesDialog dialog;

		public SaveAsAction(FolderPropertiesDialog dialog) {
			super(StringResources.SAVE_AS_D);
			this.dialog = dialog;
		}

		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			// The result is ignored here: on success the controls are reloaded, while on cancel or
			// failure they keep the user's edits.
			dialog.saveChangedSettings();
		}
		
	}

	private static class DeleteAction extends AbstractAction {
		private final FolderPropertiesDialog dialog;

		public DeleteAction(FolderPropertiesDialog dialog) {
			super(StringResources.DELETE);
			this.dialog = dialog;
		}

		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent arg0) {
			FolderPropertiesDialog dlg = this.dialog;
			// After an unsaved edit nothing is selected, so Delete then does nothing.
			FolderDisplaySettings tempDSFromUI = (FolderDisplaySettings)dlg.cbDisplaySettings.getSelectedItem();
			if (tempDSFromUI != null){
				// Deletes the native settings, falls back to the settings the folder reports now,
				// then rebuilds the list and refills the combo and controls.
				tempDSFromUI.getNativeDisplaySettings().deleteSettings();
				dlg.displaySettings = dlg.folder.getFolderDisplaySettings();
				dlg.columnInfos = dlg.displaySettings.getColumnInfos();
				dlg.initSystemDisplaySettings();
				dlg.loadDisplaySettingComboBoxInfo();
				dlg.setDisplayPropertiesToUI();
			}
		}
	}

	private static class OkAction extends AbstractAction{

		private final FolderPropertiesDialog dialog;

		public OkAction(FolderPropertiesDialog dialog) {
			super(StringResources.OK);
			this.dialog = dialog;
		}

		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			FolderPropertiesDialog dlg = this.dialog;
			// Pending edits must first be saved under a name; if the user backs out or the save
			// fails, the dialog stays open.
			if (dlg.isSettingsChanged()){
				if(!dlg.saveChangedSettings())
					return;				
			}
			dlg.setActionCompleteSuccessfully(true);
			dlg.getParent().setEnabled(true);
			// For contacts folders, switches the folder to the chosen personal address book and
			// announces both the directory change of the folder and the selected directory.
			if (dlg.folder instanceof ContactsFolder && dlg.cbAddressBooks.getSelectedItem() instanceof PersonalAddressBook){
				PersonalAddressBook ab = (PersonalAddressBook)dlg.cbAddressBooks.getSelectedItem();
				((ContactsFolder)dlg.folder).setAddressBook(ab);
				dlg.getController().processCommand(new Command(Commands.CONTACTS_FOLDER_DIRECTORY_CHANGED,dlg.folder));
				dlg.getController().processCommand(new Command(Commands.DIRECTORY_SELECTED,ab));
			}
			// Saved under the same test that decided whether the check box was built.
			if (dlg.folder.getNativeFolder().canSelectFirstUnreadPropertyOption()){
				dlg.folder.setSelectFirstUnreadItemState(dlg.chkAutoselect.isSelected());
			}
			dlg.folder.setDescription(dlg.taDescription.getText());
			// For a reference to a shared folder, sharing and the display settings choice are not
			// applied; only the general fields set above are saved.
			if (dlg.folder.getNativeFolder().isSharedFolderReference()){
				GWDialog.disposeDialog(dlg);	
			}else{
				if (dlg.pnlSharingProperty != null){
					// Saves the share list or removes sharing, depending on the state of the
					// sharing pane.
					if (dlg.pnlSharingProperty.isFolderShared()){
						dlg.pnlSharingProperty.saveSharedList();
					}else{
						dlg.pnlSharingProperty.unShareFolder();
					}	
				}
				// Display changes are applied after sharing and before the dialog is disposed.
				storeDisplayChanges();
				GWDialog.disposeDialog(dlg);
			}
		}

		/**
		 * Applies the chosen display settings to the folder if they differ from the current ones.
		 */
		private void storeDisplayChanges() {
			FolderPropertiesDialog dlg = this.dialog;
			// Compares against the settings active when the dialog opened; picking another
			// setting, saving a new one or deleting one can make them differ.
			if (!dlg.currentSettings.equals(dlg.displaySettings)){
				dlg.folder.setFolderDisplaySettings(dlg.displaySettings);
				dlg.fireFolderSettingsChanged();
			}
		}
		
	}
	
	protected class TabChangeListener implements ChangeListener {
		public void stateChanged(ChangeEvent param1) {

			Component c = tabProperties.getSelectedComponent();
			if (c instanceof SharingPropertyPane){
				
			}
		}
	}
	
}
