/*
 * Edits a group contact's name, comments and members, keeping the members as Recipient objects in
 * an ArrayList that the list Model reads directly. readContactProperties loads the group's members
 * and records them in originalContacts; the delete key and the Members button record every
 * addressable dropped from the list in removedContacts. On save, writeContactProperties copies
 * name and comments back, and writeGroupMembers removes recorded members from the group and adds
 * each listed recipient not in originalContacts, turning plain Address entries into new contacts
 * in the group's book. Double-clicking a member opens that member's own details dialog.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.components.GWTextArea;
import com.novell.gw.ab.Address;
import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.Contact;
import com.novell.gw.ab.GroupContact;
import com.novell.gw.ab.Recipient;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.addressbook.DLSelectorDialog;
import com.novell.gw.jclient.application.controls.addressbook.GroupMembersDialog;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

import org.apache.log4j.Logger;

/**
 * Details for DL.
 */
class GroupDetailsPane extends ContactDetailsPane
{
    private static Logger logger = Logger.getLogger(ContactDetailsPane.class);
    private GroupContact contact;
    private JTextField tfName = new OrientableTextField();
    private JTextArea taComments = new GWTextArea(5, 1);
    private JList<Object> listMembers = new JList<Object>();
    private Model model = new Model(this);
    private JDialog parent;
    /**
     * Holds addressables, not Recipients; writeGroupMembers removes every group member equal to
     * one of these.
     */
    private List removedContacts = new ArrayList();
    /**
     * Recipients read from the group; list entries equal to one of these count as existing members
     * and are not added again on save.
     */
    private List originalContacts = new ArrayList();

    public GroupDetailsPane(GroupContact cont, JDialog par)
    {
        contact = cont;
        parent = par;
        setName(StringResources.DETAILS);
        setLayout(new GridBagLayout());
        buildUI();
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    }

