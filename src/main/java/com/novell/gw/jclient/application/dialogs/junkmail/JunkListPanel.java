/*
 * Junk-list tab of the junk mail dialog: the constructor sets the name shown as the tab title,
 * three overrides supply the pane's move actions and comment, and JunkMailDialog uses this panel's
 * width to size the settings tab.
 */
package com.novell.gw.jclient.application.dialogs.junkmail;

import com.novell.gw.engine.JunkMailList;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.AbstractAction;

class JunkListPanel extends AddressesListPane
{
	public JunkListPanel(JunkMailList aList)
	{
		super(aList);

		setName(StringResources.JUNK_LIST);
	}



	/** @see com.novell.gw.jclient.application.dialogs.junkmail.AddressesListPane#createTopMoveAction()
	 */
	protected AbstractAction createTopMoveAction()
	{
		return new MoveToBlockAction();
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
		return StringResources.JUNK_LIST_COMMENT;
	}
}
