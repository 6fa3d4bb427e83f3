/*
 * A dialog asking for a year through a spinner limited to 1950–2100 in steps of one. The spinner
 * starts at the year of the day passed in. OK and Cancel both dispose the dialog, recording
 * success or failure with setActionCompleteSuccessfully. The caller reads getYear afterwards.
 */
package com.novell.gw.jclient.application.controls.autodate;

import com.syreren.components.IntegerSpinner;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;

import org.apache.log4j.Logger;

public class ChangeYearDialog extends GWDialog
{
	private static Logger logger = Logger.getLogger(ChangeYearDialog.class);
	private GregorianCalendar gcDay;
	private IntegerSpinner spinner;

	public ChangeYearDialog(JDialog parent, GregorianCalendar day)
	{
		super(parent);
		// Copies the day's time into a fresh calendar, so the caller's object is not held or
		// changed.
		this.gcDay = GWCalendarUtils.getToday();
		gcDay.setTime(day.getTime());
		buildUI();
	}

    private void buildUI()
    {
        setTitle(StringResources.CHANGE_YEAR);

        OrientablePanel panel = new OrientablePanel(new BorderLayout(10, 10));
        JPanel spinnerPanel = new JPanel();
        // SpinnerNumberModel throws IllegalArgumentException if the starting year lies outside
        // 1950–2100.
        spinner = new IntegerSpinner(new SpinnerNumberModel(gcDay.get(Calendar.YEAR), 1950, 2100, 1));
        spinnerPanel.add(spinner);
        spinnerPanel.setBorder(BorderFactory.createTitledBorder(
                                BorderFactory.createEtchedBorder(),
                                StringResources.YEAR));
        panel.add(spinnerPanel, BorderLayout.CENTER);

        JPanel buttonsSubPanel = new JPanel(new BorderLayout());
        JButton btnOk = new JButton(StringResources.OK);
        // The label is set on the button and the action is added only as a listener. BtnOKAction
        // has no name, so installing it as the button's Action would blank the text.
        btnOk.addActionListener(new BtnOKAction(this));
		buttonsSubPanel.add(btnOk, BorderLayout.NORTH);
        OrientableButton btnCancel = new OrientableButton(new BtnCancelAction(this));
        setCancelButton(btnCancel);
		buttonsSubPanel.add(btnCancel, BorderLayout.SOUTH);
		// AFTER_LINE_ENDS places the buttons at the end of the line, which is the right side in
		// left-to-right orientation.
		panel.add(buttonsSubPanel, BorderLayout.AFTER_LINE_ENDS);
        
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        getContentPane().add(panel);
    }
    
    public int getYear()
    {
    	// The model was built from int values, so the value is an Integer.
    	return ((Integer)spinner.getValue()).intValue();
    }
    

    static class BtnCancelAction extends AbstractAction
    {
        private final ChangeYearDialog owner;
        public BtnCancelAction(ChangeYearDialog aOwner)
        {
            super(StringResources.CANCEL);
            owner = aOwner;
        }
        public void actionPerformed(ActionEvent e)
        {
            owner.setActionCompleteSuccessfully(false);
            owner.dispose();
        }
    };

    static class BtnOKAction extends AbstractAction
    {
        private final ChangeYearDialog owner;
        BtnOKAction(ChangeYearDialog aOwner)
        {
            owner = aOwner;
        }
        public void actionPerformed(ActionEvent e)
        {
	        owner.setActionCompleteSuccessfully(true);
            owner.dispose();
        }
    };
}