    private void buildUI()
    {
        TitleValueContainer titleValue = new TitleValueContainer(this);
        listMembers.setModel(model);
        listMembers.setCellRenderer(new MembersListRenderer());
        // The delete key is read from the general options on each key press rather than fixed.
        listMembers.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    int deleteKey = OptionManager.getInstance()
                                                 .getGeneralOptions()
                                                 .getItemDeleteKey();

                    if (e.getKeyCode() == deleteKey)
                    {
                        removeSelectedMembers();
                    }
                }
            });
        listMembers.addMouseListener(new MouseAdapter()
            {
                public void mouseClicked(MouseEvent e)
                {
                    if (e.getClickCount() == 2)
                    {
                        viewDeails();
                    }
                }
            });
        titleValue.buildRow(new JMnemonicLabel(StringResources.NAME_C, tfName),
            tfName, 0);

        JScrollPane scrollPane = new OrientableScrollPane(taComments);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        titleValue.buildRow(new JMnemonicLabel(StringResources.COMMENTS_C,
                taComments), scrollPane, 1);
        scrollPane = new OrientableScrollPane(listMembers);
        scrollPane.setPreferredSize(new Dimension(300, 230));

        JButton selectGroupMembersButton = new JButton(new SelectMembersActions(
                    this));

        titleValue.buildRow(selectGroupMembersButton, scrollPane, 2, true);
    }

    final void viewDeails()
    {
        Object value = listMembers.getSelectedValue();

        // With no selection getSelectedValue returns null, which fails the instanceof test, so
        // nothing opens.
        if (value instanceof Recipient)
        {
            Recipient recipient = (Recipient) value;
            ContactDetailsDialog tl2 = ContactDetailsDialog.createContactDetailsDialog(parent,
                    recipient.getAddressable());
            tl2.showMe();
        }
    }

    public boolean addRecipients(List recipients)
    {
        // Appends without repainting; these recipients are not in originalContacts, so
        // writeGroupMembers adds them to the group on save.
        return model.getMembersList().addAll(recipients);
    }

    /**
    * Removes the selected contact or list of contacts(s).
    */
    final void removeSelectedMembers()
    {
        // The selection is captured before any removal shifts the indices; getSelectedIndex gives
        // the lowest selected index, used afterwards to pick a neighbour.
        Object[] values = listMembers.getSelectedValues();
        int nearest = listMembers.getSelectedIndex();

        for (int i = 0; i < values.length; i++)
        {
            Recipient recipient = (Recipient) values[i];
            // List.remove(Object) uses equals to find the entry; resetting the same model lets the
            // JList see the new size, since the backing list sends no change events.
            model.getMembersList().remove(recipient);
            listMembers.setModel(model);
            removedContacts.add(recipient.getAddressable());
        }

        listMembers.repaint();

        if (nearest != -1)
        {
            selectNearestIndex(nearest);
        }
    }

    private void selectNearestIndex(int index)
    {
        int size = listMembers.getModel().getSize();

        if (size == 0)
        {
            return;
        }

        // E.g. with lowest selected index 4 and 4 entries left, entry 3 is selected; with index 1
        // and 5 entries left, entry 1, the item that followed the removed one.
        int nearest = (index < size) ? index : (size - 1);
        listMembers.setSelectedIndex(nearest);
    }

    /**
     * Read contact fields of this contact.
     */
    public void readContactProperties()
    {
        tfName.setText(contact.getDisplayName());
        taComments.setText(contact.getComments());
        readGroupMembers();
    }

    private void readGroupMembers()
    {
        try
        {
            // If the engine throws, the error is logged and the model receives no members, since
            // addAll runs only after the loop.
            ItemList itemList = this.contact.getMembers();

            for (int i = 0; i < itemList.getSize(); i++)
            {
                Contact member = (Contact) itemList.getItemAt(i);
                originalContacts.add(new Recipient(member, member.getDistributionType()));
            }

            // The same Recipient objects go into both originalContacts and the model, so an
            // unchanged member is found by contains on save.
            model.getMembersList().addAll(originalContacts);
        }
        catch (EngineException e)
        {
            logger.error(e);
            logger.debug(e, e);
        }
    }

    /**
     * Write contact fields of this contact.
     */
    public void writeContactProperties()
    {
        // Only name and comments are written here; membership is written by writeGroupMembers,
        // which the dialog calls after a successful save.
        contact.setDisplayName(tfName.getText());
        contact.setComments(taComments.getText());
    }

    /**
     * Write group members.
     */
    public void writeGroupMembers()
    {
        ItemList itemList = null;

        try
        {
            itemList = this.contact.getMembers();

            for (int i = 0; i < itemList.getSize(); i++)
            {
                Contact member = (Contact) itemList.getItemAt(i);

                if (removedContacts.contains(member))
                {
                    this.contact.removeMember(member);
                }
            }
        }
        catch (EngineException e)
        {
            logger.error(e);
            logger.debug(e, e);
        }

        List membersList = model.getMembersList();

        for (int i = 0; i < membersList.size(); i++)
        {
            Recipient recipient = (Recipient) membersList.get(i);
            Contact newMember = null;

            // Recipients read from the group are skipped so they are not added twice; each failure
            // is logged and the loop goes on with the next recipient.
            if (!originalContacts.contains(recipient))
            {
                try
                {
                    Addressable addressable = recipient.getAddressable();

                    Contact newContact;

                    // plain addresses become new contacts in the group's book
                    if (addressable instanceof Address)
                    {
                        // The book is looked up by the group's book id as a string and must be a
                        // PersonalAddressBook, or the cast fails.
                        PersonalAddressBook addressBook = (PersonalAddressBook) EngineCommandManager.getAddressBook(String.valueOf(this.contact.getBookId()));
                        newContact = GWEngineUtils.createContact(addressBook,
                                0);
                        newContact.setEmailAddress(addressable.getEmailAddress());
                        newContact.setDisplayName(addressable.getDisplayName());
                        newMember = newContact;
                    }
                    else
                    {
                        newMember = (Contact) addressable;
                    }

                    this.contact.addMember(newMember,
                        recipient.getCopyType());
                }
                catch (EngineException e)
                {
                    logger.error(e);
                    logger.debug(e, e);
                }
            }
        }
    }

    /**
     * Maps each Recipient to its addressable in order, the same conversion Model.getContactsList
     * does, but for any list of recipients.
     */
    private static List contactListFromRecipient(List recipients)
    {
        List contacts = new ArrayList(recipients.size());

        for (int i = 0; i < recipients.size(); i++)
        {
            contacts.add(((Recipient) recipients.get(i)).getAddressable());
        }

        return contacts;
    }

    public JComponent getDefaultComponent()
    {
        return tfName;
    }

    /**
     * Serves elements straight from membersList, so DefaultListModel's own storage stays unused
     * and changes to membersList send no list events; callers reset the model, repaint or call
     * updateUI themselves.
     */
    private static class Model extends DefaultListModel
    {
        private List membersList;
        private final GroupDetailsPane groupPane;

        public Model(GroupDetailsPane pane)
        {
            this.groupPane = pane;
            membersList = new ArrayList();
        }

        public void setMembersList(List list)
        {
            membersList = list;
        }

        public List getMembersList()
        {
            return membersList;
        }

        public int getSize()
        {
            // A null list, possible only through setMembersList, reads as empty.
            if (membersList == null)
            {
                return 0;
            }

            return membersList.size();
        }

        public List getContactsList()
        {
            List contactsList = new ArrayList(this.membersList.size());

            for (int i = 0; i < this.membersList.size(); i++)
            {
                contactsList.add(((Recipient) this.membersList.get(i)).getAddressable());
            }

            return contactsList;
        }

        public Object getElementAt(int index)
        {
            return membersList.get(index);
        }
    }

    private static class SelectMembersActions extends AbstractAction
    {
        private final GroupDetailsPane groupPane;

        public SelectMembersActions(GroupDetailsPane pane)
        {
            super(StringResources.MEMBERS);
            this.groupPane = pane;
        }

        public void actionPerformed(ActionEvent e)
        {
            DLSelectorDialog dlDialog = new GroupMembersDialog(this.groupPane.parent,
                    this.groupPane.model.getMembersList(),
                    GWClient.getApplication());
            dlDialog.pack();
            dlDialog.showMe();

            if (dlDialog.isActionCompleteSuccessfully())
            {
                List newRecipients = dlDialog.getSelectedRecipients();
                // Current addressables are taken before the list is replaced, so members dropped
                // in the selector can be found by comparing against the new selection.
                List temp = this.groupPane.model.getContactsList();
                List newContacts = GroupDetailsPane.contactListFromRecipient(newRecipients);

                for (int i = 0; i < temp.size(); i++)
                {
                    if (!newContacts.contains(temp.get(i)))
                    {
                        this.groupPane.removedContacts.add(temp.get(i));
                    }
                }

                // The list object is cleared and refilled rather than replaced, so the model keeps
                // the same list reference; updateUI then redraws the JList.
                this.groupPane.model.getMembersList().clear();
                this.groupPane.model.getMembersList().addAll(newRecipients);
                this.groupPane.listMembers.updateUI();
            }
        }
    }
}
