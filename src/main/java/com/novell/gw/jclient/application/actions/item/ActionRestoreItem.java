/*
 * Restores the selected item or items the same way ActionRestore does. A single item restores
 * itself, several go through GWEngineUtils with itemList, and an empty selection shows a warning.
 * checkEnableOnSelect asks itemList about the selection, but only when itemList is not null.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ActionRestoreItem extends AbstractMultipleItemsAction
{
	private static Logger logger = Logger.getLogger(ActionRestoreItem.class);

	public ActionRestoreItem(ApplicationFrameActionList actionList)
	{
		super(actionList, new AppActionModel("Restore", StringResources.ACTION_RESTORE));
	}

	protected void performAction(ActionEvent e)
	{
		if (isSingleItemModel())
			getGWItem().restore();
		else if (isMultipleItemsModel())
			GWEngineUtils.restore(getMultipleItems(), itemList);
		else
			// no items
			JOptionPane.showMessageDialog(getActionList().getOwnerComponent(), StringResources.NO_ITEM_IS_SELECTED,
					StringResources.GROUPWISE_CLIENT, JOptionPane.WARNING_MESSAGE);
		// Set on every branch, so showing the no-selection warning still marks the action as
		// performed.
		wasPerformed = true;
	}

	protected boolean checkEnableOnSelect()
	{
		// With a null itemList either model falls through to the final false, so the action
		// reports not restorable instead of throwing.
		if (isSingleItemModel())
		{
			if (itemList != null)
			{
				return itemList.canRestoreItem(getGWItem().getNativeItem());
			}
		} else
		// multiple items model
		if (isMultipleItemsModel())
		{
			if (itemList != null)
			{
				return itemList.canRestoreItems(GWEngineUtils.getMessagesFromGWItems(getMultipleItems()));
			}
		}
		return false;
	}
}
