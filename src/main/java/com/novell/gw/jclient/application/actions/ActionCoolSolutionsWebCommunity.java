/*
 * Opens a fixed community web address through Utils.callExternal whenever the action fires; the
 * menu label comes from StringResources.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionCoolSolutionsWebCommunity extends AppAction {
  private static Logger logger = Logger.getLogger(ActionCoolSolutionsWebCommunity.class);
  public ActionCoolSolutionsWebCommunity(ActionList actionList) {
    super(actionList, new AppActionModel (
        "Cool Solutions Web Community", StringResources.COOL_SOLUTIONS_WEB_COMUNITY));
  }

  protected void performAction(ActionEvent e) {
    Utils.callExternal("http://community.example/coolsolutions/gwmag");
  }

}
