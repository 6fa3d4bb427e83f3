/*
 * Lets the user pick several personal address books in a dialog and deletes each one after its own
 * yes/no confirmation. It reads every directory from EngineCommandManager and keeps the
 * PersonalAddressBook instances whose native book is not the frequent-contacts book. It shows
 * those in a DirectoryListDialog parented on the action list's frame. It then calls
 * deleteDirectory for each selected book the user confirms.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.cache.IDObjectsCollection;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.DirectoryListDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ActionDeleteDirectories extends AppAction {
private static Logger logger = Logger.getLogger(ActionDeleteDirectories.class);

    public ActionDeleteDirectories(ApplicationFrameActionList actionList) {
        super(actionList, new AppActionModel("Delete Directories", StringResources.DELETE_BOOK_D));
    }

    protected void performAction(ActionEvent e) {

        IDObjectsCollection directoriesPool = null;

        try {

            // get all address books
            directoriesPool = EngineCommandManager.getDirectories();

            //collect the personal address books, except frequent contacts
            List adBooks = new ArrayList(directoriesPool.size() - 1);
            // Only PersonalAddressBook entries are considered, and the frequent-contacts book is
            // skipped among them, so it is never offered for deletion.
            for (int i = 0; i < directoriesPool.size(); i++) {
                if (directoriesPool.getIDObjectAt(i) instanceof PersonalAddressBook) {
                    if (!((PersonalAddressBook) directoriesPool.getIDObjectAt(i)).
                            getNativeAddressBook().isFrequentContacts())
                        adBooks.add(directoriesPool.getIDObjectAt(i));
                }
            }

            // The action list's view is cast to ApplicationFrame so that it can serve as the
            // dialog's parent.
            DirectoryListDialog dial = new DirectoryListDialog(
                    (ApplicationFrame) getActionList().getMVCView(), adBooks);
            dial.setTitle(StringResources.DELETE_ADDRESS_BOOK);
            dial.showMe();

            // Nothing is deleted unless the dialog reports that it completed successfully.
            if (dial.isActionCompleteSuccessfully()) {
                Object[] selDirs = dial.getSelectedDirectories();

                // Each selected book gets its own confirmation, and answering anything other than
                // Yes skips only that book. The book's name fills both format arguments of the
                // message.
                for (int i = 0; i < selDirs.length; i++) {

                    if (JOptionPane.showConfirmDialog(getActionList().getOwnerComponent(),
                            StringResources.formatString(StringResources.DELETING_THE_ADDRESS_BOOK_NAMED_Q,
                                    new String[]{((AbstractAddressBook) selDirs[i]).getName(),
                                        ((AbstractAddressBook) selDirs[i]).getName()}),
                            StringResources.ADDRESS_BOOK_K_QUESTION, JOptionPane.YES_NO_OPTION) ==
                            JOptionPane.YES_OPTION)
                        EngineCommandManager.deleteDirectory((PersonalAddressBook) selDirs[i]);
                }
            }
        } catch (EngineException ee) {
// An engine failure stops the loop, so any books not yet processed are left alone, and the failure
// is logged and reported to the user.
logger.error(ee,ee);
            JOptionPane.showMessageDialog(getActionList().getOwnerComponent(), ee.getMessage(),
                    StringResources.ADDRESS_BOOK_K_QUESTION, JOptionPane.ERROR_MESSAGE);
        }


    }
}
