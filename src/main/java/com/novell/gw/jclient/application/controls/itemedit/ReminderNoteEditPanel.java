/*
 * Edits a reminder note. The address area holds From beside CC and To beside BC, then a full-width
 * start-date selector and subject, above the inherited split pane with the message editor and
 * attachment list. setGWItemComposition loads recipients, dates and subject from the ReminderNote
 * in newItem. getGWItemComposition writes subject and dates back into it, using the first start
 * date as the end date. Date change events relabel the start-date row before going on to the
 * controller, and a nested focus policy defines a custom Tab order across recipients, date,
 * subject, body and attachments.
 */
package com.novell.gw.jclient.application.controls.itemedit;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.RecuringDateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.RecuringDateSelector;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.FocusManager;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class ReminderNoteEditPanel extends RecurringItemEditPanel
{
    private static Logger logger = Logger.getLogger( ReminderNoteEditPanel.class);

    // -----------------------------------------------------------------------------------
    //  Constructor 
    // -----------------------------------------------------------------------------------
    public ReminderNoteEditPanel(MVCController mvcController, boolean readOnly)
    {
        super(mvcController, "ATTACHLIST_SPLITPOS_REMNOTE_EDIT", readOnly);
        focusTraversalPolicy = new ReminderFocusPolicy(this);   
    }
    // -----------------------------------------------------------------------------------
    //  Interface implementation
    // -----------------------------------------------------------------------------------
    public AbstractItem getGWItemComposition()
    {
        // Fills the ReminderNote in newItem in place; only subject and dates are written here.
        ReminderNote rn = (ReminderNote) newItem;
        rn.setSubject( tfSubject.getText() );
        
        //Convert from calendars to Date
        Date startDates[] = GWCalendarUtils.CalendarToDate(rsStartDate.getDates());
        
        rn.setStartDates(startDates);
        // The end date is the first start date: start dates of the 3rd and the 10th give an end
        // date of the 3rd.
        rn.setEndDate(startDates[0]);// the same as StartDate
        
        return super.getGWItemComposition();
    }

    public void setGWItemComposition(AbstractItem e)
    {
        // newItem is read only after the superclass call returns.
        super.setGWItemComposition(e);
        ReminderNote rn = (ReminderNote) newItem;

        tfCC.setRecipients(rn.getCcRecipients());
        tfTo.setRecipients(rn.getToRecipients());
        tfBC.setRecipients(rn.getBcRecipients());        
        
        Date dates[] = rn.getStartDates();

        //Convert from Date to calendars
        rsStartDate.setDates(GWCalendarUtils.DateToCalendar(dates));

        tfSubject.setText( rn.getSubject() );
    }
    
    protected void build()
    {
        super.build();

        //fill contentPanel
        contentPanel.setLayout(new BorderLayout());

        // The selector must exist before lbStartDate is built, because that label binds to its
        // text component. The panel also registers here for its change events.
        rsStartDate = new RecuringDateSelector();
        rsStartDate.addRecuringDateChangeListener(this);

        lbFrom = new JLabel(StringResources.FROM_C);
        // tfCC, tfTo and tfBC are not created here, so they must already exist when these labels
        // bind to them.
        lbCC = new JMnemonicLabel(StringResources.CC_C, (Component) tfCC);
        lbTo = new JMnemonicLabel(StringResources.TO_C, (Component) tfTo);
        lbBC = new JMnemonicLabel(StringResources.BC_C, (Component) tfBC);
        lbStartDate = new JMnemonicLabel(StringResources.START_DATE_C, rsStartDate.getTextComponent());
        lbSubject = new JMnemonicLabel(StringResources.SUBJECT_C, tfSubject);

        //messageEditor
        JPanel messageScrollEtc = new OrientablePanel(new BorderLayout());
        messageScrollEtc.setBorder(new EmptyBorder(10,10,0,10));
        messageScrollEtc.add(messageEditor, BorderLayout.CENTER);
        //attachmentList
        JPanel attListAndEtc = new OrientablePanel(new BorderLayout());
        attListAndEtc.setBorder(new EmptyBorder(0,10,0,10));

        attListAndEtc.add(attachmentList, BorderLayout.CENTER);

        //-------add everything together
        //ADD the following things to messageSplit -- messageScrollEtc (top) and attListAndEtc (bottom)
        messageSplit.setBottomComponent(attListAndEtc);
        messageSplit.setTopComponent(messageScrollEtc);

        // This call runs after all labels and rsStartDate exist, since the grid adds them.
        buildAddressPane();
        
        
        //add to contentPanel
        contentPanel.add(addressPane, BorderLayout.NORTH);
        contentPanel.add( messageSplit, BorderLayout.CENTER );
    }

    /**
     * Builds a four-column grid of label, field, label, field. Rows 0 and 1 pair From with CC and
     * To with BC. The CC and BC labels get 15 pixels before and 25 after to separate the pairs.
     * Both field columns have weightx 1.0, so they share extra width equally while the label
     * columns keep their preferred size.
     */
    private void buildAddressPane() {
        addressPane = new OrientablePanel(new GridBagLayout());
        addressPane.setBorder( new EmptyBorder( 10, 10, 10,10 ) );
        
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.LINE_START;
        //from      cc
        c.fill = GridBagConstraints.NONE;
        c.gridx = 0;
        c.gridy = 0;
        c.insets = new Insets(0,0,8, 10);
        addressPane.add(lbFrom, c);

        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 1;
        c.insets.right = 0;
        c.weightx = 1.0;
        
        addressPane.add(tfFrom, c);

        c.fill = GridBagConstraints.NONE;
        c.gridx = 2;
        c.insets = new Insets(0,15,8, 25);
        c.weightx = 0.0;
        addressPane.add(lbCC, c);

        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 3;
        c.insets = new Insets(0,0,8,0);
        c.weightx = 1.0;
        
        addressPane.add(etcCC, c);
        //    to          bc
        c.gridy++;

        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.NONE;
        c.gridx = 0;
        c.insets = new Insets(0,0,8, 10);
        c.weightx = 0.0;
        
        addressPane.add(lbTo, c);

        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 1;
        c.insets = new Insets(0,0,8,0);
        c.weightx = 1.0;
        addressPane.add(etcTo, c);
        
        c.fill = GridBagConstraints.NONE;
        c.gridx = 2;
        c.insets = new Insets(0,15,8, 25);
        c.weightx = 0.0;
        
        addressPane.add(lbBC, c);

        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 3;
        c.insets = new Insets(0,0,8,0);
        c.weightx = 1.0;
        
        addressPane.add(etcBC, c);
        //start date and 
        c.gridy++;

        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.NONE;
        c.gridx = 0;
        c.insets = new Insets(0,0, 8, 10);
        c.weightx = 0.0;
        addressPane.add(lbStartDate, c);

        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0,0, 8, 0);

        c.gridx = 1;
        c.gridy = 2;
        // REMAINDER makes the date selector span columns 1 to 3, the full width of both field
        // columns.
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 1.0;
        addressPane.add(createEditableTextComponent(rsStartDate), c);
        
        //subject
        c.gridy++;

        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.NONE;
        // Subject is the last row, so its bottom inset is 0 instead of 8.
        c.insets = new Insets(0,0, 0, 10);
        c.gridx = 0;
        // gridwidth is reset to 1 because the date row left it at REMAINDER; without this the
        // label would span the whole row.
        c.gridwidth = 1;
        c.weightx = 0.0;
        addressPane.add(lbSubject, c);

        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0,0, 0, 0);
        c.gridx = 1;
        c.gridwidth = GridBagConstraints.REMAINDER;
        addressPane.add(createEditableTextComponent(tfSubject), c);
    }

    // -----------------------------------------------------------------------------------
    //  RecuringDateChangeListener 
    // -----------------------------------------------------------------------------------
    public void valueChanged(RecuringDateChangeEvent e)
    {
        // A recurring selection relabels the row as auto date; otherwise it reverts to start date.
        // The superclass then sends the state to the controller.
        if (e.isRecuring()) 
            {
                // autodate checked
                lbStartDate.setText( StringResources.AUTO_DATE_C );
            }
        else
            {
                // autodate unchecked
                lbStartDate.setText( StringResources.START_DATE_C );
            }
        super.valueChanged(e);
    }

    /**
     * A static nested class, so it reaches the panel's controls through owner.
     */
    private static class ReminderFocusPolicy  extends ItemComposerTraversalPolicy{
        
        private final ReminderNoteEditPanel owner; // just for convenience/readability
        
        private ReminderFocusPolicy(ReminderNoteEditPanel owner){
            super();
            this.owner = owner;
        }
        
        
        public Component getComponentAfter(Container aContainer, Component aComponent) {
            final ReminderNoteEditPanel owner = this.owner; //just for convenience
            final Component cmp = FocusManager.getCurrentManager().getPermanentFocusOwner();
            //if component which does not currently have focus is asked for its next one,
            //return whoever has the focus now.
            if (!aComponent.hasFocus())
                return cmp;
            // Forward overrides run CC to BC to To to the start date, and subject to the message
            // body to the attachment list. Every other component falls back to the inherited
            // order.
            if (aComponent.equals(owner.tfTo.getComponent()))
                return owner.rsStartDate.getTextComponent();
            else if (aComponent.equals(owner.tfSubject))
                return owner.messageEditor.getComponent();
            else if (aComponent.equals(owner.messageEditor.getComponent()))
                return owner.attachmentList.getListContent();
            else if (aComponent.equals(owner.tfCC.getComponent()))
                return owner.tfBC.getComponent();   
            else if (aComponent.equals(owner.tfBC.getComponent()))
                return owner.tfTo.getComponent();   
            else return super.getComponentAfter(aContainer, aComponent);
        }

        public Component getComponentBefore(Container aContainer, Component aComponent) {
            // Backward steps mirror the forward ones: To back to BC, BC back to CC, and anything
            // inside the attachment list back to the message body. From the start date, Shift+Tab
            // goes to the attachment list when isPostedCompose is set and to To otherwise.
            if (aComponent.equals(owner.tfTo.getComponent()))
                return owner.tfBC.getComponent();   
            else if (aComponent.equals(owner.tfBC.getComponent()))
                return owner.tfCC.getComponent();   
            else if (aComponent.equals(owner.rsStartDate.getTextComponent()))
                return isPostedCompose ? owner.attachmentList.getListContent() : owner.tfTo.getComponent();
            else if(ControlsUtils.isComponentInContainer(owner.attachmentList, aComponent))
                return owner.messageEditor.getComponent();   
            else return super.getComponentBefore(aContainer, aComponent);
        }
        
        public Component getDefaultComponent(Container aContainer){
            // Initial focus comes from the panel's getComponentForFocus.
            return owner.getComponentForFocus();
        }
        
        
    }
}
