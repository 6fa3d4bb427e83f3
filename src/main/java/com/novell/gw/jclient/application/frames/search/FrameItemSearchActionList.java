/*
 * Registers the search frame's actions (item filters, query start and stop, header appearance) and
 * listens for frame-level events that update the owning FrameItemSearch. Filter changes switch the
 * filter icon, count events update the status bar, and query-folder events toggle the Search and
 * Stop buttons through refreshStatus(). Every handler reaches the frame through
 * getItemSearchFrame(), so the owner passed to the constructor must be a FrameItemSearch.
 */
package com.novell.gw.jclient.application.frames.search;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.actions.ActionStartQueryFolder;
import com.novell.gw.jclient.application.actions.ActionStopQueryFolder;
import com.novell.gw.jclient.application.actions.filter.ActionClearFilter;
import com.novell.gw.jclient.application.actions.filter.ActionContextItemFilter;
import com.novell.gw.jclient.application.actions.filter.ActionCreateItemsFilter;
import com.novell.gw.jclient.application.actions.filter.ActionPostedItemsFilter;
import com.novell.gw.jclient.application.actions.filter.ActionReceivedItemsFilter;
import com.novell.gw.jclient.application.actions.filter.ActionSentItemsFilter;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderColor;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderFontSize;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderTextColor;
import com.novell.gw.jclient.application.controls.header.actions.ActionResetHeaderToDefault;
import com.novell.gw.jclient.application.controls.standardgwitemtable.filter.EmptyFilter;
import com.novell.gw.jclient.application.resources.ImageResources;

import org.apache.log4j.Logger;

public class FrameItemSearchActionList extends ApplicationFrameActionList
{
  private static Logger logger = Logger.getLogger(FrameItemSearchActionList.class);

  public FrameItemSearchActionList(MVCView ownerComponent, MVCController controller)
  {
    super(ownerComponent, controller);
    // Actions are added after the base constructor has finished.
    createActions();
  }

  private void createActions()
  {
    addAction(new ActionContextItemFilter(this));
    addAction(new ActionCreateItemsFilter(this));
    addAction(new ActionClearFilter(this));
    addAction(new ActionReceivedItemsFilter(this));
    addAction(new ActionSentItemsFilter(this));
    addAction(new ActionPostedItemsFilter(this));

    addAction(new ActionStartQueryFolder(this));
    addAction(new ActionStopQueryFolder(this));

    addAction(new ActionChangeHeaderColor(this));
    addAction(new ActionChangeHeaderTextColor(this));
    addAction(new ActionChangeHeaderFontSize(this));
    addAction(new ActionResetHeaderToDefault(this));
  }//createActions

  protected void initListeners()
  {
    // The base listeners are kept, and these six are added to them.
    super.initListeners();

    // All six listeners are registered at the frame level of this action list's level, so they
    // receive events from this frame only.
    Level frameLevel = LevelManager.getInstance().getFrameLevel(getLevel());

    FILTER_CHANGED_Listener listener= new FILTER_CHANGED_Listener();
    addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.FILTER_CHANGED, listener));

    SELECTED_COUNT_CHANGED_Listener slisten = new SELECTED_COUNT_CHANGED_Listener();
    // The data of events SELECTED_COUNT_CHANGED and ITEM_LIST_COUNT_CHANGED must be an Integer, or the cast throws ClassCastException.
    addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.SELECTED_COUNT_CHANGED, slisten));

    ITEM_LIST_COUNT_CHANGED_Listener ilisten = new ITEM_LIST_COUNT_CHANGED_Listener();
    addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.ITEM_LIST_COUNT_CHANGED,ilisten));

    REFRESH_QUERY_FOLDER_STARTED_Listener refreshStarted = new REFRESH_QUERY_FOLDER_STARTED_Listener();
    // Event REFRESH_QUERY_FOLDER_STARTED marks searching as active. Events REFRESH_QUERY_FOLDER_STOPPED and REFRESH_QUERY_FOLDER_FINISHED both mark it
    // inactive.
    addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.REFRESH_QUERY_FOLDER_STARTED,refreshStarted));

    REFRESH_QUERY_FOLDER_STOPPED_Listener refreshStopped = new REFRESH_QUERY_FOLDER_STOPPED_Listener();
    addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.REFRESH_QUERY_FOLDER_STOPPED,refreshStopped));

    REFRESH_QUERY_FOLDER_FINISHED_Listener refreshFinished = new REFRESH_QUERY_FOLDER_FINISHED_Listener();
    addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.REFRESH_QUERY_FOLDER_FINISHED,refreshFinished));
  }//initListeners

  private class FILTER_CHANGED_Listener extends AppEventListener
  {
    public void handle(AppEvent event)
    {
      FrameItemSearch frame = getItemSearchFrame();
      Object data = event.getData();

      // Only an EmptyFilter shows the inactive icon. Any other data, including null, shows the
      // active icon.
      if(data instanceof EmptyFilter)
        frame.setFilterLabelIcon(ImageResources.ICON_UNACTIVE_FILTER);
      else
        frame.setFilterLabelIcon(ImageResources.ICON_ACTIVE_FILTER);
    }//handle
  }

  private class SELECTED_COUNT_CHANGED_Listener extends AppEventListener
  {
    public void handle(AppEvent event)
    {
      FrameItemSearch frame = getItemSearchFrame();
      Integer count = (Integer)event.getData();
      // The Integer goes to the status bar's selected-items count.
      frame.getStatusBar().setSelectedItemsCount(count);
    }
  }

  private class ITEM_LIST_COUNT_CHANGED_Listener extends AppEventListener
  {
    public void handle(AppEvent event)
    {
      FrameItemSearch frame = getItemSearchFrame();
      Integer count = (Integer) event.getData();
      // Same as above, for the total item count shown in the status bar.
      frame.getStatusBar().setTotalItemsCount(count);
    }
  }

  private class REFRESH_QUERY_FOLDER_STARTED_Listener extends AppEventListener
  {
    public void handle(AppEvent event)
    {
      FrameItemSearch frame = getItemSearchFrame();
      // true disables Search, enables Stop and shows the searching status text.
      frame.refreshStatus(true);
    }
  }

  private class REFRESH_QUERY_FOLDER_STOPPED_Listener extends AppEventListener
  {
    public void handle(AppEvent event)
    {
      FrameItemSearch frame = getItemSearchFrame();
      frame.refreshStatus(false);
    }
  }

  private class REFRESH_QUERY_FOLDER_FINISHED_Listener extends AppEventListener
  {
    public void handle(AppEvent event)
    {
      FrameItemSearch frame = getItemSearchFrame();
      frame.refreshStatus(false);
    }
  }

  /**
   * The owner component is the frame that created this list with itself as the owner. Any other
   * owner type makes this cast throw ClassCastException.
   */
  private FrameItemSearch getItemSearchFrame()
  {
    return (FrameItemSearch) getOwnerComponent();
  }
} //FrameItemSearchActionList
