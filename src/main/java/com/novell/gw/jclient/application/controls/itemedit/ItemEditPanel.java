/*
 * Abstract compose panel that edits one mail-style item. The constructor creates a controller and
 * a dirty-state manager shared by the address fields, the message editor and the attachment list,
 * then calls build() to add a tabbed pane with a message tab and a send-options tab. It then sets
 * the editor mode from the default compose format and restores the split divider position.
 * setGWItemComposition loads an item into the attachments and the editor. getGWItemComposition
 * writes attachments, send options, recipients and message text back into that same item and
 * returns it, so the item must be loaded first.
 */
package com.novell.gw.jclient.application.controls.itemedit;

import azcheck.ui.JSpellDialog;

import com.syreren.SCMouseListener;
import com.syreren.cache.IDObjectsCollection;
import com.syreren.components.htmleditor.HTMLTextEditor;
import com.syreren.components.htmleditor.HTMLTextPane;
import com.syreren.components.htmleditor.MultipleFieldsDirtyStateManager;
import com.syreren.components.htmleditor.hyperlink.HTMLUtils;
import com.syreren.event.AppEvent;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.account.AccountSettings;
import com.novell.gw.jclient.application.controls.attachmentlist.ComposeAttachmentView;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.controls.popedit.ComboEdit;
import com.novell.gw.jclient.application.controls.popedit.ComboEditImpl;
import com.novell.gw.jclient.application.controls.textcomponent.EditableTextComponent;
import com.novell.gw.jclient.application.frames.options.compose.send.ComposeSendOptionPanel;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.DividerPositionListener;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.sendoptions.AbstractSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.LayoutFocusTraversalPolicy;

import org.apache.log4j.Logger;

public abstract class ItemEditPanel extends OrientablePanel implements MVCView
{

	/**
	 * Log4J logger  
	 * 
	 */
	private static Logger logger = Logger.getLogger(ItemEditPanel.class);

	/**
	 * Divider width in pixels given to messageSplit.
	 */
	protected final int DEVIDER_SIZE = 4;

	public static final String FROM            = "From";
	public static final String TO              = "To";
	public static final String CC              = "CC";
	public static final String BC              = "BC";

	public static final String LOCATION        = "Location";
	public static final String START_DATE      = "Start date";

	public static final String CALLER          = "Caller";
	public static final String COMPANY         = "Company";
	public static final String PHONE           = "Phone";
	public static final String DUE_ON          = "Due on";

	public static final String TIME            = "Time";
	public static final String SUBJECT         = "Subject";
	public static final String PRIORITY        = "Priority";
	public static final String DURATION        = "Duration";

	public static final String MESSAGE         = "Message";

	public static final String TELEPHONED      = "Telephoned";
	public static final String WILL_CALL_AGAIN = "Will call again";
	public static final String WANT_TO_SEE_YOU = "Want to see you";
	public static final String URGENT          = "Urgent";
	public static final String PLEASE_CALL     = "Please call";
	public static final String RETURN_YOUR_CALL= "Return your call";
	public static final String COME_TO_SEE_YOU = "Come to see you";

	private ItemEditPanelController controller;

	/**
	 * Item under edit; it is null until setGWItemComposition runs, and getGWItemComposition and
	 * createFileAttachment dereference it without a check.
	 */
	protected AbstractItem newItem = null;

	protected JPanel contentPanel;

	protected JLabel lbFrom;
	protected JLabel lbCC;
	protected JLabel lbTo;
	protected JLabel lbBC;
	protected JLabel lbStartDate;
	protected JLabel lbDueOn;
	protected JLabel lbSubject;

	protected OrientableTextField tfFrom;
	protected ComboEdit tfCC;
	protected ComboEdit tfTo;
	protected ComboEdit tfBC;
	protected EditableTextComponent etcTo;
	protected EditableTextComponent etcCC;
	protected EditableTextComponent etcBC;
	protected OrientableTextField tfSubject;
	protected JPanel addressPane;
	protected HTMLTextEditor messageEditor;
	private ComposeSendOptionPanel sendOptionsPanel;

	private JTabbedPane tpMessageOptions;

	/**
	 * Never assigned in this class, yet switchToPostedMode calls it, so it must be set before that
	 * call.
	 */
	protected ItemComposerTraversalPolicy focusTraversalPolicy;

	protected final int iTop    = 10;
	protected final int iLeft   = 10;
	protected final int iBottom = 10;
	protected final int iRight  = 10;
	protected final int iSpace  = 10;
	protected final int SPACE_BETWEEN_ROWS = 8;

