/*
 * Controller for the share list table. It passes its view and parent controller unchanged to
 * MVCController and defines no commands of its own.
 */
package com.novell.gw.jclient.application.dialogs.newfolder;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

class ShareListTableController extends MVCController {

  private static Logger logger = Logger.getLogger(ShareListTableController.class);

  public ShareListTableController(MVCView v, MVCController p) {
    super(v,p);
  }

}
