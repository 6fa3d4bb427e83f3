/*
 * Closes the current application frame, except when it is the only one open: then the global
 * "Exit" action runs and the client quits. The close shortcut depends on the platform.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.Application;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionCloseFrame extends AppAction {
  private static Logger logger = Logger.getLogger(ActionCloseFrame.class);
  public ActionCloseFrame(ApplicationFrameActionList actionList) {
    super(actionList, new AppActionModel(
        "Close Frame", StringResources.CLOSE, ImageResources.ICON_ACT_CANCEL));

    // macOS binds meta+W; other systems bind Alt+F4.
    if(OS.isMacOS())
      appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, OS.getMetaKey()));
    else
      appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, KeyEvent.ALT_MASK));
  }

  protected void performAction(ActionEvent e) {
    ApplicationFrame af = (ApplicationFrame) getActionList().getMVCView();
    // Application.getFramesCount() equal to 1 means this is the last frame, so disposing it alone
    // would not end the client.
    if(Application.getFramesCount()==1)
      GWClient.getGwClientActionList().performAction("Exit"); // last frame closes, the client quits...
    else
      Application.disposeFrame(af);
  }

}
