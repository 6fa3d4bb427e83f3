/*
 * Builds the address book window: a directory tree in one half of a split pane and, in the other,
 * a header with the book name, name-completion position and filter icon, a search field, and the
 * address book table. The constructor registers the filter actions before creating the popup menu,
 * which looks them up by name, and only then lays out the UI. setMVCModel switches the shown
 * directory, resetting the filter, popup selection and name-completion label. release removes
 * focus listeners and nulls the component fields after the superclass has released.
 */
package com.novell.gw.jclient.application.frames.addressbook;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.syreren.utils.Utils;
import com.novell.gw.ab.AddressBookItemListFilter;
import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.GWSplitPane;
import com.novell.gw.jclient.application.controls.addressbook.AddressBookScrollPane;
import com.novell.gw.jclient.application.controls.addressbook.DirectoriesTree;
import com.novell.gw.jclient.application.controls.addressbook.table.AddressBookTable;
import com.novell.gw.jclient.application.controls.header.HeaderPanel;
import com.novell.gw.jclient.application.controls.menus.FrameAddressBookMenuBar;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButtonMenuItem;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.controls.standardgwitemtable.filter.ComponentWithMenu;
import com.novell.gw.jclient.application.controls.toolbars.FrameAddressBookToolBar;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.DividerPositionListener;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class FrameAddressBook extends ApplicationFrame {
	private static Logger logger = Logger.getLogger(FrameAddressBook.class);

	/**
	 * Shared with the table, which receives it in the constructor; its focus listener shows a
	 * waiting-for-input status while it has focus and clears the status on focus loss.
	 */
	private JTextField tfInput;

	/**
	 * Component name set on tfInput in buildSearchPane.
	 */
	public static final String LOOK_FOR = "Look For";

	/**
	 * Component name set on the search combo box in buildSearchPane.
	 */
	public static final String SEARCH = "Search";

	/**
	 * Set only by setMVCModel; setNCCNumber dereferences it, so a directory must be chosen before
	 * that runs.
	 */
	private AbstractAddressBook selectedDirectory;

	private JLabel lbABName = new OrientableLabel();

	/**
	 * Reads as not searched until setMVCModel computes the real position for a selected directory.
	 */
	private JLabel lbNCCPosition = new OrientableLabel(StringResources
			.formatString(StringResources.NAME_COMPLETION_POSITION_C,
					new String[] { StringResources.NOT_SEARCHED }));

	/**
	 * Switched between inactive and active icons by FilterItemListener and reset to inactive by
	 * setMVCModel.
	 */
	private JLabel lbFilter = new OrientableLabel(ImageResources.ICON_UNACTIVE_FILTER);

	private AddressBookTable tableAddressBook;

	/**
	 * Its items wrap actions looked up by name, so it can only be built once those actions are in
	 * the action list.
	 */
	private FilterPopupMenu popupFilter;

	private DirectoriesTree directoriesTree;

	/**
	 * Constructor
	 */
	public FrameAddressBook(MVCController controller, String font) {
		super(StringResources.ADDRESS_BOOK, "ADDRESS_BOOK_FRAME", font);
		// The action list has to exist first, because the table, the filter actions, the popup and
		// the menu bar all take it.
		setAppActionList(new FrameAddressBookActionList(this, controller));
		tfInput = new OrientableTextField();
		tfInput.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent fe) {
				setStatusText(StringResources.WAITING_FOR_USER_INPUT);
			}

			public void focusLost(FocusEvent fe) {
				setStatusText("");
			}
		});
		tableAddressBook = new AddressBookTable(getAppActionList(), tfInput);

		getAppActionList().addAction(
				new FilterOffAction(getAppActionList(), tableAddressBook));
		getAppActionList().addAction(
				new GroupFilterAction(getAppActionList(), tableAddressBook));
		getAppActionList().addAction(
				new OrganizationFilterAction(getAppActionList(),
						tableAddressBook));
		getAppActionList().addAction(
				new ResourceFilterAction(getAppActionList(), tableAddressBook));
		getAppActionList().addAction(
				new UserFilterAction(getAppActionList(), tableAddressBook));

		// Created after the five filter actions so each getAction lookup finds its action; buildUI
		// comes next because the header wraps the filter label with this popup.
		popupFilter = new FilterPopupMenu(this, appActionList);
		buildUI();
		setGWMenuBar(new FrameAddressBookMenuBar(getAppActionList()));
	}

	/* (non-Javadoc)
     * @see com.syreren.ApplicationFrame#beforeDispose()
     */
    public void beforeDispose() {
        // Tree and table are disposed before the superclass teardown runs.
        directoriesTree.dispose();
        tableAddressBook.dispose();
        super.beforeDispose();
    }

    /* (non-Javadoc)
	 * @see com.syreren.ApplicationFrame#showMe()
	 */
	public void showMe() {
	    super.showMe();
	    // Puts the caret in the search field each time the frame is shown.
	    tfInput.requestFocus();
	}

	public AddressBookTable getTableAddressBook() {
		return tableAddressBook;
	}

	public void buildUI() {
		JPanel rightPanel = new OrientablePanel(new BorderLayout());

		JPanel rightPanelCenterPanel = new OrientablePanel(new BorderLayout());
		rightPanelCenterPanel.add(buildSearchPane(), BorderLayout.NORTH);
		rightPanelCenterPanel.add(new AddressBookScrollPane(tableAddressBook),
				BorderLayout.CENTER);

		rightPanel.add(buildRightHeader(), BorderLayout.NORTH);
		rightPanel.add(rightPanelCenterPanel, BorderLayout.CENTER);

		directoriesTree = new DirectoriesTree(getAppActionList());
		JScrollPane directoriesPanel = new OrientableScrollPane(directoriesTree);
		directoriesPanel.setMinimumSize(new Dimension(100, 200));

		JSplitPane theSplitDirectoryAndOperations = new GWSplitPane(
				JSplitPane.HORIZONTAL_SPLIT, directoriesPanel, rightPanel);
		// Reads the saved window width under the frame's option name plus ".WIN_WIDTH", defaulting
		// to 700.
		int width = ApplicationOptions.getInstance().getInteger(
				optionFrameName + '.' + "WIN_WIDTH", 700);
		int dividerLocation = ApplicationOptions.getInstance().getInteger(
				"ADDRESS_BOOK_SPLITPOS", 150);
		// The stored position is measured from the left; mirror it for right-to-left layouts
		if (!(UIUtils.getComponentOrientation().isLeftToRight())) {
			// For example, the default width 700 and a stored position of 150 give 550.
			dividerLocation = width - dividerLocation;
		}
		theSplitDirectoryAndOperations.setDividerLocation(dividerLocation);
		// Listens under the same "ADDRESS_BOOK_SPLITPOS" key that was read above.
		theSplitDirectoryAndOperations
				.addPropertyChangeListener(new DividerPositionListener(
						"ADDRESS_BOOK_SPLITPOS",
						theSplitDirectoryAndOperations));

		centeredContentPanel.add(theSplitDirectoryAndOperations,
				BorderLayout.CENTER);

		centeredContentPanel.add(
				new FrameAddressBookToolBar(getAppActionList()),
				BorderLayout.NORTH);
	}

	private JComponent buildRightHeader() {
		lbABName.setForeground(Color.white);
		lbABName.setFont(Utils.deriveFont(lbABName.getFont(), Font.BOLD));
		lbNCCPosition.setForeground(Color.white);
		ComponentOrientation orientation = UIUtils.getComponentOrientation();
		lbABName.setComponentOrientation(orientation);
		lbNCCPosition.setComponentOrientation(orientation);
		lbFilter.setComponentOrientation(orientation);
		JPanel lbNCCPositionPanel = new OrientablePanel();
		lbNCCPositionPanel.setLayout(new BoxLayout(lbNCCPositionPanel,
				BoxLayout.X_AXIS));
		lbNCCPositionPanel.setOpaque(false);
		lbNCCPositionPanel.add(lbNCCPosition);
		lbNCCPositionPanel.add(Box.createHorizontalStrut(10));
		// Pairs the filter icon with popupFilter rather than adding the bare label.
		lbNCCPositionPanel.add(new ComponentWithMenu(lbFilter, popupFilter));

		JPanel rightHeaderPanel = new OrientablePanel(new BorderLayout());
		rightHeaderPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		rightHeaderPanel.setBackground(HeaderPanel.DEFAULT_HEADER_BACKGROUND_COLOR);
		rightHeaderPanel.add(lbABName, BorderLayout.BEFORE_LINE_BEGINS);
		rightHeaderPanel.add(lbNCCPositionPanel, BorderLayout.AFTER_LINE_ENDS);

		// Hover shows a hand cursor to mark the position label as clickable; a click restores the
		// default cursor.
		lbNCCPosition.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent e) {
				Component comp = e.getComponent();
				comp.setCursor(new Cursor(Cursor.HAND_CURSOR));
			}
		});

		lbNCCPosition.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				Component comp = e.getComponent();
				comp.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				// Runs the action registered as "NCC search Order" in this frame's action list.
				getAppActionList().performAction("NCC search Order");
			}
		});
		return rightHeaderPanel;
	}

	/**
	 * Finds the selected directory's native address book in the engine's search order using
	 * equals; -1 yields the not-searched text, otherwise the position is shown one-based, so index
	 * 0 displays 1.
	 */
	private void setNCCNumber() {
		List searchOrder = Arrays.asList(EngineCommandManager
				.getNCCSearchOrder());
		int position = searchOrder.indexOf(selectedDirectory
				.getNativeAddressBook());
		String nccLabel = position == -1 ? StringResources.formatString(
				StringResources.NAME_COMPLETION_POSITION_C,
				new String[] { StringResources.NOT_SEARCHED })
				: StringResources
						.formatString(
								StringResources.NAME_COMPLETION_POSITION_C,
								new String[] { (new Integer(position + 1))
										.toString() });
		lbNCCPosition.setText(nccLabel);
	}

	/**
	 * Any model that is not an AbstractAddressBook is ignored and leaves the frame unchanged.
	 */
	public void setMVCModel(Object model) {
		if (model instanceof AbstractAddressBook) {
			selectedDirectory = (AbstractAddressBook) model;
			lbABName.setIcon(ControlsUtils
					.getIconForAddressBook(selectedDirectory));
			lbABName.setText(selectedDirectory.getName());
			lbFilter.setIcon(ImageResources.ICON_UNACTIVE_FILTER);

			// Reinit filter
			AddressBookItemListFilter filter = new AddressBookItemListFilter(
					false);
			// Same contact type FilterOffAction applies, so the table starts unfiltered to match
			// the Filter Off selection below.
			filter.setContactType(15);
			tableAddressBook.setFilter(filter);
			// Selecting the radio item fires FilterItemListener, which also sets the inactive
			// icon; setSelected alone does not run the action.
			popupFilter.selectAction("AB Filter Off");

			setNCCNumber();
		}
	}

	/**
	 * Lays out one row: a label with a 4-pixel right gap, then tfInput taking all extra width.
	 */
	private JPanel buildSearchPane() {
		JPanel searchPanel = new OrientablePanel(new GridBagLayout());

		// Each value is displayed through AddressBookManager.getPropertyLabel by the renderer
		// below.
		Integer[] searchableLiterals = { new Integer(25), new Integer(48),
				new Integer(9), new Integer(3), new Integer(28),
				new Integer(11) };

		JComboBox searchCB = new OrientableComboBox(searchableLiterals);
		searchCB.setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list,
					Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index,
						isSelected, cellHasFocus);
				// Replaces the default text (the Integer's toString) with its property label.
				setText(AddressBookManager.getPropertyLabel((Integer) value));
				return this;
			}
		});
		searchCB.setName(FrameAddressBook.SEARCH);
		// Preselects the fourth entry and leaves the box disabled.
		searchCB.setSelectedIndex(3);
		searchCB.setEnabled(false);

		tfInput.setName(FrameAddressBook.LOOK_FOR);

		GridBagConstraints c = new GridBagConstraints();

		c.insets.right = 4;
		searchPanel.add(new OrientableLabel(StringResources.LOOK_FOR_C), c);

		c.insets.right = 0;
		// weightx 1.0 with horizontal fill makes the text field absorb all spare width.
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		searchPanel.add(tfInput, c);

		c.weightx = 0;
		c.fill = GridBagConstraints.NONE;
		c.insets.left = 2;
		c.insets.right = 2;
		c.insets.right = 0;

		searchPanel.setBorder(BorderFactory.createEmptyBorder(4, 2, 2, 2));
		return searchPanel;
	}

	/**
	 * Popup of radio items, one per filter action, kept in one ButtonGroup so only one can be
	 * selected; every item shares the frame's FilterItemListener.
	 */
	private static class FilterPopupMenu extends JPopupMenu {

		private final FrameAddressBook frame;

		private ButtonGroup buttonGroup;

		private ItemListener itemListener;

		public FilterPopupMenu(FrameAddressBook frame, ActionList actionList) {
			super();
			this.frame = frame;
			buttonGroup = new ButtonGroup();
			// Needs the frame instance because FilterItemListener is an inner class that updates
			// the frame's lbFilter.
			itemListener = frame.new FilterItemListener();
			JMenuItem menuItem = new OrientableRadioButtonMenuItem(actionList
					.getAction("AB Filter Off"));
			// Set after the action is attached, so this text is what the item shows.
			menuItem.setText(StringResources.FILTER_OFF);
			buttonGroup.add(menuItem);
			menuItem.addItemListener(itemListener);
			add(menuItem);

			menuItem = new OrientableRadioButtonMenuItem(actionList
					.getAction("AB Filter Group"));
			menuItem.setText(StringResources.FILTER_FOR_GROUPS);
			add(menuItem);
			menuItem.addItemListener(itemListener);
			buttonGroup.add(menuItem);

			menuItem = new OrientableRadioButtonMenuItem(actionList
					.getAction("AB Filter User"));
			menuItem.setText(StringResources.FILTER_FOR_CONTACTS);
			buttonGroup.add(menuItem);
			menuItem.addItemListener(itemListener);
			add(menuItem);

			menuItem = new OrientableRadioButtonMenuItem(actionList
					.getAction("AB Filter Resource"));
			menuItem.setText(StringResources.FILTER_FOR_RESOURCES);
			buttonGroup.add(menuItem);
			menuItem.addItemListener(itemListener);
			add(menuItem);

			menuItem = new OrientableRadioButtonMenuItem(actionList
					.getAction("AB Filter Organization"));
			menuItem.setText(StringResources.FILTER_FOR_ORGANIZATIONS);
			buttonGroup.add(menuItem);
			menuItem.addItemListener(itemListener);
			add(menuItem);
		}

		/**
		 * Select appropriate radio button menu item
		 * @param actionName name of the action used for selection
		 */
		public void selectAction(String actionName) {
			// Matches radio items by their action model's name and selects the match, letting the
			// ButtonGroup deselect the previous one; an unknown name changes nothing. Each radio
			// item's action is cast to AppAction.
			for (int i = 0; i < getComponents().length; i++) {
				Component component = getComponents()[i];
				if (component instanceof JRadioButtonMenuItem) {
					AppAction action = (AppAction) ((JMenuItem) component)
							.getAction();
					if (action.getAppActionModel().getName().equals(actionName)) {
						((JMenuItem) component).setSelected(true);
					}
				}
			}
		}

	}

	/**
	 * Reacts only to SELECTED events, so the DESELECTED event the ButtonGroup fires for the old
	 * item is ignored; Filter Off shows the inactive icon, any other filter the active one.
	 */
	private class FilterItemListener implements ItemListener {
		public void itemStateChanged(ItemEvent event) {
			if (event.getStateChange() == ItemEvent.SELECTED) {
				JMenuItem menuItem = (JMenuItem) event.getItem();
				if (menuItem.getAction() instanceof FilterOffAction) {
					lbFilter.setIcon(ImageResources.ICON_UNACTIVE_FILTER);
				} else {
					lbFilter.setIcon(ImageResources.ICON_ACTIVE_FILTER);
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.syreren.ApplicationFrame#release()
	 */
	public void release() {
		// Superclass runs first; tfInput's focus listeners are then removed before the fields are
		// nulled, after which methods that use them, such as setMVCModel or showMe, would hit
		// null.
		super.release();
		selectedDirectory = null;
		lbABName = null;
		FocusListener[] listeners = tfInput.getFocusListeners();
		for (int i = 0; i < listeners.length; i++) {
			FocusListener listener = listeners[i];
			tfInput.removeFocusListener(listener);
		}
		tfInput = null;
		lbNCCPosition = null;
		lbFilter = null;
		tableAddressBook = null;
		popupFilter = null;
		directoriesTree = null;
	}

}
