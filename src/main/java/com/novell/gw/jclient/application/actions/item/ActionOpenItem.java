/*
 * Opens items in frames through MessageUtils.doOpenItem, either the single selected model or each
 * AbstractItem in a multiple selection. The openCascade flag defaults to true, can be changed
 * through setOpenCascade, and is read only by performAction. The two public doOpenItem overloads
 * always pass false for cascading and let other actions, such as the properties action, open a
 * described item directly. Enablement requires an openable item in single mode, or a non-empty
 * collection in multiple mode.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;
import com.syreren.cache.IDObjectsCollection;
import com.syreren.cache.IdentifiedObject;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionOpenItem extends AbstractMultipleItemsAction {
  public ActionOpenItem( ActionList actionList ) {
    super( actionList, new AppActionModel( "Open Item",
                                           StringResources.ACTION_OPEN,
                                           ImageResources.ACT_OPEN_ITEM));
    appActionModel.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_O, OS.getMetaKey()));
  }

  /**
   * Every case that is not single-item takes the else branch, without the isMultipleItemsModel
   * test that checkEnableOnSelect applies.
   */
  protected void performAction( ActionEvent event) {
    // In single mode the MVC model itself is cast to ItemDescription and passed on as is.
    if ( isSingleItemModel())
      // Single item
      MessageUtils.doOpenItem( (ItemDescription) getMVCModel(),
                               openCascade,
                               (ApplicationFrame) getActionList().getMVCView(),
                               MessageUtils.getMainFrameController( getController()));
    else {
      // Multiple items
      IDObjectsCollection items = getMultipleItems();
      IdentifiedObject idObject;
      for ( int i = 0; i < items.size(); i++) {
        idObject = items.getIDObjectAt( i);
        // Elements that are not AbstractItem are skipped silently, so a collection holding three
        // items and one other object opens three frames.
        if ( idObject instanceof AbstractItem) {
          // The main frame controller is looked up again for each item in the loop.
          MessageUtils.doOpenItem( new ItemDescription( (AbstractItem) idObject),
                                   openCascade,
                                   (ApplicationFrame) getActionList().getMVCView(),
                                   MessageUtils.getMainFrameController( getController()));
        }
      }
    }
  }

  public void setOpenCascade( boolean cascadeChecked) {
    openCascade = cascadeChecked;
  }

  /**
   * Overload for callers that already hold a controller; cascading is forced off regardless of
   * openCascade.
   */
  public void doOpenItem( ItemDescription description, MVCController controller) {
    MessageUtils.doOpenItem( description,
                             false,
                             (ApplicationFrame) getActionList().getMVCView(),
                             controller);
  }

  /**
   * Same as the overload above, except that it derives the main frame controller from this
   * action's own controller.
   */
  public void doOpenItem( ItemDescription description) {
    MessageUtils.doOpenItem( description,
                             false,
                             (ApplicationFrame) getActionList().getMVCView(),
                             MessageUtils.getMainFrameController( getController()));
  }

  protected boolean checkEnableOnSelect() {
    if ( isSingleItemModel())
      return ( getGWItem() != null) ? getGWItem().canOpen() : false;

    // Multiple mode enables for any non-empty collection without asking each item whether it can
    // open, unlike single mode.
    if ( isMultipleItemsModel())
      return ( getMultipleItems().size() > 0);

    return false;
  }

  /**
   * A logging instance for this class
   */
  private static Logger logger =
      Logger.getLogger( ActionOpenItem.class);

  /**
   * Read only by performAction; the doOpenItem overloads ignore it.
   */
  private boolean openCascade = true;
}
