/*
 * A recipient-selection dialog built on AbstractAddressSelectorDialog, pairing a user table with a
 * recipients list. init() installs the list and table, runs the shared setup, then adds the
 * right-hand pane. OK sends the gathered recipients to the controller. getSelectedContacts lets
 * callers read the chosen entries as addressable objects.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.application.controls.addressbook.list.ContactListRenderrer;
import com.novell.gw.jclient.application.controls.addressbook.list.RecipientsList;
import com.novell.gw.jclient.application.controls.addressbook.table.UserSelectorTable;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class AddressSelectorDialog extends AbstractAddressSelectorDialog {
    
    /**
     * logger
     */
    private static Logger logger = Logger.getLogger(AddressSelectorDialog.class);

    private static final String NAME = "Address Selector Dialog";

    /**
     * Creates a new instance of AddressSelectorDialog
     * 
     * @param parent
     * @param controller
     */
    public AddressSelectorDialog(JFrame parent, MVCController controller) {
	super(parent, controller);
    }

    public AddressSelectorDialog(JDialog parent, MVCController controller) {
	super(parent, controller);
    }

    protected void init() {
	// Both the list and the table are assigned before super.init(); the table is tied to tfSearch,
	// the inherited search field.
	listRecipients = new RecipientsList(getController());
	listRecipients.setCellRenderer(new ContactListRenderrer());
	tableAddressList = new UserSelectorTable(getController(), tfSearch);
	super.init();
	// buildRightPane has to fill pnlRight before the next line adds it to the content pane.
	buildRightPane();
	getContentPane().add(pnlRight, BorderLayout.LINE_END);

	// Window size is saved and restored under this name, which is separate from the distribution
	// list dialog's name.
	toggleSizeSaving(NAME);
    }

    /**
     * Success is marked first, then command ADDRESS_BOOK_SEND_RECIPIENTS sends the current recipient list to the
     * controller.
     */
    protected void performOkAction() {
	setActionCompleteSuccessfully(true);
	// we are going to build up the recipient list and return that
	Command command = new Command(Commands.ADDRESS_BOOK_SEND_RECIPIENTS,
		listRecipients.getRecipientList());
	getController().processCommand(command);
    }

    protected JPanel buildToggleButtons() {

	JPanel tcpanel = new OrientablePanel(new BorderLayout());
	// The single button runs the controller's "Move To Recipients List" action; its label is then
	// replaced with the select-address text.
	JButton addContactButton = new JButton(getController().getActionList()
		.getAction("Move To Recipients List"));
	addContactButton.setText(StringResources.SELECT_ADDRESS);
	tcpanel.add(addContactButton);

	return tcpanel;

    }

    /**
     * Maps each Recipient in the list to its addressable object, in list order; returns an empty
     * list when there are no recipients. Every element must be a Recipient, or the cast fails.
     */
    public List getSelectedContacts() {
	List contactList = new ArrayList();
	for (int i = 0; i < listRecipients.getRecipientList().size(); i++) {
	    contactList.add(((Recipient) listRecipients.getRecipientList().get(i))
		    .getAddressable());
	}

	return contactList;
    }

}
