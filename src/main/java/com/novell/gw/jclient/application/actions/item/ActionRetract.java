/*
 * Retracts sent items by passing code 2 to the inherited delete, either for one item or for a
 * whole collection. The sibling ActionRetractAndDelete differs only in passing 3.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.cache.IDObjectsCollection;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import org.apache.log4j.Logger;

public class ActionRetract extends AbstractSentItemAction
{
  private static Logger           logger = Logger.getLogger(ActionRetract.class);

  public ActionRetract(ActionList actionList)
  {
    super(actionList,new AppActionModel("Retract", StringResources.RETRACT, ImageResources.ACT_RETRACT));
  }

  /**
   * Collection path; uses the same code as the single-item path below, so both behave alike.
   */
  protected void processItems(IDObjectsCollection items)
  {
    delete(items,2);
  }

  protected void processItem(AbstractItem item)
  {
    delete(item,2);
  }

}
