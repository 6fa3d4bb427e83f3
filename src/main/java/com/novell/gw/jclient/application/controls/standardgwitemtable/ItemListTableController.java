/*
 * Keeps an item table in step with application events raised within its own frame. initListeners
 * binds every listener to the frame level of this controller, and most handlers forward the event
 * data to the ItemListTable view. Opening a folder disposes the current table model and installs a
 * new one, chosen by folder type and display view mode. Closing the owning frame disposes the
 * model as well. clear() and several handlers cast the table's model to ItemListTableModel, so the
 * table must always hold one.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.jclient.application.commands.Attributes;
import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrame;
import com.syreren.cache.IDObjectsCollection;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;
import com.novell.gw.jclient.bl.om.items.TableItem;

import javax.swing.FocusManager;
import javax.swing.SwingUtilities;

public class ItemListTableController extends MVCController {
	
	public ItemListTableController(MVCView view, MVCController parent) {
		super(view, parent);
	}
	
	/**
	 * Each descriptor uses the frame level derived from this controller's level, not the
	 * controller's own level, so events posted anywhere in the same frame reach this table.
	 */
	protected void initListeners() {	
		Level level = LevelManager.getInstance().getFrameLevel(getLevel());

		OPEN_FOLDER_Listener listener= new OPEN_FOLDER_Listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.OPEN_FOLDER, listener));
		
		QUICKVIEWERPANE_SHOW_Listener viewerPaneShow_Listener= new QUICKVIEWERPANE_SHOW_Listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.QUICKVIEWERPANE_SHOW, viewerPaneShow_Listener));
		
		SELECT_TABLEITEM_Listener selectItem_Listener= new SELECT_TABLEITEM_Listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.SELECT_TABLEITEM, selectItem_Listener));
		
		FILTER_CHANGED_Listener filterList_Listener= new FILTER_CHANGED_Listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.FILTER_CHANGED, filterList_Listener));
		
		COLUMN_STRUCTURE_CHANGED_Listener columns_Listener= new COLUMN_STRUCTURE_CHANGED_Listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.COLUMN_STRUCTURE_CHANGED, columns_Listener));
		
		FOLDER_SETTINGS_CHANGED_Listener _folderOptions_Listener= new FOLDER_SETTINGS_CHANGED_Listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.FOLDER_SETTINGS_CHANGED, _folderOptions_Listener));

		
		COLUMN_SORT_CHANGED_Listener columnSortChanged_Listener= new COLUMN_SORT_CHANGED_Listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.COLUMN_SORT_CHANGED, columnSortChanged_Listener));
		
		GRAB_TABLE_FOCUS_Listener grabTableFocus_Listener= new GRAB_TABLE_FOCUS_Listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.GRAB_TABLE_FOCUS, grabTableFocus_Listener));
		
		WINDOW_CLOSED_Listener windowClosed_Listener= new WINDOW_CLOSED_Listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.WINDOW_CLOSED, windowClosed_Listener));
	}	
	
	/**
	 * The view passed to the constructor must be an ItemListTable, or this cast throws.
	 */
	public ItemListTable getTable() {
		return (ItemListTable)getMVCView();
	}	
	
	/**
	 * The old model is disposed before a replacement is built. Contacts folders get an
	 * EmptyItemListTableModel; query folders get a checklist or plain query model; any other
	 * folder gets a CheckListTableModel in view mode 7 and an ItemListTableModel otherwise.
	 */
	private void doSelectFolder(AbstractFolder fld) {
		clear();		
		
		ItemListTableModel newModel;
		
		if(fld instanceof ContactsFolder) {
			newModel= new EmptyItemListTableModel();
		} else if(fld instanceof QueryFolder) {
			ItemListTableModel qm;
			// view mode 7 is the checklist view
			if(fld.getFolderDisplaySettings().getViewMode() == 7){
				qm = new ChecklistQueryTableModel((QueryFolder)fld, this);
			}else {
				qm = new QueryTableModel((QueryFolder)fld, this);
			}
			// The query action runs before the query model is installed, and the early return
			// keeps the shared updateModel call below from running a second time.
			getActionList().performAction("start query folder");
			getTable().updateModel(qm);
			return;
		} else {
			if(fld.getFolderDisplaySettings().getViewMode() == 7){
				newModel = new CheckListTableModel(fld, this);
			}else if(fld.getFolderDisplaySettings().getViewMode() == 1 ){
				newModel = new ItemListTableModel(fld, this);
			}else	
				newModel = new ItemListTableModel(fld, this);
		}
		getTable().updateModel(newModel);
	}
	
	/**
	 * Disposing detaches the old model from its item list, so that list stops pushing updates into
	 * a model the table no longer shows.
	 */
	private void clear() {
		ItemListTableModel tblModel = (ItemListTableModel)getTable().getModel();
		tblModel.dispose();
	}

	private  class OPEN_FOLDER_Listener extends AppEventListener {
		/**
		 * The selection is reset only when the folder differs from the current model's folder or
		 * nothing is selected. The model is rebuilt only when the folder changed or FORCE_REFRESH
		 * is present. Example: reopening the same folder with two items selected and no
		 * FORCE_REFRESH clears nothing, keeps the model and reselects the same two items.
		 */
		public void handle(AppEvent evt) {
			AbstractFolder fld = (AbstractFolder)evt.getData();	

			boolean folderChanged = !fld.equals(((ItemListTableModel)getTable().getModel()).getFolder());

			IDObjectsCollection currIdColl = getTable().getSelectedItems();
			
			if (folderChanged || (currIdColl.size() == 0)) {
			
				currIdColl.clearAll();
			
			
				if(!(fld instanceof QueryFolder)) { 
					// For an empty folder this can be null, and the selection then stays empty;
					// query folders never get a first item preselected.
					TableItem sel_obj = GWCommandManager.getInstance( ControlsUtils.getUserGuid(getTable().getController()) )	.getFirstItem(fld);
			
			
					if (sel_obj != null) {
						currIdColl.addIDObject(sel_obj);
					}// if	
				}
			}// if
			
			if (folderChanged || evt.getAttribute(Attributes.FORCE_REFRESH) != null) {
				doSelectFolder(fld);
			}

			// This runs after any model swap, so the selection is applied to the rows of the newly
			// installed model.
			getTable().setSelextedItems(currIdColl);
			
		}
	}	
	
	private  class QUICKVIEWERPANE_SHOW_Listener extends AppEventListener {
		public void handle(AppEvent evt) {
			TableItem it= getTable().getSelectedItem();
			// Only AbstractItem selections are forwarded as GWITEM_SELECTED with an
			// ItemDescription; a null selection or any other table item, such as a folder row,
			// sends no command.
			if (it != null && (it instanceof AbstractItem)) {
				ItemDescription _desc = new ItemDescription((AbstractItem) it);
				Command comm = new Command(Commands.GWITEM_SELECTED, _desc);
				processCommand(comm);	
			}
		}
	}	
	
	private class SELECT_TABLEITEM_Listener extends AppEventListener {
		public void handle(AppEvent evt) {
			TableItem tableItem = (TableItem)evt.getData();
			getTable().selectTableItem(tableItem);
		}
	}

	private class FILTER_CHANGED_Listener extends AppEventListener {
		public void handle(AppEvent evt) {
			Filter _filter= (Filter)evt.getData();
			getTable().setFilter(_filter);
		}
	}


	private class GRAB_TABLE_FOCUS_Listener extends AppEventListener {
		public void handle(AppEvent evt) {
			adjustFocus();
		}	

		/**
		 * Focus is taken only when the table lacks it and its window is the focused window, so a
		 * table in a background window does not pull focus away.
		 */
		private void adjustFocus() {		
			if (!getTable().isFocusOwner() 				
				&& SwingUtilities.getWindowAncestor(getTable()) == FocusManager.getCurrentManager().getFocusedWindow()) {
				
				getTable().grabFocus();
			}
		}
	}

	private class COLUMN_STRUCTURE_CHANGED_Listener extends AppEventListener {
		public void handle(AppEvent evt) {
			AbstractFolder fld = (AbstractFolder)evt.getData();
			getTable().handleColumnsStructureChanged(fld);
	}
	}


	private class FOLDER_SETTINGS_CHANGED_Listener extends AppEventListener {
			public void handle(AppEvent evt) {			
				// The event data is a display-settings id as an Integer. Columns are rebuilt only
				// when it matches the current folder's settings id; the folder is null for models
				// built with the folder-less constructor.
				AbstractFolder fld= ((ItemListTableModel)getTable().getModel()).getFolder();
				int id = ((Integer) evt.getData()).intValue();

				if (fld!=null && fld.getFolderDisplaySettings().getId()==id)
					getTable().handleColumnsStructureChanged(fld);
			}
		}


	private class COLUMN_SORT_CHANGED_Listener extends AppEventListener {
		public void handle(AppEvent evt) {
			AbstractFolder fld = (AbstractFolder)evt.getData();
			getTable().handleColumnsSortChanged(fld);
		}
	}

	private class WINDOW_CLOSED_Listener extends AppEventListener {		
		public void handle(AppEvent evt) {	
			
			// Frames without a controller and frames at another level are ignored, so only closing
			// this table's own frame disposes the model.
			ApplicationFrame fr= (ApplicationFrame)evt.getData();
			if (fr.getController() == null) {
				return;
			}
			Level fr_level= fr.getController().getLevel();
			Level level= LevelManager.getInstance().getFrameLevel(getLevel());
			if (!level.equals(fr_level)) return;
			
			clear();
		}
	}	
}
