/*
 * Routes selection, view-mode, attachment and zoom events to an ItemViewer, and keeps the "HTML
 * Text" and "Plain Text" actions' enabled and selected state in step with what the viewer shows.
 * initListeners creates one listener per command and binds each to the frame level that
 * LevelManager returns for this controller's level. Selection listeners either replace or clear
 * the viewer's item. When they clear it, they call turnOff. Attachment selection calls
 * updatePlainHTML for item attachments and turnOff for anything else. The last selected folder is
 * remembered, so picking the same folder again leaves the displayed item in place.
 */
package com.novell.gw.jclient.application.controls.itemview.itemviewer;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.engine.MachineSettings;
import com.novell.gw.jclient.application.actions.ActionHTMLText;
import com.novell.gw.jclient.application.actions.ActionPlainText;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AddToCheckListTableItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

public class ItemViewerController extends MVCController
{
	/**
	 * The viewer that every listener drives; it is set once in the constructor and read through
	 * getItemViewer.
	 */
	ItemViewer			itemViewer;
	/**
	 * Holds the folder from the last FOLDER_SELECTED event that cleared the viewer. It starts
	 * null, and by the equals contract nothing equals null, so the first folder event always
	 * clears the viewer.
	 */
	private AbstractFolder selectedFolder;
	
	public ItemViewerController(ItemViewer itemViewer, MVCController controller)
	{
		// The parent controller is used only for its level, so this controller runs on the same
		// level as its parent.
		super(controller.getLevel());
		this.itemViewer = itemViewer;
	}
	
	protected void initListeners()
	{
		// Listeners are bound to the enclosing frame level rather than to this controller's own
		// level.
		Level level = LevelManager.getInstance().getFrameLevel(this.getLevel());
		
		// listener for selecting an attachment.
		AppEventListener listener = new ATTACHMENT_SELECTED_listener();
		// Each descriptor ties the frame level and a command constant to a fresh listener
		// instance; every command here gets its own listener class.
		AppEventListenerDescriptor descriptor = new AppEventListenerDescriptor(
				level, Commands.ATTACHMENT_SELECTED, listener);
		this.addListenerDescriptor(descriptor);
		
		// Listener for LISTENER_GWITEM_SELECTED
		listener = new GWITEM_SELECTED_listener();
		descriptor = new AppEventListenerDescriptor(level,
				Commands.GWITEM_SELECTED, listener);
		this.addListenerDescriptor(descriptor);

		// LISTENER_FOLDER_SELECTED
		listener = new FOLDER_SELECTED_listener();
		descriptor = new AppEventListenerDescriptor(level,
				Commands.FOLDER_SELECTED, listener);
		this.addListenerDescriptor(descriptor);

		// LISTENER_NO_ITEMS_SELECTED
		listener = new NO_ITEMS_SELECTED_listener();
		descriptor = new AppEventListenerDescriptor(level,
				Commands.NO_ITEMS_SELECTED, listener);
		this.addListenerDescriptor(descriptor);

		// LISTENER_MULTIPLE_ITEMS_SELECTED
		listener = new MULTIPLE_ITEMS_SELECTED_listener();
		descriptor = new AppEventListenerDescriptor(level,
				Commands.MULTIPLE_ITEMS_SELECTED, listener);
		this.addListenerDescriptor(descriptor);

		// LISTENER_ACTION_PLAIN_TEXT_PERFORMED
		listener = new ACTION_PLAIN_TEXT_PERFORMED_listener();
		descriptor = new AppEventListenerDescriptor(level,
				Commands.ACTION_PLAIN_TEXT_PERFORMED, listener);
		this.addListenerDescriptor(descriptor);

		// LISTENER_ACTION_HTML_TEXT_PERFORMED
		listener = new ACTION_HTML_TEXT_PERFORMED_listener();
		descriptor = new AppEventListenerDescriptor(level,
				Commands.ACTION_HTML_TEXT_PERFORMED, listener);
		this.addListenerDescriptor(descriptor);

		// ACTION_SWITCH_ATTACHMENT_WINDOW_PERFORMED
		listener = new ACTION_SWITCH_ATTACHMENT_WINDOW_listener();
		descriptor = new AppEventListenerDescriptor(level,
				Commands.ACTION_SWITCH_ATTACHMENT_WINDOW, listener);
		this.addListenerDescriptor(descriptor);

		// ACTION_HIDE_SYSTEM_ATTACHMENTS_PERFORMED
		listener = new ACTION_HIDE_SYSTEM_ATTACHMENTS_listener();
		descriptor = new AppEventListenerDescriptor(level,
				Commands.ACTION_HIDE_SYSTEM_ATTACHMENTS, listener);
		this.addListenerDescriptor(descriptor);

		// OPEN_MESSAGE_ATTACHMENT_PERFORMED
		listener = new OPEN_MESSAGE_ATTACHMENT_listener();
		descriptor = new AppEventListenerDescriptor(level,
				Commands.OPEN_MESSAGE_ATTACHMENT, listener);
		this.addListenerDescriptor(descriptor);

		// OPEN_PARENT_MESSAGE_PERFORMED
		listener = new OPEN_PARENT_MESSAGE_listener();
		descriptor = new AppEventListenerDescriptor(level,
				Commands.OPEN_PARENT_MESSAGE, listener);
		this.addListenerDescriptor(descriptor);

		// ZOOM_RESET_PERFORMED
		listener = new ZOOM_RESET_listener();
		descriptor = new AppEventListenerDescriptor(level,
				Commands.ZOOM_RESET_PERFORMED, listener);
		this.addListenerDescriptor(descriptor);

		// ZOOM_IN_PERFORMED
		listener = new ZOOM_IN_listener();
		descriptor = new AppEventListenerDescriptor(level, Commands.ZOOM_IN_PERFORMED,
				listener);
		this.addListenerDescriptor(descriptor);

		// ZOOM_OUT_PERFORMED
		listener = new ZOOM_OUT_listener();
		descriptor = new AppEventListenerDescriptor(level, Commands.ZOOM_OUT_PERFORMED,
				listener);
		this.addListenerDescriptor(descriptor);

	}

