package com.novell.gw.jclient.application.controls.itemview;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

import org.apache.log4j.Logger;

/*****************************************************************************
 * <br>
 * <b>Function: </b> Represents the mvc controller of the item properties panel.<br>
 * <br>
 */
public class GWItemPropertiesPanelController extends MVCController
{
	/**
	* The log4j logger.
	*/
    private static Logger logger = Logger.getLogger(GWItemPropertiesPanelController.class); 
    
	/*************************************************************************************************************************************************************************
	 * \brief Creates a new instance of <b>GWItemPropertiesPanelController.</b>\n
	 *
	 * \param pMVCView An mvc view.\n
	 * \param pMVCController An mvc controller.\n
	 */
	public GWItemPropertiesPanelController(MVCView pMVCView,MVCController pMVCController )
	{
		super(pMVCView,pMVCController);
	}

	protected void initListeners()
	{
		// All listeners below are registered against the frame level returned for this
		// controller's level, so they share the one Level looked up here.
		Level lclLevel = LevelManager.getInstance().getFrameLevel(getLevel());

		ATTACHMENT_SELECTED_listener lclATTACHMENT_SELECTED_listener = new ATTACHMENT_SELECTED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(lclLevel, Commands.ATTACHMENT_SELECTED,lclATTACHMENT_SELECTED_listener));
	
