/*
 * Address book action for a new group. Like the contact action, it relies on the shared base class
 * and differs only in label, icon and contactType.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

public class ActionNewGroup extends AbstractNewABItem
{
  private static Logger logger = Logger.getLogger(ActionNewResource.class);
  
  public ActionNewGroup( ActionList actionList )
  {
    super(actionList, new AppActionModel("New Group" , StringResources.NEW_GROUP,ImageResources.ICON_ADDRESS_BOOK_GROUP));
    // The action is created disabled, and nothing here enables it.
    setEnabled(false);
    // 1: group (list) item type
    contactType = 1;
  }
}
