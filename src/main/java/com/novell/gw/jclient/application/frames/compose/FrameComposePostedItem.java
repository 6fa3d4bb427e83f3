/*
 * Builds the compose window for a posted mail, appointment, task, reminder note or phone item,
 * choosing frame name, toolbar key, edit panel, icon, title and send options from the item's
 * runtime class. The constructor passes state to the action list and controller as commands and
 * installs the menu bar. It then calls buildUI, which creates itemEdit; only after that can the
 * item, reply mode and focus policy be applied. Any other item class fails with
 * IllegalArgumentException, first in getFrameName during the super call.
 */
package com.novell.gw.jclient.application.frames.compose;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.actions.send.ActionPost;
import com.novell.gw.jclient.application.controls.itemedit.AppointmentEditPanel;
import com.novell.gw.jclient.application.controls.itemedit.MailEditPanel;
import com.novell.gw.jclient.application.controls.itemedit.PhoneEditPanel;
import com.novell.gw.jclient.application.controls.itemedit.PostedEditPanel;
import com.novell.gw.jclient.application.controls.itemedit.ReminderNoteEditPanel;
import com.novell.gw.jclient.application.controls.itemedit.TaskEditPanel;
import com.novell.gw.jclient.application.controls.menus.FrameComposePostedMenuBar;
import com.novell.gw.jclient.application.controls.toolbars.FrameComposePostedToolBar;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBarPanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.jclient.bl.om.items.PhoneItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.TaskItem;
import com.novell.gw.jclient.bl.om.items.sendoptions.AppSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.MailSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.NoteSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.TaskSendOptions;
import com.novell.gw.jclient.bl.om.options.ItemSendOptions;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

public class FrameComposePostedItem extends FrameCompose
{
    /**
     * Whether an existing posted item is being changed; it reaches the Post action, menu bar,
     * toolbar and every edit panel.
     */
    private boolean isModify = false;
    /**
     * Sent to the controller as a MAINFRAME_CONTROLLER_SELECTED command and returned by
     * getParentMainFrameController.
     */
    private MVCController parentMainFrameController;
    
	/** Creates a new instance of FrameComposePostedItem */
	public FrameComposePostedItem(AbstractItem item, MVCController controller, boolean isModify, MVCController parentMainFrameController, boolean replyMode, String userGuid) 
	{
		// The title is empty because buildUI sets one per item type; getFrameName and
		// getToolBarName run before the superclass constructor, so an unsupported item throws
		// before any frame state is built.
		super("", controller, false, getFrameName(item), getToolBarName(item), userGuid);
        this.isModify = isModify;
        ((ActionPost)getAppActionList().getAction("Post")).setModify(isModify);
        
        // hand the item description to the action list
        Command command = new Command(Commands.GWITEM_SELECTED, new ItemDescription(item));
	    // The action list receives the item before the menu bar and toolbar, which both take that
	    // action list, are created.
	    getAppActionList().processCommand(command);
		this.parentMainFrameController = parentMainFrameController;
	    command = new Command(Commands.MAINFRAME_CONTROLLER_SELECTED, this.parentMainFrameController);
	    getController().processCommand(command);
		
	    setGWMenuBar( new FrameComposePostedMenuBar(getAppActionList(), isModify, item.getType()));
		// buildUI assigns itemEdit, so it must run before the setMVCModel, setReplyMode and
		// focus-policy calls below.
		buildUI(item);
		
		itemEdit.setMVCModel(item);
		itemEdit.setReplyMode(replyMode);
		
		// Enable the "Plain Text" button/menu
		getAppActionList().getAction("Plain Text").setEnabled(true);
		
        this.setFocusTraversalPolicy(itemEdit.getFocusPolicy());
		this.showToolbar();
	}
	
