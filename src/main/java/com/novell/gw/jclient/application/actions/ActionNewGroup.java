package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

public class ActionNewGroup extends AbstractNewABItem
{
  private static Logger logger = Logger.getLogger((ActionNewGroup.actionNewResourceClass != null)?ActionNewGroup.actionNewResourceClass:(ActionNewGroup.actionNewResourceClass = ActionNewGroup.classForName("com.novell.gw.jclient.application.actions.ActionNewResource")));
  
  public ActionNewGroup( ActionList actionList )
  {
    super(actionList, new AppActionModel("New Group" , StringResources.NEW_GROUP,ImageResources.ICON_ADDRESS_BOOK_GROUP));
    // Starts disabled like ActionNewContact; apart from name, label and icon, only contactType
    // differs.
    setEnabled(false);
    // 1: group (list) item type
    contactType = 1;
  }

  /**
   * Resolves a class by name; a missing class becomes NoClassDefFoundError.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch( ClassNotFoundException e )
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
  * Class property accessor for automatically generated class resolution code.
  */
  static Class actionNewResourceClass;
  
}
