/*
 * Controller for one ActiveItemLabel that keeps the label's selected state in step with
 * item-selection events at the label's frame level. A GWITEM_SELECTED event selects the label when
 * its data is an ItemDescription whose item ID equals the label's item ID, and deselects it
 * otherwise. A NO_ITEMS_SELECTED event always deselects.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

import org.apache.log4j.Logger;

class ActiveItemLabelController extends MVCController {
  static private Logger logger = Logger.getLogger(ActiveItemLabelController.class.getName());

  public ActiveItemLabelController(MVCView view, MVCController parentController) {
    super(view, parentController);
  }

  protected void initListeners()
  {
    // Listeners are attached to the frame level derived from this controller's level, so the label
    // reacts to selection events of its frame.
    Level level = LevelManager.getInstance().getFrameLevel(getLevel());
    addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.GWITEM_SELECTED,  new GWITEM_SELECTED_listener()));
    addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.NO_ITEMS_SELECTED, new NO_ITEMS_SELECTED_listener()));
  }

  private ActiveItemLabel getLabel() {
    return (ActiveItemLabel) getMVCView();
  }

  private class NO_ITEMS_SELECTED_listener extends AppEventListener {
    public void handle(AppEvent event) {
      getLabel().setSelected(false);
    }
  }

  private class GWITEM_SELECTED_listener extends AppEventListener
  {
    public void handle(AppEvent event)
    {
      // Any other data type or a different ID deselects the label. IDs are compared with equals,
      // so the event item's ID must not be null.
      if (event.getData() instanceof ItemDescription &&
          ((ItemDescription)event.getData()).getItem().getID().equals(getLabel().getItem().getID()))
      {
        getLabel().setSelected(true);
      } else {
        getLabel().setSelected(false);
      }
    }
  }
}