	/**
	 * One manager shared by the recipient wrappers, the message editor and the attachment list, so
	 * an edit in any of them makes isDirty true.
	 */
	protected MultipleFieldsDirtyStateManager dirtyStateManager;
	protected ComposeAttachmentView attachmentList;

	protected boolean postedMode;

	protected JSplitPane messageSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

	protected boolean isSendingFromAddressBook;

	/**
	 * Options key under which the divider position is read at construction and reported by
	 * DividerPositionListener.
	 */
	private String propertyID;

	private boolean isReplyMode;

	/**
	 * Delegates with isSplittedDates set to false.
	 */
	public ItemEditPanel(MVCController aController, String propertyID)
	{
		this(aController, propertyID, false);
	}

	protected ItemEditPanel(MVCController aController, String propertyID, boolean isSplittedDates)
	{
		super(new BorderLayout());

		this.propertyID = propertyID;

		messageSplit.setBorder(BorderFactory.createEmptyBorder());
		messageSplit.setOneTouchExpandable(false);
		// A resize weight of 1 gives all extra height to the top component when the split grows.
		messageSplit.setResizeWeight(1F);
		messageSplit.setDividerSize(DEVIDER_SIZE);
		messageSplit.addPropertyChangeListener(new DividerPositionListener(this.propertyID, messageSplit));

		controller = new ItemEditPanelController(this, aController);

		// Created before the address fields and before build(), because both pass it to the
		// components they create.
		dirtyStateManager = new MultipleFieldsDirtyStateManager(controller);

		// recipient kinds: 1 = To, 2 = CC, 4 = BC
		tfTo  = new ComboEditImpl(controller, 1);
		tfCC  = new ComboEditImpl(controller, 2);
		tfBC  = new ComboEditImpl(controller, 4);

		tfSubject = new OrientableTextField();
		ApplicationOptions opt = ApplicationOptions.getInstance();
		// Spell checking defaults to on. If enabling it throws, the option is stored as false, so
		// later panels skip the attempt.
		if (opt.getBoolean("SPELL_CHECKER_AS_YOU_TYPE", true)) {
			try {
				JSpellDialog.enableAutoCheck(tfSubject, OS.getDictLanguage());
			} catch (Exception e) {
				opt.put("SPELL_CHECKER_AS_YOU_TYPE", new Boolean(false));
			}
		}
		tfSubject.addMouseListener(new SCMouseListener());

		// The From field is display-only and kept out of the focus cycle.
		tfFrom = new OrientableTextField();
		tfFrom.setEditable(false);
		tfFrom.setFocusable(false);

		// Wrapping each combo component ties its edits to the shared dirty-state manager.
		etcTo = new EditableTextComponent(tfTo.getComponent(), dirtyStateManager);
		etcCC = new EditableTextComponent(tfCC.getComponent(), dirtyStateManager);

		etcBC = new EditableTextComponent(tfBC.getComponent(), dirtyStateManager);

		// Fixes the width at 200 pixels but keeps each wrapper's own preferred height.
		etcTo.setPreferredSize(new Dimension(200, etcTo.getPreferredSize().height));
		etcCC.setPreferredSize(new Dimension(200, etcCC.getPreferredSize().height));
		etcBC.setPreferredSize(new Dimension(200, etcBC.getPreferredSize().height));

		// build() creates messageEditor, so it must run before the setHTMLEditMode call below.
		build();

		// editor mode 1 is HTML, 3 is plain text
		setHTMLEditMode((HTMLUtils.isDefaultComposeHTML() ? 1 : 3));

		// Has no effect at construction unless build() has set newItem, because newItem starts out
		// null.
		setItemCompositionTypeHTML(HTMLUtils.isDefaultComposeHTML());

		// A stored value of 0 or less, including the -1 default, means no saved position, so
		// preferred sizes are used. For example, a stored 300 places the divider at pixel 300.
		int pos = opt.getInteger(this.propertyID, -1);
		if (pos<=0)
		{
			messageSplit.resetToPreferredSizes();
		}
		else
		{
			messageSplit.setDividerLocation(pos);
		}

		// getController returns the controller created above, so the Save Draft action is enabled
		// as soon as the panel exists.
		getController().getActionList().getAction("Save Draft").setEnabled(true);
	}

	public HTMLTextEditor getTaMessage()
	{
		return messageEditor;
	}

	public HTMLTextPane getMessageEditor()
	{
		return messageEditor.getHTMLTextPane();
	}

