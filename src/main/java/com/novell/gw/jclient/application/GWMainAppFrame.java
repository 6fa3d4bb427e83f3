package com.novell.gw.jclient.application;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrame;
import com.syreren.mvc.Command;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.actions.AbstractActionChangeLook;
import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.GWSplitPane;
import com.novell.gw.jclient.application.controls.addressbook.AddressBookScrollPane;
import com.novell.gw.jclient.application.controls.folderstree.MainGWFoldersTree;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendar;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.header.HeaderPanel;
import com.novell.gw.jclient.application.controls.header.HeaderPopupMenu;
import com.novell.gw.jclient.application.controls.itemview.QuickViewer;
import com.novell.gw.jclient.application.controls.menus.AbstractActionsPopupMenu;
import com.novell.gw.jclient.application.controls.menus.FilterGWItemsPopupMenu;
import com.novell.gw.jclient.application.controls.menus.GWApplicationFrameMenuBar;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTable;
import com.novell.gw.jclient.application.controls.standardgwitemtable.filter.ComponentWithMenu;
import com.novell.gw.jclient.application.controls.storageswitcher.StorageSwitcher;
import com.novell.gw.jclient.application.controls.toolbars.CheckListToolBar;
import com.novell.gw.jclient.application.controls.toolbars.ContactsFolderToolBar;
import com.novell.gw.jclient.application.controls.toolbars.GWApplicationFrameToolBar;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBarPanel;
import com.novell.gw.jclient.application.controls.toolbars.NavigationBar;
import com.novell.gw.jclient.application.controls.toolbars.QueryFolderToolBar;
import com.novell.gw.jclient.application.controls.toolbars.TrashFolderToolBar;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.DividerPositionListener;
import com.novell.gw.jclient.application.options.WindowBoundsListener;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CheckListFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.folders.TrashFolder;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * The main window: the folder tree on the leading side and the opened folder beside it, as an item
 * list, a calendar or a contacts table. The quick viewer, when shown, sits under the items, or
 * under both the items and the folders while the folder list is short (FOLDERLIST_VIEWTYPE 0).
 * Events reach it through GWMainAppFrameActionList.
 */
public class GWMainAppFrame extends ApplicationFrame
{
	private static final String VIEW_ITEMS = "items";
	private static final String VIEW_CALENDAR = "calendar";
	private static final String VIEW_CONTACTS = "contacts";

	private MainGWFoldersTree foldersTree;
	private JComponent foldersPanel;
	private JComponent itemsPanel;
	private JPanel viewsPanel;
	private JPanel mainPanel;
	private JPanel folderContextPanel;
	private JComponent trashToolBar;
	private JComponent queryToolBar;
	private JComponent contactsToolBar;
	private JComponent checkListToolBar;
	private NavigationBar navigationBar;
	private ItemListTable itemListTable;
	private GWCalendar gwCalendar;
	private ContactsTable contactsTable;
	private QuickViewer quickViewer;
	private JLabel lbFolder;
	private JLabel lbFilter;

	private AbstractFolder folder;
	/**
	 * The folder calendarFolderChangeListener is attached to, while its calendar is shown.
	 */
	private AbstractFolder calendarFolder;
	private CalendarFolderChangeListener calendarFolderChangeListener;

	/**
	 * The main window of the logged-in user.
	 */
	public GWMainAppFrame()
	{
		this(EngineCommandManager.getUserGuid());
	}

	public GWMainAppFrame(String userGuid)
	{
		super(StringResources.NOVELL_GROUPWISE, "MAIN_FRAME", userGuid);
		// The action list must exist before buildUI, which builds the menus, toolbars and views
		// from it.
		setAppActionList(new GWMainAppFrameActionList(this, GWClient.getApplication()));
		toolBarName = "MAIN_TOOLBAR_VISIBLE";
		buildUI();
		addComponentListener(new WindowBoundsListener("MAIN_FRAME"));
		updateTitle();
		showToolbar();

		// The action list starts disabled and is enabled once every view exists. Enabling also
		// reaches the child controllers, so the quick viewer's state is set again afterwards.
		getAppActionList().setEnabled(true);
		setQuickViewerState();

		// Opens the mailbox; the opened folder comes back through setFolder.
		foldersTree.selectMailBox();
	}

