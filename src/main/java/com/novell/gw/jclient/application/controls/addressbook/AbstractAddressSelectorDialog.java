/*
 * Abstract modal selector in which the user browses a directory table, filters it and moves
 * entries into a recipients list. Each constructor installs an AddressSelectorDialogActionList
 * controller before init. Init reads named actions from that controller, registers the filter
 * actions, builds the layout and fills the directories combo. Picking a directory goes from
 * DirectoriesItemListener to directoryChanged, which sends DIRECTORY_SELECTED to the controller
 * and stores the book ID in the general options. Subclasses supply the toggle-button panel and the
 * OK behaviour.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.cache.IDObjectsCollection;
import com.syreren.components.AbstractOKAction;
import com.syreren.mvc.LocalCommand;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.addressbook.list.RecipientsList;
import com.novell.gw.jclient.application.controls.addressbook.table.AbstractAddressBookTable;
import com.novell.gw.jclient.application.controls.header.HeaderPanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButtonMenuItem;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.controls.standardgwitemtable.filter.ComponentWithMenu;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.dialogs.SaveableDialog;
import com.novell.gw.jclient.application.frames.addressbook.FilterOffAction;
import com.novell.gw.jclient.application.frames.addressbook.GroupFilterAction;
import com.novell.gw.jclient.application.frames.addressbook.OrganizationFilterAction;
import com.novell.gw.jclient.application.frames.addressbook.ResourceFilterAction;
import com.novell.gw.jclient.application.frames.addressbook.UserFilterAction;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.options.GeneralOptions;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;

import org.apache.log4j.Logger;

public abstract class AbstractAddressSelectorDialog extends SaveableDialog 
{
	/**
	 * Preferred height of the search field combo box
	 */
    public static final int BUTTON_HEIGHT = 23;
    
    private static Logger logger = Logger.getLogger(AbstractAddressSelectorDialog.class);
    
    /**
     * Filter editor text field
     */
    JTextField tfSearch = new OrientableTextField();

    /**
     * Field list combo box
     */
	JComboBox cbSearch;

	/**
	 * Directories combo box
	 */
	JComboBox cbDirectories = new OrientableComboBox();
	
	/**
	 * Filter icon label
	 */
    private JLabel lbFilter = new OrientableLabel(ImageResources.ICON_UNACTIVE_FILTER);
    
    /**
     * Shown only when buildRightPane wraps it in the right panel's scroll pane.
     */
    RecipientsList listRecipients;
    
    /**
     * Shared by the filter actions, the centre scroll pane and the focus listener; handleClose
     * disposes it.
     */
    AbstractAddressBookTable tableAddressList;
    
	/**
	 * Current directory
	 */
	AbstractAddressBook directory;
    
    /**
     * Panel with save group and remove buttons
     */
    JPanel pnlSaveGroup = new OrientablePanel(new FlowLayout(FlowLayout.LEADING));

    /**
     * Save group button
     */
    private JComponent btnSaveGroup;
    
    /**
     * Right panel containing toggle buttons and recipients list
     */
    protected JPanel pnlRight = new OrientablePanel(new BorderLayout ());
    
    /**
     * Create AbstractAddressSelectorDialog
     * @param parent AbstractAddressSelectorDialog parent frame
     */
    AbstractAddressSelectorDialog(JFrame parent, MVCController dialogController)
    {
        super(parent);
        // The controller has to be in place before init, which reads every named action from
        // getController().getActionList().
        setController(new AddressSelectorDialogActionList(this,dialogController));
        init();
    }

    /**
     * Create AbstractAddressSelectorDialog
     * @param parent AbstractAddressSelectorDialog parent dialog
     */
    AbstractAddressSelectorDialog(JDialog parent, MVCController dialogController)
    {
        super(parent);
        setController(new AddressSelectorDialogActionList(this,dialogController));
        init();
    }

    /**
     * Order matters. btnSaveGroup and the filter actions must exist before buildUI and
     * buildRightPane use them, and buildUI adds the directory listener before setData selects a
     * directory, so the first selection also reaches directoryChanged.
     */
    void init()
    {
        setTitle(StringResources.ADDRESS_SELECTOR);
        ActionList cm = getController().getActionList();
        btnSaveGroup = cm.getAction("Save group").getToolBarComponent();
        // Sets the starting copy type to 1; setCopyType replaces this same model value later.
        cm.getAction("Move To Recipients List").setMVCModel(new Integer(1));

		tfSearch.addKeyListener(
			new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					// Enter only; other keys go on to the text field unchanged.
					if (e.getKeyCode() == KeyEvent.VK_ENTER)
					{
						// if filter is empty then press OK action otherwise do the same like move to addl's
						if (tfSearch.getDocument().getLength() == 0)
						{
							// A null event is enough because OkAction ignores its argument.
							btnOK.getAction().actionPerformed(null);
						}
						else
						{
							getController().getActionList().performAction("Move To Recipients List");
							// Clearing the field means a second Enter on the now empty field
							// confirms the dialog.
							tfSearch.setText("");
						}
					}
				}
			}
		);
        
        // These must be in the action list before buildUI, whose filter popup fetches actions from
        // that list by name.
        cm.addAction(new FilterOffAction(cm, tableAddressList));
        cm.addAction(new GroupFilterAction(cm, tableAddressList));
        cm.addAction(new OrganizationFilterAction(cm, tableAddressList));
        cm.addAction(new ResourceFilterAction(cm, tableAddressList));
        cm.addAction(new UserFilterAction(cm, tableAddressList));
        
        buildUI();
        setData();
    }
    
    /**
     * Focus is requested before super.show so the search field owns focus when the dialog opens,
     * and the listener then selects row 0 of the table.
     */
    @Override public void show ()
    { 
    	tfSearch.addFocusListener (new FocusListener() {

			@Override
			public void focusGained (FocusEvent e)
			{
		        // Whenever the search field gains focus, the first row is selected; focus stays in
		        // the search field.
		        tableAddressList.getSelectionModel().setSelectionInterval(0, 0);
			}

			@Override
			public void focusLost (FocusEvent e)
			{
			}});
    	tfSearch.requestFocus ();
        super.show();
    }
    
    /**
     * Returns JPanel with radio buttons
     * @return
     */
    protected abstract JPanel buildToggleButtons();

    /**
     * Build main user interface
     */
    void buildUI()
    {
        // create "Ok" button
        btnOK = new JButton(new OkAction(this));

        // switch the shown directory when another one is selected
    	cbDirectories.addItemListener(new DirectoriesItemListener());
        // A single renderer instance draws every combo row, adding an address-book icon to each
        // directory.
        cbDirectories.setRenderer (new DirectoriesRendererr(this));
        
        // Name is the only choice and the combo stays disabled, so it shows which field the search
        // matches.
        cbSearch = new OrientableComboBox(new String [] {StringResources.NAME});
        cbSearch.setEnabled(false);
        // Keeps the natural width but fixes the height at BUTTON_HEIGHT, 23 pixels.
        cbSearch.setPreferredSize(new Dimension((int) cbSearch.getPreferredSize().getWidth(), BUTTON_HEIGHT));
        
        // Setup content pane properties
        JPanel contentPane = (JPanel) getContentPane ();
        contentPane.setComponentOrientation (UIUtils.getComponentOrientation());
        // 12-pixel horizontal gap between the centre panel and anything a subclass adds at the
        // sides.
        contentPane.setLayout(new BorderLayout(12, 0));

        // Each of New Contact and Directory Entry Details sits in its own borderless toolbar below
        // the table.
        JPanel pnlBottomTableButtons = new OrientablePanel(new FlowLayout(FlowLayout.LEADING));        
        GWToolBar tbAddressBook = new GWToolBar();
        tbAddressBook.setBorder(null);
        tbAddressBook.add(getController().getActionList().getAction("New Contact").getToolBarComponent());
        pnlBottomTableButtons.add(tbAddressBook);
        tbAddressBook = new GWToolBar();
        tbAddressBook.setBorder(null);
        tbAddressBook.add(getController().getActionList().getAction("Directory Entry Details").getToolBarComponent());
        pnlBottomTableButtons.add(tbAddressBook);
        
        JPanel pnlCenter = new OrientablePanel(new BorderLayout());
        pnlCenter.add(buildTableTopPane (), BorderLayout.NORTH);
        pnlCenter.add(new ColoredScrollPane(tableAddressList), BorderLayout.CENTER);
        pnlCenter.add(pnlBottomTableButtons, BorderLayout.SOUTH);
        
        contentPane.add(pnlCenter, BorderLayout.CENTER);

        JPanel pnlButtons = new OrientablePanel(new FlowLayout (FlowLayout.TRAILING));
        OS.addButtons (pnlButtons, btnOK, btnCancel);
        contentPane.add(pnlButtons, BorderLayout.SOUTH);

        contentPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        
        
    }
    
    /*
     * (non-Javadoc)
     * @see com.novell.gw.jclient.application.dialogs.SaveableDialog#handleClose()
     */
    @Override protected void handleClose() 
    {
    	// The superclass close runs first, then the table's resources are released.
    	super.handleClose();
		tableAddressList.dispose();
    }

    /**
     * Build right panel with recipients list. 
     * @return
     */
    protected JPanel buildRightPane()
    {
        // No code in this class calls this method, so pnlRight stays empty until it is called. The
        // subclass's toggle panel goes on top, the recipients list in the centre, and the
        // save-group and remove buttons at the bottom.
        JPanel cuttingPanel = buildToggleButtons();
        cuttingPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
        pnlRight.add(cuttingPanel, BorderLayout.NORTH);
        JScrollPane addl = new OrientableScrollPane(listRecipients);
        // Fixes the list's preferred width at 200 pixels and keeps its natural height.
        addl.setPreferredSize(new Dimension(200, (int) addl.getPreferredSize().getHeight()));
        pnlRight.add(addl, BorderLayout.CENTER);
        
        // build save group button
        pnlSaveGroup.add(btnSaveGroup);

        // Remove from Recipients List gets a borderless toolbar of its own next to the save-group
        // button.
        GWToolBar tbLeft = new GWToolBar();
        tbLeft.setBorder(null);
        tbLeft.add(getController().getActionList().getAction("Remove from Recipients List").getToolBarComponent());
        pnlSaveGroup.add(tbLeft);

        pnlRight.add(pnlSaveGroup, BorderLayout.SOUTH);
        
        return pnlRight;    	
    }

    /**
     * Build table top panel
     */
    private JComponent buildTableTopPane()
    {
        // create panel
        JPanel panel = new OrientablePanel(new GridBagLayout());
        // Three rows on a four-column grid: Look in plus the directories combo, then Look for plus
        // the search field, then the header across all four columns. One constraints object is
        // reused, so every field a row relies on is set again.
        GridBagConstraints grc = new GridBagConstraints();
        grc.insets = new Insets(5, 5, 5, 5);

        // add "Look in" label
        grc.gridy = 0;
        grc.gridx = 0;
        grc.anchor = GridBagConstraints.LINE_START;
        grc.fill = GridBagConstraints.NONE;
        // A zero left inset keeps the labels flush with the panel edge while the other cells keep
        // a 5-pixel gap.
        grc.insets.left = 0;
        panel.add(new OrientableLabel(StringResources.LOOK_IN_C), grc);

        // add DirectoryComboBox
        grc.weightx = 1.0;
        grc.fill = GridBagConstraints.HORIZONTAL;
        // Spanning columns 1 to 3 makes the combo and the search field line up at the same width.
        grc.gridwidth = 3;
        grc.gridy = 0;
        grc.gridx = 1;
        grc.insets.left = 5;
        grc.insets.right = 0;
        panel.add(cbDirectories, grc);

        // add "Look for" label
        grc.gridwidth = 1;
        grc.gridx = 0;
        grc.gridy = 1;
        grc.weightx = 0.0;
        grc.fill = GridBagConstraints.NONE;
        grc.anchor = GridBagConstraints.LINE_START;
        grc.insets.left = 0;
        grc.insets.right = 5;
        panel.add(new OrientableLabel(StringResources.LOOK_FOR_C), grc);

        // add search text field
        grc.weightx = 1.0;
        grc.gridx = 1;
        grc.gridy = 1;
        grc.fill = GridBagConstraints.HORIZONTAL;
        grc.insets.left = 5;
        grc.insets.right = 0;
        grc.gridwidth = 3;
        panel.add(tfSearch, grc);

        grc.gridwidth = 1;
        grc.weightx = 0.0;
        grc.gridx = 2;
        grc.gridy = 1;
        grc.fill = GridBagConstraints.NONE;
        grc.anchor = GridBagConstraints.LINE_START;
        grc.fill = GridBagConstraints.HORIZONTAL;
        
        grc.gridx = 3;
        grc.gridy = 1;
        grc.insets.left = 5;
        grc.insets.right = 0;
        grc.fill = GridBagConstraints.HORIZONTAL;

        // add address list header
        grc.fill = GridBagConstraints.HORIZONTAL;
        grc.gridx = 0;
        grc.gridy = 2;
        grc.insets.left = 0;
        grc.insets.right = 0;
        grc.gridwidth = 4;
        // The header spans all four columns, so it is as wide as the table below.
        panel.add(buildHeader(), grc);

        return panel;
    }
    
    /**
     * Build header  
     * @return
     */
	private JComponent buildHeader()
	{
		// White title on the standard header background, with the filter icon at the line end;
		// right-to-left orientation mirrors the two.
		JLabel titleLabel = new OrientableLabel(StringResources.ADDRESS_LIST_C);
		titleLabel.setForeground(Color.white);
		
		JPanel pnlHeader = new OrientablePanel(new BorderLayout());
		pnlHeader.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		pnlHeader.setBackground(HeaderPanel.DEFAULT_HEADER_BACKGROUND_COLOR);
		pnlHeader.add(titleLabel, BorderLayout.BEFORE_LINE_BEGINS);
        // The filter icon label doubles as the trigger for the filter popup, whose selections
        // change its icon.
        pnlHeader.add(new ComponentWithMenu(lbFilter, new FilterPopupMenu(AbstractAddressSelectorDialog.this)), BorderLayout.AFTER_LINE_ENDS);
        return pnlHeader;
	}
	
	/// <summary>OK button action.</summary>
    private static class OkAction extends AbstractOKAction
    {
    	private final AbstractAddressSelectorDialog dialog;
    	
        private OkAction(AbstractAddressSelectorDialog d) 
        {
        	dialog = d;
        }

        /**
         * The subclass reads the selection in performOkAction before the dialog is disposed.
         */
        public void actionPerformed(ActionEvent e) 
        {
        	dialog.performOkAction();
            GWDialog.disposeDialog(dialog);
        }
    }
	
    /**
     * Only a selection event changes the icon; the deselection fired by the radio group is
     * ignored.
     */
    private class FilterItemListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
            if (e.getStateChange() == ItemEvent.SELECTED) 
            {
            	// Only the Filter Off item restores the inactive icon; every other filter shows
            	// the active one.
            	if (((JMenuItem) e.getItem()).getAction() instanceof FilterOffAction)
            	{
            		lbFilter.setIcon(ImageResources.ICON_UNACTIVE_FILTER);
            	}
            	else
            	{
            		lbFilter.setIcon(ImageResources.ICON_ACTIVE_FILTER);
            	}
            }
		}
	}
    
    /**
     * Returns the same label for each row, so state from one call carries into the next unless it
     * is set again.
     */
    static class DirectoriesRendererr extends OrientableLabel implements ListCellRenderer 
    {

        private final AbstractAddressSelectorDialog dialog;
        
    	public DirectoriesRendererr(AbstractAddressSelectorDialog d)
    	{
    		dialog = d;
    		// Without opacity the selection background set below would not be painted.
    		setOpaque(true);
    	}
    	
    	public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean isSelected,
				boolean cellHasFocus) 
		{
        	 // A value that is not an address book keeps the icon from the previous row, and a
        	 // null value keeps the previous text.
        	 if (value instanceof AbstractAddressBook)
        	 {
        		 setIcon(ControlsUtils.getIconForAddressBook((AbstractAddressBook) value));
        	 }
        	 if (value != null)
        	 {
        		 setText(value.toString());
        	 }

            if (isSelected) 
            {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } 
            else 
            {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            return this;
        }
    }

    /**
     * The four radio items share one ButtonGroup, so exactly one filter is checked, and they share
     * one listener that updates the header icon.
     */
    static class FilterPopupMenu extends JPopupMenu {
		ButtonGroup buttonGroup;
		private ItemListener itemListener;
		private final AbstractAddressSelectorDialog dialog;
		
		public FilterPopupMenu(AbstractAddressSelectorDialog d)
		{
			dialog = d;
			
			buttonGroup = new ButtonGroup();
            // Created through the dialog instance because the listener changes that dialog's
            // lbFilter.
            itemListener = dialog.new FilterItemListener();
			ActionList ml = dialog.getController().getActionList();
			JMenuItem menuItem;
			
			menuItem = new OrientableRadioButtonMenuItem(ml.getAction("AB Filter Off"));
			menuItem.setText(StringResources.ALL_ENTRIES);
			menuItem.setIcon(ImageResources.ICON_UNACTIVE_FILTER);
			add(menuItem);
			
			// All entries is selected before its listener is attached, so the initial selection
			// triggers no icon change; lbFilter already starts with the inactive icon.
			menuItem.setSelected(true);
			buttonGroup.add(menuItem);
			menuItem.addItemListener(itemListener);
			
			menuItem = new OrientableRadioButtonMenuItem(ml.getAction("AB Filter User"));
			menuItem.setText(StringResources.CONTACTS);
			menuItem.setIcon(ImageResources.ICON_ADDRESS_BOOK_USER);
			add(menuItem);
			
			buttonGroup.add(menuItem);
			menuItem.addItemListener(itemListener);
			
			menuItem = new OrientableRadioButtonMenuItem(ml.getAction("AB Filter Group"));
			menuItem.setText(StringResources.GROUPS);
			menuItem.setIcon(ImageResources.ICON_ADDRESS_BOOK_GROUP);
			add(menuItem);
			
			buttonGroup.add(menuItem);
			menuItem.addItemListener(itemListener);
			
			menuItem = new OrientableRadioButtonMenuItem(ml.getAction("AB Filter Resource"));
			menuItem.setText(StringResources.RESOURCES);
			menuItem.setIcon(ImageResources.ICON_ADDRESS_BOOK_RESOURSE);
			add(menuItem);
			
			buttonGroup.add(menuItem);
			menuItem.addItemListener(itemListener);
		}
    }
	
	/**
	 * Reacts only to SELECTED events carrying an address book, so the deselect event that comes
	 * with each switch is ignored.
	 */
	class DirectoriesItemListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
            if (e.getStateChange() == ItemEvent.SELECTED) 
            {
            	if (e.getItem() instanceof AbstractAddressBook)
            	{
            		directoryChanged((AbstractAddressBook) e.getItem());
            	}
            }
		}
	}
    
    /**
     * Fill the directories combo box and select the last used directory.
     */
	private void setData()
	{
		// The combo model is a snapshot of the directories at this call; later changes to the
		// collection do not reach it.
		IDObjectsCollection directories = EngineCommandManager.getDirectories();

		cbDirectories.setModel(new DefaultComboBoxModel(directories.getData().toArray()));

		String selectedAddressSelectorBookID = OptionManager.getInstance().getGeneralOptions().getSelectedAddressSelectorBookID();
		// The first directory is the default; a saved selection ID that still exists replaces it.
		AbstractAddressBook dir = (AbstractAddressBook) directories.getIDObjectAt(0);
        if (selectedAddressSelectorBookID != null)
        {
            AbstractAddressBook saved = (AbstractAddressBook) EngineCommandManager.getDirectories().getIDObject(selectedAddressSelectorBookID);
            if (saved != null)
            {
                dir = saved;
            }
        }
        
        // DefaultComboBoxModel already selects its first item. If the chosen directory were that
        // first item, setSelectedItem alone would not change anything and would fire no SELECTED
        // event. Clearing to -1 first makes sure directoryChanged runs for the initial directory.
        cbDirectories.setSelectedIndex(-1);
        cbDirectories.setSelectedItem(dir);
    }
    
	private void directoryChanged(AbstractAddressBook book)
	{
    	// The controller is told about the new directory before the choice is saved, so the
    	// command runs even if saving the options fails.
    	LocalCommand lm = new LocalCommand(Commands.DIRECTORY_SELECTED, book, getController().getActionList());
		getController().processCommand(lm);
		
		// Saves selected address book in options
		GeneralOptions go = OptionManager.getInstance().getGeneralOptions();
		// The stored ID is what setData looks up the next time the dialog is built.
		go.setSelectedAddressSelectorBookID(book.getID());
		OptionManager.getInstance().setGeneralOptions(go);
	}

	/**
	 * Removing a button that was never added does nothing, so calling this before buildRightPane
	 * has no effect and buildRightPane will still add it.
	 */
	void removeSaveGroupButton()
	{
		pnlSaveGroup.remove(btnSaveGroup);
	}
	
	/**
	 * Called by OK just before the dialog is disposed.
	 */
	protected abstract void performOkAction();
	
	/**
	 * Replaces the copy type that init set to 1 on the Move To Recipients List action.
	 */
	void setCopyType(int copyType)
	{
		getController().getActionList().getAction("Move To Recipients List").setMVCModel(new Integer(copyType));
	}	
}
