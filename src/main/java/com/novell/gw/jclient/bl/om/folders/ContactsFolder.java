/*
 * Folder subtype for contacts that adds a fixed type tag, a localized label and a way to link the
 * folder to a personal address book.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;

import org.apache.log4j.Logger;

public class ContactsFolder extends AbstractFolder
{
  private static Logger logger = Logger.getLogger( ContactsFolder.class );

  public ContactsFolder()
  {
    super();
  }

  public ContactsFolder( String id, String name )
  {
    super( id, name );
  }

  public String getType()
  {
    return "Contacts";
  }

  public String getTypeString()
  {
    return StringResources.CONTACTS;
  }

  /**
   * Unwraps both sides, casting the native folder to the native contacts type and taking the
   * native personal book from the wrapper. The result comes straight from the native call.
   */
  public boolean setAddressBook( PersonalAddressBook adreddBook )
  {
    return ((com.novell.gw.folder.ContactsFolder)nativeFolder).setAddressBook( (com.novell.gw.ab.PersonalAddressBook)adreddBook.getNativeAddressBook() );
  }
}
