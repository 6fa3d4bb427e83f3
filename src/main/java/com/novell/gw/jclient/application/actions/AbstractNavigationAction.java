package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.Application;
import com.syreren.ApplicationFrame;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.ItemListEvent;
import com.novell.gw.engine.ItemListListener;
import com.novell.gw.jclient.application.actions.item.ActionOpenItem;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

/** Superclass for all ActionNavigationXXX classes*/
public abstract class AbstractNavigationAction extends AppAction
{
	// controller of the parent main frame
	private MVCController parentMainFrameController;
	
	// item list the listener is registered with
	private ItemList list;
	/**
	 * A single instance is reused, so removeItemListListener can detach the same object it added.
	 */
	private NavigationActionItemListener listener = new NavigationActionItemListener();

	// Inner classes
	private class NavigationActionItemListener implements ItemListListener {
		public void contentsChanged(ItemListEvent e) {
			checkEnabled();
		}
		public void moreResultsAvailable(ItemListEvent e) {
			checkEnabled();
		}
		public void queryResultsDone(ItemListEvent e) {
			checkEnabled();
		}
	}
	
	
	/**
	 * Constructor
	 * 
	 * @param actionList
	 * @param model
	 */
	public AbstractNavigationAction(ActionList actionList, AppActionModel model) {
		// Stays disabled until checkEnabled runs after a selection or controller change.
		super(actionList, model);
		
		// everything is disabled by default
		// if there are items, we will determine later
		// whether this particular action should be enabled
		// or not
		this.setEnabled(false);
	}
	
	/**
	 * Open the given item in a new view frame and dispose the current one
	 */
	protected void updateViewFrame(AbstractItem parentItemForList, ItemDescription desc) {
		// update view frame
		ActionOpenItem action = (ActionOpenItem) getActionList().getAction("Open Item");
		// Cascading is off only for this open. It is then set back to true rather than to its
		// earlier value.
		action.setOpenCascade(false);  // don't cascade opened item frame
		action.doOpenItem(desc, getParentMainFrameController());
		action.setOpenCascade(true);
		// dispose current view frame
		Application.disposeFrame(parentItemForList);
	}
	
	protected void updateSelection(AbstractItem item)
	{
		// No command is sent without a main frame controller, for example after that frame closed.
		if(getParentMainFrameController() != null) {
			Command doubleClickAction = new Command(Commands.SELECT_TABLEITEM,
												   item);
			getParentMainFrameController().processCommand(doubleClickAction);
		}
	}
	
	/**
	 * Called on every item-list change, selection and controller switch. Subclasses set the
	 * enabled state here.
	 */
	abstract public void checkEnabled();
	/**
	 * Adds all Listeners to the Action.
	 */
	protected void registerListeners() {
		Level frameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());
		
		// Listen for selection events on this overview frame
		GWITEM_SELECTED_Listener l1 = new GWITEM_SELECTED_Listener();
		AppEventManager.getInstance().addListener(frameLevel, Commands.GWITEM_SELECTED, l1);
		
		// Listen for main frame switching
		MAINFRAME_CONTROLLER_SELECTED_Listener l3 = new MAINFRAME_CONTROLLER_SELECTED_Listener();
		AppEventManager.getInstance().addListener(frameLevel, Commands.MAINFRAME_CONTROLLER_SELECTED, l3);
		
		// Listen for closed frames
		WINDOW_CLOSED_Listener l2 = new WINDOW_CLOSED_Listener();
		AppEventManager.getInstance().addListener(frameLevel, Commands.WINDOW_CLOSED, l2);
	}

	
	/**
	 * Listens for MainFrame switches *
	 */
	private class MAINFRAME_CONTROLLER_SELECTED_Listener extends AppEventListener {
		public void handle(AppEvent e) {
			// also re-checks the enabled state
			setParentMainFrameController((MVCController) e.getData());
		}
	}
	
	/**
	 * Listens for Selection Changes *
	 */
	private class GWITEM_SELECTED_Listener extends AppEventListener {
		public void handle(AppEvent e) {
			// Event data must be a non-null ItemDescription.
			ItemDescription desc = (ItemDescription) e.getData();
            if(list != null) {
                list.removeItemListListener(listener);
            }
            list = GWCommandManager.getInstance(getUserGuid()).getItemListForItem(desc.getItem());
            // Only the most recent list is kept in list. That is the one detached when a frame
            // closes.
            list.addItemListListener(listener);
			setMVCModel(desc);
			checkEnabled();
		}
	}
	
	/**
	 * When a ApplicationFrame is closed, this listener becomes active
	 */
	private class WINDOW_CLOSED_Listener extends AppEventListener {
		public void handle(AppEvent e) {
			ApplicationFrame appFrame = (ApplicationFrame) e.getData();
			// Frames without a controller have no level to compare, so they are ignored.
			if (appFrame.getController() == null) {return;}
			Level frameLevel_captured = appFrame.getController().getLevel();
			
			// remove itemlistlistener
            if(list != null) {
                list.removeItemListListener(listener);
            }

			// The main frame controller is only reset if the closed frame
			// belongs to it.
			if (getParentMainFrameController() != null) {
				// The controller is cleared only when its own frame closed, compared by level.
				if (getParentMainFrameController().getLevel().equals(frameLevel_captured)) {
					// set to null
					setParentMainFrameController(null);
				}
			}
		}
	}

	/** Set main frame switch and check enabled state.*/
	private void setParentMainFrameController(MVCController parentController) {
		// Setting null also runs checkEnabled, so subclasses see the loss of the controller.
		parentMainFrameController = parentController;
		checkEnabled();
	}
	
	/** Return current main frame switch*/
	protected MVCController getParentMainFrameController() {
		return parentMainFrameController;
	}
}
