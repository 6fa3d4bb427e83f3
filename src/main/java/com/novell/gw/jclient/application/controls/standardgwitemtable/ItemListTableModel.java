/*
 * Presents a folder's engine ItemList as table rows for Swing. Column 0 is an icon panel, and
 * columns 1 and up come from the folder display settings' ColumnInfos. The folder constructor
 * loads column infos, builds the column model, attaches a change listener to the item list, resets
 * and then applies the controller's filter, and re-sorts only when needed. Applying a filter that
 * hides every visible message opens a feedback dialog. After dispose the list is detached and
 * nulled, so the model reports zero rows.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.ApplicationFrame;
import com.syreren.filter.FiltersFactory;
import com.syreren.mvc.MVCController;
import com.novell.gw.engine.Item;
import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.standardgwitemtable.filter.EmptyFilter;
import com.novell.gw.jclient.application.controls.standardgwitemtable.filter.FilterFeedbackDialog;
import com.novell.gw.jclient.bl.eng_impl.utils.APIUtils;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfo;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfos;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.TableItem;
import com.novell.gw.jclient.bl.om.items.UnknownTableItem;
import com.novell.gw.message.Message;

import java.awt.Component;

import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

/**
 * ITEM LIST TABLE MODEL
 */
public class ItemListTableModel extends AbstractTableModel {
	private static Logger logger = Logger.getLogger(ItemListTableModel.class);
	
	/**
	 * Registered on itemList in the folder constructor and removed again in dispose.
	 */
	protected TableModelItemListListener itemListListener;
	
	protected ItemList itemList;
	
	protected ItemListColumnsModel columns;
	
	protected ColumnInfos columnsInfos;
	
	private Filter filter;

	protected MVCController controller;
	
	protected AbstractFolder folder;
	
	/**
	 * Used by subclasses without a folder: folder, itemList and columns stay unset, so setFilter
	 * only records the filter.
	 */
	protected ItemListTableModel(MVCController controller) {
		super();
		this.setFilter(controller);
		this.controller = controller;
	}
	
	
	public ItemListTableModel(AbstractFolder fld, MVCController controller) {
		super();
		this.folder = fld;
		this.controller = controller;
		
		updateColumnInfos();   
		
		columns = new ItemListColumnsModel(folder, getColumnInfos(), getImageColumnWidth());		
		
		String userGuid = ControlsUtils.getUserGuid(this.controller);
		
		itemListListener = new TableModelItemListListener(this, userGuid);
		
		itemList = folder.getItemList();
		// The list is reset to an empty filter before the controller's filter is applied, so
		// setFilter's "before" count measures the unfiltered list.
		itemList.setFilter(new EmptyFilter().getItemListFilter());
		
		itemList.addItemListListener(itemListListener);

		this.setFilter(controller);
		
		checkSort();
	}
	
	
	/**
	 * A null controller gets an EmptyFilter; otherwise the factory supplies the filter registered
	 * for that controller.
	 */
	private void setFilter(MVCController controller) {
		if(controller == null) {
			this.setFilter(new EmptyFilter());
		}else
			this.setFilter(FiltersFactory.getInstance().getFilter(controller));
	}


	/**
	 * Keeps the previous infos when there is no folder, and pushes new infos into an existing
	 * column model; in the constructor columns is still null, so they are only stored.
	 */
	private void updateColumnInfos() {
		columnsInfos = (folder != null) ? 
				folder.getFolderDisplaySettings().getColumnInfos() : columnsInfos;   

		if(columns != null) {
			columns.setColumnInfos(columnsInfos);
		}
	}


	public ColumnInfos getColumnInfos() {
		return columnsInfos;
	}


	public int getColumnCount() {
		return columns.getColumnCount();
	}

	public ItemListColumnsModel getColumnsModel() {
		return columns;
	}


	public String getColumnName(int col) {
		// Column 0 is the icon column with a blank header; column k is the k-th column info.
		if(col == 0) {
			return "";
		}
		return getColumnInfos().getColumnInfoAt(col).getName();
	}


	protected int getImageColumnWidth() {
		return 14 * 4;
	}


	/**
	 * A new panel is built on every call, so each cell read produces a fresh icon panel for the
	 * item.
	 */
	protected Object getImageColumnValue(TableItem obj, int row) {		
		ImagesColumnPanel imgsPanel = new ImagesColumnPanel(0
				, ItemListTableUtils.IMAGES_COLUMN_COUNT, obj);

		GWTableCellRendererUtils.setItemIcons(obj, imgsPanel);		

		return imgsPanel;
	}


	public String getType(){
		return ((folder != null) ? folder.getType() : "");         
	}


	public void updateColumns() {
		updateColumnInfos();
		columns = new ItemListColumnsModel(folder, getColumnInfos(), getImageColumnWidth());
		this.fireTableStructureChanged();
	}

	/**
	 * Sorts only when a sorted column exists, the type is not "CheckList", and the list's current
	 * sort field or direction differs, so a list already in that order is not re-sorted.
	 */
	private void checkSort() {
		ColumnInfo ci = getColumnInfos().getSorted();
		if(ci != null && !"CheckList".equals(this.getType())){
			int sf = ci.getFieldID();     
			boolean as = APIUtils.isSortAscending(ci.getSortOrder().getID());

			if ((itemList.getSortField() != sf) || (itemList.isSortAscending() != as)) {
				sort();
			}
		}
	}


