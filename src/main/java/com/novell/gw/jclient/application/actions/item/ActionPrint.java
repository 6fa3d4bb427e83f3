package com.novell.gw.jclient.application.actions.item;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;
import com.syreren.components.customizedbutton.AbstractPopupPane;
import com.syreren.components.customizedbutton.listpopuppane.ListPopupPane;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.printing.PrintManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionPrint extends AbstractGWItemAction {

  /**
   * A logging instance for this class
   */
  private static Logger logger = Logger.getLogger(ActionPrint.class);
  
   public ActionPrint(ActionList actionList) {
     super(actionList,
           new AppActionModel( "Print",
                               StringResources.ACTION_PRINT_D,
                               ImageResources.ACT_PRINT));
     
     // Meta+P is bound on the model, so every menu item built from this action shares it.
     appActionModel.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_P, OS.getMetaKey()));
   }
   
  /**
   * Register listeners to the event manager
   */
  protected void registerListeners() {
    super.registerListeners();

    //-----------------------------------------------------------------
    // Get the frame level of this action
    //-----------------------------------------------------------------
    Level frameLevel = LevelManager.getInstance().getFrameLevel( getActionList().getLevel());

    //-----------------------------------------------------------------
    // OPEN_FRAME_SHOW_ITEM_CONTENT
    // The item in the open frame was switched to show the item content
    //-----------------------------------------------------------------
    OPEN_FRAME_SHOW_ITEM_CONTENT_Listener openFrameShowItemContentListener = new OPEN_FRAME_SHOW_ITEM_CONTENT_Listener();
    // These two listeners keep propertiesSelected in step with the open frame, so printing follows
    // whichever view is showing.
    AppEventManager.getInstance().addListener(frameLevel,
                                              Commands.OPEN_FRAME_SHOW_ITEM_CONTENT,
                                              openFrameShowItemContentListener);

    //-----------------------------------------------------------------
    // OPEN_FRAME_SHOW_PROPERTIES
    // The item in the open frame was switched to show the properties
    //-----------------------------------------------------------------
    OPEN_FRAME_SHOW_PROPERTIES_Listener openFrameShowPropertiesListener = new OPEN_FRAME_SHOW_PROPERTIES_Listener();
    AppEventManager.getInstance().addListener(frameLevel,
                                              Commands.OPEN_FRAME_SHOW_PROPERTIES,
                                              openFrameShowPropertiesListener);
  }
 
  /**
   * Perform Print.
   *
   * @param event the event that caused the action to be performed.
   */
  protected void performAction( ActionEvent event) {
    // The print dialog receives the item, the selected attachment (or null for the whole item),
    // and whether the properties view is showing.
    PrintManager printManager = new PrintManager( (ApplicationFrame) getActionList().getOwnerComponent(),
                                                  getGWItem(),
                                                  selectedAttachment,
                                                  propertiesSelected);
    // The dialog is centred on the action list's view before it becomes visible.
    UIUtils.centerWindow( printManager,
                          (ApplicationFrame) getActionList().getMVCView());
    printManager.setVisible( true);
  }

  /**
   *
   * @return true if the selected item has privilege to be printed.
   */
  protected boolean checkEnableOnSelect() {
    AbstractItem item = getGWItem();

    // With no selected item, printing is disabled.
    if ( item == null)
      return false; // not selected

    return item.canPrint();
  }

  /**
   * This method returns the tool bar component if this action
   * should be shown in a tool bar.
   *
   * @return the tool bar component
   */
  public JComponent getToolBarComponent() {
    // The toolbar popup lists calendar printing first, then a separator, then this item print
    // action.
    AbstractPopupPane popupPane = new ListPopupPane( this);
    popupPane.addAction( getActionList().getAction( "Print Calendar"),
                         StringResources.CALENDAR);
    popupPane.addSeparator();
    popupPane.addAction( this);
    return popupPane;
  }

  /**
   * This handler is called if an attachment was selected
   *
   * @param event The event
   */
  protected void handle_ATTACHMENT_SELECTED( AppEvent event) {
    super.handle_ATTACHMENT_SELECTED( event);
    // When the item itself is selected (compared by reference), the attachment is cleared so the
    // whole item prints. Any other selected object is kept as the attachment.
    selectedAttachment = (getGWItem() == event.getData()) ? null : event.getData();
  }

  /**
   * EVENT LISTENERS
   */
  
  /**
   * One of his listener callbacks is called when there is an event for
   * the OPEN_FRAME_SHOW_ITEM_CONTENT event type.
   */
  private class OPEN_FRAME_SHOW_ITEM_CONTENT_Listener extends AppEventListener {
    /**
     * The implementation of the callback
     *
     * @param _event The event
     */
    public void handle( AppEvent _event) {
      propertiesSelected = false;
    }
  }
  
  /**
   * One of his listener callbacks is called when there is an event for
   * the OPEN_FRAME_SHOW_PROPERTIES event type.
   */
  private class OPEN_FRAME_SHOW_PROPERTIES_Listener extends AppEventListener {
    /**
     * The implementation of the callback
     *
     * @param _event The event
     */
    public void handle( AppEvent _event) {
      propertiesSelected = true;
    }
  }

  /**
   * null means no attachment is selected and the whole item prints.
   */
  private Object selectedAttachment;
  // The item in the open frame was switched to show the properties
  private boolean propertiesSelected = false;
}
