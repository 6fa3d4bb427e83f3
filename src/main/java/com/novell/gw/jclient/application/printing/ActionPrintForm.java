package com.novell.gw.jclient.application.printing;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.printing.preview.PrintUtils;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * Prints the form shown in the print preview; the model is the PrintInformation of the preview.
 */
public class ActionPrintForm extends AppAction {

	public ActionPrintForm(ActionList actionList) {
		super(actionList, new AppActionModel("Print prepared form", StringResources.PRINT,
				ImageResources.ACT_PRINT));
	}

	protected void performAction(ActionEvent event) {
		PrintUtils.print((PrintInformation) getMVCModel(), getActionList());
	}
}
