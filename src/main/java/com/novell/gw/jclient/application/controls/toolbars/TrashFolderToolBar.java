/*
 * Trash folder toolbar: after ApplicationFrameToolBar is set up with the action list, it appends
 * the Empty Trash and Undelete Item controls taken from that list.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;

import org.apache.log4j.Logger;

public class TrashFolderToolBar extends ApplicationFrameToolBar 
{
	private static Logger logger = Logger.getLogger( TrashFolderToolBar.class );
   
    //--------------------------------------------------------------------------          
    public TrashFolderToolBar(ActionList actionList)
    {
        super( actionList );
        build();
    }
    //--------------------------------------------------------------------------          

    //--------------------------------------------------------------------------          
    private void build()
    {
        // No separator is added, so these two controls follow directly after whatever the
        // superclass put on the bar.
        add( appActionList.getAction( "Empty Trash" ).getToolBarComponent() );
        add( appActionList.getAction( "Undelete Item" ).getToolBarComponent() );
    }
    //--------------------------------------------------------------------------          
}
