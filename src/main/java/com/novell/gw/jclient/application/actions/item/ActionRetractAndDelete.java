/*
 * Retract-and-delete action for sent items: it calls the inherited delete with code 3 for one item
 * or for a collection. ActionRetract differs only in using 2.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.cache.IDObjectsCollection;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import org.apache.log4j.Logger;

public class ActionRetractAndDelete extends AbstractSentItemAction
{
  private static Logger           logger = Logger.getLogger(ActionRetractAndDelete.class);

  public ActionRetractAndDelete(ActionList actionList)
  {
    super(actionList,new AppActionModel("Retract and Delete", StringResources.RETRACT_AND_DELETE, ImageResources.ACT_RETRACT_AND_DELETE));
    }

  /**
   * Uses the same code 3 as processItem, so multi-item and single-item requests stay consistent.
   */
  protected void processItems(IDObjectsCollection items)
  {
    delete(items,3);
  }

  protected void processItem(AbstractItem item)
  {
    delete(item,3);
  }

  }
