/*
 * Copies each selected contact into a personal address book, one at a time. When a copy fails
 * because of a name clash, the user is asked whether to save over the existing entry. Any other
 * engine error is logged, and the loop goes on to the next contact.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.novell.gw.ab.Contact;
import com.novell.gw.ab.GroupContact;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;

import java.awt.Component;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/// <summary>
/// Address book helper methods
/// </summary>
public class ABUtils 
{

    private static Logger logger = Logger.getLogger(ABUtils.class);
	
    // Prevent instantiation
    private ABUtils ()
    {
    }
    
    /**
     * @param abook target address book for copy
     * @param contacts list of selected contacts
     * @param component parent component for the confirmation dialog (can be null)
     */
    public static final void copyContacts(AbstractAddressBook abook, List contacts, Component component) 
    {
    	// Contacts are handled in list order, and each contact's failure is caught inside the
    	// loop. One bad entry therefore never stops the rest; the abook cast, though, must succeed
    	// or the ClassCastException escapes uncaught.
    	for (int i = 0; i < contacts.size(); i++)
    	{
    		Contact contact = (Contact) contacts.get(i);
    		try
    		{
        		((PersonalAddressBook) abook).copyContact(contact);
    		}
    		catch (EngineException ee)
    		{
        		// entry with the same name already exists
        		if (ee.getErrorCode() == 59154)
        		{
        			// A group gets the group wording and any other contact gets the entry wording;
        			// a null component lets Swing choose the dialog's parent frame.
        			int answer = JOptionPane.showConfirmDialog(component,
        							(contact instanceof GroupContact) ? StringResources.A_GROUP_WITH_THE_SAME_NAME :
        								StringResources.AN_ENTRY_WITH_THE_SAME_NAME, 
        								StringResources.ADDRESS_BOOK_K_QUESTION,
        								JOptionPane.YES_NO_OPTION);
        			if (JOptionPane.YES_OPTION == answer)
        			{
        	    		try
	            		{
        	    			// Only a Yes answer saves: a group passes 2 and any other contact
        	    			// passes 1.
        	    			contact.save((contact instanceof GroupContact) ? 2 : 1);
	            		}
        	    		catch (EngineException existEx)
	            		{
        	    			// A failed save is logged and skipped, so the user gets no second
        	    			// prompt.
        	    			logger.error(existEx);
	            			logger.debug(existEx, existEx);
	            		}
        			}
        		}
        		else
        		{
        			logger.error(ee);
        			logger.debug(ee, ee);
        		}
    		}
    	}
    }
}
