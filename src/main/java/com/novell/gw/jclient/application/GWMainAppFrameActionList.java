/*
 * Builds the action set for the main application window and connects frame-level application
 * events to updates of that window's title, open folder, menu state, filter icon, status bar and
 * toolbars. The constructor fills the list through createActions and then disables it.
 * initListeners pairs one inner listener with one command. Every pairing uses the same frame
 * level, which is resolved from this list's level. Each listener reaches the window through
 * getGwApplicationFrame, which casts the MVC view, so that view must be a GWMainAppFrame.
 * closeFrame sends the close of the last main window through the client-wide Exit action instead
 * of the base close.
 */
package com.novell.gw.jclient.application;

import com.novell.gw.jclient.application.commands.Attributes;
import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.Application;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionClassicLook;
import com.novell.gw.jclient.application.actions.ActionDeleteContact;
import com.novell.gw.jclient.application.actions.ActionEmptyTrash;
import com.novell.gw.jclient.application.actions.ActionEmptyTrashLight;
import com.novell.gw.jclient.application.actions.ActionExit;
import com.novell.gw.jclient.application.actions.ActionHideSystemAttachments;
import com.novell.gw.jclient.application.actions.ActionNewLook;
import com.novell.gw.jclient.application.actions.ActionNextUnreadItem;
import com.novell.gw.jclient.application.actions.ActionOpenArchive;
import com.novell.gw.jclient.application.actions.ActionOpenBackup;
import com.novell.gw.jclient.application.actions.ActionPrevUnreadItem;
import com.novell.gw.jclient.application.actions.ActionProxy;
import com.novell.gw.jclient.application.actions.ActionQuickViewer;
import com.novell.gw.jclient.application.actions.ActionShowUserStorage;
import com.novell.gw.jclient.application.actions.ActionStartQueryFolder;
import com.novell.gw.jclient.application.actions.ActionStopQueryFolder;
import com.novell.gw.jclient.application.actions.ActionSwitchArchiveStorage;
import com.novell.gw.jclient.application.actions.ActionSwitchAttachmentWindow;
import com.novell.gw.jclient.application.actions.ActionSwitchBackupStorage;
import com.novell.gw.jclient.application.actions.ActionSwitchCaching;
import com.novell.gw.jclient.application.actions.ActionSwitchFolderContextToolbar;
import com.novell.gw.jclient.application.actions.ActionSwitchMainToolBar;
import com.novell.gw.jclient.application.actions.ActionSwitchOnline;
import com.novell.gw.jclient.application.actions.ActionSwitchQVFullSize;
import com.novell.gw.jclient.application.actions.ActionSwitchQVToolbar;
import com.novell.gw.jclient.application.actions.ActionToolBarQV;
import com.novell.gw.jclient.application.actions.ActionViewContactDetails;
import com.novell.gw.jclient.application.actions.StorageMode;
import com.novell.gw.jclient.application.actions.filter.ActionClearFilter;
import com.novell.gw.jclient.application.actions.filter.ActionContextItemFilter;
import com.novell.gw.jclient.application.actions.filter.ActionCreateItemsFilter;
import com.novell.gw.jclient.application.actions.filter.ActionPostedItemsFilter;
import com.novell.gw.jclient.application.actions.filter.ActionReceivedItemsFilter;
import com.novell.gw.jclient.application.actions.filter.ActionSentItemsFilter;
import com.novell.gw.jclient.application.actions.folder.ActionDeleteFolder;
import com.novell.gw.jclient.application.actions.folder.ActionDeleteFolderLight;
import com.novell.gw.jclient.application.actions.folder.ActionEditFolders;
import com.novell.gw.jclient.application.actions.folder.ActionEmptyJunkFolder;
import com.novell.gw.jclient.application.actions.folder.ActionFolderProperties;
import com.novell.gw.jclient.application.actions.folder.ActionFolderPropertiesLight;
import com.novell.gw.jclient.application.actions.folder.ActionNewFolder;
import com.novell.gw.jclient.application.actions.folder.ActionNewFolderLight;
import com.novell.gw.jclient.application.actions.folder.ActionRenameFolder;
import com.novell.gw.jclient.application.actions.folder.ActionRenameFolderLight;
import com.novell.gw.jclient.application.actions.folder.ActionSharingFolder;
import com.novell.gw.jclient.application.actions.folder.ActionSharingFolderLight;
import com.novell.gw.jclient.application.actions.folder.ActionSortSubFolders;
import com.novell.gw.jclient.application.actions.item.ActionMoveCheckListItemBottom;
import com.novell.gw.jclient.application.actions.item.ActionMoveCheckListItemDown;
import com.novell.gw.jclient.application.actions.item.ActionMoveCheckListItemTop;
import com.novell.gw.jclient.application.actions.item.ActionMoveCheckListItemUp;
import com.novell.gw.jclient.application.controls.header.actions.ActionAlignColons;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderColor;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderFontSize;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderTextColor;
import com.novell.gw.jclient.application.controls.header.actions.ActionResetHeaderToDefault;
import com.novell.gw.jclient.application.controls.menus.GWApplicationFrameMenuBar;
import com.novell.gw.jclient.application.controls.menus.GWMenuBar;
import com.novell.gw.jclient.application.controls.standardgwitemtable.filter.EmptyFilter;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * Action list owned by one main application frame; the inner listener classes below are non-static
 * so they can call back into this list's view.
 */
