/*
 * Builds a Swing panel for message send settings: three priority radio buttons, a classification
 * combo box, a reply-request group with a day-count field, and a MIME-encoding combo box.
 * Subclasses call build(gbc), which lays these controls out in one GridBag column and leaves gbc
 * on the last row, and then add their own rows below. setOptions stores an AbstractSendOptions and
 * fireOptionsChanged copies its values and lock flags into the controls. collectValues writes the
 * controls back into that same object, so setOptions must run before collectValues or it fails on
 * a null field. Listeners report edits through changesListener and keep the reply controls'
 * enabled state in step with the checkbox and the chosen radio button.
 */
package com.novell.gw.jclient.application.frames.options.compose.send;

import com.syreren.components.DigitDocument;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.frames.options.LockablePanel;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.frames.options.compose.ChangesListener;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.sendoptions.AbstractSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.MimeEncoding;
import com.novell.gw.jclient.bl.om.items.sendoptions.Notification;
import com.novell.gw.jclient.bl.om.items.sendoptions.Priority;
import com.novell.gw.jclient.bl.om.items.sendoptions.Security;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Abstract class to hold the options shared by CommonSendSettingPane and ComposeSendOptionPanel
 * 
 */
abstract class AbstractSendPanel extends AbstractOptionPanel
{
    /**
     * The three priority buttons share bgPriority, so selecting one clears the others.
     */
    protected JRadioButton rbPriorityHigh;
    protected JRadioButton rbPriorityStandard;
    protected JRadioButton rbPriorityLow;
    
    protected JLabel lbSecurity;
    protected JComboBox cmbSecurity;
    
    protected JCheckBox cbReplyRequest;
    protected JRadioButton rbReplyWhenConv;
    protected JRadioButton rbReplyWithin;
    /**
     * Holds the reply-within day count. createReplyPanel replaces its document with a
     * DigitDocument, and collectValues caps the parsed number at 99.
     */
    protected JTextField tfDays;
    private JLabel lbDays;

    private JLabel lbMimeEncoding;
    private JComboBox cmbMimeEncoding;
    
    // Group the radio buttons and item change listeners.
    private ButtonGroup bgPriority;
    /**
     * Groups only the two reply radio buttons; the reply checkbox is outside the group and only
     * enables or disables them.
     */
    private ButtonGroup bgReply;
    
    // Allow the panel to be locked.
    protected LockablePanel pnlPriority;
    /**
     * ComposeSendOptionPanel locks this panel for post-compose options, overriding the lock flag
     * applied in fireOptionsChanged.
     */
    protected LockablePanel pnlReply;
    
    // Processes clicks on most of the components.
    protected Action clickAction;

    /**
     * Null until setOptions succeeds; collectValues writes into this object in place rather than
     * building a new one.
     */
    private AbstractSendOptions abstractSendOptions;

    
    /**
     * Controls are created in build(gbc), not here, so the constructor alone leaves every control
     * field null.
     */
    protected AbstractSendPanel( ChangesListener listener, MVCController mvcMaster )
    {
        super( listener, mvcMaster );
    }    
    
    // SECTION: Subclass access.
    
    /**
     * Creates common elements for this class and subclasses.
     * Each subclass adds an empty child panel bellow the Reply options
     * to fill the remaining panel space.
     */
    protected void build(GridBagConstraints gbc)
    {
        setName(StringResources.SEND_OPTIONS);
        
        // One shared ClickAction is attached to both combo boxes, so a selection change in either
        // marks the panel as changed.
        clickAction = new ClickAction(this);
        
        cmbSecurity = new NotificationComboBox(this, Security.SECURITY_LIST);
        cmbSecurity.setFocusable(false);
        cmbSecurity.addActionListener(clickAction);
        cmbMimeEncoding = new OrientableComboBox(MimeEncoding.MIME_ENC_LIST);
        cmbMimeEncoding.addActionListener(clickAction);

        // Each mnemonic label is bound to the combo box it describes, so the combo boxes must
        // exist before the labels are made.
        lbSecurity = new JMnemonicLabel(StringResources.CLASSIFICATION_C, cmbSecurity);
        lbMimeEncoding = new JMnemonicLabel(StringResources.MIME_ENCODING_C, cmbMimeEncoding);
        
        pnlPriority = createPriorityPanel();
        pnlReply = createReplyPanel();
        
        // Orientation is set before layout because the LINE_START anchors below resolve against
        // the container's orientation.
        setComponentOrientation(UIUtils.getComponentOrientation());
        
        setLayout(new GridBagLayout());
        
        // Every row sits in column 0 and gridy advances by one per component; only the insets and
        // weightx change from row to row.
        gbc.anchor = GridBagConstraints.LINE_START;
        
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(10, 10, 0, 0);
        gbc.weightx = 0;
        add(pnlPriority, gbc);
        gbc.gridy++;
        gbc.insets = new Insets(15, 10, 0, 0);
        add(lbSecurity, gbc);
        gbc.gridy++;
        gbc.insets = new Insets(5, 10, 0, 0);
        add(cmbSecurity, gbc);
        
        gbc.gridy++;
        gbc.insets = new Insets(15, 10, 0, 0);
        // Only the reply row asks for extra horizontal space; weightx goes back to 0 for the rows
        // after it.
        gbc.weightx = 1;
        add(pnlReply, gbc);
        
        // Add the Mime Encoding option below the reply options.
        gbc.gridy++;
        // The insets are still the 15-pixel top gap from the reply row, so the MIME label gets the
        // same spacing as the classification label.
        gbc.weightx = 0;
        add(lbMimeEncoding, gbc);
        gbc.gridy++;
        gbc.insets = new Insets(5, 10, 0, 0);
        // gridy is left on this row, and subclass build() methods increment it to place their own
        // rows below.
        add(cmbMimeEncoding, gbc);
    }
    
