/*
 * Shows an OK/Cancel question whose message is two grouped radio buttons, with deleting the folder
 * selected at the start. showDeleteDialog makes a fresh pane for each call, shows it in a dialog
 * and disposes the dialog once it closes. It then maps the pressed option and the chosen button to
 * the return code.
 */
package com.novell.gw.jclient.application.dialogs;

import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Asks whether to delete only the items of a folder or the folder itself with its contents.
 */
public class DeleteFolderPane extends JOptionPane {

    private JRadioButton rbContents = new JMnemonicRadioButton(StringResources.DELETE_FOLDER_CONTENTS_ONLY);
    private JRadioButton rbFolder = new JMnemonicRadioButton(StringResources.DELETE_FOLDER_AND_CONTENTS);

    /**
     * Private, so a pane is made only through showDeleteDialog.
     */
    private DeleteFolderPane() {
        super(null, QUESTION_MESSAGE, OK_CANCEL_OPTION);

        ButtonGroup group = new ButtonGroup();
        group.add(rbContents);
        group.add(rbFolder);
        rbFolder.setSelected(true);

        JPanel pnl = new OrientablePanel(new GridLayout(0, 1, 0, 5));
        pnl.add(rbContents);
        pnl.add(rbFolder);
        setMessage(pnl);
    }

    /**
     * @return 0 to empty the folder, 1 to delete the folder, -1 when cancelled
     */
    public static int showDeleteDialog(Component parent) {
        DeleteFolderPane pane = new DeleteFolderPane();
        JDialog dialog = pane.createDialog(parent, StringResources.DELETE_FOLDERBSB_U);
        // The dialog from createDialog is modal, so this call blocks until the user closes it. The
        // pane is read only afterwards.
        dialog.setVisible(true);
        dialog.dispose();

        // Any value other than OK_OPTION, including a window closed without pressing a button,
        // counts as cancel and gives -1.
        if (!Integer.valueOf(OK_OPTION).equals(pane.getValue()))
            return -1;
        return pane.rbContents.isSelected() ? 0 : 1;
    }
}
