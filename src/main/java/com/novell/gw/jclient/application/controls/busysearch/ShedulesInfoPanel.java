/*
 * Shows the details of a busy time block, or a hint message when the block has no reason, by
 * switching a CardLayout between two cards. The constructor creates its own controller, which
 * receives time-block events and calls setTimeBlockInfo. The MVC model methods do nothing, so all
 * displayed state lives in the labels. buildUI runs in the constructor before any event can
 * arrive, because it creates the labels and both cards.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

public class ShedulesInfoPanel extends OrientablePanel implements MVCView {
	
	

	private static Logger logger = Logger.getLogger(ShedulesInfoPanel.class);
	/**
	 * Created in the constructor with this panel as its view. getController returns it, and
	 * setController has no effect on it.
	 */
	private ShedulesInfoController shedulesInfoController;

	private JLabel lblStartDate;
	private JLabel lblStartTime;
	private JLabel lblDuration;
	private JPanel panelBusy;
	private JLabel lblReason;
	private JLabel lblFrom;
	private JLabel lblSubject;
	private JLabel lblPlace;
	

	public ShedulesInfoPanel(MVCController parent) {
		// CardLayout shows one card at a time. The first card added, the busy panel, stays visible
		// until setTimeBlockInfo picks a card.
		super(new CardLayout());
		shedulesInfoController = new ShedulesInfoController(this,parent);
		buildUI();
	}

	private void buildUI() {
		
		buildBusyPanel();
		// These card names are the keys setTimeBlockInfo passes to CardLayout.show, so they must
		// match exactly.
		add(panelBusy, "BUSY_PANEL");

		String msg;
		// Wrapping the hint in HTML lets the label wrap the text, and the paragraph is aligned to
		// the reading direction: left for left-to-right orientations, right otherwise.
		if (getComponentOrientation().isLeftToRight())
			msg = "<html><p align=left>" + StringResources.TO_VIEW_INFORMATION + "</p></html>";
		else
			msg = "<html><p align=right>" + StringResources.TO_VIEW_INFORMATION + "</p></html>";
		JLabel lblMessage = new OrientableLabel(msg);
		lblMessage.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
		
		add(lblMessage, "FREE_PANEL");
	}


	private void buildBusyPanel() {
		panelBusy = new OrientablePanel(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();

		lblReason = new JLabel(" ");
		lblStartDate = new JLabel("");

		lblFrom = new JLabel(" ");
		lblStartTime = new JLabel("");

		cs.anchor = GridBagConstraints.LINE_START;
		cs.gridy = 0;

		// Rows 0 to 2 put captions in column 2 and values in column 3, with the reason and sender
		// in columns 0 and 1. Rows 3 and 4 give the subject and place values the rest of the row
		// and all extra width.
		cs.insets = new Insets(5, 10, 5, 10);
		cs.gridx = 0;
		panelBusy.add(lblReason, cs);
		cs.gridx = 2;
		panelBusy.add(new JLabel(StringResources.START_DATE_C), cs);
		cs.gridx = 3;
		panelBusy.add(lblStartDate, cs);

		cs.gridy = 1;
		cs.gridx = 0;
		panelBusy.add(new JLabel(StringResources.FROM_C), cs);
		cs.gridx = 1;
		panelBusy.add(lblFrom, cs);
		cs.gridx = 2;
		panelBusy.add(new JLabel(StringResources.START_TIME_C), cs);
		cs.gridx = 3;
		panelBusy.add(lblStartTime, cs);

		cs.gridy = 2;
		cs.gridx = 2;
		panelBusy.add(new JLabel(StringResources.DURATION_C), cs);
		lblDuration = new JLabel(""); 
		cs.gridx = 3;
		panelBusy.add(lblDuration, cs);

		
		cs.gridy = 3;
		cs.gridx = 0;
		panelBusy.add(new JLabel(StringResources.SUBJECT_C), cs);
		lblSubject = new JLabel(" ");
		cs.gridx = 1;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		cs.fill = GridBagConstraints.HORIZONTAL;
		cs.weightx=1.0;
		panelBusy.add(lblSubject, cs);

		cs.gridx = 0; cs.gridy = 4;
		// Resets the span, fill and weight left over from the subject row, so the Place caption
		// stays a single unstretched cell.
		cs.gridwidth = 1; cs.fill = GridBagConstraints.NONE; cs.weightx = 0.0;
		panelBusy.add(new JLabel(StringResources.PLACE_C), cs);
		lblPlace  = new JLabel(""); 
		cs.gridx = 1;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		cs.fill = GridBagConstraints.HORIZONTAL;
		cs.weightx=1.0;
		panelBusy.add(lblPlace, cs);
		
		
		Border outsideBorder = BorderFactory.createEmptyBorder(10, 10, 10, 10);
		TitledBorder tb = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),StringResources.APPOINTMENT);
		
		// The empty 10-pixel margin sits outside the etched titled border.
		panelBusy.setBorder(BorderFactory.createCompoundBorder(outsideBorder, tb));
	}



	public void setTimeBlockInfo(TimeBlockInfo info) {
		// A null or empty reason counts as free time. For example, a reason of "" shows
		// FREE_PANEL, and the busy labels keep their earlier text. Any other reason shows
		// BUSY_PANEL and refreshes all seven labels.
		if (info.getReason() == null || info.getReason().equals("")) {
			((CardLayout) getLayout()).show(this, "FREE_PANEL");
		} else {
			((CardLayout) getLayout()).show(this, "BUSY_PANEL");
			lblStartDate.setText(info.getStartDate());
			lblStartTime.setText(info.getStartTime());
			lblReason.setText(info.getReason());
			lblFrom.setText(info.getFrom());
			lblSubject.setText(info.getSubject());
			lblDuration.setText(info.getDuration());
			lblPlace.setText(info.getPlace());
		}
	}

    /**
     * The controller is fixed at construction, so this setter ignores its argument.
     */
    public void setController(MVCController ctrl) {
    }

    public MVCController getController() {
        return shedulesInfoController;
    }

    public void setMVCModel(Object model) {
    	
    }

    public Object getMVCModel() {
        return null;
    }

   
}
