/*
 * Shows five check boxes that choose which message fields are printed, and keeps them in step with
 * a PrintingOptions object. setOptions stores the object and copies its flags into the boxes
 * through fireOptionsChanged, and collectValues writes the boxes back into the same object. Any
 * user click on a box tells the shared changesListener that a value has changed. build must run
 * before setOptions, because setOptions touches the boxes.
 */
package com.novell.gw.jclient.application.frames.options.compose.printing;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.frames.options.compose.ChangesListener;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;
import com.novell.gw.jclient.bl.om.options.PrintingOptions;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

class PrintingMessagePanel extends AbstractOptionPanel
{
	private JCheckBox cbUserName;
	private JCheckBox cbItemType;
	private JCheckBox cbFrom;
	private JCheckBox cbTo;
	private JCheckBox cbSubject;
	/**
	 * Set only by setOptions; collectValues and fireOptionsChanged throw NullPointerException
	 * while it is still null.
	 */
	private PrintingOptions printingOptions;

	public PrintingMessagePanel(ChangesListener changesListener, MVCController mvcController)
	{
		super(changesListener, mvcController);
		setName(StringResources.MESSAGE);
	}

	protected void build()
	{
		// One listener serves all five boxes, since any click means the same thing: the options
		// are now unsaved.
		CheckClickActionListener clickActionListener = new CheckClickActionListener();
		cbUserName = new JMnemonicCheckBox(StringResources.USER_NAME);
		cbItemType = new JMnemonicCheckBox(StringResources.MESSAGE_TYPE);
		cbFrom = new JMnemonicCheckBox(StringResources.FROM);
		cbTo = new JMnemonicCheckBox(StringResources.TO);
		cbSubject = new JMnemonicCheckBox(StringResources.SUBJECT);

		cbFrom.addActionListener(clickActionListener);
		cbItemType.addActionListener(clickActionListener);
		cbSubject.addActionListener(clickActionListener);
		cbTo.addActionListener(clickActionListener);
		cbUserName.addActionListener(clickActionListener);

		// set border to panel
		setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
			StringResources.FOR_EVERY_MESSAGE_PRINT_C));

		// set layout to panel
		setLayout(new GridBagLayout());

		// add components to panel
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// With gridx fixed at 0 and gridy left at RELATIVE, each add goes one row below the last,
		// so the five boxes stack top to bottom in the order added.
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.insets = new Insets(5, 5, 2, 0);
		add(cbUserName, gridBagConstraints);
		add(cbItemType, gridBagConstraints);
		add(cbFrom, gridBagConstraints);
		add(cbTo, gridBagConstraints);
		add(cbSubject, gridBagConstraints);
		// The filler added next gets all the extra height, so the boxes stay packed at the top
		// instead of spreading out.
		gridBagConstraints.weighty = 1.0;
		// this panel takes up the remaining vertical space
		add(new JPanel(), gridBagConstraints);
		// The second filler goes in column 1 and takes all extra width, which keeps column 0 only
		// as wide as the widest box and pinned to the left.
		gridBagConstraints.gridx = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.0;
		// this panel takes up the remaining horizontal space
		add(new JPanel(), gridBagConstraints);
	}

	/**
	 * Copies the on-screen state into the stored options object in place; it does not fire any
	 * change notice itself.
	 */
	public void collectValues()
	{
		printingOptions.setUserNamePrinted(cbUserName.isSelected());
		printingOptions.setItemTypePrinted(cbItemType.isSelected());
		printingOptions.setFromPrinted(cbFrom.isSelected());
		printingOptions.setToPrinted(cbTo.isSelected());
		printingOptions.setSubjectPrinted(cbSubject.isSelected());
	}

	/**
	 * setSelected does not fire ActionEvents in Swing, so loading values here never calls
	 * changesListener.setValueChanged.
	 */
	public void fireOptionsChanged()
	{
		cbUserName.setSelected(printingOptions.isUserNamePrinted());
		cbItemType.setSelected(printingOptions.isItemTypePrinted());
		cbFrom.setSelected(printingOptions.isFromPrinted());
		cbTo.setSelected(printingOptions.isToPrinted());
		cbSubject.setSelected(printingOptions.isSubjectPrinted());
	}

	private class CheckClickActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			changesListener.setValueChanged();
		}
	}

	/**
	 * Accepts only PrintingOptions; any other subclass, or null (instanceof is false for null),
	 * throws IllegalArgumentException, and the previous options stay in place.
	 */
	public void setOptions(AbstractCloneObject options) throws IllegalArgumentException
	{
		if(options instanceof PrintingOptions)
		{
			printingOptions = (PrintingOptions) options;
			fireOptionsChanged();
		}
		else
			throw new IllegalArgumentException();
	}
}
