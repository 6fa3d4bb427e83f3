/*
 * Opens a compose window for a task, with a task edit panel, the current user as sender and task
 * send options from the user's stored options. The constructor installs the menu bar and builds
 * the UI, then gives the item and focus policy to the edit panel, which only exists after buildUI.
 */
package com.novell.gw.jclient.application.frames.compose;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.itemedit.TaskEditPanel;
import com.novell.gw.jclient.application.controls.menus.FrameComposeMenuBar;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.TaskSendOptions;

import java.awt.BorderLayout;

import org.apache.log4j.Logger;

public class FrameComposeTask extends FrameCompose 
{
	static private Logger logger = Logger.getLogger(FrameComposeTask.class);
	
	/** Creates a new instance of FrameComposeTask */
	public FrameComposeTask(final AbstractItem item, MVCController controller, boolean replyMode, String userGuid) 
	{
		super(StringResources.TASK_TO_C, controller, replyMode, "COMPOSE_TASK_FRAME", 
				"TASK_ITEM_TOOLBAR_VISIBLE", userGuid);
		setGWMenuBar( new FrameComposeMenuBar(this.getAppActionList(), item.getType()) );
		buildUI(item);
		itemEdit.setMVCModel(item);
		this.setFocusTraversalPolicy(itemEdit.getFocusPolicy());
		// Send options are applied here only in reply mode; otherwise the panel keeps its own.
		if(replyMode) {
			itemEdit.setSendOptions(getItemSendOptions());
		}
		this.showToolbar();
	}

	/** Called by the constructor to initialize the GUI.
	 *
	 */
	protected void buildUI (AbstractItem item)
	{
		super.buildUI(item);
		// Both boolean arguments are false here; the posted-item frame passes true and its
		// isModify flag.
		itemEdit = new TaskEditPanel(this.getController(), false, false);
		
		// Without current user info the sender is not set, avoiding a null dereference.
		if (GWCommandManager.getInstance(getUserGuid()).getCurrentUserInfo() != null)
		{			
			itemEdit.setFrom(GWCommandManager.getInstance(getUserGuid()).getCurrentUserInfo().getFromText());
		}
		this.centeredContentPanel.add(itemEdit, BorderLayout.CENTER);
		this.setIconImage(ImageResources.ICON_ACT_NEW_TASK.getImage());
	}

	public ComposeItemSendOptions getItemSendOptions()
	{
		// Creates a new TaskSendOptions on each call from the user's item send options.
		return new TaskSendOptions( OptionManager.getInstance().getSendOptions(this.getUserGuid()).getItemSendOptions() );
	}

}