	/**
	 * Recomputes both text-mode actions from the global text option and the viewer's current item.
	 * The current item is dereferenced without a check, so this must only run while an item is
	 * shown.
	 */
	public void updatePlainHTML() {
		MachineSettings.TextOption option = OptionManager.getInstance().getTextOption();
		AbstractItem item = this.getItemViewer().getCurrentItem();
		
		// HTML Text is enabled only for an HTML message when the option does not disallow HTML.
		// Plain Text is then enabled only if the item has body text, so an HTML-only message gets
		// HTML enabled and Plain disabled.
		if (item.isHTMLMessage() && !option.isHTMLDisallowed()) {
			ActionHTMLText ahtml = (ActionHTMLText) this.getActionList().getAction("HTML Text");
			ahtml.setEnabled(true);
			
			ActionPlainText aplain = (ActionPlainText) this.getActionList().getAction("Plain Text");
			aplain.setEnabled(item.hasBodyText());
			
			// view mode 1 is the HTML view
			if (this.getItemViewer().getViewMode() == 1) {
				ahtml.setSelected(true);
			} else {
				aplain.setSelected(true);
			}
		} else {
			// A non-HTML item, or an option that disallows HTML, always ends with HTML disabled
			// and unselected and Plain enabled and selected.
			ActionHTMLText ahtml = (ActionHTMLText) this.getActionList().getAction("HTML Text");
			ahtml.setEnabled(false);
			
			ActionPlainText aplain = (ActionPlainText) this.getActionList().getAction("Plain Text");
			aplain.setEnabled(true);
			
			ahtml.setSelected(false);
			aplain.setSelected(true);
		}
	}
	
	/**
	 * Deselects and disables both text-mode actions. It is used whenever no single item is
	 * displayed, or the displayed attachment is not an item.
	 */
	private void turnOff() {
		ActionHTMLText ahtml = (ActionHTMLText) this.getActionList().getAction("HTML Text");
		ahtml.setSelected(false);
		ahtml.setEnabled(false);
		
		ActionPlainText aplain = (ActionPlainText) this.getActionList().getAction("Plain Text");
		aplain.setSelected(false);
		aplain.setEnabled(false);
	}
	
	private ItemViewer getItemViewer()
	{
		return this.itemViewer;
	}
	
	/**
	 * Listener for LISTENER_ZOOM_OUT
	 */
	private class ZOOM_OUT_listener extends AppEventListener
	{

		public void handle(AppEvent event)
		{
			// Passing false zooms out; ZOOM_IN_listener passes true to the same method.
			getItemViewer().zoom(false);
		}

	}

	/**
	 * Listener for LISTENER_ZOOM_IN
	 */
	private class ZOOM_IN_listener extends AppEventListener
	{

		public void handle(AppEvent event)
		{
			getItemViewer().zoom(true);
		}

	}

	/**
	 * Listener for LISTENER_ZOOM_RESET
	 */
	private class ZOOM_RESET_listener extends AppEventListener
	{

		public void handle(AppEvent event)
		{
			getItemViewer().resetZoom();
		}

	}

	/**
	 * Listener for LISTENER_OPEN_PARENT_MESSAGE
	 */
	private class OPEN_PARENT_MESSAGE_listener extends AppEventListener
	{

		public void handle(AppEvent event)
		{
			getItemViewer().openParentMessage();
		}

	}

	/**
	 * Listener for LISTENER_OPEN_MESSAGE_ATTACHMENT
	 */
	private class OPEN_MESSAGE_ATTACHMENT_listener extends AppEventListener
	{

		public void handle(AppEvent event)
		{
			// The event data must be an AbstractItem; any other object makes the cast throw
			// ClassCastException.
			AbstractItem attachmentMessage = (AbstractItem) event.getData();
			getItemViewer().setEmbededMessage(attachmentMessage);
		}

	}