	/** Called by the constructor to initialize the GUI.
	 *
	 */
	protected void buildUI (AbstractItem item)
	{
		// The toolbar gets the same action list, isModify flag and item type as the menu bar from
		// the constructor.
		GWToolBarPanel toolBarPanel = new GWToolBarPanel();
	    toolbar = new FrameComposePostedToolBar(this.getAppActionList(), this.isModify, item.getType());
	    toolBarPanel.add(toolbar, BorderLayout.CENTER);
	    this.setToolBarPanel(toolBarPanel, BorderLayout.NORTH);
	    
	    JPanel contentPanel = (JPanel)this.getContentPane();
	    // Fixed 720 by 550 pixel minimum and preferred size, whatever the item type.
	    contentPanel.setMinimumSize(new Dimension(720, 550));
	    contentPanel.setPreferredSize(new Dimension(720, 550));
	    
		// Read once per call; each branch wraps these options in its type's send-options class,
		// always passing true.
		ItemSendOptions itemSendOptions = OptionManager.getInstance().getSendOptions(getUserGuid()).getItemSendOptions();
	
		// The first matching instanceof test picks the panel, so a subclass of an earlier type
		// would get that type's panel.
		if (item instanceof MailItem) {
			//this is MailItem
			itemEdit = new MailEditPanel(this.getController(), this.isModify);
			this.setIconImage(ImageResources.ICON_ACT_NEW_MAIL.getImage());
			this.setTitle(StringResources.POSTED_MAIL);
			itemEdit.setSendOptions(new MailSendOptions(itemSendOptions, true));
		}
		else if (item instanceof AppointmentItem) {
			itemEdit = new AppointmentEditPanel(this.getController(), this.isModify);
			this.setIconImage(ImageResources.ICON_ACT_NEW_APPOINTMENT.getImage());
			this.setTitle(StringResources.POSTED_APPOINTMENT);
			itemEdit.setSendOptions(new AppSendOptions(itemSendOptions, true));
		}
		else if (item instanceof TaskItem) {
			// TaskEditPanel takes an extra boolean, true here and false in the plain task compose
			// frame.
			itemEdit = new TaskEditPanel(this.getController(), true, this.isModify);
			this.setIconImage(ImageResources.ICON_ACT_NEW_TASK.getImage());
			this.setTitle(StringResources.POSTED_TASK);
			itemEdit.setSendOptions(new TaskSendOptions(itemSendOptions, true));
		}
		else if (item instanceof ReminderNote) {
			// its a reminder note / self-addressed note item
			itemEdit = new ReminderNoteEditPanel(this.getController(), this.isModify);
			this.setIconImage(ImageResources.ICON_ACT_NEW_REMINDERNOTE.getImage());
			this.setTitle(StringResources.POSTED_REMINDER_NOTE);
			itemEdit.setSendOptions(new NoteSendOptions(itemSendOptions, true));
		}
        else if(item instanceof PhoneItem) {
            itemEdit = new PhoneEditPanel(this.getController(), this.isModify);
            this.setIconImage(ImageResources.ICON_ACT_NEW_PHONEMESSAGE.getImage());
            this.setTitle(StringResources.POSTED_PHONE);
            // Phone messages reuse MailSendOptions.
            itemEdit.setSendOptions(new MailSendOptions(itemSendOptions, true));
        }
        else {
			throw new IllegalArgumentException("Posted item type ["+item.getClass().getName()+"] not supported");
		}
        
        // The From field shows the native item's sender text, where the other compose frames use
        // the current user's.
        itemEdit.setFrom(item.getNativeItem().getFromText());
        // The edit panel sits inside a PostedEditPanel in the centre of centeredContentPanel.
        this.centeredContentPanel.add(new PostedEditPanel(itemEdit), BorderLayout.CENTER);        
	}
	
	public ComposeItemSendOptions getItemSendOptions()
	{
		// Returns null; this frame sets send options on the edit panel inside buildUI instead.
		return null;
	}
	
	/**
	 * Does nothing, so the type-specific title set in buildUI stays.
	 */
	public void updateTitle(String strTitle)
	{
	}
    
    /**
     * Maps the item's class to the frame name for the superclass; phone items get
     * COMPOSE_PHONE_FRAME, the other four a POST_ name, and any other class throws.
     */
    private static String getFrameName(AbstractItem item)
    {
        if(item instanceof MailItem) {
            return "POST_MAIL_FRAME";
        }
        else if(item instanceof AppointmentItem) {
            return "POST_APPOINTMENT_FRAME";
        }
        else if(item instanceof TaskItem) {
            return "POST_TASK_FRAME";
        }
        else if(item instanceof ReminderNote) {
            return "POST_REMINDER_NOTE_FRAME";
        }
        else if(item instanceof PhoneItem) {
            return "COMPOSE_PHONE_FRAME";
        }
        else {
            throw new IllegalArgumentException("Not allowed item type");
        }        
    }

    /**
     * Maps the item's class to the toolbar-visibility key for the superclass, covering the same
     * five types and throwing for others.
     */
    private static String getToolBarName(AbstractItem item)
    {
        if(item instanceof MailItem) {
            return "POSTED_MAIL_ITEM_TOOLBAR_VISIBLE";
        }
        else if(item instanceof AppointmentItem) {
            return "POSTED_APPOINTMENT_ITEM_TOOLBAR_VISIBLE";
        }
        else if(item instanceof TaskItem) {
            return "POSTED_TASK_ITEM_TOOLBAR_VISIBLE";
        }
        else if(item instanceof ReminderNote) {
            return "POSTED_REMINDER_NOTE_ITEM_TOOLBAR_VISIBLE";
        }
        else if(item instanceof PhoneItem) {
            return "POSTED_PHONE_ITEM_TOOLBAR_VISIBLE";
        }
        else {
            throw new IllegalArgumentException("Unknown item type");
        }
    }

    /**
     * Get the value of isModify.
     * @return value of isModify.
     */
    public boolean isModify()
    {
        return isModify;
    }
    
    /**
     * Get the controller associated with the parent main frame
     */
    public MVCController getParentMainFrameController()
    {
        return parentMainFrameController;
    }

}
