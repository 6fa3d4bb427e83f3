package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

/**
 * Copies text from a text component to the clipboard and removes it from the
 * text component
 */
public class ActionCut extends EditAction
{
	/**
	 * Creates a new ActionCut.
	 * 
	 * @param actionList
	 *            ActionList to register with.
	 */
	public ActionCut(ActionList actionList)
	{
		super(actionList, new AppActionModel("Cut", StringResources.ACTION_CUT,
				ImageResources.ACT_CUT));
		
		appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,
				OS.getMetaKey()));
	}

	/**
	 * Copies the selected text to clip board and removes the text from the text
	 * component.
	 * 
	 * @param event
	 *            ActionEvent that caused this action to be performed.
	 */
	protected void performAction(ActionEvent event)
	{
		// Does nothing when the action is not valid. The cast below relies on the action being
		// enabled only for text components.
		if (!isValid())
		{
			return;
		}
		((JTextComponent) getMVCModel()).cut();
	}

	private static Logger logger = Logger.getLogger(ActionCut.class);

	/**
	 * Responsible for enabling/disabling this action.
	 * @see com.syreren.AppAction#setMVCModel(Object)
	 */
	public void setMVCModel(Object model)
	{
		super.setMVCModel(model);
		
		if (getMVCModel() instanceof JTextComponent)
		{
			String selectedText = ((JTextComponent) getMVCModel())
					.getSelectedText();
			boolean isEditable = ((JTextComponent) getMVCModel()).isEditable();
			boolean hasSelection = ((selectedText != null) && (selectedText
					.length() > 0));
			// Cut changes the text, so a selection alone is not enough: the component must also be
			// editable.
			setEnabled(isEditable && hasSelection);
		}
		else
		{ // disable action if MVCModel does not have some interface like isEditable()
			// Only text components can report editability, so every other model disables cut.
			setEnabled(false);
		}

	}
}
