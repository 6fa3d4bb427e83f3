/*
 * Selects all content of the current model, dispatching on its runtime type to a text component, a
 * JTable or a GWMozillaBrowserCanvas, the three types EditAction's setMVCModel enables; the
 * shortcut is A with the platform meta key.
 */
package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.components.htmleditor.GWMozillaBrowserCanvas;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

/**
 * creates a Select All action.
 * 
 */
public class ActionSelectAll extends EditAction
{
	private static Logger logger = Logger.getLogger(ActionSelectAll.class);

	/**
	 * ActionSelectAll constructor
	 * @param actionList
	 */
	public ActionSelectAll(ActionList actionList)
	{
		super(actionList, new AppActionModel("Select All",
											StringResources.ACTION_SELECT_ALL,
											ImageResources.ACT_SELECT_ALL));
		appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, OS.getMetaKey()));
	}
	
	protected void performAction(ActionEvent e)
	{
		// Returns when the action is disabled or has no model.
		if (!isValid())
			return;
		
		// A model of any other type falls through all three branches and nothing is selected.
		Object comp = getMVCModel();
		if (comp instanceof JTextComponent) 
		{
			JTextComponent textComp = (JTextComponent)comp;
			textComp.selectAll();
		} 
		else if (comp instanceof JTable) 
		{
			JTable table = (JTable)comp;
			table.selectAll();
		}
		else if (comp instanceof GWMozillaBrowserCanvas)
		{
			GWMozillaBrowserCanvas comp1 = (GWMozillaBrowserCanvas)comp;
			comp1.selectAll();
		}
	}

}
