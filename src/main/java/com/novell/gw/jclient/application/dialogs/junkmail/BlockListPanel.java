/*
 * Block-list tab of the junk mail dialog: the constructor hands the list to the shared pane and
 * sets the name that JunkMailDialog shows as the tab title, and three overrides fill in the pane's
 * top and bottom move actions and its explanatory comment.
 */
package com.novell.gw.jclient.application.dialogs.junkmail;

import com.novell.gw.engine.JunkMailList;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.AbstractAction;

class BlockListPanel extends AddressesListPane
{
	public BlockListPanel(JunkMailList aList)
	{
		super(aList);

		setName(StringResources.BLOCK_LIST);
	}



	/** @see com.novell.gw.jclient.application.dialogs.junkmail.AddressesListPane#createTopMoveAction()
	 */
	protected AbstractAction createTopMoveAction()
	{
		return new MoveToJunkAction();
	}


	/** @see com.novell.gw.jclient.application.dialogs.junkmail.AddressesListPane#createBottomMoveAction()
	 */
	protected AbstractAction createBottomMoveAction()
	{
		return new MoveToTrustAction();
	}


	/** @see com.novell.gw.jclient.application.dialogs.junkmail.AddressesListPane#getPaneComment()
	 */
	protected String getPaneComment()
	{
		return StringResources.BLOCK_LIST_COMMENT;
	}
}
