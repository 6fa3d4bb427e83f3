/*
 * Shows one check box per sender address, with a title and explanation chosen by the list type, so
 * the user can pick which addresses go on the junk mail list. The parameters object is shared with
 * the caller. The constructor reads params.addresses and params.selected to build and pre-tick the
 * boxes. The OK listener writes the ticks back into params.selected by index. Nothing in the shown
 * code writes to params on Cancel.
 */
package com.novell.gw.jclient.application.dialogs.junkmail;

import com.syreren.components.GWTextArea;
import com.syreren.utils.OS;
import com.novell.gw.engine.JunkMailAddParams;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * Asked by the engine before senders are put on a junk mail list (1 trust, 2 block, 3 junk): the
 * user ticks the addresses to add. OK writes the choice back into the parameters.
 */
public class JunkMailAddDialog extends GWDialog
{
	private final JunkMailAddParams params;
	/**
	 * Parallel to params.addresses: box i stands for addresses[i] and its state goes to
	 * selected[i], so selected must be at least as long as addresses.
	 */
	private final JCheckBox[] checks;

	public JunkMailAddDialog(JFrame aFrame, JunkMailAddParams aParams)
	{
		super(aFrame);
		params = aParams;
		checks = new JCheckBox[params.addresses.length];

		String title, comment;
		// Only 1 and 2 are tested; every other list type, 3 or any other value, gets the junk list
		// texts.
		if(params.listType == 1)
		{
			title = StringResources.TRUST_LIST;
			comment = StringResources.TRUST_LIST_COMMENT;
		}
		else if(params.listType == 2)
		{
			title = StringResources.BLOCK_LIST;
			comment = StringResources.BLOCK_LIST_COMMENT;
		}
		else
		{
			title = StringResources.JUNK_LIST;
			comment = StringResources.JUNK_LIST_COMMENT;
		}
		setTitle(title);

		JTextArea text = new GWTextArea(2, 0);
		text.setText(comment);
		text.setEditable(false);
		text.setOpaque(false);

		// Zero rows with one column: the grid grows one row per address, stacking the boxes
		// vertically.
		JPanel pnlChecks = new OrientablePanel(new GridLayout(0, 1));
		for(int i = 0; i < checks.length; i++)
		{
			checks[i] = new OrientableCheckBox(params.addresses[i]);
			// Starts from the caller's preselection, so an untouched dialog returns the same
			// choice on OK.
			checks[i].setSelected(params.selected[i]);
			pnlChecks.add(checks[i]);
		}

		btnOK.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent anEvent)
			{
				// Copies every box state, ticked or not, so unticking an address clears its flag
				// in params.
				for(int i = 0; i < checks.length; i++) params.selected[i] = checks[i].isSelected();
			}
		});
		JPanel pnlButtons = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING));
		OS.addButtons(pnlButtons, btnOK, btnCancel);

		JPanel pnl = (JPanel)getContentPane();
		// Empties the content pane before the three regions are added, so only the text, checks
		// and buttons remain.
		pnl.removeAll();
		pnl.setBorder(new EmptyBorder(10, 10, 10, 10));
		pnl.add(text, BorderLayout.NORTH);
		pnl.add(pnlChecks, BorderLayout.CENTER);
		pnl.add(pnlButtons, BorderLayout.SOUTH);
	}
}