public class GWMainAppFrameActionList extends ApplicationFrameActionList {
	private static Logger logger = Logger.getLogger(GWMainAppFrameActionList.class);

	public GWMainAppFrameActionList(ApplicationFrame owner,MVCController mvc){
		// The base class is set up with the owner and MVC controller before any action is created,
		// since every action receives this list as its owner.
		super(owner,mvc);
		createActions();
		// Runs after createActions, so the disabled state is set on a list that already holds all
		// its actions.
		setEnabled(false);
	}//GWMainAppFrameActionList()

	/**
	 * Constructs each action with this list as its owner and registers it through addAction;
	 * several instances are also kept in locals, but only addAction links them to the list.
	 */
	private void createActions(){
		
		// Item filter actions: context, created, clear, received, sent and posted.
		addAction(new ActionContextItemFilter(this));
		addAction(new ActionCreateItemsFilter(this));
		addAction(new ActionClearFilter(this));
		addAction(new ActionReceivedItemsFilter(this));
		addAction(new ActionSentItemsFilter(this));
		addAction(new ActionPostedItemsFilter(this));
		
		// Connection-mode actions for caching, online and proxy access.
		addAction(new ActionSwitchCaching(this));
		addAction(new ActionSwitchOnline(this));
		addAction(new ActionProxy(this));
		
		// Storage switching and opening actions for archive, user storage and backup.
		addAction(new ActionSwitchArchiveStorage(this));
		
		addAction(new ActionShowUserStorage(this));
		
		ActionOpenArchive openArchive = new ActionOpenArchive(this);
		addAction(openArchive);
		
		ActionOpenBackup openBackup = new ActionOpenBackup(this);
		addAction(openBackup);
		
		addAction(new ActionSwitchBackupStorage(this));
		
		// Actions that move a checklist item to the bottom, top, down or up.
		addAction(new ActionMoveCheckListItemBottom(this));
		addAction(new ActionMoveCheckListItemTop(this));
		addAction(new ActionMoveCheckListItemDown(this));
		addAction(new ActionMoveCheckListItemUp(this));
		
		// Full folder-management actions; the "Light" variants registered further down are added
		// as separate actions, so both forms exist in the list at once.
		ActionDeleteFolder dfaction = new ActionDeleteFolder(this);
		addAction(dfaction);
		
		ActionRenameFolder rfaction = new ActionRenameFolder(this);
		addAction(rfaction);
		
		ActionNewFolder nfaction = new ActionNewFolder(this);
		addAction(nfaction);
		
		ActionFolderProperties pfaction = new ActionFolderProperties(this);
		addAction(pfaction);
		
		ActionSharingFolder sfaction = new ActionSharingFolder(this);
		addAction(sfaction);
		
		ActionEmptyTrash etaction = new ActionEmptyTrash(this);
		addAction(etaction);
		
		ActionEditFolders editFolderAction = new ActionEditFolders(this);
		addAction(editFolderAction);
		
		ActionEmptyJunkFolder emptyJunkAction = new ActionEmptyJunkFolder(this);
		addAction(emptyJunkAction);
				
		// Query folder start and stop are two distinct actions rather than one toggle.
		ActionStartQueryFolder actionStartQueryFolder = new ActionStartQueryFolder(this);
		addAction(actionStartQueryFolder);
		
		ActionStopQueryFolder actionStopQueryFolder = new ActionStopQueryFolder(this);
		addAction(actionStopQueryFolder);
		
		// Quick viewer, attachment window and toolbar switches; their events come back through the
		// ACTION_* listeners registered in initListeners.
		ActionQuickViewer actionQuickViewer = new ActionQuickViewer(this);
		addAction(actionQuickViewer);
		
		ActionSwitchQVFullSize actionSwitchQVFullSize = new ActionSwitchQVFullSize(this);
		addAction(actionSwitchQVFullSize);
	
		ActionSwitchAttachmentWindow actionSwitchAttachmentWindow = new ActionSwitchAttachmentWindow(this);
		addAction(actionSwitchAttachmentWindow);
		
		ActionSwitchQVToolbar actionSwitchQvToolbar = new ActionSwitchQVToolbar(this);
		addAction(actionSwitchQvToolbar);
		
		ActionSwitchFolderContextToolbar actionSwitchContextToolbar = new ActionSwitchFolderContextToolbar(this);
		addAction(actionSwitchContextToolbar);
		
		// Contact actions and navigation between unread items.
		ActionViewContactDetails actionViewContactDetails = new ActionViewContactDetails(this);
		addAction(actionViewContactDetails);
		
		ActionDeleteContact actionDeleteContact = new ActionDeleteContact(this);
		addAction(actionDeleteContact);
		
		ActionNextUnreadItem actionNextUnreadItem = new ActionNextUnreadItem(this);
		addAction(actionNextUnreadItem);
		
		ActionPrevUnreadItem actionPrevUnreadItem = new ActionPrevUnreadItem(this);
		addAction(actionPrevUnreadItem);
		
		ActionNewFolderLight nfaction_l = new ActionNewFolderLight(this);
		addAction(nfaction_l);
		
		ActionRenameFolderLight rfaction_l = new ActionRenameFolderLight(this);
		addAction(rfaction_l);
		
		ActionDeleteFolderLight dfaction_l = new ActionDeleteFolderLight(this);
		addAction(dfaction_l);
		
		ActionEmptyTrashLight etaction_l = new ActionEmptyTrashLight(this);
		addAction(etaction_l);
		
		
		
		ActionSharingFolderLight actionSharingFolderLight = new ActionSharingFolderLight(this);
		addAction(actionSharingFolderLight);
		
		ActionFolderPropertiesLight actionFolderPropertiesLight = new ActionFolderPropertiesLight(this);
		addAction(actionFolderPropertiesLight);
		
		ActionSortSubFolders actionSortSubFolders = new ActionSortSubFolders(this);
		addAction(actionSortSubFolders);
		
	
		// Look switching actions; the resulting look change reaches the frame through
		// ACTION_CHANGE_LOOK_PERFORMED_Listener.
		ActionNewLook actionNewLook = new ActionNewLook(this);
		addAction(actionNewLook);
		
		ActionClassicLook actionOldLook = new ActionClassicLook(this);
		addAction(actionOldLook);
		
		ActionSwitchMainToolBar actionSwitchMainToolBar = new ActionSwitchMainToolBar(this);
		addAction(actionSwitchMainToolBar);
		
		ActionToolBarQV actionToolBarQV = new ActionToolBarQV(this);
		addAction(actionToolBarQV);

		// Header appearance actions from the header controls package: colour, text colour, font
		// size, reset and colon alignment.
		ActionChangeHeaderColor actionChangeHeaderColor = new ActionChangeHeaderColor(this);
		addAction(actionChangeHeaderColor);
		
		ActionChangeHeaderTextColor actionChangeTextColor = new ActionChangeHeaderTextColor(this);
		addAction(actionChangeTextColor);
		
		ActionChangeHeaderFontSize actionChangeHeaderFontSize = new ActionChangeHeaderFontSize(this);
		addAction(actionChangeHeaderFontSize);
		
		ActionResetHeaderToDefault actionResetHeaderToDefault = new ActionResetHeaderToDefault(this);
		addAction(actionResetHeaderToDefault);
		
		ActionAlignColons actionAlignColons = new ActionAlignColons(this);
		addAction(actionAlignColons);
		
		ActionHideSystemAttachments actionHideSystemAttachments = new ActionHideSystemAttachments(this);
		addAction(actionHideSystemAttachments);
		
	}
	
