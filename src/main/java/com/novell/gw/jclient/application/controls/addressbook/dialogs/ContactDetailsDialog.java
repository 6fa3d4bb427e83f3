/*
 * Modal dialog that shows a contact's properties as one tab per ContactDetailsPane and saves the
 * edits through the engine. A subclass either passes an existing contact, whose address book is
 * looked up, or passes a book and a type code, which creates a new contact in that book. It must
 * then set optionDialogName and call init(panes), which builds the tabs and buttons, loads every
 * pane, and disables editing when the book is read-only. OK writes every pane into the contact and
 * saves it, offering a retry on a duplicate-name error, and closes only on success. Two static
 * factories pick the subclass and cast the owner to JDialog or otherwise JFrame.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.components.AbstractOKAction;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.ab.Address;
import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.Contact;
import com.novell.gw.ab.GroupContact;
import com.novell.gw.ab.OrganizationContact;
import com.novell.gw.ab.ResourceContact;
import com.novell.gw.ab.UserContact;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.dialogs.SaveableDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.FrequentContactsAddressBook;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * Contact Details Dialog
 * 
 * This dialog is used to display (and edit) all the properties associated with
 * a contact (address book entry). A contact can be a User, Group, Organization,
 * or Resource. When the address book associated with this contact is READ-ONLY,
 * all fields in the UI are disabled.
 */
public class ContactDetailsDialog extends SaveableDialog {

    /**
     * The logger is keyed on UserContactDetailsDialog, not this class, so its output appears under
     * that category.
     */
    private static Logger logger = Logger.getLogger(UserContactDetailsDialog.class);

    /**
     * Holds one tab per pane; it is also the container walked by disableAllComponents in read-only
     * mode.
     */
    private JTabbedPane tabContent = new OrientableTabbedPane();

    /**
     * Either passed in or newly created by the engine; the panes read from it and write into it
     * before each save.
     */
    protected Contact contact;

    /**
     * Taken from the address book in init(panes). When true, the OK button is left out, Cancel is
     * relabelled Close, and all pane components are disabled.
     */
    protected boolean readOnly;

    /**
     * Tabs are added, read and written in this array's order.
     */
    private ContactDetailsPane[] panes;

    // the address book that this contact belongs to
    protected AbstractAddressBook addressBook;

    // name of the dialog; must be set by subclasses before init(panes)
    protected String optionDialogName;

    // this is the dialogs default width and height
    protected int defaultWidth;

    protected int defaultHeight;

    /**
     * When true, show centres the dialog over its parent window before displaying it.
     */
    private boolean centered;

	/**
	 * Constructor.
	 * 
	 * @param owner
	 *            frame that displayed this dialog
	 * @param contact
	 *            contact that is being viewed
	 */
    protected ContactDetailsDialog(JFrame owner, Contact contact) {
        // The second argument makes the dialog modal, as in every constructor here.
        super(owner, true);

        init(contact);
    }

	/**
	 * Constructor.
	 * 
	 * @param owner
	 *            dialog that displayed this dialog
	 * @param contact
	 *            contact that is being viewed
	 */
    protected ContactDetailsDialog(JDialog owner, Contact contact) {
        super(owner, true);

        init(contact);
    }

	/**
	 * Constructor.
	 * 
	 * @param owner
	 *            frame that displayed this dialog
	 * @param book
	 *            the address book that this contact belongs to
	 * @param bookType
	 *            type of the contact to create
	 */
    protected ContactDetailsDialog(JFrame owner, AbstractAddressBook book, int bookType) {
        super(owner, true);

        init(book, bookType);
    }

	/**
	 * Constructor.
	 * 
	 * @param owner
	 *            dialog that displayed this dialog
	 * @param book
	 *            the address book that this contact belongs to
	 * @param bookType
	 *            type of the contact to create
	 */
    protected ContactDetailsDialog(JDialog owner, AbstractAddressBook book, int bookType) {
        super(owner, true);

        init(book, bookType);
    }

    /**
     * New-contact path: the book must be a PersonalAddressBook or the cast throws
     * ClassCastException. No title is set here.
     */
    private void init(AbstractAddressBook book, int bookType) {
        PersonalAddressBook personalBook = (PersonalAddressBook) book;
        this.contact = GWEngineUtils.createContact(personalBook, bookType);
        addressBook = book;
    }

    private void init(Contact contact) {
        // The title is the display name followed by the book name in parentheses, e.g. name "A" in
        // book "B" gives "A (B)".
        setTitle(contact.getDisplayName() + " (" + contact.getBookName() + ')');
        // The book is looked up from the engine so that init(panes) can read its read-only flag.
        AbstractAddressBook ab = EngineCommandManager.getContactAddressBook(contact);
        addressBook = ab;
        this.contact = contact;
    }

