/*
 * Show-as action that applies accept level 251 to the current appointment, built with the same
 * model shape as the other show-as variants.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.resources.StringResources;

public class ActionShowAsOutOfOffice extends ActionShowAppointmentAs
{
  public ActionShowAsOutOfOffice(ApplicationFrameActionList actionList)
  {
    super(actionList, new AppActionModel("Show Appointment As Out Of Office", StringResources.OUT_OF_OFFICE,
            3), 251);
  }
}
