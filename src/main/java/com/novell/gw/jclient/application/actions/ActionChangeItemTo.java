/*
 * Registers the "Change Item To" action with its label and icon and disables it at once; no
 * perform behaviour is defined here.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

public class ActionChangeItemTo extends AppAction {
  private static Logger logger = Logger.getLogger(ActionChangeItemTo.class);
  public ActionChangeItemTo(ApplicationFrameActionList actionList) {
    super(actionList, new AppActionModel(
        "Change Item To", StringResources.CHANGE_ITEM_TO, ImageResources.ACT_CHANGETO));

    setEnabled(false);
  }

}
