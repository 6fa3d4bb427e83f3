/*
 * Shows a non-modal Find dialog whose search text, whole-word and case flags and up/down direction
 * start from a caller-supplied FindTextConditions. The private constructor lets GWDialog build its
 * default frame, then replaces the content pane's layout with the find layout and a two-button
 * column. The public constructor loads the conditions into the controls and keeps the
 * ActionFindText. When Find Next fires, getFindTextConditions copies the controls back into that
 * same conditions object before the action runs the search.
 */
package com.novell.gw.jclient.application.dialogs;

import com.syreren.components.EmptyStringDocumentListener;
import com.novell.gw.jclient.application.actions.edit.text.ActionFindText;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class FindTextDialog extends GWDialog {

    /**
     * Public, so outside code can reach the text field directly; Find Next reads it through
     * getFindTextConditions.
     */
    public JTextField tfFindWhat = new OrientableTextField();
	private JCheckBox cbMatchWhole = new JMnemonicCheckBox(StringResources.MATCH_WHOLE_WORD_ONLY);
	private JCheckBox cbMatchCase = new JMnemonicCheckBox(StringResources.MATCH_CASE);
	private JRadioButton rbUp = new JMnemonicRadioButton(StringResources.UP);
	private JRadioButton rbDown = new JMnemonicRadioButton(StringResources.DOWN);
    /**
     * This default instance is replaced by the caller's object in the public constructor, so
     * outside callers always work with their own instance.
     */
    private FindTextConditions findTextConditions = new FindTextConditions();
    private ActionFindText actionFindText;

    /**
     * Passing false makes the dialog non-modal. GWDialog's constructor has already filled the
     * content pane, and buildUI here clears it.
     */
    private FindTextDialog(JFrame parent) {
		super(parent, false);

		setTitle(StringResources.FIND);

        buildUI();
	}

    public FindTextDialog(JFrame parent, FindTextConditions conditions, ActionFindText actionFindText) {
        this(parent);
        // The reference is kept as is, so later calls to getFindTextConditions write the user's
        // choices into the caller's object.
        this.findTextConditions = conditions;

        tfFindWhat.setText(findTextConditions.getSearchText());
        // Selecting the previous search text lets the first keystroke replace it.
        tfFindWhat.selectAll();

        cbMatchWhole.setSelected(findTextConditions.isMatchWholeWord());
        cbMatchCase.setSelected(findTextConditions.isMatchCase());

        // Both branches are needed because buildUI has already preselected Down, and the group
        // must show the stored direction.
        if (findTextConditions.isUpDirection())
            rbUp.setSelected(true);
        else
            rbDown.setSelected(true);

        // Assigned last. FindNextAction reads it only when fired, so it must be set before the
        // dialog is used.
        this.actionFindText = actionFindText;
    }

    private void buildUI() {
        JPanel pnlUpDown = new OrientablePanel(new BorderLayout(0, 10));
        ButtonGroup bgUpDown = new ButtonGroup();

        bgUpDown.add(rbDown);
        bgUpDown.add(rbUp);

        // Down is the default for a fresh layout; the public constructor may override it.
        rbDown.setSelected(true);

        JPanel pnlMatching = new OrientablePanel();

        pnlMatching.add(rbUp);
        pnlMatching.add(rbDown);
        pnlMatching.setBorder(BorderFactory.createTitledBorder(StringResources.DIRECTION));

        JPanel pnlFind = new OrientablePanel(new GridLayout(0, 1, 0, 10));

        pnlFind.add(cbMatchWhole);
        pnlFind.add(cbMatchCase);

        JPanel pnlFindWhat = new OrientablePanel(new BorderLayout(10, 0));
        pnlFindWhat.add(new JMnemonicLabel(StringResources.FIND_WHAT_C, tfFindWhat), BorderLayout.BEFORE_LINE_BEGINS);
        pnlFindWhat.add(tfFindWhat, BorderLayout.CENTER);

        pnlUpDown.add(pnlMatching, BorderLayout.AFTER_LINE_ENDS);
        pnlUpDown.add(pnlFind, BorderLayout.BEFORE_LINE_BEGINS);
        pnlUpDown.add(pnlFindWhat, BorderLayout.NORTH);

        JPanel pnl = (JPanel)getContentPane();

        // Drops the BorderLayout panels that GWDialog placed here, so only the find layout and the
        // buttons remain.
        pnl.removeAll();
        pnl.setLayout(new GridBagLayout());
        GridBagConstraints gbag1 = new GridBagConstraints();

        // The first cell takes all extra width and stretches horizontally, so the text field grows
        // with the dialog.
        gbag1.weightx = 1;
        gbag1.weighty = 1;
        gbag1.fill = GridBagConstraints.HORIZONTAL;
        gbag1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnl.add(pnlUpDown, gbag1);

        // gbag1 is reused, so weighty stays 1 and gridx stays RELATIVE, which places the buttons
        // at the line end next to the first cell.
        gbag1.weightx = 0;
        gbag1.insets.left = 10;
        gbag1.fill = GridBagConstraints.NONE;
        gbag1.anchor = GridBagConstraints.FIRST_LINE_END;
        pnl.add(buildButtonsPanel(), gbag1);

        pnl.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // Fixes the minimum at the packed preferred size so the dialog cannot be shrunk until
        // controls are clipped.
        pnl.setMinimumSize(pnl.getPreferredSize());
    }

	private JPanel buildButtonsPanel() {

		JPanel pnl = new OrientablePanel(new GridLayout(0, 1, 0, 10));
		JButton button = new JMnemonicButton(new FindNextAction(this));
		tfFindWhat.getDocument().addDocumentListener(new EmptyStringDocumentListener(button.getAction()));
		// Enter now triggers Find Next instead of GWDialog's btnOK, which this dialog never adds.
		setDefaultButton(button);

		pnl.add(button);

		// btnCancel comes from GWDialog; its action disposes the dialog through
		// GWDialog.disposeDialog.
		pnl.add(btnCancel);

        return pnl;
    }

    /**
     * Refreshes every field of the shared conditions from the current controls and returns the
     * same instance, not a new one.
     */
    public FindTextConditions getFindTextConditions() {
        findTextConditions.setMatchCase(cbMatchCase.isSelected());
        findTextConditions.setMatchWholeWord(cbMatchWhole.isSelected());
        findTextConditions.setSearchText(tfFindWhat.getText());
        findTextConditions.setUpDirection(rbUp.isSelected());
        return findTextConditions;
    }

    /**
     * These getters read the live controls and leave findTextConditions untouched.
     */
    public boolean isMatchWholeWord() {
		return cbMatchWhole.isSelected();
	}

	public boolean isMatchCase() {
		return cbMatchCase.isSelected();
	}

	public boolean isUpDirection() {
		return rbUp.isSelected();
	}

	public String getSearchText() {
		return tfFindWhat.getText();
	}

	private static class FindNextAction extends AbstractAction {
		private final FindTextDialog dialog;

		public FindNextAction(FindTextDialog dialog) {
			super(StringResources.FIND_NEXT);

			this.dialog = dialog;

			// Starts disabled. The document listener that receives this action is the only code
			// here wired to change that.
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e) {
            // The conditions are pushed before performFindText so the search uses what is
            // currently in the dialog.
            dialog.actionFindText.setConditions(dialog.getFindTextConditions());
            dialog.actionFindText.performFindText();
		}
	}
}
