/*
 * A Swing dialog that creates or edits a mail rule. The user names the rule, picks the triggering
 * event from a popup, ticks item-type and box-type check boxes, defines filter conditions in a
 * sub-dialog and builds an ordered list of rule actions. The Rule and its RuleActionList are held
 * for the dialog's whole life, and action additions and deletions go to both that list and the
 * Swing list model, which must stay index-aligned. Both constructors call init to build the popups
 * and layout; only the editing constructor then calls readRule to copy the rule into the widgets.
 * Save copies the widgets back through writeRule, saves the rule, adds a new rule to the user's
 * rule list, sends UPDATE_RULE_LIST and disposes; the static inner action classes hold a
 * back-reference and read or write the dialog's private fields directly.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.components.EmptyStringDocumentListener;
import com.syreren.components.GWTextArea;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.novell.gw.folder.Folder;
import com.novell.gw.jclient.application.controls.FoldersDialog;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;
import com.novell.gw.rules.RuleActionAccept;
import com.novell.gw.rules.RuleActionDelegate;
import com.novell.gw.rules.RuleActionDelete;
import com.novell.gw.rules.RuleActionForward;
import com.novell.gw.rules.RuleActionLink;
import com.novell.gw.rules.RuleActionList;
import com.novell.gw.rules.RuleActionMove;
import com.novell.gw.rules.RuleActionReply;
import com.novell.gw.rules.RuleActionSend;
import com.novell.gw.rules.RuleList;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.apache.log4j.Logger;

public class CreateRuleDialog extends GWDialog
{
    private static Logger logger = Logger.getLogger(CreateRuleDialog.class);
    /**
     * The rule being created or edited. Widget values reach it only in writeRule on save, except
     * the filter, which the conditions button sets on it at once.
     */
    Rule            rule;
    /**
     * Current event code; 5 is the code SelectEventAction labels NEW_ITEM, matching the initial
     * text of the event button. Only 1, 2, 3, 4, 5, 9 and 10 are accepted by SelectEventAction.
     */
    private int eventExecutionType = 5;
    /**
     * Command registry created in init; popup entries and edit dispatch look commands up in it by
     * string key, so it must exist before rebuildAddActionPopup runs.
     */
    private ActionList actionList;
    /**
     * The rule's action list, taken at construction; list model indices mirror its indices, and
     * writeRule puts it back on the rule.
     */
    private RuleActionList ruleActionList;


    /**
     * Folder for folder-type events; null until readRule or SelectFolderAction sets it, and while
     * null writeRule leaves the rule's folder as it was.
     */
    private Folder selectedFolder;


    /**
     * SaveAction starts disabled; the name-field listener and the list-selection listener enable
     * it only when the name is not blank and at least one action exists.
     */
    private JButton btnSave = new JMnemonicButton(new SaveAction(this));
    private JButton btnEvent = new OrientableButton(new EventAction(this));
    private JButton btnAddAction = new JMnemonicButton(new AddAction(this));
    private JButton btnEditAction = new JMnemonicButton(new EditAction(this));
    private JButton btnDeleteAction = new JMnemonicButton(new DeleteAction(this));

    /**
     * The action and text given here are replaced in buildConditionsPane.
     */
    private JButton btnConditions = new JMnemonicButton(StringResources.DEFINE_CONDITIONS_D);

    private JTextField tfRuleName = new OrientableTextField();
    private JTextField tfFolder = new OrientableTextField();
    /**
     * Read-only description of the rule's filter, regenerated by rebuildDescriptionText.
     */
    private JTextArea taConditions = new GWTextArea();
    /**
     * Grid cell (1,2) holds either this box-type panel or pnlEventFolder, never both;
     * rebuildEventPane swaps them.
     */
    private JPanel pnlEventItem = new OrientablePanel(new FlowLayout(FlowLayout.LEADING));
    private JPanel pnlEventFolder = new OrientablePanel(new BorderLayout(5, 0));

    private JPopupMenu popupEvent = new JPopupMenu();
    private JPopupMenu popupAddAction = new JPopupMenu();

    /**
     * Each item-type check box runs ItemTypeAction, so the description text follows every tick.
     */
    private JCheckBox cbItemTypeMail = new JMnemonicCheckBox(new ItemTypeAction(this, StringResources.MAIL));
    private JCheckBox cbItemTypeAppointment = new JMnemonicCheckBox(new ItemTypeAction(this, StringResources.APPOINTMENT));
    private JCheckBox cbItemTypeTask = new JMnemonicCheckBox(new ItemTypeAction(this, StringResources.TASK));
    private JCheckBox cbItemTypeReminderNote = new JMnemonicCheckBox(new ItemTypeAction(this, StringResources.REMINDER_NOTE));
    private JCheckBox cbItemTypePhoneMessage = new JMnemonicCheckBox(new ItemTypeAction(this, StringResources.PHONE_MESSAGE));

    /**
     * Box-type check boxes have no action of their own; they are read only by getBoxTypeMask on
     * save.
     */
    private JCheckBox cbBoxTypeReceived = new JMnemonicCheckBox(StringResources.RECEIVED);
    private JCheckBox cbBoxTypeSent = new JMnemonicCheckBox(StringResources.SENT);
    private JCheckBox cbBoxTypePosted = new JMnemonicCheckBox(StringResources.POSTED);
    private JCheckBox cbBoxTypeDraft = new JMnemonicCheckBox(StringResources.DRAFT);

    /**
     * Three conflict choices, codes 0 to 2. readRule selects with a fresh wrapper, so a stored
     * code is shown only if that wrapper equals one of these three entries.
     */
    private JComboBox cmbConflict = new OrientableComboBox
            (
                    new Object[]
                    {
                        new AppointmentConflictWrapper(0),
                        new AppointmentConflictWrapper(1),
                        new AppointmentConflictWrapper(2)
                    }
            );
    /**
     * View of ruleActionList: entry i of the model is action i of the list, which
     * deleteSelectedAction depends on.
     */
    private JList listRuleActions = new OrientableList();
    private DefaultListModel ruleActionListModel = new DefaultListModel();
    /**
     * Set only by the editing constructor; SaveAction adds the rule to the RuleList only when this
     * is false.
     */
    private boolean isRuleEdited;

    /**
     * Key passed to GWCommandManager.getInstance for every backend call made here.
     */
    String userGuid;

    /**
     * Editing path: init must run before readRule, because readRule fills widgets, the list model
     * and the event pane that init creates.
     */
    public CreateRuleDialog(GWDialog owner, Rule rule, String userGuid)
    {
        super(owner);
        this.userGuid = userGuid;
        this.rule = rule;
        this.ruleActionList = this.rule.getActionList();
        isRuleEdited = true;
        init(owner);
        setTitle(StringResources.EDIT_RULE);

        readRule(this.rule);
    }

    /**
     * New-rule path: no readRule, so widgets keep their defaults: event code 5, no check boxes
     * ticked, no actions and Save disabled.
     */
    public CreateRuleDialog(GWDialog owner,  String userGuid)
    {
        super(owner);
        this.userGuid = userGuid;
        rule = GWCommandManager.getInstance(this.userGuid).createRule();
        ruleActionList = rule.getActionList();
        init(owner);
        setTitle(StringResources.NEW_RULE);
    }

    /**
     * Builds the command registry first, since rebuildAddActionPopup looks entries up in it, then
     * empties the content pane and lays out the grid in buildUI.
     */
    private void init(GWDialog owner)
    {
        actionList = new CreateRuleDialogActionList(this, owner.getController());

        setController(actionList);

        JPanel contentPane = (JPanel) getContentPane();
        contentPane.removeAll();

        rebuildAddActionPopup();
        buildUI();

        // Placeholder description until rebuildDescriptionText first runs (readRule, an item-type
        // tick or a conditions change).
        taConditions.setText(StringResources.ACT_ON + ' ' + StringResources.All_ITEMS);
        // Recomputes the three action-related buttons whenever the list selection changes. With a
        // non-empty list but no selected value, the Edit button keeps its previous state while
        // Save and Delete are still updated.
        listRuleActions.addListSelectionListener(new ListSelectionListener()
                                                {
                                                    public void valueChanged(ListSelectionEvent e)
                                                    {
                                                        JList list = (JList) e.getSource();
                                                        boolean enableList = list.getModel().getSize() > 0;

                                                        if (enableList)
                                                        {
                                                            RuleAction action = ((RuleAction) list.getSelectedValue());

                                                            if (action != null)
                                                            {
                                                                btnEditAction.setEnabled(action.isEditable());
                                                            }

                                                            // True when the name is blank, so Save is enabled
                                                            // only with a name and a non-empty list, the same
                                                            // rule as the name-field listener.
                                                            boolean isRuleName = tfRuleName.getText().trim().equals("");
                                                            btnSave.setEnabled(!isRuleName);
                                                        }
                                                        else
                                                        {
                                                            btnEditAction.setEnabled(false);
                                                            btnSave.setEnabled(false);
                                                        }

                                                        btnDeleteAction.setEnabled(enableList);
                                                    }
                                                }
        );

        // A double click on an entry opens the same editor as the Edit button.
        listRuleActions.addMouseListener(
                new MouseAdapter()
                {
                    public void mouseClicked(MouseEvent e)
                    {
                        if (OS.isDoubleClick(e))
                        {
                            editSelectedAction();
                        }
                    }
                }

        );
    }

    /**
     * Appends the action at the position given by the current size of the rule's list and adds it
     * to the model. Selecting it fires the selection listener, so with a name such as "Junk"
     * typed, adding the first action makes the list size 1 and enables Save.
     */
    public void addRuleAction(RuleAction ruleAction)
    {
        RuleActionList actionList = rule.getActionList();

        ruleActionList.addAction(ruleAction, actionList.getSize());
        ruleActionListModel.addElement(ruleAction);

        listRuleActions.setSelectedValue(ruleAction, true);
    }

    /**
     * Keeps a selection after a delete: the same index if it still exists, otherwise the last one.
     * With 3 actions and index 2 deleted, 2 remain, 2 >= 2, so index 1 is selected; with none left
     * nothing is selected.
     */
    private void selectNearestValue(int i)
    {
        final int actionCount = ruleActionListModel.getSize();
        if (actionCount == 0)
        {
            return;
        }

        int index = i >= actionCount ? actionCount - 1 : i;
        listRuleActions.setSelectedIndex(index);
    }

    public Rule getRule()
    {
        return rule;
    }

    /**
     * Rebuilt on every Add click because the archive entry depends on the event chosen at that
     * moment; every key used here must be present in actionList.
     */
    private void rebuildAddActionPopup()
    {
        popupAddAction.removeAll();

        popupAddAction.add(actionList.getAction("Rule send mail").getMenuItem());
        popupAddAction.add(actionList.getAction("Rule forward").getMenuItem());
        popupAddAction.add(actionList.getAction("Rule delegate").getMenuItem());
        popupAddAction.add(actionList.getAction("Rule reply").getMenuItem());
        popupAddAction.add(actionList.getAction("Rule accept").getMenuItem());
        popupAddAction.add(actionList.getAction("Rule decline").getMenuItem());
        popupAddAction.add(actionList.getAction("Rule empty item").getMenuItem());
        popupAddAction.add(actionList.getAction("Rule move to folder").getMenuItem());
        popupAddAction.add(actionList.getAction("Rule link to folder").getMenuItem());
        popupAddAction.add(actionList.getAction("Rule mark as private").getMenuItem());
        popupAddAction.add(actionList.getAction("Rule mark as read").getMenuItem());

        // archiving is not offered for the "new item" and "filed item" events
        if (eventExecutionType != 5 && eventExecutionType != 10)
        {
            popupAddAction.add(actionList.getAction("rule action archive").getMenuItem());
        }

        popupAddAction.add(actionList.getAction("Rule mark as unread").getMenuItem());
        popupAddAction.add(actionList.getAction("Rule stop").getMenuItem());
    }

    /**
     * Both alternate event panels are built once here and kept for the dialog's life; only their
     * placement changes later.
     */
    private void buildEventPanes()
    {
        pnlEventItem.add(new OrientableLabel(StringResources.AND_ITEMS_ARE_C));
        pnlEventItem.add(cbBoxTypeReceived);
        pnlEventItem.add(cbBoxTypeSent);
        pnlEventItem.add(cbBoxTypePosted);
        pnlEventItem.add(cbBoxTypeDraft);

        pnlEventFolder.add(new OrientableLabel(StringResources.SELECT_FOLDER_C), BorderLayout.BEFORE_LINE_BEGINS);
        // The folder path is shown read-only; it changes only through SelectFolderAction or
        // readRule.
        tfFolder.setEditable(false);

        pnlEventFolder.add(tfFolder, BorderLayout.CENTER);
        JButton btn = new OrientableButton(new SelectFolderAction(this));
        // Matches the folder button's height to a text field so it lines up with tfFolder.
        btn.setPreferredSize(new Dimension(btn.getPreferredSize().width, tfRuleName.getPreferredSize().height));
        pnlEventFolder.add(btn, BorderLayout.AFTER_LINE_ENDS);
    }

    /**
     * Combines the rule's stored filter with the item-type mask read live from the check boxes,
     * which is not written to the rule until save.
     */
    final void rebuildDescriptionText()
    {
        taConditions.setText(getRule().getFilterDescription(getItemTypeMask()));
        taConditions.repaint();
    }

    /**
     * Sets the event button label and puts the matching panel into cell (1,2). Removing the other
     * panel first keeps one component in that cell; removing a panel that is not present does
     * nothing. The constraints repeat the ones buildUI uses for pnlEventItem so the swapped panel
     * lands in the same place.
     */
    private void rebuildEventPane(boolean selectFolder, String ruleEventText)
    {
        btnEvent.setText(ruleEventText);

        JPanel contentPane = (JPanel) getContentPane();

        GridBagConstraints gbC = new GridBagConstraints();
        gbC.gridy = 2;
        gbC.fill = GridBagConstraints.HORIZONTAL;
        gbC.gridx = 1;
        gbC.gridwidth = 1;
        gbC.weightx = 1;
        gbC.insets.top = 10;
        gbC.insets.right = 10;

        if (selectFolder)
        {
            contentPane.remove(pnlEventItem);
            contentPane.add(pnlEventFolder, gbC);
        }
        else
        {
            contentPane.remove(pnlEventFolder);
            contentPane.add(pnlEventItem, gbC);
        }
    }

    /**
     * Lays out six content rows: name, event heading, event button with its panel, conditions
     * heading, conditions pane and the Save/Cancel buttons.
     */
    private void buildUI()
    {
        // One menu item per event code, in menu order; any other code would make SelectEventAction
        // throw.
        popupEvent.add(OS.createMenuItemForAction(new SelectEventAction(this, 5)));
        popupEvent.add(OS.createMenuItemForAction(new SelectEventAction(this, 10)));
        popupEvent.add(OS.createMenuItemForAction(new SelectEventAction(this, 4)));
        popupEvent.add(OS.createMenuItemForAction(new SelectEventAction(this, 3)));
        popupEvent.add(OS.createMenuItemForAction(new SelectEventAction(this, 1)));
        popupEvent.add(OS.createMenuItemForAction(new SelectEventAction(this, 2)));
        popupEvent.add(OS.createMenuItemForAction(new SelectEventAction(this, 9)));

        listRuleActions.setModel(ruleActionListModel);

        buildEventPanes();

        JPanel contentPane = (JPanel) getContentPane();
        contentPane.setLayout(new GridBagLayout());
        JPanel pane;

        pane = new OrientablePanel(new BorderLayout(5, 0));

        // the same constraints are carried through all rows of the content pane
        GridBagConstraints gbC = new GridBagConstraints();

        {
            gbC.anchor = GridBagConstraints.LINE_START;
            gbC.fill = GridBagConstraints.NONE;
            gbC.gridy = 0;
            gbC.gridx = 0;
            gbC.insets.top = 10;
            gbC.insets.right = 10;
            gbC.fill = GridBagConstraints.HORIZONTAL;
            gbC.weightx = 1.0;
            gbC.gridwidth = 2;

            Document document = tfRuleName.getDocument();
            // Enables Save only when the name is not blank and the action model holds at least one
            // entry; both checks are needed because either input can change first.
            document.addDocumentListener(new EmptyStringDocumentListener(btnSave.getAction())
            {
                protected void setActionEnable(Document d)
                {
                    try
                    {
                        final boolean isEmptyString = d.getText(0, d.getLength()).trim().equals("");
                        final int ruleActionCount = ruleActionListModel.getSize();
                        btnSave.setEnabled(!isEmptyString && ruleActionCount > 0);
                    }
                    catch (BadLocationException e)
                    {
                    }
                }
            });

            pane.add(new JMnemonicLabel(StringResources.RULE_NAME_C, tfRuleName), BorderLayout.BEFORE_LINE_BEGINS);
            pane.add(tfRuleName, BorderLayout.CENTER);
            contentPane.add(pane, gbC);
        }

        pane = new OrientablePanel(new BorderLayout(10, 0));

        {
            pane.add(new JMnemonicLabel(StringResources.WHEN_EVENT_IS, btnEvent), BorderLayout.BEFORE_LINE_BEGINS);
            pane.add(new JSeparator(), BorderLayout.CENTER);
            gbC.gridy = 1;
            gbC.gridx = 0;
            gbC.fill = GridBagConstraints.HORIZONTAL;
            gbC.anchor = GridBagConstraints.LINE_START;
            gbC.gridwidth = 2;
            contentPane.add(pane, gbC);
        }

        {
            // The event button sits in column 0 at its natural width (fill NONE, weightx 0).
            gbC.gridy = 2;
            gbC.gridx = 0;
            gbC.fill = GridBagConstraints.NONE;
            gbC.gridwidth = 1;
            gbC.weightx = 0;
            btnEvent.setHorizontalTextPosition(JButton.LEADING);
            contentPane.add(btnEvent, gbC);
        }

        {
            // pnlEventItem is the initial panel because the default event code 5 is not a folder
            // event; these constraints match those in rebuildEventPane.
            gbC.gridy = 2;
            gbC.fill = GridBagConstraints.HORIZONTAL;
            gbC.gridx = 1;
            gbC.gridwidth = 1;
            gbC.weightx = 1;
            contentPane.add(pnlEventItem, gbC);
        }

        {
            gbC.gridy = 3;
            gbC.gridx = 0;
            gbC.gridwidth = 2;

            pane = new OrientablePanel(new BorderLayout(10, 0));
            pane.add(new OrientableLabel(StringResources.IF_CONDITIONS_ARE), BorderLayout.BEFORE_LINE_BEGINS);
            pane.add(new JSeparator(), BorderLayout.CENTER);

            contentPane.add(pane, gbC);
        }

        {
            // gridwidth 2 is still in force from row 3, so the conditions pane spans both columns.
            gbC.gridy = 4;
            gbC.gridx = 0;
            contentPane.add(buildConditionsPane(), gbC);
        }

        // Last row: weighty 1 gives it all spare height, and FIRST_LINE_END keeps the buttons at
        // its top trailing corner.
        gbC.gridy = 5;
        gbC.gridx = 0;

        pane = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING));
        OS.addButtons(pane, btnSave, btnCancel);
        gbC.insets.top = 0;
        gbC.anchor = GridBagConstraints.FIRST_LINE_END;
        gbC.insets.right = 5;
        gbC.weighty = 1;
        contentPane.add(pane, gbC);

        ((JPanel) getContentPane()).setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 5));

        setDefaultButton(btnSave);
        setCancelButton(btnCancel);
    }

    /**
     * Builds a separate grid: labels, check boxes and action buttons in column 0; description,
     * conflict selector and action list in column 1; the actions heading spans both.
     */
    private JComponent buildConditionsPane()
    {
        JPanel pane = new OrientablePanel(new GridBagLayout());
        GridBagConstraints gbC = new GridBagConstraints();

        gbC.anchor = GridBagConstraints.LINE_START;
        gbC.fill = GridBagConstraints.NONE;
        gbC.gridx = 0;
        gbC.gridy = 0;
        gbC.insets.left = 10;
        pane.add(new OrientableLabel(StringResources.ITEM_TYPE_C), gbC);

        gbC.fill = GridBagConstraints.NONE;
        gbC.gridx = 1;
        gbC.gridy = 0;
        gbC.weightx = 0;
        gbC.insets.bottom = 10;
        // The sub-dialog starts from the rule's current filter; the filter is replaced and the
        // description rebuilt only when it completes successfully, so cancelling leaves the rule
        // unchanged.
        btnConditions.setAction(new AbstractAction()
        {

            public void actionPerformed(ActionEvent e)
            {
                AdvancedConditionsDialog conditionsDialog = new AdvancedConditionsDialog(CreateRuleDialog.this, rule.getFilter(), userGuid);
                conditionsDialog.showMe();
                if (conditionsDialog.isActionCompleteSuccessfully())
                {

                    rule.setFilter(conditionsDialog.getFilter());
                    rebuildDescriptionText();
                }
            }
        });
        // setAction copies the unnamed action's empty name onto the button, so the label is set
        // again afterwards.
        btnConditions.setText(StringResources.DEFINE_CONDITIONS_D);
        pane.add(btnConditions, gbC);

        gbC.insets.bottom = 0;
        gbC.anchor = GridBagConstraints.LINE_START;
        gbC.fill = GridBagConstraints.NONE;
        gbC.gridx = 0;
        gbC.gridy = 1;
        gbC.weightx = 0;
        pane.add(cbItemTypeMail, gbC);

        gbC.gridy = 2;
        pane.add(cbItemTypeAppointment, gbC);

        gbC.gridy = 3;
        pane.add(cbItemTypeTask, gbC);

        gbC.gridy = 4;
        pane.add(cbItemTypeReminderNote, gbC);

        gbC.gridy = 5;
        pane.add(cbItemTypePhoneMessage, gbC);

        // The description spans rows 1 to 5, beside the five item-type check boxes.
        gbC.gridy = 1;
        gbC.gridx = 1;
        gbC.gridheight = 5;
        gbC.fill = GridBagConstraints.BOTH;
        gbC.weightx = 1;

        taConditions.setEditable(false);
        // Giving the read-only text area the panel's background makes it read as a label.
        taConditions.setBackground(pane.getBackground());
        pane.add(new OrientableScrollPane(taConditions), gbC);

        JPanel panelConflict = new OrientablePanel(new BorderLayout(5, 0));

        panelConflict.add(new JMnemonicLabel(StringResources.APPOINTMENT_CONFLICT_EXIST, cmbConflict), BorderLayout.BEFORE_LINE_BEGINS);
        panelConflict.add(cmbConflict, BorderLayout.CENTER);

        // The conflict selector sits in column 1 under the description; insets.top 10 separates
        // it.
        gbC.gridy = 6;
        gbC.gridx = 1;
        gbC.gridheight = 1;
        gbC.fill = GridBagConstraints.HORIZONTAL;
        gbC.weightx = 1;
        gbC.insets.top = 10;
        pane.add(panelConflict, gbC);

        JPanel panelActions = new OrientablePanel(new BorderLayout(10, 0));
        panelActions.add(new OrientableLabel(StringResources.THE_ACTIONS_ARE_C), BorderLayout.BEFORE_LINE_BEGINS);
        panelActions.add(new JSeparator(), BorderLayout.CENTER);

        gbC.gridy = 7;
        gbC.gridx = 0;
        gbC.gridwidth = 2;
        gbC.fill = GridBagConstraints.HORIZONTAL;
        gbC.weightx = 1;
        gbC.insets.left = 0;
        pane.add(panelActions, gbC);

        gbC.gridy = 8;
        gbC.gridx = 0;
        gbC.gridwidth = 1;
        gbC.fill = GridBagConstraints.HORIZONTAL;
        gbC.weightx = 0;
        gbC.insets.left = 10;
        btnAddAction.setHorizontalTextPosition(JButton.LEADING);
        pane.add(btnAddAction, gbC);

        gbC.gridy = 9;
        pane.add(btnEditAction, gbC);

        gbC.gridy = 10;
        pane.add(btnDeleteAction, gbC);

        // The action list spans rows 8 to 10 beside the Add, Edit and Delete buttons in column 0.
        gbC.gridy = 8;
        gbC.gridx = 1;
        gbC.gridheight = 3;
        gbC.fill = GridBagConstraints.BOTH;
        gbC.weightx = 1;

        JScrollPane sp = new OrientableScrollPane(listRuleActions);
        // A tiny preferred size makes the scroll pane's size come from its grid cells, not from
        // the list contents.
        sp.setPreferredSize(new Dimension(20, 20));
        pane.add(sp, gbC);

        return pane;
    }

    /**
     * The three codes SelectEventAction marks as folder events; the two places must agree.
     */
    private boolean isSelectFolderEventType()
    {
        return (eventExecutionType == 10
                || eventExecutionType == 4
                || eventExecutionType == 3
        );
    }

    /**
     * Copies widget state into the rule. For folder events only the folder is written, and only if
     * one was chosen; for other events only the box mask, so the rule keeps its old value for the
     * part that is not written.
     */
    private void writeRule()
    {
        rule.setName        (tfRuleName.getText());
        rule.setEventExecutionType(eventExecutionType);
        rule.setItemTypeMask(getItemTypeMask());
        // The cast relies on the combo box holding only AppointmentConflictWrapper entries.
        rule.setConflict    (((AppointmentConflictWrapper)cmbConflict.getSelectedItem()).getAppointmentConflictType());

        if (isSelectFolderEventType())
        {
            if (selectedFolder != null)
            {
                rule.setFolder(selectedFolder);
            }
        }
        else
        {
            rule.setBoxTypeMask(getBoxTypeMask());
        }

        rule.setActionList(ruleActionList);
    }

    /**
     * Fills the widgets from the rule. A stored event code outside the accepted set makes
     * SelectEventAction throw IllegalArgumentException, which aborts the editing constructor.
     */
    private void readRule(Rule rule)
    {
        tfRuleName.setText(rule.getName());
        tfFolder.setText(rule.getFolderName());
        selectedFolder = rule.getFolder();

        // This instance is used only to get the event label and folder flag; it is not added to
        // any menu.
        SelectEventAction selectEventAction = new SelectEventAction(this, rule.getEventExecutionType());
        rebuildEventPane(selectEventAction.isSelectFolder(), selectEventAction.toString());
        eventExecutionType = selectEventAction.getEventExecutionType();

        setItemTypeMask(rule.getItemTypeMask());

        cmbConflict.setSelectedItem(new AppointmentConflictWrapper(rule.getConflict()));

        // Box types are restored only for codes 5, 1, 9 and 2, the non-folder events whose panel
        // shows the box check boxes.
        if (eventExecutionType == 5 ||
            eventExecutionType == 1 ||
            eventExecutionType == 9 ||
            eventExecutionType == 2)
        {
            setBoxTypeMask(rule.getBoxTypeMask());
        }

        // Copies actions in order, so model index i matches list index i.
        int na = ruleActionList.getSize();
        for (int i = 0; i < na; i ++)
        {
            ruleActionListModel.addElement(ruleActionList.getActionAt(i));
        }

        if (ruleActionList.getSize() > 0)
        {
            // Selecting the first action fires the selection listener, which enables Save when the
            // name is filled and sets Edit and Delete.
            listRuleActions.setSelectedIndex(0);
        }

        // Runs last so the description uses the item-type mask just restored.
        rebuildDescriptionText();
    }

    /**
     * Bits: received 1, sent 2, posted 4, draft 8; received plus draft gives 9, and nothing ticked
     * gives 0.
     */
    private int getBoxTypeMask()
    {
        int boxTypeMask = 0;

        if (cbBoxTypeReceived.isSelected()) boxTypeMask |= 1;
        if (cbBoxTypeSent.isSelected()) boxTypeMask |= 2;
        if (cbBoxTypeDraft.isSelected()) boxTypeMask |= 8;
        if (cbBoxTypePosted.isSelected()) boxTypeMask |= 4;

        return boxTypeMask;
    }

    /**
     * Only ticks boxes, never clears them, so it relies on the boxes starting unticked.
     */
    private void setBoxTypeMask(int boxTypeMask)
    {
        if ((boxTypeMask & 1) != 0) cbBoxTypeReceived.setSelected(true);
        if ((boxTypeMask & 2) != 0) cbBoxTypeSent.setSelected(true);
        if ((boxTypeMask & 8) != 0) cbBoxTypeDraft.setSelected(true);
        if ((boxTypeMask & 4) != 0) cbBoxTypePosted.setSelected(true);
    }

    /**
     * Bits: mail 1, reminder note 2, task 4, appointment 8, phone message 0x10; mail plus task
     * gives 5.
     */
    private int getItemTypeMask()
    {
        int itemTypeMask = 0;

        if (cbItemTypeMail.isSelected()) itemTypeMask |= 1;
        if (cbItemTypeAppointment.isSelected()) itemTypeMask |= 8;
        if (cbItemTypePhoneMessage.isSelected()) itemTypeMask |= 0x10;
        if (cbItemTypeReminderNote.isSelected()) itemTypeMask |= 2;
        if (cbItemTypeTask.isSelected()) itemTypeMask |= 4;

        return itemTypeMask;
    }

    /**
     * Like setBoxTypeMask, this only ticks boxes and never clears them.
     */
    private void setItemTypeMask(int itemTypeMask)
    {
        if ((itemTypeMask & 1) != 0) cbItemTypeMail.setSelected(true);
        if ((itemTypeMask & 8) != 0) cbItemTypeAppointment.setSelected(true);
        if ((itemTypeMask & 0x10) != 0) cbItemTypePhoneMessage.setSelected(true);
        if ((itemTypeMask & 2) != 0) cbItemTypeReminderNote.setSelected(true);
        if ((itemTypeMask & 4) != 0) cbItemTypeTask.setSelected(true);
    }

    /**
     * The model entry is removed only when the rule's list reports success, so the two stay
     * aligned; the selection then moves to the nearest remaining entry.
     */
    private void deleteSelectedAction()
    {
        int selectedIndex = listRuleActions.getSelectedIndex();

        if (ruleActionList.deleteAction(selectedIndex))
        {
            ruleActionListModel.remove(selectedIndex);
        }

        selectNearestValue(selectedIndex);
    }

    /**
     * Reopens the editor for the selected action by its concrete class, passing the action as the
     * event source. The first instanceof match wins, so if one of these classes extends another,
     * the subclass must be tested first. A null selection or a type with no branch does nothing.
     */
    final void editSelectedAction()
    {
        RuleAction action = (RuleAction) listRuleActions.getSelectedValue();
        ActionEvent actionEvent = new ActionEvent(action, 0, "");

        if (action instanceof RuleActionForward)
        {
            actionList.getAction("Rule forward").actionPerformed(actionEvent);
        }
        else if (action instanceof RuleActionSend)
        {
            actionList.getAction("Rule send mail").actionPerformed(actionEvent);
        }
        else if (action instanceof RuleActionDelegate)
        {
            actionList.getAction("Rule delegate").actionPerformed(actionEvent);
        }
        else if (action instanceof RuleActionAccept)
        {
            actionList.getAction("Rule accept").actionPerformed(actionEvent);
        }
        else if (action instanceof RuleActionDelete)
        {
            actionList.getAction("Rule decline").actionPerformed(actionEvent);
        }
        else if (action instanceof RuleActionReply)
        {
            actionList.getAction("Rule reply").actionPerformed(actionEvent);
        }
        else if (action instanceof RuleActionLink)
        {
            actionList.getAction("Rule link to folder").actionPerformed(actionEvent);
        }
        else if (action instanceof RuleActionMove)
        {
            actionList.getAction("Rule move to folder").actionPerformed(actionEvent);
        }
    }

    /**
     * Opens the folder chooser starting at the current folder, or at the root folder when none is
     * chosen.
     */
    private static class SelectFolderAction extends AbstractAction
    {
        private final CreateRuleDialog owner;

        public SelectFolderAction(CreateRuleDialog owner)
        {
            super("", ImageResources.ICON_OPEN_FOLDER);

            this.owner = owner;
        }

        public void actionPerformed(ActionEvent e)
        {
            AbstractFolder rootFolder = null;
            if (owner.selectedFolder == null)
            {
                try
                {
                    rootFolder = GWCommandManager.getInstance(owner.userGuid).getRootFolder();
                }
                catch (GWCommandException e1)
                {
                    logger.error(e1);
                    logger.debug(e1, e1);
                }
            }
            else
            {
                rootFolder = GWCommandManager.getInstance(owner.userGuid).getGWFolder(owner.selectedFolder);
            }
            FoldersDialog folderDialog = new FoldersDialog(owner, rootFolder, StringResources.SELECT_THE_FOLDER_BELOW);
            folderDialog.showMe();
            // Only a confirmed choice changes the stored folder and the shown path.
            if (folderDialog.isActionCompleteSuccessfully())
            {
                Folder newSelectedDir = folderDialog.getSelectedFolder().getNativeFolder();
                owner.selectedFolder = newSelectedDir;
                owner.tfFolder.setText(newSelectedDir.getFullPath());
            }
        }
    }

    /**
     * Any item-type change alters the description, so every click rebuilds it.
     */
    private static class ItemTypeAction extends AbstractAction
    {
        private final CreateRuleDialog owner;

        public ItemTypeAction(CreateRuleDialog owner, String s)
        {
            super(s);
            this.owner = owner;
        }

        public void actionPerformed(ActionEvent e)
        {
            owner.rebuildDescriptionText();
        }
    }

    /**
     * One instance per event code; init maps the code to its label and to whether the event needs
     * a folder.
     */
    private static class SelectEventAction extends AbstractAction
    {
        private boolean isSelectFolder;
        private int eventExecutionType;
        private final CreateRuleDialog owner;

        private void init()
        {
            switch (eventExecutionType)
            {
                case 1:
                    putValue(NAME, StringResources.STARTUP);
                    isSelectFolder = false;
                    break;
                case 2:
                    putValue(NAME, StringResources.EXIT);
                    isSelectFolder = false;
                    break;
                case 3:
                    putValue(NAME, StringResources.CLOSE_FOLDER);
                    isSelectFolder = true;
                    break;
                case 4:
                    putValue(NAME, StringResources.OPEN_FOLDER);
                    isSelectFolder = true;
                    break;
                case 5:
                    putValue(NAME, StringResources.NEW_ITEM);
                    isSelectFolder = false;
                    break;
                case 9:
                    putValue(NAME, StringResources.USER_ACTIVATED);
                    isSelectFolder = false;
                    break;
                case 10:
                    putValue(NAME, StringResources.FILED_ITEM);
                    isSelectFolder = true;
                    break;
                default:
                    // Codes outside 1, 2, 3, 4, 5, 9 and 10 are rejected.
                    throw new IllegalArgumentException();
            }
        }

        public SelectEventAction(CreateRuleDialog owner, int eventExecutionType)
        {
            this.owner = owner;
            this.eventExecutionType = eventExecutionType;
            init();
        }

        public boolean isSelectFolder()
        {
            return isSelectFolder;
        }

        public int getEventExecutionType()
        {
            return eventExecutionType;
        }

        public String toString()
        {
            return (String) getValue(NAME);
        }

        /**
         * Requires the source to be a JMenuItem, which is true when fired from popupEvent. It
         * stores the code and swaps the event panel; the add-action popup picks up the change the
         * next time Add is clicked.
         */
        public void actionPerformed(ActionEvent e)
        {
            JMenuItem mi = (JMenuItem) e.getSource();

            owner.eventExecutionType = eventExecutionType;
            owner.rebuildEventPane(isSelectFolder, mi.getText());
        }
    }

    /**
     * Starts disabled; the selection listener enables it once the list has entries.
     */
    private static class DeleteAction extends AbstractAction
    {
        private final CreateRuleDialog owner;

        public DeleteAction(CreateRuleDialog owner)
        {
            super(StringResources.DELETE_ACTION);
            this.owner = owner;

            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e)
        {
            owner.deleteSelectedAction();
        }
    }

    /**
     * Starts disabled; the selection listener enables it when the selected action reports
     * isEditable.
     */
    private static class EditAction extends AbstractAction
    {
        private final CreateRuleDialog owner;

        public EditAction(CreateRuleDialog owner)
        {
            super(StringResources.EDIT_ACTION);

            this.owner = owner;
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent evt)
        {
            owner.editSelectedAction();
        }
    }

    private static class AddAction extends AbstractAction
    {
        private final CreateRuleDialog owner;

        public AddAction(CreateRuleDialog owner)
        {
            super(StringResources.ADD_ACTION, ImageResources.ADV_FILTER_UP_DOWN);
            this.owner = owner;
        }

        /**
         * Rebuilds the popup before showing it below the button so the archive entry matches the
         * current event.
         */
        public void actionPerformed(ActionEvent e)
        {
            JButton btn = (JButton) e.getSource();
            owner.rebuildAddActionPopup();
            owner.popupAddAction.show(btn, 0, btn.getHeight());
        }
    }

    /**
     * The initial label NEW_ITEM matches the default event code 5. The popup opens at the button's
     * top-left corner.
     */
    private static class EventAction extends AbstractAction
    {
        private final CreateRuleDialog owner;

        public EventAction(CreateRuleDialog owner)
        {
            super(StringResources.NEW_ITEM, ImageResources.ADV_FILTER_UP_DOWN);
            this.owner = owner;
        }

        public void actionPerformed(ActionEvent e)
        {
            JButton btn = (JButton) e.getSource();
            owner.popupEvent.show(btn, 0, 0);
        }
    }

    /**
     * Writes the widgets into the rule and saves it. A new rule is also added to the user's
     * RuleList, which then saves it. If save() fails, the dialog stays open with the rule already
     * holding the written values.
     */
    protected static class SaveAction extends AbstractAction
    {
        private final CreateRuleDialog owner;

        public SaveAction(CreateRuleDialog owner)
        {
            super(StringResources.SAVE);

            this.owner = owner;

            setEnabled(false);
        }

        public void actionPerformed(ActionEvent evt)
        {
            owner.writeRule();

            if (owner.rule.save())
            {
                if (!owner.isRuleEdited)
                {
                    // Edited rules are assumed to be in the rule list already, so only a new rule
                    // is added here.
                    RuleList ruleList = GWCommandManager.getInstance(owner.userGuid).getRuleList();
                    ruleList.saveRule(ruleList.addRule(owner.rule, -1));
                }

                // Command UPDATE_RULE_LIST is sent and the dialog is disposed only when save() returned true.
                owner.getController().processCommand(new Command(Commands.UPDATE_RULE_LIST));
                owner.dispose();
            }
            else
            {
                logger.error("Rule could not be saved");
                JOptionPane.showMessageDialog(owner, StringResources.AN_ERROR_OCCURED_DURING_SAVING_CHAN, StringResources.NOVELL_GROUPWISE, JOptionPane.ERROR_MESSAGE);
            }
        }
    }

}
