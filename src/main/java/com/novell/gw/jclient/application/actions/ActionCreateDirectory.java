/*
 * Opens a NewDirectoryDialog on the owning frame so the user can create a new address book. The
 * action's accelerator is N combined with the platform's meta key.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.NewDirectoryDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionCreateDirectory extends AppAction {
  private static Logger logger = Logger.getLogger(ActionCreateDirectory.class);
  public ActionCreateDirectory(ApplicationFrameActionList actionList) {
    super(actionList, new AppActionModel(
        "Create Directory", StringResources.NEW_BOOK_D));
    // OS.getMetaKey() supplies the platform's modifier, so the same N shortcut fits each system.
    appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, OS.getMetaKey()));
  }

  protected void performAction(ActionEvent e) {
    NewDirectoryDialog nbd = new NewDirectoryDialog((ApplicationFrame) getActionList().getMVCView());
    nbd.showMe();
  }

}
