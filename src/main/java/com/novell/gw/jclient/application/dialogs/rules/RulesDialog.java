/*
 * Shows the rules list in a scrolling table with a column of command buttons at the line end. Each
 * button's action forwards to the RulesTable, except New, which opens a CreateRuleDialog, and
 * Close, which marks success and disposes the dialog. The dialog gets a RulesDialogController
 * attached to the frame's controller, or to a bare controller on the global level when no frame is
 * given. Through that controller, a selected Rule reaches setMVCModel, which enables the buttons
 * that act on it, and an empty table triggers setButtonsDisable. The constructor selects row 0
 * once the UI is built.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.syreren.ApplicationFrame;
import com.syreren.level.LevelManager;
import com.syreren.mvc.MVCController;
import com.novell.gw.engine.Item;
import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.rules.Rule;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.log4j.Logger;

public class RulesDialog extends GWDialog {

    private RulesTable tableRules;
    /**
     * Close and New start enabled; every other action disables itself in its constructor until
     * setMVCModel sees a selected Rule.
     */
    private JButton btnClose = new JMnemonicButton(new CloseAction(this));
    private JButton btnNew = new JMnemonicButton(new NewAction(this));
    private JButton btnEdit = new JMnemonicButton(new EditAction(this));
    private JButton btnCopy = new JMnemonicButton(new CopyAction(this));
    private JButton btnDelete = new JMnemonicButton(new DeleteAction(this));
    private JButton btnDisable = new JMnemonicButton(new DisableAction(this));
    private JButton btnRun = new JMnemonicButton(new RunAction(this));
    private JButton btnMoveUp = new JMnemonicButton(new MoveUpAction(this));
    private JButton btnMoveDown = new JMnemonicButton(new MoveDownAction(this));
    /**
     * Null when no application frame is given; it is passed both to the table and to
     * CreateRuleDialog.
     */
    private String userGuid;

    private static Logger logger = Logger.getLogger(RulesDialog.class);


    public RulesDialog(ApplicationFrame applicationFrame,
                       AbstractFolder folder,
                       Item[] forSelection) {
        super(applicationFrame, true);
        this.setTitle(StringResources.RULES);

        // Without a frame there is no parent controller, so an empty anonymous MVCController on
        // the global level serves as the parent.
        if (applicationFrame != null) {
            setController(new RulesDialogController(this, applicationFrame.getController()));
        } else {
            setController(new RulesDialogController(this, new MVCController(LevelManager.getInstance().getGlobalLevel()) {}));
        }

        userGuid = applicationFrame != null ? applicationFrame.getUserGuid() : null;
        // btnDisable is handed to the table as well as placed in the button column; the table must
        // exist before buildUI, which wraps it in the scroll pane.
        tableRules = new RulesTable(getController(), btnDisable, folder, forSelection,userGuid);

        buildUI();

        // Runs last, so the table and every button already exist when the first row is selected.
        tableRules.selectRow(0);
    }

    private void buildUI() {
        JPanel content = (JPanel)getContentPane();
        content.setLayout(new BorderLayout(10, 10));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        content.add(buildButtonsPane(), BorderLayout.AFTER_LINE_ENDS);

        JPanel panel = new OrientablePanel(new BorderLayout(10, 10));

        // The HTML wrapper lets the label break its long text over several lines within the
        // panel's width.
        String label = "<html>" + StringResources.RULES_ARE_EXECUTED_IN_THE_ORDER + "</html>";
        JLabel jlabel = new OrientableLabel(label);
        panel.add(jlabel, BorderLayout.NORTH);

        panel.add(buildTablePane(), BorderLayout.CENTER);
        // 350 by 300 pixels sets the preferred size of the label and table area.
        panel.setPreferredSize(new Dimension(350, 300));
        content.add(panel, BorderLayout.CENTER);

        // Close takes both the default and the cancel role, so either one simply closes the
        // dialog.
        setDefaultButton(btnClose);
        setCancelButton(btnClose);
    }

    private Container buildTablePane() {
        JPanel tablePane = new OrientablePanel(new BorderLayout());
        JScrollPane scrollPane = new ColoredScrollPane(tableRules);
        tablePane.add(scrollPane, BorderLayout.CENTER);

        JLabel label = new OrientableLabel(StringResources.RULES_LIST_C);
        tablePane.add(label, BorderLayout.NORTH);
        return tablePane;
    }

    private Container buildButtonsPane() {
        // One column, any number of rows, 10 pixels apart; GridLayout gives every cell the same
        // height, so the strut becomes a blank button-sized gap between Run and the move buttons.
        JPanel panel = new OrientablePanel(new GridLayout(0, 1, 0, 10));
        panel.add(btnClose);
        panel.add(btnNew);
        panel.add(btnEdit);
        panel.add(btnCopy);
        panel.add(btnDelete);
        panel.add(btnDisable);
        panel.add(btnRun);
        panel.add(Box.createHorizontalStrut(5));
        panel.add(btnMoveUp);
        panel.add(btnMoveDown);

        // Placed at NORTH so the grid keeps its preferred height instead of stretching to the
        // dialog's height.
        JPanel panel1 = new OrientablePanel(new BorderLayout());
        panel1.add(panel, BorderLayout.NORTH);

        return panel1;
    }

    /**
     * Anything but a Rule, including null, throws IllegalArgumentException. The move buttons
     * follow the selected row: with 3 rows, row 0 enables only Move Down, row 2 only Move Up and
     * row 1 both, while a single row enables neither.
     */
    public void setMVCModel(Object object) {

        if (object instanceof Rule) {
            Rule selectedRule = (Rule)object;

            btnEdit.setEnabled(true);
            btnCopy.setEnabled(true);
            btnDisable.setEnabled(true);
            btnRun.setEnabled(true);
            int selectedRow = tableRules.getSelectedRow();
            int rowCount = tableRules.getRowCount();

            boolean enableMoveUp = rowCount > 1 && selectedRow != 0;
            btnMoveUp.setEnabled(enableMoveUp);

            boolean enableMoveDown = rowCount > 1 && selectedRow < rowCount - 1;
            btnMoveDown.setEnabled(enableMoveDown);

            // The toggle button's label names the opposite of the rule's current state: Disable
            // for an enabled rule, Enable for a disabled one.
            if (selectedRule.isEnabled()) {
                btnDisable.setText(StringResources.DISABLE);
            } else {
                btnDisable.setText(StringResources.ENABLE);
            }

            btnDelete.setEnabled(true);

        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Leaves New and Close untouched, so a new rule can still be created while the table is empty.
     */
    public void setButtonsDisable() {
        btnEdit.setEnabled(false);
        btnCopy.setEnabled(false);
        btnDisable.setEnabled(false);
        btnDelete.setEnabled(false);
        btnRun.setEnabled(false);
        btnMoveUp.setEnabled(false);
        btnMoveDown.setEnabled(false);
    }


    /**
     * Each action below keeps the owning dialog and forwards to its RulesTable; as nested classes
     * they can read the dialog's private fields.
     */
    protected static class MoveDownAction extends AbstractAction {
        private final RulesDialog dialog;

        public MoveDownAction(RulesDialog dialog) {
            super(StringResources.MOVE_DOWN);
            this.dialog = dialog;
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            dialog.tableRules.moveDown();
        }
    }

    protected static class MoveUpAction extends AbstractAction {
        private final RulesDialog dialog;

        public MoveUpAction(RulesDialog dialog) {
            super(StringResources.MOVE_UP);
            this.dialog = dialog;
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            dialog.tableRules.moveUp();
        }
    }

    protected static class CopyAction extends AbstractAction {
        private final RulesDialog dialog;

        public CopyAction(RulesDialog dialog) {
            super(StringResources.COPY_D);
            this.dialog = dialog;
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            dialog.tableRules.copyRule();
        }
    }

    protected static class RunAction extends AbstractAction {
        private final RulesDialog dialog;

        public RunAction(RulesDialog dialog) {
            super(StringResources.RUN);
            this.dialog = dialog;
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            dialog.tableRules.executeRule();
        }
    }

    protected static class DisableAction extends AbstractAction {
        private final RulesDialog dialog;

        public DisableAction(RulesDialog dialog) {
            super(StringResources.DISABLE);
            this.dialog = dialog;
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            dialog.tableRules.setSelectedRuleEnabled();
        }
    }

    protected static class DeleteAction extends AbstractAction {
        private final RulesDialog dialog;

        public DeleteAction(RulesDialog dialog) {
            super(StringResources.DELETE);
            this.dialog = dialog;
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            dialog.tableRules.deleteSelectedRule();
        }
    }

    protected static class EditAction extends AbstractAction {
        private final RulesDialog dialog;

        public EditAction(RulesDialog dialog) {
            super(StringResources.EDIT_D);
            this.dialog = dialog;
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {

            dialog.tableRules.editRule();
        }
    }

    protected static class NewAction extends AbstractAction {
        private final RulesDialog dialog;

        public NewAction(RulesDialog dialog) {
            super(StringResources.NEW_D);
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent e) {

            // The new dialog is owned by this one and receives the same user guid, which is null
            // when there is no frame.
            CreateRuleDialog createRuleDialog = new CreateRuleDialog(dialog, dialog.userGuid);
            createRuleDialog.showMe();
        }
    }

    protected static class CloseAction extends AbstractAction {
        private final RulesDialog dialog;

        public CloseAction(RulesDialog dialog) {
            super(StringResources.CLOSE);
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent e) {
            // Success is set before disposal, so the flag already reads true once the dialog is
            // gone.
            dialog.setActionCompleteSuccessfully(true);
            disposeDialog(dialog);
        }
    }

}