    /**
     * Helper method used when creating this panel.
     * 
     * @return the priority panel
     */
    private LockablePanel createPriorityPanel()
    {
        // Priority
        LockablePanel panel = new LockablePanel(new GridBagLayout());
        
        // One listener instance serves all three button models; its handling comes entirely from
        // AbstractOptionPanel.CustomItemListener.
        RadioPriorityItemLitener priorityItemListener = new RadioPriorityItemLitener(changesListener);
        
        rbPriorityHigh = new JMnemonicRadioButton(StringResources.HIGH_PRIORITY);
        rbPriorityStandard = new JMnemonicRadioButton(StringResources.STANDARD_PRIORITY);
        rbPriorityLow = new JMnemonicRadioButton(StringResources.LOW_PRIORITY);
        
        rbPriorityHigh.getModel().addItemListener(priorityItemListener);
        rbPriorityStandard.getModel().addItemListener(priorityItemListener);
        rbPriorityLow.getModel().addItemListener(priorityItemListener);
        
        bgPriority = new ButtonGroup();
        bgPriority.add(rbPriorityHigh);
        bgPriority.add(rbPriorityStandard);
        bgPriority.add(rbPriorityLow);
        
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.LINE_START;
        // HORIZONTAL fill gives the three buttons the panel's full width.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0;
        panel.add(rbPriorityHigh, gbc);
        gbc.gridy++;
        panel.add(rbPriorityStandard, gbc);
        gbc.gridy++;
        panel.add(rbPriorityLow, gbc);

        return panel;
    }
    
    /**
     * Helper method used when creating this panel.
     * 
     * @return the reply panel
     */
    private LockablePanel createReplyPanel()
    {
        LockablePanel panel = new LockablePanel(new GridBagLayout());
        
        // Reply
        RadioReplyActionListener radioReplyActionListener = new RadioReplyActionListener(this);
        CheckReplyActionListener checkReplyActionListener = new CheckReplyActionListener(this);
        
        cbReplyRequest = new JMnemonicCheckBox(StringResources.REPLY_REQUESTED);
        rbReplyWhenConv = new JMnemonicRadioButton(StringResources.WHEN_CONVENIENT);
        rbReplyWithin = new JMnemonicRadioButton(StringResources.WITHIN);
        tfDays = new OrientableTextField();
        tfDays.setColumns(2);
        
        lbDays = new OrientableLabel(StringResources.L_DAYS);
        
        cbReplyRequest.addActionListener(checkReplyActionListener);
        rbReplyWhenConv.addActionListener(radioReplyActionListener);
        rbReplyWithin.addActionListener(radioReplyActionListener);
        // The reply choices start disabled; fireOptionsChanged and CheckReplyActionListener enable
        // them only while the checkbox is selected.
        rbReplyWhenConv.setEnabled(false);
        rbReplyWithin.setEnabled(false);
        tfDays.setEnabled(false);
        
        // Group the radio buttons.
        bgReply = new ButtonGroup();
        bgReply.add(rbReplyWhenConv);
        bgReply.add(rbReplyWithin);

        // The listener is attached to the text field, not its document, so it stays in effect
        // after the document is replaced on the next line.
        tfDays.addCaretListener(new DaysCaretListener());
        tfDays.setDocument(new DigitDocument());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.gridx = 0;
        gbc.gridy = 0;
        // The checkbox spans all three columns. When-convenient sits on its own row, and Within,
        // the day field and the days label share the third row in columns 0, 1 and 2.
        gbc.gridwidth = 3;
        gbc.weightx = 1;
        panel.add(cbReplyRequest, gbc);
        gbc.gridy = 1;
        // This 25-pixel indent also applies to rbReplyWithin, because the insets are not reset
        // until the day field is added.
        gbc.insets = new Insets(0, 25, 0, 0);
        panel.add(rbReplyWhenConv, gbc);
        gbc.gridy = 2;
        gbc.weightx = 0;
        gbc.gridwidth = 1;
        panel.add(rbReplyWithin, gbc);
        gbc.gridx = 1;
        gbc.insets = new Insets(0, 5, 0, 0);
        gbc.weightx = 0;
        panel.add(tfDays, gbc);
        gbc.gridx = 2;
        gbc.weightx = 1;
        panel.add(lbDays, gbc);

        return panel;
    }



