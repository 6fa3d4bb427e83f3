/*
 * Edits a phone-message item. build lays out From, To, Caller, Company and Phone rows above a grid
 * of seven status check boxes, with the message editor and attachment list stacked in the
 * inherited split pane below. setGWItemComposition copies a PhoneItem's To recipients, text fields
 * and flags into the controls. getGWItemComposition writes them back into the same newItem object
 * before delegating to the superclass. Both methods cast newItem to PhoneItem, and a nested
 * traversal policy installed by the constructor routes Tab from the last check box into the
 * message body and then the attachment list.
 */
package com.novell.gw.jclient.application.controls.itemedit;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.PhoneItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.FocusManager;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class PhoneEditPanel extends ItemEditPanel
{
    /**
     * Seven message-status flags; in both composition methods each one maps to exactly one
     * PhoneItem boolean.
     */
    private JCheckBox cbTelephoned;
    private JCheckBox cbWillCallAgain;
    private JCheckBox cbWantsToSeeYou;
    private JCheckBox cbUrgent;
    private JCheckBox cbPleaseCall;
    private JCheckBox cbReturnedYourCall;
    private JCheckBox cbCameToSeeYou;
    protected JLabel lbCaller;
    protected JLabel lbCompany;
    protected JLabel lbPhone;
    /**
     * Created in build before the labels, because each JMnemonicLabel is constructed with its
     * field as the target.
     */
    protected OrientableTextField tfCaller;
    protected OrientableTextField tfCompany;
    protected OrientableTextField tfPhone;
    /**
     * Holds the check-box grid; createCheckBoxesPanel builds it and createAddressPanel places it
     * in row 5 of the address pane.
     */
    private JPanel pnlWithCheckBoxes;
    
    public PhoneEditPanel(MVCController mvcController, boolean readOnly )
    {
        super(mvcController, "ATTACHLIST_SPLITPOS_PHONE_EDIT", readOnly);
        // The policy keeps only a reference to this panel and reads its controls when traversal is
        // queried, not when the policy is constructed.
        focusTraversalPolicy = new PhoneFocusPolicy(this);
    }


    public AbstractItem getGWItemComposition() {
        // Updates the item held in newItem in place; the cast requires it to be a PhoneItem.
        PhoneItem pi = (PhoneItem) newItem;
        //Set the subject of the PhoneItem
        String caller = tfCaller.getText();
        String phone = tfPhone.getText();
        // Null text becomes empty, so the concatenation below never produces the word null and the
        // stored caller and phone are never null.
        if(caller == null) caller = "";
        if(phone == null) phone = "";
        // The subject is caller and phone joined by a space and trimmed: caller Ann with phone 555
        // gives "Ann 555", and caller Ann with no phone gives "Ann". If both are empty the result
        // is an empty string and the existing subject is left unchanged.
        String callerPhone = (new StringBuffer()).append(caller).append(" ").append(phone).toString().trim();
        if (callerPhone.length()!=0)
            pi.setSubject(callerPhone);

        pi.setCaller(caller);
        pi.setPhone(phone);
        // Company text is stored as returned, without the null substitution applied to caller and
        // phone.
        pi.setCompany(tfCompany.getText());
        pi.setWantsToSeeYou(true);
        // Each flag is copied from the current state of its check box.
        pi.setTelephoned(cbTelephoned.isSelected());
        pi.setWillCallAgain(cbWillCallAgain.isSelected());
        pi.setWantsToSeeYou(cbWantsToSeeYou.isSelected());
        pi.setUrgent(cbUrgent.isSelected());
        pi.setPleaseCall(cbPleaseCall.isSelected());
        pi.setReturnedYourCall(cbReturnedYourCall.isSelected());
        pi.setCameToSeeYou(cbCameToSeeYou.isSelected());
        return super.getGWItemComposition();
    }

    public void setGWItemComposition(AbstractItem e) 
    {
        // newItem is read only after the superclass call returns.
        super.setGWItemComposition(e);
        PhoneItem pi  = (PhoneItem) newItem;
        // Only To recipients are loaded, since this panel lays out no CC or BC rows.
        tfTo        .setRecipients(pi.getToRecipients());
        tfCaller    .setText(pi.getCaller());
        tfCompany   .setText(pi.getCompany());
        tfPhone     .setText(pi.getPhone());
        cbTelephoned    .setSelected(pi.isTelephoned());
        cbWillCallAgain .setSelected(pi.isWillCallAgain());
        cbWantsToSeeYou .setSelected(pi.isWantsToSeeYou());
        cbUrgent        .setSelected(pi.isUrgent());
        cbPleaseCall    .setSelected(pi.isPleaseCall());
        cbReturnedYourCall  .setSelected(pi.isReturnedYourCall());
        cbCameToSeeYou      .setSelected(pi.isCameToSeeYou());
    }

    protected void build()
    {
        // The superclass build runs first; contentPanel, messageSplit, messageEditor,
        // attachmentList, tfFrom, tfTo and etcTo are used below but are not created here.
        super.build();

        //fill contentPanel
        contentPanel.setLayout(new BorderLayout());

        // The text fields must exist before the mnemonic labels below, which bind to them.
        tfCaller = new OrientableTextField();
        tfCompany = new OrientableTextField();
        tfPhone = new OrientableTextField();

        lbFrom = new JLabel(StringResources.FROM_C);        
        lbTo = new JMnemonicLabel(StringResources.TO_C, (Component) tfTo);
        lbCaller = new JMnemonicLabel(StringResources.CALLER_C, tfCaller);
        lbCompany = new JMnemonicLabel(StringResources.COMPANY_C, tfCompany);
        lbPhone = new JMnemonicLabel(StringResources.PHONE_C, tfPhone);

        //messageEditor
        JPanel messageScrollEtc = new OrientablePanel();
        messageScrollEtc.setLayout(new BorderLayout());
        // The margin is 10 pixels on top, left and right; the bottom is 0, so the editor meets the
        // attachment area directly.
        messageScrollEtc.setBorder(new EmptyBorder(10,10,0,10));
        messageScrollEtc.add(messageEditor, BorderLayout.CENTER);
        //attachmentList
        JPanel attListAndEtc = new OrientablePanel();
        attListAndEtc.setLayout(new BorderLayout());
        attListAndEtc.setBorder(new EmptyBorder(0,10,0,10));

        attListAndEtc.add(attachmentList, BorderLayout.CENTER);

        //-------add everything together
        //ADD the following things to messageSplit -- messageScrollEtc (top) and attListAndEtc (bottom)
        messageSplit.setBottomComponent(attListAndEtc);
        // The message editor goes in the top half of the split and the attachments in the bottom
        // half.
        messageSplit.setTopComponent(messageScrollEtc);

        // This call must follow label creation, because the address grid adds lbFrom, lbTo and the
        // three new labels.
        createAddressPanel();

        //add to contentPanel
        contentPanel.add( messageSplit, BorderLayout.CENTER );
        // The address rows take their preferred height at the top, and the split pane fills the
        // rest.
        contentPanel.add( addressPane, BorderLayout.NORTH );
    }
    
    /**
     * Builds a two-column grid: labels in column 0 with no fill and zero weight, and fields in
     * column 1 filling horizontally with weight 1.0, so only the field column absorbs extra width.
     * Rows 0 to 4 are From, To, Caller, Company and Phone, each with an 8-pixel bottom gap and a
     * 10-pixel gap after the label.
     */
    private void createAddressPanel() {
        addressPane = new OrientablePanel(new GridBagLayout());
        addressPane.setBorder( new EmptyBorder( 10, 10, 10,10 ) );
        
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.LINE_START;

        //---------------NORTH--------------------
        //-----from------
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.insets = new Insets(0,0,8, 10);
        addressPane.add( lbFrom, gbc );

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 1;
        // This changes the Insets object created just above, and GridBagLayout copies constraints
        // on add, so reusing gbc for later rows does not disturb earlier ones.
        gbc.insets.right = 0;
        gbc.weightx = 1.0;
        addressPane.add( tfFrom, gbc);
        //-----to--------
        gbc.gridy++;
        
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.insets = new Insets(0,0,8, 10);
        gbc.weightx = 0.0;
        addressPane.add(lbTo, gbc);
        
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 1;
        gbc.insets.right = 0;
        gbc.weightx = 1.0;
        addressPane.add(etcTo, gbc);

        //-----caller---------
        gbc.gridy++;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.insets = new Insets(0,0,8, 10);
        gbc.weightx = 0.0;
        addressPane.add(lbCaller, gbc);
        
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.insets = new Insets(0,0,8,0);
        gbc.weightx = 1.0;
        // Each field is wrapped by createEditableTextComponent, and the wrapper is what goes into
        // the grid.
        addressPane.add(createEditableTextComponent(tfCaller), gbc);
        
        //---company----
        gbc.gridy++;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.insets = new Insets(0,0,8, 10);
        gbc.weightx = 0.0;
        addressPane.add(lbCompany, gbc);
        
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 1;
        gbc.insets = new Insets(0,0,8,0);
        gbc.weightx = 1.0;
        addressPane.add(createEditableTextComponent(tfCompany), gbc);
        
        //----phone-----
        gbc.gridy++;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.insets = new Insets(0,0,8, 10);
        gbc.weightx = 0.0;
        addressPane.add(lbPhone, gbc);
        
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 1;
        gbc.insets = new Insets(0,0,8,0);
        gbc.weightx = 1.0;
        addressPane.add(createEditableTextComponent(tfPhone), gbc);
        
        //----check_boxes--
        createCheckBoxesPanel();
        
        // weightx is still 1.0 from the phone row, so the check-box panel stretches with the field
        // column. The zero bottom inset ends the grid.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 1;
        gbc.gridy = 5;
        gbc.insets = new Insets(0,0,0,10);
        addressPane.add(pnlWithCheckBoxes, gbc);
    }

    /**
     * Lays out the seven boxes in three rows: Telephoned, Please call, Urgent; then Will call
     * again, Returned your call; then Wants to see you, Came to see you. Every cell has weightx
     * 1.0, so extra width is spread across the columns, and LINE_START keeps each box at the
     * leading edge of its cell.
     */
    private void createCheckBoxesPanel() {
        // create the check boxes
        cbTelephoned =      new JMnemonicCheckBox (StringResources.TELEPHONED);
        cbPleaseCall =      new JMnemonicCheckBox (StringResources.PLEASE_CALL);
        cbWillCallAgain =   new JMnemonicCheckBox (StringResources.WILL_CALL_AGAIN);
        cbReturnedYourCall =new JMnemonicCheckBox (StringResources.RETURNED_YOUR_CALL);
        cbWantsToSeeYou =   new JMnemonicCheckBox (StringResources.WANTS_TO_SEE_YOU);                            
        cbCameToSeeYou =    new JMnemonicCheckBox (StringResources.CAME_TO_SEE_YOU);
        cbUrgent =          new JMnemonicCheckBox (StringResources.URGENT);
        
        pnlWithCheckBoxes = new OrientablePanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.LINE_START;
        
        gbc.gridx = 0;
        gbc.gridy = 0;
        pnlWithCheckBoxes.add( cbTelephoned, gbc);
            
        gbc.gridx = 1;
        gbc.gridy = 0;
        pnlWithCheckBoxes.add( cbPleaseCall, gbc);
        
        gbc.gridx = 2;
        gbc.gridy = 0;
        pnlWithCheckBoxes.add( cbUrgent, gbc);

        gbc.gridx = 0;
        gbc.gridy = 1;
        pnlWithCheckBoxes.add( cbWillCallAgain, gbc);
        
        gbc.gridx = 1;
        gbc.gridy = 1;
        pnlWithCheckBoxes.add( cbReturnedYourCall, gbc);

        gbc.gridx = 0;
        gbc.gridy = 2;
        pnlWithCheckBoxes.add( cbWantsToSeeYou, gbc);
        
        gbc.gridx = 1;
        gbc.gridy = 2;
        pnlWithCheckBoxes.add( cbCameToSeeYou, gbc);
    }
    
    /**
     * A static nested class, so the panel is passed in explicitly and its controls are reached
     * through owner.
     */
    private static class PhoneFocusPolicy extends ItemComposerTraversalPolicy{
        
        private final PhoneEditPanel owner; // just for convenience/readability
        
        private PhoneFocusPolicy(PhoneEditPanel owner){
            super();
            this.owner = owner;
        }
            
        public Component getComponentAfter(Container aContainer, Component aComponent) {
            final PhoneEditPanel owner = this.owner;
            final Component cmp = FocusManager.getCurrentManager().getPermanentFocusOwner();
            // When asked about a component that does not hold focus, it returns the current
            // permanent focus owner, so focus stays where it is.
            if (!aComponent.hasFocus())
                return cmp;
            // Came to see you is the last box in the grid's reading order, so Tab goes from it to
            // the message body and from the body to the attachment list. All other components use
            // the inherited order.
            if ( aComponent.equals( owner.cbCameToSeeYou ) )
                return owner.messageEditor.getComponent();
            else if (aComponent.equals(owner.messageEditor.getComponent()))
                return owner.attachmentList.getListContent();
            else
                return super.getComponentAfter( aContainer, aComponent );
        }

        public Component getComponentBefore(Container aContainer, Component aComponent) {
            // Shift+Tab from anything inside the attachment list returns to the message body,
            // mirroring the forward step.
            if(ControlsUtils.isComponentInContainer(owner.attachmentList, aComponent))
                return owner.messageEditor.getComponent();   
            return super.getComponentBefore(aContainer, aComponent);
        }

        public Component getDefaultComponent(Container aContainer) {
            // Initial focus goes to whatever the panel's getComponentForFocus returns.
            return owner.getComponentForFocus();
        }
        
    }
    

    
}