	public int getRowCount() {
		int size = 0;
		if(itemList!= null){
			size =  itemList.getSize();
		}
		return size;
	}

	public int getIndex(TableItem ti) {
		int idx= -1;
		
		// Returns -1 when the list is disposed or the item has no native object.
		if (itemList != null && ti.getNativeObject() != null){			
			idx= itemList.indexOf(ti.getNativeObject());
		}
		
		return idx;
	}

	public TableItem getItemAt(int rowIndex) {
		// Rows out of range, a disposed list, or a lookup exception (which is logged) yield an
		// UnknownTableItem instead of throwing.
		TableItem ti = new UnknownTableItem(null);
		if (itemList != null && rowIndex >=0 && rowIndex < itemList.getSize()) {
			try{
				Item it = itemList.getItemAt(rowIndex);				
				ti = GWCommandManager.getInstance(ControlsUtils.getUserGuid(controller)).getTableItem(it);
			} catch(Exception e){
				logger.error(e, e);
			}
		}
		return ti;
	}

	/**
	 * Acts only while a list is attached; once itemList is null, later calls do nothing and
	 * getRowCount returns 0.
	 */
	public void dispose() {
		if ( itemList != null ) {

 			logger.debug("dispose entered");
 			itemList.removeItemListListener( itemListListener );
			itemList = null;
			filter = null;
			logger.debug("dispose exited");			
		}
	}

	/**
	 * Counts visible messages before and after filtering, excluding leading non-message entries.
	 * Example: 3 folder entries plus 10 messages, and the filter leaves only the 3 folders: before
	 * is 10 and after is 0, so the dialog opens; with 0 messages before, no dialog opens.
	 */
	public void setFilter(Filter filter){
		this.filter = filter;
		if(itemList != null){
			int fc = getFoldersCount(itemList);
			int ic_b = itemList.getSize() - fc;

			itemList.setFilter(this.filter.getItemListFilter());
			int ic_a = itemList.getSize() - fc;

			// the filter hid every message that was visible before
			if(ic_b > 0 && ic_a == 0){
				ApplicationFrame opener = null;
				// When the owner component is not an ApplicationFrame, the dialog is opened with a
				// null opener.
				Component c = controller.getActionList().getOwnerComponent();
				if(c instanceof ApplicationFrame){
					opener = (ApplicationFrame)c;
				}

				FilterFeedbackDialog ff = new FilterFeedbackDialog(opener, controller);
				ff.setVisible(true);
			}
		}
	}

	// counts the leading entries of the list that are not messages
	private int getFoldersCount(ItemList il){
		// Counting stops at the first Message, so entries [folder, folder, message, folder] give
		// 2.
		int cnt = 0;
		if (il.getSize() > 0){
			while (cnt < il.getSize() &&
					!(il.getItemAt(cnt) instanceof Message)){
				cnt++;
			}
		}
		return cnt;
	}



	public TransferItems getTransferItems(int[] rows) {
		TransferItems ti = null;
		if(itemList != null){
			ti = itemList.getTransferItems(rows);
		}
		return ti;
	}

	public boolean canDeleteItemsAt(int[] indices){
		boolean flag = false;		
		if(itemList != null){
			flag = itemList.canDeleteItemsAt(indices);
		}
		return flag;	
	}

	/**
	 * A negative column gives "", column 0 gives the icon panel, and an item gives its native
	 * value for that column's field id in this folder. A folder row shows its subject only in
	 * column 1, and any null result becomes "".
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object ret_obj = null;
		TableItem ti = getItemAt(rowIndex);

		if (columnIndex < 0) {
			ret_obj = "";
		} else if (columnIndex == 0) {
			ret_obj = getImageColumnValue(ti, rowIndex);
		} else if (ti instanceof AbstractItem) {
			AbstractItem obj = (AbstractItem)ti;
			int model = getColumnInfos().getColumnInfoAt(columnIndex).getFieldID();			
			ret_obj = (obj.getNativeItem().getValue(model, folder.getNativeFolder()));
			

		} else if ((ti instanceof AbstractFolder)) { 
			if (columnIndex == 1) {
				ret_obj = ti.getSubject(); 
			} 
		}
		return ((ret_obj == null) ? "" : ret_obj); 
	}

	/**
	 * Column infos are reread first so the sort follows the current display settings; this
	 * requires getSorted() to return a column.
	 */
	public void sort() {
		updateColumnInfos();
		ColumnInfo ci = getColumnInfos().getSorted();          
		int sf = ci.getFieldID();
		boolean as = ci.isSortedAscending();

		logger.debug("SORTING [" + sf + ":" + as + "].....");

	    itemList.sort(sf, as);
	}	

	public Filter getFilter() {
		return filter;
	}

	public AbstractFolder getFolder() {
		return folder;
	}
	
	public ItemList getItemList() {
		return itemList;
	}
}