    /**
     * A null argument returns at once and keeps any options loaded earlier. Any other type throws
     * before the field is changed, and a valid object is shown in the controls at once.
     */
    public void setOptions(AbstractCloneObject optionObject) throws IllegalArgumentException
    {
        if (optionObject == null)
        {
            return;
        }
        
        if (!(optionObject instanceof AbstractSendOptions))
        {
            throw new IllegalArgumentException();
        }
        
        abstractSendOptions = (AbstractSendOptions) optionObject;
        fireOptionsChanged();
    }
    
    public void fireOptionsChanged() 
    {
        JRadioButton rb;
        // Priority values map 1 to low, 2 to standard and 4 to high. Any other value, for example
        // 3 or 0, falls back to standard.
        switch (abstractSendOptions.getPriority().getValue()) 
        {
        case 1: rb = rbPriorityLow; break;
        case 2: rb = rbPriorityStandard; break;
        case 4: rb = rbPriorityHigh; break;
        default: rb = rbPriorityStandard; break;
        }
        rb.setSelected(true);
        boolean lockPriority = abstractSendOptions.isPriorityLocked();
        pnlPriority.setLocked(lockPriority);
        
        // set security
        cmbSecurity.setSelectedItem(abstractSendOptions.getSecurity());
        // Security has no lockable panel, so its lock flag disables both the combo box and its
        // label directly.
        cmbSecurity.setEnabled(!abstractSendOptions.isSecurityLocked());
        
        lbSecurity.setEnabled(!abstractSendOptions.isSecurityLocked());

        // set reply
        boolean replyRequestSelected = abstractSendOptions.isReplyRequested();
        cbReplyRequest.setSelected(replyRequestSelected);
        rbReplyWhenConv.setEnabled(replyRequestSelected);
        rbReplyWithin.setEnabled(replyRequestSelected);
        
        // The day field is enabled only when a reply is requested and the reply is not "when
        // convenient". For example, requested with when-convenient false enables it, and requested
        // with when-convenient true disables it.
        tfDays.setEnabled(replyRequestSelected && !abstractSendOptions.isReplyWhenConvenient());
        
        // The stored day count is shown even while the field is disabled; a count of 0 shows as
        // "0".
        tfDays.setText(String.valueOf(abstractSendOptions.getReplyRequestDay()));
        lbDays.setEnabled(replyRequestSelected);
        
        // One of the two reply radios is always selected, even when no reply is requested, so
        // collectValues always has a definite choice to save.
        if (abstractSendOptions.isReplyWhenConvenient())
        {
            rbReplyWhenConv.setSelected(true);
        }
        else
        {
            rbReplyWithin.setSelected(true);
        }
        boolean lockReply = abstractSendOptions.isReplyRequestLocked();
        pnlReply.setLocked(lockReply);
        
        // Mime Encoding
        cmbMimeEncoding.setSelectedItem( abstractSendOptions.getMimeEncoding() );
        cmbMimeEncoding.setEnabled( !abstractSendOptions.isMimeLocked() );
    }
        
