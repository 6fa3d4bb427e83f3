/*
 * Show-as action that applies accept level 210 to the current appointment and passes 3 as the
 * model's last argument, like its siblings.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.resources.StringResources;

public class ActionShowAsBusy extends ActionShowAppointmentAs
{
  public ActionShowAsBusy(ApplicationFrameActionList actionList)
  {
    super(actionList, new AppActionModel("Show Appointment As Busy", StringResources.BUSY,
            3), 210);
  }
}
