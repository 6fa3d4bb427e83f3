/*
 * Dialog for viewing or creating a resource contact through a single details pane. The contact
 * constructors edit an existing resource. The address-book constructors pass type code 2, which is
 * the code used for resources elsewhere in this package, and put the book name in the title.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.novell.gw.ab.ResourceContact;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class ResourceContactDetailsDialog extends ContactDetailsDialog
{
	private ContactDetailsPane panes[] = new ContactDetailsPane[1];

	ResourceContactDetailsDialog(JFrame owner, ResourceContact rc)
	{
		super(owner, rc);
		init();
	}

	ResourceContactDetailsDialog(JDialog owner, ResourceContact rc)
	{
		super(owner, rc);
		init();
	}

	ResourceContactDetailsDialog(JFrame aFrame, AbstractAddressBook abook)
	{
		super(aFrame, abook, 2);
		setTitle(StringResources.NEW_RESOURCE_C + " (" + contact.getBookName() + ')');
		init();

	}

	ResourceContactDetailsDialog(JDialog owner, AbstractAddressBook abook)
	{
		super(owner, abook, 2);
		setTitle(StringResources.NEW_RESOURCE_C + " (" + contact.getBookName() + ')');
		init();
	}

	/**
	 * These fields are set before super.init(panes) so they are in place when it runs.
	 */
	void init()
	{
		optionDialogName = "NEW_RESOURCE_DIALOG";
		defaultHeight = 440;
		defaultWidth = 400;
		panes[0] = new ResourceDetailsPane( (ResourceContact) contact, addressBook);
		super.init(panes);
		toggleSizeSaving("Resource Contact Details Dialog");
	}

}
