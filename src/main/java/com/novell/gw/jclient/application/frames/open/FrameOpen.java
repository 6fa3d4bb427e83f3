/*
 * Builds and runs the window that shows one opened item. The public constructor derives a title
 * and a frame name from the item and installs a FrameOpenActionList. It then builds the toolbar,
 * the menu bar and a tabbed pane holding an ItemViewer; non-personal items also get a lazily
 * filled ItemProperties tab. Building the window marks the item open and sends GWITEM_SELECTED and
 * MAINFRAME_CONTROLLER_SELECTED through the frame's controller. Tab changes and
 * showItemContent/showProperties send OPEN_FRAME_SHOW_* commands, and itemSelected refreshes the
 * properties when the action list reports a selected item.
 */
package com.novell.gw.jclient.application.frames.open;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.components.htmleditor.HTMLExternalTextViewer;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.actions.ActionSwitchMainToolBar;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.itemedit.ItemViewTabbedPane;
import com.novell.gw.jclient.application.controls.itemview.ItemProperties;
import com.novell.gw.jclient.application.controls.itemview.itemviewer.ItemViewer;
import com.novell.gw.jclient.application.controls.menus.FrameOpenMenuBar;
import com.novell.gw.jclient.application.controls.menus.GWMenuBar;
import com.novell.gw.jclient.application.controls.toolbars.ApplicationFrameToolBar;
import com.novell.gw.jclient.application.controls.toolbars.FrameOpenAppointmentToolBar;
import com.novell.gw.jclient.application.controls.toolbars.FrameOpenReminderToolBar;
import com.novell.gw.jclient.application.controls.toolbars.FrameOpenTaskToolBar;
import com.novell.gw.jclient.application.controls.toolbars.FrameOpenToolBar;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBarPanel;
import com.novell.gw.jclient.application.frames.AbstractOpenViewFrame;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.jclient.bl.om.items.PhoneItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

public class FrameOpen extends AbstractOpenViewFrame {
	
	/**
	 * Used only to log a failed markOpen while the UI is built.
	 */
	private static Logger logger = Logger.getLogger(FrameOpen.class);
	private static final int CONT_INDEX = 0; //used for switchng content tabbed pane
	private static final int PROP_INDEX = 1; //used for switching property tabbed pane
  /**
   * Viewer on the content tab at CONT_INDEX; FocusWindowsListener also reads it when the window
   * opens.
   */
  private ItemViewer viewer;
  /**
   * Null for personal items, which get no properties tab, so getItemProperties can return null.
   */
  private ItemProperties itemProperties;
  /**
   * Holder panel for the properties tab; it starts empty and receives itemProperties the first
   * time its tab is selected.
   */
  private JPanel pnlItemProperties;
  private JTabbedPane tabbedPane;
  private ApplicationFrameToolBar toolbar;
  private MVCController parentMainFrameController; //reference to the main frame controller

  /**
   * The title prefix is the item's type name, a space, the FROM_C resource and a space; the
   * private constructor appends the sender's display text.
   */
  public FrameOpen(ItemDescription itemDescription, MVCController mainViewController, MVCController parentMainFrameController) {
    this(ControlsUtils.getItemTypeName(itemDescription.getItem()) + ' ' + StringResources.FROM_C + ' ',
						itemDescription, mainViewController, parentMainFrameController);
  }			



  /**
   * The superclass receives the full title, a frame name from getFrameName, and the user GUID
   * taken from the main frame controller.
   */
  private FrameOpen(String prefix, ItemDescription itemDescription, MVCController mainViewController, MVCController parentMainFrameController) {
    super(prefix + itemDescription.getItem().getSender().getDisplayText(),
                getFrameName(itemDescription),
                ControlsUtils.getUserGuid(parentMainFrameController));
    this.itemDescription = itemDescription;
    // The action list must exist before buildUI, because the toolbar, menu bar, viewer and tabbed
    // pane are all built from getAppActionList().
    setAppActionList(new FrameOpenActionList(this, mainViewController));

    // Registered before the UI is built, but it reads viewer only when the window opens, and by
    // then buildUI has set it.
    addWindowListener(new FocusWindowsListener(this));
    buildUI(prefix, parentMainFrameController);
    // Runs after buildUI because it needs the viewer's focus policy; nothing changes when the
    // viewer offers none.
    setFocusPolicy();
    init();
    // Runs last so it uses the toolbar name chosen in init.
    showToolbar();
  }

