package com.novell.gw.jclient.application.actions.item;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.frames.compose.FrameComposePostedItem;
import com.novell.gw.jclient.application.frames.open.FrameOpen;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.Component;

import org.apache.log4j.Logger;

/**
 * Abstract action enabled for single item (selected from message list or attachment list).
 * It manages the kind of selection for the item: message or attachment selection.
 * This class should be the base class for all actions that can be executed on one item:
 * single message selection or single attachment selection.
 * Only one item  (message or attachment) can be selected.
 * Selected message can belong to any folder: any folder action can be paired with a message action. 
 */
public abstract class AbstractGWItemAction extends AppAction {
    private static Logger logger = org.apache.log4j.Logger
            .getLogger(com.novell.gw.jclient.application.actions.item.AbstractGWItemAction.class);
    protected MVCController parentMainFrameController;
    
/** 
 * Constructor
 * @param actionList the app frame action list that owns this action.
 * @param actionModel the model of the action.
 */
    public AbstractGWItemAction(ActionList actionList, AppActionModel actionModel) {
        super(actionList, actionModel);
        // The action starts disabled until a selection event supplies a model and
        // checkEnableOnSelect has run.
        setEnabled(false);
    }
    
/** 
 * Returns the <code>AbstractItem</code> of the <code>ItemDescription</code> that is used as model in this action.
 * @return the model as <code>AbstractItem</code>, or null if there is no model.
 */
    protected AbstractItem getGWItem() {
        // When the model is not null, the cast assumes it is an ItemDescription.
        ItemDescription gwmodel = (ItemDescription)getMVCModel();
        if (gwmodel == null) {
            return null;
        }
        return gwmodel.getItem();
    }
    
/** 
 * Returns the item that follows the current item, as given by the command manager.
 * @return the next item.
 */
    protected ItemDescription getNextItem() {
        // Caches the parent controller in a field that openNextItem reads, so getNextItem must run
        // before openNextItem.
        parentMainFrameController = getParentMainFrameController();
        AbstractItem nextItem = GWCommandManager.getInstance(this.getUserGuid()).getNextItem(getGWItem());
        // Null after the last item; hasOpenNext is the check before the next one is opened.
        return nextItem == null ? null : new ItemDescription(nextItem);
    }
    
    protected void openNextItem(ItemDescription nextItem) {
        // Opens the item first, then sends command SELECT_TABLEITEM with the bare item to the parent main
        // controller.
        MessageUtils.doOpenItem(nextItem, false, (ApplicationFrame)parentMainFrameController.getMVCView(), parentMainFrameController);
        Command command = new Command (870, nextItem.getItem());
        this.parentMainFrameController.processCommand(command);
    }
    protected boolean hasOpenNext() {
        // Only the compose-posted-item and open frames count as independent windows; any other
        // owner gives false.
        boolean independentWindow = false;
        Component ownerFrame = getActionList().getOwnerComponent();
        if (ownerFrame instanceof FrameComposePostedItem || ownerFrame instanceof FrameOpen) {
            independentWindow = true;
        }
        
        // All three must hold: the read-next-after option, an independent window, and a next item
        // from the command manager.
        return OptionManager.getInstance().getGeneralOptions().isReadNextAfter() && independentWindow && GWCommandManager.getInstance(this.getUserGuid()).hasNextItem(getGWItem());
    }
    /**
     * Returns null when the owner is neither a FrameComposePostedItem nor a FrameOpen.
     */
    private MVCController getParentMainFrameController () {
        MVCController parentMainCtrl = null;
        Component ownerFrame = getActionList().getOwnerComponent();
        if (ownerFrame instanceof FrameComposePostedItem) {
            parentMainCtrl = ((FrameComposePostedItem)ownerFrame).getParentMainFrameController();
        }else if (getActionList().getOwnerComponent() instanceof FrameOpen) {
            parentMainCtrl = ((FrameOpen)ownerFrame).getParentMainFrameController();
        }
        return parentMainCtrl;
    } 
    /** 
     * Register the needed listeners.
     * Folder selected event (the item list changes), single item selected event (a single item was selected in the item list),
     * multiple items selected event (more than one item was selected in the item list),
     * no items selected event (the item list is changed or item selection is removed), attachment selected event
     * (an attachment is selected with a double click in the attachment list)
     * and open folder event (new folder is selected in the folders tree).
     */
    protected void registerListeners() {
        Level frameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());
        
        GWITEM_SELECTED_Listener l1 = new GWITEM_SELECTED_Listener();
        AppEventManager.getInstance().addListener(frameLevel, Commands.GWITEM_SELECTED, l1);
        
