package com.novell.gw.jclient.application.actions;

import com.syreren.AppActionModel;
import com.syreren.DlgActionList;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * Logger for this class; the Class object is resolved once through classForName and cached in
 * actionMoveToRecipientsListToClass, which must keep no initializer of its own.
 */
public class ActionMoveToRecipientsListTo extends ActionMoveToRecipientsList {
	
	private static Logger logger = Logger.getLogger( ( ActionMoveToRecipientsListTo.actionMoveToRecipientsListToClass != null )?ActionMoveToRecipientsListTo.actionMoveToRecipientsListToClass:( ActionMoveToRecipientsListTo.actionMoveToRecipientsListToClass = ActionMoveToRecipientsListTo.classForName( "com.novell.gw.jclient.application.actions.ActionMoveToRecipientsListTo" ) ) );

    /**
     * @param dlgActionList
     */
    public ActionMoveToRecipientsListTo(DlgActionList dlgActionList)
    {
        super(dlgActionList, new AppActionModel("Move To Recipients List to", StringResources.TO));
    }

    protected void performAction(ActionEvent e)
    {
        //1) get the model
        if(getMVCModel() == null)
        {
            // Without an MVC model there are no recipients to take, so the action does nothing.
            return;
        }
        
        // 1 selects the "To" recipient type
        sendRecipients(1);
    }

	/**
	 * Turns a missing class into NoClassDefFoundError, an unchecked error, so static field
	 * initializers need no try block.
	 */
	static Class classForName( String className ) {
		try {
			return Class.forName( className );
		} catch ( ClassNotFoundException classnotfoundexception ) {
			throw new NoClassDefFoundError( classnotfoundexception.getMessage() );
		}
	}

	/**
	 * Class property accessor for automatically generated class resolution code.
	 */
	static Class actionMoveToRecipientsListToClass;
}