	private void buildUI()
	{
		setGWMenuBar(new GWApplicationFrameMenuBar(getAppActionList()));

		GWToolBarPanel toolBarPanel = new GWToolBarPanel();
		toolBarPanel.add(new GWApplicationFrameToolBar(getAppActionList()), BorderLayout.CENTER);
		setToolBarPanel(toolBarPanel, BorderLayout.NORTH);

		foldersPanel = buildFoldersPanel();
		itemsPanel = buildItemsPanel();
		quickViewer = new QuickViewer(getController());
		navigationBar = new NavigationBar();

		mainPanel = new OrientablePanel(new BorderLayout());
		centeredContentPanel.add(mainPanel, BorderLayout.CENTER);
		layoutPanels();
	}

	/**
	 * The storage switcher in a header over the folder tree.
	 */
	private JComponent buildFoldersPanel()
	{
		foldersTree = new MainGWFoldersTree(getController(), getUserGuid());

		HeaderPanel header = HeaderPanel.createInstanceWithBoxLayout(new OrientablePanel(), getAppActionList());
		header.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		header.add(new StorageSwitcher(getAppActionList()));
		header.addMouseListener(AbstractActionsPopupMenu.createMenuMouseListener(new HeaderPopupMenu(getAppActionList())));

		JPanel panel = new OrientablePanel(new BorderLayout());
		panel.add(header, BorderLayout.NORTH);
		panel.add(new ColoredScrollPane(foldersTree), BorderLayout.CENTER);
		panel.setMinimumSize(new Dimension(100, 100));
		return panel;
	}

