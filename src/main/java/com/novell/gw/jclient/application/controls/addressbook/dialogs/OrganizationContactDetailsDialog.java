/*
 * A dialog for viewing an existing organization contact or creating a new one, with a single
 * details pane. Two constructors wrap a given contact under a frame or a dialog parent. The other
 * two create the contact in an address book, passing 3 to the superclass, and title the window
 * with the book name. Every constructor ends in init, which sets the dialog's name and default
 * 400x440 size, builds the pane and turns on size saving.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.novell.gw.ab.OrganizationContact;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class OrganizationContactDetailsDialog extends ContactDetailsDialog
{
	private ContactDetailsPane[] panes = new ContactDetailsPane[1];

	OrganizationContactDetailsDialog( JFrame parent, OrganizationContact contact )
	{
		super(parent, contact);
		init();
	}

	OrganizationContactDetailsDialog( JDialog parent, OrganizationContact contact )
	{
		super( parent, contact );
		init();
	}

	OrganizationContactDetailsDialog( JFrame parent, AbstractAddressBook addrBook )
	{
		super(parent, addrBook, 3);
		// contact is read right after super(...), so the superclass constructor must already have
		// created it from the address book.
		this.setTitle( StringResources.NEW_ORGANIZATION_C + " (" + contact.getBookName() + ')' );
		init();
	}

	OrganizationContactDetailsDialog( JDialog parent, AbstractAddressBook addrBook )
	{
		super( parent, addrBook, 3 );
		this.setTitle( StringResources.NEW_ORGANIZATION_C + " (" + contact.getBookName() + ')' );
		init();
	}
	
	void init()
	{
		optionDialogName = "NEW_ORGANIZATION_DIALOG";
		defaultWidth = 400;
		defaultHeight = 440;

		// Initialize the tabs and pass them in.
		panes[0] = new OrganizationDetailsPane( (OrganizationContact)contact, addressBook );
		// The one-element pane array is handed to the superclass, which receives all the dialog's
		// tabs this way.
		super.init( panes );

		JComponent root = (JComponent)this.getContentPane();
		toggleSizeSaving("Organization Contact Details Dialog");
	}
}
