package com.novell.gw.jclient.application.actions.item;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.cache.IDObjectsCollection;
import com.syreren.cache.IdentifiedObject;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

import org.apache.log4j.Logger;

/**
 * Abstract action enabled for single item (selected from message list or attachment list)
 * and for multiple items.
 * Base class to perform actions on more items selected in the list.
 * This class should be the base class for all actions that can be executed on more items:
 * single message selection, single attachment selection and multiple messages selection.
 * If called with more items selected, then the model is set to be an <code>IDObjectsCollection</code>
 * of the selected items.
 */
public abstract class AbstractMultipleItemsAction extends AbstractGWItemAction {
/** Logger */    
    private static Logger logger = org.apache.log4j.Logger
            .getLogger(com.novell.gw.jclient.application.actions.item.AbstractMultipleItemsAction.class);
    
    /** item list of the current folder */
    protected ItemList itemList;
    
    /**
     * Set after a perform so the next multiple selection event reapplies the model even if the
     * same IDs are selected.
     */
    protected boolean wasPerformed = false;
    /** 
     * Constructor.
     * @param actionList the app frame action list that owns this action.
     * @param actionModel the model of the action.
     */
    public AbstractMultipleItemsAction(ActionList actionList, AppActionModel actionModel) {
        super(actionList, actionModel);
    }
    
    /** 
     * Register the needed listeners for single item selection plus folder item list changed.
     * The latter is needed to detect when <code>ItemList</code> is changed.
     * @see com.novell.gw.jclient.application.actions.item.AbstractGWItemAction#registerListeners()
     */
    protected void registerListeners() {
        super.registerListeners();
        Level frameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());
        FOLDER_ITEM_LIST_CHANGED_Listener l1 = new FOLDER_ITEM_LIST_CHANGED_Listener();
        AppEventManager.getInstance().addListener(frameLevel, Commands.FOLDER_ITEM_LIST_CHANGED, l1);
    }
    
    /** 
     * The model for multiple selected items is a <code>IDObjectsCollection</code> (getMultipleItems() returns a <code>IDObjectsCollection</code>).
     * @return the model as <code>IDObjectsCollection</code>.
     */
    protected IDObjectsCollection getMultipleItems() {
        return (IDObjectsCollection)getMVCModel();
    }
    
    /**
     * Sets the model; for a single item the item list containing that item is looked up too.
     */
    public void setMVCModel(Object MVCModel) {
        // The superclass call must come first so that isSingleItemModel sees the new model. For a
        // collection model, itemList keeps its previous value.
        super.setMVCModel(MVCModel);
        if (isSingleItemModel()) {
            this.itemList = EngineCommandManager.getInstance(this.getUserGuid()).getItemListForItem(this.getGWItem());
        }
    }
    
    /** 
     * Handle the multiple items selection event. Set the selected items as model and enable the action if necessary.
     */
    protected void handle_MULTIPLE_ITEMS_SELECTED(AppEvent e) {
        if (e.getData() instanceof IDObjectsCollection) {
            IDObjectsCollection selectedItems = (IDObjectsCollection)e.getData();
            
            // After a perform, the same selection is applied again without comparing, so the
            // enabled state is recomputed.
            if (wasPerformed) {
                wasPerformed = false;
                changeData(selectedItems);
            }else {
                // When the model is not a collection, the comparison is against an empty one. An
                // empty selection then compares equal and leaves the model unchanged.
                IDObjectsCollection previousItems = new IDObjectsCollection();
                if (getMVCModel() instanceof IDObjectsCollection) {
                    previousItems = (IDObjectsCollection)getMVCModel();
                }
                if (!isSameData(selectedItems, previousItems)) {
                    changeData(selectedItems);
                }
            }
        }
    }
    
    private void changeData(IDObjectsCollection data) {
        this.setMVCModel(data);
        setEnabled(this.checkEnableOnSelect());
    }
    
    /**
     * IDs are compared position by position, so order matters: [A, B] and [B, A] differ. A null
     * entry on either side is skipped and counts as a match.
     */
    private boolean isSameData(IDObjectsCollection selectedItems, IDObjectsCollection previousItems) {
        if (selectedItems.size() != previousItems.size()) {
            return false;
        }
        for (int i = 0; i < selectedItems.size(); i++) {
            IdentifiedObject sel = selectedItems.getIDObjectAt(i);
            IdentifiedObject prev = previousItems.getIDObjectAt(i);
            if (sel != null && prev != null) {
                if (sel.getID().compareTo(prev.getID()) != 0) {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Replaces the base handler without clearing the model and only refreshes itemList. A
     * ContactsFolder gives no item list. The event data must be an AbstractFolder, and null fails
     * at getItemList.
     */
    protected void handle_OPEN_FOLDER(AppEvent e) {
        AbstractFolder abstractFolder = (AbstractFolder)e.getData();
        if (abstractFolder instanceof ContactsFolder) {
            this.itemList = null;
        }else { 
        this.itemList = abstractFolder.getItemList(); 
        }
    }
    
    /**
     * True only when there is a model and the current folder has an item list.
     */
    protected boolean isMultipleItemsModel() {
        return ((getMultipleItems() != null) && (itemList != null));
    }
    
    /**
     * An ItemDescription without an item does not count as a single item.
     */
    protected boolean isSingleItemModel() {
        return (getMVCModel() instanceof ItemDescription) && (((ItemDescription)getMVCModel()).getItem() != null) ;
    }
    
    /**
     * Class to process the event thrown when the <code>ItemList</code> is changed.
     */
    private class FOLDER_ITEM_LIST_CHANGED_Listener extends AppEventListener {
        public void handle(AppEvent e) {
            // A changed item list reuses the open folder handling, so itemList is refreshed from
            // the event's folder.
            handle_OPEN_FOLDER(e);
        }
    }
}