	/**
	 * A header with the folder's name and the filter menu, the folder's context toolbar, and the
	 * three views of a folder in a card layout.
	 */
	private JComponent buildItemsPanel()
	{
		itemListTable = new ItemListTable(getController());
		gwCalendar = new GWCalendar(GWCalendarUtils.getToday(), false, getController());
		contactsTable = new ContactsTable(getController());
		calendarFolderChangeListener = new CalendarFolderChangeListener(getUserGuid(), gwCalendar);

		viewsPanel = new OrientablePanel(new CardLayout());
		viewsPanel.add(new ColoredScrollPane(itemListTable), VIEW_ITEMS);
		viewsPanel.add(gwCalendar, VIEW_CALENDAR);
		viewsPanel.add(new AddressBookScrollPane(contactsTable), VIEW_CONTACTS);

		lbFolder = new OrientableLabel();
		lbFilter = new OrientableLabel(ImageResources.ICON_UNACTIVE_FILTER);
		HeaderPanel header = new HeaderPanel(new OrientablePanel(new GridBagLayout()), getAppActionList());
		header.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 0));
		GridBagConstraints gbc = new GridBagConstraints();
		// The folder label takes the spare width, which pushes the filter to the trailing end.
		gbc.weightx = 1;
		gbc.anchor = GridBagConstraints.LINE_START;
		header.add(lbFolder, gbc);
		gbc.weightx = 0;
		header.add(new OrientableLabel(StringResources.SHOW_C), gbc);
		header.add(new ComponentWithMenu(lbFilter, new FilterGWItemsPopupMenu(getAppActionList())), gbc);
		header.add(Box.createHorizontalStrut(10), gbc);
		header.addMouseListener(AbstractActionsPopupMenu.createMenuMouseListener(new HeaderPopupMenu(getAppActionList())));

		trashToolBar = new TrashFolderToolBar(getAppActionList());
		queryToolBar = new QueryFolderToolBar(getAppActionList());
		contactsToolBar = new ContactsFolderToolBar(getAppActionList());
		checkListToolBar = new CheckListToolBar(getAppActionList());
		folderContextPanel = new OrientablePanel(new BorderLayout());

		JPanel north = new OrientablePanel(new BorderLayout());
		north.add(header, BorderLayout.NORTH);
		north.add(folderContextPanel, BorderLayout.CENTER);

		JPanel panel = new OrientablePanel(new BorderLayout());
		panel.add(north, BorderLayout.NORTH);
		panel.add(viewsPanel, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Puts the folders, the items and, when it is visible, the quick viewer into split panes as the
	 * options say. The panels move into new split panes on every call.
	 */
	private void layoutPanels()
	{
		ApplicationOptions options = ApplicationOptions.getInstance();
		JComponent content;
		if (!options.getBoolean("QUICKVIEWER_VISIBLE", false))
		{
			content = createFoldersSplit(itemsPanel);
		}
		else if (options.getInteger("FOLDERLIST_VIEWTYPE", 0) != 0)
		{
			// long folder list: the quick viewer stays beside the folders
			content = createFoldersSplit(createQuickViewerSplit(itemsPanel));
		}
		else
		{
			content = createQuickViewerSplit(createFoldersSplit(itemsPanel));
		}
		mainPanel.removeAll();
		mainPanel.add(content, BorderLayout.CENTER);
		mainPanel.revalidate();
		mainPanel.repaint();
	}

	private JComponent createFoldersSplit(Component items)
	{
		JSplitPane split = new GWSplitPane(JSplitPane.HORIZONTAL_SPLIT, foldersPanel, items);
		int location = ApplicationOptions.getInstance().getInteger("FOLDERLIST_SPLITPOS", 150);
		// The position is stored from the right edge in right-to-left layouts.
		if (!UIUtils.getComponentOrientation().isLeftToRight())
		{
			location = ApplicationOptions.getInstance().getInteger(optionFrameName + '.' + "WIN_WIDTH", 700) - location;
		}
		split.setDividerLocation(location);
		split.addPropertyChangeListener(new DividerPositionListener("FOLDERLIST_SPLITPOS", split));
		return split;
	}

	private JComponent createQuickViewerSplit(Component top)
	{
		JSplitPane split = new GWSplitPane(JSplitPane.VERTICAL_SPLIT, top, quickViewer);
		split.setDividerLocation(ApplicationOptions.getInstance().getInteger("QUICKVIEWER_SPLITPOS", 200));
		split.addPropertyChangeListener(new DividerPositionListener("QUICKVIEWER_SPLITPOS", split));
		return split;
	}

	/**
	 * The quick viewer only follows the selection while it is visible, and the attachment window
	 * and the folder list length can only be switched then.
	 */
	private void setQuickViewerState()
	{
		boolean visible = ApplicationOptions.getInstance().getBoolean("QUICKVIEWER_VISIBLE", false);
		quickViewer.setHiden(!visible);
		getAppActionList().getAction("Attachment Window").setEnabled(visible);
		getAppActionList().getAction("Long Folder List").setEnabled(visible);
	}

	public void switchQuickViewerVisibility()
	{
		boolean visible = !ApplicationOptions.getInstance().getBoolean("QUICKVIEWER_VISIBLE", false);
		ApplicationOptions.getInstance().put("QUICKVIEWER_VISIBLE", Boolean.valueOf(visible));
		layoutPanels();
		setQuickViewerState();
		if (visible)
		{
			// the item list sends its selected item to the quick viewer
			getController().processCommand(new Command(Commands.QUICKVIEWERPANE_SHOW));
		}
	}

	/**
	 * Switches between the short folder list, with the quick viewer under the folders too, and the
	 * long one.
	 */
	public void switchQuickViewerSize()
	{
		int viewType = ApplicationOptions.getInstance().getInteger("FOLDERLIST_VIEWTYPE", 0);
		ApplicationOptions.getInstance().put("FOLDERLIST_VIEWTYPE", new Integer(viewType == 0 ? 1 : 0));
		layoutPanels();
	}

	/**
	 * Shows the opened folder: contacts folders in the contacts table, folders with the calendar
	 * view in the calendar, any other folder (or none) in the item list, which loads the folder
	 * itself.
	 */
	public void setFolder(AbstractFolder folder)
	{
		if (calendarFolder != null)
		{
			calendarFolder.getItemList().removeItemListListener(calendarFolderChangeListener);
			calendarFolder = null;
		}
		this.folder = folder;

		String view = VIEW_ITEMS;
		if (folder instanceof ContactsFolder)
		{
			view = VIEW_CONTACTS;
		}
		else if (folder != null && folder.isCalendarViewEnabled())
		{
			view = VIEW_CALENDAR;
			calendarFolder = folder;
			calendarFolderChangeListener.setUserGuid(getUserGuid());
			calendarFolder.getItemList().addItemListListener(calendarFolderChangeListener);
			gwCalendar.setFolder(folder);
		}
		gwCalendar.activate(VIEW_CALENDAR.equals(view));
		((CardLayout) viewsPanel.getLayout()).show(viewsPanel, view);

		lbFolder.setIcon(folder != null ? ControlsUtils.getImageForFolder(folder) : null);
		lbFolder.setText(folder != null ? folder.getName() : "");
		updateFolderContextToolBar();
	}

	public AbstractFolder getFolder()
	{
		return folder;
	}

	/**
	 * The context toolbar of the opened folder, if it has one and FOLDER_CONTEXT_TOOLBAR_VISIBLE
	 * allows it.
	 */
	private void updateFolderContextToolBar()
	{
		folderContextPanel.removeAll();
		JComponent toolBar = null;
		if (folder != null && ApplicationOptions.getInstance().getBoolean("FOLDER_CONTEXT_TOOLBAR_VISIBLE", true))
		{
			if (folder instanceof TrashFolder)
			{
				toolBar = trashToolBar;
			}
			else if (folder instanceof QueryFolder)
			{
				toolBar = queryToolBar;
			}
			else if (folder instanceof ContactsFolder)
			{
				toolBar = contactsToolBar;
			}
			// view mode 7 is the checklist view
			else if (folder instanceof CheckListFolder || folder.getFolderDisplaySettings().getViewMode() == 7)
			{
				toolBar = checkListToolBar;
			}
		}
		if (toolBar != null)
		{
			folderContextPanel.add(toolBar, BorderLayout.CENTER);
		}
		folderContextPanel.revalidate();
		folderContextPanel.repaint();
	}

	/**
	 * The main toolbar follows MAIN_TOOLBAR_VISIBLE and the folder's context toolbar its own option.
	 */
	public void showToolbar()
	{
		super.showToolbar();
		updateFolderContextToolBar();
	}

	/**
	 * The user's name (or the proxied user's) in the title, with the archive or backup marked.
	 */
	public void updateTitle()
	{
		GWCommandManager commandManager = GWCommandManager.getInstance(getUserGuid());
		String name = EngineCommandManager.getUserInfo().getFromText();
		if (commandManager.isProxyDataStore())
		{
			name = commandManager.getProxyUserName();
		}
		else if (commandManager.isArchive())
		{
			name = name + " - " + StringResources.ARCHIVE;
		}
		else if (commandManager.isBackupDB())
		{
			name = name + " - " + StringResources.BACKUP;
		}
		setTitle(StringResources.NOVELL_GROUPWISE + " - " + name);
	}

	public void setTotalItemsCount(Integer count)
	{
		getStatusBar().setTotalItemsCount(count);
	}

	public void setFilterLabelIcon(ImageIcon icon)
	{
		lbFilter.setIcon(icon);
	}

	/**
	 * The new look shows the navigation bar over the folders and items; the classic look has none.
	 */
	public void changeLook(Integer look)
	{
		if (look.intValue() == AbstractActionChangeLook.TYPE_NEW)
		{
			centeredContentPanel.add(navigationBar, BorderLayout.NORTH);
		}
		else
		{
			centeredContentPanel.remove(navigationBar);
		}
		centeredContentPanel.revalidate();
		centeredContentPanel.repaint();
	}

	public void beforeDispose()
	{
		super.beforeDispose();
		if (calendarFolder != null)
		{
			calendarFolder.getItemList().removeItemListListener(calendarFolderChangeListener);
			calendarFolder = null;
		}
		gwCalendar.activate(false);
		contactsTable.removeListeners();
	}

	public void release()
	{
		super.release();
		foldersTree = null;
		foldersPanel = null;
		itemsPanel = null;
		viewsPanel = null;
		mainPanel = null;
		folderContextPanel = null;
		trashToolBar = null;
		queryToolBar = null;
		contactsToolBar = null;
		checkListToolBar = null;
		navigationBar = null;
		itemListTable = null;
		gwCalendar = null;
		contactsTable = null;
		quickViewer = null;
		folder = null;
	}
}
