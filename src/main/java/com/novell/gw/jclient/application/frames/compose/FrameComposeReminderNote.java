/*
 * Opens a compose window for a reminder (self-addressed) note, with a note edit panel, the current
 * user as sender and note send options from the user's stored options. The constructor installs
 * the menu bar and builds the UI, then gives the item and focus policy to the edit panel, which
 * only exists after buildUI.
 */
package com.novell.gw.jclient.application.frames.compose;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.itemedit.ReminderNoteEditPanel;
import com.novell.gw.jclient.application.controls.menus.FrameComposeMenuBar;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.NoteSendOptions;

import java.awt.BorderLayout;

import org.apache.log4j.Logger;

public class FrameComposeReminderNote extends FrameCompose
{
	static private Logger logger = Logger.getLogger(FrameComposeReminderNote.class);
	
	/** Creates a new instance of FrameComposeReminderNote */
	public FrameComposeReminderNote(final AbstractItem item, MVCController controller, boolean replyMode, String userGuid) 
	{
		super(StringResources.REMINDER_NOTE_TO_C, controller, replyMode, "COMPOSE_REMINDER_NOTE_FRAME", 
				"REMINDER_NOTE_ITEM_TOOLBAR_VISIBLE", userGuid);
		setGWMenuBar( new FrameComposeMenuBar(this.getAppActionList(), item.getType()) );
		buildUI(item);
		itemEdit.setMVCModel(item);
		this.setFocusTraversalPolicy(itemEdit.getFocusPolicy());
		// Send options are applied here only in reply mode, using a fresh NoteSendOptions from
		// getItemSendOptions.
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
		// The superclass part is built first; the edit panel is then created and added to
		// centeredContentPanel.
		super.buildUI(item);
	    
		itemEdit = new ReminderNoteEditPanel(this.getController(), false);
		// With no current user info the sender text is left as the panel sets it instead of
		// dereferencing null.
		if (GWCommandManager.getInstance(getUserGuid()).getCurrentUserInfo() != null)
		{			
			itemEdit.setFrom(GWCommandManager.getInstance(getUserGuid()).getCurrentUserInfo().getFromText());
		}
		this.centeredContentPanel.add(itemEdit, BorderLayout.CENTER);
		this.setIconImage(ImageResources.ICON_ACT_NEW_REMINDERNOTE.getImage());
	}
	
	public ComposeItemSendOptions getItemSendOptions()
	{
		// Builds a new NoteSendOptions from the user's item send options on every call.
		return new NoteSendOptions( OptionManager.getInstance().getSendOptions(this.getUserGuid()).getItemSendOptions());
	}

}
