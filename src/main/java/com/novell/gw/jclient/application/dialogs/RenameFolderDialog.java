/*
 * Asks the user for a new folder name in a modal dialog with no parent. It shows the current name
 * read-only above an editable field that starts with the same name selected. getFolderName builds
 * the dialog, blocks in showMe until it closes, then returns the typed name only if OK was
 * pressed.
 */
package com.novell.gw.jclient.application.dialogs;

import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.FocusTraversalPolicyDecorator;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.TitleValueContainer;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RenameFolderDialog extends GWDialog {
    JTextField tfNewName = new OrientableTextField();
    private String currentName;

    /**
     * The no-argument GWDialog constructor gives no parent. setModal(true) makes setVisible in
     * showMe block until the dialog is disposed.
     */
    public RenameFolderDialog(String currentName) {
        setTitle(StringResources.RENAME_FOLDER);
        setModal(true);

        // Must be assigned before buildUI, which reads it for both text fields.
        this.currentName = currentName;

        buildUI();
    }

    private void buildUI() {
        JTextField tfCurrentName = new OrientableTextField(currentName);
        tfCurrentName.setEditable(false);

        OrientablePanel pnlOuter = new OrientablePanel(new GridBagLayout());
        TitleValueContainer titleValueContainer = new TitleValueContainer(pnlOuter);

        Dimension dim = tfCurrentName.getPreferredSize();
        // Only the width is forced to 220; the field keeps its own preferred height.
        dim.width = 220;
        tfCurrentName.setPreferredSize(dim);

        titleValueContainer.buildRow(new OrientableLabel(StringResources.CURRENT_NAME_C), tfCurrentName, 0);
        // Row indexes 0 and 1 place the current name above the new name in the grid.
        titleValueContainer.buildRow(new JMnemonicLabel(StringResources.NEW_NAME_C, tfNewName), tfNewName, 1);

        OrientablePanel pnlButton = new OrientablePanel(new GridLayout(-1, 1, 0, 5));
        OS.addButtons(pnlButton, btnOK, btnCancel);

        JPanel pnlTop = new OrientablePanel(new BorderLayout());
        pnlTop.add(pnlOuter, BorderLayout.NORTH);
        pnlTop.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));

        // GWDialog gave the content pane a BorderLayout, so the form goes to the center and the
        // buttons to the line end.
        getContentPane().add(pnlTop, BorderLayout.CENTER);

        JPanel pnlButtonsHolder = new OrientablePanel(new BorderLayout());
        pnlButtonsHolder.add(pnlButton, BorderLayout.NORTH);
        getContentPane().add(pnlButtonsHolder, BorderLayout.AFTER_LINE_ENDS);

        JComponent pnl = (JComponent)getContentPane();
        pnl.setBorder(BorderFactory.createEmptyBorder(5, 5, 10, 5));

        // Starting with the old name selected lets the user overtype it or edit it in place.
        tfNewName.setText(currentName);
        tfNewName.selectAll();

        // The wrapped policy sends initial and default focus to the new-name field instead of the
        // read-only one.
        setFocusTraversalPolicy(new FocusTraversalPolicyDecorator(getFocusTraversalPolicy())
        {
            public Component getDefaultComponent(Container aContainer)
            {
                return tfNewName;
            }

            public Component getInitialComponent(Window window)
            {
                return tfNewName;
            }
        });
    }

    private String getNewName() {
        return tfNewName.getText();
    }

    /**
     * Returns null after Cancel or window close. After OK it returns the field text, even if
     * unchanged or empty; for example, opening with "Inbox" and pressing OK at once returns
     * "Inbox".
     */
    public static String getFolderName(String currentName) {
        RenameFolderDialog d = new RenameFolderDialog(currentName);

        d.showMe();

        if (d.isActionCompleteSuccessfully())
            return d.getNewName();

        return null;
    }
}
