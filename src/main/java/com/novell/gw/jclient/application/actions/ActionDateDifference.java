/*
 * Shows the date difference dialog on the frame that owns this action, so the user can compute the
 * span between dates. The label and icon come from the resource classes.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.dialogs.datedifference.DateDifferenceDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionDateDifference extends AppAction {
  private static Logger logger = Logger.getLogger(ActionDateDifference.class);
  public ActionDateDifference(ApplicationFrameActionList actionList) {
    super(actionList, new AppActionModel(
        "Date Difference", StringResources.ACTION_DATE_DIFFERENCE, ImageResources.ACT_DATEDIFFERENCE));
  }

  protected void performAction(ActionEvent e) {
    // The dialog is created fresh on each run, with the action list's view as its owner frame.
    DateDifferenceDialog dateDifferenceDialog = new DateDifferenceDialog((ApplicationFrame) getActionList().getMVCView());
    dateDifferenceDialog.showMe();
  }

}
