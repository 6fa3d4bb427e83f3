/*
 * Composes a new mail item inside the folder that serves as this action's MVC model, then opens it
 * through the inherited doOpenItem. If composing fails, the error is logged and shown in an error
 * dialog instead. The command manager for this action's user decides both whether the action
 * starts enabled (not in archive mode) and whether access is granted, via a fixed checkAccess
 * query on the current data store.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.bl.om.items.MailItem;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionNewPostedMail extends ActionNewPostedItem {

	private static Logger logger = Logger.getLogger(ActionNewPostedMail.class);

	/**
	 * Convenience constructor that builds the default model, named "Posted Mail", and delegates to
	 * the two-argument constructor.
	 */
	public ActionNewPostedMail(ActionList mainActionList) {
		this(mainActionList, new AppActionModel("Posted Mail", StringResources.POSTED_MAIL));
	}

	public ActionNewPostedMail(ActionList mainActionList, AppActionModel model) {
		super(mainActionList, model);
    	// The archive check runs once, at construction, so the enabled state reflects the mode at
    	// that moment.
    	this.setEnabled(!GWCommandManager.getInstance(getUserGuid()).isArchive());

	}

	protected boolean checkAccess() {
		return GWCommandManager.getInstance(getUserGuid()).getCurrentDataStore().checkAccess(1, 1, 0);	
	}

	protected void performAction(ActionEvent e) {

		try {

			// The cast requires the MVC model to be an AbstractFolder; the catch below handles
			// only GWCommandException.
			AbstractItem currentItem = GWCommandManager.getInstance(getUserGuid()).composeNewItem(MailItem.class, (AbstractFolder) this.getMVCModel());
			doOpenItem(currentItem);

		} catch (GWCommandException ex) {

			logger.error(ex, ex);
			ErrorDialog.processGWException(ex);
		}
	}


}
