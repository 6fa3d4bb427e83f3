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
  private static Logger logger = Logger.getLogger((ActionNewDocument.actionNewDocumentClass != null)?ActionNewDocument.actionNewDocumentClass:(ActionNewDocument.actionNewDocumentClass = ActionNewDocument.classForName("com.novell.gw.jclient.application.actions.ActionNewDocument")));

  /**
  * @param actionList
  */
  public ActionNewDocument(ApplicationFrameActionList actionList)
  {
    super(actionList, new AppActionModel("New Document", StringResources.NEW_DOCUMENT,ImageResources.ICON_ACT_NEW_DOCUMENT));
  // Starts disabled; the meta+D accelerator sits on the action model, unlike the Shift variant
  // that ActionNewDocumentReference puts on its menu item.
  setEnabled(false);
    appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, OS.getMetaKey()));
  }

  /**
   * Resolves a class by name; a missing class becomes NoClassDefFoundError, an unchecked error.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch( ClassNotFoundException e )
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
  * Class property accessor for automatically generated class resolution code.
  */
  static Class actionNewDocumentClass;
}
