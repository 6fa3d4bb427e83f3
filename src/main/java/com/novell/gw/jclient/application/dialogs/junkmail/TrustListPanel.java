/*
 * Supplies the trust-list tab of the junk mail dialog on top of AddressesListPane, built from the
 * given JunkMailList. It provides its tab name, its comment text, and a MoveToJunkAction and
 * MoveToBlockAction for the pane's top and bottom move slots.
 */
package com.novell.gw.jclient.application.dialogs.junkmail;

import com.novell.gw.engine.JunkMailList;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.AbstractAction;

/**
 * Address lists pane.
 * 
 */
class TrustListPanel extends AddressesListPane
{
    /**
     * Constructs address lists pane.
     */  
    public TrustListPanel( JunkMailList junkMailList )
    {
        super( junkMailList );

        // The name is set after the base pane has been constructed.
        setName( StringResources.TRUST_LIST );	
    }
  
    protected AbstractAction createTopMoveAction()
    {
        return new MoveToJunkAction();
    }
  
    protected AbstractAction createBottomMoveAction()
    {
        return new MoveToBlockAction();
    }

    protected String getPaneComment()
    {
        return StringResources.TRUST_LIST_COMMENT;
    }
  
}