	public void show() {
		if (centered)
			UIUtils.centerWindow(this, (Window) this.getParent());

		super.show();
	}

    /**
     * Must run after contact and addressBook are set. The panes are stored and readOnly is
     * computed before buildUI because building needs both. Values are read into the built UI, and
     * only then is everything disabled when the book is read-only.
     */
    void init(ContactDetailsPane[] pans) {
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        panes = pans;
        readOnly = addressBook.isReadOnly();

        buildUI();
        // Runs after buildUI, so each pane fills components that already exist.
        readContactProperties();

        // Done after reading so that read-only users still see the contact's values.
        if (readOnly)
            ContactDetailsPane.disableAllComponents(tabContent);

        // A subclass that left optionDialogName null gets a NullPointerException at this point,
        // after the UI has already been built and filled.
        if (optionDialogName == null)
            throw new NullPointerException();
    }

    protected void readContactProperties() {
        for (int t = 0; t < panes.length; t++) {
            panes[t].readContactProperties();
        }
    }

    protected void writeContactProperties() {
        for (int t = 0; t < panes.length; t++) {
            panes[t].writeContactProperties();
        }
    }

    void buildUI() {
        JPanel cp = (JPanel) getContentPane();
        cp.setLayout(new BorderLayout());

        for (int t = 0; t < panes.length; t++) {
            ContactDetailsPane pan = panes[t];
            // The tab title is the pane's component name; for example, CommentsPane sets its name
            // to COMMENTS.
            tabContent.addTab(pan.getName(), null, pan);
        }

        cp.add(tabContent, BorderLayout.CENTER);

        FlowLayout borderLayout = new FlowLayout(FlowLayout.TRAILING);
        JPanel buttonBar = new OrientablePanel(borderLayout);
        // On macOS the button bar gets an extra right inset of 16 pixels.
        if (OS.isMacOS())
            buttonBar.setBorder(new EmptyBorder(0, 0, 0, 16));

        // btnOK and btnCancel are fields inherited from the dialog superclass; OK runs save
        // through OkAction.
        btnOK = new JButton(new OkAction(this));
        setDefaultButton(btnOK);
        setCancelButton(btnCancel);

        // In read-only mode only the cancel button is shown, relabelled Close, so the dialog
        // offers no way to save.
        if (readOnly) {
            btnCancel.setText(StringResources.CLOSE);
            buttonBar.add(btnCancel);
        } else {
            OS.addButtons(buttonBar, btnOK, btnCancel);
        }
        cp.add(buttonBar, BorderLayout.SOUTH);
    }

	/**
	 * Static nested action that holds its dialog explicitly, so save runs on the dialog the action
	 * was built for.
	 */
	private static class OkAction extends AbstractOKAction {
        private final ContactDetailsDialog dialog;
		private OkAction(ContactDetailsDialog parent) {			
            dialog = parent;
		}
		
		public void actionPerformed(ActionEvent e) {
            // The dialog is marked successful and disposed only when save returns true; otherwise
            // it stays open so the user can correct the entry.
            if (dialog.save()) {
                dialog.setActionCompleteSuccessfully(true);
                dialog.dispose();
            }
		}
	}
	
	
    /**
     * Returns true only when the engine accepted a save. writeContactProperties runs first, so the
     * contact holds the edits even when the save fails or is refused.
     */
    protected boolean save() {
        Contact c = contact;
        boolean result = false;
        writeContactProperties();
        String dn = c.getDisplayName();
        // A null or empty display name blocks saving: a message is shown and false is returned.
        if ((dn != null) && (dn.length() > 0)) {
            try {
                // The first attempt passes 0 as the flags argument.
                c.save(0);
                result = true;
            } catch (EngineException ee) {

                // 59142: an entry with the same name already exists
                if (ee.getErrorCode() == 59142) {
                    // A return of 0 is JOptionPane.YES_OPTION. Groups and other contacts get
                    // different duplicate messages, and choosing No leaves result false.
                    if (0 == JOptionPane.showConfirmDialog(this, (c instanceof GroupContact) ? StringResources.A_GROUP_WITH_THE_SAME_NAME
                            : StringResources.AN_ENTRY_WITH_THE_SAME_NAME, StringResources.ADDRESS_BOOK_K_QUESTION, JOptionPane.YES_NO_OPTION)) {
                        try {
                            // clicked "Yes" - save anyway..
                            int skipFlags = c instanceof GroupContact ? 2 : 1;

                            // The retry passes 2 for a group and 1 for any other contact.
                            c.save(skipFlags);
                            result = true;
                        } catch (EngineException exc) {
                            // A failed retry is logged and shown to the user, and OK leaves the
                            // dialog open.
                            logger.error(exc);
                            logger.debug(exc, exc);
                            JOptionPane.showMessageDialog(this, exc.getMessage(), StringResources.ERROR, JOptionPane.ERROR_MESSAGE);
                        }
                    }
                } else {
                    // Any other engine error is logged and shown to the user. result stays false.
                    logger.error(ee);
                    logger.debug(ee, ee);
                    JOptionPane.showMessageDialog(this, ee.getMessage(), StringResources.ERROR, JOptionPane.ERROR_MESSAGE);
                }
            }
        } else {
            JOptionPane.showMessageDialog(this, StringResources.YOU_MUST_ENTER_A_DISPLAY_NAME, StringResources.ERROR, JOptionPane.INFORMATION_MESSAGE);
        }
        return result;
    }