  /**
   * Picks the toolbar visibility key by item type, using instanceof so subclasses match, and hands
   * it to whatever is registered as "Main Toolbar", cast to ActionSwitchMainToolBar. Any item that
   * is not an appointment, task or reminder note, phone items included, uses the mail key.
   */
  private void init(){
    AbstractItem item = itemDescription.getItem();
    ActionSwitchMainToolBar action =
                (ActionSwitchMainToolBar)appActionList.getAction("Main Toolbar");
    if (item instanceof AppointmentItem) {
      AppointmentItem appointmentItem = (AppointmentItem)itemDescription.getItem();
      // Appointments also show their time zone name in the status panel.
      panStatusPanel.setMessage(appointmentItem.getTimeZoneName());
      toolBarName = "APPOINTMENT_ITEM_TOOLBAR_VISIBLE";
    } else if (item instanceof TaskItem) {
      toolBarName = "TASK_ITEM_TOOLBAR_VISIBLE";
    } else if (item instanceof ReminderNote) {
      toolBarName = "REMINDER_NOTE_ITEM_TOOLBAR_VISIBLE";
    } else {
      toolBarName = "MAIL_ITEM_TOOLBAR_VISIBLE";
    }
    action.setToolBarName(toolBarName);

  }

  private void setFocusPolicy() {
    if(viewer != null && viewer.getFocusPolicy() != null) {
      setFocusTraversalPolicy(viewer.getFocusPolicy());
    }
  }

  /**
   * Order matters: the toolbar and menu come first, then the viewer and tabbed pane. The item is
   * marked open and the controller is told about the item and the main frame controller before
   * pack() sizes the window.
   */
  protected void buildUI(String prefix, MVCController parentMainFrameController) {
    toolbar = createToolBar(itemDescription.getItem().getClass());
    setGWMenuBar(createMenuBar());
    GWToolBarPanel toolBarPanel = new GWToolBarPanel();
    toolBarPanel.add(toolbar, BorderLayout.CENTER);
    setToolBarPanel(toolBarPanel, BorderLayout.NORTH);

    viewer = new ItemViewer(getAppActionList(),
								"ATTACHLIST_SPLITPOS_OPEN");
    viewer.setItem(itemDescription.getItem(), false);

    tabbedPane = new ItemViewTabbedPane(getAppActionList());

    // Each selection of the properties tab re-reads its HTML so it shows the current content;
    // selecting any other tab sends the item-content command instead.
    tabbedPane.addChangeListener(new ChangeListener(){
                    public void stateChanged(ChangeEvent event) {
      // the properties panel is filled lazily on first selection
      if (tabbedPane.getSelectedComponent() == pnlItemProperties) {
        // Ensures the properties view is added only once, though the tab can be selected many
        // times.
        if( pnlItemProperties.getComponentCount() == 0){
          pnlItemProperties.add(itemProperties, BorderLayout.CENTER);
         }
			itemProperties.readHtmlContent();
			Command cmd = new Command(Commands.OPEN_FRAME_SHOW_PROPERTIES);
			getController().processCommand(cmd);
      } else {
        Command cmd = new Command(Commands.OPEN_FRAME_SHOW_ITEM_CONTENT);
		  getController().processCommand(cmd);
      }
                    }
      }
    );
    tabbedPane.addTab(ControlsUtils.getItemTypeName(itemDescription.getItem()), viewer);
    // Personal items get only the content tab, so PROP_INDEX exists only for other items.
    if (!itemDescription.getItem().isPersonal()) {
    itemProperties = new ItemProperties(itemDescription, getController());
    pnlItemProperties = new JPanel(new BorderLayout());
    tabbedPane.addTab(StringResources.PROPERTIES_C, pnlItemProperties);
    }
    centeredContentPanel.add(tabbedPane, BorderLayout.CENTER);

    setIconImage(ControlsUtils.getImageForGWItem(itemDescription.getItem()).getImage());

		//Send an message to the engine that we open a window
		try{
		  // A failure here is only logged; the window still opens.
		  itemDescription.getItem().markOpen();
		}catch(EngineException ex){
         logger.error(ex, ex );
		}

		Command cmd = new Command(Commands.GWITEM_SELECTED, itemDescription);
		getController().processCommand(cmd);

    /** Initialize link to main window */
    this.parentMainFrameController = parentMainFrameController;

    // Passes the main frame controller, stored just above, to this frame's own controller.
    cmd = new Command(Commands.MAINFRAME_CONTROLLER_SELECTED, this.parentMainFrameController);
    getController().processCommand(cmd);
    pack();
  }

  public MVCController getParentMainFrameController() {
    return parentMainFrameController;
  }

