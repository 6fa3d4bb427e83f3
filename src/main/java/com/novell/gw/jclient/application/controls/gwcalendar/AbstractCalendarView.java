/*
 * A base panel for calendar views that calls the subclass's refreshView each time the panel
 * becomes showing on screen, as long as the protected flag wasViewRefreshed is set. The
 * constructor registers the hierarchy listener and sets that flag to true. Subclasses also supply
 * the component that takes default focus and a way to select it.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

public abstract class AbstractCalendarView extends OrientablePanel {
  static private Logger logger = Logger.getLogger(AbstractCalendarView.class.getName());
  protected boolean wasViewRefreshed = false;

  abstract protected void refreshView();

  public AbstractCalendarView(){
    addHierarchyListener(new VisibilityChangeListener());
    wasViewRefreshed = true;
  }

  public abstract void selectDefaultComponent();
  
  /**
   * Gets the default component for the focus cycle
   * for the particular view.
   */
  public abstract JComponent getDefaultComponent();

  private class VisibilityChangeListener implements HierarchyListener{
    public void hierarchyChanged(HierarchyEvent event){
      // Hierarchy events arrive for many kinds of change, but only a SHOWING_CHANGED event with
      // the panel now showing leads to a refresh, so hiding the view does no work.
      if ((event.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0){

        if (isShowing()){
          // Subclasses can clear this flag to skip the refresh on show.
          if (wasViewRefreshed){
            refreshView();
          }
        }
      }
    }
  }
}
