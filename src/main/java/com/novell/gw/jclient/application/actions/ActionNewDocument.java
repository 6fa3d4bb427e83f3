/*
 * Action entry for a new document with no behaviour of its own. It sets the label and icon, starts
 * disabled, and binds the platform meta key plus D as its shortcut.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/**
 * Action that creates new document
 *
 */
public class ActionNewDocument extends AppAction
{
  private static Logger logger = Logger.getLogger(ActionNewDocument.class);

  /**
  * @param actionList
  */
  public ActionNewDocument(ApplicationFrameActionList actionList)
  {
    super(actionList, new AppActionModel("New Document", StringResources.NEW_DOCUMENT,ImageResources.ICON_ACT_NEW_DOCUMENT));
  setEnabled(false);
    // The same key with Shift added is used by the new-document-reference action, so the two
    // shortcuts differ only by Shift.
    appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, OS.getMetaKey()));
  }
}
