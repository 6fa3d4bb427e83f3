package com.novell.gw.jclient.application.actions.item;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.novell.gw.jclient.application.actions.ActionQuickViewer;
import com.novell.gw.jclient.application.actions.StorageMode;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * Base for menu actions that set an appointment's show-as level to the accept_level each subclass
 * supplies. The check state mirrors whether the current appointment's level equals accept_level.
 * It is refreshed in the constructor and in every checkEnableOnSelect call. performAction writes
 * the level only when the menu item is not selected, and it ignores non-appointment items.
 * STORE_MODE_CHANGED events enable the action only when the storage mode is normal.
 */
public abstract class ActionShowAppointmentAs extends AbstractGWItemAction
{

  private static Logger logger           = Logger.getLogger(ActionQuickViewer.class);

  /**
   * The initial 210 is always replaced by the constructor argument.
   */
  private int accept_level = 210;

  public ActionShowAppointmentAs(ApplicationFrameActionList actionList, AppActionModel actionModel, int accept_level)
  {
    super(actionList, actionModel);
    this.accept_level = accept_level;
    // Must follow the accept_level assignment, since setSelected compares against it.
    setSelected();
    setEnabled(true);
  }

  public int getAcceptLevel()
  {
    return accept_level;
  }

  /**
   * Method override which is called on action.
   * 
   * @param ae -
   *          the associated ActionEvent
   */
  protected void performAction(ActionEvent ae)
  {
    // When the menu item is already selected, nothing is written.
    if (!getMenuItem().isSelected())
    {
      if(getGWItem() instanceof AppointmentItem)
        ((AppointmentItem)getGWItem()).setShowAsLevel(accept_level,true);
    }
  }

  private void setSelected()
  {
    if(getGWItem() instanceof AppointmentItem)
      setSelected(((AppointmentItem)getGWItem()).getShowAsLevel() == accept_level);
  }

  protected void registerListeners()
  {
    super.registerListeners();
    Level level = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());
    STORE_MODE_CHANGED_Listener listenStoreMode = new STORE_MODE_CHANGED_Listener();
    AppEventManager.getInstance().addListener(level, Commands.STORE_MODE_CHANGED,listenStoreMode);    
  }  
  
  private class STORE_MODE_CHANGED_Listener extends AppEventListener
  {
    public void handle(AppEvent event)
    {
      // The event data must be a StorageMode; any non-normal mode disables the action.
      setEnabled(((StorageMode)event.getData()).isNormal());
    }
  }

  /**
   * Refreshes the check state first, then reports enabled only for AppointmentItem instances.
   */
  protected boolean checkEnableOnSelect()
  {
    setSelected();
    
    if(getGWItem() instanceof AppointmentItem)
      return true;
    else
      return false;
  }  
}
