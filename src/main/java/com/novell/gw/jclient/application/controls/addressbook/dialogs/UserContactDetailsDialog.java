/*
 * Builds the details dialog for a user contact from four panes (contact, office, personal,
 * comments), all editing the contact object that the superclass holds. Constructors that take an
 * address book start a new contact by calling super with 0 and title the dialog with the contact's
 * book name. Two of them also prefill the name and email from a given Address. Constructors that
 * take a UserContact edit that contact instead. Every constructor calls init only after super
 * returns, because init reads the superclass's contact and address book.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.UserContact;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class UserContactDetailsDialog extends ContactDetailsDialog
{
  /**
   * The four slots are filled in init in a fixed order, and that order is handed to super.init.
   */
  private ContactDetailsPane[] panes = new ContactDetailsPane[4];

  UserContactDetailsDialog( JFrame parent, AbstractAddressBook addressBook, Address addressable )
  {
    super( parent, addressBook, 0 );
    // contact is set by the superclass constructor, so the book name is already available here.
    setTitle( StringResources.NEW_CONTACT_C + " (" + contact.getBookName() + ')' );
    // Only the display name and email are copied from the address; every other field keeps what
    // the superclass set.
    contact.setDisplayName( addressable.getDisplayName() );
    contact.setEmailAddress( addressable.getEmailAddress() );
    init();
  }

  UserContactDetailsDialog( JDialog parent, AbstractAddressBook addressBook, Address addressable )
  {
    super( parent, addressBook, 0 );
    setTitle( StringResources.NEW_CONTACT_C + " (" + contact.getBookName() + ')' );
    contact.setDisplayName( addressable.getDisplayName() );
    contact.setEmailAddress( addressable.getEmailAddress() );
    init();
  }


  /**
   * Editing an existing contact: no title is set here, so the dialog keeps whatever title the
   * superclass gives it.
   */
  UserContactDetailsDialog( JFrame parent, UserContact contact )
  {
    super( parent, contact );
    init();
  }
  
  UserContactDetailsDialog( JDialog parent, UserContact contact )
  {
	  super( parent, contact );
	  init();
  }
  
  
  
  UserContactDetailsDialog( JFrame parent, AbstractAddressBook addressBook )
  {
    super( parent, addressBook, 0 );
    setTitle( StringResources.NEW_CONTACT_C + " (" + contact.getBookName() + ')' );
    init();
  }
  
  UserContactDetailsDialog( JDialog parent, AbstractAddressBook addressBook )
  {
    super( parent, addressBook, 0 );
    setTitle( StringResources.NEW_CONTACT_C + " (" + contact.getBookName() + ')' );
    init();
  }

  /**
   * Sets the option name and default size, builds the panes, and only then passes them to
   * super.init. Each pane casts contact to UserContact, so the superclass must hold a UserContact.
   */
  void init()
  {
    optionDialogName = "NEW_CONTACT_DIALOG";
    defaultWidth = 570;
    defaultHeight = 420;

    panes[ 0 ] = new ContactPane( ( UserContact ) contact );
    // Only the office pane also receives the address book.
    panes[ 1 ] = new OfficePane( ( UserContact ) contact, addressBook );
    panes[ 2 ] = new PersonalPane( ( UserContact ) contact );
    panes[ 3 ] = new CommentsPane( ( UserContact ) contact );

    super.init( panes );
    toggleSizeSaving( "User Contact Details Dialog" );
  }
}