		GWITEM_SELECTED_listener lclGWITEM_SELECTED_listener = new GWITEM_SELECTED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(lclLevel, Commands.GWITEM_SELECTED,lclGWITEM_SELECTED_listener));
		
		FOLDER_SELECTED_listener lclFOLDER_SELECTED_listener = new FOLDER_SELECTED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(lclLevel, Commands.FOLDER_SELECTED,lclFOLDER_SELECTED_listener));

		NO_ITEMS_SELECTED_listener lclNO_ITEMS_SELECTED_listener = new NO_ITEMS_SELECTED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(lclLevel, Commands.NO_ITEMS_SELECTED,lclNO_ITEMS_SELECTED_listener));

		MULTIPLE_ITEMS_SELECTED_listener lclMULTIPLE_ITEMS_SELECTED_listener = new MULTIPLE_ITEMS_SELECTED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(lclLevel, Commands.MULTIPLE_ITEMS_SELECTED,lclMULTIPLE_ITEMS_SELECTED_listener));

		ALIGN_COLONS_listener lclALIGN_COLONS_listener = new ALIGN_COLONS_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(lclLevel, Commands.ALIGN_COLONS,lclALIGN_COLONS_listener));

		ACTION_SWITCH_ATTACHMENT_WINDOW_listener lclACTION_SWITCH_ATTACHMENT_WINDOW_listener = new ACTION_SWITCH_ATTACHMENT_WINDOW_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(lclLevel, Commands.ACTION_SWITCH_ATTACHMENT_WINDOW,lclACTION_SWITCH_ATTACHMENT_WINDOW_listener));
		
		OPEN_ATTACHMENT_listener lclOPEN_ATTACHMENT_listener = new OPEN_ATTACHMENT_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(lclLevel, Commands.OPEN_ATTACHMENT,lclOPEN_ATTACHMENT_listener));
	}	
	/**
	 * Get GWItemPropertiesPanel 
	 * @return <code>GWItemPropertiesPanel</code> 
	 */
	private GWItemPropertiesPanel getPanel(){
		// The view passed to the constructor must be a GWItemPropertiesPanel; any other view makes
		// every listener fail here with a ClassCastException.
		return (GWItemPropertiesPanel)getMVCView();
	}
	
    /*****************************************************************************
     Responds to AppEvent fired from the level manager. Updates the embeded button text.
     ******************************************************************************/
       
    private class OPEN_ATTACHMENT_listener extends AppEventListener
    {
		public void handle(AppEvent pAppEvent)
		{
			// The attachment test runs first, so data that passes both checks shows the attachment
			// name rather than a subject. Null or any other type leaves the button text untouched.
			if(pAppEvent.getData() instanceof GWAttachment)
            {
                GWAttachment attach = (GWAttachment)pAppEvent.getData(); 
                getPanel().setEmbededMailButtonText(attach.getName());
            }
            else if(pAppEvent.getData() instanceof AbstractItem)
            {
                AbstractItem msg = (AbstractItem)pAppEvent.getData(); 
                getPanel().setEmbededMailButtonText(msg.getSubject());
            }
		}    	
    }
	
    /*****************************************************************************
     Responds to AppEvent fired from the level manager. Updates the message tree
     ******************************************************************************/
    private class ACTION_SWITCH_ATTACHMENT_WINDOW_listener extends AppEventListener
    {
		public void handle(AppEvent pAppEvent)
		{
			getPanel().updateMessageTree();
		}    	
    }
    /*****************************************************************************
     Responds to AppEvent fired from the level manager. Updates the align colons
     ******************************************************************************/
    private class ALIGN_COLONS_listener extends AppEventListener
    {
		public void handle(AppEvent pAppEvent)
		{
			// The event data must be a Boolean; any other type throws ClassCastException.
			getPanel().setAlignColons((Boolean)pAppEvent.getData());		
		}    	
    }
    /*****************************************************************************
     Responds to AppEvent fired from the level manager. Updates the content of the panel when multiple items are selected in the table
     ******************************************************************************/
    private class MULTIPLE_ITEMS_SELECTED_listener extends AppEventListener
    {
		public void handle(AppEvent pAppEvent)
		{
			// Clearing the parent item matters: the item listener skips items equal to the parent
			// item, so after this reset selecting the previously shown item loads it again.
			getPanel().setParentItem(null);
			getPanel().setMVCModel(null);
		}    	
    }
    /*****************************************************************************
     Responds to AppEvent fired from the level manager. Updates when no item selected
     ******************************************************************************/
    private class NO_ITEMS_SELECTED_listener extends AppEventListener
    {
		public void handle(AppEvent pAppEvent)
		{
			// As for multiple selection, the parent item is reset so the next item selection is
			// never skipped as a repeat.
			getPanel().setParentItem(null);
			getPanel().setMVCModel(null);
		}    	
    }
    /*****************************************************************************
     Responds to AppEvent fired from the level manager. Folder selection leaves the panel unchanged
     ******************************************************************************/
    private class FOLDER_SELECTED_listener extends AppEventListener
    {
		public void handle(AppEvent pAppEvent)
		{
		}    	
    }
    /*****************************************************************************
     Responds to AppEvent fired from the level manager. Updates the content of the panel when an item is selected in the table
     ******************************************************************************/
    private class GWITEM_SELECTED_listener extends AppEventListener
    {
		public void handle(AppEvent pAppEvent)
		{
			// Event data must be an ItemDescription with a non-null item, or the cast or the
			// equals call throws.
			ItemDescription lclItemDescription = (ItemDescription)pAppEvent.getData();

			// A null parent item never equals a real item, so the first selection always loads,
			// while selecting the item already shown does nothing.
			if(!lclItemDescription.getItem().equals(getPanel().getParentItem()))
			{
				// The panel model is the AbstractItem itself, not the ItemDescription, and it is
				// kept in step with the parent item.
				getPanel().setParentItem(lclItemDescription.getItem());
				getPanel().setMVCModel(lclItemDescription.getItem());
			}
		}    	
    }
    /*****************************************************************************
     Responds to AppEvent fired from the level manager. Updates the content of the panel when an attachment is selected.
     ******************************************************************************/
    private class ATTACHMENT_SELECTED_listener extends AppEventListener
    {
		public void handle(AppEvent pAppEvent)
		{
			// The raw event data becomes the model while the parent item is left unchanged, so the
			// item listener still compares against the last selected item.
			getPanel().setMVCModel(pAppEvent.getData());
		}    	
    }	
}
