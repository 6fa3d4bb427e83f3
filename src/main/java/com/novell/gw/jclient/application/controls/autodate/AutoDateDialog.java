/*
 * A dialog for choosing a set of auto dates. A single tab holds an AutodateCalendarPanel of twelve
 * months, and a trailing button row offers OK, the inherited cancel button and Reset. Selected
 * dates are read and written through the panel. OK refuses to close on an empty selection and
 * shows a warning. Otherwise it marks the action successful and hides the dialog, leaving the
 * caller to read getSelectedDates.
 */
package com.novell.gw.jclient.application.controls.autodate;

import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.apache.log4j.Logger;

public class AutoDateDialog extends GWDialog
{
	private static Logger logger = Logger.getLogger(AutoDateDialog.class);
	private AutodateCalendarPanel autodateCalendarPanel;
	
	public AutoDateDialog(JFrame parent)
	{
		super(parent);
		buildUI();
	}
	
	private void buildUI()
	{
		setTitle(StringResources.AUTO_DATE);
		// Clears whatever content GWDialog placed there before adding the tab pane and the
		// buttons.
		getContentPane().removeAll();
				
		JTabbedPane tabbedPane = new OrientableTabbedPane();

		autodateCalendarPanel = new AutodateCalendarPanel();
		// The scroll pane keeps all twelve months reachable when the dialog is smaller than the
		// grid.
		tabbedPane.add(StringResources.DATES, new OrientableScrollPane(autodateCalendarPanel));
		getContentPane().add(tabbedPane, BorderLayout.CENTER);
		
		getContentPane().add(buildButtonsPanel(), BorderLayout.SOUTH);
	}
	
	private JPanel buildButtonsPanel()
	{
		OrientablePanel buttonsPanel = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING));
				
		JButton okBtn = new JButton(new BtnOKAction(this));
		setDefaultButton(okBtn);
		JButton reset = new JButton(new BntResetAction(this));

		// btnCancel is inherited from GWDialog.
		OS.addButtons(buttonsPanel, okBtn, btnCancel, reset);
		
		return buttonsPanel;
	}
	
	public void reset()
	{
		autodateCalendarPanel.reset();
	}
	
	public GregorianCalendar[] getSelectedDates()
	{
		return autodateCalendarPanel.getSelectedDates();
	}
	
	public void setSelectedDates(GregorianCalendar[] dates)
	{
		autodateCalendarPanel.setSelectedDates(dates);
	}
	
	/**
	 * btnOK action performer.
	 */
	private static class BtnOKAction extends AbstractAction
	{
		private final AutoDateDialog owner;

		public BtnOKAction(AutoDateDialog aOwner)
		{
			super(StringResources.OK);

			owner = aOwner;
		}

		public void actionPerformed(ActionEvent e)
		{
			GregorianCalendar[] dates = owner.getSelectedDates();
			// An empty selection produces a warning, and the dialog stays open.
			if(dates == null || dates.length == 0)
			{
				JOptionPane.showMessageDialog(
				    	owner, 
				    	StringResources.THIS_AUTO_DATE_DOESNT_GENERATE,
				    	StringResources.GROUP_WISE_ERROR,
				    	JOptionPane.WARNING_MESSAGE);
				return;
			}
			
			owner.setActionCompleteSuccessfully(true);
			// Hides rather than disposes, so the caller can still read the selection afterwards.
			owner.setVisible(false);			
		}
	};
	
	/**
	 * Reset button action performer.
	 */
	private static class BntResetAction extends AbstractAction
	{
		private final AutoDateDialog owner;

		public BntResetAction(AutoDateDialog aOwner)
		{
			super(StringResources.RESET);

			owner = aOwner;
		}

		public void actionPerformed(ActionEvent e)
		{
			// Clears the selection and returns the spinner to the current year.
			owner.reset();
		}
	};
}
