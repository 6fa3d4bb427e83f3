/*
 * Lets the user choose a folder in a tree and stores it in the rule action. OK stays disabled
 * until the tree has a selection, so writeRuleAction always finds a selected folder. A new action
 * gets its type from createRuleAction, which a subclass can override, while an edited one only
 * gets its folder replaced. readRuleAction selects the stored folder through the command manager
 * of the account given by guid.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.syreren.utils.OS;
import com.novell.gw.folder.Folder;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.frames.search.PlainFoldersTree;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;
import com.novell.gw.rules.RuleActionMove;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Rule action: move the item to the folder chosen in the tree.
 */
class MoveToFolderActionDialog extends RuleActionDialog
{
    /**
     * Folder tree of the account given by guid; its selection decides both the OK state and the
     * folder that is written.
     */
    private PlainFoldersTree treeFolders;
    /**
     * Kept for readRuleAction, which looks up the stored folder in this account's command manager.
     */
    private String guid;

    public MoveToFolderActionDialog(GWDialog owner, RuleAction action, Rule rule, String guid)
    {
        super(owner, action, rule);
        this.guid = guid;
        setTitle(StringResources.CREATE_RULE_K_MOVE_TO_FOLDER);

        treeFolders = new PlainFoldersTree(getController(), guid);
        treeFolders.getSelectionModel().addTreeSelectionListener(new TreeSelectionListener()
        {
            public void valueChanged(TreeSelectionEvent e)
            {
                // Runs on each selection change, so clearing the selection disables OK again.
                btnOK.setEnabled(treeFolders.getSelectionPath() != null);
            }
        });
        // Enabled once a folder is chosen.
        btnOK.setEnabled(false);

        JPanel pnlTree = new OrientablePanel(new BorderLayout(0, 5));
        pnlTree.add(new OrientableLabel(StringResources.FOLDER_LIST_C), BorderLayout.NORTH);
        JScrollPane scroll = new OrientableScrollPane(treeFolders);
        // Fixed preferred size keeps the dialog a usable size whatever the tree's content.
        scroll.setPreferredSize(new Dimension(280, 300));
        pnlTree.add(scroll, BorderLayout.CENTER);

        JPanel buttons = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING));
        OS.addButtons(buttons, btnOK, btnCancel);

        JPanel panel = (JPanel)getContentPane();
        panel.removeAll();
        panel.setLayout(new BorderLayout(5, 5));
        panel.add(new OrientableLabel(StringResources.SELECT_THE_FOLDER_BELOW), BorderLayout.NORTH);
        panel.add(pnlTree, BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.SOUTH);
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    }

    /**
     * The engine action a new dialog creates for the folder.
     */
    protected RuleAction createRuleAction(Folder folder)
    {
        return new RuleActionMove(rule, folder);
    }

    protected void writeRuleAction()
    {
        // Relies on OK being enabled only while a folder is selected; with no selection
        // getSelectedFolder would be dereferenced on an empty choice.
        Folder folder = treeFolders.getSelectedFolder().getNativeFolder();
        // A new action takes its type from createRuleAction, so the link subclass gets a link
        // action; an existing action keeps its type and only its folder changes.
        if (ruleAction == null)
            ruleAction = createRuleAction(folder);
        else
            ruleAction.setFolder(folder);
    }

    protected void readRuleAction()
    {
        // With no stored folder nothing is selected and OK stays disabled.
        if (ruleAction.getFolder() != null)
            treeFolders.selectFolder(GWCommandManager.getInstance(guid).getGWFolder(ruleAction.getFolder()));
    }

    protected void handleClose()
    {
        super.handleClose();
        // The tree is cleared after the base close handling.
        treeFolders.clear();
    }
}
