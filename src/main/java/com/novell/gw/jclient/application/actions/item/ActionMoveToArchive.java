package com.novell.gw.jclient.application.actions.item;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.cache.IDObjectsCollection;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.resources.CheckedIcon;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * Archive mode is a toggle. On Mac OS it shows as a check mark on both menu items, elsewhere by
 * swapping the action icon.
 */
public class ActionMoveToArchive extends AbstractMultipleItemsAction {
  public ActionMoveToArchive( ActionList actionList ) {
    super( actionList, new AppActionModel( "Move to Archive",
                                           StringResources.MOVE_TO_ARCHIVE,
                                           StringResources.MOVE_TO_ARCHIVE,
                                           ImageResources.ACT_MOVE_TO_ARCHIVE,
                                           2));
    // Both menu items are created once and returned by the getters, so resetMenuCheck updates the
    // same instances the menus display.
    menuItem = OS.createMenuItem( this);
    popupMenuItem = OS.createMenuItem( this);
  }

  protected void performAction( ActionEvent event) {
    // A single item is wrapped in a one-element collection so that both paths share moveToArchive.
    if ( isSingleItemModel()) {
      // Single item
      IDObjectsCollection items = new IDObjectsCollection();
      items.addIDObject( getGWItem());
      moveToArchive( items);
    }

    else if ( isMultipleItemsModel()) {
      // Multiple items
      moveToArchive( getMultipleItems());
    }

    else {
      JOptionPane.showMessageDialog(getActionList().getOwnerComponent(), 
                                    StringResources.NO_ITEM_IS_SELECTED,
                                    StringResources.GROUPWISE_CLIENT, JOptionPane.WARNING_MESSAGE);
    }
    
    // The check marks are re-synced with inArchive after every run, including the nothing-selected
    // warning.
    resetMenuCheck();
    wasPerformed = true;
  }
  
  public JMenuItem getMenuItem() {
    return menuItem;
  }
  
  public JMenuItem getPopupMenuItem() {
    return popupMenuItem;
  }
  
  /**
   * This has an effect only on Mac OS, where the selected state of both items mirrors inArchive.
   */
  private void resetMenuCheck() {
    if (OS.isMacOS()) {
      if (inArchive) {
        menuItem.setSelected(true);
        popupMenuItem.setSelected(true);
      } else {
        menuItem.setSelected(false);
        popupMenuItem.setSelected(false);
      }
    }
  }

  /**
   * A GWCommandException is reported through ErrorDialog and not passed to the caller.
   */
  private void moveToArchive( IDObjectsCollection items) {
    try {
      GWCommandManager.getInstance(getUserGuid()).archiveItems( items);
    }
    catch ( GWCommandException exception) {
      ErrorDialog.processGWException( exception);
    }
  }

  /**
   *
   * return true if the selected item has privilege to do move to archive action.
   */
  protected boolean checkEnableOnSelect() {
    // This is also called on each selection check, keeping the Mac check marks in step with
    // inArchive.
    resetMenuCheck();
    
    if ( isSingleItemModel()) {
      // Single item
      return getGWItem().canArchive();
    }

    else if ( isMultipleItemsModel()) {
      // Multiple items
      // Only check the first selected item.
      IDObjectsCollection items = getMultipleItems();
      // An empty selection disables the action. Otherwise only the first selected item's
      // canArchive decides for the whole selection.
      return ((items.size() > 0)
              ? ((AbstractItem) items.getIDObjectAt( 0)).canArchive()
              : false);
    }

    return false;
  }