  /**
   * Called by FrameOpenActionList when an item event arrives, and it acts only when a properties
   * view exists. It always swaps in a new description wrapping the item. It re-reads the HTML only
   * if the properties tab is showing; otherwise the change listener reads it on the next
   * selection.
   */
  public void itemSelected(AbstractItem item) {
    if (itemProperties != null) {
      itemProperties.setContent(new ItemDescription(item));
			Component comp = tabbedPane.getSelectedComponent();
			if (comp == pnlItemProperties) {
        itemProperties.readHtmlContent();
      }
    }
  }

  public ItemProperties getItemProperties() {
    return itemProperties;
  }
  /**
   * Compares the exact class with ==, unlike init's instanceof, so a subclass of AppointmentItem,
   * TaskItem or ReminderNote gets the plain FrameOpenToolBar.
   */
  private ApplicationFrameToolBar createToolBar(Class type)
  {
    FrameOpenToolBar newToolbar;
    if (type == AppointmentItem.class)
      newToolbar = new FrameOpenAppointmentToolBar(this.getAppActionList());
    else if (type == TaskItem.class)
      newToolbar = new FrameOpenTaskToolBar(this.getAppActionList());
    else if (type == ReminderNote.class)
      newToolbar = new FrameOpenReminderToolBar(this.getAppActionList());
    else newToolbar = new FrameOpenToolBar(this.getAppActionList());

    return newToolbar;

  }

  public GWMenuBar createMenuBar() {
    return new FrameOpenMenuBar(getAppActionList());
  }

  /**
   * Sends the command directly because re-selecting the current tab fires no change event; when
   * the tab does change, the change listener sends the same command as well.
   */
  public void showItemContent() {
    tabbedPane.setSelectedIndex(CONT_INDEX);
		Command cmd = new Command(Commands.OPEN_FRAME_SHOW_ITEM_CONTENT);
		getController().processCommand(cmd);
  }

  /**
   * Index 1 is the properties tab, which only non-personal items have.
   */
  public void showProperties() {
    tabbedPane.setSelectedIndex(PROP_INDEX);
		Command cmd = new Command(Commands.OPEN_FRAME_SHOW_PROPERTIES);
		getController().processCommand(cmd);
  }

  /**
   * Maps the item type and its isPersonal flag to a frame name: personal mail, appointment, task
   * and reminder items get POST_ names, other items of those types get OPEN_ names. Phone items
   * get OPEN_PHONE_FRAME and unmatched types get "AbstractOpenViewFrame". Example: a personal
   * TaskItem gives POST_TASK_FRAME.
   */
  private static String getFrameName(ItemDescription itemDescription) {
    AbstractItem item = itemDescription.getItem();
    boolean itemIsPersistent = item.isPersonal();
    if (item instanceof MailItem) {
      if (itemIsPersistent)
	  return "POST_MAIL_FRAME";
      return "OPEN_MAIL_FRAME";
    } else if (item instanceof AppointmentItem) {
      if (itemIsPersistent)
          return "POST_APPOINTMENT_FRAME";
      return "OPEN_APPOINTMENT_FRAME";
    } else if (item instanceof TaskItem) {
      if (itemIsPersistent)
          return "POST_TASK_FRAME";
      return "OPEN_TASK_FRAME";
    } else if (item instanceof ReminderNote) {
      if (itemIsPersistent)
        return "POST_REMINDER_NOTE_FRAME";
      return "OPEN_REMINDER_NOTE_FRAME";
    } else if (item instanceof PhoneItem) {
      return "OPEN_PHONE_FRAME";
    }

    return "AbstractOpenViewFrame";
  }

  /**
   * Afterwards viewer and tabbedPane are null, so showItemContent, showProperties and the focus
   * listener can no longer be used.
   */
  public void release() {
    super.release();
    viewer = null;
    itemProperties = null;
    tabbedPane = null;
    toolbar = null;
  }

  /**
   * Static nested listener that holds the frame in a field instead of capturing it implicitly.
   */
  private static class FocusWindowsListener extends WindowAdapter
  {
    private final FrameOpen frame;

    private FocusWindowsListener(FrameOpen frame) {
      this.frame = frame;
    }

    /**
     * Focuses the viewer's chosen component; when that component is an HTMLExternalTextViewer in
     * mode 2, focus moves on to its inner text component.
     */
    public void windowOpened(WindowEvent e) {
      JComponent component = frame.viewer.getComponentForFocus();
      component.requestFocus();
      if (component instanceof HTMLExternalTextViewer) {
        HTMLExternalTextViewer viewer = (HTMLExternalTextViewer) component;
        if (viewer.getMode() == 2)
          viewer.getTextComponent().requestFocus();
      }
    }
  }
}
