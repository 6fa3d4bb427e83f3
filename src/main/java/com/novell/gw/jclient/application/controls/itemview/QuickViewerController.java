package com.novell.gw.jclient.application.controls.itemview;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.components.htmleditor.HTMLViewer;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTable;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.SentItemsFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AddToCheckListTableItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

import org.apache.log4j.Logger;

/*****************************************************************************
 * <br>
 * <b>Function: </b> Represents the mvc controller of the quick viewer.<br>
 * <br>
 */
public class QuickViewerController extends MVCController
{
	/**
	* The log4j logger.
	*/
    private static Logger logger = Logger.getLogger(QuickViewerController.class); 
    
	/**
	 * Last folder accepted by the folder listener; null until the first one arrives.
	 */
	private AbstractFolder selectedFolder;
	
	/*************************************************************************************************************************************************************************
	 * \brief Creates a new instance of <b>QuickViewerController.</b>\n
	 *
	 * \param pMVCView An mvc view.\n
	 * \param pMVCController An mvc controller.\n
	 */
	public QuickViewerController(MVCView pMVCView,MVCController pMVCController )
	{
		super(pMVCView,pMVCController);
	}

	protected void initListeners()
	{
		// All listeners share the frame level found for this controller's level.
		Level lclLevel = LevelManager.getInstance().getFrameLevel(getLevel());

		GWITEM_SELECTED_listener lclGWITEM_SELECTED_listener = new GWITEM_SELECTED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(lclLevel, Commands.GWITEM_SELECTED, lclGWITEM_SELECTED_listener));
		