	protected void build()
	{
		setPreferredSize(new Dimension(580, 480));

		// The tabbed pane takes the controller's action list and fills the centre of the
		// BorderLayout.
		tpMessageOptions = new ItemViewTabbedPane(controller.getActionList());
		tpMessageOptions.setComponentOrientation(UIUtils.getComponentOrientation());
		add(tpMessageOptions, BorderLayout.CENTER);

		contentPanel = new OrientablePanel();
		tpMessageOptions.addTab(StringResources.MESSAGE, contentPanel);

		messageEditor = new HTMLTextEditor(-1, dirtyStateManager);
		messageEditor.showHeaderPanel(true);
		messageEditor.setEnableShortCuts(true);
		messageEditor.setPreferredSize(new Dimension(1, 20));
		messageEditor.setDragEnabled(true);
		messageEditor.setName("Message");

		// The send-options panel sits in a scroll pane, so it stays reachable when the tab is
		// shorter than the panel.
		sendOptionsPanel = new ComposeSendOptionPanel(controller);
		tpMessageOptions.addTab(StringResources.SEND_OPTIONS, new OrientableScrollPane(sendOptionsPanel));

		attachmentList = new ComposeAttachmentView(controller, dirtyStateManager);
		// Keeps the attachment list's natural width but sets its preferred height to 80 pixels.
		attachmentList.setPreferredSize(new Dimension(attachmentList.getPreferredSize().width, 80));
	}

	/**
	 * Disables all address fields and removes the To, CC and BC wrappers and labels from
	 * addressPane. addressPane and lbTo must be non-null, but lbBC and lbCC may be null.
	 * postedMode then makes getComponentForFocus pick the subject field.
	 */
	public void switchToPostedMode()
	{
		// set post message mode
		tfFrom.setEnabled(false);
		etcTo.setEnabled(false);
		tfTo.getComponent().setEnabled(false);
		etcCC.setEnabled(false);
		tfCC.getComponent().setEnabled(false);
		etcBC.setEnabled(false);
		tfBC.getComponent().setEnabled(false);
		addressPane.remove(etcTo);
		addressPane.remove(etcBC);
		addressPane.remove(etcCC);
		addressPane.remove(lbTo);
		if (lbBC != null)
		{
			addressPane.remove(lbBC);
		}
		if (lbCC != null)
		{
			addressPane.remove(lbCC);
		}
		postedMode = true;
		focusTraversalPolicy.setPostedMode(true);
	}

	public void setSendingFromAddressBook(boolean isSendingFromAddressBook) 
	{
		this.isSendingFromAddressBook = isSendingFromAddressBook;
	}

	public FocusTraversalPolicy getFocusPolicy()
	{
		return focusTraversalPolicy;
	}

	/**
	 * Replaces all three recipient lists from the item, in CC, To, BC order.
	 */
	public void setRecipients( AbstractItem aItem )
	{
		tfCC.setRecipients(aItem.getCcRecipients());
		tfTo.setRecipients(aItem.getToRecipients());
		tfBC.setRecipients(aItem.getBcRecipients());
	}

	/**
	 * Sets the message editor mode (1 is HTML).
	 * @param mode
	 * @return false if the editor is already in that mode
	 */
	public boolean setHTMLEditMode(int mode)
	{
		// Asking for the current mode changes nothing and returns false.
		if (messageEditor.getMode() == mode)
		{
			return false;
		}

		// Mode 1 also re-shows the header panel and shortcuts. Any other mode only disables the
		// HTML buttons and leaves the header as it is.
		if (mode == 1)
		{
			messageEditor.showHeaderPanel(true);
			messageEditor.setEnableShortCuts(true);
			messageEditor.setHTMLButtonsEnabled(true);
		}
		else
		{
			messageEditor.setHTMLButtonsEnabled(false);
		}

		// The item flag is updated before the editor switches. For example, going from 1 to 3
		// disables the buttons, sets the item's HTML flag to false, sets mode 3 and returns true.
		setItemCompositionTypeHTML(mode);

		this.repaint();

		messageEditor.setMode(mode);

		return true;
	}

	private void setItemCompositionTypeHTML(boolean isHTML)
	{
		if (newItem != null) newItem.setHTMLMessageComposition(isHTML);
	}

	public void setReplyMode(boolean isReplyMode)
	{
		this.isReplyMode = isReplyMode;
	}

	/**
	 * Maps mode 1 to true and every other mode, such as 3, to false.
	 */
	private void setItemCompositionTypeHTML(int mode)
	{
		setItemCompositionTypeHTML(mode == 1);
	}

	public AbstractItem getInitialItem()
	{
		return newItem;
	}

