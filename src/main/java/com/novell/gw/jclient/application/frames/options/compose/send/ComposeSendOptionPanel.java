/*
 * Send-options panel for a single item being composed. It adds a titled return-notification area,
 * filled according to the item's type, below the shared controls. setOptions loads values through
 * the superclass, detaches the object, locks the reply group for post-compose items and builds the
 * matching ReturnNotificationPane. It then marks the state as saved, so changes reported while
 * loading are cleared. getOptions and collectValues push the UI state, including the notification
 * choices, back into that same object. The panel creates its own ChangesListener instead of
 * receiving one.
 */
package com.novell.gw.jclient.application.frames.options.compose.send;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.frames.options.LockablePanel;
import com.novell.gw.jclient.application.frames.options.compose.ChangesListener;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.sendoptions.AppSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.MailSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.NoteSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.TaskSendOptions;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class ComposeSendOptionPanel extends AbstractSendPanel
{
    public static final String OPENED = "OPENED";
    
    /**
     * Holds only the titled border until makeNotificationPanel places a return-notification pane
     * in its center.
     */
    LockablePanel pnlNotification;
    
    private ComposeItemSendOptions composeItemSendOptions;
    /**
     * Stays null for post-compose options or an options type with no matching pane, and
     * collectValues then skips the notification step.
     */
    private ReturnNotificationPane.RNPane rnPane;
   
    
    public ComposeSendOptionPanel(MVCController mvcMaster)
    {
        super(new ChangesListener(), mvcMaster);
    }


    // SECTION: Implement abstract methods in the superclass.
    
    protected void build()
    {
        GridBagConstraints gbc = new GridBagConstraints();
        
        // Add the components from the superclass.
        build(gbc);
        
        // Add an additional panel at the bottom.
        
        TitledBorder titledBorder = BorderFactory.createTitledBorder(StringResources.RETURN_NOTIFICATION);
        pnlNotification = new LockablePanel(new BorderLayout());
        pnlNotification.setBorder(titledBorder);
        
        
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.fill = GridBagConstraints.HORIZONTAL;

        gbc.gridx = 0;
        gbc.gridy++;
        // Only the top inset changes; the left inset of 10 carries over from the superclass rows.
        gbc.insets.top = 15;
        gbc.weightx = 1;
        gbc.weighty = 1;
        add(pnlNotification, gbc);
        
        gbc.gridx = 1;
        // Column 0 has weight 1 from the reply and notification rows, so spare width splits 1:3.
        // For example, 400 spare pixels give 100 to column 0 and 300 to this blank panel.
        gbc.weightx = 3;
        add(new JPanel(), gbc);

        //we will make the notification panel popuate after we get the options in
    }
    
    
    // SECTION: Implement methods provided by this instance's superclass.

    public ComposeItemSendOptions getOptions()
    {
        // Returns null before setOptions has succeeded. Otherwise the controls are copied into the
        // options first, so the caller gets the current UI state.
        if (composeItemSendOptions != null)
        {
            // call collectValues() to put values from UI into the composeItemSendOptions instance.

            collectValues();
            return composeItemSendOptions;
        }
        else
        {
            return composeItemSendOptions;
        }
    }

    public void collectValues()
    {
        super.collectValues();
        
        // Save change from user actions.
        if (rnPane != null)
        {
            // Runs after the superclass has written its controls, and fills the notification
            // fields of the same object.
            rnPane.readReturnNotifications(composeItemSendOptions);
        }
    }

   
    /**
     * Loads a specific type of return notification panel.
     */
    private void makeNotificationPanel()
    {
        // Post-compose options get no pane, and the border is removed, so the notification area
        // stays empty.
        if (composeItemSendOptions.isPostCompose())
        {
            pnlNotification.setBorder(null);
        }
        else
        {
            if (composeItemSendOptions instanceof MailSendOptions)
            {
                rnPane = ReturnNotificationPane.createMailPane(changesListener);
            }
            else if (composeItemSendOptions instanceof AppSendOptions)
            {
                rnPane = ReturnNotificationPane.createAppPane(changesListener);
            }
            else if (composeItemSendOptions instanceof NoteSendOptions)
            {
                // Note options use the same pane as appointments.
                rnPane = ReturnNotificationPane.createAppPane(changesListener);
            }
            else if (composeItemSendOptions instanceof TaskSendOptions)
            {
                rnPane = ReturnNotificationPane.createTaskPane(changesListener);
            }
            
            if (rnPane != null)
            {
                rnPane.setReturnNotifications(composeItemSendOptions);
                
                rnPane.setBorder( null );
                // "Center" is the value of BorderLayout.CENTER, so the pane fills the notification
                // panel.
                final String CC = "Center";
                pnlNotification.add ( rnPane, CC );
            }
        }
    }
    


    @Override
    public void setOptions(AbstractCloneObject optionObject) throws IllegalArgumentException
    {
        // The superclass already returns on null and throws for types other than
        // AbstractSendOptions. It also shows the values, applying the reply lock flag, before the
        // post-compose lock below overrides it.
        super.setOptions( optionObject );
        
        if ( optionObject == null )
        {
            return;
        }
        
        if (!(optionObject instanceof ComposeItemSendOptions))
        {
            throw new IllegalArgumentException();
        }
        
        composeItemSendOptions = (ComposeItemSendOptions) optionObject;
        // The choices made here are this item's; only the Options window changes the defaults.
        composeItemSendOptions.detach();

        if (composeItemSendOptions.isPostCompose())
        {
            pnlReply.setLocked( true );
        }
        
        makeNotificationPanel();
        
        // Called last, so any change reported while the controls were being loaded does not count
        // as a user edit.
        changesListener.setValueSaved();
    }
}