	/**
	 * Casts the MVC view each time it is called; if the view is not a GWMainAppFrame, this throws
	 * ClassCastException, and every listener in this class fails with it.
	 */
	public GWMainAppFrame getGwApplicationFrame(){
		return (GWMainAppFrame)getMVCView();
	}
	
	protected void initListeners(){
		// Calls the base registration first, so the listeners added here come on top of the
		// inherited ones instead of replacing them.
		super.initListeners();
		// Resolved once and shared by every descriptor below, so all these commands are heard at
		// this frame's level.
		Level loginCoreLevel = LevelManager.getInstance().getFrameLevel(this.getLevel());
		PROXY_DATA_STORE_INSTALLED_Listener proxyDataStoreInstalledListener = new PROXY_DATA_STORE_INSTALLED_Listener();
		// Each registration follows the same three steps: create the listener, wrap it with level
		// and command in an AppEventListenerDescriptor, then pass it to addListenerDescriptor.
		AppEventListenerDescriptor proxyDataStoreInstalledListenerDesc = 
					new AppEventListenerDescriptor(loginCoreLevel, 
												   Commands.PROXY_DATA_STORE_INSTALLED,
												   proxyDataStoreInstalledListener);
		
		addListenerDescriptor(proxyDataStoreInstalledListenerDesc);
		
		// Both a proxy store install and a storage mode change end by resetting the user GUID and
		// the title.
		STORE_MODE_CHANGED store_mode_changed = new STORE_MODE_CHANGED();
		AppEventListenerDescriptor eLDstore_mode_changed = 
			new AppEventListenerDescriptor(loginCoreLevel,Commands.STORE_MODE_CHANGED,store_mode_changed);
		addListenerDescriptor(eLDstore_mode_changed);
		
		RELOAD_TREE_Listener rELOAD_TREE_Listener = new RELOAD_TREE_Listener();
		AppEventListenerDescriptor RELOAD_TREE_ListenerDesc = 
					new AppEventListenerDescriptor(loginCoreLevel, 
												   Commands.RELOAD_TREE,
												   rELOAD_TREE_Listener);
		
		addListenerDescriptor(RELOAD_TREE_ListenerDesc);
		// OPEN_FOLDER passes the folder itself to the frame.
		OPEN_FOLDER_Listener oPEN_FOLDER_Listener = new OPEN_FOLDER_Listener();
		AppEventListenerDescriptor OPEN_FOLDER_ListenerDesc = 
					new AppEventListenerDescriptor(loginCoreLevel, 
												   Commands.OPEN_FOLDER,
												   oPEN_FOLDER_Listener);
		
		addListenerDescriptor(OPEN_FOLDER_ListenerDesc);
		// The three selection commands that follow drive the menu bar state: folder gives 0,
		// single item gives 1, multiple items give 2.
		FOLDER_SELECTED_Listener fOLDER_SELECTED_Listener = new FOLDER_SELECTED_Listener();
		AppEventListenerDescriptor FOLDER_SELECTED_ListenerDesc = 
					new AppEventListenerDescriptor(loginCoreLevel, 
												   Commands.FOLDER_SELECTED,
												   fOLDER_SELECTED_Listener);
		
		addListenerDescriptor(FOLDER_SELECTED_ListenerDesc);
		
		// Item and selection counts go to the total-count field and the status bar.
		ITEM_LIST_COUNT_CHANGED_Listener iTEM_LIST_COUNT_CHANGED_Listener = new ITEM_LIST_COUNT_CHANGED_Listener();
		AppEventListenerDescriptor ITEM_LIST_COUNT_CHANGED_ListenerDesc = 
					new AppEventListenerDescriptor(loginCoreLevel, 
												   Commands.ITEM_LIST_COUNT_CHANGED,
												   iTEM_LIST_COUNT_CHANGED_Listener);
		
		addListenerDescriptor(ITEM_LIST_COUNT_CHANGED_ListenerDesc);
		
		
		// Quick viewer visibility and size toggles, each sent as its own command.
		ACTION_QUICKVIEWER_PERFORMED_Listener aCTION_QUICKVIEWER_PERFORMED_Listener = new ACTION_QUICKVIEWER_PERFORMED_Listener();
		AppEventListenerDescriptor ACTION_QUICKVIEWER_PERFORMED_ListenerDesc = 
					new AppEventListenerDescriptor(loginCoreLevel, 
												   Commands.ACTION_QUICKVIEWER_PERFORMED,
												   aCTION_QUICKVIEWER_PERFORMED_Listener);
		
		addListenerDescriptor(ACTION_QUICKVIEWER_PERFORMED_ListenerDesc);
		ACTION_SWITCH_QV_FULLSIZE_PERFORMED_Listener aCTION_SWITCH_QV_FULLSIZE_PERFORMED_Listener = new ACTION_SWITCH_QV_FULLSIZE_PERFORMED_Listener();
		AppEventListenerDescriptor ACTION_SWITCH_QV_FULLSIZE_PERFORMED_ListenerDesc = 
					new AppEventListenerDescriptor(loginCoreLevel, 
												   Commands.ACTION_SWITCH_QV_FULLSIZE_PERFORMED,
												   aCTION_SWITCH_QV_FULLSIZE_PERFORMED_Listener);
		
		addListenerDescriptor(ACTION_SWITCH_QV_FULLSIZE_PERFORMED_ListenerDesc);
		
		FILTER_CHANGED_Listener fILTER_CHANGED_Listener = new FILTER_CHANGED_Listener();
		AppEventListenerDescriptor FILTER_CHANGED_ListenerDesc = 
					new AppEventListenerDescriptor(loginCoreLevel, 
												   Commands.FILTER_CHANGED,
												   fILTER_CHANGED_Listener);
		
		addListenerDescriptor(FILTER_CHANGED_ListenerDesc);
		
		GWITEM_SELECTED_Listener itemSelectedListener = new GWITEM_SELECTED_Listener();
		AppEventListenerDescriptor itemSelectedListenerDesc = 
					new AppEventListenerDescriptor(loginCoreLevel, 
												   Commands.GWITEM_SELECTED,
												   itemSelectedListener);
		
		addListenerDescriptor(itemSelectedListenerDesc);
		
		MULTIPLEITEMS_SELECTED_Listener multipleitemsselectedlistener = new MULTIPLEITEMS_SELECTED_Listener();
		AppEventListenerDescriptor multipleitemsselectedlistenerdescr = 
				new AppEventListenerDescriptor(loginCoreLevel, 
											   Commands.MULTIPLE_ITEMS_SELECTED,
											   multipleitemsselectedlistener);
		addListenerDescriptor(multipleitemsselectedlistenerdescr);
		
		// Hyperlink and selected-count messages both update the status bar.
		SHOW_HYPERLINK_Listener show_hyperlinks_listener = new SHOW_HYPERLINK_Listener();
		AppEventListenerDescriptor show_hyperlinks_descriptor = 
				new AppEventListenerDescriptor(loginCoreLevel,Commands.SHOW_HYPERLINK,show_hyperlinks_listener);
		addListenerDescriptor(show_hyperlinks_descriptor);
		
		SELECTED_COUNT_CHANGED_Listener selected_changed_listener = new SELECTED_COUNT_CHANGED_Listener();
		AppEventListenerDescriptor selected_changed_listener_descriptor = 
				new AppEventListenerDescriptor(loginCoreLevel,Commands.SELECTED_COUNT_CHANGED,selected_changed_listener);
		addListenerDescriptor(selected_changed_listener_descriptor);
		
		ACTION_CHANGE_LOOK_PERFORMED_Listener actionChangeLook_Listener = new ACTION_CHANGE_LOOK_PERFORMED_Listener();
		AppEventListenerDescriptor actionChangeLook_Descriptor = 
				new AppEventListenerDescriptor(loginCoreLevel,Commands.ACTION_CHANGE_LOOK_PERFORMED,actionChangeLook_Listener);
		addListenerDescriptor(actionChangeLook_Descriptor);
		
		
		// The main, quick viewer and folder context toolbar commands all end in the same
		// showToolbar call.
		ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED_Listener actionSwitchMainToolBar_Listener = new ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED_Listener();
		AppEventListenerDescriptor actionSwitchMainToolBar_Descriptor = 
				new AppEventListenerDescriptor(loginCoreLevel,Commands.ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED,actionSwitchMainToolBar_Listener);
		addListenerDescriptor(actionSwitchMainToolBar_Descriptor);
		
		ACTION_SWITCH_QV_TOOLBAR_Listener actionSwitchQvToolbarListener = new ACTION_SWITCH_QV_TOOLBAR_Listener();
		AppEventListenerDescriptor actionSwitchQvToolbarListenerDesr = 
				new AppEventListenerDescriptor(loginCoreLevel,Commands.ACTION_SWITCH_QV_TOOLBAR,actionSwitchQvToolbarListener);
		addListenerDescriptor(actionSwitchQvToolbarListenerDesr);
		
		ACTION_SWITCH_FOLDER_CONTEXT_TOOLBAR_Listener actionSwitchContextToolbarListener = new ACTION_SWITCH_FOLDER_CONTEXT_TOOLBAR_Listener();
		AppEventListenerDescriptor actionSwitchContextToolbarListenerDesriptor = 
				new AppEventListenerDescriptor(loginCoreLevel,Commands.ACTION_SWITCH_FOLDER_CONTEXT_TOOLBAR,actionSwitchContextToolbarListener);
		addListenerDescriptor(actionSwitchContextToolbarListenerDesriptor);
	}
	
