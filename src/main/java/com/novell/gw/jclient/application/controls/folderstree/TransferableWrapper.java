package com.novell.gw.jclient.application.controls.folderstree;

import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.application.controls.DnDUtils;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTableModel;
import com.novell.gw.jclient.bl.eng_impl.GWItemFactory;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;
import com.novell.gw.jclient.bl.om.exceptions.GWException;
import com.novell.gw.jclient.bl.om.items.TableItem;
import com.novell.gw.message.Message;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class represents a transferable wrapper to be used when the drag
 * and drop was made from a list.
 */
public class TransferableWrapper
        implements Transferable {

    private static Logger logger = Logger.getLogger(TransferableWrapper.class);
    
	private ItemListTableModel model;
	private DataFlavor[] flavors;
	private int[] indices;
	private TransferItems transferItems;

	/**
	* Constructor.
	*
	* @param model the model where the elements are
	* @param indices the indices of the elements to be transfered
	* @param itemsOnly true if only items are valid to be dragged, false if this object is a traditional file
	* @param userGuid the guid of the user account the transfer belongs to
	*/
	public TransferableWrapper(ItemListTableModel model, int[] indices, boolean itemsOnly, String userGuid) {
		this.model = model;
		// model.getTransferItems reads these indices, so they must be valid rows of the model.
		// getFileList and the singleItem flavor use the same array later.
		this.indices = indices;
		
		//Get the items to be transfered from the indices
		transferItems = this.model.getTransferItems(this.indices);

        //Set the userGuid to enable/disable the transference between different accounts.
        GWFlavors.itemsFlavor.setUserGuid(userGuid);
        // These flavors are static members of GWFlavors, so the guid set here holds for every
        // later drag and drop check until another wrapper overwrites it.
        GWFlavors.folderFlavor.setUserGuid(userGuid);
        GWFlavors.singleItem.setUserGuid(userGuid);
        
		//Build the list of the different Data Flavors supported for the transference.
		//This list will be different depending if the drag and drop is made inside the application
		//(where only GW objects names are accepted) or outside of it.  
		if (itemsOnly) {
    		// With itemsOnly the drag offers only the item list, however many rows are dragged.
    		flavors = new DataFlavor[] 
    		    {GWFlavors.itemsFlavor,};			
		} else if (indices.length > 1) { //Do not support single items in a multi drag
    		// Several rows: external formats are offered, but not singleItem, whose data is the
    		// raw index array.
    		flavors = new DataFlavor[] 
    		    {GWFlavors.itemsFlavor, GWFlavors.folderFlavor,
    			 DataFlavor.javaFileListFlavor,GWFlavors.uriListFlavor,
    			 DataFlavor.stringFlavor}; 
		} else { //Now support a single item
    		// One row (or an empty index array): singleItem is added on top of the multi-row list.
    		flavors = new DataFlavor[] 
            {GWFlavors.itemsFlavor,GWFlavors.folderFlavor,
             DataFlavor.javaFileListFlavor,GWFlavors.uriListFlavor,
		     DataFlavor.stringFlavor, GWFlavors.singleItem};
		}		
		
	}

	/**
	* Constructor.
	*
	* @param transferItems the item list to be transfered
	* @param userGuid the guid of the user account the transfer belongs to
	*/
	public TransferableWrapper( TransferItems transferItems, String userGuid) {
		
		this.transferItems = transferItems;
		
        //Set the userGuid to enable/disable the transference between different accounts.
		GWFlavors.itemsFlavor.setUserGuid(userGuid);
		GWFlavors.folderFlavor.setUserGuid(userGuid);

		// Folder drags offer only the two in-application flavors, and model and indices stay null
		// here.
		flavors = new DataFlavor[] 
			{GWFlavors.itemsFlavor, GWFlavors.folderFlavor };			
	}
	
	/**
	* Get the Data Flavors that this Transferable provides.
	* @returns a array of DataFlavor
	*/
	public DataFlavor[] getTransferDataFlavors() {
		return flavors;
	}

	/**
	* Checks whether the given flavor is one of the flavors this Transferable provides.
	*/
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return Arrays.asList(flavors).contains(flavor);
	}

	/**
	* Saves the message items to files.
	* @returns a List of File objects.
	*/
	private List getFileList() {

        // Saves the messages to disk again on each call, and both the file-list and uri-list
        // flavors call it. Rows that are not a Message, or whose saved path is not an existing
        // file, are left out, so the list can be shorter than indices or empty. A failing item is
        // logged and the rest continue.
        List list = new ArrayList();
        for (int i = 0; i < indices.length; i++) {
            int cont = indices[i];
            TableItem item = model.getItemAt(cont);
            try {
                if (item.getNativeObject() instanceof Message) {
                    String pathName = DnDUtils.saveItem(
                            GWItemFactory.gwObjectToItem(
                                    (Message) item.getNativeObject()));                
                    File file = new File(pathName);
                    if (file.isFile()) {
                        list.add(file);
                    }
                }
            } catch (GWException e) {
                logger.error(e);
                logger.debug(e, e);
            }
        }
		return list;
	}
 
	/**
	* Get the data that this Transferable provides.
	*/
	public Object getTransferData(DataFlavor flavor) 
			throws UnsupportedFlavorException, IOException {
	
		//Process the item list flavor
		if (flavor.equals(GWFlavors.itemsFlavor)) {			
			return transferItems;
		} else if (flavor.equals(GWFlavors.singleItem)) {
			return indices;
		} else if (flavor.equals(DataFlavor.javaFileListFlavor)) {
			return getFileList();
		} else if (flavor.equals(GWFlavors.uriListFlavor)) {
			return DnDUtils.getUrlFromFileList(getFileList());
		} else if (flavor.equals(DataFlavor.stringFlavor)) {
			return DnDUtils.getTextFromFileList(getFileList());
		} else 
			throw new UnsupportedFlavorException(flavor);
	}
}