    /**
     * Reads every control back into the object stored by setOptions; ComposeSendOptionPanel
     * extends this to save the return-notification choices too.
     */
    public void collectValues()
    {
        // priority
        if (rbPriorityHigh.isSelected())
        {
            abstractSendOptions.setPriority(Priority.HIGH);
        }
        else if (rbPriorityStandard.isSelected())
        {
            abstractSendOptions.setPriority(Priority.STANDARD);
        }
        else if (rbPriorityLow.isSelected())
        {
            abstractSendOptions.setPriority(Priority.LOW);
        }
        else
        {
            abstractSendOptions.setPriority(Priority.STANDARD);
        }

        abstractSendOptions.setSecurity((Security) cmbSecurity.getSelectedItem());
        
        // reply
        abstractSendOptions.setReplyRequested(cbReplyRequest.isSelected());
        // The when-convenient choice is saved even when no reply is requested, so it survives
        // unchecking and rechecking the box.
        abstractSendOptions.setReplyWhenConvenient(rbReplyWhenConv.isSelected());
        
        // An empty field saves 0, and text such as "150" saves 99 after the cap below.
        if (tfDays.getText() != null && tfDays.getText().length() > 0)
        {
            int days = Integer.valueOf(tfDays.getText());
            
            if (days > 99)
            {
                days = 99;
            }
            abstractSendOptions.setReplyRequestDay(days);
        }
        else
        {
            abstractSendOptions.setReplyRequestDay(0);
        }
        
        // Mime Encoding
        if( cmbMimeEncoding.getSelectedIndex() >= 0 )
        {
            abstractSendOptions.setMimeEncodingType( (MimeEncoding) cmbMimeEncoding.getSelectedItem() );
        }
    }
    


    // SECTION: Supporting classes and actions.

    /**
     * Combo box whose selection and enablement can be set from a Notification.
     */
    protected static class NotificationComboBox extends OrientableComboBox
    {
        private final AbstractSendPanel sendPanel;
        
        public NotificationComboBox(AbstractSendPanel panel, Object[] items)
        {
            super(items);
            this.sendPanel = panel;
        }
        
        /**
         * JComboBox only selects an item that is in its list, so the notification must match one
         * of the constructor's items to be shown. Its lock flag disables the whole box.
         */
        public void setNotification( Notification notification )
        {
            setSelectedItem(notification);
            setEnabled( !notification.isLocked() );
        }
    }

    /**
     * Handles clicks on most components in this panel.
     */
    static class ClickAction extends AbstractAction
    {
        private final AbstractSendPanel sendPanel;
        
        ClickAction(AbstractSendPanel panel)
        {
            sendPanel = panel;
        }
        
        /**
         * Attached to the combo boxes' action events, so selections made by fireOptionsChanged can
         * also report a change. ComposeSendOptionPanel clears that with setValueSaved after
         * loading.
         */
        public void actionPerformed( ActionEvent e ) 
        {
            // Mark any value change.
            sendPanel.changesListener.setValueChanged();
        }
    }

    /**
     * Helper class.
     */
    private class RadioPriorityItemLitener extends AbstractOptionPanel.CustomItemListener
    {
        public RadioPriorityItemLitener(ChangesListener changesListener)
        {
            super(changesListener);
        }
    }
    
    /**
     * Enables the rbReplyWhenConv and rbReplyWithin options according to
     * the cbReplyRequest checkbox.
     */
    private static class CheckReplyActionListener extends AbstractAction
    {
        private final AbstractSendPanel sendPanel;
        
        private CheckReplyActionListener(AbstractSendPanel panel)
        {
            sendPanel = panel;
        }


        /**
         * Example: checking the box while Within is selected enables both radios, the day field
         * and the label; unchecking disables all four. In every case the change is reported.
         */
        public void actionPerformed(ActionEvent e) 
        {
            boolean newValue = sendPanel.cbReplyRequest.isSelected();
            sendPanel.rbReplyWhenConv.setEnabled(newValue);
            sendPanel.rbReplyWithin.setEnabled(newValue);
            sendPanel.tfDays.setEnabled(newValue && sendPanel.rbReplyWithin.isSelected());
            sendPanel.lbDays.setEnabled(newValue);
            
            sendPanel.changesListener.setValueChanged();
        }
    }

    private static class RadioReplyActionListener extends AbstractAction
    {
        private final AbstractSendPanel sendPanel;
        
        private RadioReplyActionListener(AbstractSendPanel panel)
        {
            sendPanel = panel;
        }
        
        /**
         * Choosing When convenient disables the day field but keeps its text, which collectValues
         * still saves as the day count.
         */
        public void actionPerformed(ActionEvent e)
        {
            sendPanel.tfDays.setEnabled(sendPanel.cbReplyRequest.isSelected() && sendPanel.rbReplyWithin.isSelected());
            sendPanel.changesListener.setValueChanged();
        }
    }

    private class DaysCaretListener implements CaretListener
    {
        /**
         * Fires on every caret update, including caret moves without an edit, and each one marks
         * the panel as changed.
         */
        public void caretUpdate(CaretEvent e)
        {
            changesListener.setValueChanged();
        }
    }
    
}