	/**
	 * A frame close turns into a full application exit when this is the last main frame; otherwise
	 * only this frame is closed through the base class.
	 */
	public void closeFrame(){
		// With a count of 1 (or 0), the exit path runs; with a count of 3, for example,
		// super.closeFrame closes just this window.
		if (Application.getGWMainAppFramesCount()<=1){
			boolean needToContinue = true;
			// Only on macOS does the user confirm; Cancel leaves needToContinue false, so nothing
			// closes. On other systems, needToContinue stays true and exit proceeds without
			// asking.
			if (OS.isMacOS()){
				needToContinue = JOptionPane.showConfirmDialog(getActionList().getOwnerComponent(),
																			StringResources.CLOSING_WINDOW_WILL_QUIT,
																			StringResources.NOVELL_GROUPWISE,
																			JOptionPane.OK_CANCEL_OPTION) 
																			== JOptionPane.OK_OPTION;
			}
			if (needToContinue){
				// isClosing is inherited. If the client is already performing an exit, the flag is
				// taken from that and no second Exit action is started.
				isClosing = GWClient.isPerformingExit();
				if (!isClosing){
					// The flag is held true only while the Exit action runs and is cleared once
					// doPerformAction returns, so a completed call does not leave the frame marked
					// as closing.
					isClosing = true;
					// Looked up by the name "Exit" in the client-wide action list, not this one;
					// the cast requires that entry to be an ActionExit.
					ActionExit act_exit = (ActionExit)GWClient.getGwClientActionList().getAction("Exit");
					act_exit.doPerformAction();
					isClosing = false;
				}
			}
		}else{
			super.closeFrame();
		}
	}
	

