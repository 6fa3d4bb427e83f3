/*
 * Builds the mail form on top of ItemEditPanel and keeps its subject field and recipients in step
 * with the item model. build puts an address grid at the top of the content panel. Below it sits a
 * split pane with the message editor on top and the attachment list underneath.
 * getGWItemComposition copies the subject into newItem before the superclass assembles the item.
 * setGWItemComposition lets the superclass load the item first, then fills the recipients and
 * subject from newItem. MailFocusPolicy, installed in the constructor, sets the keyboard focus
 * order among the address fields, subject, editor and attachment list.
 */
package com.novell.gw.jclient.application.controls.itemedit;

import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.FocusManager;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class MailEditPanel
        extends ItemEditPanel
{

    private static Logger logger = Logger.getLogger(
            MailEditPanel.class);

    public MailEditPanel(MVCController itemEditPanelController, boolean bNew)
    {
        super(itemEditPanelController, "ATTACHLIST_SPLITPOS", bNew);

        // The policy is assigned after super returns; it keeps a reference to this panel and reads
        // its fields only when focus moves.
        focusTraversalPolicy = new MailFocusPolicy(this);
    }

    public AbstractItem getGWItemComposition()
    {
        // The subject has to be copied before super.getGWItemComposition runs, so that the
        // returned item carries the text now in the field.
        newItem.setSubject(tfSubject.getText());

        return super.getGWItemComposition();
    }

    public void setGWItemComposition(AbstractItem abstractItem)
    {
        // Order matters: recipients and subject are read from newItem only after the superclass
        // has handled the given item.
        super.setGWItemComposition(abstractItem);

        setRecipients(newItem);
        tfSubject.setText(newItem.getSubject());
    }

    protected void build()
    {
        // super.build runs first because the fields, editor, attachment list and split pane used
        // below are not created here. This method creates only the labels and the wrapping panels.
        super.build();

        contentPanel.setLayout(new BorderLayout());

        // From gets a plain JLabel, while To, CC, BC and Subject get JMnemonicLabels tied to their
        // fields. The recipient fields are cast to Component for this.
        lbFrom = new JLabel(StringResources.FROM_C);
        lbTo = new JMnemonicLabel(StringResources.TO_C, (Component) tfTo);
        lbCC = new JMnemonicLabel(StringResources.CC_C, (Component) tfCC);
        lbBC = new JMnemonicLabel(StringResources.BC_C, (Component) tfBC);
        lbSubject = new JMnemonicLabel(StringResources.SUBJECT_C, tfSubject);

        JPanel messageEditorPanel = new OrientablePanel(new BorderLayout());
        messageEditorPanel.setBorder(new EmptyBorder(10, 10, 0, 10));

        messageEditorPanel.add(messageEditor, BorderLayout.CENTER);

        JPanel bottomPanel = new OrientablePanel(new BorderLayout());
        bottomPanel.setBorder(new EmptyBorder(0, 10, 0, 10));

        bottomPanel.add(attachmentList, BorderLayout.CENTER);

        // The editor goes in the top of messageSplit and the attachments in the bottom. Each is
        // wrapped in a panel with 10-pixel side padding, and the editor also has 10 pixels on top.
        messageSplit.setBottomComponent(bottomPanel);
        messageSplit.setTopComponent(messageEditorPanel);

        // The address pane must exist before it is added at NORTH below.
        buildAddressPane();

        contentPanel.add(messageSplit, BorderLayout.CENTER);

        contentPanel.add(addressPane, BorderLayout.NORTH);
    }

    /**
     * Lays out a four-column, three-row grid. Row 0 holds From and CC, row 1 holds To and BC, and
     * row 2 holds Subject, whose field runs from column 1 to the end. Label columns 0 and 2 don't
     * stretch (weightx 0, fill NONE), while field columns 1 and 3 get weightx 1 and share extra
     * width. Because gbc is reused, every setting that differs between cells is reset before each
     * add.
     */
    private void buildAddressPane()
    {
        addressPane = new OrientablePanel(new GridBagLayout());
        addressPane.setBorder(new EmptyBorder(10, 10, 0, 10));
        addressPane.setComponentOrientation(UIUtils.getComponentOrientation());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(0, 0, 8, 10);
        addressPane.add(lbFrom, gbc);

        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.insets = new Insets(0, 0, 8, 0);
        gbc.weightx = 1;
        addressPane.add(tfFrom, gbc);

        gbc.gridx = 2;
        gbc.gridy = 0;
        // The column-2 labels get 15 pixels before and 25 after, separating the left pair of cells
        // from the right pair.
        gbc.insets = new Insets(0, 15, 8, 25);
        gbc.weightx = 0;
        addressPane.add(lbCC, gbc);

        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.insets = new Insets(0, 0, 8, 0);
        gbc.weightx = 1;

        addressPane.add(etcCC, gbc);

        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.insets = new Insets(0, 0, 8, 10);
        gbc.weightx = 0;
        addressPane.add(lbTo, gbc);

        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.insets = new Insets(0, 0, 8, 0);
        gbc.weightx = 1;
        addressPane.add(etcTo, gbc);

        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.insets = new Insets(0, 15, 8, 25);
        gbc.weightx = 0;
        addressPane.add(lbBC, gbc);

        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.insets = new Insets(0, 0, 8, 0);
        gbc.weightx = 1;
        addressPane.add(etcBC, gbc);

        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.insets = new Insets(0, 0, 0, 10);
        gbc.ipadx = 0;
        gbc.weightx = 0;
        addressPane.add(lbSubject, gbc);

        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 1;
        gbc.gridy = 2;
        // REMAINDER makes the subject cell span from column 1 to the last column. Its weightx of
        // 3.5 is higher than any other cell's.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.weightx = 3.5;

        // The subject field is wrapped by createEditableTextComponent rather than added directly;
        // the focus policy still compares against tfSubject itself.
        addressPane.add(createEditableTextComponent(tfSubject), gbc);
    }

    private static class MailFocusPolicy
            extends ItemEditPanel.ItemComposerTraversalPolicy
    {
        private final MailEditPanel owner;

        private MailFocusPolicy(MailEditPanel owner)
        {
            this.owner = owner;
        }



        /**
         * If c doesn't hold focus, the current permanent focus owner is returned, so focus stays
         * where it is. Otherwise the forward order is To, Subject, message editor, then attachment
         * list content, and separately CC to BC to To. Any other component, such as From or the
         * attachment list content, falls back to the superclass order.
         */
        public Component getComponentAfter(Container ucc, Component c)
        {
            MailEditPanel rec = owner;
            FocusManager kfm = FocusManager.getCurrentManager();
            Component currentVkFocusOwner = kfm.getPermanentFocusOwner();

            if (!c.hasFocus())
            {
                return currentVkFocusOwner;
            }
            else if (c.equals(rec.tfTo.getComponent()))
            {
                return rec.tfSubject;
            }
            else if (c.equals(rec.tfSubject))
            {
                return rec.messageEditor.getComponent();
            }

            else if (c.equals(owner.messageEditor.getComponent()))
            {
                return rec.attachmentList.getListContent();
            }
            else if (c.equals(rec.tfCC.getComponent()))
            {
                return rec.tfBC.getComponent();
            }
            else if (c.equals(rec.tfBC.getComponent()))
            {
                return rec.tfTo.getComponent();
            }
            else
            {
                return super.getComponentAfter(ucc, c);
            }
        }

        /**
         * Backward order mirrors the forward one: To goes back to BC, BC to CC, attachment list to
         * editor, and editor to Subject. Subject goes back to the attachment list content when
         * isPostedCompose is set, and otherwise to To. This method has no focus-owner check,
         * unlike getComponentAfter.
         */
        public Component getComponentBefore(Container ucc, Component c)
        {
            MailEditPanel rec = owner;

            if (c.equals(rec.tfTo.getComponent()))
            {
                return rec.tfBC.getComponent();
            }
            else if (c.equals(rec.tfBC.getComponent()))
            {
                return rec.tfCC.getComponent();
            }
            else if (ControlsUtils.isComponentInContainer(rec.attachmentList, c))
            {
                return rec.messageEditor.getComponent();
            }
            else if (c.equals(rec.messageEditor.getComponent()))
            {
                return rec.tfSubject;
            }
            else if (c.equals(rec.tfSubject))
            {
                return isPostedCompose ? rec.attachmentList.getListContent() : rec.tfTo.getComponent();
            }
            else
            {
                return super.getComponentBefore(ucc, c);
            }
        }

        // Return the first component to get the focus ownership.
        public Component getDefaultComponent(Container ucc)
        {
            // Delegates to the owner, so the first focus target is whatever getComponentForFocus
            // returns when the policy is asked.
            return owner.getComponentForFocus();
        }
    }
}