	/**
	 * Changes newItem in place and returns the same object. Send options are replaced only when
	 * the panel returns non-null, so otherwise the item keeps its earlier options.
	 */
	public AbstractItem getGWItemComposition()
	{
		logger.debug("getGWItemComposition");

		newItem.setAttachments( attachmentList.getAttachmentsCompositions() );

		if (sendOptionsPanel != null)
		{
			ComposeItemSendOptions sendOptions = sendOptionsPanel.getOptions();
			if (sendOptions != null)
			{
				newItem.setComposeItemSendOptions(sendOptions);
			}
		}
		newItem.setRecipients(getRecipientsList());
		newItem.setMessage(messageEditor.getStyledText());

		return newItem;
	}

	/**
	 * Builds a new list on each call in To, CC, BC order; an address entered in two fields appears
	 * twice.
	 */
	public List getRecipientsList()
	{
		List recipients = new ArrayList();
		recipients.addAll(tfTo.getRecipients());
		recipients.addAll(tfCC.getRecipients());
		recipients.addAll(tfBC.getRecipients());
		return recipients;
	}

	/**
	 * Fills the attachment list and the message editor from the given item
	 * @param aItem item to be edited
	 */
	public void setGWItemComposition(
		AbstractItem aItem )
	{
		// The item's HTML flag follows the editor's current mode, not the item's own format. In
		// HTML mode the item text is loaded as styled text. Otherwise it is loaded as RTF when the
		// message says so, and as plain text if not.
		newItem = aItem;
		attachmentList.setItem(newItem);
		// Construct the attachment list.
		attachmentList.setAttachmentsCompositions(newItem.getAttachments());
		setItemCompositionTypeHTML(messageEditor.getMode());
		if (messageEditor.getMode() == 1)
		{
			String message = newItem.getMessage().getMessage();
			messageEditor.setStyledText(message);
		}
		else
		{
			if (newItem.getMessage().isRTFMessage())
			{
				messageEditor.setStyledText( newItem.getMessage().getRTFMessage() );
			}
			else
			{
				messageEditor.setPlainText( newItem.getMessage().getMessage() );
			}
		}
		HTMLTextPane pane = (HTMLTextPane)messageEditor.getComponent();
		// The caret starts at 0 unless the reply settings put the insertion point at the bottom.
		// In that case it goes to the document end; for example, a length of 120 gives 120, or 119
		// on macOS, where a positive position is reduced by one.
		int pos = 0;
		if(isCursorBottom(pane.getMode())) 
		{
			pos = pane.getDocument().getLength();
			if (OS.isMacOS() && pos > 0)
			{
				pos --;
			}
		}
		pane.setCaretPosition( pos);
	}

	public void setSendOptions(AbstractSendOptions sendOptions)
	{
		if (sendOptionsPanel != null)
		{
			sendOptionsPanel.setOptions( sendOptions );
		}
	}

	public void setFrom(String fromName)
	{
		if (tfFrom != null) tfFrom.setText(fromName);
	}

	/**
	 * Throws ClassCastException unless the argument is an ItemEditPanelController.
	 */
	public void setController(MVCController aController)
	{
		controller = (ItemEditPanelController) aController;
	}

	public MVCController getController()
	{
		return controller;
	}