	/**
	 * Listener for LISTENER_ACTION_HIDE_SYSTEM_ATTACHMENTS
	 */
	private class ACTION_HIDE_SYSTEM_ATTACHMENTS_listener extends
			AppEventListener
	{

		public void handle(AppEvent event)
		{
			getItemViewer().setHideSystemAttachments();
		}

	}

	/**
	 * Listener for LISTENER_ACTION_SWITCH_ATTACHMENT_WINDOW
	 */
	private class ACTION_SWITCH_ATTACHMENT_WINDOW_listener extends
			AppEventListener
	{

		public void handle(AppEvent event)
		{
			getItemViewer().setShowAttachments();
		}

	}

	/**
	 * Listener for LISTENER_ACTION_HTML_TEXT_PERFORMED
	 */
	private class ACTION_HTML_TEXT_PERFORMED_listener extends AppEventListener
	{

		public void handle(AppEvent event)
		{
			// The viewer switches to the HTML view first, and only then is the action marked
			// selected, so the action reflects the view already in place.
			getItemViewer().setupHTMLView();
			ActionHTMLText action = (ActionHTMLText) getActionList().getAction(
					"HTML Text");
			action.setSelected(true);
		}

	}

	/**
	 * Listener for LISTENER_ACTION_PLAIN_TEXT_PERFORMED
	 */
	private class ACTION_PLAIN_TEXT_PERFORMED_listener extends
			AppEventListener
	{

		public void handle(AppEvent event)
		{
			getItemViewer().setupPlainTextMessage();
			ActionPlainText action = (ActionPlainText) getActionList()
					.getAction("Plain Text");
			action.setSelected(true);
		}

	}

	/**
	 * Listener for LISTENER_MULTIPLE_ITEMS_SELECTED
	 */
	private class MULTIPLE_ITEMS_SELECTED_listener extends AppEventListener
	{

		public void handle(AppEvent event)
		{
			// Clearing the item with null also hides the embedded parent view. The text actions
			// are then switched off, because there is no single item left to choose a text mode
			// for.
			getItemViewer().setItem(null, true);
			// show the main panel
			getItemViewer().setEmbededParentViewVisible(false);
			
			turnOff();
		}

	}

	/**
	 * Listener for LISTENER_NO_ITEMS_SELECTED
	 */
	private class NO_ITEMS_SELECTED_listener extends AppEventListener
	{

		public void handle(AppEvent event)
		{
			// Only AddToCheckListTableItem data triggers the reset. Any other data, including
			// null, leaves the viewer and the actions unchanged.
			if (event.getData() instanceof AddToCheckListTableItem) {
				getItemViewer().setItem(null, true);
				// show the main panel
				getItemViewer().setEmbededParentViewVisible(false);
				
				turnOff();
			}
		}

	}

	/**
	 * LISTENER_FOLDER_SELECTED
	 */
	private class FOLDER_SELECTED_listener extends AppEventListener
	{

		public void handle(AppEvent event)
		{
			// Picking the already remembered folder does nothing, so the current item stays
			// displayed. A different folder clears the viewer and text actions first, and only
			// then is remembered.
			if (!event.getData().equals(selectedFolder)) {
				getItemViewer().setItem(null, true);
				getItemViewer().setEmbededParentViewVisible(false);
				
				turnOff();
				
				selectedFolder = (AbstractFolder) event.getData();
			}
		}

	}

	/**
	 * Listener for LISTENER_GWITEM_SELECTED
	 * 
	 * Set the GWItem as the model for this - ItemViewer
	 */
	private class GWITEM_SELECTED_listener extends AppEventListener
	{

		public void handle(AppEvent event)
		{
			// The event carries an ItemDescription, not the item itself; the item is taken from
			// it.
			ItemDescription gwItemDescription = (ItemDescription) event
					.getData();
			AbstractItem item = gwItemDescription.getItem();

			// The item is reloaded only when it differs from the viewer's container item, or when
			// it is a draft or personal item. For example, reselecting the ordinary message
			// already shown changes nothing, while reselecting a draft reloads it.
			if (!item.equals(getItemViewer().getContainerItem())	|| item.isDraft() || item.isPersonal()) {
				getItemViewer().setItem(item, true);
				getItemViewer().setEmbededParentViewVisible(false);		// show the main panel
			}

		}

	}

	/**
	 * Listener for LISTENER_ATTACHMENT_SELECTED
	 * 
	 * GWItem or GWEngine file selected to show.
	 */
	private class ATTACHMENT_SELECTED_listener extends AppEventListener
	{

		public void handle(AppEvent event)
		{
			// The data may be an AbstractItem or some other attachment object. It goes to the
			// viewer in either case, and the type then decides the text-action state.
			Object attachment = event.getData();
			
			getItemViewer().setAttachment(attachment);
			if (attachment instanceof AbstractItem) {
				// ItemViewerController.this reaches the outer instance's methods from inside the
				// inner listener.
				ItemViewerController.this.updatePlainHTML();
			} else {
				// else turn off the view settings, it will not apply
				ItemViewerController.this.turnOff();
			}
		}
	}

}
