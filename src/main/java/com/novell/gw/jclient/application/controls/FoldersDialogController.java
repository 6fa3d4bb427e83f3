/*
 * Controller for the folders dialog with no behaviour of its own; it either joins a view to a
 * parent controller or is built from a Level.
 */
package com.novell.gw.jclient.application.controls;

import com.syreren.level.Level;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.dialogs.DialogController;

public class FoldersDialogController extends MVCController implements DialogController
{
  public FoldersDialogController(MVCView view, MVCController parentController)
  {
    super(view, parentController);
  }

  public FoldersDialogController(Level level)
  {
    super(level);
  }
}
