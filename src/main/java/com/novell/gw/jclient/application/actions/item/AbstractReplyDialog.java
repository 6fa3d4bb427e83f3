package com.novell.gw.jclient.application.actions.item;

import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * Dialog for reply to item.
 */
public abstract class AbstractReplyDialog extends GWDialog {
    private static Logger logger = 
        org.apache.log4j.Logger.getLogger(com.novell.gw.jclient.application.actions.item.ReplyDialog.class);
    
    /****************************************************** fields */
    /** Options panel with commands. */
    protected JPanel pnlOptions = new OrientablePanel();
    
    /** Include the received message. */
  private JCheckBox cbIncludeMessage
        = new JMnemonicCheckBox(StringResources.INCLUDE_MESSAGE_RECEIVED_FROM_SENDER);
    
    /*********************************************** constructors */
    /**
     * Constructor.
     * @param parent parent dialog.
     */
    public AbstractReplyDialog(JDialog parent) {
        super(parent);
    }
    
        /**
     * Constructor.
     * @param parent parent frame.
     */
    public AbstractReplyDialog(JFrame parent) {
        super(parent);
    }
	
    /*********************************************** builder methods */
    /* (non-Javadoc)
     * @see com.novell.gw.jclient.application.dialogs.GWDialog#buildUI()
     */
    protected void buildUI() {
        // Clears the content pane so that buildUI can run again without adding the components
        // twice.
        getContentPane().removeAll();
        setTitle(StringResources.REPLY);
        // Modal, so the caller reads getResult and isMessageIncluded after the dialog closes.
        setModal(true);
        
        pnlOptions.setLayout(new GridBagLayout());
	// The spaces pad the title text away from the etched line.
	pnlOptions.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                ' ' + StringResources.OPTIONS + ' '));
        
	// Resets the include option to checked on every build, so setIncludeMessage only takes effect
	// when called after buildUI.
	cbIncludeMessage.setSelected(true);
        
        JPanel lefPanel = new OrientablePanel();
        lefPanel.setLayout(new GridBagLayout());
        
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(0, 0, 0, 8);
        gbc.weightx = 1d;
        // The options panel spans rows 0 and 1 in column 0. The buttons sit beside it in column 1,
        // and the checkbox sits below in row 2.
        gbc.gridheight = 2;
        lefPanel.add(pnlOptions,gbc);
        
	gbc.fill = GridBagConstraints.HORIZONTAL;
           	
        gbc.gridheight = 1;
	// Moves to column 1 while gridy stays 0, so the buttons line up with the top of the options
	// panel.
	gbc.gridx++;
        gbc.insets = new Insets(8, 0, 0, 0);
        lefPanel.add(buildButtonsPane(),gbc);
        
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.gridx = 0;
        gbc.gridy = 2;
        // Extra vertical space goes to the checkbox row, which keeps the panels above at the top.
        gbc.weighty = 1d;
	lefPanel.add(cbIncludeMessage,gbc);
	
        lefPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        
        getContentPane().add(lefPanel);
    }
    
    /** 
     * Build the action buttons placed to the right corner of the dialog 
     * @return a <code>JPanel</code> with action buttons.
     */
    private JPanel buildButtonsPane() {
        // One column with a row per button and 5 pixels between them.
        JPanel buttonsPane = new OrientablePanel(new GridLayout(-1, 1, 0, 5));
        
	buttonsPane.add(btnOK);
	buttonsPane.add(btnCancel);
        
	return buttonsPane;
    }
    
    /*********************************************** utillity methods */
    /**
     * Query the reply includes message state.
     * @return true to include mesage.
     */
    public boolean isMessageIncluded() {
        return cbIncludeMessage.isSelected();
    }
    
	/**
     * Specifies the setting for include message state.
	 * @param isIncluded true to include message.
     */
    public void setIncludeMessage(boolean isIncluded) {
        cbIncludeMessage.setSelected(isIncluded);
    }
    
    /**
     * Get user selection.
     * @return the dialog result.
     */
    public abstract int getResult();
}
