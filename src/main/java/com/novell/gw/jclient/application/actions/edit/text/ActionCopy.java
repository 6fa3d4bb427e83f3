package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.components.htmleditor.GWMozillaBrowserCanvas;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

/**
 * Copies text from a text component to the clipboard.
 */
public class ActionCopy extends EditAction
{

	/**
	 * Creates a new ActionCopy.
	 * 
	 * @param actionList
	 *            ActionList to register with.
	 */
	public ActionCopy(ActionList actionList)
	{
		super(actionList, new AppActionModel(
				"Copy", StringResources.ACTION_COPY, ImageResources.ACT_COPY));

		appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, OS
				.getMetaKey()));

	}

	/**
	 * Responsible for enabling/disabling this action.
	 * @see com.syreren.AppAction#setMVCModel(Object)
	 */
	public void setMVCModel(Object model)
	{
		super.setMVCModel(model);
		
		// The selection is read when the model is set, so enablement reflects the selection at
		// that moment.
		if (getMVCModel() instanceof JTextComponent)
		{
			String selectedText = ((JTextComponent) getMVCModel())
					.getSelectedText();
			// A null or empty selection leaves nothing to copy, so the action stays disabled.
			setEnabled((selectedText != null) && (selectedText.length() > 0));
		}
		else if (model instanceof GWMozillaBrowserCanvas)
		{
			String selectedText = ((GWMozillaBrowserCanvas) getMVCModel())
					.getSelectedText();
			setEnabled((selectedText != null) && (selectedText.length() > 0));
		}
		else
		{ // disable action if MVCModel does not have some interface like hasSelection()
			// Other models offer no way to test for a selection, so copy is never offered for
			// them.
			setEnabled(false);
		}

	}

	/**
	 * Copies the selected text to clip board.
	 * 
	 * @param event
	 *            ActionEvent that caused this action to be performed.
	 */
	protected void performAction(ActionEvent event)
	{
		// Does nothing when the action is not valid, even if it is invoked directly.
		if (!isValid())
		{
			return;
		}
		if (getMVCModel() instanceof JTextComponent)
		{
			((JTextComponent) getMVCModel()).copy();
		}
		else if (getMVCModel() instanceof GWMozillaBrowserCanvas)
		{
			((GWMozillaBrowserCanvas) getMVCModel()).copy();
		}
	}

}
