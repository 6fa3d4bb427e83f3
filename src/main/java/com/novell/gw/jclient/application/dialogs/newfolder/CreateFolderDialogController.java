/*
 * Controller for the create-folder dialog, adding nothing to MVCController beyond linking the
 * dialog to its parent controller.
 */
package com.novell.gw.jclient.application.dialogs.newfolder;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

class CreateFolderDialogController
    extends MVCController
{

    public CreateFolderDialogController(MVCView view, MVCController parentController)
    {
        super(view, parentController);
    }

}