  /**
   * Register listeners to the event manager
   */
  protected void registerListeners() {
    super.registerListeners();

    //-----------------------------------------------------------------
    // Get the _Frame Level of this action
    //-----------------------------------------------------------------
    Level frameLevel = LevelManager.getInstance().getFrameLevel( getActionList().getLevel());

    //-----------------------------------------------------------------
    // STORE_MODE_CHANGED
    //-----------------------------------------------------------------
    STORE_MODE_CHANGED_Listener storeModeChangedListener = new STORE_MODE_CHANGED_Listener();
    AppEventManager.getInstance().addListener(frameLevel,
                                              Commands.STORE_MODE_CHANGED,
                                              storeModeChangedListener);
    
    //-----------------------------------------------------------------
    // PROXY_DATA_STORE_INSTALLED
    //-----------------------------------------------------------------
    PROXY_DATA_STORE_INSTALLED_Listener proxyDataStoreInstalledListener = new PROXY_DATA_STORE_INSTALLED_Listener();
    AppEventManager.getInstance().addListener( frameLevel,
                                               Commands.PROXY_DATA_STORE_INSTALLED,
                                               proxyDataStoreInstalledListener);
    
    //-----------------------------------------------------------------
    // ACTION_SWITCH_ONLINE_PERFORMED
    //-----------------------------------------------------------------
    ACTION_SWITCH_ONLINE_PERFORMED_Listener actionSwitchOnlinePerformedListener = new ACTION_SWITCH_ONLINE_PERFORMED_Listener();
    AppEventManager.getInstance().addListener( frameLevel,
                                               Commands.ACTION_SWITCH_ONLINE_PERFORMED,
                                               actionSwitchOnlinePerformedListener);
  }
  
  /**
   * EVENT LISTENERS
   */
  
  /**
   * One of his listener callbacks is called when there is an event for
   * the STORE_MODE_CHANGED event type.
   */
  private class STORE_MODE_CHANGED_Listener extends AppEventListener {
    /**
     * The implementation of the callback
     *
     * @param _event The event
     */
    public void handle( AppEvent _event) {
      handle_STORE_MODE_CHANGED( _event);
    }
  }
  
  /**
   * One of his listener callbacks is called when there is an event for
   * the PROXY_DATA_STORE_INSTALLED event type.
   */
  private class PROXY_DATA_STORE_INSTALLED_Listener extends AppEventListener {
    /**
     * The implementation of the callback
     *
     * @param _event The event
     */
    public void handle( AppEvent _event) {
      handle_PROXY_DATA_STORE_INSTALLED( _event);
    }
  }
  
  /**
   * One of his listener callbacks is called when there is an event for
   * the ACTION_SWITCH_ONLINE_PERFORMED event type.
   */
  private class ACTION_SWITCH_ONLINE_PERFORMED_Listener extends AppEventListener {
    /**
     * The implementation of the callback
     *
     * @param _event The event
     */
    public void handle( AppEvent _event) {
      handle_ACTION_SWITCH_ONLINE_PERFORMED( _event);
    }
  }
  
  /**
   * EVENT HANDLERS
   */
  
  /**
   * The default implementation of STORE_MODE_CHANGED
   *
   * @param _event The event
   */
  private void handle_STORE_MODE_CHANGED( AppEvent _event) {
    // The flag flips on every STORE_MODE_CHANGED instead of reading the event, so it stays correct
    // only if each mode change raises exactly one event, starting from not in archive.
    inArchive = !inArchive;
    if (OS.isMacOS()) {
      resetMenuCheck();
    } else {
      if ( inArchive) {
        // Outside Mac OS the state shows through the icon: a check mark while in archive, the
        // normal archive icon otherwise.
        putValue(Action.SMALL_ICON, new CheckedIcon());
      }
      else {
        putValue(Action.SMALL_ICON, ImageResources.ACT_MOVE_TO_ARCHIVE);
      }
    }
  }
  
  /**
   * The default implementation of PROXY_DATA_STORE_INSTALLED
   *
   * @param _event The event
   */
  private void handle_PROXY_DATA_STORE_INSTALLED( AppEvent _event) {
    // Installing a proxy data store disables the action, and only ACTION_SWITCH_ONLINE_PERFORMED
    // enables it again here.
    setEnabled( false);
  }
  
  /**
   * The default implementation of ACTION_SWITCH_ONLINE_PERFORMED
   *
   * @param _event The event
   */
  private void handle_ACTION_SWITCH_ONLINE_PERFORMED( AppEvent _event) {
    setEnabled( true);
  }
  
  private JMenuItem menuItem;
  private JMenuItem popupMenuItem;

  /**
   * This starts false, matching the normal icon set in the constructor model.
   */
  private boolean inArchive = false;
}