    public Contact getContact() {
        return contact;
    }

    /**
     * Chooses the dialog subclass from the runtime type of addressable. Any owner that is not a
     * JDialog is cast to JFrame, so other Window types throw ClassCastException.
     */
    public static ContactDetailsDialog createContactDetailsDialog(Window owner, Addressable addressable) {
        ContactDetailsDialog contactDialog;
        if (addressable instanceof UserContact) {
            if (owner instanceof JDialog) {
                contactDialog = new UserContactDetailsDialog((JDialog) owner, (UserContact) addressable);
            } else {
                contactDialog = new UserContactDetailsDialog((JFrame) owner, (UserContact) addressable);
            }
        } else if (addressable instanceof ResourceContact) {
            if (owner instanceof JDialog) {
                contactDialog = new ResourceContactDetailsDialog((JDialog) owner, (ResourceContact) addressable);
            } else {
                contactDialog = new ResourceContactDetailsDialog((JFrame) owner, (ResourceContact) addressable);
            }
        } else if (addressable instanceof OrganizationContact) {
            if (owner instanceof JDialog) {
                contactDialog = new OrganizationContactDetailsDialog((JDialog) owner, (OrganizationContact) addressable);
            } else {
                contactDialog = new OrganizationContactDetailsDialog((JFrame) owner, (OrganizationContact) addressable);
            }
        } else if (addressable instanceof GroupContact) {
            if (owner instanceof JDialog) {
                contactDialog = new GroupContactDetailsDialog((JDialog) owner, (GroupContact) addressable);
            } else {
                contactDialog = new GroupContactDetailsDialog((JFrame) owner, (GroupContact) addressable);
            }
        } else if (addressable instanceof Address) {
            // A plain Address opens a user-contact dialog tied to the frequent contacts address
            // book.
            FrequentContactsAddressBook frequentContactsBook = EngineCommandManager.getFrequentContactsAddressBook();
            if (owner instanceof JDialog) {
                contactDialog = new UserContactDetailsDialog((JDialog) owner, frequentContactsBook, (Address) addressable);
            } else {
                contactDialog = new UserContactDetailsDialog((JFrame) owner, frequentContactsBook, (Address) addressable);
            }
        } else {
            // Any addressable that matches none of the types above is rejected.
            throw new IllegalArgumentException("Unknown Contact type");
        }
        return contactDialog;
    }

    /**
     * Creates a dialog for a new contact. The type code maps as 0 user, 1 group, 2 resource and 3
     * organization, and any other code throws IllegalArgumentException.
     */
    public static ContactDetailsDialog createContactDetailsDialog(Window owner, AbstractAddressBook addressBook, int contactType) {
        ContactDetailsDialog contactDialog;
        switch (contactType) {
        case 0:
            if (owner instanceof JDialog) {
                contactDialog = new UserContactDetailsDialog((JDialog) owner, addressBook);
            } else {
                contactDialog = new UserContactDetailsDialog((JFrame) owner, addressBook);
            }
            break;
        case 1:
            if (owner instanceof JDialog) {
                contactDialog = new GroupContactDetailsDialog((JDialog) owner, addressBook);
            } else {
                contactDialog = new GroupContactDetailsDialog((JFrame) owner, addressBook);
            }
            break;
        case 2:
            if (owner instanceof JDialog) {
                contactDialog = new ResourceContactDetailsDialog((JDialog) owner, addressBook);
            } else {
                contactDialog = new ResourceContactDetailsDialog((JFrame) owner, addressBook);
            }
            break;
        case 3:
            if (owner instanceof JDialog) {
                contactDialog = new OrganizationContactDetailsDialog((JDialog) owner, addressBook);
            } else {
                contactDialog = new OrganizationContactDetailsDialog((JFrame) owner, addressBook);
            }
            break;
        default:
            throw new IllegalArgumentException("Unknown Contact type");
        }
        return contactDialog;
    }
}
