/*
 * Pastes into the current model when it is an editable JTextComponent; any other model, or a
 * read-only one, leaves the action disabled, and the shortcut is V with the platform meta key.
 */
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
 * An Action for performing Paste functionality on
 * the selected text component
 * 
 */
public class ActionPaste extends EditAction 
{
	private static Logger logger = Logger.getLogger(ActionPaste.class);

	/**
	 * ActionPaste constructor
	 * @param actionList
	 */
	public ActionPaste(ActionList actionList)
	{
		super(actionList, new AppActionModel("Paste", StringResources.ACTION_PASTE, ImageResources.ACT_PASTE));
		appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, OS.getMetaKey()));
	}
	
	public void setMVCModel(Object mvcModel)
	{
		super.setMVCModel(mvcModel);
		// EditAction's setMVCModel enables tables and browser canvases as well; this override
		// narrows enabling to text components and follows their editable flag.
		if (getMVCModel() instanceof JTextComponent) 
		{
			setEnabled(((JTextComponent)getMVCModel()).isEditable());
		}
		else
		{
			setEnabled(false);
		}
	}

	protected void performAction(ActionEvent e)
	{
		// Returns when disabled or without a model, so the paste runs only while enabled with a
		// model set.
		if (!isValid()) 
		{
			return;
		}
		((JTextComponent) getMVCModel()).paste();
	}
}
