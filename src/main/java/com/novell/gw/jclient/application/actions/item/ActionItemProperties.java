/*
 * Opens the selected item and then switches its open frame to the properties view, as a menu
 * action enabled only for a selected item that allows info. Document items are opened directly
 * through MessageUtils with the main frame controller. Any other item goes through the action
 * registered under "Open Item", which is cast to ActionOpenItem, so that action must be present in
 * the same action list. After either path, the frame that GWClient.getOpenFrame returns for the
 * item is told to show its properties.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.DocumentItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionItemProperties extends AbstractGWItemAction {
  public ActionItemProperties( ApplicationFrameActionList actionList) {
    super(actionList ,new AppActionModel("AbstractGWItem Properties",
        StringResources.PROPERTIES,
        ImageResources.ACT_ITEM_PROPERTIES));
  }



  /**
   * The item is opened first, and only then is its open frame looked up and switched to
   * properties; the last step runs for both branches.
   */
  protected void performAction( ActionEvent e) {
    AbstractItem item = getGWItem();
    if ( item instanceof DocumentItem) {
      // Document items go straight to MessageUtils.openItem with the main frame controller, while
      // other items reuse ActionOpenItem.doOpenItem, which passes false for cascading.
      MVCController controller = MessageUtils.getMainFrameController( getController());
      MessageUtils.openItem( item, new ItemDescription( item), controller, false);
    }
    else
      ((ActionOpenItem) getActionList().getAction( "Open Item")).doOpenItem( new ItemDescription( item));

    GWClient.getOpenFrame( item).showProperties();
  }



  public JMenuItem getPopupMenuItem() {
    JMenuItem menuItem = super.getPopupMenuItem();

    UIUtils.setMnemonic( menuItem, 6);

    return menuItem;
  }



  /**
   * The main menu entry is built fresh on each call with Alt+Enter as its accelerator, unlike the
   * popup entry, which takes the inherited item and only adds a mnemonic.
   */
  public JMenuItem getMenuItem() {
    JMenuItem menuItem = OS.createMenuItem( this);
    menuItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, InputEvent.ALT_MASK));
    return menuItem;
  }



  /**
   * The null check keeps an empty selection from reaching canDoInfo and yields a disabled action
   * instead.
   */
  protected boolean checkEnableOnSelect() {
    AbstractItem gwItem = getGWItem();
    return ((gwItem != null) && gwItem.canDoInfo());
  }



  /**
   * A logging instance for this class
   */
  private static Logger logger =
      Logger.getLogger( ActionItemProperties.class);
}