	public void setMVCModel(Object model)
	{
		// null fails the instanceof test too, so it also gets IllegalArgumentException.
		if (model instanceof AbstractItem)
		{
			setGWItemComposition((AbstractItem) model);
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Create attachment, based on <code>File</code> parameter
	 * @param aFile attachment file
	 * @return file to be attached
	 */
	private GWAttachment createFileAttachment( File aFile )
	{
		// The attachment is keyed by the composed item's ID and linked back to newItem.
		// File.length gives 0 for a missing file.
		String compositionId = newItem.getID();

		GWAttachment attachment = new GWAttachment(compositionId, aFile.getName());
		attachment.setLocalFile(true);
		attachment.setLocalFilePath(aFile.getAbsolutePath());
		attachment.setGwItem(newItem);
		attachment.setSize(aFile.length());
		attachment.setFileName(aFile.getName());
		return attachment;
	}

	/**
	 * Creates <code>EditableTextComponent</code>
	 * @param c component to be modified
	 * @return <code>EditableTextComponent</code>
	 */
	protected EditableTextComponent createEditableTextComponent( JComponent c )
	{
		return new EditableTextComponent(c, dirtyStateManager);
	}

	/* (non-Javadoc)
	 * @see com.syreren.mvc.MVCView#getMVCModel()
	 */
	public Object getMVCModel() {
		// Rebuilds the composition on every call, so reading the model also writes the current
		// field values into newItem.
		return getGWItemComposition();
	}

	/**
	 * Reply mode wins and focuses the message pane. Posted mode or sending from the address book
	 * focuses Subject; otherwise the To field gets focus.
	 */
	public JComponent getComponentForFocus()
	{
		if (isReplyMode)
		{
			return (HTMLTextPane) messageEditor.getComponent();
		}
		else if (postedMode || isSendingFromAddressBook)
		{
			return tfSubject;
		}
		else
		{
			return tfTo.getComponent();
		}
	}

	/**
	 * Subclasses supply the actual ordering; switchToPostedMode sets the flag so they can skip the
	 * removed address fields.
	 */
	abstract protected static class ItemComposerTraversalPolicy extends LayoutFocusTraversalPolicy
	{
		protected boolean isPostedCompose;

		public void setPostedMode(boolean isPostedCompose)
		{
			this.isPostedCompose = isPostedCompose;
		}

	}

	/**
	 * Decides from account reply settings whether the caret goes to the document end. Mode 1 needs
	 * HTML reply type exactly 1 with insert-at-bottom. Mode 3 needs any non-zero plain-text reply
	 * type with insert-at-bottom. Any other mode returns false.
	 */
	private boolean isCursorBottom(int editMode) {
		AccountSettings account = EngineCommandManager.getAccountSettings();

		switch (editMode) {
		case 1 :
			AccountSettings.HTMLReplyFormat format = account.getHTMLReplyFormat();
			if (format.getReplyType() == 1 && format.isReplyInsertAtBottom()) {
				return true;
			}
			break;
		case 3 :
			AccountSettings.PlainTextReplyFormat tformat = account.getPlainTextReplyFormat();
			if (tformat.getReplyType() != 0 && tformat.isReplyInsertAtBottom()) {
				return true;
			}
		break;
		}
		return false;
	}
	
	/**
	 * These setters skip silently when the target component is null.
	 */
	public void setTo( List recipients )
	{
		if (tfTo != null) tfTo.setRecipients(recipients);
	}

	public void setCC( List recipients )
	{
		if (tfCC != null) tfCC.setRecipients(recipients);
	}

	public void setBC( List recipients )
	{
		if (tfBC != null) tfBC.setRecipients(recipients);
	}

	public void setSubject( String subject )
	{
		if (tfSubject != null) tfSubject.setText(subject);
	}

	public void setMessage( String message )
	{
		// Always loads plain text, whatever the editor's current mode.
		if (messageEditor != null)
			messageEditor.setPlainText(message);
	}

	public void clearDirtyState()
	{
		dirtyStateManager.clearDirtyState();
		// On macOS, also clears the root pane's windowModified property, which drives the
		// unsaved-changes mark on the window. This is skipped when the panel is not in a root
		// pane.
		if (OS.isMacOS()) {
			JRootPane root = getRootPane();
			if(root!=null) {
				root.putClientProperty("windowModified", Boolean.FALSE);
			}
		}
	}

	public boolean isDirty()
	{
		return dirtyStateManager.isDirty();
	}

	/**
	 * Walks the parent chain recursively until it finds a JFrame. aComp must lie inside a JFrame,
	 * or the walk reaches a null parent and fails.
	 */
	public JFrame getParentFrame(Component aComp)
	{
		Container cont = aComp.getParent();

		if (cont instanceof JFrame)
		{
			return (JFrame) cont;
		}
		else
		{
			return getParentFrame(cont);
		}
	}

	/**
	 * Every element must be a File. All attachments are collected first and handed to the list in
	 * one call.
	 */
	public void addFileAttachments(java.util.List  lstFiles)
	{
		IDObjectsCollection aColl = new IDObjectsCollection();
		int iFiles = lstFiles.size();
		for (int i=0; i<iFiles; i++)
		{
			File file = (File)lstFiles.get(i);
			aColl.addIDObject( createFileAttachment(file) );
		}
		attachmentList.addFileAttachments(aColl);
	}

	/**
	 * These date hooks return false here; subclasses can override them.
	 */
	protected boolean handle_ACTION_RECURING_DATE_PERFORMED()
	{
		return false;
	}


	protected boolean handle_ACTION_SET_DATE_PERFORMED()
	{
		return false;
	}


	protected boolean handle_ACTION_SET_ALL_DAY_EVENT(boolean allDay)
	{
		return false;
	}


	/**
	 * Attaches the files carried by the event
	 * @param appEvent event with data
	 */
	public void handle_ACTION_ATTACH_FILE_PERFORMED(AppEvent appEvent)
	{
		// The event data must be a List of File objects, as addFileAttachments casts each element.
		addFileAttachments( (List)appEvent.getData() );
	}
}
