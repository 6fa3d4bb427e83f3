/*
 * Controller for the folder properties dialog that adds no behaviour of its own; it passes the
 * view and parent controller to the MVCController base and is typed as a DialogController.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.dialogs.DialogController;

import org.apache.log4j.Logger;

public class FolderPropertiesDialogController
        extends MVCController
        implements DialogController {

    private static Logger logger = Logger.getLogger(FolderPropertiesDialogController.class);

    public FolderPropertiesDialogController(MVCView view, MVCController mvcController) {
        super(view, mvcController);
    }
}
