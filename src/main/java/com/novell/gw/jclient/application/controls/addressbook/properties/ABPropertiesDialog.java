/*
 * Builds the properties dialog for a personal address book, whose only tab is the SharingPane. The
 * constructor sets up the controller, the default OK button and the pane, then lays everything out
 * in buildUI. Pressing OK closes the dialog and hands the pane's edited share list to the engine
 * through SharingPane.saveChanges. Cancel only closes the dialog, so it leaves sharing unchanged.
 */
package com.novell.gw.jclient.application.controls.addressbook.properties;

import com.syreren.ApplicationFrame;
import com.syreren.components.AbstractOKAction;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class ABPropertiesDialog extends GWDialog
{
    private PersonalAddressBook addressBook;

    private JTabbedPane tabContent = new JTabbedPane();

    private SharingPane pnlSharing;


    public ABPropertiesDialog(ApplicationFrame appFrame, PersonalAddressBook addressBook) {

        super(appFrame, true);
        controller = new ABPropertiesDialogController(appFrame, appFrame
                                                                    .getAppActionList());
        this.addressBook = addressBook;
        // OK becomes the default button before SharingPane is built, because the pane's
        // constructor reads the root pane's default button and later restores it when its name
        // field is empty.
        btnOK = new JButton(new OkAction(this));
        setDefaultButton(btnOK);
        pnlSharing = new SharingPane(this, this.addressBook);
        setTitle(StringResources.formatString(StringResources.PROPERTIES_P, new String[] { this.addressBook.getName() }));
        buildUI();
    }

    public ABPropertiesDialog(ApplicationFrame appFrame, PersonalAddressBook addressBook, boolean sharing) {
       // The boolean is never read, so this constructor always selects the sharing tab after the
       // normal setup.
       this(appFrame, addressBook);
       tabContent.setSelectedComponent(pnlSharing);
    }


    private void buildUI() {
        getContentPane().removeAll();
        tabContent.addTab(pnlSharing.getName(), pnlSharing);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(tabContent, BorderLayout.CENTER);
        JPanel buttonPanel = new OrientablePanel(new FlowLayout());
        buttonPanel.add(btnOK);
        buttonPanel.add(btnCancel);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

    }

    protected static class OkAction extends AbstractOKAction {
        private final ABPropertiesDialog dialog;


        protected OkAction(ABPropertiesDialog d) {
            dialog = d;
        }

        public void actionPerformed(ActionEvent ev) {

            // dispose only releases the window, so the pane's model and radio buttons can still be
            // read by saveChanges afterwards.
            dialog.dispose();
            dialog.pnlSharing.saveChanges();
        }
    }

}