	/**
	 * Uses the event data's string form as the user GUID, so null data throws here. The GUID is
	 * set before updateTitle so that the refreshed title uses it.
	 */
	private class PROXY_DATA_STORE_INSTALLED_Listener extends AppEventListener {
		public void handle(AppEvent event){
			getGwApplicationFrame().setUserGuid(event.getData().toString());
			getGwApplicationFrame().updateTitle();
		}//handle(AppEvent event)
	}//PROXY_DATA_STORE_INSTALLED_Listener	
	
	/**
	 * The event data must be a StorageMode; its data store ID becomes the user GUID before the
	 * title is rebuilt.
	 */
	private class STORE_MODE_CHANGED extends AppEventListener {
		public void handle(AppEvent event){
			getGwApplicationFrame().setUserGuid(((StorageMode)event.getData()).getDataStoreID());
			getGwApplicationFrame().updateTitle();
		}//handle(AppEvent event)
	}//STORE_MODE_CHANGED	
	/**
	 * A tree reload only refreshes the title; the event data is not read.
	 */
	private class RELOAD_TREE_Listener extends AppEventListener {
		public void handle(AppEvent event){
			getGwApplicationFrame().updateTitle();
		}//handle(AppEvent event)
	}//RELOAD_TREE_Listener	
	/**
	 * The event data must be an AbstractFolder, which is handed to the frame as its current
	 * folder.
	 */
	private class OPEN_FOLDER_Listener extends AppEventListener {
		public void handle(AppEvent event){
			AbstractFolder folder = (AbstractFolder) event.getData();
			getGwApplicationFrame().setFolder(folder);
		}//handle(AppEvent event)
	}//OPEN_FOLDER_Listener	
	/**
	 * Acts only when the FOCUSED attribute is present and true; the attribute must be a Boolean.
	 * The menu bar is changed only if it is a GWApplicationFrameMenuBar, which is then set to
	 * state 0.
	 */
	private class FOLDER_SELECTED_Listener extends AppEventListener {
		public void handle(AppEvent event){
			Object obf = event.getAttribute(Attributes.FOCUSED);
			if (!(obf == null)){
				if (((Boolean)obf).booleanValue()){
					GWMenuBar gmb = getGwApplicationFrame().getGWMenuBar();
					if (gmb instanceof GWApplicationFrameMenuBar){
						((GWApplicationFrameMenuBar)gmb).setState(0);
					}
				}
			}
		}//handle(AppEvent event)
	}//FOLDER_SELECTED_Listener	
	/**
	 * Same FOCUSED and menu bar checks as for folder selection, but sets state 1.
	 */
	private class GWITEM_SELECTED_Listener extends AppEventListener {
		public void handle(AppEvent event){
			Object obf = event.getAttribute(Attributes.FOCUSED);
			if (!(obf == null)){
				if (((Boolean)obf).booleanValue()){
					GWMenuBar gmb = getGwApplicationFrame().getGWMenuBar();
					if (gmb instanceof GWApplicationFrameMenuBar){
						((GWApplicationFrameMenuBar)gmb).setState(1);
					}
				}
			}
		}//handle(AppEvent event)
	}//GWITEM_SELECTED_Listener	
	