        NO_ITEMS_SELECTED_Listener l2 = new NO_ITEMS_SELECTED_Listener();
        AppEventManager.getInstance().addListener(frameLevel, Commands.NO_ITEMS_SELECTED, l2);
        
        OPEN_FOLDER_Listener l3 = new OPEN_FOLDER_Listener();
        AppEventManager.getInstance().addListener(frameLevel, Commands.OPEN_FOLDER, l3);
        
        // The base folder selected handler is empty; subclasses override handle_FOLDER_SELECTED to
        // react.
        FOLDER_SELECTED_Listener l4 = new FOLDER_SELECTED_Listener();
        AppEventManager.getInstance().addListener(frameLevel, Commands.FOLDER_SELECTED, l4);
        
        MULTIPLE_ITEMS_SELECTED_Listener l5 = new MULTIPLE_ITEMS_SELECTED_Listener();
        AppEventManager.getInstance().addListener(frameLevel, Commands.MULTIPLE_ITEMS_SELECTED, l5);
        
        ATTACHMENT_SELECTED_Listener l6 = new ATTACHMENT_SELECTED_Listener();
        AppEventManager.getInstance().addListener(frameLevel, Commands.ATTACHMENT_SELECTED, l6);
    }
    
    /** 
     * Returns true if the action can be enabled after an item is single selected in the items table.
     * @return the enable action flag.
     */
    protected abstract boolean checkEnableOnSelect();
    
    /** 
     * Handle the single item selection event. Set the selected item as model.
     */
    protected void handle_GWITEM_SELECTED(AppEvent e) {
        // The event data becomes the model as is. The listener then recalculates the enabled state
        // from it.
        setMVCModel(e.getData());
    }
    
    /**
     * Clears the model. The listener recalculates the enabled state afterwards.
     */
    protected void handle_NO_ITEMS_SELECTED(AppEvent e) {
        setMVCModel(null); 
    }
    
    /**
     * Clears the model when another folder opens. The listener then recalculates the enabled
     * state.
     */
    protected void handle_OPEN_FOLDER(AppEvent e) {
        setMVCModel(null); 
    }
    
    protected void handle_FOLDER_SELECTED(AppEvent e) {
    }
    
    /**
     * A plain single-item action drops its model on multiple selection.
     * AbstractMultipleItemsAction overrides this to keep the collection.
     */
    protected void handle_MULTIPLE_ITEMS_SELECTED(AppEvent e) {
         setMVCModel(null); 
         setEnabled(checkEnableOnSelect());
    }
    
    protected void handle_ATTACHMENT_SELECTED(AppEvent e) {
        // Data that is not an AbstractItem is ignored, and both model and enabled state stay
        // unchanged.
        if (e.getData() instanceof AbstractItem) {
            AbstractItem selAtt = (AbstractItem)e.getData();
            ItemDescription itemDescription = new ItemDescription(selAtt);
            setMVCModel(itemDescription); 
            setEnabled(checkEnableOnSelect());
        }
    }
    
    /**
     * Class to process attachment selected event.
     * When an attachment is selected the action changes the model to be the attachment item.
     */
    private class ATTACHMENT_SELECTED_Listener extends AppEventListener {
        public void handle(AppEvent e) {
            handle_ATTACHMENT_SELECTED(e);
        }
    }
    
    /**
     * Class to process multiple items selected event.
     */
    private class MULTIPLE_ITEMS_SELECTED_Listener extends AppEventListener {
        public void handle(AppEvent e) {
            handle_MULTIPLE_ITEMS_SELECTED(e);
        }
    }
    
    private class FOLDER_SELECTED_Listener extends AppEventListener {
        public void handle(AppEvent e) {
            handle_FOLDER_SELECTED(e);
        }
    }
    
    private class OPEN_FOLDER_Listener extends AppEventListener {
        public void handle(AppEvent e) {
            // The model is cleared before checkEnableOnSelect runs, because the check reads the
            // model.
            handle_OPEN_FOLDER(e);
            setEnabled(checkEnableOnSelect());
        }
    }
    
    /**
     * Class to process no itemss selected event.
     * When no itemss are selected the table model is set to null and the enabled state is recalculated.
     */
    private class NO_ITEMS_SELECTED_Listener extends AppEventListener {
        public void handle(AppEvent e) {
            handle_NO_ITEMS_SELECTED(e);
            setEnabled(checkEnableOnSelect());
        }
    }
    
    /**
     * Class to process item selected event.
     * When a new item is selected the action changes the model.
     */
    private class GWITEM_SELECTED_Listener extends AppEventListener {
        public void handle(AppEvent e) {
            // The model is set first because checkEnableOnSelect reads it.
            handle_GWITEM_SELECTED(e);
            boolean enabled = checkEnableOnSelect();
            setEnabled(enabled);
        }
    }
}