		FOLDER_SELECTED_listener lclFOLDER_SELECTED_listener = new FOLDER_SELECTED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(lclLevel, Commands.FOLDER_SELECTED, lclFOLDER_SELECTED_listener));

		NO_ITEMS_SELECTED_listener lclNO_ITEMS_SELECTED_listener = new NO_ITEMS_SELECTED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(lclLevel, Commands.NO_ITEMS_SELECTED, lclNO_ITEMS_SELECTED_listener));

		MULTIPLE_ITEMS_SELECTED_listener lclMULTIPLE_ITEMS_SELECTED_listener = new MULTIPLE_ITEMS_SELECTED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(lclLevel, Commands.MULTIPLE_ITEMS_SELECTED, lclMULTIPLE_ITEMS_SELECTED_listener));

		ACTION_SWITCH_QV_TOOLBAR_listener lclACTION_SWITCH_QV_TOOLBAR_listener = new ACTION_SWITCH_QV_TOOLBAR_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(lclLevel, Commands.ACTION_SWITCH_QV_TOOLBAR, lclACTION_SWITCH_QV_TOOLBAR_listener));

		EDITABLE_COMPONENT_SELECTED_listener lclEDITABLE_COMPONENT_SELECTED_REFRESH_listener = new EDITABLE_COMPONENT_SELECTED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(lclLevel, Commands.EDITABLE_COMPONENT_SELECTED,lclEDITABLE_COMPONENT_SELECTED_REFRESH_listener));
	}
	/**
	 * Get QuickViewer 
	 * @return <code>QuickViewer</code> 
	 */
	private QuickViewer getQuickViewer()
	{
		// The view must be a QuickViewer, or every listener fails on this cast.
		return (QuickViewer)getMVCView();
	}
	
    /*****************************************************************************
     Responds to AppEvent fired from the level manager. Passes the viewer's text component, or null, to the action list.
     ******************************************************************************/
    private class EDITABLE_COMPONENT_SELECTED_listener extends AppEventListener
    {
		public void handle(AppEvent pAppEvent)
		{
			// Only events whose data is an ItemListTable are acted on; all others are ignored.
			if(pAppEvent.getData() instanceof ItemListTable)  //i.e. user clicks on a message in a message table, not on the properties tab.
			{
				// The viewer's focus component must implement HTMLViewer, or this cast throws.
				HTMLViewer lclHTMLViewer = (HTMLViewer)getQuickViewer().getTextComponent();
				
				// In mode 2 the text component is passed on. In every other mode null is sent with
				// the same command.
				if(lclHTMLViewer.getMode() == 2)
				{
					getActionList().processCommand(new Command(Commands.SEARCHABLE_COMPONENT_SELECTED, lclHTMLViewer.getTextComponent()));
				}
				else
				{
					getActionList().processCommand(new Command(Commands.SEARCHABLE_COMPONENT_SELECTED, null));
				}
			}
		}    	
    }
	
	/*****************************************************************************
     Responds to AppEvent fired from the level manager. Updates the toolbar
     ******************************************************************************/
    private class ACTION_SWITCH_QV_TOOLBAR_listener extends AppEventListener
    {
		public void handle(AppEvent pAppEvent)
		{
			getQuickViewer().setShowToolbar();
		}    	
    }
    /*****************************************************************************
     Responds to AppEvent fired from the level manager. Updates the content of the viewer when multiple items are selected in the table
     ******************************************************************************/
    private class MULTIPLE_ITEMS_SELECTED_listener extends AppEventListener
    {
		public void handle(AppEvent pAppEvent)
		{
			getQuickViewer().setMVCModel(null);
		}    	
    }
    /*****************************************************************************
     Responds to AppEvent fired from the level manager. Updates when no item selected
     ******************************************************************************/
    private class NO_ITEMS_SELECTED_listener extends AppEventListener
    {
		public void handle(AppEvent pAppEvent)
		{
			// Only this one data type clears the viewer; other no-selection events keep the item
			// shown.
			if (pAppEvent.getData() instanceof AddToCheckListTableItem)
			{
				getQuickViewer().setMVCModel(null);
			}
		}    	
    }
    /*****************************************************************************
     Responds to AppEvent fired from the level manager. Resets the view when a folder is selected in the navigator tree
     ******************************************************************************/
    private class FOLDER_SELECTED_listener extends AppEventListener
    {
		public void handle(AppEvent pAppEvent)
		{
			// Event data must not be null. Reselecting the current folder keeps the item and
			// toolbar, while a new folder clears the viewer and picks the toolbar by folder type.
			if (!pAppEvent.getData().equals(selectedFolder))
			{
				getQuickViewer().setMVCModel(null);
				getQuickViewer().setShowToolbar(pAppEvent.getData() instanceof SentItemsFolder);
				// Stored last, after the view is updated. Data that is not an AbstractFolder
				// throws here.
				selectedFolder = (AbstractFolder)pAppEvent.getData();
			}
		}    	
    }
    /*****************************************************************************
     Responds to AppEvent fired from the level manager. Updates the content of the viewer when an item is selected in the table
     ******************************************************************************/
    private class GWITEM_SELECTED_listener extends AppEventListener
    {
		public void handle(AppEvent pAppEvent)
		{
			ItemDescription lclItemDescription = (ItemDescription)pAppEvent.getData();
			AbstractItem lclItem = lclItemDescription.getItem();

            // The item is compared with the ItemViewer's container item. A repeat selection
            // returns before markOpen, so the item is neither marked again nor reloaded.
            if(lclItem.equals(QuickViewerController.this.getQuickViewer().getMVCModel()))
            {
                return;
            }
            try
            {
                // A failure to mark the item open is only logged; the item is still shown.
                lclItem.markOpen();
            }
            catch(EngineException e)
            {
                logger.error(e,e);
            }
			getQuickViewer().setMVCModel(lclItemDescription);
			
			String lclUserGuid = ControlsUtils.getUserGuid(getActionList());

			// The toolbar follows the item's view folder for the current user. It is set after the
			// model so it matches the newly shown item.
			getQuickViewer().setShowToolbar(lclItem.getViewFolder(lclUserGuid) instanceof SentItemsFolder);
		}    	
    }	
}
