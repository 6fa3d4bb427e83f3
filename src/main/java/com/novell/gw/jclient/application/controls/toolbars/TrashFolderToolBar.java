package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;

import org.apache.log4j.Logger;

public class TrashFolderToolBar extends ApplicationFrameToolBar 
{
	/**
	 * The Class is resolved once by name and cached; a missing class ends in NoClassDefFoundError.
	 */
	private static Logger logger = Logger.getLogger( (TrashFolderToolBar.cachedClass == null ? (TrashFolderToolBar.cachedClass = TrashFolderToolBar.loadClass( "com.novell.gw.jclient.application.controls.toolbars.TrashFolderToolBar" )) : TrashFolderToolBar.cachedClass ) );
   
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
        // Both actions are looked up by name, so these strings must match the keys in the action
        // list.
        add( appActionList.getAction( "Empty Trash" ).getToolBarComponent() );
        add( appActionList.getAction( "Undelete Item" ).getToolBarComponent() );
    }
    //--------------------------------------------------------------------------          
  	
    //--------------------------------------------------------------------------        
    static Class loadClass(String string) {
    	// Wraps ClassNotFoundException in an Error so it can be called from a static initializer.
    	try {
    		return Class.forName( string );
    	}
    	catch(ClassNotFoundException cnfe) {
    		throw new NoClassDefFoundError(cnfe.getMessage());
    	}
    }
	  //--------------------------------------------------------------------------
	  
	  static Class cachedClass;	
    
}
