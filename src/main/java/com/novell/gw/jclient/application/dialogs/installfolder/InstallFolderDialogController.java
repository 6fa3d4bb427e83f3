/*
 * Controller for InstallFolderDialog, created in its constructor with the frame's controller as
 * parent. It adds nothing beyond the MVCController and DialogController types it extends and
 * implements.
 */
package com.novell.gw.jclient.application.dialogs.installfolder;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.dialogs.DialogController;

import org.apache.log4j.Logger;

public class InstallFolderDialogController extends MVCController implements
    DialogController
{
	@SuppressWarnings("unused")
	private static Logger logger = Logger.getLogger(InstallFolderDialogController.class);
	
    public InstallFolderDialogController( MVCView view, MVCController parentController )
    {
        super( view, parentController );
    }
}
