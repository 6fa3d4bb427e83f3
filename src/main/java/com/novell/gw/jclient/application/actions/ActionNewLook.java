/*
 * Switches the interface to the new look through the inherited change-look logic, with lookType
 * set to 0.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionNewLook extends AbstractActionChangeLook
{
  public ActionNewLook(ActionList actionList)
  {
    super(actionList, new AppActionModel("Change to new look", StringResources.NEW_LOOK));
    lookType = 0;
  }

  protected void performAction(ActionEvent actionEvent)
  {
    super.performAction(actionEvent);
    // The action disables itself after running, so it cannot be triggered again through this
    // action.
    setEnabled(false);
  }
}