	/**
	 * Same checks again, setting state 2 for a multiple-item selection.
	 */
	private class MULTIPLEITEMS_SELECTED_Listener extends AppEventListener {
		public void handle(AppEvent event){
			Object obf = event.getAttribute(Attributes.FOCUSED);
			if (!(obf == null)){
				if (((Boolean)obf).booleanValue()){
					GWMenuBar gmb = getGwApplicationFrame().getGWMenuBar();
					if (gmb instanceof GWApplicationFrameMenuBar){
						((GWApplicationFrameMenuBar)gmb).setState(2);
					}
				}
			}
		}//handle(AppEvent event)
	}//MULTIPLEITEMS_SELECTED_Listener
	
	
	/**
	 * The event data must be an Integer; it is passed on as the frame's total item count.
	 */
	private class ITEM_LIST_COUNT_CHANGED_Listener extends AppEventListener {
		public void handle(AppEvent event){
			Integer i = (Integer)event.getData();
			getGwApplicationFrame().setTotalItemsCount(i);
		}//handle(AppEvent event)
	}//ITEM_LIST_COUNT_CHANGED_Listener		
	/**
	 * Toggles quick viewer visibility, ignoring the event data; each event flips the current
	 * state.
	 */
	private class ACTION_QUICKVIEWER_PERFORMED_Listener extends AppEventListener {
		public void handle(AppEvent event){
			getGwApplicationFrame().switchQuickViewerVisibility();
		}//handle(AppEvent event)
	}//ACTION_QUICKVIEWER_PERFORMED_Listener
	/**
	 * Toggles the quick viewer size; the event data is not used.
	 */
	private class ACTION_SWITCH_QV_FULLSIZE_PERFORMED_Listener extends AppEventListener {
		public void handle(AppEvent event){
			getGwApplicationFrame().switchQuickViewerSize();
		}//handle(AppEvent event)
	}//ACTION_SWITCH_QV_FULLSIZE_PERFORMED_Listener
	/**
	 * Any data that is not an EmptyFilter shows the active icon; this includes null, because null
	 * instanceof EmptyFilter is false.
	 */
	private class FILTER_CHANGED_Listener extends AppEventListener {
		public void handle(AppEvent event){
			if (!(event.getData() instanceof EmptyFilter)){
				getGwApplicationFrame().setFilterLabelIcon(ImageResources.ICON_ACTIVE_FILTER);
			}else{
				getGwApplicationFrame().setFilterLabelIcon(ImageResources.ICON_UNACTIVE_FILTER);
			}
		}//handle(AppEvent event)
	}//FILTER_CHANGED_Listener		
	/**
	 * The event data must be a String, which is shown as the status bar message.
	 */
	private class SHOW_HYPERLINK_Listener extends AppEventListener {
		public void handle(AppEvent event){
			getGwApplicationFrame().getStatusBar().setMessage((String)event.getData());
		}//handle(AppEvent event)
	}//SHOW_HYPERLINK_Listener
	/**
	 * The event data must be an Integer, which is shown as the selected-item count in the status
	 * bar.
	 */
	private class SELECTED_COUNT_CHANGED_Listener extends AppEventListener {
		public void handle(AppEvent event){
			Integer data = (Integer)event.getData();
			getGwApplicationFrame().getStatusBar().setSelectedItemsCount(data);
		}//handle(AppEvent event)
	}//SELECTED_COUNT_CHANGED_Listener
	
    /**
     * The event data must be an Integer that identifies the look, and it is passed unchanged to
     * changeLook.
     */
    private class ACTION_CHANGE_LOOK_PERFORMED_Listener extends AppEventListener {
        public void handle(AppEvent event){
        	Integer look = (Integer)event.getData();
            getGwApplicationFrame().changeLook(look);
        }
    }

	/**
	 * Ignores the event data and asks the frame to show its toolbar again.
	 */
	private class ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED_Listener extends AppEventListener {
		public void handle(AppEvent event){
			getGwApplicationFrame().showToolbar();
		}
	}


	
	/**
	 * Same showToolbar call as for the main toolbar command.
	 */
	private class ACTION_SWITCH_QV_TOOLBAR_Listener extends AppEventListener {
		public void handle(AppEvent event){
			getGwApplicationFrame().showToolbar();
		}
	}

	/**
	 * Same showToolbar call again; all three toolbar commands trigger an identical frame update.
	 */
	private class ACTION_SWITCH_FOLDER_CONTEXT_TOOLBAR_Listener extends AppEventListener {
		public void handle(AppEvent event){
			getGwApplicationFrame().showToolbar();
		}
	}

}
