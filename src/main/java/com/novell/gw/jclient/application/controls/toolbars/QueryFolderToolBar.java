/*
 * Query folder toolbar: the superclass receives the action list, then build appends the stop and
 * start query folder actions and a closing separator.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;

public class QueryFolderToolBar extends ApplicationFrameToolBar
{

    
    //--------------------------------------------------------------------------          
    public QueryFolderToolBar(ActionList actionList)
    {
        super(actionList);
        // build runs only after the superclass constructor has been given the action list.
        build();
    }
    //--------------------------------------------------------------------------          
    
    //--------------------------------------------------------------------------          
    private void build()
    {
        addAppAction("stop query folder");
        addAppAction("start query folder");         
        
        addSeparator();
    }
    //--------------------------------------------------------------------------          

}
