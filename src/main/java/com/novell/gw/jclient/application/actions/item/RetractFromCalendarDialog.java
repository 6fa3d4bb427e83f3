/*
 * Shows a modal confirmation dialog for deleting a scheduled item the user created, and returns
 * the user's choice together with a retract comment. showDialog builds the dialog with the owner's
 * window as its parent, fills in the item type and subject, and blocks in setVisible(true) until a
 * button action hides the dialog. The OK action writes ALL_MAILBOX or MY_MAILBOX into the shared
 * result field, depending on the checkbox, and Cancel writes ACTION_CANCELED. After the dialog is
 * hidden, showDialog reads the result and the comment text, disposes the dialog and packs both
 * values into a Result.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.components.AbstractOKAction;
import com.syreren.components.GWTextArea;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.BasicDialog;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;

import org.apache.log4j.Logger;

public class RetractFromCalendarDialog extends BasicDialog
{
    private final static Logger logger =
                                        Logger.getLogger(RetractFromCalendarDialog.class);

        /**
         * Result codes returned through Result.getResultID. The OK button yields MY_MAILBOX or
         * ALL_MAILBOX, and the Cancel button yields ACTION_CANCELED.
         */
        public final static int MY_MAILBOX = 0;
	public final static int ALL_MAILBOX = 1;
	
	public final static int ACTION_CANCELED = 3;

    private JTextArea taRetractComment;
    private JButton btnOK;
    private JButton btnCancel;
    
    /**
     * Package-private so the nested button actions can write it. It stays -1 if the dialog is
     * hidden without either button action running.
     */
    int result = -1;
	private JCheckBox chbDeleteFromAll;
	private JLabel lblSubject;
	private JLabel lblItemType;
	
	/**
	 * Initial text of the subject label. setSubject always replaces it before the dialog is shown.
	 */
	private final static String SUBJECTDOTS = "subject";

	/**
	 * The constructors are private, so instances come only from showDialog, which picks the
	 * constructor that matches the owner's window type.
	 */
	private RetractFromCalendarDialog(Dialog owner)
	{
		super(owner);
		buildUI();
	}
	
	private RetractFromCalendarDialog(Frame owner)
	{
		super(owner);
		buildUI();
	}
	
	private RetractFromCalendarDialog()
	{
		buildUI();
	}

	private void buildUI()
	{
		setTitle(StringResources.DELETE_ITEM);
		
		JComponent panel = (JComponent) getContentPane();
		panel.setLayout(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(15, 10, 10, 10));
		
		panel.add(buildMainPanel(), BorderLayout.CENTER);
		panel.add(buildButtonPanel(), BorderLayout.SOUTH);
		
		// showDialog calls dispose, which fires windowClosed; clearing the content pane then drops
		// the dialog's references to its child components.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosed(WindowEvent e)
			{
				getContentPane().removeAll();
			}
		});
	}
	
	private JPanel buildButtonPanel()
	{
		JPanel panel = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING));
		
		 btnOK = new JButton(new ButtonOKAction(this));
		 btnCancel = new JButton(new ButtonCancelAction(this));

		OS.addButtons(panel, btnOK, btnCancel);
 
		 setDefaultButton(btnOK);
		 setCancelButton(btnCancel);

		return panel;
	}
	
	/**
	 * One GridBagConstraints object is reused for every cell, so any field that is not reset
	 * carries over to later components. For example, gridwidth stays 3 from the separator row
	 * onward.
	 */
	private JPanel buildMainPanel()
	{
	    JPanel panel = new OrientablePanel(new GridBagLayout());
	    
	    
	    
        GridBagConstraints c = new GridBagConstraints();
        
        int y = 0;
        
        JLabel lblImg = new JLabel(ImageResources.ICON_EXCLAMATION);
                       
        c.anchor = GridBagConstraints.LINE_START;
        // The warning icon spans rows 0 and 1 in the first column. The caption/value pairs sit
        // beside it in columns 1 and 2.
        c.gridheight = 2;
        c.insets = new Insets(0, 0, 0, 10);
        // y++ yields 0 here, so the item-type caption and value added next also land on row 0.
        c.gridy = y++;
        panel.add(lblImg, c);

        JLabel lblItemTypeCap = new JLabel(StringResources.ITEM_TYPE_C);
        c.gridheight = 1;
        c.gridx = 1;
        c.anchor = GridBagConstraints.LINE_START;
        panel.add(lblItemTypeCap, c);
        
        lblItemType = new JLabel("lblItemType");
        c.gridx = 2;        
        panel.add(lblItemType, c);
        
        JLabel lblSubjectCap = new JLabel(StringResources.SUBJECT_C);       
        c.gridx = 1;
        c.gridy = y++;
        c.insets = new Insets(5, 0, 0, 0);
        panel.add(lblSubjectCap, c);
        
        lblSubject = new JLabel(SUBJECTDOTS);
        c.gridx = 2;        
        panel.add(lblSubject, c);

        // Fixes the subject label's width at 200 pixels while keeping its natural height, so a
        // long subject is clipped instead of widening the dialog.
        lblSubject.setPreferredSize(new Dimension(200, lblSubject.getPreferredSize().height) );
        
        JPanel separator = new OrientablePanel();
        // A 2x2 panel with a lowered etched border draws a thin horizontal rule. Because fill is
        // BOTH across three columns, it stretches over the full width.
        separator.setMinimumSize(new Dimension(2,2));
        separator.setPreferredSize(new Dimension(2,2));
        
        c.gridx = 0;
        c.gridy = y++;
        c.gridwidth = 3;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(10, 0, 10, 0);
        
        separator.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        panel.add(separator, c);
        
        JLabel lblYouOriginated = new JLabel(StringResources.YOU_ORIGINATED_THIS_SCHEDULED_ITEM);
        // fill returns to NONE, but gridwidth is still 3, so the label, checkbox and comment
        // caption each span the whole row from column 0.
        c.fill = GridBagConstraints.NONE;
        c.gridx = 0;
        c.gridy = y++;
        c.insets = new Insets(5, 0, 0, 0);
        panel.add(lblYouOriginated, c);
        
        chbDeleteFromAll = new OrientableCheckBox(StringResources.DELETE_THIS_ITEM_FROM_ALL_OTHER);
        c.gridy = y++;
        
        panel.add(chbDeleteFromAll, c);
        
        JLabel lblComment = new JLabel(StringResources.RETRACT_COMMENT);
        c.gridy = y++;
        panel.add(lblComment, c);

        taRetractComment = new GWTextArea();    
        c.fill = GridBagConstraints.BOTH;
        c.gridy = y++;
        // The scroll pane is the only component given weight, so any extra space from resizing
        // goes to the comment area. Its preferred height is set to 100 pixels below.
        c.weighty = 1;
        c.weightx = 1;
        c.insets = new Insets(5, 0, 5, 0);
        JScrollPane sc = new OrientableScrollPane(taRetractComment);
        sc.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        sc.setPreferredSize(new Dimension(sc.getPreferredSize().width, 100));        
        panel.add(sc, c);
	    
        return panel;
	}
	
	public void setSubject(String subject)
	{
	    lblSubject.setText(subject);
	}
	
	public void setItemType(String itemType)
	{
	    lblItemType.setText(itemType);
	}
		
	/**
	 * The private getters are read by showDialog only after the modal setVisible call returns, and
	 * before dispose.
	 */
	private int getResultID()
	{
		return result;
	}
	
        private String getRetractComment()
        {
            return taRetractComment.getText();
        }
	
	private boolean isDeleteFromAll()
	{
		return chbDeleteFromAll.isSelected();
	}
	
	
    /**
     * The checkbox starts out checked when bDoesHaveAttachment is true. Because the dialog is
     * modal, setVisible(true) does not return until an action hides the dialog.
     */
    public static Result showDialog(Component owner, String itemType, String subject,
                            boolean bDoesHaveAttachment)
    {
    	RetractFromCalendarDialog dialog = null;
        Window parent = ControlsUtils.getWindowForComponent(owner);
        if (parent instanceof Frame)
        {
        	// If the owner's window is neither a Frame nor a Dialog, the ownerless constructor is
        	// used.
        	dialog = new RetractFromCalendarDialog((Frame) parent);
        }
        else if (parent instanceof Dialog)
        {
        	dialog = new RetractFromCalendarDialog((Dialog) parent);
        }
        else
        {
        	dialog = new RetractFromCalendarDialog();
        }
        
        dialog.setSubject(subject);
        dialog.setItemType(itemType);
        dialog.chbDeleteFromAll.setSelected(bDoesHaveAttachment);
        
        dialog.setModal(true);
        // pack runs before centering so the window already has its final size when UIUtils
        // positions it.
        dialog.pack();

        UIUtils.centerWindow(dialog, owner);
        dialog.setVisible(true);


        int resultID = dialog.getResultID();
        String comment = dialog.getRetractComment();
        dialog.dispose();

                
        return new Result(resultID, comment);
    }
    
    /**
     * Immutable pair of the chosen result code and the comment text. The "" default is always
     * overwritten by the constructor.
     */
    public static class  Result
    {
        private int resultID;
        private String comment = "";

        private Result (int resultID, String comment)
        {
            this.resultID = resultID;
            this.comment = comment; 
        }
        
        public String getComment()
        {
            return comment;
        }
        
        public int getResultID()
        {
            return resultID;
        }
        
    }
    
    /**
     * Manual test entry point. It loads test string resources and opens the dialog with a very
     * long subject and the checkbox preselected.
     */
    public static void main(String[] args)
    {
    	StringResources.initTestStringResources();
    	
    	showDialog(new JFrame(), "mail", "ASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDf", true);
    }
	
	/**
	 * Hiding the dialog unblocks showDialog, which then reads ACTION_CANCELED as the result.
	 */
	private static class ButtonCancelAction extends AbstractAction
	{
	    private final RetractFromCalendarDialog owner;
		public ButtonCancelAction(RetractFromCalendarDialog _owner)
		{
			super(StringResources.CANCEL);
			owner = _owner;
		}
		
		public void actionPerformed(ActionEvent arg0)
		{
			owner.result = ACTION_CANCELED;
			owner.setVisible(false);
		}
	}
	
	
	private static class ButtonOKAction extends AbstractOKAction
	{
	    private final RetractFromCalendarDialog owner;

		private ButtonOKAction(RetractFromCalendarDialog _owner)
		{
			owner = _owner;
		}
		
		/**
		 * Maps the checkbox state to the result code, then hides the dialog so showDialog can
		 * continue.
		 */
		public void actionPerformed(ActionEvent e)
		{
			if (owner.chbDeleteFromAll.isSelected())
			{
                            owner.result = ALL_MAILBOX;
			}
			else
			{
                            owner.result = MY_MAILBOX;
			}
			
			owner.setVisible(false);
		}

	}

}
